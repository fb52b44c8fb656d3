/*
 * Runs the account top-up screen. onCreate asks the server for recharge settings (request 107),
 * and handleTopUpInfo uses the reply to decide which payment rows show and which is selected. The
 * Next button calls submitAmount: the WeChat path (payMethod 微信支付) asks straight for an order,
 * while the bank path goes through checkAndRecharge. That method branches on the allowType string:
 * types 4 and 5 use a verification-code flow (sendCode, onCodeSubmit, handleCodeResult), type 1
 * builds a PayOrder for SecurePayer, and any other value opens a web page. Server replies come
 * back to onResult by request number, and the shared fields topUpInfo, amount and amountText carry
 * state between these steps.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ApplyTopupBankInfo;
import com.raldefen.bean.ApplyTopupResult;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.EBRechargeInfo;
import com.raldefen.bean.FuiouOrderActionInfo;
import com.raldefen.bean.PayOrder;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.TopUpInfo;
import com.raldefen.bean.WeiXinInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.SecurePayer;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;
import com.raldefen.view.ProgressDialog;
import com.raldefen.wxapi.WxPayManager;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * sendCode, onCodeSubmit, handleCodeResult, handleCodeError and changePhoneNumber are overrides of
 * hooks declared in a superclass, and showCodeDialog is inherited, so the code-entry popup itself
 * lives outside this class.
 */
public class MyTopUpActivity extends MyTopUpCodeActivity {

