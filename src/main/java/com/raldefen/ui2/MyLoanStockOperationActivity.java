/*
 * Shows the trading information for a stock loan, using amounts that MyLoanStockDetailActivity
 * passes as intent extras. It also requests the user's stock account with behavior 107 to show its
 * name. The add-margin button is hidden for statuses 6 and 7, and again when the returned account
 * is not open. The button opens the add-margin screen with the same extras, and a result code of
 * 101 replaces the shown total with the returned amount. The two download buttons open fixed
 * download addresses through ACTION_VIEW.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.StockAccount;
import com.raldefen.request.UserApi;
import com.raldefen.util.MoneyFormatter;

/**
 * 操盘信息
 *
 * @deprecated
 */
@Deprecated
@SuppressWarnings("deprecation")
public class MyLoanStockOperationActivity extends BaseActivity implements View.OnClickListener {
    private Button addMarginButton;

    private Button profitButton;

    private Button downloadButton;

    private Button fprcDownloadButton;

    private TextView totalAmountText;

    private TextView interestIncomeText;

    private TextView eachPaymentText;

    private TextView accountText;

    private UserApi loanRequest;

    /**
     * Extras from the detail screen; the margin screen receives them unchanged.
     */
    private Bundle arguments;

    private double traderAmount = 0.00;

    /**
     * The extras must be read before initViews because initViews reads them straight away and
     * would fail on a null bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_loan_stock_operation);
        arguments = getIntent().getExtras();
        setTitleText("操盘信息");
        initViews();
        setRequestId(107);
        loanRequest = new UserApi(this, mainHandler);
        loanRequest.getStockAccount(107, "加载中……");
    }

    private void initViews() {
        addMarginButton = (Button) findViewById(R.id.btnAddMargin);
        profitButton = (Button) findViewById(R.id.btnProfit);
        downloadButton = (Button) findViewById(R.id.btnDownLoad);
        fprcDownloadButton = (Button) findViewById(R.id.btnFPRCDownLoad);
        addMarginButton.setOnClickListener(this);
        profitButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        fprcDownloadButton.setOnClickListener(this);

        totalAmountText = (TextView) findViewById(R.id.tvTotalAmount);
        interestIncomeText = (TextView) findViewById(R.id.tvInterestIncome);
        eachPaymentText = (TextView) findViewById(R.id.tvEachPayment);
        accountText = (TextView) findViewById(R.id.tvAccount);

        // The total, interest-income and per-payment views show TraderAmount, EarlyWarnAmount and
        // EveningUpAmount respectively; a missing key shows 0.00.
        traderAmount = arguments.getDouble("TraderAmount");
        totalAmountText.setText("￥" + MoneyFormatter.formatAmount(arguments.getDouble("TraderAmount")));
        interestIncomeText.setText("￥" + MoneyFormatter.formatAmount(arguments.getDouble("EarlyWarnAmount")));
        eachPaymentText.setText("￥" + MoneyFormatter.formatAmount(arguments.getDouble("EveningUpAmount")));

        // A missing status defaults to 0, which shows the add-margin button.
        int status = arguments.getInt("status", 0);
        if (status == 6 || status == 7) {
            addMarginButton.setVisibility(View.GONE);
        } else {
            addMarginButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    @Override
    protected void onError(int behavior, ResultErrorInfo error) {
    }

    @Override
    protected void onRequestState(int behavior, int state) {
    }

    @Override
    protected void onResult(int behavior, int status, ResultInfo resultInfo) {
        // 操盘信息
        if (resultInfo != null) {
            StockAccount stockAccount = (StockAccount) resultInfo.getResultObj();
            accountText.setText("股票账户    " + stockAccount.getGPUserName());
            // This only hides the button and never shows it, so a closed account or a completed
            // status (6 or 7) keeps it hidden.
            if (!stockAccount.isIsOpen()) {
                addMarginButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, not request code 100, so any child returning 101 with
        // an "amount" extra replaces the total; a missing amount shows 0.00.
        if (resultCode == 101) {
            totalAmountText.setText("￥" + MoneyFormatter.formatAmount(data.getDoubleExtra("amount", 0.00)));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Request code 100 is passed, but onActivityResult checks only the result code.
            case R.id.btnAddMargin:
                // 追加保证金
                startActivityForResult(new Intent(MyLoanStockOperationActivity.this, MyLoanStockAddMarginActivity.class)
                        .putExtras(arguments), 100);
                break;
            case R.id.btnDownLoad:
                // 交易终端下载
                Intent marketIntent = new Intent();
                marketIntent.setAction(Intent.ACTION_VIEW);
                marketIntent
                        .setData(Uri
                                .parse("http://www.ihoms.com/file/xunlei/downloadxunlei/HOMS_android-Official.apk?fileCode=45&sourceType=4"));
                startActivity(marketIntent);
                break;
            case R.id.btnFPRCDownLoad:
                // 交易终端下载
                Intent fprcMarketIntent = new Intent();
                fprcMarketIntent.setAction(Intent.ACTION_VIEW);
                fprcMarketIntent.setData(Uri.parse("http://fprc.mecrt.cn/fileDownload/common/1003/zmob-fprc.apk"));
                startActivity(fprcMarketIntent);
                break;
        }
    }

    @Override
    public void refreshData() {
        // Only sets the page name for the base class; the account request is sent once, in
        // onCreate.
        pageName = getClass().getSimpleName();
    }

}
