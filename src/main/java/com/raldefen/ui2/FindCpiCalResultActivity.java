/*
 * Shows how a starting amount from the launching intent changes over a number of years under two
 * fixed yearly factors, one shrinking and one growing, and fetches one recommended investment to
 * show below the results. onCreate reads the amount and years, then initViews fills every result
 * text. Each fortune method stores its value in a field that the matching change method reads, so
 * the fortune must be computed first. Every onResume sends request 187, whose reply in onResult
 * fills the recommendation row and keeps the item for the tap that opens its detail screen.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.request.ActivityApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;

/**
 * 货币价值与理财推荐
 *
 */
public class FindCpiCalResultActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout recomLayout;
    private TextView recomRateView;
    private TextView recomDeadlineView;
    /**
     * Null until request 187 returns a result object; while it is null, tapping the recommendation
     * row opens nothing.
     */
    private InvestItem recomItem;
    private ViewHolder viewBinder;
    private ActivityApi requester;
    /**
     * Parsed in onCreate from the "amount" string extra; a missing or non-numeric extra makes
     * Double.parseDouble throw there.
     */
    private double amount;
    private int years;
    /**
     * Written by calcCpiFortune and read by calcCpiChange; platformValue is shared the same way
     * between calcPlatformFortune and calcPlatformChange.
     */
    private double cpiValue;
    private double platformValue;

    /**
     * Called from onResume, so the recommendation is requested again each time the screen returns
     * to the front.
     */
    private void loadRecommendation() {
        //加载推荐的借款
        requester.getCalcResultRecommend(187, "");
    }

    private void initViews() {

        viewBinder = new ViewHolder(findViewById(R.id.layLMain), null);
        viewBinder.setText(R.id.tv_result, "当前CPI指数推算， " + years + "年后..");
        viewBinder.setText(R.id.tv_result_tuandai, "投资示例平台，" + years + "年后..");
        // Each fortune line runs before its change line because the change reads the value the
        // fortune has just stored.
        viewBinder.setText(R.id.tv_cpi_fortune, "" + calcCpiFortune());
        viewBinder.setText(R.id.tv_cpi_change, calcCpiChange() + "%");
        viewBinder.setText(R.id.tv_tuandai_fortune, "" + calcPlatformFortune());
        viewBinder.setText(R.id.tv_tuandai_change, calcPlatformChange() + "%");

        recomLayout = (LinearLayout) findViewById(R.id.llyRecom);
        recomLayout.setOnClickListener(this);
        recomRateView = (TextView) findViewById(R.id.tv_recom_rate);
        recomDeadlineView = (TextView) findViewById(R.id.tv_recom_deadline);
    }

    private String calcCpiFortune() {
        double cpiRate = 0.974652;
        // Applies the factor once per year: 10000 over 1 year gives 9746.52, and with years 0 the
        // value equals the amount.
        cpiValue = amount * Math.pow(cpiRate, years);
        return MoneyFormatter.formatAmount(cpiValue);
    }

    private String calcPlatformFortune() {
        double platformRate = 1.14;
        // For example, 10000 over 2 years gives 10000 × 1.2996 = 12996.
        platformValue = amount * Math.pow(platformRate, years);
        return MoneyFormatter.formatAmount(platformValue);
    }

    private String calcCpiChange() {
        // Given as the percent lost: 10000 falling to 9746.52 gives (10000 - 9746.52) / 10000 ×
        // 100 = 2.5348. An amount of 0 gives 0/0, so the string "NaN" is passed on to the
        // formatter.
        return MoneyFormatter.formatAmountText(String.valueOf((amount - cpiValue) / amount * 100.0));
    }

    private String calcPlatformChange() {
        // Given as the percent gained: 10000 growing to 12996 gives 29.96.
        return MoneyFormatter.formatAmountText(String.valueOf((platformValue - amount) / amount * 100.0));
    }

    @Override
    protected void onRequestState(int reqid, int status) {

    }

    @Override
    protected void onResult(int reqid, int resultCode, ResultInfo obj) {

        switch (reqid) {
            case 187:
                // The result object is cast to InvestItem, so the reply to request 187 must carry
                // that type.
                if (obj.getResultObj() != null) {
                    recomItem = (InvestItem) obj.getResultObj();
                    recomRateView.setText(recomItem.getYearRate() + "%");
                    recomDeadlineView.setText(" ,  期限" + recomItem.getDeadline() + recomItem.getDeadTypeDesc() + " >");
                }
                break;
        }
    }

    @Override
    protected void onError(int reqId, ResultErrorInfo error) {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    /**
     * Chooses the detail screen from the item's type id. Id 100 goes to one screen with id, type
     * and subtype. Id 18 and every other id go to one of two other screens, which also receive the
     * profit type id.
     */
    public void openRecommendDetail() {

        if (recomItem != null) {
            if (recomItem.getTypeId() == 100) {    //WE计划
                Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
                intent.putExtra("id", recomItem.getId());
                intent.putExtra("type", recomItem.getTypeId());
                intent.putExtra("subType", recomItem.getSubTypeId());
                startActivity(intent);
            } else {
                Intent intent;
                //老标
                if (recomItem.getTypeId() == 18) {
                    intent = new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
                } else {
                    intent = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
                }
                intent.putExtra("id", recomItem.getId());
                intent.putExtra("type", recomItem.getTypeId());
                intent.putExtra("subType", recomItem.getSubTypeId());
                intent.putExtra("ProfitTypeId",recomItem.getProfitTypeId());
                startActivity(intent);
            }

        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.llyRecom:     //查看推荐借款详情
                openRecommendDetail();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.find_value_cal_result);
        setTitleResId(R.string.text_value_cal);

        // Must run before initViews, which reads amount and years in every calculation.
        amount = Double.parseDouble(getIntent().getStringExtra("amount"));
        years = getIntent().getIntExtra("year", 0);
        requester = new ActivityApi(this, mainHandler);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadRecommendation();
    }
}
