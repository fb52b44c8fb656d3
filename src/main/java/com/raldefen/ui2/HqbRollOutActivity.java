/*
 * Handles withdrawing money from the current-deposit account. onCreate wires the views, creates an
 * HqbApi and a PaymentApi client, and requests roll-out info as action 107. handleRollOutInfo
 * stores that info in rollOutInfo for the amount hint, the arrival date and the method dialog. The
 * withdrawal-coupon list comes back as action 165 and opens a popup whose choice sets
 * lastDeductFee, which updatePoundage subtracts from the fee. Submitting checks the amount against
 * rollOutType, then either opens the pay-password popup or sends action 147 at once; a successful
 * 147 opens the schedule screen and finishes.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.Hqb_RollOut;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HqbApi;
import com.raldefen.request.PaymentApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;

/**
 * 活期宝 转出
 */
public class HqbRollOutActivity extends BaseActivity implements View.OnClickListener{
    private HqbApi requestClient;
    private PaymentApi activityRequestClient;
    ViewHolder viewFinder;
    RelativeLayout feeLayout;
    EditText amountInput;
    EditText payPwdInput;
    TextView accountDateView;
    TextView toChangeView;
    TextView tipView;
    private TextView poundageView;
    TextView checkDrawalView;
    /**
     * Null until action 107 succeeds; onClick checks it before the full-amount and method actions
     * use it.
     */
    Hqb_RollOut rollOutInfo;
    private InputPopupWindow payPwdDialog;
    InputPopupWindow bankCardPopup;
    int rollOutType = 1; //转账类型 票款 1  银行卡 2
    /**
     * Kept as a string but parsed with Double.parseDouble in updatePoundage and sent on submit; it must
     * always hold a number.
     */
    String lastDeductFee = "0"; //提现券抵扣手续费

