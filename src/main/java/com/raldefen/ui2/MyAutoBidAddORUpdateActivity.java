/*
 * Hosts the add-or-edit flow as two pages in a ViewPager, one per fragment, with two check boxes
 * that act as tabs and switch pages. onCreate resolves the mode and, in edit mode, the AutoBid
 * from the saved state or the intent, then hands both to the fragments; in add mode autoBid stays
 * null. The right title-bar button deletes the setting after confirmation, and a successful delete
 * reports 1806 and closes. onSaveInstanceState keeps the mode and setting so that a recreated
 * activity rebuilds the same pages.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.AutoBidRequest;
import com.raldefen.ui.adapter.FragmentPagerBaseAdapter;
import com.raldefen.ui.fragment.MyAutoBidAddORUpdateOtherFragment;
import com.raldefen.ui.fragment.MyAutoBidAddORUpdateWeFragment;
import com.raldefen.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能:自动投标设置-编辑和新增
 * 
 */

public class MyAutoBidAddORUpdateActivity extends BaseActivity implements
		View.OnClickListener, DialogUtil.ConfirmListener {

	private Button deleteButton;
	private ViewPager viewPager;
	private String whereFrom;
	private AutoBidRequest requester;
	private MyAutoBidAddORUpdateWeFragment weFragment;
	private MyAutoBidAddORUpdateOtherFragment otherFragment;
	private AutoBid autoBid;

	CheckBox weCheckBox;
	CheckBox otherCheckBox;

	@Override
	public void refreshData() {
		pageName = getClass().getSimpleName();
	}

	private void initViews() {

		weCheckBox = (CheckBox) findViewById(R.id.ckWe);
		otherCheckBox = (CheckBox) findViewById(R.id.ckOhter);

		weCheckBox.setOnClickListener(this);
		otherCheckBox.setOnClickListener(this);

		List<Fragment> list = new ArrayList<Fragment>();

		// Both fragments take whereFrom and autoBid at construction, so initViews must run only
		// after onCreate has set both.
		weFragment = new MyAutoBidAddORUpdateWeFragment(whereFrom, autoBid);
		otherFragment = new MyAutoBidAddORUpdateOtherFragment(whereFrom,
				autoBid);

		list.add(weFragment);
		list.add(otherFragment);

		viewPager = (ViewPager) findViewById(R.id.vp_my_autobid_add_or_update);
		FragmentPagerBaseAdapter pagerBaseAdapter = new FragmentPagerBaseAdapter(
				getSupportFragmentManager(), list, R.array.ranking);
		viewPager.setAdapter(pagerBaseAdapter);
		// A limit of 2 covers both pages, so neither fragment is torn down while the user switches
		// between them.
		viewPager.setOffscreenPageLimit(2);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// Opens on the second page, the one the ckOhter check box selects.
		viewPager.setCurrentItem(1);
	}

	ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
		@Override
		public void onPageSelected(int i) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
	};

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_autobid_add_or_update);
		requester = new AutoBidRequest(this, mainHandler);
		deleteButton = getRightButton();
		deleteButton.setText("删除");
		deleteButton.setTextColor(getResources().getColor(R.color.red_light));
		deleteButton.setOnClickListener(this);

		// Saved state takes priority over the intent, so a recreated activity keeps the mode and
		// setting stored by onSaveInstanceState.
		if (savedInstanceState != null) {
			whereFrom = savedInstanceState.getString("where_from");
		} else {
			whereFrom = getIntent().getStringExtra("where_from");
		}

		if (whereFrom.equals("autobid_edit")) {

			setTitleText("修改自动投标");
			deleteButton.setVisibility(View.VISIBLE);
			if (savedInstanceState != null) {
				autoBid = (AutoBid) savedInstanceState
						.getSerializable("autobid");
			} else {
				autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");
			}
		} else {
			setTitleText("新增自动投标");
			deleteButton.setVisibility(View.GONE);
		}
		initViews();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onRequestState(int requestCode, int result) {

	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo error) {
	}

	/**
	 * 功能:请求成功的回调
	 */
	@Override
	protected void onResult(int requestCode, int id, ResultInfo result) {
		if (result != null) {
			switch (requestCode) {
				// Only the delete request is handled here.
				case 132:
					setResult(1806);
					finish();
					break;
			}
		}
	}

	@Override
	public void onOk() {
		// Only reachable in edit mode, where autoBid is set, because the delete button is hidden
		// otherwise. The invest type goes along with the id, and request 132 is matched in
		// onResult, which reports 1806 and closes.
		requester.deleteAutoBidByType(132, "加载中",
				autoBid.getId(), autoBid.getInvestType());
	}

	@Override
	public void onCancel() {

	}

	/**
	 * Stores the same keys that onCreate reads back, where_from and autobid; in add mode autobid
	 * is saved as null.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("where_from", whereFrom);
		outState.putSerializable("autobid", autoBid);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// ConfirmListener删除
			case R.id.btnRight:
				DialogUtil.showConfirmDialog(MyAutoBidAddORUpdateActivity.this,
						"", "确认删除自动投标设置？", "确定", "取消",
						MyAutoBidAddORUpdateActivity.this);
				break;
			// Both check boxes are set by hand so that exactly one stays checked and it matches
			// the page shown.
			case R.id.ckWe:
				weCheckBox.setChecked(true);
				otherCheckBox.setChecked(false);
				viewPager.setCurrentItem(0);
				break;
			case R.id.ckOhter:
				weCheckBox.setChecked(false);
				otherCheckBox.setChecked(true);
				viewPager.setCurrentItem(1);
				break;
			default:
				break;
		}
	}
}
