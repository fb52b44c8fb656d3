/*
 * Builds a three-tab detail page: a ViewPager whose fragments are all created up front in
 * initViews, with three checkboxes acting as tabs. The middle page depends on objectType and
 * objectSubType. The detail, borrower and record fragments share one Bundle carrying detailArg,
 * objectType and objectSubType. Tab clicks move the pager, and DetailPageChangeListener moves the
 * checks back on swipes. loadDetail and setCommonProblemsUrl reach fragments through fields that
 * DetailPagerAdapter repoints when the FragmentManager hands back a restored fragment.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.fragment.InvestDetailProblemFragment;
import com.raldefen.ui.fragment.InvestObjectDetailBorrowerFragmentBase;
import com.raldefen.ui.fragment.InvestObjectDetailMoreFragment;
import com.raldefen.ui.fragment.InvestOtherDetailBorrowerFqlAndXssdFragment;
import com.raldefen.ui.fragment.InvestOtherDetailRecordFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚钱页面各个标的详情View
 * 
 * @className InvestObjectDetailView
 */
public class InvestObjectDetailView extends LinearLayout implements
		OnClickListener {
	private Context context;
	private FragmentManager fragmentManager;
	private ViewHolder helper;
	private ViewPager pager;
	private int objectType,objectSubType;
	private String detailArg;
	/**
	 * Package-visible so DetailPageChangeListener can set them.
	 */
	CheckBox detailCheck, problemCheck, recordCheck;
	private List<Fragment> pages;
	private InvestObjectDetailMoreFragment detailFragment;
	private InvestObjectDetailBorrowerFragmentBase borrowerFragment;
	private InvestDetailProblemFragment problemFragment;
	private InvestOtherDetailRecordFragment recordFragment;
	private InvestOtherDetailBorrowerFqlAndXssdFragment borrowerFqlFragment;

	public InvestObjectDetailView(Context context,
			FragmentManager fragmentManager, String detailArg, int objectType,int objectSubType) {
		super(context);
		this.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		this.context = context;
		this.fragmentManager = fragmentManager;
		this.detailArg = detailArg;
		this.objectType = objectType;
		this.objectSubType=objectSubType;
		initViews();
	}

	/*
	 * 初始化其他标页一些界面
	 */
	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.invest_we_more_object_details, this, true);
		helper = new ViewHolder(view, this);
		detailCheck = (CheckBox) helper.findClickable(R.id.ckDetail);
		problemCheck = (CheckBox) helper.findClickable(R.id.ckProblem);
		recordCheck = (CheckBox) helper.findClickable(R.id.ckRecord);
		pages = new ArrayList<Fragment>();
		Bundle bundle = new Bundle();
		// One Bundle object goes to every fragment given arguments below, so they all read the
		// same keys arg1 to arg3.
		bundle.putString("arg1", detailArg);
		bundle.putInt("arg2",objectType);
		bundle.putInt("arg3", objectSubType);
		detailFragment = new InvestObjectDetailMoreFragment();
		detailFragment.setArguments(bundle);
		pages.add(detailFragment);
		// Type 99 gets the problem page, with no arguments, and relabels the third tab. Type 15
		// with any sub-type except 1 gets the other borrower page, and any other type gets the
		// base borrower page. In every branch the pager ends with three pages, matching tabs 0 to
		// 2.
		if (objectType == 99) {
			problemFragment = new InvestDetailProblemFragment();
			pages.add(problemFragment);
			recordCheck.setText("转让记录");
		} else if (objectType == 15 && objectSubType != 1) {
			problemCheck.setText("借款人");
			borrowerFqlFragment = new InvestOtherDetailBorrowerFqlAndXssdFragment();
			borrowerFqlFragment.setArguments(bundle);
			pages.add(borrowerFqlFragment);
			
		}else {
			
			borrowerFragment = new InvestObjectDetailBorrowerFragmentBase();
			borrowerFragment.setArguments(bundle);
			pages.add(borrowerFragment);
			problemCheck.setText("借款人");
		} 
		recordFragment = new InvestOtherDetailRecordFragment();
		recordFragment.setArguments(bundle);
		pages.add(recordFragment);
		DetailPagerAdapter adapter = new DetailPagerAdapter(fragmentManager);
		pager = (ViewPager) helper.findView(R.id.vpPager);
		pager.setAdapter(adapter);
		// With three pages, a limit of 3 keeps every page attached wherever the pager stands.
		pager.setOffscreenPageLimit(3);
		// pageListener is set by a field initializer, which Java runs after super(context) and
		// before this constructor's body, so it is already non-null here.
		pager.addOnPageChangeListener(pageListener);

	}
	
	/**
	 * Does nothing until a detail fragment exists. After a restore, the field points at the
	 * restored fragment.
	 */
	public void loadDetail(){
	if (detailFragment!= null)	detailFragment.loadDetail();
	}

	ViewPager.OnPageChangeListener pageListener = new DetailPageChangeListener(this);

	@Override
	public void onClick(View v) {
		// Checks are set here and again by onPageSelected, which setCurrentItem triggers when the
		// page changes; both set the same state.
		switch (v.getId()) {
		case R.id.ckDetail:
			detailCheck.setChecked(true);
			problemCheck.setChecked(false);
			recordCheck.setChecked(false);
			pager.setCurrentItem(0);
			break;

		case R.id.ckProblem:
			detailCheck.setChecked(false);
			problemCheck.setChecked(true);
			recordCheck.setChecked(false);
			pager.setCurrentItem(1);
			break;

		case R.id.ckRecord:
			detailCheck.setChecked(false);
			problemCheck.setChecked(false);
			recordCheck.setChecked(true);
			pager.setCurrentItem(2);
			break;

		default:
			break;
		}
	}


	public void setCommonProblemsUrl(String url) {
		// problemFragment is created only for type 99, so other types ignore the URL.
		if (problemFragment != null) {
			problemFragment.setUrl(url);
		}
	}

	/**
	 * PagerAdapter重写
	 * 
	 */
	class DetailPagerAdapter extends FragmentPagerAdapter {
		public DetailPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			// Always 3 here, because initViews adds exactly three pages.
			return pages.size();
		}

		@Override
		public Fragment getItem(int arg0) {
			return pages.get(arg0);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// A restored fragment may be handed back instead of getItem's, so the fields follow it.
			Object fragment = super.instantiateItem(container, position);
			if (fragment instanceof InvestObjectDetailMoreFragment) {
				detailFragment = (InvestObjectDetailMoreFragment) fragment;
			} else if (fragment instanceof InvestDetailProblemFragment) {
				problemFragment = (InvestDetailProblemFragment) fragment;
			}
			return fragment;
		}
	}

}
