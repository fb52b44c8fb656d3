/*
 * Takes an amount to transfer in, optionally asks for a trade password, and submits it. onCreate
 * reads the ProjectId extra, sets up the views and requests balance info under tag 107.
 * showTransferredInfo then shows the available funds, the expected earnings date and the held
 * amount. The turn button checks the amount and either opens the password popup, when the
 * payPswSwitch preference is on, or submits straight away under tag 147. A successful 147 response
 * opens HqbScheduleActivity for the new record as a transfer in and closes this screen.
 */
package com.raldefen.ui2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.HqbTransferred;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.InputPopupWindow;

public class HqbTurnToActivity extends BaseActivity implements
        android.view.View.OnClickListener {

    private HqbApi requestPresenter;
    private EditText amountInput;
    private TextView holdMoneyView;
    private TextView profitDateView;
    private TextView availableMoneyView;
    private CheckBox protocolCheck;

    private HqbTransferred transferredInfo;
    private InputPopupWindow passwordDialog;
    /**
     * Read by the password-clear and confirm cases in onClick; nothing in this class assigns it,
     * so it must be set before those clicks arrive.
     */
    EditText payPasswordInput;
    TextView protocolView;
    ViewHolder viewHelper;
    private String projectId;

    /**
     * Returns the first child of the android.R.id.content frame, which is the root of the layout
     * passed to setContentView; the page animates this view behind the password popup.
     */
    View getContentRoot(Activity ctx) {
        return ((ViewGroup) ctx.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * Binds only a result whose return code is 1. The hint and the label both show aviMoney. When
     * the held amount is below 100, for example 50, tvHoldMoney keeps its laid-out text and
     * becomes clickable so onClick can open the hold-money dialog. At 100 or more, the label shows
     * the amount and loses its compound drawables.
     */
    private void showTransferredInfo(ResultInfo result) {
        try {
            if (result != null && result.getReturnCode() == 1) {
                transferredInfo = (HqbTransferred) result.getResultObj();
                amountInput.setHint("可用资金 " + MoneyFormatter.formatMoney(transferredInfo.getAviMoney()) + " 元");
                availableMoneyView.setText(Html.fromHtml("可用资金 " + "<font color='#fd6040'>" + MoneyFormatter.formatMoney(transferredInfo.getAviMoney()) + "</font>" + " 元"));
                profitDateView.setText(Html.fromHtml("预计收益到账时间 <font color='#fd6040'>" + transferredInfo.getExpectedReturnTime() + "</font>"));
                if (transferredInfo.getAmount() < 100) {
                    viewHelper.findClickable(R.id.tvHoldMoney);
                } else {
                    holdMoneyView.setText(Html.fromHtml("现持有金额: <font color='#fd6040'>" + MoneyFormatter.formatMoney(transferredInfo.getAmount()) + "</font> 元"));
                    holdMoneyView.setCompoundDrawables(null, null, null, null);
                }
            }
        } catch (Exception ex) {

        }
    }

    private void initViews() {
        viewHelper = new ViewHolder(findViewById(R.id.llyMain), this);
        amountInput = (EditText) viewHelper.findView(R.id.etMoneyInput);
        holdMoneyView = (TextView) viewHelper.findView(R.id.tvHoldMoney);
        profitDateView = (TextView) viewHelper.findView(R.id.tvProfitAccontDate);
        availableMoneyView = (TextView) viewHelper.findView(R.id.tvavailableMoney);
        protocolCheck = (CheckBox) viewHelper.findView(R.id.cbProtocol);

        viewHelper.findClickable(R.id.tvProtocol);
        viewHelper.findClickable(R.id.btTurn_to);
        viewHelper.findClickable(R.id.tvMoneyAllTurnto);
        viewHelper.findClickable(R.id.ivdropdown_delete);

        amountInput.addTextChangedListener(new TurnToAmountWatcher(this));
        protocolCheck.setOnCheckedChangeListener(new TurnToCheckedChangeListener(this));
    }

    /**
     * 弹出交易密码输入框
     */
    private void showPasswordDialog() {
        // The popup uses the password layout, takes this activity as its click listener, and binds
        // its views through TurnToPayPwdViewBinder.
        passwordDialog = new InputPopupWindow(HqbTurnToActivity.this, R.layout.hqb_turnto_inputpassword,
                this, new TurnToPayPwdViewBinder(this));
        // The dismiss handler is attached before the popup is shown, at the same time as the page
        // behind it plays the unzoom_in animation.
        passwordDialog.setOnDismiss(new TurnToUnzoomAnimationBinder(this));
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.unzoom_in);
        getContentRoot(this).startAnimation(anim);
        passwordDialog.showAt(findViewById(R.id.llyMain));
    }

    @Override
    protected void onRequestState(int state, int requestType) {

    }

    @Override
    protected void onResult(int tag, int requestType, ResultInfo result) {
        switch (tag) {
            case 107:
                showTransferredInfo(result);
                break;
            case 147:
                // Success only. The new record's id is passed with FundType 1 because this screen
                // only handles transfers in. Any popup still showing is dismissed before finish.
                if (result != null && result.getReturnCode() == 1) {
                    String fundDetailId = result.getFundDetailId();
                    startActivity(new Intent(HqbTurnToActivity.this, HqbScheduleActivity.class)
                            .putExtra("FundDetailId", fundDetailId)
                            .putExtra("FundType", 1));
                    if (passwordDialog != null && passwordDialog.isShowing()) {
                        passwordDialog.dismiss();
                    }
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        requestPresenter.getHqbTransferred(107, "加载中...");
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgLeft:
                if (passwordDialog != null) {
                    passwordDialog.dismiss();
                }
                break;
            case R.id.ivdropdown_delete:
                amountInput.setText("");
                break;
            case R.id.tvMoneyAllTurnto:
                // Fills the field with the available funds cut at the last dot, so a formatted
                // "1234.56" becomes "1234". The cursor moves to the end, and the fill-all button
                // is swapped for the clear button.
                if (transferredInfo != null) {
                    String moneyStr = MoneyFormatter.formatAmount(transferredInfo.getAviMoney());
                    int dotIndex = moneyStr.lastIndexOf(".");
                    if (dotIndex != -1) {
                        moneyStr = moneyStr.substring(0, dotIndex);
                    }

                    amountInput.setText(moneyStr);
                    amountInput.setSelection(amountInput.getText().toString().length());

                    viewHelper.setVisibility(R.id.tvMoneyAllTurnto, View.GONE);
                    viewHelper.setVisibility(R.id.ivdropdown_delete, View.VISIBLE);
                }
                break;
            case R.id.tvHoldMoney:
                // This case is reachable only after showTransferredInfo made tvHoldMoney
                // clickable, so transferredInfo has already been set.
                DialogUtil.showHoldMoneyDialog(this, transferredInfo.getAmount());
                break;
            case R.id.btTurn_to:
                // Empty or unparsable text leaves the amount at 0 and triggers the same prompt as
                // anything below 1; "0.5" is rejected and "1" is accepted. The raw text, not the
                // parsed value, is what gets submitted.
                double amount = 0;
                try {
                    amount = Double.parseDouble(amountInput.getText().toString());
                } catch (Exception ex) {

                }
                if (amount < 1) {
                    MessageUtils.showSnackbar("请输入金额!");
                    return;
                }

                // When payPswSwitch is false or unset, the request is sent immediately with an
                // empty password.
                if (PreferenceHelper.getInstance().getBooleanOrFalse(
                        "payPswSwitch")) {

                    showPasswordDialog();
                } else {

                    requestPresenter.submitShiftTo(147, "提交中...", amountInput.getText().toString(), projectId, "");
                }
                break;
            case R.id.ivPayPwd_delete:
                payPasswordInput.setText("");
                break;
            case R.id.tvPayPwdForget:
                startActivity(new Intent(this, MySafeForgetTradeActivity.class));
                break;
            case R.id.btTurn_to_ADD:
                // An empty password blocks submission; otherwise the amount text and the password
                // go out under the same tag 147.
                if (TextUtils.isEmpty(payPasswordInput.getText().toString())) {
                    MessageUtils.showSnackbar("请输入交易密码!");
                    return;
                }
                requestPresenter.submitShiftTo(147, "提交中...", amountInput.getText().toString(), projectId, payPasswordInput.getText().toString());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The project id is sent with every submitShiftTo request from this screen.
        projectId = getIntent().getStringExtra("ProjectId");
        setTitleText("转入");
        this.setContentView(R.layout.hqb_turn_to_layout);

        setRequestId(107);
        initViews();
        requestPresenter = new HqbApi(HqbTurnToActivity.this, mainHandler);
        // Tag 107 routes the balance response to showTransferredInfo; onReloadData repeats this
        // same request.
        requestPresenter.getHqbTransferred(107, "加载中...");

    }
}
