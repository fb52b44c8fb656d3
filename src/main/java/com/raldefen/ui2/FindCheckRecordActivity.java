/*
 * Shows the user's sign-in history as a paged pull-to-refresh list. onCreate binds the list,
 * attaches CheckRecordListener and loads the first page. The listener's onResult asks
 * requestManager for each page. Results with id 104 or 105 return through the activity's onResult
 * and go to the list with the row layout, and bindItem then fills each row.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.CheckRecord;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class FindCheckRecordActivity extends BaseActivity {

    /**
     * Created in onCreate before the first page load, because the listener's page requests go
     * through it.
     */
    private ActivityApi requestManager;
    private MyPullToRefreshListView<CheckRecord> recordList;

    @Override
    protected void onResult(int id, int state, ResultInfo rs) {
        switch (id) {
            case 104:
            case 105:
                // Both result ids are handed to the list with the same row layout, so first and
                // later pages bind through bindItem.
                recordList.handleResultPage20(state, rs, R.layout.find_check_record_item);
                break;
        }
    }

    @Override
    protected void onError(int arg0, ResultErrorInfo rs) {

    }

    @Override
    protected void onReloadData() {

    }

    @Override
    protected void onLeftClick() {

    }

    private void initViews() {
        // The listener must be attached before loadFirstPage in onCreate, because paging requests
        // are issued through it.
        recordList = (MyPullToRefreshListView) findViewById(R.id.prlvListView);
        recordList.setOnPullListActionListener(new CheckRecordListener());
        recordList.setDividerStyle(0, 0);
    }

    @Override
    protected void onRequestState(int id, int state) {
    }

    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ind_check_record);
        setTitleText("签到记录");
        // Created before initViews and the first page load, since the page callback uses it at
        // once.
        requestManager = new ActivityApi(this, mainHandler);
        initViews();
        recordList.loadFirstPage();
    }

    private class CheckRecordListener implements LotteryCallback<CheckRecord> {

        @Override
        public void onResult(int type, int pageIndex, int pageSize, String key) {
            // Forwards the list's page index, page size and key unchanged to the record request.
            requestManager.getUserSignList(pageIndex, key, pageSize);
        }

        @Override
        public void onItemSelected(int position, CheckRecord item, int type) {

        }

        @Override
        public void bindItem(int position, ViewHolder holder, CheckRecord item, List<CheckRecord> items, int type) {
            // The date label prefers "today", then "yesterday", then the raw sign date. A null
            // sign date shows as the text "null" through string concatenation.
            if (item != null) {
                if (!TextUtils.isEmpty(item.getToday())) {
                    holder.setText(R.id.tvSignDate, "今天");
                } else if (!TextUtils.isEmpty(item.getYesterday())) {
                    holder.setText(R.id.tvSignDate, "昨天");
                } else {
                    holder.setText(R.id.tvSignDate, item.getSignDate() + "");
                }
                TextView tvSignDay = (TextView) holder.findView(R.id.tvSignDay);
                tvSignDay.setText("连续签到" + item.getDays() + "天");
                // type is used as a row index here. Row 0 always shows the streak label. A later
                // row shows the label only when the entry at index type - 1 has a streak of 1, for
                // example row 3 checks items.get(2). With one item or fewer, a non-zero row leaves
                // these views as they were.
                if (type == 0) {
                    tvSignDay.setVisibility(View.VISIBLE);
                    holder.findView(R.id.viewLine1).setVisibility(View.GONE);
                    holder.findView(R.id.viewLine2).setVisibility(View.VISIBLE);
                } else {
                    if (items.size() > 1) {
                        CheckRecord record2 = items.get(type - 1);
                        if (record2.getDays() == 1) {
                            tvSignDay.setVisibility(View.VISIBLE);
                            holder.findView(R.id.viewLine1).setVisibility(View.GONE);
                            holder.findView(R.id.viewLine2).setVisibility(View.VISIBLE);
                        } else {
                            tvSignDay.setVisibility(View.GONE);
                            holder.findView(R.id.viewLine1).setVisibility(View.VISIBLE);
                            holder.findView(R.id.viewLine2).setVisibility(View.GONE);
                        }
                    }
                }
                // Records of type 2 or 4 show no time, and all others show their normalized add
                // date.
                if (item.getType() == 2 || item.getType() == 4) {
                    holder.setText(R.id.tvSignTime, "");
                } else {
                    holder.setText(R.id.tvSignTime, DateFormatUtils.normalizeDateTime(item.getAddDate()) + "");
                }
                holder.setText(R.id.tvSignTypeDesc, item.getDescription() + "");
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
