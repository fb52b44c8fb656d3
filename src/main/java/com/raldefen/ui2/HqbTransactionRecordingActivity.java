/*
 * Lists the user's transaction records in a paged pull-to-refresh list and opens the progress
 * screen for a tapped record. The list asks RecordingCallback.onResult for pages by number and
 * size, and that method requests them from HqbApi. Responses tagged 104 or 105 go back to the
 * list's handleResultPage20 with the row layout, and bindItem fills each row. Consecutive rows
 * from the same month share one month header, shown on the first row of each run. Tag 104 also
 * drives the list's loading and failure views.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.HqbTradeRecording;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class HqbTransactionRecordingActivity extends BaseActivity {
    private MyPullToRefreshListView<HqbTradeRecording> recordingList;
    private HqbApi requestPresenter;


    /**
     * Only tag 104 switches the list to its loading view; request states for other tags change
     * nothing here.
     */
    @Override
    protected void onRequestState(int tag, int state) {
        switch (tag) {
            case 104:
                recordingList.showLoading();
                break;
        }
    }

    @Override
    protected void onResult(int tag, int requestType, ResultInfo result) {
        switch (tag) {
            case 104:
            case 105:
                // Both tags go to the same handler, with requestType and the row layout passed
                // through to the list.
                recordingList.handleResultPage20(requestType, result, R.layout.hqb_transaction_recording);
                break;

        }
    }

    @Override
    protected void onError(int tag, ResultErrorInfo error) {
        // Only a failure on tag 104 shows the list's failure view; errors on other tags are
        // ignored here.
        switch (tag) {
            case 104:
                recordingList.showLoadFailed();
                break;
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
        this.pageName = this.getClass().getSimpleName();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPresenter = new HqbApi(HqbTransactionRecordingActivity.this,
                mainHandler);
        // The list is built in code and becomes the whole content view. RecordingCallback supplies
        // both the data requests and the row binding.
        recordingList = new MyPullToRefreshListView<HqbTradeRecording>(this, new RecordingCallback());

        // Empty state shown when there are no records, with the text "没有相关数据记录" and an
        // empty-record image.
        recordingList.setEmptyTips(new PageTips("没有相关数据记录", "", "",
                R.drawable.empty_investment_norecord, 0,
                false));

        this.setContentView(recordingList);
        setTitleText("交易记录");
        recordingList.setDividerStyle(0, 0);
        // Starts paging once the list is wired up and set as the content view.
        recordingList.loadFirstPage();

    }

    private class RecordingCallback implements LotteryCallback {

        @Override
        public void onResult(int Tag, int currPage, int pageSize, String projectId) {
            // Forwards the list's page number, project id and page size to getHqbTradeRecording;
            // the Tag argument is not used.
            requestPresenter.getHqbTradeRecording(currPage, projectId,
                    pageSize);
        }

        @Override
        public void bindItem(int Tag, ViewHolder vh, Object item, List v, int index) {
            if (item != null && item instanceof HqbTradeRecording) {
                // Month key for this row, compared with the previous row's key to decide whether
                // the header shows.
                String str = DateFormatUtils.toChineseYearMonth(((HqbTradeRecording) item).getAddDate());
                vh.setText(R.id.txtMonth, DateFormatUtils.toMonthRelative(
                        ((HqbTradeRecording) item).getAddDate()));
                // Header rule: the first row shows the month label and hides the divider; a row in
                // the same month as the previous one hides the label and shows the divider; a
                // change of month shows the label again. Each branch sets both views. Example with
                // dates in March, March, April: row 0 gets a header, row 1 gets only the divider,
                // and row 2 gets a new header.
                int frontIndex = index - 1;
                if (frontIndex >= 0) {
                    HqbTradeRecording trRecording = (HqbTradeRecording) v.get(frontIndex);
                    if (trRecording != null) {
                        if (str.equals(DateFormatUtils.toChineseYearMonth(trRecording.getAddDate()))) {
                            vh.setVisibility(R.id.txtMonth, View.GONE);
                            vh.setVisibility(R.id.viewLine, View.VISIBLE);
                        } else {
                            vh.setVisibility(R.id.txtMonth, View.VISIBLE);
                            vh.setVisibility(R.id.viewLine, View.INVISIBLE);
                        }
                    } else {
                        // A null previous item hides the label and leaves the divider invisible.
                        vh.setVisibility(R.id.txtMonth, View.GONE);
                        vh.setVisibility(R.id.viewLine, View.INVISIBLE);
                    }
                } else {
                    vh.setVisibility(R.id.txtMonth, View.VISIBLE);
                    vh.setVisibility(R.id.viewLine, View.INVISIBLE);

                }

                vh.setText(R.id.txtTitle, ((HqbTradeRecording) item).getTitle());
                vh.setText(R.id.txtDate, ((HqbTradeRecording) item).getAddDate());
                vh.setText(R.id.txtAmount, MoneyFormatter.formatMoney(((HqbTradeRecording) item).getAmount()));

                TextView txtStatus = (TextView) vh.findView(R.id.txtStatus);
                // Statuses 2 and 5 are drawn red and all others gray; these are the same ids that
                // HqbScheduleActivity shows with the failure icon.
                if (((HqbTradeRecording) item).getStatusId() == 2
                        || ((HqbTradeRecording) item).getStatusId() == 5) {
                    txtStatus.setTextColor(getResources().getColor(R.color.red));
                } else {
                    txtStatus.setTextColor(getResources().getColor(R.color.gray_ab));
                }
                vh.setText(R.id.txtStatus, ((HqbTradeRecording) item).getStrStatus());
            }
        }

        @Override
        public void onItemSelected(int Tag, Object item, int index) {
            // Opens HqbScheduleActivity with the record's ID and fund type, the two extras that
            // screen reads in onCreate.
            if (item != null && item instanceof HqbTradeRecording) {
                HqbTradeRecording it = ((HqbTradeRecording) item);
                startActivity(new Intent(HqbTransactionRecordingActivity.this, HqbScheduleActivity.class)
                        .putExtra("FundDetailId", it.getID())
                        .putExtra("FundType", it.getFundType()));
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
