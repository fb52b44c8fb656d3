/*
 * Withdraw screen, driven by server results. onCreate builds the title bar, reads the VIP flag,
 * creates the PaymentApi on mainHandler and asks for card info as request 107. onResult sends that
 * answer to onCardInfoResult, which shows either the no-card layout or the withdraw form. The
 * form's button runs checkAmount, which sends request 147, and a successful 147 opens the withdraw
 * dialog with paymentCallback. Coupon choices come back from MyWithDrawCouponActivity as result
 * codes 105 or 106 and set couponAmount. A CheckEvent, or an OK result for requests 102 or 103,
 * loads the card info again.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.Coupon;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BankType;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiUtil;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提现
 */
@Deprecated
public class MyWithDrawActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by bindCard from the card's account number and sent with the cancel-update request from
     * the btnCancel click.
     */
    private String bankAccountNo;// 银行卡号

    EditText amountEdit;// 输入金额

    private String cardName;// 银行卡名称
    /**
     * Holds the same account number as bankAccountNo and is shown in the withdraw dialog.
     */
    private String cardNo;// 卡号
    private int bankType; // 银行类型
    /**
     * Created in onCreate, before any click or event handler can use it.
     */
    private PaymentApi requester;

    private TextView recordsView;

    // 是否VIP会员
    boolean isVip;
    /**
     * Last card passed to showBankCard, and null until one has been shown.
     */
    BankCard bankCard;

    // 账户可用金额
    private double availableMoney;

    private TextView couponView;
    private List<Coupon> coupons;
    /**
     * Amount from a successful request 147, or 0 when the response carries none.
     */
    double amount;
    /**
     * Coupon amount sent with request 147 and shown in the dialog. It stays "" until a coupon
     * result arrives, becomes "0" for result 105 and the chosen amount for result 106.
     */
    String couponAmount = "";
    String amountText = ""; // 输入金额

    /**
     * Built once with this activity and passed to the withdraw dialog each time request 147
     * succeeds.
     */
    DialogUtil.ConfirmListener paymentCallback = new WithdrawCallback(this);

    /**
     * Shows the withdraw form for a bank card and replaces the whole content view. It also stores
     * the card and its available balance, which the amount checks in checkAmount compare against.
     */
    private void showBankCard(BankCard card) {
        bankCard = card;
        availableMoney = card.getAviMoney();
        recordsView.setVisibility(View.VISIBLE);
        // Each call inflates a new layout and replaces the whole content view, so references such
        // as amountEdit and couponView always point to the latest form.
        View layout = LayoutInflater.from(getApplication()).inflate(R.layout.my_withdraw, null);
        final ViewHolder holder = new ViewHolder(layout, this);

        holder.findClickable(R.id.btnReplaceCard);
        holder.findClickable(R.id.btnWithDraw);
        couponView = (TextView) holder.findClickable(R.id.tvSetCoupon);

        amountEdit = (EditText) holder.findView(R.id.edtAmount);
        UiUtil.limitDecimalDigits(amountEdit, 2); // 限制小数位数

        amountEdit.setHint("可提现金额￥" + MoneyFormatter.format(availableMoney));

        amountEdit.addTextChangedListener(new WithdrawAmountWatcher(this));

        setContentView(layout);

        // Runs after setContentView and fills the views that were just inflated. With true,
        // bindCard uses the selected icon.
        bindCard(holder, card, true);

        // 清空提现券
        if (coupons != null) {
            coupons.clear();
        } else {
            coupons = new ArrayList<>();
        }
        if (card.getList() != null) {
            coupons.addAll(card.getList());
        }

        holder.findClickable(R.id.txtPhone);

    }

    /**
     * Chooses the layout from the answer to request 107. A null info, a null result object or a
     * bank status of 0 gives the no-card layout, and any other status gives the form.
     */
    private void onCardInfoResult(ResultInfo info) {

        // 当没有银行卡时处理不同，status＝0
        if (info == null || info.getResultObj() == null) {
            showNoCard();
            return;
        }
        // The result object of request 107 is taken to be a BankCard.
        BankCard result = (BankCard) info.getResultObj();
        switch (result.getBankStatus()) {

            case 0: // 无卡
                showNoCard();
                break;
            default:
                showBankCard(result);
                break;
        }

    }

    /**
     * Copies the card's account number and bank type into fields, then fills the card views. The
     * parent flag picks the selected icon when true and the plain icon when false. In this class
     * it is only called with true.
     */
    private void bindCard(ViewHolder holder, BankCard c, boolean parent) {

        if (c != null) {
            this.bankAccountNo = c.getBankAccountNo();
            this.bankType = c.getBankType();
            this.cardNo = c.getBankAccountNo();

            if (parent) {
                holder.setImageResource(R.id.imgCardIcon, BankType.getSelectedIconById(bankType));
            } else {
                holder.setImageResource(R.id.imgCardIcon, BankType.getIconById(bankType));
            }

            // cardName starts as the bank name for bankType, and the last four digits are added
            // below.
            cardName = BankType.getNameById(bankType);
            String accountNo = c.getBankAccountNo();

            holder.setText(R.id.txtCardName, cardName);
            holder.setText(R.id.txtBranchName, c.getBankCity() + " " + c.getOpenBankName());
            holder.setText(R.id.txtCardType, "储蓄卡");
            holder.setText(R.id.txtCardNo, accountNo);

            // A number longer than four characters adds its last four, so "1234567890" gives
            // "Name(7890)". A number of four characters or fewer leaves only the bank name.
            if (!TextUtils.isEmpty(accountNo) && accountNo.length() > 4) {
                cardName = cardName + "(" + accountNo.substring(accountNo.length() - 4, accountNo.length()) + ")";
            }

        }
    }

    /**
     * Builds the title bar and sets recordsView. This must run before showBankCard or
     * showNoCard, because both of them change recordsView's visibility.
     */
    private View initTitleView() {
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_top_up_parent, null);
        ViewHolder holder = new ViewHolder(view, this);

        holder.findClickable(R.id.imgBack);
        holder.setText(R.id.tvTitle, "提现");
        holder.setText(R.id.txtTopUpRecords, "提现记录");
        this.recordsView = (TextView) holder.findClickable(R.id.txtTopUpRecords);
        return view;
    }

    /**
     * Checks run in order and only the first failing rule shows a message. The limits are: at
     * least 100, at most 300000 for normal members, at most 800000 for VIP members, and never more
     * than the available balance. An amount that passes them all is sent as request 147.
     */
    private void checkAmount() {
        if (amountEdit.getText() != null && !TextUtils.isEmpty(amountEdit.getText().toString()))
            amountText = amountEdit.getText().toString().trim(); // 输入金额
        // The first rule that fails shows its message and stops the checks. For example, 250000
        // fails for a normal member whose balance is 200000 only at the balance rule. The same
        // 250000 with a balance of 300000 is sent.
        if (TextUtils.isEmpty(amountText)) {
            MessageUtils.showSnackbar("请输入提取金额");
        } else if (Double.valueOf(amountText) < 100) {
            MessageUtils.showSnackbar("提现金额不能小于100元");
        } else if (!isVip && Double.valueOf(amountText) > 300000) {
            MessageUtils.showSnackbar("普通会员单笔提现最高30万");
        } else if (isVip && Double.valueOf(amountText) > 800000) {
            MessageUtils.showSnackbar("超级会员单笔提现最高80万");
        } else if (Double.valueOf(amountText) > availableMoney) {
            MessageUtils.showSnackbar("提现金额不能大于可用金额");
        } else {
            requester.drawMoneyTitle(147, "请求中...", amountText, couponAmount, "");
        }
    }


    /**
     * Also hides the records link, and the whole root view listens for clicks on this activity.
     */
    private void showNoCard() {
        this.recordsView.setVisibility(View.GONE);
        View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_top_up_not_card, null);
        view.setOnClickListener(this);
        setContentView(view);
    }

    @Override
    protected void onRequestState(int ret, int flags) {
        showNoCard();
    }

    @Override
    protected void onResult(int ret, int flags, ResultInfo info) {

        // Only requests 107 and 147 are handled here, and other results are ignored.
        switch (ret) {

            case 107:
                onCardInfoResult(info);
                break;

            case 147:

                // A return code other than 1, or a null info, shows a failure message and opens no
                // dialog.
                if (info != null && info.getReturnCode() == 1) {

                    amount = TextUtils.isEmpty(info.getAmount()) ? 0 : Double.valueOf(info.getAmount());

                    DialogUtil.showWithdrawDialog(MyWithDrawActivity.this,
                            amountText,
                            couponAmount,
                            amount,
                            info.getAmountFee(),
                            info.getAmountFeeSource(),
                            paymentCallback,
                            BankType.getNameById(bankType),
                            cardNo, availableMoney, isVip);
                } else {
                    MessageUtils.showSnackbar("请求失败！");
                }
                break;
        }
    }

    @Override
    protected void onError(int ret, ResultErrorInfo err) {
        // Only a failed card-info request changes the screen. It falls back to the no-card layout,
        // and errors for other requests are ignored.
        switch (ret) {
            case 107:
                showNoCard();
                break;
        }

    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // requestKey is set together with pageName for the base class.
        this.pageName = this.getClass().getSimpleName();
        this.requestKey = "ToAppWithDraw";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The try block lets a failure in any branch still reach super.onActivityResult at the
        // end.
        try {

            switch (resultCode) {
                // -1 is RESULT_OK. Request 102 reloads the card info, and request 103 also resets
                // the started count to 1 first.
                case -1:
                    switch (requestCode) {
                        case 102:
                            requester.getWithdrawBasicInfo(107, "");
                            break;
                        case 103:
                            MyApplication.setStartedCount(1);
                            requester.getWithdrawBasicInfo(107, "");
                            break;
                    }
                    break;
            }

            // Closes this screen when request 107 returns OK. An isOpenBankName extra marks the
            // stored card.
            if (requestCode == 107) {

                if (resultCode == RESULT_OK) {
                    finish();
                }

                if (data != null && data.getBooleanExtra("isOpenBankName", false)) {
                    bankCard.setIsOpenBankName(true);
                }
            }

            // 105 and 106 are the result codes set by MyWithDrawCouponActivity. They are matched
            // by result code alone, whatever the request code was.
            if (resultCode == 105) {
                couponAmount = "0";
                couponView.setText("不使用现金券");
            }

            if (resultCode == 106) {
                couponAmount = data.getStringExtra("arg1");
                couponView.setText("使用现金券" + couponAmount + "元");
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBack:
                finish();
                break;

            // 取消
            case R.id.btnCancel:
                requester.cancelUpdateBank(112, getString(R.string.tips_operation), bankAccountNo);
                break;

            case R.id.btnReplaceCard: // 换卡
            case R.id.btnUpdateCard: // 更新
                // The replace and update buttons both open the card-change notice screen.
                startActivity(new Intent(getApplicationContext(), MyWithDrawChangeCardInfoActivity.class));
                break;

            // 电话
            case R.id.txtPhone:
                UiUtil.callPhone(this);
                break;

            // 添加银行卡
            case R.id.layNoCard:
                UiUtil.bindCardValidateUser(this, 2);
                break;
            case R.id.txtTopUpRecords:
                startActivity(new Intent(getApplicationContext(), MyWithDrawRecordActivity.class));
                break;
            case R.id.tvSetCoupon:
                // The coupon screen opens only when at least one coupon exists. The list goes in
                // extra "arg1", and the answer comes back through onActivityResult.
                if (coupons != null && coupons.size() > 0) {
                    Intent intent = new Intent(getApplicationContext(), MyWithDrawCouponActivity.class);
                    intent.putExtra("arg1", (Serializable) coupons);
                    startActivityForResult(intent, 0);
                } else {
                    MessageUtils.showSnackbar("没有可用提现券");
                }
                break;
            case R.id.btnWithDraw:
                // Runs the amount validation, then the withdrawal request.
                checkAmount();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initTitleView must run before the first card result, because both layouts set
        // recordsView's visibility.
        this.setCustomTitle(initTitleView());

        isVip = UiUtil.isVIP();
        requester = new PaymentApi(this, this.mainHandler);
        requester.getWithdrawBasicInfo(107, getString(R.string.tips_load_data));
        // Registers for CheckEvent, and onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * 收到校验事件后重新加载银行卡信息
     *
     * @param event
     */
    public void onEventMainThread(CheckEvent event) {
        // Reloads the card info with an empty loading message, as request 103 does in
        // onActivityResult.
        MyApplication.setStartedCount(1);
        requester.getWithdrawBasicInfo(107, "");
    }
}
