/*
 * Collects a photo for a bank-card replacement, uploads it, and on success moves on to the second
 * step. The image-source dialog and camera work write into the single file at photoUri.
 * onActivityResult sends request 1 to cropImage, and shows the result of requests 2 and 3 in
 * photoView. The visibility of deleteView records whether a photo is loaded: it gates Next and
 * decides whether tapping the image picks a new photo or opens the full-screen preview. Next
 * uploads the file as request 129. A result with returnCode 1 and a non-empty image URL opens step
 * two, whose RESULT_OK closes this screen too.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BitmapLoader;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.InputPopupWindow;

import java.io.File;

@Deprecated
public class MyTopUpReplaceBankCardOneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Set in onCreate. While it is null, onActivityResult ignores requests 1, 2 and 3, and the
     * image tap will not open the preview.
     */
    Uri photoUri;
    ImageView photoView;
    /**
     * Visible only after a photo has been shown. Both the Next button and the image tap check
     * whether it is GONE.
     */
    ImageView deleteView;
    /**
     * Built when the field is initialized and passed to the image-source dialog each time the
     * empty image slot is tapped.
     */
    DialogUtil.ImageSourceListener photoCallback = new PhotoPickCallback(this);
    private PaymentApi requester;
    private InputPopupWindow photoPopup;
    /**
     * Holds the bank image URL from the last request 129, and is null when the result was null.
     */
    private String imageUrl;

    private void cropImage(final Uri source) {
        final Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(source, "image/*");
        cropIntent.putExtra("crop", "true");
        // 设置裁剪出来的图片的路径
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, source);
        // 将return-data设置为false，不返回原图
        cropIntent.putExtra("return-data", false);
        // Requests JPEG output so the cropped file matches the "temp.jpg" that photoUri points to.
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        cropIntent.putExtra("noFaceDetection", true);
        // Request 2 sends the cropped file to the display branch of onActivityResult.
        startActivityForResult(cropIntent, 2);
    }

    private void initViews() {
        final ViewHolder findNeed = new ViewHolder(
                findViewById(R.id.layRMain), this);
        findNeed.findClickable(R.id.tvShowPhoto);
        photoView = (ImageView) findNeed.findClickable(R.id.imgUploadPhoto);
        deleteView = (ImageView) findNeed.findClickable(
                R.id.imgDelete);
        findNeed.findClickable(R.id.btnNext);
    }

    private void showPhotoPopup() {
        // The popup is built once and reused; prepare is called before every show.
        if (photoPopup == null) {
            photoPopup = new InputPopupWindow(
                    this,
                    R.layout.my_top_up_replace_bank_card_one_show_photo,
                    this, new ReplaceCardBindListener(this));
        }
        photoPopup.prepare();
        photoPopup.showAtLocation(
                (View) findViewById(R.id.layRMain), Gravity.CENTER, 0, 0);
    }

    private void showDeleteDialog() {
        DialogUtil.showConfirmDialog(this, "", "确认删除照片", "确认", "取消",
                new ReplaceCardCallback(this));
    }

    @Override
    protected void onRequestState(final int requestCode, final int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state,
                            final ResultInfo result) {
        switch (requestCode) {
            case 129:
                imageUrl = null != result ? result.getBankImageUrl() : null;
                // Success needs a non-null result, return code 1 and a non-empty image URL;
                // anything else only shows the failure message.
                if (null != result
                        && result.getReturnCode() == 1 && !TextUtils.isEmpty(imageUrl)) {
                    MessageUtils.showSnackbar("上传成功!");
                    // This screen's own "arg1" extra is forwarded unchanged, together with the
                    // uploaded URL as "arg2". Request 102 lets step two's RESULT_OK close this
                    // screen.
                    final String url = getIntent().getStringExtra("arg1");
                    final Intent mNext = new Intent(
                            getApplicationContext(),
                            MyTopUpReplaceBankCardTwoActivity.class);
                    mNext.putExtra("arg1", url);
                    mNext.putExtra("arg2", imageUrl);
                    startActivityForResult(mNext, 102);
                } else
                    MessageUtils.showSnackbar("上传失败！");
                break;
        }
    }

    @Override
    protected void onError(final int requestCode,
                           final ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 102 is checked first, so finishing step two closes this screen whatever state
        // photoUri is in.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                setResult(RESULT_OK);
                finish();
            } else if (photoUri != null)
                switch (requestCode) {
                    // Request 1 goes through cropping first; requests 2 and 3 load the file
                    // directly into the preview.
                    case 1:
                        cropImage(photoUri);
                        break;
                    case 2:
                    case 3:
                        if (photoUri != null) {
                            deleteView.setVisibility(View.VISIBLE);//暂时这样
                            // 获取捕获的照片
                            final Bitmap bitmap = BitmapLoader.loadBitmap(photoUri);
                            photoView.setImageBitmap(bitmap);
                        }
                        break;
                }
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                // A GONE delete icon means no photo has been shown yet, so the upload is blocked.
                if (deleteView.getVisibility() == View.GONE) {
                    MessageUtils.showSnackbar("请上传照片!");
                    return;
                }
                // Uploads the file at photoUri, with "上传中..." as the progress text; the answer
                // arrives in onResult as 129.
                requester.verifyImageUrl(129, "上传中...", photoUri);
                break;
            case R.id.tvShowPhoto:
                showPhotoPopup();
                break;
            case R.id.imgUploadPhoto:
                // With no photo, the tap opens the source dialog; with a photo, it opens the
                // full-screen viewer and passes the Uri as "arg1".
                if (deleteView.getVisibility() == View.GONE) {
                    DialogUtil.showImageSourceDialog(this,
                            photoCallback);
                } else if (photoUri != null) {
                    final Intent mNext = new Intent(
                            getApplicationContext(),
                            MyTopUpReplaceBankCardOneBigImageActivity.class);
                    mNext.putExtra("arg1", photoUri);
                    startActivity(mNext);
                }
                break;
            case R.id.imgDelete:
                showDeleteDialog();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_replace_bank_card_one);
        setTitleText("更换银行卡");
        initViews();
        // One fixed file backs capture, crop, preview and upload, so each new photo overwrites the
        // previous one. The file lies in this app's own cache folder, and onDestroy removes it.
        photoUri = Uri.fromFile(new File(getExternalCacheDir(), "temp.jpg"));
        requester = new PaymentApi(this, mainHandler);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The result of delete is ignored, and it runs even if no photo was ever written.
        new File(photoUri.getPath()).delete();
    }
}
