/*
 * Shows a paged pull-to-refresh list of activity banners, with list requests routed through
 * ActivityApi. onCreate builds the list in code with AdvertiseListListener, creates
 * advertiseRequester on mainHandler, then loads the first page. The listener's onResult passes
 * list requests to the requester, and the BaseActivity callbacks feed the responses back into the
 * list. Tapping a row opens its link in the ad web view and stores its ID in preferences, which
 * switches its red dot to the invalid dot on the next bind.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AdvertiseModel;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ActivityApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.PreferenceUtil;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.RoundCornerImageView;

import java.util.List;

public class FindTuandaiAdvertise extends BaseActivity
{
	private ActivityApi advertiseRequester;
	private MyPullToRefreshListView<AdvertiseModel> listView;

	@Override
	protected void onRequestState(int mainRequestType, int status)
	{
		// Only request type 104 shows the loading state.
		if (mainRequestType == 104)
			listView.showLoading();
	}

	@Override
	protected void onResult(int mainRequestType, int status, ResultInfo result)
	{
		switch (mainRequestType)
		{
			case 104:
			case 105:
				// Both 104 and 105 go to handleResultPage20 with the item layout, whatever the
				// status.
				listView.handleResultPage20(status, result, R.layout.find_tuandai_advertise_item);
			break;
		}
	}

	@Override
	protected void onError(int mainRequestType, ResultErrorInfo error)
	{
		// Errors for type 104 show the load-failed state; errors for other types get no handling
		// here.
		if (mainRequestType == 104)
			listView.showLoadFailed();
	}

	@Override
	protected void onLeftClick()
	{
	}

	@Override
	protected void onReloadData()
	{
		// Reloading sets the divider to 0 before loading the first page again, whereas onCreate
		// uses left_right_space.
		listView.setDividerStyle(0, 0);
		listView.loadFirstPage();
	}

	@Override
	public void refreshData()
	{
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		listView = new MyPullToRefreshListView<AdvertiseModel>(this, new AdvertiseListListener());
		listView.setEmptyTips(new PageTips("没有相关数据记录", "", "", R.drawable.empty_investment_norecord, 0, false));
		setContentView(listView);
		setTitleText("热门活动");
		// Created before loadFirstPage, because the listener passes every list request to it.
		advertiseRequester = new ActivityApi(this, mainHandler);
		listView.setDividerStyle(R.dimen.left_right_space, 0);
		listView.loadFirstPage();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Redraws the rows on return, so an item opened from this screen now shows the invalid
		// dot.
		if (this.listView != null && this.listView.getAdapter() != null)
			this.listView.getAdapter().notifyDataSetChanged();
	}

	private class AdvertiseListListener<T> implements LotteryCallback<T>
	{

		@Override
		public void onResult(int mainRequestType, int requestStatus, int resultFlag, String result)
		{
			advertiseRequester.getOnlineActivity(requestStatus, result, resultFlag);
		}

		@Override
		public void bindItem(int index, ViewHolder holder, T entity, List<T> lists, int position)
		{
			// The listener is generic, so rows skip anything that is not an AdvertiseModel.
			if (entity == null || !(entity instanceof AdvertiseModel))
				return;
			AdvertiseModel item = (AdvertiseModel) entity;

			RoundCornerImageView imageView = (RoundCornerImageView) holder.findView(R.id.iv_activity_image);
			imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			new ImageDisplayer(R.drawable.big_image).displayImage(item.getImageUrl(), imageView);
			// Status 2 shows both overlay views and always the invalid dot. Any other status hides
			// the overlays and picks the dot by whether the item's ID has a non-empty stored
			// preference.
			if (item.getStatus() == 2)
			{
				holder.setVisibility(R.id.iv_masking, View.VISIBLE);
				holder.setVisibility(R.id.iv_obsolescence, View.VISIBLE);
				holder.setImageResource(R.id.iv_tips, R.drawable.discovery_activity_reddot_invalid);
			}
			else
			{
				holder.setVisibility(R.id.iv_masking, View.GONE);
				holder.setVisibility(R.id.iv_obsolescence, View.GONE);
				// 已查看过的活动不再显示红点
				if (!TextUtils.isEmpty(PreferenceUtil.getString(item.getID())))
					holder.setImageResource(R.id.iv_tips, R.drawable.discovery_activity_reddot_invalid);
				else
					holder.setImageResource(R.id.iv_tips, R.drawable.discovery_activity_reddot);
			}
			holder.setText(R.id.tv_activity_title, item.getTitle());
			holder.setText(R.id.tv_activity_time, item.getStartDate() + "-" + item.getEndDate());
		}

		@Override
		public void onComplete()
		{
		}

		@Override
		public void onItemSelected(int id, T arg, int position)
		{
			// Non-AdvertiseModel items are ignored, as in bindItem.
			if (arg == null || !(arg instanceof AdvertiseModel))
				return;
			AdvertiseModel advertiseModel = (AdvertiseModel) arg;
			AppImageModel appImageModel = new AppImageModel();
			appImageModel.setLink(advertiseModel.getLinkUrl());
			appImageModel.setTitle(advertiseModel.getTitle());
			startActivity(new Intent(FindTuandaiAdvertise.this, ADWebViewActivity.class).putExtra("arg1",
					appImageModel));
			// The ID is stored as both key and value; bindItem only checks that the value is
			// non-empty.
			PreferenceUtil.putString(advertiseModel.getID(), advertiseModel.getID());
		}
	}
}
