/*
 * Shows a ranked list of up to ten users with their amounts, in one of two modes read from the
 * fragment arguments. listType is read in onCreate; initViews then uses it to pick the description
 * text, and bindItem uses it to decide whether the reward column is filled. onCreateView creates
 * HomeRequests before calling loadFirstPage. The list view's LotteryCallback.onResult passes the
 * task ID, tips and listType on to getUserTenderRanking. Results for task 104 then come back
 * through onRequestState, onResult and onError, which drive the list's loading, paging and failure
 * states.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.RealTimeRanking;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 项目描述 首页，实时排行榜
 */
 @SuppressLint("NewApi")
@Deprecated
public class IndexRealTimeRanking extends BaseFragment {
	/**
	 * Wraps the inflated root view and is used to look up the description block and the list view.
	 */
	private ViewHolder holder;
	//接口Presenter
	private HomeRequests rankingPresenter;
	/**列表类型：1 昨日排行展示 2 实时排行展示*/
	private int listType;
	private MyPullToRefreshListView<RealTimeRanking> listView;
	
	@Override
	public void refreshData() {
		// Only records the page name for the base class; it does not trigger a reload.
		pageName = this.getClass().getSimpleName();
	}
	
	@Override
	protected void onRequestState(int taskID, int requestStatus) {
		switch (taskID) {
		// Only task ID 104 is handled here; any other ID falls through and changes nothing.
		case 104:
			listView.showLoading();
			break;
      default:
	     break;
		}
	}

	@Override
	protected void onResult(int taskID, int subID, ResultInfo resultInfo) {
		switch (taskID) {
		case 104:
			// The description block is hidden when there is no result object, so the cutoff text
			// is not shown above an empty list.
			if(resultInfo == null || resultInfo.getResultObj() == null)
				holder.setVisibility(R.id.layDesc, View.GONE);
			else
				holder.setVisibility(R.id.layDesc, View.VISIBLE);
			listView.handleResultPage20(subID, resultInfo, R.layout.fragment_index_real_time_ranking_item);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onError(int taskID, ResultErrorInfo errorInfo) {
		switch (taskID) {
		case 104:
			listView.showLoadFailed();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Bundle.getInt returns 0 when the key is absent, so a missing argument takes the
		// yesterday branch and never shows rewards.
		listType = getArguments().getInt("ranking_list_type");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_index_real_time_ranking, null);
		initViews(rootView);
		// The presenter must exist before loadFirstPage, because page requests reach
		// rankingPresenter through PullActionListener.onResult.
		rankingPresenter = new HomeRequests(this, mainHandler);
		listView.loadFirstPage();
		return rootView;
	}
	
	private void initViews(View rootView) {
		holder = new ViewHolder(rootView, null);
		// Only value 2 gets the real-time text stamped with the current date and time; every other
		// value gets yesterday's date with a 23:59 cutoff.
		if(listType == 2)
			holder.setText(R.id.txtDesc, "截止" + DateFormatUtils.getCurrentDateTimeCn() + "，投标活动奖励[实时]前10名的名单");
		else 
			holder.setText(R.id.txtDesc, "截止" + DateFormatUtils.getYesterdayCn() + " 23:59，投标奖励活动获得奖励前10名的名单");
		listView = (MyPullToRefreshListView<RealTimeRanking>) holder.findView(R.id.prlvListView);
		listView.setOnPullListActionListener(new PullActionListener());
		listView.setBackground(R.color.white);
		listView.setDividerStyle(0, 0);
		// Only pull-down refresh from the top is enabled; there is no pull-up paging gesture.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
	}
	
	private class PullActionListener implements LotteryCallback<RealTimeRanking> {

		@Override
		public void onItemSelected(int type, RealTimeRanking data, int subID) {
		}

		@Override
		public void bindItem(int type, ViewHolder holder, RealTimeRanking data,
				List<RealTimeRanking> listData, int position) {
			if (null == data) {
				return;
			}
			// position is zero-based, so the row at position 0 shows rank "1".
			TextView tvNo = holder.setText(R.id.tvNo, String.valueOf(position + 1));
			// Positions 0 to 2 (ranks 1 to 3) get the highlight colour; every later row gets the
			// instructions text colour.
			if(position < 3)
				tvNo.setTextColor(Color.parseColor("#ffc800"));
			else
				tvNo.setTextColor(getResources().getColor(R.color.text_instructions));
			holder.setText(R.id.tvName, data.getNickName());
			holder.setText(R.id.tvMenoy, "￥" + MoneyFormatter.format(data.getAmount()));
			// The reward view is only ever made visible here and never hidden, so for type 2 its
			// visibility is whatever the item layout defines.
			if(listType == 1) {
				((TextView) holder.setVisibility(R.id.tvReward, View.VISIBLE)).setText(data.getReward());
			}
			// The separator line is hidden only on the last row, so the final item has no trailing
			// divider.
			if(position == listData.size() -1)
				holder.setVisibility(R.id.viewLine, View.GONE);
			else 
				holder.setVisibility(R.id.viewLine, View.VISIBLE);
		}

		@Override
		public void onResult(int type, int taskID, int subID, String tips) {
			rankingPresenter.getUserTenderRanking(taskID, tips, listType);
		}

		@Override
		public void onComplete() {
		}
	}

}
