/*
 * Runs the withdrawal screen: it loads the user's withdrawal info, shows balance and fee for a
 * bank card or WeChat destination, checks the typed amount and asks the server for a preview
 * before the password and SMS steps. onCreate sends request 107, whose reply reaches onResult,
 * then loadCardInfo, then refreshWithdrawType. The Next button runs submitWithdraw, which sends
 * drawMoneyTitle(171); that reply opens the confirm dialog with callback. The base class then
 * calls onPayPwdSubmit, onPayPwdAndCodeSubmit and onPopupResult. bankCard, drawCoupon,
 * withdrawAmount, withdrawType and applyId are shared across these steps. A CheckEvent on the
 * EventBus, or an OK return for request 103, reloads the info.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.CheckEvent;
import com.raldefen.bean.DrawCoupon;
import com.raldefen.bean.DrawMoneyInfo;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BankType;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements TextWatcher so that every edit of amountEdit recomputes the fee line through
 * onTextChanged.
 */
public class MyWithDrawNewActivity extends MyInputPayPwdAndSendCodeNewBaseActivity implements TextWatcher {

    //提现券的对象
    DrawCoupon drawCoupon;
    //提现券列表
    private List<DrawCoupon> coupons = new ArrayList<>();
    //输入提现金额
    String withdrawAmount;
    //银行卡对象
    private BankCard bankCard;
    //可以用的余额
    private double availableMoney;
    //会员
    private boolean isVip;


    /**
     * Wraps the sclMain view and is used for text, visibility and click setup of views that have
     * no field of their own.
     */
    ViewHolder viewHolder;

    private RelativeLayout whereLayout;
    private ImageView arrowImage;
    private TextView whereText;
    private TextView moneyTipsText;
    private TextView commissionText;
    private Button nextButton;
    private Dialog couponDialog;
    /**
     * Assigned in onCreate; replies come back to onResult under the order number passed in, 107
     * for info and 171 for the preview.
     */
    PaymentApi requestHelper;
    EditText amountEdit;

    //代表提现方式  1 银行卡  2 微信零钱
    private int withdrawType;

    //1 银行卡  2 微信零钱
    private final int TYPE_BANK = 1;
    /**
     * withdrawType holds one of these two values; refreshWithdrawType treats any value other than
     * TYPE_BANK as WeChat.
     */
    private final int TYPE_WECHAT = 2;

    /**
     * 加载银行卡信息
     */
    private void loadCardInfo(ResultInfo info) {
        try {
            // The cast expects the 107 reply to carry a BankCard; any exception in this method,
            // including a null card on the following lines, is swallowed by the empty catch.
            bankCard = (BankCard) info.getResultObj();
            coupons.clear();
            // A zero-amount coupon is always first in the list, so a selection exists after every
            // load. submitWithdraw treats a zero amount as "no coupon chosen".
            coupons.add(new DrawCoupon(0.0, "00000000-0000-0000-0000-000000000000", ""));
            // drawCoupon keeps an earlier choice across reloads, so only the first load, when
            // nothing is chosen yet, falls back to the zero entry.
            if (drawCoupon == null) {
                drawCoupon = coupons.get(0);
            }
            if (bankCard.getWithdrawTicketList() != null && bankCard.getWithdrawTicketList().size() > 0) {
                coupons.addAll(bankCard.getWithdrawTicketList());
            }
            // Every reload switches the destination back to bank card, even if WeChat was chosen
            // before.
            refreshWithdrawType(1);
        } catch (Exception ex) {
        }
    }

    /**
     * True when submitWithdraw opened the last coupon dialog, false when a tap on tvSetCoupon
     * opened it.
     */
    boolean showingCoupons;

    /**
     * automatic is true only when submitWithdraw opens the dialog. A new dialog is built when none
     * exists or the current one is still showing; a hidden one is shown again.
     */
    private void showCouponDialog(boolean automatic) {
        showingCoupons = automatic;
        if (couponDialog == null || couponDialog.isShowing()) {
            // A new dialog is built from the current coupons list; a hidden dialog that is shown
            // again keeps the list it was built with.
            couponDialog = DialogUtil.showCouponDialog(this, coupons, new MyWithDrawCouponListener(this));
        } else {
            couponDialog.show();
        }
    }

