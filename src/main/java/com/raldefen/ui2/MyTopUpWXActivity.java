/*
 * Top-up screen. It first asks for the bank card status (request 107); handleBankStatus then shows
 * either a no-card layout or a card header. After showing the card it sends request 13, and that
 * answer sets cardBound. When the top-up button is pressed, submitTopUp checks the amount against
 * 50 yuan and a per-payment limit. It then sends either recharge (11), whose order is passed as
 * JSON to SecurePayer with resultHandler and code 12, or onlineRecharge (14), whose target URL
 * opens in PublicWebViewActivity. cardNo, bankType, singleLimit, bankUnderMaintenance and
 * cardBound are filled in by earlier responses and read when submitting. When adding a card (103)
 * or replacing one (102) succeeds, the status is requested again.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ApplyTopupBankInfo;
import com.raldefen.bean.ApplyTopupResult;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.PayOrder;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BankType;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.SecurePayer;
import com.raldefen.util.UiUtil;
import com.raldefen.util.DateFormatUtils;

/**
 * 充值 界面
 * 充值
 */
@Deprecated
public class MyTopUpWXActivity extends BaseActivity implements View.OnClickListener {
    private MyTopUpWXActivity selfRef;

    EditText amountInput;
    /**
     * The watcher is attached to amountInput when showBankCard builds the card layout.
     */
    TextWatcher amountWatcher = new AmountDecimalWatcher(this);
    private TextView recordsLink;//充值记录
    private String cardNo;//银行卡号
    /**
     * Set by submitTopUp from the input text, using 0 when the input is empty.
     */
    double amount;//输入的金额
    private int bankType;
    /**
     * Only onResult case 13 changes this; it is true when checkRechargeAllowed returns code 1.
     * submitTopUp uses it to choose between recharge and onlineRecharge.
     */
    private boolean cardBound = false;//是否绑过卡
    private boolean bankUnderMaintenance = false;//银行是否维护
    /**
     * Measured in units of ten thousand yuan; 0 means no card limit was given, and submitTopUp
     * then caps the amount at 500000.
     */
    private double singleLimit = 0.0;//单笔限额(万元)
    private TextView maxLimitView;//限额的TextView

    private PaymentApi paymentRequester;
    int topUpType;//充值类型

    /**
     * Receives SecurePayer's outcome, which was started with message code 12.
     */
    Handler resultHandler = new WXPayHandler(this);

    /**
     * Copies the server's top-up fields into a PayOrder with sign type "RSA" and pay type "D". The
     * agreement number comes from the first bank entry, or is "" when the list is null or empty.
     * Any exception makes this return null, and that null is then passed to UiUtil.toJSONString in
     * onResult.
     */
    private PayOrder buildPayOrder(ApplyTopupResult topup) {
        PayOrder po = null;
        try {
            po = new PayOrder();
            po.setBusi_partner(topup.getBusiPartner());
            po.setNo_order(topup.getNoOrder());
            po.setDt_order(topup.getOrderDate());
            po.setName_goods(topup.getNameGoods());
            po.setNotify_url(topup.getNotifyUrl());
            po.setSign_type("RSA");
            po.setValid_order(topup.getValidOrder());
            po.setUser_id(topup.getUserId());
            po.setMoney_order(topup.getMoneyOrder());
            po.setId_no(topup.getIdNo());
            po.setAcct_name(topup.getAcctName());
            po.setCard_no(topup.getBankAccountNo());
            po.setOid_partner(topup.getOidPartner());
            if (topup.getList() != null && topup.getList().size() > 0) {
                ApplyTopupBankInfo bank = topup.getList().get(0);
                po.setNo_agree(bank.getNo_Agree());
            } else {
                po.setNo_agree("");
            }
            po.setRisk_item(topup.getRiskItem());
            po.setSign(topup.getSign());
            po.setPay_type("D");
        } catch (Exception e) {
            e.printStackTrace();
            po = null;
        }
        return po;
    }

