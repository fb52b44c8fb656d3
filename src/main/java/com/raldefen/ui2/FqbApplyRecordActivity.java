/*
 * Lists the user's installment-loan applications in a pull-to-refresh list and sends each entry to
 * the matching detail screen. The list calls back through RecordListAdapterListener to fetch a
 * page with a request id and page number it supplies. Results for 104 and 105 come back through
 * onResult and are handed to the list together with the row layout, and the list then calls
 * bindItem for each row. onResume reloads the first page every time, and a state report or error
 * on request 104 switches the list to its failed state.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.FqbApplyRecord;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class FqbApplyRecordActivity extends BaseActivity {

    private MyPullToRefreshListView<FqbApplyRecord> recordList;
    private FqbApi requestHelper;

    /**
     * Builds the empty state: a no-records message with a go-apply button view embedded, whose
     * click is handled by FqbApplyRecordClickListener.
     */
    private void initEmptyTips() {
        View goApplyButtonView = LayoutInflater.from(this).inflate(R.layout.fqb_go_apply_btn, null);

        LinearLayout letMeViewTimeLayout = (LinearLayout) goApplyButtonView.findViewById(R.id.laySetAutoBid);
        letMeViewTimeLayout.setOnClickListener(new FqbApplyRecordClickListener(this));

        PageTips pageTips = new PageTips("没有申请记录", "", "", R.drawable.empty_investment_norecord, 0, false, goApplyButtonView);
        recordList.setEmptyTips(pageTips);
    }


    @Override
    protected void onRequestState(int requestId, int state) {
        // Any state reported here for request 104 is treated as a failed load.
        if (requestId == 104) {
            recordList.showLoadFailed();
        }
    }

    @Override
    protected void onResult(int requestId, int page, ResultInfo info) {
        switch (requestId) {
            // Both ids are handled identically; the page number arrives as onResult's second
            // argument and is passed to the list with the row layout.
            case 104: {
                recordList.handleResultPage20(page, info,
                        R.layout.fqb_apply_record_item);
            }
            break;
            case 105: {
                recordList.handleResultPage20(page, info,
                        R.layout.fqb_apply_record_item);
            }
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {
        if (requestId == 104) {
            recordList.showLoadFailed();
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
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestHelper = new FqbApi(this, mainHandler);
        // 自定义pullListView绑定布局和事件
        recordList = new MyPullToRefreshListView<>(this, new RecordListAdapterListener());
        setContentView(recordList);

        setTitleText("申请记录");

        initEmptyTips();

        recordList.setDividerStyle(0, 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The settings menu item is consumed with no action; other items go to the default
        // handling.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from an application refreshes the statuses from page
        // one.
        recordList.loadFirstPage();
    }

    private class RecordListAdapterListener implements LotteryCallback {

        @Override
        public void onResult(int type, int requestId, int page, String loadingText) {
            // Forwards the list's request id, page and loading text unchanged to the audit-record
            // request.
            requestHelper.getFqbAuditRecord(requestId, loadingText, page);
        }

        @Override
        public void bindItem(int position, ViewHolder viewHolder, Object item, List list, int type) {
            // Rows whose item is null or not an FqbApplyRecord are left as they are.
            if (item == null || !(item instanceof FqbApplyRecord)) {
                return;
            }
            FqbApplyRecord record = (FqbApplyRecord) item;
            viewHolder.setText(R.id.tvOrganization, record.getApplyName());
            viewHolder.setText(R.id.tvProductName, record.getProductName());
            viewHolder.setText(R.id.tvDate, DateFormatUtils.toMinutePrecision(record.getApplyDate()));
            TextView statusTextView = ((TextView) viewHolder.findView(R.id.tvStatus));
            statusTextView.setText(record.getApplyStatusName());
            //右侧箭头
            Drawable drawable = getResources().getDrawable(R.drawable.home_more_arrow_right);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

            // Status 3 gets a success icon and 2 a failure icon, both in normal text color; any
            // other status shows only the right arrow, in gray.
            if (record.getApplyStatus() == 3) {
                Drawable leftDrawable = getResources().getDrawable(R.drawable.loan_staging_application_status_remind_success);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                statusTextView.setCompoundDrawables(leftDrawable, null, drawable, null);
                statusTextView.setTextColor(getResources().getColor(R.color.text_content));
            } else if (record.getApplyStatus() == 2) {
                Drawable leftDrawable = getResources().getDrawable(R.drawable.loan_staging_application_status_remind_failure);
                leftDrawable.setBounds(0, 0, leftDrawable.getMinimumWidth(), leftDrawable.getMinimumHeight());
                statusTextView.setCompoundDrawables(leftDrawable, null, drawable, null);
                statusTextView.setTextColor(getResources().getColor(R.color.text_content));
            } else {
                statusTextView.setCompoundDrawables(null, null, drawable, null);
                statusTextView.setTextColor(getResources().getColor(R.color.gray_ab));
            }


        }

        @Override
        public void onComplete() {

        }

        @Override
        public void onItemSelected(int requestCode, Object item, int resultCode) {
            FqbApplyRecord record = (FqbApplyRecord) item;
            // Status 3 opens the loan detail by project id. Any other status reopens
            // FqbApplyActivity with applyId and OrgTypeId under the keys that activity reads, so
            // it loads that application directly instead of creating a new one.
            if (record.getApplyStatus() == 3) {
                startActivity(new Intent(FqbApplyRecordActivity.this, MyLoanDetailAllActivity.class).putExtra("ProjectId", record.getProjectId()));
            } else {
                startActivity(new Intent(FqbApplyRecordActivity.this, FqbApplyActivity.class).putExtra("applyId", record.getApplyId()).putExtra("OrgTypeId", record.getOrgTypeId()));
            }
        }

    }
}
