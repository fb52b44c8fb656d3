/*
 * Loads the fast-loan plans with request 178 when the screen is created. On success it builds one
 * FastLoanPlanFragment and one tab title per plan, pages the fragments in a ViewPager and mirrors
 * them in a MaterialTabHost. Tabs and pages stay in step both ways. A tab tap sets tabSwitching
 * and tabTarget before it moves the pager, so onPageScrolled does not drag the indicator through
 * the pages in between. When the pager goes idle, the flag is cleared and the indicator snaps to
 * the target. Tapping the banner opens the plan list's introduction page in ADWebViewActivity.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AppImageModel;
import com.raldefen.bean.FastLoanPlan;
import com.raldefen.bean.FastLoanPlanList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.FastLoanRequest;
import com.raldefen.ui.fragment.FastLoanPlanFragment;
import com.raldefen.util.ImageDisplayer;
import com.raldefen.util.MessageUtils;
import com.raldefen.view.materialtabs.MaterialTabHost;
import com.raldefen.view.materialtabs.Tab;
import com.raldefen.view.materialtabs.TabListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 快借宝
 *
 */
public class FastLoanActivity extends BaseActivity implements View.OnClickListener,TabListener {
	
	private ImageView bannerView;
	private MaterialTabHost tabHost;
	/**
	 * viewPager and the tab flags belong to each instance of this activity, and
	 * onCreate sets viewPager.
	 */
	private ViewPager viewPager;
	private PlanPagerAdapter pagerAdapter;
	
	private List<FastLoanPlan> plans;
	/**
	 * fragments and titles are filled in the same loop, so index i of each belongs to the same
	 * plan; the tab loop relies on this.
	 */
	private List<FastLoanPlanFragment> fragments = new ArrayList<FastLoanPlanFragment>();
	private List<String> titles = new ArrayList<String>();
	
	private FastLoanPlanList planList;
	
	private FastLoanRequest requester;
	private ImageDisplayer imageLoader;
	
	
	/**
	 * 页面切换器 ViewPagerAdpter
	 */
	class PlanPagerAdapter extends FragmentPagerAdapter
	{
		public PlanPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}
		
		public FastLoanPlanFragment getFragment(int position)
		{
			return fragments.get(position);
		}
		
		@Override
		public Fragment getItem(int index)
		{
			return getFragment(index);
		}
		
		@Override
		public int getCount()
		{
			return fragments.size();
		}
	}
	
	/**
	 * True from a tab tap until the pager reports idle; while it is true, scroll offsets do not
	 * move the indicator.
	 */
	private boolean tabSwitching;
	/**
	 * The tab index the indicator is snapped to once scrolling settles.
	 */
	private int tabTarget;
	class PageChangeListener implements ViewPager.OnPageChangeListener
	{
		@Override
		public void onPageScrollStateChanged(int state)
		{
			// Idle state ends any tab-driven switch and puts the indicator exactly on tabTarget
			// with no fractional offset.
			if (state == ViewPager.SCROLL_STATE_IDLE)
			{
				tabSwitching = false;
				tabHost.setScrollOffset(tabTarget, 0f);
			}
		}
		
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
		{
			// During a user swipe the indicator follows the drag; for example, position 1 with
			// offset 0.5 places it halfway between tabs 1 and 2.
			if (!tabSwitching)
			{
				tabHost.setScrollOffset(position, positionOffset);
			}
		}
		
		@Override
		public void onPageSelected(int position)
		{
			tabHost.setSelectedNavigationItem(position);
		}
	}
	
	
	private void showPlanList()
	{
		imageLoader = new ImageDisplayer(0);
		// The banner gets its click listener only here, so it does nothing until the plan reply
		// has arrived.
		bannerView.setOnClickListener(this);
		// With no plan list the tabs are hidden, but the pager still gets an adapter with zero
		// pages.
		if(planList!=null){
			plans = planList.getList();
			for (FastLoanPlan fastLoanPlan : plans) {
				fragments.add(FastLoanPlanFragment.newInstance(fastLoanPlan));
				titles.add(fastLoanPlan.getProgramName());
			}
			// The banner image is loaded only when a URL is present; otherwise the view keeps
			// whatever the layout gives it.
			if(!TextUtils.isEmpty(planList.getBannerUrl()))imageLoader.displayImage(planList.getBannerUrl(), bannerView);
			tabHost.setVisibility(View.VISIBLE);
		}else{
			tabHost.setVisibility(View.GONE);
		}
		pagerAdapter = new PlanPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new PageChangeListener());
		
		for (int i = 0; i < pagerAdapter.getCount(); i++)
		{
			// One tab per page, titled from the matching index of titles; the literals 8 and 0
			// equal View.GONE and View.VISIBLE, which hide the icon and show the text.
			tabHost.addTab(
					tabHost.newTab().setText(titles.get(i))
					.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F)
					.setIconVisibility(8)
					.setTextVisibility(0)
					.setTabListener(this));
		}
		tabHost.notifyDataSetChanged();
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
	}
	
	@Override
	protected void onRequestState(int arg0, int arg1) {

	}
	
	@Override
	protected void onResult(int requestId, int state, ResultInfo result) {
		switch (requestId) {
		case 178:
			// A failure message gets the server's msg appended when a result object exists, and
			// just the generic text when it is null.
			if(result!=null&&result.getReturnCode()==1){
				planList = (FastLoanPlanList) result.getResultObj();
				showPlanList();
			}else{
				if(result!=null){
					MessageUtils.showSnackbar(getString(R.string.common_failure_tips)+result.getMsg());
				}else{
					MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
				}
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onError(int arg0, ResultErrorInfo arg1) {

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
	public void onTabReselected(Tab tab)
	{
		
	}
	
	@Override
	public void onTabSelected(Tab tab)
	{
		// The flag must be set before setCurrentItem, because moving the pager fires
		// onPageScrolled, which would otherwise move the indicator step by step.
		tabSwitching = true;
		tabTarget = tab.getPosition();
		viewPager.setCurrentItem(tab.getPosition());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_banner:
			// A null planList here means the list request never succeeded, so there is no
			// introduction link to open.
			if(planList!=null){
				Intent intent = new Intent(getApplicationContext(),ADWebViewActivity.class);
				intent.putExtra("fromad", false);
				intent.putExtra("arg1", new AppImageModel(planList.getIntroductUrlName(), planList.getIntroductUrl()));
				startActivity(intent);
			}else{
				MessageUtils.showSnackbar(getString(R.string.common_failure_tips));
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fast_loan);
		setTitleText(getString(R.string.str_fast_loan));
		
		bannerView = (ImageView)findViewById(R.id.iv_banner);
		viewPager = (ViewPager)findViewById(R.id.pager);
		tabHost = (MaterialTabHost)findViewById(R.id.tabHost);
		requester = new FastLoanRequest(this, mainHandler);
		setRequestId(178);
		requester.getFastLoanPlanList(
				178, getString(R.string.tips_load_data));
	}
}
