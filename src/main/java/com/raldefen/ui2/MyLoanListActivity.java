/*
 * Lists the user's borrowings under two tabs, in progress (status 1) and finished (status 2), with
 * totals due and an overdue banner. LoanListCallback is the list's hook: it turns page requests
 * into getMyLoanList calls for the current tab and binds each row. Replies come back to the
 * activity's onResult as action 104 or 105. That handler appends the page, shows or hides the
 * empty footer and fills the summary figures. Tapping a row opens the stock detail screen for type
 * 17 and MyLoanDetailAllActivity for every other type.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyLoanList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * <p/>
 * Description: 我的借款活动类(即我是借款人)
 */
public class MyLoanListActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {

    /**
     * Replaced by the full list on each row bind; onItemSelected indexes into it by position.
     */
    private List<MyLoanList> loanList;
    /**
     * Taken lazily from spinnerIcon's background the first time loading starts.
     */
    private AnimationDrawable loadingAnimation = null;
    private ImageView spinnerIcon;
    private View footerView;
    private LinearLayout loadingLayout;
    private RadioButton finishedRadio, investingRadio;
    private TextView emptyTipsView, paymentPlanView;
    private ImageView backIcon;

    /**
     * Passed to every getMyLoanList call and used to choose the empty-list text; onCheckedChanged
     * sets it to 1 or 2.
     */
    private int currentStatus = 1;// 默认为投标中状态
    private UserApi loanRequester;
    private ViewHolder viewHelper;
    private MyPullToRefreshListView<MyLoanList> listView;

    private View initViews() {
        // Built with this activity as listener, so views it makes clickable, such as the overdue
        // banner, reach onClick.
        viewHelper = new ViewHolder(findViewById(R.id.layLMain), this);
        listView = (MyPullToRefreshListView) viewHelper.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new LoanListCallback());
        viewHelper.setText(R.id.tv_wait_amout_desc, "待还款");

        loadingLayout = (LinearLayout) viewHelper.findView(R.id.lly_list_loading);
        spinnerIcon = (ImageView) viewHelper.findView(R.id.iv_spinner_loading);

        View headerView = LayoutInflater.from(getApplication()).inflate(R.layout.my_invest_list_header, null);
        paymentPlanView = (TextView) headerView.findViewById(R.id.tvPaymentPlan);
        // The header link is relabelled as prepayment and opens the prepayment list.
        paymentPlanView.setText("提前还款");
        paymentPlanView.setVisibility(View.VISIBLE);
        paymentPlanView.setOnClickListener(this);
        backIcon = (ImageView) headerView.findViewById(R.id.ivLeft);
        backIcon.setOnClickListener(this);
        finishedRadio = (RadioButton) headerView.findViewById(R.id.rdbtn_finished);
        investingRadio = (RadioButton) headerView.findViewById(R.id.rdbtn_investing);
        investingRadio.setChecked(true); // the list this screen loads first; before the listeners, so no reload
        finishedRadio.setOnCheckedChangeListener(this);
        investingRadio.setOnCheckedChangeListener(this);

