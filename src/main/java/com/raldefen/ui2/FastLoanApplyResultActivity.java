package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

/**
 * 快速借款-申请结果：申请已提交；完成或返回都回到快速借款页，申请表不再留在栈中。
 */
public class FastLoanApplyResultActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onRequestState(int id, int state) {
    }

    @Override
    protected void onResult(int id, int state, ResultInfo result) {
    }

    @Override
    protected void onError(int id, ResultErrorInfo error) {
    }

    @Override
    protected void onLeftClick() {
        backToFastLoan();
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    private void backToFastLoan() {
        startActivity(new Intent(this, FastLoanActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnFastLoanResultDone) {
            backToFastLoan();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backToFastLoan();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_loan_apply_result);
        setTitleText("申请结果");
        new ViewHolder(findViewById(R.id.layFastLoanResult), this).findClickable(R.id.btnFastLoanResultDone);
    }
}
