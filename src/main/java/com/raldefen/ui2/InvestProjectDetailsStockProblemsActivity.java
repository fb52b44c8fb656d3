/*
 * Shows a fixed FAQ text about stock margin loans, built from an HTML string. It sends no
 * requests, so the request callbacks are empty.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

/**
 * 股票投资常见问题
 */
@Deprecated
public class InvestProjectDetailsStockProblemsActivity extends BaseActivity {

    private InvestProjectDetailsStockProblemsActivity activity;

    @Override
    protected void onRequestState(int type, int state) {

    }

    @Override
    protected void onResult(int type, int rspType, ResultInfo result) {

    }

    private void showProblemsText() {
        TextView textView = (TextView) findViewById(R.id.tvProblems);
        // Html.fromHtml turns each br tag into a line break. The text defines the warning line as
        // the loan amount plus 50% of the risk deposit and the liquidation line as the loan amount
        // plus 30%. For example, a 100000 loan with a 20000 deposit gives lines of 110000 and
        // 106000.
        textView.setText(Html.fromHtml("（1）标的借款人申请配资时已经交纳一笔“风险保证金”，在通过示例平台审核并且满标后，保证金和配资借款将转入平台分配的股票账户中，借款人对该账户只能操盘无法自行提现。<br>（2）标的借款人操盘期间，示例平台实时监管该账户，一旦账户资金低于警戒线即温馨提示标的借款人补仓，一旦账户资金低于平仓线则系统自动平仓。<br>警戒线：账户总额=配资金额+风险保证金x50%<br>平仓线：账户总额=配资金额+风险保证金x30%"));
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
        pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.invest_project_details_stock_problems);
        setTitleText("常见问题");
        activity = this;
        showProblemsText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activity = null;
        System.gc();
    }

}
