/*
 * Lists announcements in a list view that loads further pages when pulled up, and badges some rows
 * as new. onCreateView builds the list, creates HomeRequests, reads two stored counts,
 * "noticeCount" as the old count and "noticeCountNew" as the new one, and asks the list for its
 * first page. The list requests each page through AmouncementListListener.onResult, the fragment
 * hands results with ids 104 and 105 back to the list, and only id 104 drives the loading and
 * failure states. Binding the top row stores the new count as "noticeCount", which the next
 * creation reads as the old count.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.Amouncements;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.IndexAmouncementDetailsActivity;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 系统使用公告界面
 */
@SuppressLint("NewApi")
public class IndexMessageNoticeFragment extends BaseFragment {
    private HomeRequests noticeRequest;
    private MyPullToRefreshListView<Amouncements> listView;//公告listview
    public int oldNoticeCount;
    public int newNoticeCount;

    private void initListView(View view, LayoutInflater inflater) {
        ViewHolder viewHolder = new ViewHolder(view, null);
        listView = (MyPullToRefreshListView<Amouncements>) viewHolder.findView(R.id.prlvListView);
        listView.setOnPullListActionListener(new AmouncementListListener());
        listView.setDividerStyle(0, 0);
        PageTips emptyTips = new PageTips("没有相关数据记录", "", "", R.drawable.empty_investment_norecord, 0, false);
        listView.setEmptyTips(emptyTips);
        // Only pulling up from the bottom triggers a load, so there is no pull-down refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        View headView = inflater.inflate(R.layout.fragment_invest_we_detail_record_head, null);
        // This header takes adapter position 0, which is why onItemSelected subtracts one from the
        // tapped position.
        listView.addHeaderView(headView);
    }

    @Override
    protected void onRequestState(int requestId, int resultCode) {
        switch (requestId) {
            // Only the first-page id shows the loading state; id 105 results are handled but get
            // no loading or failure view.
            case 104:
                listView.showLoading();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResult(int requestId, int resultCode, ResultInfo result) {
        switch (requestId) {
            case 104:
            case 105:
                listView.handleResultPage20(resultCode, result, R.layout.index_amouncement_list_item);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo errorInfo) {
        switch (requestId) {
            case 104:
                listView.showLoadFailed();
                break;
            default:
                break;
        }
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.index_amouncement_list, container, false);
        initListView(view, inflater);
        noticeRequest = new HomeRequests(this, mainHandler);
        // A missing key gives 0, and a 0 on either side turns the new-badge logic off.
        oldNoticeCount = PreferenceHelper.getInstance().getInt("noticeCount", 0);
        newNoticeCount = PreferenceHelper.getInstance().getInt("noticeCountNew", 0);
        listView.loadFirstPage();
        return listView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private class AmouncementListListener implements LotteryCallback<Amouncements> {

        @Override
        public void onResult(int requestId, int pageIndex, int pageSize, String sortField) {
            // Paging state lives in the list view; this only forwards the page index, sort field
            // and page size it asks for.
            noticeRequest.getNewsList(pageIndex, sortField, pageSize, 20);
        }

        @Override
        public void onItemSelected(int requestId, Amouncements item, int position) {
            try {
                // Positions count the header, so position 3 opens list item 2; the header at
                // position 0 is clamped to item 0 instead of going negative.
                Amouncements obj = listView.getList().get(position - 1 > 0 ? position - 1 : 0);
                if (obj != null) {
                    Intent intent = new Intent(getActivity(), IndexAmouncementDetailsActivity.class);
                    intent.putExtra("id", obj.getId());
                    startActivity(intent);
                    //设置为已读
                    obj.setRead(true);
                    // Rebinding after the read flag is set lets bindItem hide the badge for this
                    // row unless a position rule forces it.
                    listView.notifyDataChanged();
                }
            } catch (Exception e) {
                Log.e("lendingapp",e.getMessage());
            }

        }

        @Override
        public void bindItem(int requestId, ViewHolder holder, Amouncements item, List<Amouncements> items, final int position) {
            if (item != null) {
                holder.setText(R.id.tvIndexAmouncementTitle, item.getTitle());
                holder.setText(R.id.tvIndexAmouncementDate, item.getAddTime());
                // Hidden first because rows are reused, so a row keeps no badge from the item it
                // showed before.
                holder.setVisibility(R.id.imgIndexAmouncementNew, View.GONE);
                // Runs only when both counts are positive and the new one is larger, for example
                // old 5 and new 8.
                if (newNoticeCount > 0
                        && oldNoticeCount > 0
                        && newNoticeCount - oldNoticeCount > 0) {
                    // Only the last pass decides the result: the badge follows the read flag, and
                    // the row whose position equals the difference minus one is forced visible.
                    // With old 5 and new 8, the row at position 2 always shows it and every other
                    // row shows it only while unread.
                    for (int i = 0; i < newNoticeCount - oldNoticeCount; i++) {
                        if (item.isRead()) {
                            holder.setVisibility(R.id.imgIndexAmouncementNew, View.GONE);
                        } else {
                            holder.setVisibility(R.id.imgIndexAmouncementNew, View.VISIBLE);
                        }
                        if (position == i) {
                            holder.setVisibility(R.id.imgIndexAmouncementNew, View.VISIBLE);
                        }
                    }
                }
                if (position == 0) {
                    // Written on every bind of position 0, while oldNoticeCount in this instance
                    // keeps its first value, so badges here do not change until the next creation.
                    PreferenceHelper.getInstance().putInt("noticeCount", newNoticeCount);
                }
            }
        }

        @Override
        public void onComplete() {

        }
    }

}
