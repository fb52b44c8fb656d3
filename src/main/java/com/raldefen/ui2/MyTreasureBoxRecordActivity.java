/*
 * Shows the user's prize history as a paged pull-to-refresh list that is built in code and used as
 * the whole content view. The list asks RecordListListener for each page, which requests it
 * through prizeRequest; replies of types 104 and 105 come back through onResult and are bound with
 * the record row layout by handleResultPage20. Each row shows the prize name, its source and a
 * normalized date.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.PrizeRecord;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 说明：我的宝箱 获奖记录
 */

public class MyTreasureBoxRecordActivity extends BaseActivity{
	private MyTreasureBoxRecordActivity instance;
	
	// 获奖记录列表
	private MyPullToRefreshListView<PrizeRecord> listView;
	private UserApi prizeRequest;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createListView creates listView, so it must run before setContentView uses it. prizeRequest
		// must exist before loadFirstPage, because the listener's page requests go through it.
		createListView();
		setContentView(listView);
		instance = this;
		setTitleText("获奖记录");
		prizeRequest = new UserApi(this, mainHandler);
		listView.loadFirstPage();

	}
	/**
	 * 创建获奖记录列表
	 */
	private void createListView(){
		// 获奖记录列表
		listView = new MyPullToRefreshListView<PrizeRecord>(this, new RecordListListener());
		// MATCH_PARENT in both directions lets the list fill the screen, since it is the content
		// view itself.
		ViewGroup.LayoutParams param = new ViewGroup.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		listView.setLayoutParams(param);
		listView.setDividerStyle(0, R.color.translucent);
		listView.setEmptyTips(new PageTips("暂时没有获奖记录", "", "", R.drawable.empty_investment_norecord, R.color.app_background, false));

	}
	
	@Override
	protected void onRequestState(int type, int state) {
		// 104: 获奖记录请求
		if(104 == type)
			listView.showLoading();
	}
	
	@Override
	protected void onResult(int type, int status, ResultInfo result) 
	{
		switch(type)
		{
		// 获奖记录、加载更多
		case 104:
		case 105:
			listView.handleResultPage20(status, result, R.layout.my_treasure_box_record_item);
			break;
		}
	}

	@Override
	protected void onError(int type, ResultErrorInfo error) {
		// Only a type 104 failure puts the list in its failed state; failures of other types leave
		// it unchanged.
		if(104 == type)
			listView.showLoadFailed();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		System.gc();
	}

	/**
	 * 获奖记录列表监听器
	 */
	private class RecordListListener implements LotteryCallback<PrizeRecord> {

		@Override
		public void onResult(int totalCount, int currentPage, int pageSize,
				String keyword) {
			// The keyword the list passes in is forwarded on every page.
			prizeRequest.getPrizeRecords(currentPage , keyword, pageSize);
		}

		@Override
		public void bindItem(int index, ViewHolder holder, PrizeRecord data,
				List<PrizeRecord> items, int positionAdaper) 
		{
			// Null records are skipped, leaving that row's views as they were.
			if(data != null)
			{
				holder.setText(R.id.tvName, data.getPrizeName());
				holder.setText(R.id.tvSource, data.getPrizeFrom());
				String date = DateFormatUtils.normalizeDateTime(data.getPrizeDate());
				holder.setText(R.id.tvDate, date);
			}
		}
		
		@Override
		public void onItemSelected(int index, PrizeRecord data, int positionAdaper) {
		}

		@Override
		public void onComplete() {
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
		// The page name here is the class name alone, with no title suffix.
		pageName = getClass().getSimpleName();
	}
}
