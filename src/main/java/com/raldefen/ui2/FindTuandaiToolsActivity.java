/*
 * Shows four tool rows and opens the matching tool activity when one is tapped. onCreate sets the
 * layout and title, then initViews finds the four RelativeLayouts and makes this activity their
 * click listener. onClick starts the activity for the tapped id.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class FindTuandaiToolsActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * The fields are used only to register click listeners; onClick dispatches by view id, not by
	 * these references.
	 */
	private RelativeLayout simulatedInvestLayout, // 模拟投资
			loanCalcLayout, valueLayout, benefitLayout;

	private void initViews() {
		// These lookups need the layout from setContentView, so onCreate must call initViews after
		// it.
		simulatedInvestLayout = (RelativeLayout) findViewById(R.id.rl_simulated_nvestment);
		loanCalcLayout = (RelativeLayout) findViewById(R.id.rl_loan_calculation);
		valueLayout = (RelativeLayout) findViewById(R.id.rlyValue);
		benefitLayout = (RelativeLayout) findViewById(R.id.rlyBenefit);

		simulatedInvestLayout.setOnClickListener(this);
		loanCalcLayout.setOnClickListener(this);
		valueLayout.setOnClickListener(this);
		benefitLayout.setOnClickListener(this);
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
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 10 acts: it selects tab 1 of MainActivity and closes this screen. Other
		// codes are ignored.
		if (resultCode == 10) {
			MainActivity.selectTab(1);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Ids other than the four rows match no case and do nothing.
		switch (v.getId()) {
		case R.id.rl_simulated_nvestment:
			Intent simulatedInvestIntent = new Intent(this,
					SimulateInvestActivity.class);
			startActivity(simulatedInvestIntent);
			break;
		case R.id.rl_loan_calculation:
			Intent loanCalcIntent = new Intent(this,
					FindLoanCalculationActivity.class);
			startActivity(loanCalcIntent);
			break;
		case R.id.rlyBenefit:
			Intent benefitwIntent = new Intent(this,
					FindBenifitCompareActivity.class);
			startActivity(benefitwIntent);
			break;
		case R.id.rlyValue:
			// These four targets are the same activities FindMoreExcitingActivity opens for its
			// tool titles.
			Intent valueIntent = new Intent(this, FindCpiCalActivity.class);
			startActivity(valueIntent);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_tuandai_tools);
		setTitleResId(R.string.title_tuandai_tools);
		initViews();
	}

}
