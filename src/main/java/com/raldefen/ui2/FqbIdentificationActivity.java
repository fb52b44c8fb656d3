package com.raldefen.ui2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.FqbIdentificationBean;
import com.raldefen.bean.FqbIdentificationImageUrl;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.adapter.FqbIdentificationImageAdapter;
import com.raldefen.ui.adapter.IdentificationAdapter;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.ImageUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 分期宝-证件资料：每类证件一组图片，可添加、删除、查看。
 * Extras "OrgTypeId", "ApplyId" and "status" (1 or 3: read only, no add cell). Requests: 156 the
 * kinds with their images, 158 upload one image, 157 save.
 */
public class FqbIdentificationActivity extends BaseActivity implements View.OnClickListener,
        IdentificationAdapter.IdentificationListener {

    private String applyId;
    private int orgTypeId;
    private int status;
    private FqbApi presenter;
    private List<FqbIdentificationBean> beans = new ArrayList<FqbIdentificationBean>();
    private IdentificationAdapter identificationAdapter;
    /**
     * The kind an added image goes to.
     */
    private FqbIdentificationBean addingBean;
    /**
     * Ids of saved images the user removed, sent comma separated as DelImageId.
     */
    private StringBuilder deletedIds = new StringBuilder();

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {
            case 156:
                if (result != null && result.getResultObj() instanceof List) {
                    beans.clear();
                    beans.addAll((List<FqbIdentificationBean>) result.getResultObj());
                    identificationAdapter.notifyDataSetChanged();
                }
                break;
            case 158:
                if (result != null && result.getResultObj() != null && addingBean != null) {
                    addingBean.getImageList().add((FqbIdentificationImageUrl) result.getResultObj());
                    identificationAdapter.notifyDataSetChanged();
                }
                break;
            case 157:
                if (result != null && result.getReturnCode() == 1) {
                    MessageUtils.showSnackbar("保存成功");
                    finish();
                } else if (result != null && !TextUtils.isEmpty(result.getReturnMessage())) {
                    MessageUtils.showSnackbar(result.getReturnMessage());
                }
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
        presenter.getUploadImg(156, "加载中...", String.valueOf(orgTypeId));
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onAddImageClick(FqbIdentificationBean bean) {
        addingBean = bean;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    /**
     * Editable: the image is removed after a confirm. Read only: the kind's images open full size.
     */
    @Override
    public void onImageClick(final FqbIdentificationBean bean, final FqbIdentificationImageUrl imageUrl, int position) {
        if (status == 1 || status == 3) {
            Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            ViewPager pager = new ViewPager(this);
            pager.setAdapter(new FqbIdentificationImageAdapter(this, bean.getImageList()));
            pager.setCurrentItem(position);
            dialog.setContentView(pager);
            dialog.show();
            return;
        }
        DialogUtil.showConfirmDialog(this, "", "确定删除这张图片吗？", "删除", "取消", new DialogUtil.ConfirmListener() {
            @Override
            public void onOk() {
                bean.getImageList().remove(imageUrl);
                if (!TextUtils.isEmpty(imageUrl.getImageId())) {
                    deletedIds.append(deletedIds.length() > 0 ? "," : "").append(imageUrl.getImageId());
                }
                identificationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String base64 = ImageUtil.uriToBase64(uri);
            if (TextUtils.isEmpty(base64)) {
                MessageUtils.showSnackbar("图片读取失败");
            } else {
                presenter.uploadImg(158, "上传中...", base64);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFqbIdentificationSave) {
            presenter.saveUploadImgs(157, "提交中...", applyId, deletedIds.toString(), String.valueOf(orgTypeId), beans);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fqb_identification);
        setTitleText("证件资料");
        orgTypeId = getIntent().getIntExtra("OrgTypeId", 0);
        applyId = getIntent().getStringExtra("ApplyId");
        status = getIntent().getIntExtra("status", 0);

        ScrollViewListView listView = (ScrollViewListView) findViewById(R.id.lvFqbIdentification);
        identificationAdapter = new IdentificationAdapter(this, beans, this, status);
        listView.setAdapter(identificationAdapter);
        Button saveButton = (Button) findViewById(R.id.btnFqbIdentificationSave);
        // Status 1 (checking) or 3 keeps the images read only.
        if (status == 1 || status == 3) {
            saveButton.setVisibility(View.GONE);
        } else {
            saveButton.setOnClickListener(this);
        }

        presenter = new FqbApi(this, mainHandler);
        setRequestId(156);
        presenter.getUploadImg(156, "加载中...", String.valueOf(orgTypeId));
    }
}
