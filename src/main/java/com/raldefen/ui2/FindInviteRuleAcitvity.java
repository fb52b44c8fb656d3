/*
 * Shows the rules page for the invitation activity. onCreate sets the layout and title. It fills
 * the link text from an HTML string whose font tag colours the address. Taps on that text go to a
 * listener object that receives this activity.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 活动规则
 *
 */
@Deprecated
public class FindInviteRuleAcitvity extends BaseActivity {
    @Override
    protected void onRequestState(int reqid, int status) {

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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_invite_rule);
        setTitleText("活动规则");
        TextView view = (TextView) findViewById(R.id.tvLink);
        // Html.fromHtml turns the font colour into a span only; the address is not made clickable
        // by this call, so taps rely on the listener below.
        view.setText(Html.fromHtml("完成邀请活动后，请使用本账号到示例平台兑奖。<font color ='#ffd641'>http://www.lender.example/pages/activity/Invitation/index.aspx</font>"));
        view.setOnClickListener(new InviteRuleClickListener(this));
    }
}
