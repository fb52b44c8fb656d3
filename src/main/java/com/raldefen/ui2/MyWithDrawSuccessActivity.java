/*
 * Shows the confirmation after a withdrawal request. It builds the amount message and a card label
 * from the launching intent's extras, and it closes with RESULT_OK when the user presses back or
 * the confirm button. The network callbacks from the base class are left empty, so the screen only
 * reads its intent.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BankCard;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.BankType;
import com.raldefen.util.MoneyFormatter;

import java.io.Serializable;

/**
 * 提现成功的页面
 *
 */
public class MyWithDrawSuccessActivity extends BaseActivity implements
        View.OnClickListener {

    /**
     * Set to this in onCreate and cleared in onDestroy; no other member of the class reads it.
     */
    private MyWithDrawSuccessActivity activity;

    @Override
    protected void onRequestState(int requestCode, int stateCode) {

    }

    @Override
    protected void onResult(int requestCode, int stateCode, ResultInfo resultInfo) {

    }

    @Override
    protected void onError(int arg0, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {
        // Only the result is set here; this method itself does not call finish.
        setResult(RESULT_OK);
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    private void initViews() {
        ViewHolder binder = new ViewHolder(findViewById(R.id.layLMain), this);
        binder.findClickable(R.id.btnConfirm);

        // The amount comes from the double extra "arg1" and falls back to 0 when the extra is
        // absent; MoneyFormatter turns it into the text between the two fixed phrases.
        String str = "已提交提现申请!\n提现"
                + MoneyFormatter.format(getIntent().getDoubleExtra("arg1", 0.00d))
                + "元到您的银行卡中";
        binder.setText(R.id.tvWithCash, str);

        Serializable se = getIntent().getSerializableExtra("bank");
        // A missing extra yields null; any value that is present is cast to BankCard.
        BankCard bankCard = (se == null) ? null : (BankCard) se;
        if (bankCard != null) {
            String cardAccount = bankCard.getBankAccountNo();
            String no = "";
            // A null or empty account number leaves txtCarkNo showing its layout text.
            if (!TextUtils.isEmpty(cardAccount)) {
                // 银行卡号后四位
                no = cardAccount.substring(
                        cardAccount.length() - 4, cardAccount.length());
                // The label joins the bank name, looked up from the card's type id, with the last
                // four characters of the account, e.g. an account ending in 1234 shows as "(<bank
                // name> 1234)".
                str = "(" + BankType.getNameById(bankCard.getBankType()) + " "
                        + no + ")";
                binder.setText(R.id.txtCarkNo, str);
            }
        }
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.my_withdraw_success);
        setTitleText("提现成功");
        activity = this;
        hideLeftImage();
        initViews();// 设置界面
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        System.gc();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and finishes with RESULT_OK, the same result the
        // confirm button gives; every other key returns false without reaching the superclass
        // handler.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                flag = true;// 返回true
                setResult(RESULT_OK);
                finish();
                break;

            default:
                flag = false;
                break;
        }

        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

}