    /**
     * 提现后回调操作
     */
    DialogUtil.ConfirmListener callback = new WithdrawSmsCallback(this);

    /**
     * 更新手续费文本
     */
    void updateFeeText(String money) {
        // Empty input shows a zero fee; text that parseDouble rejects, such as ".", also lands in
        // the catch and shows zero.
        if (!TextUtils.isEmpty(money)) {
            try {
                double moneyDouble = Double.parseDouble(money);
                // VIPs pay 0.1% capped at 200, everyone else pays 0.3% with no cap. For example,
                // 10000 gives a fee of 10 for a VIP and 30 otherwise, and 300000 gives a VIP 200
                // instead of 300.
                double result = moneyDouble * 0.001;
                if (UiUtil.isVIP()) {
                    result = result > 200.0 ? 200.0 : result;
                } else {
                    result = 0.003 * moneyDouble;
                }
                // The coupon amount is subtracted and the result floored at zero: a fee of 30 with
                // a 5 coupon shows 25, and with a 50 coupon shows 0. Before the first 107 load
                // drawCoupon is null, so this line throws and the catch shows 0.00.
                commissionText.setText(Html.fromHtml("手续费: <font color='#fd6040'>￥" + MoneyFormatter.formatDecimal(result - drawCoupon.getAmount() >= 0 ? result - drawCoupon.getAmount() : 0) + "</font>"));
            } catch (Exception ex) {
                commissionText.setText("手续费: ￥0.00");
            }
        } else {
            commissionText.setText("手续费: ￥0.00");
        }
    }

