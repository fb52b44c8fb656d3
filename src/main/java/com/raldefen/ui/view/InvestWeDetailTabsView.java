/*
 * Hosts three tab pages in a ViewPager (details, investment record and common problems), with
 * three check boxes acting as tab headers. A click on a check box checks it, clears the other two
 * and moves the pager. TabPageChangeListener applies the same check states when the user swipes.
 * refreshCurrentTab and setRecordIsLoad let the host drive the record page's loading, and
 * searchProblems passes a URL to the problems page.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.InvestDetailProblemFragment;
import com.raldefen.ui.fragment.InvestWeDetailMoreFragment;
import com.raldefen.ui.fragment.InvestWeDetailRecordFragment;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class InvestWeDetailTabsView extends LinearLayout implements android.view.View.OnClickListener {

	private ViewPager viewPager;

	private List<Fragment> fragments;

	private InvestWeDetailMoreFragment detailFragment;

	private InvestWeDetailRecordFragment recordFragment;

	private InvestDetailProblemFragment problemFragment;

	private Context context;
	private FragmentManager fragmentManager;
	private String projectId;
	CheckBox detailCheck;
	CheckBox recordCheck;
	CheckBox problemCheck;

	public InvestWeDetailTabsView(Context context, FragmentManager fragmentManager, String projectId) {
		super(context);
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.projectId = projectId;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.invest_we_more_project_details, this,
				true);
		ViewHolder viewFinder = new ViewHolder(view, this);

		detailCheck = (CheckBox) viewFinder.findClickable(R.id.ckDetail);

		recordCheck = (CheckBox) viewFinder.findClickable(R.id.ckRecord);

		problemCheck = (CheckBox) viewFinder.findClickable(R.id.ckProblem);

		// The detail and record fragments share one Bundle holding the project id as arg1; the
		// problem fragment gets no arguments.
		Bundle bundle = new Bundle();
		bundle.putString("arg1", projectId);

		fragments = new ArrayList<Fragment>();
		detailFragment = new InvestWeDetailMoreFragment();
		detailFragment.setArguments(bundle);
		fragments.add(detailFragment);

		recordFragment = new InvestWeDetailRecordFragment();
		recordFragment.setArguments(bundle);
		fragments.add(recordFragment);

		problemFragment = new InvestDetailProblemFragment();
		fragments.add(problemFragment);

		viewPager = (ViewPager) viewFinder.findView(R.id.vpPager);
		FragmentPagerBaseAdapter adapter = new FragmentPagerBaseAdapter(
				fragmentManager, fragments, R.array.ranking);
		viewPager.setAdapter(adapter);

		// pageChangeListener is already set here, because field initializers run before the
		// constructor calls initView.
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(0);
		// A limit of 2 keeps all three fragments alive whichever page is shown.
		viewPager.setOffscreenPageLimit(2);
	}

	/**
	 * On the record page, data loads only if it has not loaded yet. On any other page, including
	 * problems, the detail fragment reloads.
	 */
	public void refreshCurrentTab() {
		if (viewPager.getCurrentItem() == 1) {
			if (!recordFragment.isLoaded()) {
				recordFragment.loadData();
			}
		} else {
			detailFragment.loadDetail();
		}
	}
	public void searchProblems(String url) {
		if (problemFragment != null) {
			problemFragment.setUrl(url);
		}
	}
	ViewPager.OnPageChangeListener pageChangeListener = new TabPageChangeListener(this);

	@Override
	public void onClick(View v) {
		// When the page actually changes, setCurrentItem also fires onPageSelected, which sets the
		// same check states again.
		switch (v.getId()) {
		// 投资详情
		case R.id.ckDetail:
			detailCheck.setChecked(true);
			recordCheck.setChecked(false);
			problemCheck.setChecked(false);
			viewPager.setCurrentItem(0);
			break;
		// 投资记录
		case R.id.ckRecord:
			detailCheck.setChecked(false);
			recordCheck.setChecked(true);
			problemCheck.setChecked(false);
			viewPager.setCurrentItem(1);
			break;
		// 常见问题
		case R.id.ckProblem:
			detailCheck.setChecked(false);
			recordCheck.setChecked(false);
			problemCheck.setChecked(true);
			viewPager.setCurrentItem(2);
			break;
		default:
			break;
		}
	}

	/**
	 * Lets the host mark the record page as loaded or stale, which controls whether
	 * refreshCurrentTab loads it again.
	 */
	public void setRecordIsLoad(boolean load) {
		if (recordFragment != null) {
			recordFragment.setLoaded(load);
		}
	}

}