        // The footer shows the empty-list message and is attached from the start; onResult keeps
        // it only when there is no data.
        footerView = View.inflate(this, R.layout.my_loan_borrow_record_footer, null);
        ImageView iconView = (ImageView) footerView.findViewById(R.id.ivIcon);
        emptyTipsView = (TextView) footerView.findViewById(R.id.tvTips);
        listView.addFooter(footerView);
        return headerView;
    }

    /**
     * Starts the spinner only if it is not already running, so repeated showLoading calls do not
     * restart it.
     */
    private void startLoadingAnimation() {
        if (loadingAnimation == null)
            loadingAnimation = (AnimationDrawable) spinnerIcon.getBackground();
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }

    }

    private void stopLoadingAnimation() {
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
        }
    }

    /**
     * Hides the list while the full-screen spinner runs; hideLoading reverses this.
     */
    private void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
        startLoadingAnimation();
        listView.setVisibility(View.GONE);
    }

    private void hideLoading() {
        stopLoadingAnimation();
        loadingLayout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onRequestState(int action, int result) {
        // Any request state ends the full-screen spinner. For action 104 the list then shows its
        // own loading state.
        hideLoading();
        if (action == 104) {
            listView.showLoading();
        }
    }

    @Override
    protected void onResult(int action, int viewAction, ResultInfo object) {
        switch (action) {
            case 104:
            case 105:
                hideLoading();
                // viewAction and the total count go to the list unchanged; the list uses them to
                // place the page.
                listView.appendList(viewAction, (List<MyLoanList>) object.getResultObj(), R.layout.my_invest_loan_public_layout, object.getTotalCount());
                // The footer is removed before being added again so that only one copy is ever
                // attached. For example, a total of 0 on the finished tab shows the finished-tab
                // empty text.
                if (object.getTotalCount() <= 0) {
                    listView.removeFooter(footerView);
                    listView.addFooter(footerView);
                    if (currentStatus == 1) {
                        emptyTipsView.setText("没有进行中的项目");
                    } else {
                        emptyTipsView.setText("没有已完成的项目");
                    }
                } else {
                    listView.removeFooter(footerView);
                }

                // 待还本息
                String principalInterest = object.getPrincipalInterest();
                // 待还本金
                Double repayingBorrow = object.getRepayingBorrorw();
                // 待还利息
                Double interestDue = object.getDuePayOutInterest();

                // An empty or null total shows "0"; otherwise the amount is formatted with
                // MoneyFormatter.
                if (!TextUtils.isEmpty(principalInterest)) {
                    viewHelper.setText(R.id.tv_wait_amout, "" + MoneyFormatter.format(principalInterest));
                } else {
                    viewHelper.setText(R.id.tv_wait_amout, "0");
                }

                // The principal is shown through Double's own string form, for example 1500.0,
                // while the interest is formatted with MoneyFormatter.
                if (repayingBorrow > 0d) {
                    viewHelper.setText(R.id.tv_principal_value, "" + repayingBorrow);
                } else {
                    viewHelper.setText(R.id.tv_principal_value, "0");
                }

                if (interestDue > 0d) {
                    viewHelper.setText(R.id.tv_interest_value, "" + MoneyFormatter.format(interestDue));
                } else {
                    viewHelper.setText(R.id.tv_interest_value, "0");
                }

                // When overdue projects exist, the banner is shown and made clickable; for example
                // a count of 2 gives "您有2个逾期项目".
                if (object.getOverDueRecordCount() > 0) {
                    viewHelper.setVisibility(R.id.rly_overdue, View.VISIBLE);
                    viewHelper.findClickable(R.id.rly_overdue);
                    viewHelper.setText(R.id.tv_overdue_acount, "您有" + object.getOverDueRecordCount() + "个逾期项目");
                } else {
                    viewHelper.setVisibility(R.id.rly_overdue, View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onError(int action, ResultErrorInfo object) {
        // A failed request ends the full-screen spinner; for action 104 the list shows its failed
        // state.
        hideLoading();
        if (action == 104) {
            listView.showLoadFailed();
        }
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        // These inherited fields name this page and its request key for BaseActivity.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppMyBorrowing";
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean b) {
        // Only the button that becomes checked triggers a reload, so switching tabs loads once.
        // The prepayment link is shown only on the in-progress tab.
        switch (button.getId()) {
            case R.id.rdbtn_investing:
                if (b) {
                    currentStatus = 1;
                    paymentPlanView.setVisibility(View.VISIBLE);
                    showLoading();
                    listView.refreshData();
                }
                break;
            case R.id.rdbtn_finished:
                if (b) {
                    currentStatus = 2;
                    paymentPlanView.setVisibility(View.GONE);
                    showLoading();
                    listView.refreshData();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPaymentPlan:
                startActivity(new Intent(MyLoanListActivity.this, MyLoanPrepayemtListActivity.class));
                break;
            case R.id.rly_overdue:
                startActivity(new Intent(MyLoanListActivity.this, MyLoanOverdueListActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_loan_list);
        setCustomTitle(initViews());
        // Must exist before listView.refreshData, because LoanListCallback calls loanRequester.
        loanRequester = new UserApi(this, mainHandler);
        showLoading();
        listView.refreshData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private class LoanListCallback implements LotteryCallback<MyLoanList> {

        @Override
        public void onResult(int type, int pageIndex, int position, String filter) {
            // The status filter comes from the current tab at the moment of the request.
            loanRequester.getMyLoanList(pageIndex, filter, position, currentStatus);
        }

        @Override
        public void onItemSelected(int type, MyLoanList entity, int sectionPosition) {
            // Opens the stock detail screen for type 17 and the general detail screen for every
            // other type. Both receive the ProjectId and projectType extras that
            // MyLoanDetailAllActivity reads.
            if (loanList.get(sectionPosition).getType() == 17) {
                startActivity(new Intent(MyLoanListActivity.this, MyLoanStockDetailActivity.class).putExtra("ProjectId",
                        loanList.get(sectionPosition).getProjectId())
                        .putExtra("projectType", loanList.get(sectionPosition).getType()));
            } else {
                startActivity(new Intent(MyLoanListActivity.this, MyLoanDetailAllActivity.class).putExtra("ProjectId",
                        loanList.get(sectionPosition).getProjectId()).putExtra("projectType", loanList.get(sectionPosition).getType()));
            }
        }

        @Override
        public void bindItem(int action, ViewHolder viewHolder, MyLoanList data, List<MyLoanList> full, int position) {
            // Null rows are skipped. Each bind keeps a reference to the full list for
            // onItemSelected, and the type label is left blank.
            if (data != null) {
                loanList = full;
                viewHolder.setText(R.id.tv_bid_type, "");
                viewHolder.setText(R.id.tv_bid_title, data.getTitle());
                viewHolder.setText(R.id.tv_item_desc_1, "借入金额");
                viewHolder.setText(R.id.tv_item_desc_2, "发标时间");
                viewHolder.setText(R.id.tv_item_value_1, "" + MoneyFormatter.format(data.getHaveBorrowedAmount()));
                viewHolder.setText(R.id.tv_item_value_3, data.getYearRate() + "%");
                // The deadline number is joined directly to its unit description.
                viewHolder.setText(R.id.tv_item_value_4, data.getDeadline() + data.getDeadTypeDesc());
                viewHolder.setText(R.id.tv_item_value_2, DateFormatUtils.formatFullToDate(data.getAuditDate()));

                // 判断显示项目状态
                TextView statusView = (TextView) viewHolder.findView(R.id.tv_bid_status);
                // The status label's text and look are set by WealthStatusHelper from the overdue
                // flag, status, repaid and total periods, and progress.
                WealthStatusHelper.getInstance().setInvestmentStatus(getApplicationContext(), data.isIsOverdue(), data.getStatus(),
                        statusView, data.getRefundedMonths(), data.getTotalRefundMonths(), data.getProgress());
            }
        }

        @Override
        public void onComplete() {

        }

    }
}