    /**
     * 刷新 银行卡 微信  显示样式
     *
     * @param type 1 银行卡  2 微信零钱
     */
    final void refreshWithdrawType(int type) {
        // The Next button is enabled again first, so only bank statuses 2 to 4 leave it disabled.
        this.withdrawType = type;
        nextButton.setEnabled(true);
        nextButton.setBackgroundResource(R.drawable.btn_yellow_selector);

        if (withdrawType == TYPE_BANK) {
            // availableMoney is the ceiling that submitWithdraw checks, so it must follow the
            // chosen destination.
            availableMoney = bankCard.getBankAviMoney();
            // This default text stays for statuses 0 and 2 to 4; only status 1 replaces it with
            // the card name.
            whereText.setText("   银行卡未绑定");
            whereText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wealth_recharge_select_recharge_type_bank_card, 0, R.drawable.ic_wealth_recharge_replace_agree, 0);
            switch (bankCard.getBankStatus()) {
                case 0://未绑卡
                    moneyTipsText.setText(Html.fromHtml("<font color='#fd6040'>需绑定本人持有的银行卡</font>"));
                    // With no card bound, the bind prompt opens on every load and whenever the
                    // bank destination is chosen.
                    showBindCardDialog();
                    break;
                case 1://已绑卡 且审核通过
                    // Shows the bank name and the last four characters of the account number; an
                    // account ending 6789 shows "(6789)".
                    whereText.setText("   " + bankCard.getBankName() + "(" + bankCard.getBankAccountNo().substring(bankCard.getBankAccountNo().length() - 4) + ")");
                    moneyTipsText.setText("可提现 " + MoneyFormatter.formatAmount(bankCard.getBankAviMoney()) + " 元");
                    amountEdit.setHint("可提现 " + MoneyFormatter.formatAmount(bankCard.getBankAviMoney()) + " 元");
                    break;
                case 2://审核中(置为不可点击)
                case 3://审核拒绝(置为不可点击)
                case 4://审核拒绝(置为不可点击)
                    // Statuses 2, 3 and 4 all disable Next; status 2 gets its own message, while 3
                    // and 4 share the rejection text.
                    nextButton.setEnabled(false);
                    nextButton.setBackgroundResource(R.drawable.btn_gray_disable);
                    if (bankCard.getBankStatus() == 2) {
                        moneyTipsText.setText(Html.fromHtml("<font color='#fd6040'>银行卡信息正在审核中，暂时无法提现</font>"));
                    } else {
                        moneyTipsText.setText(Html.fromHtml("<font color='#fd6040'>银行卡信息审核未通过。联系客服</font>"));
                    }
                    break;
            }
        } else {
            // WeChat has no status check, so Next stays enabled and only the WeChat balance
            // applies.
            availableMoney = bankCard.getWxAviMoney();
            whereText.setText("   微信零钱");
            whereText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wealth_recharge_select_recharge_type_wechat, 0, R.drawable.ic_wealth_recharge_replace_agree, 0);
            moneyTipsText.setText("可提现 " + MoneyFormatter.formatAmount(bankCard.getWxAviMoney()) + " 元");
        }
        // The fee line is reset without being recomputed from the current input; the next edit
        // recomputes it.
        commissionText.setText("手续费: ￥0.00");
        viewHolder.setText(R.id.tv_tips, bankCard.getAccountDateText());
        // The server's prompt text gets a link-styled suffix; a tap on txtProblem is handled in
        // onClick.
        viewHolder.setSpannedText(R.id.txtProblem, Html.fromHtml(bankCard.getPromptText() + "<font color='#fa7d00'> 更多常见问题</font>"));
    }

    /**
     * 加载界面显示
     */
    private void initViews() {
        // All lookups run under sclMain, so the layout must be set first, as onCreate does.
        viewHolder = new ViewHolder(findViewById(R.id.sclMain), this);
        //选择到哪里
        whereLayout = (RelativeLayout) viewHolder.findView(R.id.rly_to_where);
        arrowImage = (ImageView) viewHolder.findView(R.id.iv_right_down);
        whereText = (TextView) viewHolder.findView(R.id.tv_withdraw_where);
        moneyTipsText = (TextView) viewHolder.findView(R.id.tv_withdraw_money_tips);
        nextButton = (Button) viewHolder.findView(R.id.btnNext);
        //输入提现金额
        amountEdit = (EditText) viewHolder.findView(R.id.edt_withdrawMoney);
        commissionText = (TextView) viewHolder.findView(R.id.tvCommissionRules);

        // Registered before any data loads, so early edits reach updateFeeText while drawCoupon is
        // still null, and its catch handles that.
        amountEdit.addTextChangedListener(this);
        UiUtil.limitDecimalDigits(amountEdit, 2);//最多俩位
        // Next, the right button and the four views registered below all route their clicks to
        // onClick.
        nextButton.setOnClickListener(this);
        getRightButton().setText("提现记录");
        getRightButton().setVisibility(View.VISIBLE);
        getRightButton().setOnClickListener(this);
        viewHolder.findClickable(R.id.txtProblem);
        viewHolder.findClickable(R.id.tvCommissionRules);
        viewHolder.findClickable(R.id.tvSetCoupon);
        viewHolder.findClickable(R.id.tvToVip);
        // The VIP prompt is decided once here and is not re-evaluated later.
        if (!UiUtil.isVIP()) {
            viewHolder.setVisibility(R.id.tvToVip, View.VISIBLE);
        }
    }

    /**
     * 点击下一步 的逻辑处理
     */
    private void submitWithdraw() {
        try {
            // The checks below run in a fixed order, and each failing check shows one message and
            // returns, so only the first problem is reported.
            if (bankCard == null) {//银行卡信息未加载，返回。
                return;
            }
            // Read once here; onResult(171), onPayPwdAndCodeSubmit and onPopupResult reuse this
            // value, so the whole chain uses the amount as it was when Next was tapped.
            withdrawAmount = amountEdit.getText().toString();
            // 未绑定银行卡
            if (withdrawType == TYPE_BANK && bankCard.getBankStatus() == 0) {
                showBindCardDialog();
                return;
            }
            if (TextUtils.isEmpty(withdrawAmount)) {
                MessageUtils.showSnackbar("请输入提取金额");
                return;
            }
            // Double.valueOf throws on malformed text, which lands in the catch at the end. With a
            // minimum of 100, an input of 50 is rejected here.
            if (Double.valueOf(withdrawAmount) < bankCard.getMinWithdrawals()) {
                MessageUtils.showSnackbar("提现金额不能小于" + MoneyFormatter.formatAmountValue(bankCard.getMinWithdrawals()) + MoneyFormatter.formatAmountUnit(bankCard.getMinWithdrawals()));
                return;
            }

            //普通会员验证提现金额
            if (!isVip && Double.valueOf(withdrawAmount) > bankCard.getMemberPrompt()) {
                MessageUtils.showSnackbar("普通会员单笔提现最高" + MoneyFormatter.formatAmountValue(bankCard.getMemberPrompt()) + MoneyFormatter.formatAmountUnit(bankCard.getMemberPrompt()));
                return;
            }

            //超级会员验证提现金额
            if (isVip && Double.valueOf(withdrawAmount) > bankCard.getSuperPrompt()) {
                MessageUtils.showSnackbar("超级会员单笔提现最高" + MoneyFormatter.formatAmountValue(bankCard.getSuperPrompt()) + MoneyFormatter.formatAmountUnit(bankCard.getSuperPrompt()));
                return;
            }

            // 判断提现的总金额
            if (Double.valueOf(withdrawAmount) > availableMoney) {
                MessageUtils.showSnackbar("提现金额不能大于可提现金额");
                return;
            }

            // A bank withdrawal needs the opening-bank name, so the form is started with request
            // code 107. onActivityResult sends the preview directly when the form returns
            // isOpenBankName true.
            if (withdrawType == TYPE_BANK && !bankCard.isOpenBankName()) {
                Intent intent = new Intent(this, MyWithDrawUpOpeningBank.class);
                intent.putExtra("BankName", bankCard.getBankName());
                intent.putExtra("BankAccountNo", bankCard.getBankAccountNo());
                intent.putExtra("bankMobile", bankCard.getBankMobile());
                startActivityForResult(intent, 107);
                return;
            }


            //如果有优惠券 而且没有选中
            if (drawCoupon != null && drawCoupon.getAmount() == 0 && bankCard.getWithdrawTicketList() != null && bankCard.getWithdrawTicketList().size() > 0) {
                showCouponDialog(true);
                return;
            }

            // Both bank and WeChat withdrawal send the preview request from here.
            if (withdrawType == TYPE_BANK || withdrawType == TYPE_WECHAT) {
                // The coupon amount goes as a double string, for example "5.0", together with the
                // coupon id; the reply is handled in onResult as order 171.
                requestHelper.drawMoneyTitle(171, "请求中...", withdrawAmount, drawCoupon.getAmount() + "", drawCoupon.getId());
            }
        } catch (Exception ex) {
            // Any exception here, parse failures included, ends up in the same wrong-amount
            // message.
            ex.printStackTrace();
            MessageUtils.showSnackbar("请输入正确的金额!");
        }
    }

    /**
     * 提示需要绑定银行卡
     */
    private void showBindCardDialog() {
        // The dialog is skipped while finishing, since refreshWithdrawType may call this from a
        // late 107 reply.
        if (!isFinishing()) {
            try {
                DialogUtil.showConfirmDialog(this, "", "使用银行卡提现需要绑定本人持有的银行卡。", "马上绑卡", "取消", new WithdrawBindCallback(this));
            } catch (Exception ex) {
            }
        }
    }

    /**
     * Set from the 171 preview reply and sent with the final drawMoney call, which ties the
     * confirmation to that preview.
     */
    private String applyId;

    /**
     * 请求到的结果
     */
    @Override
    protected void onResult(int order, int state, ResultInfo info) {
        // The base class handles the reply first; a null info is then ignored.
        super.onResult(order, state, info);
        if (info != null) {
            switch (order) {
                case 107:
                    loadCardInfo(info);
                    //加载信息
                    break;
                case 171:
                    applyId = info.getApplyId();
                    // An empty amount string is treated as 0.
                    double amount = TextUtils.isEmpty(info.getAmount()) ? 0 : Double.valueOf(info.getAmount());
                    // The confirm dialog shows the typed amount, coupon amount, server amount, fee
                    // and fee source; confirming goes to callback. The bank type name is resolved
                    // even when WeChat is the destination.
                    DialogUtil.showWithdrawDialog(this, withdrawAmount, drawCoupon.getAmount() + "", amount, info.getAmountFee(), info.getAmountFeeSource(), callback, BankType.getNameById(bankCard.getBankType()), bankCard.getBankAccountNo(), availableMoney, isVip);
                    break;
            }
        }
    }

    /**
     * 输入支付密码
     */
    @Override
    protected void onPayPwdSubmit(int order, int code, String tradePassword) {
        // First step: verify the trade password; order and code are passed on unchanged from the
        // base class.
        requestHelper.requestDrawVerification(order, code, "加载中...", tradePassword);
    }


    /**
     * 提现确认
     */
    @Override
    protected void onPayPwdAndCodeSubmit(int order, int code, String verificationCode, String tradePassword) {
        // The final submit bundles amount, SMS code, password, coupon, withdrawType as "1" or "2",
        // and the applyId from the preview.
        requestHelper.drawMoney(order, code, "提交中...", withdrawAmount, verificationCode, tradePassword, drawCoupon.getAmount() + "", drawCoupon.getId(), withdrawType + "", applyId);
    }

    /**
     * Left empty, so popup errors get no extra handling on this screen.
     */
    @Override
    protected void onPopupError(int order, ResultErrorInfo info, InputPopupWindow popupWindow) {

    }

    /**
     * 提现成功后的提示
     */
    @Override
    protected void onPopupResult(int order, ResultInfo info, InputPopupWindow popupWindow) {
        // Only the sending-stage result finishes the flow; other order values are ignored.
        if (order == MyInputPayPwdAndSendCodeBaseActivity.STATE_SENDING) {
            final DrawMoneyInfo result = (DrawMoneyInfo) info.getResultObj();
            popupWindow.dismiss();
            // The analytics event gets the amount cut to an int, so "150.75" is logged as 150.
            MobclickAgent.onEventValue(this, "DrawCashAmount", new HashMap<String, String>(), (int) Double.parseDouble(withdrawAmount));
            Intent intent = new Intent(this, MyWithDrawSuccessNewActivity.class);
            intent.putExtra("arg1", result.getDisplayMessage());
            startActivity(intent);
            // Finishing means Back from the success screen does not return to the filled form.
            finish();
        }
    }

    /**
     * Left empty, so SMS code requests get no extra handling on this screen.
     */
    @Override
    protected void requestSmsCode(int order) {

    }


    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Each keystroke recomputes the fee; beforeTextChanged and afterTextChanged do nothing.
        updateFeeText(s.toString());
    }


    @Override
    protected void onReloadData() {
        super.onReloadData();
        // Uses order 107 again, so the reply goes through loadCardInfo like the first load.
        requestHelper.getWithdrawBasicInfo(107, getString(R.string.tips_load_data));
    }

    @Override
    public void refreshData() {
        super.refreshData();
        // Sets identifiers the base class uses for this page.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppWithDraw";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for request 103 sets the started count to 1 and reloads the withdrawal
        // info.
        if (resultCode == RESULT_OK && requestCode == 103) {
            MyApplication.setStartedCount(1);
            requestHelper.getWithdrawBasicInfo(107, getString(R.string.tips_load_data));
        }
        // Returning from the opening-bank form marks the card and sends the preview with the
        // stored amount and coupon, without repeating submitWithdraw's checks.
        if (resultCode == RESULT_OK && requestCode == 107 && data != null && data.getBooleanExtra("isOpenBankName", false)) {
            bankCard.setIsOpenBankName(true);
            requestHelper.drawMoneyTitle(171, "请求中...", withdrawAmount, drawCoupon.getAmount() + "", drawCoupon.getId());
        }
        // The base class is called after this class has handled the result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 点击 选择提现方式弹窗
     */
    private void showWhereDialog() {
        // Without loaded info there is nothing to show in the dialog.
        if (bankCard == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(true);
            // The dialog is shown first, and its content is set at the end of this try.
            dialog.show();
            View whereview = LayoutInflater.from(this).inflate(R.layout.my_withdraw_n_to_where, null);

            //选中样式
            if (withdrawType == TYPE_BANK) {
                whereview.findViewById(R.id.iv_withdraw_yhk).setVisibility(View.VISIBLE);
            } else {
                whereview.findViewById(R.id.iv_withdraw_wx).setVisibility(View.VISIBLE);
            }

            //微信
            ((TextView) whereview.findViewById(R.id.tv_withdraw_money_tips_wx)).setText("可提现 " + MoneyFormatter.formatAmount(bankCard.getWxAviMoney()) + " 元");
            // The WeChat row is clickable whatever its balance.
            whereview.findViewById(R.id.rly_to_where_wx).setOnClickListener(new WithdrawConfirmClickListener(this, dialog));
            //银行卡
            TextView tv_yhk_where = (TextView) whereview.findViewById(R.id.tv_withdraw_where_yhk);
            TextView tv_yhk_money_tips = (TextView) whereview.findViewById(R.id.tv_withdraw_money_tips_yhk);
            switch (bankCard.getBankStatus()) {
                case 0://未绑卡
                    tv_yhk_where.setText("   银行卡未绑定");
                    tv_yhk_money_tips.setText(Html.fromHtml("<font color='#fd6040'>需绑定本人持有的银行卡</font>"));
                    break;
                case 1://已绑卡 且审核通过
                    tv_yhk_where.setText("   " + bankCard.getBankName() + "(" + bankCard.getBankAccountNo().substring(bankCard.getBankAccountNo().length() - 4) + ")");
                    tv_yhk_money_tips.setText("可提现 " + MoneyFormatter.formatAmount(bankCard.getBankAviMoney()) + " 元");
                    break;
                case 2://审核中(置为不可点击)
                case 3://审核拒绝(置为不可点击)
                case 4://审核拒绝(置为不可点击)
                    tv_yhk_where.setText("   银行卡未绑定");
                    if (bankCard.getBankStatus() == 2) {
                        tv_yhk_money_tips.setText(Html.fromHtml("<font color='#fd6040'>银行卡信息正在审核中，暂时无法提现</font>"));
                    } else {
                        tv_yhk_money_tips.setText(Html.fromHtml("<font color='#fd6040'>银行卡信息审核未通过。联系客服</font>"));
                    }

                    break;
            }

            // The dialog is passed to the listener together with the activity.
            whereview.findViewById(R.id.rly_to_where_yhk).setOnClickListener(new WithdrawNewClickListener(this, dialog));
            dialog.setContentView(whereview);
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first.
        super.onClick(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btnRight:
                intent = new Intent(this, MyWithDrawRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.btnNext:
                submitWithdraw();
                break;
            case R.id.txtProblem:
                intent = new Intent(getApplicationContext(), PublicWebViewActivity.class);
                intent.putExtra("title", "提现常见问题");
                intent.putExtra("url", "https://m.lending-platform.example/Member/withdrawal/withdrawal_question.aspx?type=mobileapp");
                startActivity(intent);
                break;
            case R.id.tvSetCoupon:
                // With tickets, the coupon dialog opens. Without them, the row turns grey, shows a
                // message and loses its click listener, so later taps do nothing until the
                // activity is recreated.
                if (bankCard != null && bankCard.getWithdrawTicketList() != null && bankCard.getWithdrawTicketList().size() > 0) {
                    showCouponDialog(false);
                } else {
                    viewHolder.setText(R.id.tvSetCoupon, "没有可用提现券");
                    MessageUtils.showSnackbar("没有可用提现券");
                    ((TextView) viewHolder.findView(R.id.tvSetCoupon)).setTextColor(getResources().getColor(R.color.remark_tips));
                    Drawable drawable = getResources().getDrawable(R.drawable.my_wealth_recharge_default);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    ((TextView) viewHolder.findView(R.id.tvSetCoupon)).setCompoundDrawables(null, null, drawable, null);
                    viewHolder.findView(R.id.tvSetCoupon).setOnClickListener(null);
                }
                break;
            case R.id.tvCommissionRules:
                DialogUtil.showCommissionRulesDialog(this);
                break;
            case R.id.tvToVip:
                DialogUtil.showHowToVipDialog(this);
                break;
            case R.id.rly_to_where:
                showWhereDialog();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_withdraw_n);
        setTitleText("提现");
        initViews();

        // isVip is captured once; submitWithdraw's limits use this value.
        isVip = UiUtil.isVIP();
        ActivityStack.addActivity(this);
        // Registers 107, the order used for info loading, with the base class.
        setRequestId(107);

        // Replies are delivered through mainHandler and routed to onResult.
        requestHelper = new PaymentApi(this, mainHandler);
        requestHelper.getWithdrawBasicInfo(107, getString(R.string.tips_load_data));
        // Registered for CheckEvent here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.gc();
    }

    /**
     * 收到事件后重新加载提现信息
     */
    public void onEventMainThread(CheckEvent event) {
        // Uses EventBus's onEventMainThread naming, so the reload is sent from the main thread.
        requestHelper.getWithdrawBasicInfo(107, getString(R.string.tips_load_data));
    }

}
