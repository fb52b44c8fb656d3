/*
 * Shows a paged list of activities in a pull-to-refresh list that is built in code and used as the
 * whole content view. Paging runs through PullListener: after loadFirstPage, its onResult asks
 * ActivityApi to build the paged request. Replies for requests 104 and 105 go back to the list,
 * which renders pages of 20 with the my_activity_list_item layout. Only request 104 switches the
 * list into its loading or load-failed state. Tapping a non-null item opens PublicWebViewActivity
 * with a fixed title and address.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.UserBaseInfo;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/***
 * 活动列表
 *
 */
public class FindActivityListActivity extends BaseActivity {
	private ActivityApi requester;
	private MyPullToRefreshListView<UserBaseInfo> pullList;

	@Override
	protected void onRequestState(int requestId, int state) {
        switch (requestId) {
            case 104:
                // Only 104 shows the loading state; 105 replies go straight to the list without
                // it.
                pullList.showLoading();
                break;
        }
    }

	@Override
	public void onResult(int requestId, int state, ResultInfo result) {
		switch (requestId) {
		case 104:
		// Both ids fall through to the same page handling.
		case 105:
			pullList.handleResultPage20(state,result,R.layout.my_activity_list_item);
			break;
		}
	}

	@Override
	protected void onError(int requestId, ResultErrorInfo errorInfo) {
		if(requestId==104){
			// Errors on 105 are ignored, so only 104 failures show the failed state.
			pullList.showLoadFailed();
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
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requester = new ActivityApi(this, mainHandler);
		// The list has to exist before setContentView, because it is the content view itself.
		pullList=new MyPullToRefreshListView<UserBaseInfo>(this,new PullListener());
		pullList.setDividerStyle(0, 0);
		setContentView(pullList);
		setTitleText("活动");
		pullList.loadFirstPage();
	}

	private class PullListener implements LotteryCallback {

		@Override
		public void onResult(int requestId, int pageIndex, int totalSize, String message) {
			// The callback's order is page, total, message, but buildPagedParams takes page,
			// message, total.
			requester.buildPagedParams(pageIndex, message, totalSize);
		}

		@Override
		public void bindItem(int requestId, ViewHolder holder, Object object, List list, int position) {

		}

		@Override
		public void onItemSelected(int requestId, Object object, int position) {
			// Null rows are ignored; any other row opens the same page whatever its content.
			if(object!=null){
				startActivity(
						new Intent(FindActivityListActivity.this, PublicWebViewActivity.class)
								.putExtra("title","标题")
								.putExtra("url","http://www.baidu.com")
				);
			}
		}

		@Override
		public void onComplete() {

		}
	}
}
