/*
 * Shows a loan repayment schedule built from the LoanCalculationModel passed in the "arg1" intent
 * extra. onCreate inflates the layout and calls initViews, which wires the views and then calls
 * showResult to compute the rows. showResult fills the shared items list with
 * LoanCalculationResulModel rows and hands it to the list view. LoanResultItemBinder then draws
 * each row. A mortgage gets one row per month over a term counted in years. A non-mortgage loan
 * with interest_due gets one summary row, and any other non-mortgage loan gets one row per month.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.LoanCalculationModel;
import com.raldefen.bean.LoanCalculationResulModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.InterestCalculator;
import com.raldefen.ui.view.LoanCalculationResultHeadView;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LoanCalculationReultActivity extends BaseActivity implements View.OnClickListener{

    private LoanCalculationResultHeadView headView;
    private TextView calculationData;
    private MyPullToRefreshListView listView;
    private LinearLayout detailsLayout;
    private TextView detailsTitle;
    private LinearLayout recommendLayout;
    /**
     * Read once from the intent and may be null, in which case only the head view is bound and no
     * rows are built.
     */
    private LoanCalculationModel loanModel;
    /**
     * Rows accumulated by showResult and passed to the list view as its data.
     */
    private List<LoanCalculationResulModel> items;

    private void initViews() {

        // The extra is cast straight to LoanCalculationModel, so the sender must put a
        // serializable instance of that type under "arg1".
        loanModel = (LoanCalculationModel)getIntent().getSerializableExtra("arg1");

        headView = (LoanCalculationResultHeadView) findViewById(R.id.lcrhv_loan_calcution_reult);
        calculationData = (TextView) findViewById(R.id.tv_loan_calculation_data);
        detailsTitle = (TextView) findViewById(R.id.tv_repayment_details_title);
        recommendLayout = (LinearLayout) findViewById(R.id.rl_lcr_recommend);
        detailsLayout = (LinearLayout) findViewById(R.id.ll_lcr_repayment_details);
        recommendLayout.setOnClickListener(this);
        listView = (MyPullToRefreshListView) findViewById(R.id.mtrlv_vlcrh_list);
        // Zero divider height so the item layout alone separates rows.
        listView.getPullRefreshListView().getRefreshableView().setDividerHeight(0);
        listView.setOnPullListActionListener(new LoanResultItemBinder());
        // Pull-to-refresh is disabled because the schedule is computed locally and never reloaded.
        listView.setMode(PullToRefreshBase.Mode.DISABLED);
        // Created before showResult runs, since showResult only appends to it.
        items  = new ArrayList<LoanCalculationResulModel>();

        showResult();
    }

    private void showResult() {

        // Bound before the null check, so the head view receives loanModel even when it is null.
        headView.bindData(this,loanModel);

        if (loanModel != null){

            setTitleText(loanModel.getTitle());
            int count = 0;
            // 计算和展现列表
            if (loanModel.isMortgage()){

                // For a mortgage the term is in years, so 10 years gives 120 monthly rows.
                count = loanModel.getRepaymentTerm() * 12;
                detailsTitle.setText("每月还款明细(共"+ count +"月)");

            }else{
                // Methods other than interest_due use the term directly as a month count.
                // interest_due leaves count at 0, so the per-month loop below is skipped.
                if (loanModel.getRepaymentMethod() != FindLoanCalculationActivity.RepaymentMethod.interest_due){
                    count = loanModel.getRepaymentTerm();
                    detailsTitle.setText("每月还款明细(共"+ count +"月)");
                }else{
                    final String unit = loanModel.isRepaymentTermTypeDay() ? "天" : "月";

                    // The rate is stored as a percentage, so 4.9 becomes 0.049 before the interest
                    // calculation.
                    double interest = InterestCalculator.getInstance().calcInterest(loanModel.getAmount(), loanModel.getInterestRate()*0.01, loanModel.getRepaymentTerm(),loanModel.isRepaymentTermTypeDay());

                    double total = loanModel.getAmount() + interest;
                    LoanCalculationResulModel  lcrm =new LoanCalculationResulModel();

                    lcrm.setIsMortgage(loanModel.isMortgage());
                    lcrm.setData(String.valueOf(loanModel.getRepaymentTerm()) + unit);

                    lcrm.setIsDaty(loanModel.isRepaymentTermTypeDay());
                    lcrm.setPrincipal(MoneyFormatter.format(loanModel.getAmount(), false));
                    lcrm.setTatol(MoneyFormatter.format(total, false));
                    lcrm.setInterest(MoneyFormatter.format(interest, false));
                    items.add(lcrm);
                    // Only a single summary row is shown: term, principal, interest and principal
                    // plus interest.
                    listView.handleListResult(104, items, R.layout.loan_calculation_reult_item, 1);
                    detailsTitle.setText("还款明细(共"+ loanModel.getRepaymentTerm() +unit+")");
                    // The first column header switches between days and months only in this
                    // single-row case.
                    calculationData.setText(loanModel.isRepaymentTermTypeDay() ? "天数" : "月份");
                }
            }
            if (count != 0){

                // Total interest spread evenly over the months. If calcInterest returns 600 for a
                // 12-month term, navg is 50. This value is used only by the non-mortgage rows.
                double navg = InterestCalculator.getInstance().calcInterest(loanModel.getAmount(),loanModel.getInterestRate() * 0.01,loanModel.getRepaymentTerm(),loanModel.isRepaymentTermTypeDay()) / count;

                for (int month = 0 ; month < count ; month ++){
                    LoanCalculationResulModel item = new LoanCalculationResulModel();
                    item.setIsMortgage(loanModel.isMortgage());

                    if (!loanModel.isMortgage()){
                        item.setIsDaty(loanModel.isRepaymentTermTypeDay());
                        item.setData(String.valueOf(month + 1) + "月");
                        // Principal is repaid in the last month. For 10000 over 12 months with
                        // navg 50, months 1 to 11 show principal 0.00 and total 50, and month 12
                        // shows principal 10000 and total 10050.
                        if (month == count - 1){
                            item.setPrincipal(MoneyFormatter.format(loanModel.getAmount(), false));
                            item.setTatol(MoneyFormatter.format((Double.valueOf(MoneyFormatter.toPlainNumber(loanModel.getAmount())) + Double.valueOf(MoneyFormatter.toPlainNumber(navg))), false));
                        }else{
                            item.setPrincipal("0.00");
                            item.setTatol(MoneyFormatter.format(navg, false));
                        }

                        item.setInterest(MoneyFormatter.format(navg, false));
                    }else{
                        item.setData(String.valueOf(month%12 + 1) + "月");

                        // 列表中间出现年份分隔
                        if (month%12 == 0){
                            // Every 12th row starts a year group, labelled with the current
                            // calendar year plus elapsed years. Month index 12 gets next year's
                            // label.
                            item.setYear(String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + month / 12) + "年");
                            item.setIsShowYear(true);
                        }else item.setIsShowYear(false);

                        double total;                           // 每期还款额
                        double principal;                       // 本金
                        double interest;                        // 利息


                        double amount = loanModel.getAmount();  // 贷款总金额
                        // Rate as a fraction, cast through float before the monthly division.
                        double rate = (float)(loanModel.getInterestRate() * 0.01); // 贷款利率
                        double month_rate = rate / 12;           // 月利率
                        double loan_limit = (loanModel.getRepaymentTerm() * 12);

                        // Equal-installment payment A·r·(1+r)^N/((1+r)^N−1). For 120000 at 4.9%
                        // over 120 months, r ≈ 0.0040833, (1+r)^N ≈ 1.6307, so total ≈ 1266.9 each
                        // month.
                        if (loanModel.getRepaymentMethod() == FindLoanCalculationActivity.RepaymentMethod.matching_service)
                            total = (amount * month_rate * Math.pow((1 + month_rate), loan_limit)) / (Math.pow((1 + month_rate), loan_limit) - 1);
                        else
                            total = amount / loan_limit;

                        if (loanModel.getRepaymentMethod() == FindLoanCalculationActivity.RepaymentMethod.matching_service){
                            // Interest for month index k is A·r·((1+r)^N−(1+r)^k)/((1+r)^N−1). In
                            // the example, month 0 gives 490, so principal ≈ 776.9. Principal is
                            // derived as total minus interest after both pass through
                            // toPlainNumber.
                            interest = (amount * month_rate * (Math.pow((1 + month_rate), loan_limit) - Math.pow((1 + month_rate), month) ))/( Math.pow((month_rate + 1), loan_limit) - 1);
                            item.setPrincipal(MoneyFormatter.format((Double.valueOf(MoneyFormatter.toPlainNumber(total))) - Double.valueOf(MoneyFormatter.toPlainNumber(interest)), false));
                            item.setTatol(MoneyFormatter.format(total, false));
                        }
                        else{

                            // For the other method, principal is a fixed amount/N and interest is
                            // charged on the balance still owed. In the example, month 0 pays 1000
                            // + 490 and month 1 pays 1000 + 485.92.
                            interest = (amount - (month*total)) * month_rate;
                            principal = total;

                            double sub = (Double.valueOf(MoneyFormatter.toPlainNumber(total)) + Double.valueOf(MoneyFormatter.toPlainNumber(interest)));

                            item.setPrincipal(MoneyFormatter.format(principal, false));
                            item.setTatol(MoneyFormatter.format(sub, false));
                        }

                        item.setInterest(MoneyFormatter.format(interest, false));
                    }
                    items.add(item);

                    if (month == count - 1){
                        // The list is handed over once, after the last row is added, with count as
                        // the row total.
                        listView.handleListResult(104, items, R.layout.loan_calculation_reult_item, count);
                    }
                }
            }
        }
    }

    private class LoanResultItemBinder implements LotteryCallback<LoanCalculationResulModel> {

        @Override
        public void onResult(int tab, int state, int actId, String code) {

        }

        @Override
        public void onItemSelected(int tab, LoanCalculationResulModel item, int position) {

        }

        @Override
        public void bindItem(int tab, ViewHolder holder, LoanCalculationResulModel item, List<LoanCalculationResulModel> data, int position) {
            // A null item leaves the recycled row as it was. Each row shows either the year header
            // or the plain spacer, never both.
            if (item != null) {  // 年、月分隔
                UiHelper.getInstance().setViewVisible(holder.findView(R.id.ll_loan_calculation_year),item.isShowYear());
                UiHelper.getInstance().setViewVisible(holder.findView(R.id.ll_loan_calculation_h), !item.isShowYear());

                if (item.isShowYear())
                    holder.setText(R.id.tv_loan_calculation_year, item.getYear());

                // Mortgage rows use a 14dp spacer and ordinary loan rows a 26dp one.
                if (item.isMortgage()) // 商贷房贷
                    UiHelper.getInstance().setViewSize(holder.findView(R.id.ll_loan_calculation_h), ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.getInstance().dpToPx(LoanCalculationReultActivity.this, 14.0f));
                else  // 一般借款
                    UiHelper.getInstance().setViewSize(holder.findView(R.id.ll_loan_calculation_h), ViewGroup.LayoutParams.MATCH_PARENT, UiHelper.getInstance().dpToPx(LoanCalculationReultActivity.this, 26.0f));

                holder.setText(R.id.tv_lcri_month, item.getData());
                holder.setText(R.id.tv_lcri_principal, item.getPrincipal());
                holder.setText(R.id.tv_lcri_interest, item.getInterest());
                holder.setText(R.id.tv_lcri_tatol, item.getTatol());
                // The trailing note view is visible only on the last row of the data.
                holder.setVisibility(R.id.tv_loan_calculation_result_item, position != data.size() - 1 ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onComplete() {

        }
    }

    @Override
    protected void onLeftClick() {}

    @Override
    protected void onReloadData() {}

    @Override
    protected void onRequestState(int requestId, int state) {}

    @Override
    protected void onResult(int requestId, int state, ResultInfo resultInfo) {}

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {}

    @Override
    public void refreshData() {
        // pageName is set to the class's simple name.
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_lcr_recommend:
                // Tapping the recommend area opens IndexIWantBorrowActivity.
                startActivity(new Intent(this, IndexIWantBorrowActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since initViews looks up views by id.
        setContentView(R.layout.activity_loan_calculation_reult);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection once the activity has been torn down.
        System.gc();
    }
}
