/*
 * Paged list of system messages. MyPullToRefreshListView drives paging through ListActionListener:
 * its onResult callback asks UserApi for a page under the request id the list supplies. Replies
 * for ids 104 and 105 go back to handleResultPage20 along with the item layout. Each row shows the
 * title, the formatted time and the HTML content. Tapping a row opens MySystemMessDetailActivity
 * with the message as "arg1" under request code 112, and a RESULT_OK return reloads the list.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import com.raldefen.R;
import com.raldefen.request.UserApi;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.SystemMsg;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * MySystemMessListActivity
 * 系统消息
 *
 * ------------------------------------------
 */
@Deprecated
public class MySystemMessListActivity extends BaseActivity {
    private MySystemMessListActivity instance;
    private UserApi requester;// 请求数据类
    private MyPullToRefreshListView<SystemMsg> listView;// listView控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.my_system_msg_list);
        setTitleText("系统消息");
        instance = this;
        // 104 is the id that the loading view and the failure view are matched on in
        // onRequestState and onError.
        setPageIndex(104);

        // initViews must run first so that listView exists. requester is created before
        // loadFirstPage because the page request goes through it.
        initViews();

        requester = new UserApi(this, mainHandler);
        listView.loadFirstPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        System.gc();
    }

    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onReloadData() {
    }

    /********************************* 事件列表 ************************************/
    /**
     * 初始化控件
     */
    @SuppressWarnings("unchecked")
    private void initViews() {
        // Created with a null listener. Item taps are handled by
        // ListActionListener.onItemSelected.
        ViewHolder viewFinder = new ViewHolder(findViewById(R.id.layLMain),
                null);

        this.listView = (MyPullToRefreshListView<SystemMsg>) viewFinder
                .findView(R.id.prlvListView);
        this.listView.setOnPullListActionListener(new ListActionListener());
        this.listView.setDividerStyle(R.dimen.dp_15, 0);

        // Text and image shown when the list has no records.
        PageTips tip = new PageTips("暂时没有系统消息记录", "", "",
                R.drawable.empty_investment_norecord, 0, false);
        this.listView.setEmptyTips(tip);
    }

    /********************************* 事件响应 ************************************/

    /**
     * ListView事件
     */
    private class ListActionListener implements LotteryCallback<SystemMsg> {

        @Override
        public void onResult(int requestId, int resultRequestId,
                             int pageIndex, String pageName) {
            // Uses the request id and page index chosen by the list, and passes a constant 0 as
            // the last argument. Replies for ids 104 and 105 are handled in onResult.
            requester.getSystemMessages(resultRequestId, pageName,
                    pageIndex, 0);// 调用数据源
        }

        @Override
        public void onItemSelected(int position, SystemMsg item, int itemType) {// ListView Item事件
            if (item != null) {
                Intent intent = new Intent(getApplicationContext(),
                        MySystemMessDetailActivity.class);
                // The whole SystemMsg is passed, so the detail screen shows it without fetching
                // it. Request code 112 is matched in onActivityResult.
                intent.putExtra("arg1", item);
                startActivityForResult(intent, 112);
            }
        }

        @Override
        public void bindItem(int position, ViewHolder holder,
                             SystemMsg data, List<SystemMsg> allItem, int resultCode) {// 绑定数据源
            if (data != null) {
                holder.setText(R.id.tvTitle, data.getTitle());
                holder.setText(R.id.tvTime, DateFormatUtils.convertDateFormat(
                        data.getPubDate(), DateFormatUtils.dateTimePattern));
                // HTML in the content is parsed, so tags are shown as formatting in the row.
                holder.setSpannedText(R.id.tvContent,
                        Html.fromHtml(data.getContent()));
            }
        }

        @Override
        public void onComplete() {// 加载完成处理事件

        }
    }

    /********************************* 响应请求 ************************************/
    protected void onRequestState(int requestId, int state) {
        switch (requestId) {

            case 104:
                // Shows the loading view for every state reported for request 104.
                listView.showLoading();
                break;
        }
    }

    protected void onResult(int requestId, int state, ResultInfo result) {
        switch (requestId) {

            case 104:
            case 105:
                // Both ids go to the same handler along with the row layout used for each item.
                listView.handleResultPage20(
                        state,
                        result,
                        R.layout.my_system_msg_list_item);
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo error) {
        switch (requestId) {
            case 104:
                // Only a failure of id 104 shows the failure view. Failures of other ids are
                // ignored here.
                listView.showLoadFailed();
                break;
        }
    }

    @Override
    public void refreshData() {
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 112) {// 消息详情返回
            if (resultCode == RESULT_OK) {
                // Reloads only when the detail screen returns RESULT_OK, as it does after a
                // successful delete.
                this.listView.refreshData();
            }
        }
        // Called for every request code, after the 112 case is handled.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
