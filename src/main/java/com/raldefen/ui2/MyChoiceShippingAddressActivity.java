/*
 * Lets the user pick a province, then a city, then a district, using a new instance of this same
 * activity for each level. Each instance reads its start extras in loadAreas to decide which level
 * to list, and initViews then shows the matching title and rows. Picking a province or a city
 * starts the next level with request code 101. Picking a district returns all three choices with
 * RESULT_OK. onActivityResult copies a deeper level's extras into its own result and finishes, so
 * the final choice passes back up the chain of instances to the first caller.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.Area;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.database.AreaDao;
import com.raldefen.ui.ViewHolder;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyChoiceShippingAddressActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Which of these two is null picks the level: both null lists provinces, only selectedCity
	 * null lists cities, neither null lists districts.
	 */
	private Area selectedProvince;
	private Area selectedCity;

	private MyChoiceShippingAddressActivity activity;

	/**
	 * Replaced in loadAreas by the list the DAO returns for the current level.
	 */
	private List<Area> areaList = new ArrayList<Area>();// 列表

	/**
	 * Title and list depend on what loadAreas found, so loadAreas must run before this.
	 */
	private void initViews() {
		ViewHolder mViewHolder = new ViewHolder(findViewById(R.id.layLMain), this);
		mViewHolder.findClickable(R.id.btnCancel);

		// Uses the same null tests as loadAreas, so the title always matches the level whose rows
		// are listed.
		if (selectedProvince == null) {
			mViewHolder.setText(R.id.txtTitle, "选择省份");
		} else if (selectedCity == null) {
			mViewHolder.setText(R.id.txtTitle, "选择城市");
		} else {
			mViewHolder.setText(R.id.txtTitle, "选择地区");
		}

		MyListView mLocusListView = (MyListView) mViewHolder.findView(R.id.lvMyListView);
		mLocusListView.setOnPullListActionListener(new AreaPullListener());
		// Each row uses this layout and is filled by AreaPullListener.bindItem.
		mLocusListView.appendItems(areaList, R.layout.my_choice_bank_name_item);

	}

	private void loadAreas() {
		// Stays 0 only at the province level, where getProvinces takes no id.
		int areaId = 0;

		Serializable serProvice = getIntent().getSerializableExtra("provice");
		if (serProvice != null) {
			selectedProvince = (Area) serProvice;
			areaId = selectedProvince.getId();
		}

		Serializable serCity = getIntent().getSerializableExtra("city");
		// Read after the province so that, when both are present, the city id wins. For example, a
		// province with id 11 and a city with id 1101 give getDistricts(1101).
		if (serCity != null) {
			selectedCity = (Area) serCity;
			areaId = selectedCity.getId();
		}

		AreaDao mAreaDao = new AreaDao(this);
		if (selectedProvince == null) {
			areaList = mAreaDao.getProvinces();
		} else if (selectedCity == null) {
			areaList = mAreaDao.getCities(areaId);
		} else {
			areaList = mAreaDao.getDistricts(areaId);
		}
	}

	@Override
	protected void onRequestState(int requestcode, int requestState) {

	}

	@Override
	protected void onResult(int requestCode, int requestState, ResultInfo resultDate) {


	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {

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
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A cancelled deeper level leaves this instance open, so the user can pick again at this
		// level.
		if (resultCode == RESULT_OK && data != null) {
			switch (requestCode) {
			// Matches the request code AreaPullListener uses for both deeper levels.
			case 101:
				Intent mIntent = new Intent();
				Serializable serProvice = data.getSerializableExtra("provice");
				if (serProvice != null) {
					mIntent.putExtra("provice", (Area) serProvice);
				}

				Serializable serCity = data.getSerializableExtra("city");
				if (serCity != null) {
					mIntent.putExtra("city", (Area) serCity);
				}

				Serializable serArea = data.getSerializableExtra("area");
				if (serArea != null) {
					mIntent.putExtra("area", (Area) serArea);
				}

				// Finishing after setting the result closes each level in turn until the first
				// caller receives the choice.
				setResult(RESULT_OK, mIntent);
				finish();
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btnCancel:

			finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_choice_bank_name);
		// Cleared again in onDestroy.
		activity = this;

		hideTitleBar();

		loadAreas();
		initViews();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		activity = null;
		System.gc();
	}

	private class AreaPullListener implements LotteryCallback<Area> {

		@Override
		public void onItemSelected(int position, Area mArea, int totalCount) {
			// Null items are ignored, so tapping one does nothing.
			if (mArea != null) {
				// The keys "provice", "city" and "area" must match those read in loadAreas and
				// onActivityResult exactly.
				if (selectedProvince == null) {
					// 选省份
					Intent mIntent = new Intent(getApplication(), MyChoiceShippingAddressActivity.class);
					mIntent.putExtra("provice", mArea);
					startActivityForResult(mIntent, 101);
				} else if (selectedCity == null) {
					// 选城市
					Intent mIntent = new Intent(getApplication(), MyChoiceShippingAddressActivity.class);
					mIntent.putExtra("provice", selectedProvince);
					mIntent.putExtra("city", mArea);
					startActivityForResult(mIntent, 101);
				} else {
					// 选地区
					Intent mIntent = new Intent();
					mIntent.putExtra("provice", selectedProvince);
					mIntent.putExtra("city", selectedCity);
					mIntent.putExtra("area", mArea);
					setResult(RESULT_OK, mIntent);
					finish();
				}

			}
		}

		@Override
		public void bindItem(int position, ViewHolder mViewHolder, Area mArea, List<Area> areaList, int totalCount) {
			if (mArea != null) {
				mViewHolder.setText(R.id.txtView, mArea.getAreaName());
			}
		}

		@Override
		public void onResult(int requestCode, int pageIndex, int pageSize, String message) {

		}

		@Override
		public void onComplete() {

		}

	}
}
