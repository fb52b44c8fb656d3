/*
 * Collects an amount and a year count, checks them, and opens FindCpiCalResultActivity with the
 * amount as a string extra "amount" and the year as an int extra "year". No request is made here,
 * and the result screen does the calculation. The checks run in order: empty amount, non-decimal
 * amount, then a year of zero, and only the first failure is reported.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;

public class FindCpiCalActivity extends BaseActivity implements View.OnClickListener {

    private SeekBar yearSeekBar;
    TextView yearView;
    private EditText amountEdit;
    private Button calcButton;

    @Override
    protected void onResult(int id, int state, ResultInfo rs) {
    }

    @Override
    protected void onError(int arg0, ResultErrorInfo rs) {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onLeftClick() {

    }

    private void initViews() {
        yearSeekBar = (SeekBar) findViewById(R.id.sbYear);
        yearView = (TextView) findViewById(R.id.tv_year);
        amountEdit = (EditText) findViewById(R.id.edt_amount);
        calcButton = (Button) findViewById(R.id.btnBeginCal);
        calcButton.setOnClickListener(this);
        // The seek bar listener receives this activity, so it can update the year label as the
        // slider moves.
        yearSeekBar.setOnSeekBarChangeListener(new CpiYearSeekBarListener(this));
        // Starts the slider at 1, so a user who never moves it still passes the year check in
        // onClick.
        yearSeekBar.setProgress(1);
    }

    @Override
    protected void onRequestState(int id, int state) {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBeginCal:
                String amount = amountEdit.getText().toString();
                // The slider position is taken directly as the year count.
                int year = yearSeekBar.getProgress();
                // The amount must be a plain number, such as "12" or "12.5", and is passed on as
                // text.
                if (TextUtils.isEmpty(amount)) {
                    MessageUtils.showSnackbar("请输入金额");
                } else if (!PhoneValidator.isDecimal(amount)) {
                    MessageUtils.showSnackbar("请输入正确的金额");
                } else if (year == 0) {
                    MessageUtils.showSnackbar("请滑动年份");
                } else {
                    // The amount stays text, so the result screen must parse it. The year is
                    // passed as an int.
                    startActivity(new Intent(FindCpiCalActivity.this, FindCpiCalResultActivity.class).putExtra("amount", amount).putExtra("year", year));
                }

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_value_cal);
        setTitleResId(R.string.text_value_cal);
        // Runs after setContentView, because it looks up views in that layout.
        initViews();
    }
}