    /**
     * 显示银行卡
     */
    private void showBankCard(BankCard card) {
        recordsLink.setVisibility(View.VISIBLE);
        // The header is inflated without a parent and becomes the whole content view, replacing
        // the no-card layout if it was showing.
        View headerView = LayoutInflater.from(getApplication()).inflate(R.layout.my_top_up, null);
        ViewHolder viewBinder = new ViewHolder(headerView, this);
        viewBinder.findClickable(R.id.btnReplaceCard);//更换银行卡
        viewBinder.findClickable(R.id.btnTopUp); // 充值
        viewBinder.findClickable(R.id.txtPhone); //客服电话

        // 充值金额
        amountInput = (EditText) viewBinder.findView(R.id.edtAmount);
        UiUtil.limitDecimalDigits(amountInput, 2);
        amountInput.addTextChangedListener(amountWatcher);

        // 限额信息
        if (TextUtils.isEmpty(card.getSingleAmt()) || TextUtils.isEmpty(card.getDayAmt()) ||
                card.getSingleAmt().equals("0") || card.getDayAmt().equals("0")) {
            maxLimitView = viewBinder.setText(R.id.txtMaxLines, "");
        } else {
            singleLimit = Double.valueOf(card.getSingleAmt());
            maxLimitView = viewBinder.setText(R.id.txtMaxLines,
                    "每笔额度50元-" + card.getSingleAmt() + "万元，每日最高额度" + card.getDayAmt() + "万元。");
        }

        this.setContentView(headerView);
        fillCardInfo(viewBinder, card, true);
        // This flag is set before handleBankStatus sends request 13, so case 13 and submitTopUp
        // read the current card's value.
        bankUnderMaintenance = card.isIsBankMaintain();//银行是否维护
    }

    /**
     * 处理银行卡状态
     */
    private void handleBankStatus(ResultInfo result) {
        if (result == null || result.getResultObj() == null) {
            showNoCard();
        } else {
            BankCard bankCard = (BankCard) result.getResultObj();

            // Status 0 is treated like having no card; any other value shows the card and asks the
            // server whether recharge is allowed (request 13).
            switch (bankCard.getBankStatus()) {
                case 0:
                    showNoCard();
                    break;
                default:
                    showBankCard(bankCard);
                    paymentRequester.checkRechargeAllowed(13, ""); //判断一系列参数
                    break;
            }
        }
    }

    /**
     * 填充银行卡
     */
    private void fillCardInfo(ViewHolder viewBinder, BankCard card, boolean isSelected) {
        // A null card leaves cardNo and bankType unchanged.
        if (card != null) {
            cardNo = card.getBankAccountNo();
            bankType = card.getBankType();

            if (isSelected) {
                viewBinder.setImageResource(R.id.imgCardIcon, BankType.getSelectedIconById(bankType));
            } else {
                viewBinder.setImageResource(R.id.imgCardIcon, BankType.getIconById(bankType));
            }

            viewBinder.setText(R.id.txtCardName, BankType.getNameById(bankType));//银行名称
            viewBinder.setText(R.id.txtBranchName, card.getBankCity() + " " + card.getOpenBankName());
            viewBinder.setText(R.id.txtCardType, "储蓄卡");//储蓄卡
            viewBinder.setText(R.id.txtCardNo, cardNo);
        }
    }

