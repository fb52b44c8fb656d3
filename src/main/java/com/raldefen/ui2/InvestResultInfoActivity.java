/*
 * Shows the outcome of an investment. The success flag comes from "arg1" in onCreate, and
 * showResult sets the image, title, prompt and button labels for that case. On success, a cash
 * red-packet line appears when the "type" extra is 100 and "money" is above zero. onClick closes
 * the page for the confirm button and opens a reward list from the red-packet line. The secondary
 * button opens the investment list after a success; after a failure it selects a tab on
 * MainActivity and calls loadWealth.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;

/**
 * 标的投资结果页面
 */
public class InvestResultInfoActivity extends BaseActivity
        implements View.OnClickListener {
    /**
     * Set from "arg1" in onCreate before showResult reads it.
     */
    private boolean isSuccess;
    private int resultType;
    private ViewHolder viewHelper;

    private void showResult() {
        // Read here instead of in onCreate; only the value 100 unlocks the red-packet line.
        resultType = getIntent().getIntExtra("type", 0);
        viewHelper = new ViewHolder(findViewById(R.id.sclMain), this);
        // Both buttons are registered with this activity as click listener; the confirm button is
        // kept so the failure branch can relabel it.
        Button btn_confirm = (Button) viewHelper.findClickable(R.id.btnConfirm);
        viewHelper.findClickable(R.id.tv_button);
        if (isSuccess) {
            viewHelper.setImageResource(R.id.iv_result_image,
                    R.drawable.wealth_withdraw_success);
            viewHelper.setText(R.id.tv_title, "投资成功");
            String s = getIntent().getStringExtra("arg2");
            // A missing or empty amount shows as 0.
            if ((s != null) && (!TextUtils.isEmpty(s))) {
                viewHelper.setText(R.id.tv_prompt, "投资金额: " + s + "元");
            } else {
                viewHelper.setText(R.id.tv_prompt, "投资金额: 0元");
            }
            double d = getIntent().getDoubleExtra("money", 0.0);
            // For example, type 100 with money 5.0 shows a 5.0 yuan reward line. Money of 0, or
            // any type other than 100, leaves tv_money as the layout set it.
            if ((resultType == 100) && (d > 0.0D)) {
                // setText returns the TextView, which is used here to show the line and make it
                // clickable, since findClickable never registered it.
                TextView textView = viewHelper.setText(R.id.tv_money, "获得" + d + "元现金红包奖励");
                textView.setVisibility(View.VISIBLE);
                textView.setOnClickListener(this);
            }
        } else {
            viewHelper.setImageResource(R.id.iv_result_image, R.drawable.wealth_recharge_fail);
            viewHelper.setText(R.id.tv_title, "抱歉！投资失败");
            String text = getIntent().getStringExtra("arg2");
            // When no failure text is passed, the prompt keeps its layout text.
            if (!TextUtils.isEmpty(text)) {
                viewHelper.setText(R.id.tv_prompt, text);
            }
            viewHelper.setText(R.id.tv_button, "查看余额");
            // On failure only the labels change; the confirm button still just finishes the page.
            btn_confirm.setText("继续投资");
        }
    }

    @Override
    protected void onRequestState(int type, int state) {
    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {
    }

    @Override
    protected void onError(int type, ResultErrorInfo message) {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    public void refreshData() {
        this.pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm: {
                finish();
                break;
            }
            case R.id.tv_money: {
                Intent intent = new Intent(getApplicationContext(), MyTreasureBoxSortListActivity.class);
                // Passes 1 as "arg1" to the reward list screen.
                intent.putExtra("arg1", 1);
                startActivity(intent);
                break;
            }
            case R.id.tv_button: {
                // The same button leads to different places depending on the result: after a
                // success it opens the investment list, and after a failure it makes static calls
                // on MainActivity to select tab 3 and load wealth data, without finishing this
                // page.
                if (isSuccess) {
                    startActivity(new Intent(getApplication(), MyInvestListNewActivity.class));
                } else {
                    MainActivity.selectTab(3);
                    MainActivity.loadWealth();
                }
            }
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_result_info);
        // Must be read before showResult, which branches on it.
        this.isSuccess = getIntent().getBooleanExtra("arg1", false);
        setTitleText("投资结果");

        showResult();
    }
}
