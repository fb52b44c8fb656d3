/*
 * Shows the paged repayment records of one borrowed loan, which arrives as the serializable
 * "detail" extra. onCreate takes the project id from that detail and requests page 1 under request
 * id 107. Each result is appended to the shared records list, which also backs the adapter. The
 * refresh mode is then chosen by comparing the server total with the number of rows loaded.
 * onRefresh asks for pageIndex, which has already been advanced past the last page received.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.bean.MyLoanRecord;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.adapter.LoanBillAdapter;
import com.raldefen.view.ScrollViewListView;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class MyLoanBorrowedRecordActivity extends MyLoanDetailBaseActivity {

    private ScrollViewListView listView;
    /**
     * Accumulates rows across pages and is never cleared; the same list instance is handed to the
     * adapter, so appending to it and then notifying is enough to show new rows.
     */
    private List<MyLoanRecord> records = new ArrayList<>();
    private LoanBillAdapter adapter;
    /**
     * One-based page to request next; advanced only after a result that has rows or is not the
     * first page.
     */
    private int pageIndex = 1;
    private UserApi loader;
    private String projectId;
    private MyLoanDetail detail;
    private LinearLayout noDataLayout;
    private LinearLayout billListLayout;

    @Override
    protected void onRequestState(int code, int state) {

    }

    @Override
    protected void onResult(int code, int state, ResultInfo result) {
        if (result != null && result.getResultObj() != null) {
            records.addAll(((MyLoanDetail) result.getResultObj()).getList());
            // The empty layout is chosen only when the very first page brings no rows; an empty
            // later page keeps the list visible.
            if (pageIndex == 1 && records.size() <= 0) {
                noDataLayout.setVisibility(View.VISIBLE);
                billListLayout.setVisibility(View.GONE);
            } else {
                // The adapter is created on the first non-empty result with the loan type from the
                // intent detail; later pages only notify it.
                if (adapter == null) {
                    adapter = new LoanBillAdapter(this, records, detail.getType());
                    listView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Example: with a total of 25 and 10 rows per page, after two pages records holds
                // 20, so 25 > 20 gives BOTH; after the third page 25 > 25 fails and pull-up is
                // switched off.
                if (((MyLoanDetail) result.getResultObj()).getList().size() <= 0) {
                    setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
                } else if (((MyLoanDetail) result.getResultObj()).getTotal() > records.size()) {
                    setRefreshMode(PullToRefreshBase.Mode.BOTH);
                } else {
                    setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);
                }
                pageIndex++;
            }
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {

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

    @Override
    protected void onRefresh() {
        loader.getMyLoanDetail(107, "加载中……", projectId, pageIndex);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.my_loan_stock_borrowed_record);
        setTitleText("借入详情");
        listView = (ScrollViewListView) findViewById(R.id.lvListView);
        // The "detail" extra must be present; without it getProjectId is called on null.
        detail = (MyLoanDetail) getIntent().getSerializableExtra("detail");
        projectId = detail.getProjectId();
        noDataLayout = (LinearLayout) findViewById(R.id.llyNoData);
        billListLayout = (LinearLayout) findViewById(R.id.llyBillList);
        loader = new UserApi(this, mainHandler);
        // The first page is requested with the same id, 107, that onRefresh uses, so both go
        // through onResult.
        loader.getMyLoanDetail(107, "加载中……", projectId, pageIndex);
        setRefreshMode(PullToRefreshBase.Mode.PULL_FROM_START);

    }
}