    /**
     * payMethod holds the display label of the selected method, and submitAmount compares it
     * against 微信支付 to choose a path. bankNotice is HTML text that showBankNotice renders.
     */
    private String payMethod = "微信支付", bankNotice;
    /**
     * Parsed from the input in submitAmount and then reused by checkAndRecharge, the 113 reply and
     * the analytics events, which cast it to int and so drop the fraction (100.75 becomes 100).
     */
    double amount;
    EditText amountInput;
    private ImageView weiXinImage, blankImage;
    private PaymentApi requestManager;
    private ProgressDialog loadingDialog;
    private WxPayManager weiXinPay;
    private AlertDialog bankBindDialog;
    private TopUpInfo topUpInfo;
    /**
     * Static, so the value read from the "type" extra (default 0) outlives this instance.
     * openResultPage passes it on as arg1.
     */
    public static int topUpType;
    private String amountText;
    /**
     * Set when the WeChat path sends the user off to verify identity. onResume then places the
     * order once the identity preference is true, and every Next tap clears it.
     */
    private boolean waitingForIdentity = false;
    /**
     * Pending code-flow orders, filled by the request-114 reply and cleared by sendCode. A null
     * order makes onCodeSubmit ask for a new code.
     */
    private EBRechargeInfo ebRechargeInfo;
    private FuiouOrderActionInfo fuiouOrderInfo;
    /**
     * successLabel holds the bank name and last four digits. checkAndRecharge extends it into
     * successMessage, e.g. "BankName(尾号1234)成功充值100元", which the success page shows.
     */
    String successMessage;
    private String successLabel = "";
    private ViewHolder viewHelper;
    /**
     * Each helper object is given this activity, so its callbacks work on this instance's fields.
     */
    WxPayManager.WxPayCallback weiXinCallback = new MyTopUpPayCallback(this);
    DialogUtil.ConfirmListener bankDialogListener = new MyTopUpBindCardCallback(this);
    TextWatcher amountWatcher = new MyTopUpAmountTextWatcher(this);
    Handler handler = new MyTopUpPayResultHandler(this);
    private MyTopUpActivity currentActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_wx);
        View topView = createTopView();
        setCustomTitle(topView);
        setRequestId(107);
        currentActivity = this;
        ActivityStack.putActivity(this);
        initViews();
        // Read after initViews but before any request, so topUpType is already set when a result
        // page opens.
        topUpType = getIntent().getIntExtra("type", 0);
        requestManager = new PaymentApi(this, mainHandler);
        // The reply arrives in onResult case 107. Until it does, topUpInfo is null and
        // checkAndRecharge refuses to recharge.
        requestManager.getRechargeInfo(107, getString(R.string.tips_load_data));
        // Paired with the unregister in onDestroy. While registered, every CheckEvent reloads the
        // recharge settings.
        EventBus.getDefault().register(this);

    }

    private View createTopView() {
        // Inflated with no parent because it is handed to setCustomTitle as the title bar instead
        // of being added to this layout.
        View topView = LayoutInflater.from(getApplication()).inflate(R.layout.my_top_up_parent, null);
        ViewHolder viewHeler1 = new ViewHolder(topView, this);
        viewHeler1.findClickable(R.id.imgBack);
        viewHeler1.findClickable(R.id.txtTopUpRecords).setVisibility(View.VISIBLE);
        return topView;
    }

    private void initViews() {
        viewHelper = new ViewHolder(findViewById(R.id.sclMain), this);
        viewHelper.findClickable(R.id.txtProblem);
        viewHelper.findClickable(R.id.layWeiXin);
        weiXinImage = (ImageView) viewHelper.findClickable(R.id.imgWeiXin);
        viewHelper.findClickable(R.id.layBlank);
        blankImage = (ImageView) viewHelper.findClickable(R.id.imgBlank);
        viewHelper.findClickable(R.id.txtRechargeWay);
        viewHelper.findClickable(R.id.tv_auto_bid);
        amountInput = (EditText) viewHelper.findView(R.id.edtAmount);
        // Allows at most two decimal places, so amountText parses as yuan and cents.
        UiUtil.limitDecimalDigits(amountInput, 2);
        amountInput.addTextChangedListener(amountWatcher);
        viewHelper.findClickable(R.id.btnNext);
        // Prefills only when the caller passed a positive "input_money". setText also fires
        // amountWatcher.
        double amount = getIntent().getDoubleExtra("input_money", 0);
        if (amount > 0) {
            amountInput.setText(MoneyFormatter.formatInput(amount));
        }
    }

    /**
     * Copies the server's apply-topup result field by field into a PayOrder. Sign type "RSA" and
     * pay type "D" are fixed, and any exception during the copy yields null, which case 11 then
     * serializes as is.
     */
    private PayOrder buildPayOrder(ApplyTopupResult resultObj) {
        PayOrder order = null;
        try {
            order = new PayOrder();
            order.setBusi_partner(resultObj.getBusiPartner());//业务类型
            order.setNo_order(resultObj.getNoOrder());//商户订单号
            order.setDt_order(resultObj.getOrderDate());//商户订单时间
            order.setName_goods(resultObj.getNameGoods());//商品名称
            order.setNotify_url(resultObj.getNotifyUrl());//服务器异步通知页面路径
            order.setSign_type("RSA");//签名方式
            order.setValid_order(resultObj.getValidOrder());//订单有效期
            order.setUser_id(resultObj.getUserId());//用户标识
            order.setMoney_order(resultObj.getMoneyOrder());//订单金额
            order.setId_no(resultObj.getIdNo());//证件号
            order.setAcct_name(resultObj.getAcctName());//姓名
            order.setCard_no(resultObj.getBankAccountNo());//银行卡号
            order.setOid_partner(resultObj.getOidPartner());//商户号
            // Only the first agreement number in the list is used. A null or empty list sends an
            // empty string.
            if (resultObj.getList() != null && resultObj.getList().size() > 0) {
                order.setNo_agree(resultObj.getList().get(0).getNo_Agree());//绑卡协议号
            } else {
                order.setNo_agree("");
            }
            order.setRisk_item(resultObj.getRiskItem());//风险控制参数
            order.setSign(resultObj.getSign());//签名
            order.setPay_type("D");//支付方式
        } catch (Exception e) {
            e.printStackTrace();
            order = null;
        }
        return order;
    }

    /**
     * Ignores null, failed or empty replies, so an earlier topUpInfo stays in place and a first
     * failure leaves it null.
     */
    private void handleTopUpInfo(ResultInfo jsonResultInfo) {
        if (jsonResultInfo == null || jsonResultInfo.getReturnCode() != 1 || jsonResultInfo.getResultObj() == null) {
            return;
        }
        topUpInfo = (TopUpInfo) jsonResultInfo.getResultObj();
        // Rebuilt on each good reply from the app id and secret in that reply, so WeChat orders
        // always use the latest settings.
        weiXinPay = new WxPayManager(MyTopUpActivity.this, topUpInfo.getAppId(), topUpInfo.getAppSecret());
        String cardName = "银行卡支付";
        // When allowType is empty, the row visibility and selection stay as they were, and only
        // the labels, hint and prompt below are updated.
        if (!TextUtils.isEmpty(topUpInfo.getAllowType())) {
            boolean weiXinAvailable = false;
            // The WeChat row is hidden first and shown again only when allowType contains "2" and
            // the WeChat client reports itself available.
            viewHelper.setVisibility(R.id.layWeiXin, View.GONE);
            if (topUpInfo.getAllowType().contains("2") && weiXinPay.isAvailable()) {//2为微信支付
                weiXinAvailable = true;
                viewHelper.setVisibility(R.id.layWeiXin, View.VISIBLE);
                selectWeiXinPay();
            }
            // Status 0 is the unbound-card case, matching the bind prompt in checkAndRecharge.
            // WeChat stays selected when available; otherwise selectBankPay selects the bank and
            // pops the binding dialog.
            if (topUpInfo.getBankStatus() == 0) {
                if (weiXinAvailable) {
                    selectWeiXinPay();
                    cardName = "银行卡支付";
                } else {
                    selectBankPay();
                    cardName = "银行卡支付";
                }
            } else {
                String cardNo = topUpInfo.getBankAccountNo();
                if (!TextUtils.isEmpty(cardNo)) {
                    // Keeps only the last four digits, e.g. "6222000012345678" becomes "5678".
                    cardNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
                }
                // Label such as "BankName(5678)". With no bank name it becomes "(5678)".
                cardName = (TextUtils.isEmpty(topUpInfo.getBankName()) ? "" : topUpInfo.getBankName()) + "(" +
                        cardNo + ")";
                successLabel = successMessage =
                        (TextUtils.isEmpty(topUpInfo.getBankName()) ? "" :
                                (topUpInfo.getBankName() + "(尾号" + cardNo + ")"));
                viewHelper.setVisibility(R.id.txtRechargeBlank, View.GONE);
                // True unless the status is exactly 1 with no maintenance flag. So status 2 or 3,
                // or a bank under maintenance, shows the notice in the highlight colour.
                if (!(topUpInfo.getBankStatus() == 1 && !(topUpInfo.isBankMaintain()))) {
                    bankNotice = "<font color='#fd6040'>" + topUpInfo.getBankNotice() +
                            "</font>";
                } else {
                    bankNotice = topUpInfo.getBankNotice();
                }
                // showBankNotice also switches the selection to bank, overriding any WeChat
                // selection made above.
                showBankNotice();
            }
        }
        viewHelper.setText(R.id.tvBlank, cardName);
        // Falls back to "50" only for the hint text. submitAmount derives its own minimum from the
        // same field.
        String limitAmount10 = TextUtils.isEmpty(topUpInfo.getLimitAmount()) ? "50" : topUpInfo.getLimitAmount();
        amountInput.setHint("最低充值金额" + limitAmount10 + "元");
        viewHelper.setSpannedText(R.id.tv_auto_bid,
                Html.fromHtml("如果您的充值资金用于还款，请暂停<font color='#fa7d00'>自动投标</font>"));
        viewHelper.setSpannedText(R.id.txtProblem,
                Html.fromHtml(topUpInfo.getPromptText() +
                        "<font color='#fa7d00'> 更多常见问题</font>"));
    }

    /**
     * The checks run in a fixed order: settings loaded, card bound, card status, then amount
     * bounds. The user sees the first failing reason only.
     */
    private void checkAndRecharge(String amountText, double minAmount) {
        if (topUpInfo == null) {
            MessageUtils.showSnackbar("银行卡信息获取失败，暂时无法充值");
            return;
        }
        if (topUpInfo.getBankStatus() == 0) {
            DialogUtil.showConfirmDialog(this, "", "使用银行卡支付需要绑定本人持有的银行卡。", "马上绑卡", "取消", bankDialogListener);
            return;
        }
        if (topUpInfo.getBankStatus() == 2) {
            MessageUtils.showSnackbar("银行卡信息正在审核中，暂时无法充值");
            return;
        } else if (topUpInfo.getBankStatus() == 3) {
            MessageUtils.showSnackbar("银行卡信息审核未通过。联系客服");
            return;
        }
        if (amount <= 0) {
            MessageUtils.showSnackbar("请输入充值金额");
            return;
        }
        if (amount < minAmount) {
            MessageUtils.showSnackbar("充值金额不能少于" + MoneyFormatter.format(minAmount) + "元");
            return;
        }
        // Only the bank path enforces a maximum amount. The WeChat path in submitAmount checks
        // only the minimum.
        if (amount > topUpInfo.getDefaultMaxAmount()) {
            MessageUtils.showSnackbar("充值金额不能多于" + MoneyFormatter.formatAmount(topUpInfo.getDefaultMaxAmount()) +
                    MoneyFormatter.getUnit(topUpInfo.getDefaultMaxAmount()));
            return;
        }
        // Built before dispatch so handleCodeResult can show it after the code flow succeeds.
        successMessage = successLabel + "成功充值" + amountText + "元";
        // allowType is matched by substring with priority 4, then 1, then 5. For example, "2,4,5"
        // takes the type-4 branch and "2,5" the type-5 branch.
        if (topUpInfo.getAllowType().contains("4")) {
            if (topUpInfo.isBankMaintain()) {
                MessageUtils.showSnackbar("银行维护中, 暂时无法支付");
            } else {
                // The code goes to the phone number from UiUtil.getTelNo. The type-5 branch passes
                // the bank's mobile number and true instead.
                showCodeDialog(amountText, UiUtil.getTelNo(), false);
            }
        } else if (topUpInfo.getAllowType().contains("1")) {
            if (topUpInfo.isBankMaintain()) {
                MessageUtils.showSnackbar("银行维护中, 暂时无法支付");
            } else {
                // The reply is handled in onResult case 11, which builds and submits the PayOrder.
                requestManager.recharge(11, "充值中 ...", amountText, DateFormatUtils.getNowDateTime(), topUpInfo
                        .getRouteId());
            }
        } else if (topUpInfo.getAllowType().contains("5")) {
            if (topUpInfo.isBankMaintain()) {
                MessageUtils.showSnackbar("银行维护中, 暂时无法支付");
            } else {
                // With no bank mobile on file, payment continues in MyNowTopUpActivity with the
                // amount and settings; changePhoneNumber opens the same screen.
                if (TextUtils.isEmpty(topUpInfo.getBankMobileNo())) {
                    startActivity(new Intent(this, MyNowTopUpActivity.class)
                            .putExtra("arg1", amountText)
                            .putExtra("arg2", topUpInfo));
                } else {
                    showCodeDialog(amountText, topUpInfo.getBankMobileNo(), true);
                }
            }
        } else {
            // The reply is handled in onResult case 13, which opens the returned target URL.
            requestManager.onlineRecharge(13, "请求中...", amountText, topUpInfo.getBankAccountNo());
        }
    }

    /**
     * Extras arg1 to arg3 carry the top-up type, the outcome and the message to the result screen.
     */
    void openResultPage(boolean isSuccess, String message) {
        if (isSuccess) {
            // Only a successful top-up schedules the refresh, 50 ms later.
            scheduleCalendarRefresh();
        }
        Intent intent = new Intent(getApplicationContext(), MyTopUpResultInfoActivity.class);
        intent.putExtra("arg1", topUpType);
        intent.putExtra("arg2", isSuccess);
        intent.putExtra("arg3", message);
        startActivity(intent);
    }

    private void submitAmount() {
        // The minimum is 0 when settings are missing or have no limit. With a limit of "100", an
        // entry of 80 is rejected on either path.
        double minAmount = (topUpInfo == null ? 0 :
                (TextUtils.isEmpty(topUpInfo.getLimitAmount()) ? 0 : Double.valueOf(topUpInfo.getLimitAmount())));
        amountText = amountInput.getText().toString().trim();
        amount = TextUtils.isEmpty(amountText) ? 0 : Double.valueOf(amountText);
        if (payMethod.equals("微信支付")) {
            if (amount <= 0) {
                MessageUtils.showSnackbar("请输入充值金额");
                return;
            }
            if (amount < minAmount) {
                MessageUtils.showSnackbar("充值金额不能少于" + MoneyFormatter.format(minAmount) + "元");
                return;
            }
            // The WeChat order is placed only after identity is verified. Otherwise the identity
            // screen opens, and onResume places the order on return.
            if (PreferenceHelper.getInstance().getBooleanOrFalse("identity")) {
                String openId = topUpInfo == null ? "" : topUpInfo.getOpenId();
                requestManager.wxRecharge(113, "订单生成中...", amountText, openId);
            } else {
                waitingForIdentity = true;
                startActivity(new Intent(MyApplication.getInstance(), MyTopUpIdentityActivity.class)
                        .putExtra("arg1", 3));
            }
        } else {
            checkAndRecharge(amountText, minAmount);
        }
    }

    /**
     * Swaps the two check icons and relabels txtRechargeWay, whose click opens the limits page
     * when a bank list URL is known.
     */
    private void selectWeiXinPay() {
        payMethod = "微信支付";
        weiXinImage.setImageResource(R.drawable.ic_wealth_recharge_replace_agree);
        blankImage.setImageResource(R.drawable.ic_wealth_recharge_replace_agree_cancel);
        viewHelper.setText(R.id.txtRechargeWay, "限额说明").setOnClickListener(this);
    }

    private void selectBankPay() {
        payMethod = "银行卡支付";
        blankImage.setImageResource(R.drawable.ic_wealth_recharge_replace_agree);
        weiXinImage.setImageResource(R.drawable.ic_wealth_recharge_replace_agree_cancel);
        viewHelper.setText(R.id.txtRechargeBlank, "需绑定本人持有的银行卡").setVisibility(View.VISIBLE);
        // The binding dialog pops only the first time bankBindDialog is null. Later bank
        // selections only change the icons and text.
        if (bankBindDialog == null) {
            bankBindDialog = DialogUtil.showConfirmDialog(this, "", "使用银行卡支付需要绑定本人持有的银行卡。", "马上绑卡", "取消",
                    bankDialogListener);
        }
    }

    /**
     * Used for bound-card statuses. It selects bank payment and shows the notice only when one is
     * set.
     */
    private void showBankNotice() {
        payMethod = "银行卡支付";
        blankImage.setImageResource(R.drawable.ic_wealth_recharge_replace_agree);
        weiXinImage.setImageResource(R.drawable.ic_wealth_recharge_replace_agree_cancel);
        if (!TextUtils.isEmpty(bankNotice)) {
            viewHelper.setSpannedText(R.id.txtRechargeBlank, Html.fromHtml(bankNotice)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onRequestState(int what, int state) {
        // Any request state change closes the loading dialog if one exists.
        super.onRequestState(what, state);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResult(int what, int state, ResultInfo result) {
        super.onResult(what, state, result);
        switch (what) {
            case 107:
                handleTopUpInfo(result);
                break;
            case 11:
                if (result == null) {
                    MessageUtils.showSnackbar("操作失败！");
                    return;
                }
                if (result.getReturnCode() == 1 && result.getResultObj() != null) {
                    PayOrder orderInfo = buildPayOrder((ApplyTopupResult) result.getResultObj());
                    // The order is serialized to JSON and handed to SecurePayer, which reports
                    // back through handler with message 12.
                    String order = UiUtil.toJSONString(orderInfo);
                    SecurePayer msp = new SecurePayer();
                    msp.payPrimary(order, handler,
                            12, this, false);
                } else {
                    MessageUtils.showSnackbar(TextUtils.isEmpty(result.getReturnMessage()) ? "操作失败！" : result.getReturnMessage());
                }
                break;
            case 13:

                // Any failure, including a success reply with an empty target URL, gives the same
                // generic message.
                if (result != null && result.getReturnCode() == 1 && !TextUtils.isEmpty(result.getTargetUrl())) {
                    Intent intent = new Intent(getApplicationContext(), PublicWebViewActivity.class);
                    intent.putExtra("title", "充值");
                    intent.putExtra("url", result.getTargetUrl());
                    startActivity(intent);
                } else {
                    MessageUtils.showSnackbar("充值失败!");
                }
                break;
            case 113:
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (weiXinPay != null && result != null && result.getReturnCode() == 1 && result.getResultObj() != null) {
                    // Stores the amount truncated to whole yuan before the WeChat request is sent;
                    // weiXinCallback receives the outcome.
                    MyApplication.setMessageCount((int) amount);
                    WeiXinInfo weiXinInfo = (WeiXinInfo) result.getResultObj();
                    weiXinPay.sendPayRequest(weiXinInfo);
                } else {
                    MessageUtils.showSnackbar("充值失败!");
                }
                break;
            case 114:
                // Stores the order that sendCode requested, choosing the type in the same
                // 4-before-5 order. A null result object leaves the order null, so onCodeSubmit
                // asks for a new code.
                if (result != null) {
                    if (topUpInfo != null && topUpInfo.getAllowType().contains("4")) {
                        ebRechargeInfo = (EBRechargeInfo) result.getResultObj();
                    } else if (topUpInfo != null && topUpInfo.getAllowType().contains("5")) {
                        fuiouOrderInfo = (FuiouOrderActionInfo) result.getResultObj();
                    }
                }
                break;
        }
    }

    @Override
    protected void onCodeSubmit(int what, int state, String code) {
        // && binds tighter than ||, so this reads (type 4 with no pending order) or (type 5 without
        // type 4, with no pending order). sendCode clears the order before each new code request, so a code
        // typed against an older request is rejected here instead of being confirmed against a
        // stale order.
        if (topUpInfo != null && topUpInfo.getAllowType().contains("4") && ebRechargeInfo == null ||
                topUpInfo != null && !topUpInfo.getAllowType().contains("4") && topUpInfo.getAllowType().contains("5") && fuiouOrderInfo == null) {
            MessageUtils.showSnackbar("请重新获取验证码!");
            return;
        }
        if (topUpInfo != null && topUpInfo.getAllowType().contains("4")) {//易宝
            // A bound card confirms the recharge with the code. Otherwise the code confirms the
            // card binding, and the request id is sent along.
            if (ebRechargeInfo.isBindCard()) {
                requestManager.confirmEBRecharge(what, state, "请求中...", ebRechargeInfo.getOrderId(), code);
            } else {
                requestManager.confirmEBindCard(what, state, "请求中...", ebRechargeInfo.getRequestId(),
                        ebRechargeInfo.getOrderId(), code);
            }
        } else if (topUpInfo != null && topUpInfo.getAllowType().contains("5")) {
            requestManager.payFuiouAction(what, state, "请求中...", fuiouOrderInfo.getOrderId(), fuiouOrderInfo.getMchntorderId(),
                    code, fuiouOrderInfo.getSignPay());
        }
    }


    /**
     * 可重写此方法来处理网络请求错误的情况
     */
    @Override
    protected void onError(int what, ResultErrorInfo resultErrorInfo) {
        super.onError(what, resultErrorInfo);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void handleCodeError(ResultErrorInfo resultErrorInfo, InputPopupWindow window) {
        // A wrong-code error keeps the popup open for another try. Any other error closes it and
        // shows the failure page with the server's message.
        if (!resultErrorInfo.getErrorMsg().contains("验证码错误")) {
            window.dismiss();
            openResultPage(false, resultErrorInfo.getErrorMsg());
        }
    }

    @Override
    protected void handleCodeResult(ResultInfo resultInfo, InputPopupWindow window) {
        // On success the result page opens first; analytics then records the amount per channel,
        // and this screen finishes so back does not return to the filled form.
        window.dismiss();
        openResultPage(true, successMessage);
        HashMap<String, String> umengParams = new HashMap<String, String>();
        if (topUpInfo.getAllowType().contains("4")) {
            MobclickAgent.onEventValue(this, "RechargeAmountEB", umengParams, (int) amount);
        } else if (topUpInfo.getAllowType().contains("5")) {
            MobclickAgent.onEventValue(this, "RechargeAmountFY", umengParams, (int) amount);
        }
        finish();
    }

    @Override
    protected void sendCode(int what) {
        // Clearing the pending order before requesting a new one means onCodeSubmit rejects codes
        // until the matching 114 reply arrives.
        if (topUpInfo != null && topUpInfo.getAllowType().contains("4")) {//易宝
            ebRechargeInfo = null;
            requestManager.ebRecharge(what, "请求中...", amountText);
        } else if (topUpInfo != null && topUpInfo.getAllowType().contains("5")) {
            fuiouOrderInfo = null;
            requestManager.fuiouOrderAction(what, "请求中...", amountText, topUpInfo.getRouteId());
        }
    }

    @Override
    protected void onLeftClick() {
        super.onLeftClick();
    }

    @Override
    protected void onReloadData() {
        // Reloads with an empty loading message.
        requestManager.getRechargeInfo(107, "");
    }

    @Override
    public void refreshData() {
        // Sets pageName and requestKey for use by the base class.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppTopUp";
    }


    public void scheduleCalendarRefresh() {
        // Uses the calling thread's looper, so this must run on a thread that has one, such as the
        // UI thread.
        new MyTopUpRefreshHandler(this, Looper.myLooper()).sendEmptyMessageDelayed(0, 50);
    }

    @Override
    protected void changePhoneNumber() {
        startActivity(new Intent(this, MyNowTopUpActivity.class).putExtra("arg1", amountText).putExtra("arg2", topUpInfo));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful return for request 103 reloads the settings so the card status shown is
        // current.
        if (resultCode == RESULT_OK && requestCode == 103) {
            requestManager.getRechargeInfo(107, "");
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.btnNext:
                // Cleared so an earlier identity detour cannot trigger a second order from
                // onResume.
                waitingForIdentity = false;
                submitAmount();
                break;
            case R.id.txtProblem:
                Intent intent3 = new Intent(getApplicationContext(), PublicWebViewActivity.class);
                intent3.putExtra("title", "充值常见问题");
                intent3.putExtra("url", "https://m.lending-platform.example/Member/Bank/recharge_question.aspx?type" +
                        "=mobileapp");
                startActivity(intent3);
                break;
            case R.id.txtTopUpRecords:
                Intent intent4 = new Intent(getApplicationContext(), MyTopUpRecordActivity.class);
                startActivity(intent4);
                break;
            case R.id.layBlank:
            case R.id.imgBlank:
                // With no settings or no bound card, selecting bank prompts binding; otherwise the
                // bank notice is shown.
                if (topUpInfo == null || topUpInfo.getBankStatus() == 0) {
                    selectBankPay();
                } else {
                    showBankNotice();
                }
                break;
            case R.id.txtRechargeBlank:
                // Only the rejected status (3) acts on a tap, placing a phone call, in line with
                // its "contact customer service" message.
                if (topUpInfo != null && topUpInfo.getBankStatus() == 3) {
                    UiUtil.callPhone(this);
                }
                break;
            case R.id.layWeiXin:
            case R.id.imgWeiXin:
                selectWeiXinPay();
                break;
            case R.id.txtRechargeWay:
                if (topUpInfo != null && !TextUtils.isEmpty(topUpInfo.getBankListUrl())) {
                    Intent intent5 = new Intent(getApplicationContext(), PublicWebViewActivity.class);
                    intent5.putExtra("title", "限额说明");
                    intent5.putExtra("url", topUpInfo.getBankListUrl());
                    startActivity(intent5);
                }
                break;
            case R.id.tv_auto_bid:
                startActivity(new Intent(this, MyAutoBidList.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentActivity = null;
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * Delivered on the main thread by EventBus. It reloads settings without a loading message.
     */
    public void onEventMainThread(CheckEvent event) {
        requestManager.getRechargeInfo(107, "");
    }

    @Override
    protected void onResume() {
        super.onResume();
        boolean isIdentityCheck = PreferenceHelper.getInstance().getBooleanOrFalse("identity");
        // Completes a WeChat top-up started before the identity detour, using the amount text
        // saved at that time.
        if (waitingForIdentity && isIdentityCheck) {
            waitingForIdentity = false;
            String openId = topUpInfo == null ? "" : topUpInfo.getOpenId();
            requestManager.wxRecharge(113, "订单生成中...", amountText, openId);
        }
    }
}
