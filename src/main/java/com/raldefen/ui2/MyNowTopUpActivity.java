/*
 * Runs a top-up flow in three server steps. Each step is a request id that the base class routes
 * back to onResult, onError and onRequestState. The user types a reserved phone number; once it is
 * 11 characters and passes PhoneValidator, the verify link appears. A successful verify (147)
 * locks the phone field and requests an order that sends an SMS code (114). The returned order is
 * kept in orderactionInfo, and the next button submits it with the typed code (174); success opens
 * the result page and finishes the activity.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.FuiouOrderActionInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.TopUpInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.SmsCodeObserver;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 马上充值页面
 */
public class MyNowTopUpActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private EditText etReservedPhone;
    private EditText etInputCode;
    private ViewHolder helper;
    private PaymentApi payemtRequester;
    private String amountStr;
    private TopUpInfo info;
    private Button btnNext;
    private TextView tvGetCode, tvVerify;
    private ResendCountDown resendCountDown;//重发定时器
    private SmsCodeObserver smsObserver;
    /**
     * Order returned by request 114. It is cleared before each new order request, so the next
     * button does nothing until a fresh code has been sent.
     */
    private FuiouOrderActionInfo orderactionInfo;
    /**
     * Success text for the result page, built once in onCreate; it is empty when the bank name is
     * empty.
     */
    private String actiondialogMessage;

    /**
     * Expects "arg1" (amount string) and "arg2" (TopUpInfo). When either is missing, initViews() is
     * skipped, and helper, the views and actiondialogMessage stay null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_topup_now_layout);
        setRequestId(107);
        amountStr = getIntent().getStringExtra("arg1");
        info = (TopUpInfo) getIntent().getSerializableExtra("arg2");
        if (amountStr != null && info != null) {
            initViews();
            // Keeps the last four characters of the account number, so an account ending in 5678
            // gives 5678.
            String re = info.getBankAccountNo();
            String Cardnum = "";
            if (!TextUtils.isEmpty(re)) {
                int size = re.length();
                Cardnum = re.substring(size - 4, size);
            } else {
                Cardnum = re;
            }
            // Example: bank name B, tail 5678 and amount "100" give "B(尾号5678)成功充值100元".
            actiondialogMessage = TextUtils.isEmpty(info.getBankName()) ? "" : (info.getBankName() + "(尾号" + Cardnum + ")" + "成功充值" + amountStr + "元");
        }
        // Created even when the extras are missing; replies arrive through mainHandler at the on*
        // callbacks below.
        payemtRequester = new PaymentApi(this, mainHandler);
    }

    private void initViews() {
        setTitleText("马上充值");
        helper = new ViewHolder(findViewById(R.id.sclMain), this);
        helper.setText(R.id.tvMoney, MoneyFormatter.formatAmount(amountStr));
        helper.setText(R.id.tvBankName, info.getBankName());
        helper.setText(R.id.tvBankAccountNo, info.getBankAccountNo());
        tvVerify = (TextView) helper.findView(R.id.tvVerify);
        btnNext = (Button) helper.findView(R.id.btnNext);
        btnNext.setOnClickListener(this);
        tvGetCode = (TextView) helper.findView(R.id.tvGetCode);
        tvGetCode.setOnClickListener(this);
        etReservedPhone = (EditText) helper.findView(R.id.etReservedPhone);
        etReservedPhone.addTextChangedListener(this);
        etInputCode = (EditText) helper.findView(R.id.etInputCode);
        etInputCode.addTextChangedListener(this);
        helper.findClickable(R.id.tvVerify);
    }

    @Override
    protected void onResult(int requestId, int totalCount, ResultInfo msg) {
        if (msg == null) return;
        // Any non-null result hides the previous error tip before its case runs.
        helper.setVisibility(R.id.tvErrorTips, View.GONE);
        switch (requestId) {
            case 147://校验手机号码
                helper.setVisibility(R.id.lltVerify, View.GONE);
                helper.setVisibility(R.id.ivSuccess, View.VISIBLE);
                helper.setVisibility(R.id.viewLine, View.VISIBLE);
                helper.setVisibility(R.id.rltCode, View.VISIBLE);
                etReservedPhone.setEnabled(false);
                // Dropping the old order before asking for a new one keeps the next button, which
                // returns on null, from submitting a stale order.
                orderactionInfo = null;
                this.payemtRequester.fuiouOrderAction(114, "请求中...", amountStr, info.getRouteId());
                break;
            case 114://发送验证码
                orderactionInfo = (FuiouOrderActionInfo) msg.getResultObj();
                tvGetCode.setEnabled(false);
                tvGetCode.setTextColor(0xff999999);
                MessageUtils.showSnackbar("验证码发送成功，请留意查收短信");

                //观察者注册
                if (smsObserver == null) {
                    smsObserver = new SmsCodeObserver(this, new Handler(), etInputCode);
                    getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, smsObserver);
                }
                //定时器控制
                if (resendCountDown != null) {
                    // A running timer is cancelled first so that two timers never write to
                    // tvGetCode at once.
                    resendCountDown.cancel();
                    resendCountDown = null;
                }
                // 3 * 60 * 1000 = 180000 ms, ticking every 1000 ms, so the label counts down from
                // about 180秒.
                resendCountDown = new ResendCountDown(3 * 60 * 1000, 1000);//重发验证码
                resendCountDown.start();

                break;
            case 174://提交充值订单
                showResult(true, actiondialogMessage);
                // The amount string is parsed as a whole number for the event value, so "100"
                // gives 100.
                MobclickAgent.onEventValue(this, "RechargeAmountEB", new HashMap<String, String>(), Integer.valueOf(amountStr));//友盟统计
                ActivityStack.finishAllNamed();
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRequestState(int requestId, int state) {

        switch (requestId) {
            case 174:
                // Re-enabled for every state reported for 174, undoing the disable done in
                // onClick.
                this.btnNext.setEnabled(true);
                break;
            default:
                break;
        }

    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
        switch (requestId) {
            case 147:
                MessageUtils.showSnackbar("校验手机号码失败!");
                tvVerify.setText("重新校验");
                break;
            case 114:
                MessageUtils.showSnackbar("验证码发送失败!");
                tvGetCode.setText("重新发送");
                break;
            case 174:
                this.btnNext.setEnabled(true);
                String message = error.getErrorMsg();
                // A wrong-code error stays on this page, shown only in tvErrorTips below, so the
                // user can retype the code; any other submit error opens the failure result page.
                if (!message.contains("验证码错误")) {
                    showResult(false, error.getErrorMsg());
                }
                break;
            default:
                break;
        }
        // Runs after the switch for every id, so the server message also appears in tvErrorTips.
        if (error != null && !TextUtils.isEmpty(error.getErrorMsg())) {
            helper.setText(R.id.tvErrorTips, error.getErrorMsg()).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    public void broadcastCalendarRefresh() {
        // Posts an empty message with what 0, delivered 50 ms later on the calling thread's
        // Looper.
        new NowTopUpRefreshHandler(this, Looper.myLooper()).sendEmptyMessageDelayed(0, 50);
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // Submitting needs the order from a successful 114; the button stays disabled
                // until 174 reports back.
                if (orderactionInfo == null) return;
                btnNext.setEnabled(false);
                payemtRequester.payFuiouAction(174, -2
                        , "请求中...", orderactionInfo.getOrderId(), orderactionInfo.getMchntorderId(), etInputCode.getText().toString(), orderactionInfo.getSignPay());
                break;
            case R.id.tvVerify:
                payemtRequester.verifyFuiouPhone(147, "请求中...", etReservedPhone.getText().toString());
                break;
            case R.id.tvGetCode://重发
                orderactionInfo = null;
                payemtRequester.fuiouOrderAction(114, "请求中...", amountStr, info.getRouteId());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销观察者
        if (smsObserver != null) {
            // Pairs with the single registration made in onResult.
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        //取消倒计时
        if (resendCountDown != null) {
            // Cancelling stops onTick and onFinish from updating tvGetCode after destroy.
            resendCountDown.cancel();
            resendCountDown = null;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

        // Both EditTexts share this watcher, so every edit re-checks the phone and the code
        // together. Example: a 10-character phone disables next and hides the verify link; 11
        // valid digits with an empty code show the link but keep next disabled.
        String phonenumber = etReservedPhone.getText().toString();
        if (phonenumber.length() == 11) {
            if (PhoneValidator.isMobileNumber(phonenumber)) {
                // After a successful verify the phone field is disabled, so the verify link is not
                // shown again.
                if (etReservedPhone.isEnabled())
                    helper.setVisibility(R.id.lltVerify, View.VISIBLE);
                if (etInputCode.getText().toString().length() > 0)
                    btnNext.setEnabled(true);
                else
                    btnNext.setEnabled(false);
            } else {
                MessageUtils.showSnackbar("请输入正确的手机号码!");
                btnNext.setEnabled(false);
                helper.setVisibility(R.id.lltVerify, View.INVISIBLE);
            }
        } else {
            btnNext.setEnabled(false);
            helper.setVisibility(R.id.lltVerify, View.INVISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    private void showResult(boolean isSuccess, String message) {
        if (isSuccess) {
            broadcastCalendarRefresh();
        }
        // Extras: arg1 is the top-up type held statically by MyTopUpActivity, arg2 the success
        // flag and arg3 the message text.
        Intent intent = new Intent(this.getApplicationContext(), MyTopUpResultInfoActivity.class);
        intent.putExtra("arg1", MyTopUpActivity.topUpType);
        intent.putExtra("arg2", isSuccess);
        intent.putExtra("arg3", message);
        startActivity(intent);
    }

    /* 验证码重发定时器 */
    class ResendCountDown extends CountDownTimer {
        public ResendCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the link is enabled again in orange with resend text.
            tvGetCode.setEnabled(true);
            tvGetCode.setTextColor(0xffff6d25);
            tvGetCode.setText("重新发送");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division: 179500 ms remaining shows 179秒.
            tvGetCode.setText(String.valueOf(millisUntilFinished / 1000) + "秒");
        }
    }
}