    private View initTitleView() {
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_top_up_parent, null);
        ViewHolder viewBinder = new ViewHolder(view, this);
        viewBinder.findClickable(R.id.imgBack);//全局返回
        // recordsLink is set here from onCreate, before showBankCard or showNoCard changes its
        // visibility.
        recordsLink = (TextView) viewBinder.findClickable(R.id.txtTopUpRecords);//充值记录
        return view;
    }

    /**
     * 校验金额并充值
     */
    private void submitTopUp() {
        String value = amountInput.getText().toString().trim();
        // Empty input becomes "0" so parsing succeeds, and the empty check below then reports it.
        String v = "".equals(value) ? "0" : value;
        amount = Double.valueOf(v);

        if (TextUtils.isEmpty(value)) {
            MessageUtils.showSnackbar("请输入充值金额");
        } else if (amount < 50) {
            MessageUtils.showSnackbar("充值金额不能少于50元");
        } else if (singleLimit <= 0 && amount > 500000) {
            MessageUtils.showSnackbar("充值金额不能多于50万元");
        } else if (singleLimit > 0 && amount > singleLimit * 10000) {
            MessageUtils.showSnackbar("充值金额不能多于" + singleLimit + "万元");
        } else if (cardBound) {
            if (bankUnderMaintenance) {
                MessageUtils.showSnackbar("银行维护中, 暂时无法支付");
            } else if (bankType == BankType.JIANSHE.getId() && !DeviceUtil.isBeforeTenPm()) {
                MessageUtils.showSnackbar("由于建设银行每天22:00-24:00”会进行系统升级，届时建行无法充值。");
            } else {
                // The trimmed input text is sent, not the parsed amount, together with the current
                // time from DateFormatUtils.
                paymentRequester.recharge(11, "充值中 ...", value, DateFormatUtils.getNowDateTime(), null);//充值
            }
        } else {
            paymentRequester.onlineRecharge(14, "请求中...", value, cardNo); //线上充值
        }
    }

    /**
     * 显示未绑卡界面
     */
    private void showNoCard() {
        recordsLink.setVisibility(View.GONE);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_top_up_not_card, null);
        // The whole inflated view gets this activity as its click listener, and onClick handles it
        // by view id.
        view.setOnClickListener(this);
        this.setContentView(view);
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
        requestKey = "ToAppTopUp";
    }

    @Override
    protected void onRequestState(int what, int state) {
        // Every request-state callback, whatever its what or state, switches to the no-card
        // layout.
        showNoCard();
    }

    @Override
    protected void onResult(int what, int state, ResultInfo result) {
        switch (what) {
            case 11: //充值
                if (result == null) {
                    MessageUtils.showSnackbar("操作失败！");
                    return;
                }

                // Code 1 with a non-null result object counts as success; the order is built,
                // turned into JSON and handed to SecurePayer with resultHandler and code 12.
                if (result.getReturnCode() == 1 && result.getResultObj() != null) {
                    PayOrder o = buildPayOrder((ApplyTopupResult) result.getResultObj());
                    String content = UiUtil.toJSONString(o);

                    SecurePayer pay = new SecurePayer();
                    pay.paySecondary(content, resultHandler, 12, this, false);
                } else {
                    String msg = result.getReturnMessage();
                    MessageUtils.showSnackbar(TextUtils.isEmpty(msg) ? "操作失败！" : msg);
                }
                break;
            case 13: // “充值”的准备
                if (result == null || result.getReturnCode() != 1) {
                    cardBound = false;
                } else {
                    cardBound = true;
                    if (bankUnderMaintenance) {
                        MessageUtils.showSnackbar("银行维护中, 暂时无法支付");
                    } else if (!TextUtils.isEmpty(maxLimitView.getText())) {
                        maxLimitView.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 14:  // 线上充值
                // A non-empty target URL is needed besides code 1; otherwise only a failure
                // snackbar is shown.
                if (result == null || result.getReturnCode() != 1 || TextUtils.isEmpty(result.getTargetUrl())) {
                    MessageUtils.showSnackbar("充值失败!");
                } else {
                    Intent intent = new Intent(getApplicationContext(), PublicWebViewActivity.class);
                    intent.putExtra("title", "充值");
                    intent.putExtra("url", result.getTargetUrl());
                    startActivity(intent);
                }
                break;
            case 107:  // 银行卡状态-请求完成
                handleBankStatus(result);
                break;
            case 112: // 点击更新银行按钮(取消更新银行卡信息)
                if (result == null || result.getReturnCode() != 1) {
                    MessageUtils.showSnackbar("取消失败！");
                } else {
                    MessageUtils.showSnackbar("取消成功！");
                    // After a successful cancel the card status is requested again, so the screen
                    // is rebuilt through case 107.
                    paymentRequester.getBankAuditStatus(107, "");
                }
                break;
        }
    }

    @Override
    protected void onError(int what, ResultErrorInfo error) {
        // Errors for other request ids are ignored.
        if (what == 107) { //银行卡状态请求错误
            showNoCard();
        }
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 103: //添加银行卡成功
                case 102: //更换银行卡成功
                    // Both codes request the card status again; only adding a card (103) also
                    // calls MyApplication.setStartedCount(1).
                    if (requestCode == 103) {
                        MyApplication.setStartedCount(1);
                    }
                    // 获取银行卡状态
                    paymentRequester.getBankAuditStatus(107, "");
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                this.finish();
                break;
            case R.id.btnTopUp: // 充值
                submitTopUp();
                break;
            case R.id.btnCancel: //点击更新银行按钮(取消更新银行卡信息)
                paymentRequester.cancelUpdateBank(112, getString(R.string.tips_operation), cardNo);
                break;
            case R.id.btnReplaceCard: //更换银行卡
            // Both buttons open the same change-card screen without asking for a result.
            case R.id.btnUpdateCard:
                startActivity(new Intent(getApplicationContext(), MyWithDrawChangeCardInfoActivity.class));
                break;
            case R.id.txtPhone: // 拨打客服电话
                UiUtil.callPhone(this);
                break;
            case R.id.layNoCard: //添加银行卡
                // The add-card screen only opens when UiUtil.validateUser returns true; its
                // success returns as request code 103.
                if (UiUtil.validateUser(this)) {
                    Intent intent = new Intent(getApplicationContext(), MyTopUpAddBankCardOneActivity.class);
                    startActivityForResult(intent, 103);
                }
                break;
            case R.id.txtTopUpRecords: //充值记录
                startActivity(new Intent(getApplicationContext(), MyTopUpRecordActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View headView = initTitleView();
        // The custom title is set before any content, so recordsLink exists before the status
        // response arrives.
        setCustomTitle(headView);//设置自定义标题
        selfRef = this;//self-reference
        topUpType = getIntent().getIntExtra("type", 0);

        paymentRequester = new PaymentApi(this, mainHandler);
        // 获得银行卡的状态(有卡, 没有卡)
        paymentRequester.getBankAuditStatus(107, getString(R.string.tips_load_data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        selfRef = null;
        System.gc();
    }
}
