/*
 * Confirms a completed bank-card replacement and shows the card as "(bank name last-four)" from
 * the "bank" extra. The confirm button and the back key both set RESULT_OK and finish. Every way
 * of leaving through these controls reports success to the caller, which then closes itself as
 * well. The left title image is hidden, so the title bar offers no other exit.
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

@Deprecated
public class MyTopUpReplaceBankCardSuccessActivity extends BaseActivity
        implements View.OnClickListener {
    private MyTopUpReplaceBankCardSuccessActivity activityInstance;

    private void initViews() {
        final ViewHolder findNeed = new ViewHolder(
                findViewById(R.id.layLMain), this);
        findNeed.findClickable(R.id.btnConfirm);
        final Object b = (Object) getIntent().getSerializableExtra("bank");
        // Null when the "bank" extra is absent; the card label is then left unset.
        final BankCard bank = (null == b) ? null : (BankCard) b;
        if (bank != null) {
            final String cardNo = bank.getBankAccountNo();
            if (!TextUtils.isEmpty(cardNo)) {
                // Takes the last four characters. A card number ending in "1234" of bank type T is
                // shown as "(" + name of T + " 1234)".
                final String lastNo = cardNo.substring(cardNo.length() - 4, cardNo.length());
                findNeed.setText(R.id.txtCarkNo, "("
                        + BankType.getNameById(bank.getBankType()) + " " + lastNo
                        + ")");
            }
        }
    }

    @Override
    protected void onRequestState(final int requestCode, final int state) {

    }

    @Override
    protected void onResult(final int requestCode, final int state,
                            final ResultInfo result) {

    }

    @Override
    protected void onError(final int requestCode,
                           final ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btnConfirm:
                // RESULT_OK is what makes the calling screen finish as well.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_top_up_replace_bank_card_success);
        setTitleResId(R.string.title_replace_card);
        this.activityInstance = this;
        hideLeftImage();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.activityInstance = null;
        System.gc();
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        // Back is consumed and reports RESULT_OK, just like the confirm button. Any other key
        // returns false without calling super, so it is not consumed here.
        boolean isHidden = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            isHidden = true;
            setResult(RESULT_OK);
            finish();
        }
        return isHidden;
    }
}
