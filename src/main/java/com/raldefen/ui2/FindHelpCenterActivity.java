/*
 * Shows a help menu with three rows: contact customer service, follow the public account, and
 * common questions. onCreate inflates the layout itself so that the same root view can be handed
 * to ViewHolder. ViewHolder registers each row with this activity as its click listener. onClick
 * then opens a dialog or an in-app web page for the row that was tapped.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.UiHelper;

/**
 * 帮助中心
 *
 */
public class FindHelpCenterActivity extends BaseActivity implements View.OnClickListener {
    private View rootView;
    private ViewHolder viewBinder;

    private void initViews() {
        // Passing this makes onClick receive taps on every view registered through findClickable.
        viewBinder = new ViewHolder(rootView, this);
        viewBinder.findClickable(R.id.rl_fhc_contact_customer_service);
        viewBinder.findClickable(R.id.rl_fhc_follow_wechat);
        viewBinder.findClickable(R.id.rl_fhc_common_problem);
    }

    @Override
    protected void onRequestState(int i, int i2) {

    }

    @Override
    protected void onResult(int reqid, int resultCode, ResultInfo obj) {

    }

    @Override
    protected void onError(int reqId, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_fhc_contact_customer_service:
                // The event is logged before the dialog opens; both calls use pageName, which is
                // set only in refreshData.
                TrackingLogger.logTypedEvent(pageName, "CustomerService");
                DialogUtil.getInstance().showCustomerServiceDialog(FindHelpCenterActivity.this, pageName);
                break;
            case R.id.rl_fhc_follow_wechat:
                // The page title comes from a string resource, while the address is fixed in code.
                UiHelper.getInstance().openAdWebView(FindHelpCenterActivity.this,
                        getString(R.string.str_flow_wechat_number), "https://m.lender.example/pages/concernWeChat.aspx?type=mobileapp");
                break;
            case R.id.rl_fhc_common_problem:
                UiHelper.getInstance().openAdWebView(FindHelpCenterActivity.this,
                        getString(R.string.str_help_center), "https://m.lender.example/pages/helpCenter/helpindex.aspx?type=mobileapp");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and kept in rootView so that initViews can bind against it.
        rootView = LayoutInflater.from(this).inflate(R.layout.find_help_center, null);
        setContentView(rootView);

        setTitleResId(R.string.str_help_center);

        initViews();
    }
}
