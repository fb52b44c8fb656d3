/*
 * Shows the delivery status of a physical prize, requested from UserApi with request id 107 and
 * the "PrizeId" intent extra. The result list is shown in a ListView through
 * DeliveryDetailsAdapter. The adapter and the dialog listeners reach the private helpers through
 * the static access methods. highlightKeywords turns the given phone strings in a row's text into
 * coloured, clickable spans, and showCopyDialog opens a bottom dialog that acts on the phone
 * number found in a text or offers to copy it.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.DeliveryDetails;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.PhoneValidator;

import java.util.List;

/**
 * 实物奖品物流信息界面
 */
public class MyTreasureBoxDeliveryDetails extends BaseActivity implements View.OnClickListener {
    /**
     * 数据加载器
     */
    private UserApi dataLoader;
    private ListView listView;
    private String prizeId;

    @Override
    protected void onRequestState(int requestId, int state) {
    }

    @Override
    protected void onResult(int requestId, int state, ResultInfo response) {
        switch (requestId) {
            // Any exception from the cast or from showDetails, for example on a null response, is
            // swallowed, so the list just stays empty.
            case 107:
                try {
                    showDetails((List<DeliveryDetails>) response.getResultObj());
                } catch (Exception ex) {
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
        // Repeats the initial request with the same id, so the reply returns through onResult as
        // before.
        dataLoader.getDeliveryDetails(107, "加载中...", prizeId);
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {

    }

    private void highlightKeywords(TextView itemView, final List<String> phones) {
        CharSequence text = itemView.getText();
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        // Drops spans carried over from the TextView's current text, so each call starts from
        // plain text.
        spanBuilder.clearSpans();

        for (String key : phones) {
            // 设置超链接
            int index = text.toString().indexOf(key);
            spanBuilder.setSpan(new PhoneClickableSpan(this, key), index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // 添加颜色
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.btn_orange_default));
            spanBuilder.setSpan(colorSpan, index, index + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        itemView.setText(spanBuilder);
    }

    // 供列表适配器调用的入口
    static void accessHighlightKeywords(MyTreasureBoxDeliveryDetails details, TextView view, List list) {
        details.highlightKeywords(view, list);
    }

    // 供对话框点击监听调用的入口
    static void accessShowCopyDialog(MyTreasureBoxDeliveryDetails details, String content) {
        details.showCopyDialog(content);
    }

    private void showDetails(List<DeliveryDetails> details) {
        // An empty or null list keeps the adapter that was already set.
        if (details == null || details.size() == 0)
            return;

        DeliveryDetailsAdapter adapter = new DeliveryDetailsAdapter(this, this, details, R.layout.my_treasure_box_delivery_details_item);
        listView.setAdapter(adapter);
    }

    private void showCopyDialog(final String content) {
        try {
            final AlertDialog copyDialog = new AlertDialog.Builder(this).create();
            copyDialog.setCanceledOnTouchOutside(true);
            // setContentView comes after show() because AlertDialog installs its own content when
            // first shown and would replace a view set earlier.
            copyDialog.show();

            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_my_treasure_box_delivery_details, null);
            copyDialog.setContentView(dialogView);

            ViewHolder vh = new ViewHolder(dialogView);
            String phone = PhoneValidator.findPhoneNumber(content);
            // Without a phone number, the action button gets the copy-text label, and the listener
            // receives a null phone along with the full content.
            if (phone != null)
                vh.setText(R.id.tvaction, phone);
            else
                vh.setText(R.id.tvaction, "复制文本");

            vh.findView(R.id.tvaction).setOnClickListener(new PhoneDialogClickListener(this,phone,content,copyDialog));
            vh.findView(R.id.tvacancle).setOnClickListener(new DialogDismissListener(this,copyDialog));
            Window window = copyDialog.getWindow();
            window.setWindowAnimations(R.style.dialog_my_treasure_box_delivery_details_style);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void findViews() {
        // Must run after setContentView, since the views are looked up in that layout.
        ViewHolder vh = new ViewHolder(findViewById(R.id.llyMain), this);
        listView = (ListView) vh.findView(R.id.lvListView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_treasure_box_delivery_details);
        setTitleText("订单状态");
        setRequestId(107);
        findViews();
        // prizeId may be null if the extra is absent; it is passed to both the first load and
        // onReloadData.
        prizeId = getIntent().getStringExtra("PrizeId");
        dataLoader = new UserApi(this, mainHandler);
        dataLoader.getDeliveryDetails(107, "加载中...", prizeId);
    }
}
