/*
 * Shows a page-by-page list of plan entries for a single month or day, and renders each entry's
 * amount, date header and overdue details. onCreate reads planType, enterType and date from the
 * intent, sets the title, creates the UserApi and asks the pull-to-refresh list for its first
 * page. Page loads go through PlanListCallback.onResult to presenter.getPlanList. Replies come
 * back to this activity's onResult, onRequestState and onError, keyed by request codes 104 and
 * 105. planType and enterType feed the request parameters, the row binding and the click handling.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetPlanListModel;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyPlanMonthNDayActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Overwritten in onCreate; 0 selects the year-month title and type 2 in getWeType, while any
     * other value selects the raw date title and type 3.
     */
    private int enterType = 1;
    /**
     * Sent with every page request; 2 switches rows to a single total amount with the center icon
     * and makes rows open the loan detail screen.
     */
    private int planType;
    private String date = "";
    private UserApi presenter;
    private MyPullToRefreshListView<GetUserInvestList> pullListView;

    private void initViews() {
        ViewHolder holder = new ViewHolder(findViewById(R.id.layMain), null);
        pullListView = (MyPullToRefreshListView<GetUserInvestList>) holder.findView(R.id.prlvPlan);
        pullListView.setOnPullListActionListener(new PlanListCallback());
        pullListView.setEmptyTips(new PageTips("没有相关数据记录", "", "", R.drawable.empty_investment_norecord, 0, false));
    }

    /**
     * Maps enterType to the type argument of getPlanList: 0 gives 2 and anything else gives 3.
     */
    private int getWeType() {
        if (enterType == 0)
            return 2;
        else
            return 3;
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_payment_repayment_plan_detail);
        initViews();
        // 初始化数据
        planType = getIntent().getIntExtra("planType", 0);
        // A missing extra yields 0, which replaces the field's initial 1.
        enterType = getIntent().getIntExtra("enterType", 0);
        date = getIntent().getStringExtra("date").toString();

        // For enterType 0 a midnight time is appended so the date can go through the minutes-based
        // formatter, and "份" is added to its result.
        if (enterType == 0)
            setTitleText(DateFormatUtils.toChineseYearMonthFromMinutes(date + " 00:00") + "份");
        else
            setTitleText(date);
        // PlanListCallback calls presenter.getPlanList when a page is needed, so the presenter is
        // created before the first page is requested.
        presenter = new UserApi(this, mainHandler);
        pullListView.loadFirstPage();
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
        // Only request 104 switches the list to its loading view here and to its failed view in
        // onError, while results of both 104 and 105 are fed to the list.
        if (requestCode == 104) {
            pullListView.showLoading();
        }
    }

    @Override
    protected void onResult(int requestCode, int resultCode, ResultInfo resultInfo) {
        switch (requestCode) {
            case 104:
            case 105:
                pullListView.handleResultPage20(resultCode, resultInfo, R.layout.my_payment_repayment_plan_detail_item);
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo error) {
        switch (requestCode) {
            case 104:
                pullListView.showLoadFailed();
                break;
        }
    }

    private class PlanListCallback implements LotteryCallback<GetPlanListModel> {

        @Override
        public void onResult(int action, int curPage, int count, String message) {
            // Passes the list's page number, message and page size together with this screen's
            // filters; the reply arrives in the activity's onResult.
            presenter.getPlanList(curPage, message, count, planType, getWeType(), date);
        }

        @Override
        public void onItemSelected(int position, GetPlanListModel item, int count) {
            // Only planType 2 rows open MyLoanDetailAllActivity, keyed by the item's project id.
            if (planType == 2) {
                startActivity(new Intent(MyPlanMonthNDayActivity.this, MyLoanDetailAllActivity.class).putExtra(
                        "ProjectId", item.getProjectId()));
            }
        }

        @Override
        public void bindItem(int index, ViewHolder holder, GetPlanListModel item, List<GetPlanListModel> items, int position) {
            // 设置列表数据
            holder.setText(R.id.tvDate, DateFormatUtils.toMonthDay(item.getReturnTime()));

            // 回款金额
            String strAmount = "";

            // For planType 2 an overdue row (status 2) shows overAmount and any other row shows
            // amount plus interest parsed as doubles, e.g. "1000" and "12.5" give 1012.5 before
            // formatting.
            if (planType == 2) {
                if (item.getStatus() == 2) {// 逾期
                    strAmount = "<font color='#212121'>￥" + MoneyFormatter.format(item.getOverAmount()) + "</font>";
                } else {
                    strAmount = "<font color='#212121'>￥" + MoneyFormatter.format(Double.parseDouble(item.getAmount()) + Double.parseDouble(item.getInterest())) + "</font>";
                }
                holder.setVisibility(R.id.tv_ic_center, View.VISIBLE);
            } else {
                // Other plan types show principal in dark text followed by interest in red; type
                // 23, or type 18 with subtype 1, shows floatInterest as given, without formatting.
                if (item.getTypeId() == 23 || (item.getTypeId() == 18 && item.getSubTypeId() == 1))
                    strAmount = "<font color='#212121'>￥" + MoneyFormatter.format(item.getAmount()) + "</font><font color='#fd6040'>+" + item.getFloatInterest() + "</font>";
                else
                    strAmount = "<font color='#212121'>￥" + MoneyFormatter.format(item.getAmount()) + "</font><font color='#fd6040'>+" + MoneyFormatter.format(item.getInterest()) + "</font>";
                holder.setVisibility(R.id.tv_ic_center, View.GONE);
            }

            holder.setSpannedText(R.id.tvAmount, Html.fromHtml(strAmount));
            holder.setText(R.id.tvTitle, item.getTitle());
            RelativeLayout rlyTitle = (RelativeLayout) holder.findView(R.id.rlyTitle);
            // The date header appears only on the first row and on rows whose month-day differs
            // from the previous row's, e.g. dates 03-05, 03-05, 03-08 show headers at positions 0
            // and 2.
            if (position != 0) {
                GetPlanListModel preItem = items.get(position - 1);
                if (preItem != null && DateFormatUtils.toMonthDay(item.getReturnTime()).equals(DateFormatUtils.toMonthDay(preItem.getReturnTime()))) {
                    rlyTitle.setVisibility(View.GONE);
                } else {
                    rlyTitle.setVisibility(View.VISIBLE);
                }
            } else {
                rlyTitle.setVisibility(View.VISIBLE);
            }

            LinearLayout llyOverdue = (LinearLayout) holder.findView(R.id.llyOverdue);
            // Overdue rows join the late fee and overdue interest with "+" when both are positive,
            // show either one alone when only it is positive, and show "￥0" when neither is.
            if (item.getStatus() == 2) {// 逾期
                llyOverdue.setVisibility(View.VISIBLE);
                String strOverdueAmount = "";
                String strOverDueInterest = "逾期利息￥" + MoneyFormatter.format(item.getOverDueInterest());
                if (item.getPenaltyAmount() > 0) {// 有罚金
                    if (item.getOverDueInterest() > 0) {
                        strOverdueAmount = "滞纳金￥" + MoneyFormatter.format(item.getPenaltyAmount()) + "+" + strOverDueInterest;
                    } else {
                        strOverdueAmount = "滞纳金￥" + MoneyFormatter.format(item.getPenaltyAmount());
                    }
                } else {
                    if (item.getOverDueInterest() > 0) {
                        strOverdueAmount = strOverDueInterest;
                    } else {
                        strOverdueAmount = "￥0";
                    }
                }
                holder.setText(R.id.tvOverdueAmount, strOverdueAmount);
            } else if (item.getTypeId() == 23 || (item.getTypeId() == 18 && item.getSubTypeId() == 1)) {
                llyOverdue.setVisibility(View.VISIBLE);
                holder.setText(R.id.tvOverdueAmount, item.getFlostExplanation());
            } else {
                llyOverdue.setVisibility(View.GONE);
            }
        }

        @Override
        public void onComplete() {
        }
    }
}
