/*
 * Lets the user buy or redeem a membership and shows their level, expiry date and available
 * balance. onCreate sends a user-info request with code 107 and meanwhile shows whatever user info
 * the application already holds; the reply is stored application-wide and shown again. Each of the
 * three buy buttons opens a pay dialog with its own listener class, and showPayConfirm asks for
 * either a transaction password or a plain confirmation. A reply to request 135 opens the pay
 * result screen and reloads user info, while a CheckEvent with message "arg1" closes this screen.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.TransactionPasswordDialog;

import de.greenrobot.event.EventBus;

public class MyBeMemberActivity extends BaseActivity implements View.OnClickListener {

    private TextView statusView;// 状态
    private TextView balanceView;// 账户
    private TextView deadlineView;// 到期时间
    private TextView pointView;// 积分
    private TextView vipView;// VIP

    private Button buyOneMonthButton;// 购买1个月
    private Button buySixMonthsButton;// 购买6个月
    private Button buyTwelveMonthsButton;// 购买12个月

    /**
     * Sends requests whose replies come back through onResult and onError with their request code;
     * created once in onCreate and reused for every reload.
     */
    UserApi loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_bemember);
        setTitleText("升级会员");
        initViews();
        ActivityStack.putActivity(this);
        loader = new UserApi(MyBeMemberActivity.this, mainHandler);
        loader.getUserInfo(107, "加载中");

        // Cached user info is shown at once; the 107 reply calls showUserInfo again with fresh
        // data.
        showUserInfo();
        // Unregistered in onDestroy; while registered, onEvent receives CheckEvent posts.
        EventBus.getDefault().register(this);
    }

    /**
     * Shows the level, expiry date and balance of the application-wide user info, each part only
     * where it is present.
     */
    private void showUserInfo() {
        if (MyApplication.getUserInfo() != null) {
            if (MyApplication.getUserInfo().getUserBaseInfo() != null) {
                String username = MyApplication.getUserInfo().getUserBaseInfo().getLevelDesc();
                statusView.setText(username + "");
                String deadline = MyApplication.getUserInfo().getUserBaseInfo().getMemberExpirod() + "";
                deadlineView.setText("到期日期:" + deadline);
            }
            if (MyApplication.getUserInfo().getFundAccountInfo() != null) {
                String balance = MyApplication.getUserInfo().getFundAccountInfo().getAviMoney() + "";
                balanceView.setText("￥ " + balance);
            }
        }
    }

    private void initViews() {
        statusView = (TextView) findViewById(R.id.tvMyBeMemberStatus);
        balanceView = (TextView) findViewById(R.id.tvMyBeMemberBalance);
        deadlineView = (TextView) findViewById(R.id.tvMyBeMemberDeadline);
        pointView = (TextView) findViewById(R.id.tvMyBeMemberPoint);
        vipView = (TextView) findViewById(R.id.tvMyBememberVIP);
        buyOneMonthButton = (Button) findViewById(R.id.btnMyBeMemberM1);
        buySixMonthsButton = (Button) findViewById(R.id.btnMyBeMemberM6);
        buyTwelveMonthsButton = (Button) findViewById(R.id.btnMyBeMemberM12);

        vipView.setOnClickListener(this);
        buyOneMonthButton.setOnClickListener(this);
        buySixMonthsButton.setOnClickListener(this);
        buyTwelveMonthsButton.setOnClickListener(this);
    }

    protected void onLeftClick() {

    }

    protected void onReloadData() {

    }

    protected void onRequestState(int what, int result) {


    }

    protected void onResult(int what, int action, ResultInfo resultInfo) {
        // A null result is ignored for every request code.
        if (resultInfo == null)
            return;
        switch (what) {
            case 107:
                MyApplication.setUserInfo((UserInfo) resultInfo.getResultObj());
                showUserInfo();
                break;
            case 135:
                // pointsCost goes to the result screen as the int extra "arg1", and user info is
                // fetched again so balance and expiry are refreshed.
                startActivity(new Intent(MyBeMemberActivity.this, MyBeMemberPayResultActivity.class).putExtra("arg1", pointsCost));
                loader.getUserInfo(107, "加载中");
                break;
        }
    }

    int unusedCount;

    protected void onError(int what, ResultErrorInfo error) {

        // Only errors for request 135 are handled. Code 12001 with a message containing the given
        // text clears payDialog's password field and keeps the dialog open. 12001 with any other
        // message, and 12003, close the dialog. 22005 offers a recharge confirm dialog. Other
        // codes do nothing.
        switch (what) {
            case 135:
                switch (error.getErrorCode()) {
                    case 12001:
                        if (error.getErrorMsg().contains("交易密码错误")) {
                            ((EditText) payDialog.findViewById(R.id.edt_pd_input)).setText("");
                        } else {
                            if (payDialog != null) payDialog.dismiss();
                        }
                        break;
                    case 12003:
                        if (payDialog != null) payDialog.dismiss();
                        break;
                    case 22005:
                        // 可用余额不足
                        DialogUtil.showConfirmDialog(this, "", "可用余额不足,马上充值", "马上充值", "取消", new RechargeListener(this));
                        break;
                }
                break;
        }
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MyBeMemberCouponActivity sets result code 1809 after a successful redemption, so user
        // info is reloaded; other results are ignored.
        if (resultCode == 1809) {
            loader.getUserInfo(107, "加载中");
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvMyBememberVIP:
                startActivityForResult(new Intent(this, MyBeMemberCouponActivity.class), 0);
                break;
            case R.id.btnMyBeMemberM1:
                DialogUtil.showVipPayDialog(this, "￥30.00", "100积分", "(一个月超级会员)", true,
                        "购买", "取消", new BuyOneMonthListener(this));
                break;
            case R.id.btnMyBeMemberM6:
                DialogUtil.showVipPayDialog(this, "￥150.00", "600积分", "(六个月超级会员)", true,
                        "购买", "取消", new BuySixMonthsListener(this));
                break;
            case R.id.btnMyBeMemberM12:
                DialogUtil.showVipPayDialog(this, "￥288.00", "1200积分", "(十二个月超级会员)", true,
                        "购买", "取消", new BuyTwelveMonthsListener(this));
                break;
        }
    }

    int pointsCost;

    /**
     * Assigned only on the password path of showPayConfirm; onError and onResume act on it.
     */
    TransactionPasswordDialog payDialog = null;

    /**
     * Asks the user to confirm a purchase. buyWay 1 puts realCost in the message, and any other
     * value puts pointCost. Float concatenation means realCost 30.0 appears as "30.0". A new
     * password dialog is built for every call, so payDialog always holds the latest purchase.
     */
    final void showPayConfirm(int buyWay, int months, float realCost, int pointCost) {

        // With the "payPswSwitch" preference on, payment needs the transaction password dialog. It
        // is created for each purchase, with that purchase's listener.
        if (PreferenceHelper.getInstance().getBooleanOrFalse("payPswSwitch")) {

            payDialog = new TransactionPasswordDialog(this, new PayConfirmListener(this, buyWay, months));
            payDialog.showAmountWithType(realCost, pointCost, buyWay);
        } else {

            String showMsg = (buyWay == 1) ? "本次交易将扣除金额" + realCost + "元\n" + "是否继续交易？" : "本次交易将扣除金额" + pointCost + "积分\n" + "是否继续交易？";

            DialogUtil.showConfirmDialog(MyBeMemberActivity.this, "", showMsg, "确定", "取消", new PayDialogListener(this, buyWay, months));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Finishes this screen when a CheckEvent carries the message "arg1"; other messages are
     * ignored.
     */
    public void onEvent(CheckEvent event) {
        String msg = event.getMsg();
        if ("arg1".equals(msg)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any password dialog still open when the screen comes back to the front.
        if (payDialog != null) payDialog.dismiss();
    }
}
