/*
 * Shows the gesture-update layout with an empty title; every callback is empty, and refreshData
 * only records the class's simple name as pageName.
 */
package com.raldefen.ui2;

import android.os.Bundle;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class MySafeUpdateGestureActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_safe_update_gesture);
		setTitleText("");
	}
	
	
	@Override
	protected void onLeftClick() {
		
	}

	@Override
	protected void onRequestState(int requestCode, int state) {
		
	}

	@Override
	protected void onResult(int requestCode, int state, ResultInfo result) {
		
	}
	
	@Override
	protected void onError(int requestCode, ResultErrorInfo errorInfo) {
		
	}
	@Override
	protected void onReloadData() {}
	
	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
	}
	
	

}