    /**
     * 获取页面根视图
     */
    View findContentView(Activity activity) {
        // The first child of the content frame is the root of the layout passed to setContentView;
        // showPayPwdDialog animates that root.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * 解析数据到控件上
     */
    private void handleRollOutInfo(ResultInfo result) {
        try {
            // Only return code 1 is applied. Any other reply, or any exception while reading it,
            // leaves the views and rollOutInfo as they were.
            if (result != null && result.getReturnCode() == 1) {
                rollOutInfo = (Hqb_RollOut) result.getResultObj();
                amountInput.setHint("持有金额 " + MoneyFormatter.format(rollOutInfo.getCoinsAmount()) + " 元");
                accountDateView.setText(Html.fromHtml("预计 <font color='#fd6040'>"
                        + rollOutInfo.getExpectDate() + "</font> 前到账"));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 提现券信息
     */
    private void handleCheckDrawalInfo(ResultInfo result) {
        try {
            // Replies that arrive once finishing has begun are ignored, so no popup is opened for
            // a closing screen.
            if (isFinishing() || result == null || result.getReturnCode() != 1)
                return;

            /*解析数据*/
            BankCard obj = ((BankCard) result.getResultObj());
            // An empty or missing coupon list only shows a snackbar; no popup is created.
            if (obj.getList() == null || obj.getList().size() == 0) {
                MessageUtils.showSnackbar("没有可用提现券");
                return;
            }

            // This activity is passed as the popup's click listener, so the popup's tvNotUser and
            // tvCancel taps arrive in onClick.
            bankCardPopup = new InputPopupWindow(this,
                    R.layout.hqb_show_wdbasicinfo, this, new CouponListViewBinder(this, obj));
            bankCardPopup.setAnimationStyle(R.style.hqb_popwin_anim_style);
            bankCardPopup.showAt(findViewById(R.id.llyMain));
        } catch (Exception e) {
        }
    }

    private void initViews() {
        viewFinder = new ViewHolder(findViewById(R.id.llyMain), this);
        feeLayout = (RelativeLayout) viewFinder.findView(R.id.rlyFee);
        amountInput = (EditText) viewFinder.findView(R.id.etMoneyInput);
        poundageView = (TextView) viewFinder.findView(R.id.tvPoundage);
        checkDrawalView = (TextView) viewFinder.findView(R.id.tvcheckDrawalRoll);
        viewFinder.findClickable(R.id.tvPoundage);
        //点击使用提现券
        viewFinder.findClickable(R.id.tvcheckDrawalRoll);
        //删除
        viewFinder.findClickable(R.id.ivdropdown_delete);
        //全部转出
        viewFinder.findClickable(R.id.tvMoneyAllRollOut);
        //转出方式
        accountDateView = (TextView) viewFinder.findView(R.id.tvAccontDate);
        viewFinder.findClickable(R.id.rlyRollOutWay);
        //切换转出方式
        toChangeView = (TextView) viewFinder.findView(R.id.tvToRollOutChange);
        viewFinder.findClickable(R.id.btRollOut);
        poundageView.setText(Html.fromHtml("手续费: <font color='#fd6040'>" +
                "0" + "</font> 元 "));
        amountInput.addTextChangedListener(new HqbRollOutTextWatcher(this));
    }


    /**
     * 初始化手续费
     */
    final void updatePoundage() {
        try {
            String money = amountInput.getText().toString();
            // An empty field counts as 0. Text that does not parse throws, and the catch leaves
            // the fee text unchanged.
            double amount = Double.parseDouble(TextUtils.isEmpty(money)?"0":money);
            // The standard rate is 0.003 of the amount, less the coupon deduction: 1000 gives
            // about 3, and with a deduction of 1 about 2. 0.003f is a float literal, so the
            // product is close to, but not exactly, these values.
            double deductValue = 0.003f * amount - Double.parseDouble(lastDeductFee);
            if (UiUtil.isVIP()) {
                // The VIP rate is 0.001, capped at 200, before the deduction: 300000 gives 300,
                // which is capped to 200.
                double fee = 0.001f * amount;
                if(fee > 200.0){
                    fee = 200.0;
                }

                deductValue = fee - Double.parseDouble(lastDeductFee);
            }

            // A deduction larger than the fee clamps to 0; a fee of 3 with a deduction of 5 shows
            // 0.
            if(deductValue < 0){
                deductValue = 0;
            }

            String fee = MoneyFormatter.format(deductValue);
            poundageView.setText(Html.fromHtml("手续费: <font color='#fd6040'>" + fee + "</font> 元 "));
        } catch (Exception e) {
        }
    }

    /**
     * 费率提示
     */
    private void showPoundageRule() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(true);
            // show() comes before setContentView because AlertDialog installs its own layout when
            // first shown, which would replace a view set earlier.
            dialog.show();
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.hqb_rollout_poundagerule, null);
            dialog.setContentView(view);
        } catch (Exception e) {
        }
    }
    private void showChangeRollOutDialog() {
        try {
            AlertDialog dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(true);
            // Same show-then-setContentView order as in showPoundageRule.
            dialog.show();
            View view = LayoutInflater.from(this)
                    .inflate(R.layout.hqb_show_change_rollout_dialog, null);

            dialog.setContentView(view);
            ViewHolder viewFinder = new ViewHolder(view);
            //关闭dialog
            viewFinder.findView(R.id.ivClose_dialog)
                    .setOnClickListener(new HqbRollOutDismissListener(this, dialog));
            // An empty bank account hides the card option, leaving only available funds.
            // rollOutInfo is non-null here because onClick checks it before calling.
            if (TextUtils.isEmpty(rollOutInfo.getBankAccount())) {
                viewFinder.findView(R.id.rlyCardItem).setVisibility(View.GONE);
            }
            //预计到账时间
            ((TextView) viewFinder.findView(R.id.tvAccontDate_dialog)).setText(Html.fromHtml("预计 <font color='#fd6040'>"
                    + rollOutInfo.getExpectDate() + "</font> 前到账"));
            //票款
            viewFinder.setText(R.id.tvAvailAmount_dialog, "\uffe5 " + MoneyFormatter.format(rollOutInfo.getAvailAmount()));
            //银行卡名字
            viewFinder.setText(R.id.tvCardName_dialog, rollOutInfo.getBankAccountName());
            //银行卡号
            viewFinder.setText(R.id.tvrlyCardNUM_dialog, rollOutInfo.getBankAccount());

            View availableFundsItem = viewFinder.findView(R.id.rlyAvailAmountItem);
            availableFundsItem.setOnClickListener(new RollOutAvailableFundsClickListener(this, dialog));
            View bankAccountItem = viewFinder.findView(R.id.rlyCardItem);
            bankAccountItem.setOnClickListener(new RollOutBankAccountClickListener(this, dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * 显示付款密码窗口
     */
    private void showPayPwdDialog() {
        // A new popup is built on every call and replaces payPwdDialog. The root content plays
        // unzoom_in before the popup appears, and UnzoomAnimationBinder is set as its close
        // listener.
        payPwdDialog = new InputPopupWindow(this, R.layout.hqb_turnto_inputpassword,
                this, new PayPwdViewBinder(this));
        payPwdDialog.setCloseListener(new UnzoomAnimationBinder(this));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.unzoom_in);
        findContentView(this).startAnimation(anim);
        payPwdDialog.showAt(findViewById(R.id.llyMain));
    }

    @Override
    protected void onRequestState(int action, int state) {

    }

    @Override
    protected void onResult(int action, int page, ResultInfo result) {
        switch (action) {
            case 107:
                handleRollOutInfo(result);
                break;
            case 165:
                handleCheckDrawalInfo(result);
                break;
            case 147:
                // On success, the schedule screen gets the fund detail id with FundType 2, the
                // password popup is dismissed if still showing, and this screen finishes. A failed
                // reply changes nothing.
                if (result != null && result.getReturnCode() == 1) {
                    String fundDetailId = result.getFundDetailId();
                    startActivity(new Intent(this, HqbScheduleActivity.class).
                            putExtra("FundDetailId", fundDetailId).
                            putExtra("FundType", 2));
                    if (payPwdDialog != null && payPwdDialog.isShowing())
                        payPwdDialog.dismiss();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(int action, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Reloading repeats the same action-107 request that onCreate sends.
        requestClient.getHqbRollOut(107, "加载中...");
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                if (payPwdDialog != null)
                    payPwdDialog.dismiss();
                break;
            case R.id.tvMoneyAllRollOut:
                if (rollOutInfo != null) {
                    // Fills in the full holding without its fractional part: "1234.56" becomes
                    // "1234", and a value with no dot is kept as is.
                    String amount = MoneyFormatter.formatPlain(rollOutInfo.getCoinsAmount());
                    int index = amount.lastIndexOf(".");
                    if (index != -1) {
                        amount = amount.substring(0, index);
                    }
                    amountInput.setText(amount);
                    // The cursor moves to the end, and the all-amount button is swapped for the
                    // clear icon.
                    amountInput.setSelection(amountInput.getText().toString().length());
                    viewFinder.setVisibility(R.id.tvMoneyAllRollOut, View.GONE);
                    viewFinder.setVisibility(R.id.ivdropdown_delete, View.VISIBLE);
                }
                break;
            case R.id.ivdropdown_delete:
                amountInput.setText("");
                break;
            case R.id.rlyRollOutWay:
                // The method dialog needs roll-out info with a non-null bank account. An empty
                // string still passes, and the dialog then hides the card row.
                if (rollOutInfo != null && rollOutInfo.getBankAccount() != null) {
                    showChangeRollOutDialog();
                }
                break;
            case R.id.tvPoundage:
                showPoundageRule();
                break;
            case R.id.tvcheckDrawalRoll:
                // Requests the coupon list; handleCheckDrawalInfo opens the popup when the reply
                // arrives.
                activityRequestClient.getWithdrawBasicInfo(165, "加载中...");
                break;
            case R.id.btRollOut:
                try {
                    double money = 0;
                    // Minimums depend on the method: type 1 needs at least 1 and type 2 at least
                    // 100, so 50 is rejected for a bank card. An empty or non-numeric amount
                    // throws in parseDouble and lands in the catch, which shows the same prompt.
                    if (rollOutType == 1) {
                        money = Double.parseDouble(amountInput.getText().toString());
                        if (money < 1) {
                            MessageUtils.showSnackbar("请输入转出金额!");
                            return;
                        }
                    } else if (rollOutType == 2) {
                        money = Double.parseDouble(amountInput.getText().toString());
                        if (money < 100) {
                            MessageUtils.showSnackbar("转出到银行卡,转出金额不能小于100!");
                            return;
                        }
                    }

                    // With the payPswSwitch preference on, submission waits for the password popup
                    // and btTurn_to_ADD; otherwise it is sent now with an empty password.
                    if (PreferenceHelper.getInstance().getBoolean("payPswSwitch")) {
                        showPayPwdDialog();
                    } else {
                        // Type 1 always sends a zero deduction, so a chosen coupon only applies to
                        // bank-card withdrawals.
                        if (rollOutType == 1)
                            lastDeductFee = "0";

                        requestClient.submitRollOut(147, "提交中...",
                                amountInput.getText().toString(),
                                rollOutType,
                                lastDeductFee,
                                "");
                    }
                } catch (Exception e) {
                    MessageUtils.showSnackbar("请输入转出金额!");
                }
                break;
            case R.id.tvNotUser:
                if (bankCardPopup != null) {
                    checkDrawalView.setText(" 使用提现券");
                    // Dropping the coupon resets the deduction and recomputes the displayed fee
                    // before the popup closes.
                    lastDeductFee = "0";
                    updatePoundage();
                    bankCardPopup.dismiss();
                }
                break;
            case R.id.tvCancel:
                if (bankCardPopup != null) {
                    bankCardPopup.dismiss();
                }
                break;
            case R.id.ivPayPwd_delete:
                payPwdInput.setText("");
                break;
            case R.id.tvPayPwdForget:
                startActivity(new Intent(this, MySafeForgetTradeActivity.class));
                break;
            case R.id.btTurn_to_ADD:
                // An empty password is rejected before anything is sent; the amount goes out as
                // typed.
                if (TextUtils.isEmpty(payPwdInput.getText().toString())) {
                    MessageUtils.showSnackbar("请输入交易密码!");
                    return;
                }

                // Same rule as the direct path: type 1 sends a zero deduction.
                if (rollOutType == 1)
                    lastDeductFee = "0";

                requestClient.submitRollOut(147, "提交中...",
                        amountInput.getText().toString(),
                        rollOutType,
                        lastDeductFee,
                        payPwdInput.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitleText("转出");
        setContentView(R.layout.hqb_roll_out_layout);
        setRequestId(107);
        initViews();
        // Both clients are created after initViews and before the action-107 request that needs
        // requestClient; the click handlers use both.
        requestClient = new HqbApi(this, mainHandler);
        activityRequestClient = new PaymentApi(this, mainHandler);
        requestClient.getHqbRollOut(107, "加载中...");
    }
}
