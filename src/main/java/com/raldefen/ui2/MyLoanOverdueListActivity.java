/*
 * Shows overdue loan items as a paged pull-to-refresh list and opens a detail screen for a tapped
 * row. The list widget works through OverdueListListener: its onResult fetches a page through
 * UserApi, and the activity's onRequestState, onResult and onError callbacks pass the answer back
 * to the widget as a loading state, rows or a failure. bindItem fills each row and keeps the
 * widget's current list in loans for onItemSelected to read. onCreate sets the layout and the
 * presenter before the first page is loaded.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.MyLoanList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyLoanOverdueListActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout loadingView3;
    private ViewHolder viewHolder;
    /**
     * Created in onCreate; the listener's onResult calls it for each page.
     */
    private UserApi loanListPresenter;
    private MyPullToRefreshListView<MyLoanList> pullListView;
    private List<MyLoanList> loans;
    /**
     * Passed to getOverdueList as its last argument, next to the page number that the list widget
     * supplies.
     */
    private int pageNo = 1;

    private void initViews() {
        viewHolder = new ViewHolder(findViewById(R.id.layLMain), null);
        loadingView3 = (LinearLayout) viewHolder.findView(R.id.llyWait);
        // The wait layout starts hidden; loading feedback comes from pullListView.showLoading
        // instead.
        loadingView3.setVisibility(View.GONE);
        pullListView = (MyPullToRefreshListView) viewHolder.findView(R.id.prlvListView);
        pullListView.setOnPullListActionListener(new OverdueListListener());
    }

    private class OverdueListListener implements LotteryCallback<MyLoanList> {
        @Override
        public void onResult(int lastId, int pageSize, int pageNo, String lastTime) {
            // The outer pageNo is qualified with the activity name because the callback's own
            // pageNo parameter shadows it.
            loanListPresenter.getOverdueList(pageSize, lastTime, pageNo, MyLoanOverdueListActivity.this.pageNo);
        }

        @Override
        public void onItemSelected(int position, MyLoanList t, int id) {
            // Type 17 rows open the stock detail screen and all other types open the general
            // detail screen, both with ProjectId and projectType. The row is looked up in loans by
            // id, so loans must already hold the list stored by bindItem.
            if (loans.get(id).getType() == 17) {
                startActivity(new Intent(MyLoanOverdueListActivity.this, MyLoanStockDetailActivity.class)
                        .putExtra("ProjectId", loans.get(id).getProjectId())
                        .putExtra("projectType", loans.get(id).getType()));
            } else {
                startActivity(new Intent(MyLoanOverdueListActivity.this, MyLoanDetailAllActivity.class)
                        .putExtra("ProjectId", loans.get(id).getProjectId()).putExtra("projectType", loans.get(id).getType()));
            }
        }

        @Override
        public void bindItem(int o, ViewHolder v, MyLoanList c, List<MyLoanList> t, int position) {
            if (c != null) {
                // Keeps the widget's current list so onItemSelected can look rows up later.
                loans = t;
                v.setText(R.id.tv_bid_type, "");
                v.setText(R.id.tv_bid_title, c.getTitle());
                v.setText(R.id.tv_item_desc_1, "借入金额");
                v.setText(R.id.tv_item_desc_2, "发标时间");
                v.setText(R.id.tv_item_value_1, "" + MoneyFormatter.format(c.getHaveBorrowedAmount()));
                // A percent sign is appended, so a year rate of 12.5 shows as 12.5%; the next line
                // shows the deadline followed by its unit text.
                v.setText(R.id.tv_item_value_3, c.getYearRate() + "%");
                v.setText(R.id.tv_item_value_4, c.getDeadline() + c.getDeadTypeDesc());
                v.setText(R.id.tv_item_value_2, DateFormatUtils.formatFullToDate(c.getAuditDate()));
                TextView tv = (TextView) v.findView(R.id.tv_bid_status);

                WealthStatusHelper.getInstance();
                // The status label's text comes from the static helper, using the overdue flag,
                // status, repaid and total months and progress.
                WealthStatusHelper.setInvestmentStatus(getApplicationContext(), c.isIsOverdue(), c.getStatus(), tv, c.getRefundedMonths(), c.getTotalRefundMonths(), c.getProgress());
            }
        }

        @Override
        public void onComplete() {

        }
    }

    @Override
    protected void onRequestState(int requestCode, int state) {
        switch (requestCode) {
            // Only request code 104 puts the list into its loading state.
            case 104:
                pullListView.showLoading();
                break;
        }
    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo t) {
        switch (requestCode) {
            // Codes 104 and 105 both hand the rows, the row layout and the total count to the
            // widget for display.
            case 104:
            case 105:
                this.pullListView.handleListResult(state, (List) t.getResultObj(), R.layout.my_invest_loan_public_layout
                        , t.getTotalCount());
                break;
        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo resultErrorInfo) {
        switch (requestCode) {
            // A failure is shown only for code 104; other codes are ignored.
            case 104:
                pullListView.showLoadFailed();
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
        pageName = getClass().getSimpleName();
        requestKey = "ToAppOverdueList";
    }

    @Override
    public void onClick(View v) {
        // ivLeft closes the screen and tvPaymentPlan opens the prepayment list.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvPaymentPlan:
                startActivity(new Intent(this, MyLoanPrepayemtListActivity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_loan_list);
        setTitleText("逾期列表");
        // The presenter is set up before loadFirstPage, because the listener's onResult sends page
        // requests through it.
        loanListPresenter = new UserApi(this, mainHandler);
        initViews();
        pullListView.loadFirstPage();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
