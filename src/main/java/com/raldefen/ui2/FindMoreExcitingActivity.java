/*
 * Shows a pull-to-refresh list that merges entries from the shared home cache with five built-in
 * tool entries, and routes each tap to a screen. onCreate inflates the layout and calls initViews.
 * initViews wires the list, may put a cached image in the refresh header, then fills topItems and
 * merges them into allItems through showFindItems. A tapped item is matched by its title: the five
 * tool titles open their own screens, and any other title opens the ad web view. The list
 * callback's onResult calls loadData, which reloads the home cache in a background task.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.FindIconData;
import com.raldefen.bean.FindInfor;
import com.raldefen.bean.OperationData;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.network.HomeCacheTask;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;
import com.raldefen.view.lockpattern.StringUtils;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;
import java.util.List;

public class FindMoreExcitingActivity extends BaseActivity implements View.OnClickListener,
		LotteryCallback<FindInfor> {

	private View contentView;
	private ViewHolder viewHolder;
	private MyPullToRefreshListView listView;
	/**
	 * These titles are both the row text of the built-in entries and the keys openFindItem
	 * compares against, so changing one changes both the label and the match.
	 */
	private String loanCalculationTitle = "贷款计算";
	private String simulatedInvestTitle = "模拟投资";
	private String cpiTrackerTitle = "CPI跟踪器";
	private String incomeCompareTitle = "收益对比";
	private String forumTitle = "团贷论坛";
	/**
	 * topItems holds only the built-in entries; allItems is the list handed to the list view, with
	 * cache entries first and built-in entries after.
	 */
	private List<FindInfor> topItems = new ArrayList<FindInfor>();
	private List<FindInfor> allItems = new ArrayList<FindInfor>();
	Handler handler = new MoreExcitingHandler(this);

	/**
	 * Built-in entries show a drawable directly, because bindItem loads a URL only when
	 * isLoadImgUrl is true; they have no cursorIconUrl.
	 */
	private FindInfor createFindInfor(String title, int icon) {
		FindInfor findInfor = new FindInfor();
		findInfor.setFindTitle(title);
		findInfor.setIsLoadImgUrl(false);
		findInfor.setIsShowMeno(false);
		findInfor.setIcon(icon);
		return findInfor;
	}

	private void openFindItem(FindInfor findInfor, int position) {
		// Null items or items without a title are ignored. Matching is by title only, so a cache
		// entry whose display content equals a tool title opens that tool rather than a web page.
		if (findInfor == null || StringUtils.isEmpty(findInfor.getFindTitle())) {
			return;
		}
		// 打开贷款计算
		if (StringUtils.isEquals(findInfor.getFindTitle(), loanCalculationTitle)) {
			Intent intent = new Intent(this, FindLoanCalculationActivity.class);
			startActivity(intent);
			return;
		}
		// 打开模拟投资
		if (StringUtils.isEquals(findInfor.getFindTitle(), simulatedInvestTitle)) {
			Intent intent = new Intent(this, SimulateInvestActivity.class);
			startActivity(intent);
			return;
		}

		// 打开CPI跟踪器
		if (StringUtils.isEquals(findInfor.getFindTitle(), cpiTrackerTitle)) {
			Intent intent = new Intent(this, FindCpiCalActivity.class);
			startActivity(intent);
			return;
		}

		// 打开收益对比
		if (StringUtils.isEquals(findInfor.getFindTitle(), incomeCompareTitle)) {
			Intent intent = new Intent(this, FindBenifitCompareActivity.class);
			startActivity(intent);
			return;
		}
		// 打开论坛
		if (StringUtils.isEquals(findInfor.getFindTitle(), forumTitle)) {
			openCommunity();
			return;
		}
		// Every other title, which covers cache entries with titles of their own, opens the ad web
		// view with cursorIconUrl as the link.
		openAdWebView(findInfor.getFindTitle(),findInfor.getCursorIconUrl());
	}

	/**
	 * 广告页面跳转
	 */
	private void openAdWebView(String title, String url){
		// Title and link travel in an AppImageModel under the extra key arg1, the same key
		// openCommunity and FindTuandaiAdvertise use.
		AppImageModel appImageModel = new AppImageModel();
		appImageModel.setLink(url);
		appImageModel.setTitle(title);
		Intent intent = new Intent(this, ADWebViewActivity.class);
		intent.putExtra("arg1", appImageModel);
		startActivity(intent);
	}
	/**
	 * 初始化界面
	 */
	private void initViews() {
		viewHolder = new ViewHolder(contentView, this);
		viewHolder.findClickable(R.id.rl_fmex_loan_calculation);
		viewHolder.findClickable(R.id.rl_fmex_simulated_nvestment);
		viewHolder.findClickable(R.id.rl_fmex_value);
		viewHolder.findClickable(R.id.rl_fmex_benefit);
		viewHolder.findClickable(R.id.rl_fmex_tuandai_community);
		listView = (MyPullToRefreshListView) viewHolder
				.findView(R.id.find_more_exciting_mptr_lst_view);
		listView.setOnPullListActionListener(this);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		OperationData operationData = null;
		// The home cache may be absent. The header image is replaced only when pull data exists
		// and reports isOpen; otherwise the list keeps its default loading image.
		if (MyApplication.getHomeCache() != null) {
			operationData = MyApplication.getHomeCache().getHomeIconData();
		}
		if (operationData != null && operationData.getPull() != null
				&& operationData.getPull().isOpen()) {
			ImageView loading_imgview = listView.getPullRefreshListView()
					.getHeaderLayout().getLoadingImage();
			loading_imgview.setVisibility(View.VISIBLE);
			ImageDisplayer imageDisplayer = new ImageDisplayer(0,
					ImageScaleType.NONE);
			imageDisplayer.displayImage(operationData.getPull()
							.getIconImageUrl(), loading_imgview);
		}
		listView.setDividerStyle(0, R.color.translate);
		// fillTopItems must run before showFindItems, which copies topItems into allItems. In the other
		// order the built-in tools would be missing.
		fillTopItems();
		showFindItems();
	}

	/**
	 * 跳转社区
	 */
	private void openCommunity() {
		Intent intent = new Intent(FindMoreExcitingActivity.this,
				ADWebViewActivity.class);
		AppImageModel appImageModel = new AppImageModel();
		appImageModel.setTitle("示例社区");
		appImageModel.setLink("https://bbs.forum.example/mobile/index.html");
		intent.putExtra("arg1", appImageModel);
		intent.putExtra("enterType", 2);
		startActivity(intent);
	}

	private void loadData() {
		// Runs HomeCacheTask with a MoreExcitingRefreshListener for this activity, then posts an
		// empty message with what 0 to handler after 100 ms.
		new HomeCacheTask(this, new MoreExcitingRefreshListener(this)).execute();
		handler.sendEmptyMessageDelayed(0, 100);
	}

	// 填充推荐结果
	private void fillTopItems() {

		// Cleared first so that a second call does not duplicate the five entries.
		topItems.clear();
		topItems
				.add(createFindInfor(forumTitle, R.drawable.icon_find_me_community));
		topItems.add(createFindInfor(simulatedInvestTitle,
				R.drawable.icon_simulated_nvestment));
		topItems.add(createFindInfor(loanCalculationTitle, R.drawable.earnings));
		topItems.add(createFindInfor(incomeCompareTitle, R.drawable.contrast));
		topItems.add(createFindInfor(cpiTrackerTitle, R.drawable.worth));

		// allItems is cleared and refilled in showFindItems, so this copy is replaced immediately.
		allItems.addAll(topItems);
	}

	@Override
	protected void onRequestState(int mainRequestType, int status) {
	}

	@Override
	protected void onResult(int mainRequestType, int status, ResultInfo result) {

	}

	@Override
	protected void onError(int mainRequestType, ResultErrorInfo error) {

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
	public void onItemSelected(int id, FindInfor findInfor, int position) {
		openFindItem(findInfor, position);
	}

	@Override
	public void bindItem(int index, ViewHolder holder, FindInfor findInfor,
			List<FindInfor> items, int position) {
		// Rows with a title get either a URL image (cache entries, which have isLoadImgUrl true
		// and icon 0) or the entry's drawable. Rows without a title are blanked, so a reused row
		// shows no stale text or image.
		if (findInfor != null && !StringUtils.isEmpty(findInfor.getFindTitle())) {
			if (findInfor.isLoadImgUrl()) {
				ImageDisplayer imageDisplayer = new ImageDisplayer(
						findInfor.getIcon(), ImageScaleType.NONE);
				imageDisplayer.displayImage(
						findInfor.getImgUrl(),
						(ImageView) holder.findView(R.id.iv_fmexi));
			} else {
				holder.setImageResource(R.id.iv_fmexi, findInfor.getIcon());
			}

			holder.setText(R.id.tv_fmexi, findInfor.getFindTitle());
		} else {
			holder.setText(R.id.tv_fmexi, "");
			holder.setImageBitmap(R.id.iv_fmexi, null);
		}
		// The separator is hidden only on the last row: for 7 items, position 6 hides it and
		// positions 0 to 5 show it.
		holder.setVisibility(R.id.v_rl_fmexi_line, position == items.size() - 1 ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onComplete() {

	}

	@Override
	public void onResult(int mainRequestType, int requestStatus, int resultFlag, String result) {
		// Any result from the list callback starts a fresh home-cache load.
		loadData();
	}

	public void scrollToTop() {
		// Returns without scrolling when the list view, its inner view or its data is missing or
		// empty.
		if (listView == null || listView.getPullRefreshListView() == null
				|| listView.getList() == null || listView.getList().size() <= 0) {
			return;
		}
		listView.getPullRefreshListView().getRefreshableView()
				.setSelection(0);// 定位到第一个元素
	}

	public void showFindItems() {
		// Each cache entry becomes a URL-image item, titled by its display content and linked by
		// its cursor icon URL. Example: with cache entries A and B, allItems becomes A, B, then
		// the five built-in entries, seven rows in all. With no cache entries, it is just the
		// five.
		List<FindInfor> indexFindDatas = new ArrayList<FindInfor>();
		if (MyApplication.getHomeCache() != null
				&& MyApplication.getHomeCache().getFindIconData() != null) {
			List<FindIconData> items = MyApplication.getHomeCache().getFindIconData()
					.getList();
			if (items != null && items.size() > 0) {
				for (int i = 0; i < items.size(); i++) {
					FindInfor findInforTemp = new FindInfor();
					findInforTemp.setIcon(0);
					findInforTemp.setIsLoadImgUrl(true);
					findInforTemp.setImgUrl(items.get(i).getIconUrl());
					findInforTemp.setIsShowMeno(false);
					findInforTemp.setIsLoadImgUrl(true);
					findInforTemp.setCursorIconUrl(items.get(i).getCursorIconUrl());	
					findInforTemp.setFindTitle(items.get(i).getDisplayContent());
					indexFindDatas.add(findInforTemp);
				}
			}
		}
		// allItems is rebuilt from scratch on each call, so repeated calls do not accumulate rows.
		allItems.clear();
		allItems.addAll(topItems);
		if(indexFindDatas.size()>0)
			allItems.addAll(0, indexFindDatas);
		listView.handleListResult(104, allItems, R.layout.find_more_exciting_item,allItems.size());
		scrollToTop();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout is inflated without a parent and kept in contentView, because initViews
		// builds its ViewHolder on that view.
		contentView = LayoutInflater.from(this).inflate(
				R.layout.find_more_exciting, null);
		setContentView(contentView);
		setTitleResId(R.string.str_more_exciting);
		initViews();
	}
}
