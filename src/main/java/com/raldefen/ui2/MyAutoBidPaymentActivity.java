/*
 * Lets the user pick repayment methods for an auto-bid setting with six checkboxes and an all box.
 * onCreate binds the boxes and their listeners and reads the AutoBid from saved state or the
 * launching intent. It then ticks the boxes from the setting's repayment string, and each tick
 * passes through onCheckedChanged into checkedStates. PaymentConfirmClickListener and
 * SelectAllPaymentListener handle confirming and select-all, and both receive this activity. The
 * AutoBid is saved and restored under the key autobid.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

public class MyAutoBidPaymentActivity extends BaseActivity implements
		CompoundButton.OnCheckedChangeListener {
	private Button confirmButton;
	CheckBox onceCheckBox;
	CheckBox monthlyCheckBox;
	CheckBox principalBeforeInterestCheckBox;
	CheckBox fullCheckBox;
	CheckBox principalInterestCheckBox;
	CheckBox averageCheckBox;
	CheckBox allCheckBox;

	/**
	 * One flag per method, indexed by the box mapping in onCheckedChanged: once 0, monthly 1,
	 * principal-interest 2, principal-before-interest 3, average 4, full 5.
	 */
	boolean[] checkedStates = {false,false,false,false,false,false} ;//选择状态
	private AutoBid autoBid;
	
	String[] repaymentCodes = {"1,","2,","3,","4,","5,","6,"}; 
	
	/**
	 * Clearing any single box also clears the all box, but checking one never sets it; in this
	 * class only checkRepaymentTypes ticks the all box.
	 */
	private void setCheckedState(boolean state, int position) {
		checkedStates[position] = state;
		
		if(!state) {
			allCheckBox.setChecked(false);
		}
	}
	
	@Override
	public void onCheckedChanged(CompoundButton v, boolean s) {
		// allCheckBox gets only a click listener, so its changes never reach this switch.
		switch (v.getId()) {
		case R.id.cbPaymentOnce:
			setCheckedState(s, 0);
			break;
			
		case R.id.cbPaymentMonthly:
			setCheckedState(s, 1);
			break;
			
		case R.id.cbPricipalBeforeInterest:
			setCheckedState(s, 3);
			break;
			
		case R.id.cbPaymentFull:
			setCheckedState(s, 5);
			break;
			
		case R.id.cbPaymentPricipalInterest:
			setCheckedState(s, 2);
			break;
			
		case R.id.cbPaymentAverage:
			setCheckedState(s, 4);
			break;
		}
	}

	private void initViews() {
		confirmButton = (Button) findViewById(R.id.btnPaymentAll);
		allCheckBox = (CheckBox) findViewById(R.id.cbPaymentAll);
		onceCheckBox = (CheckBox) findViewById(R.id.cbPaymentOnce);
		onceCheckBox.setOnCheckedChangeListener(this);

		monthlyCheckBox = (CheckBox) findViewById(R.id.cbPaymentMonthly);
		monthlyCheckBox.setOnCheckedChangeListener(this);

		principalBeforeInterestCheckBox = (CheckBox) findViewById(R.id.cbPricipalBeforeInterest);
		principalBeforeInterestCheckBox.setOnCheckedChangeListener(this);

		fullCheckBox = (CheckBox) findViewById(R.id.cbPaymentFull);
		fullCheckBox.setOnCheckedChangeListener(this);

		principalInterestCheckBox = (CheckBox) findViewById(R.id.cbPaymentPricipalInterest);
		principalInterestCheckBox.setOnCheckedChangeListener(this);

		averageCheckBox = (CheckBox) findViewById(R.id.cbPaymentAverage);
		averageCheckBox.setOnCheckedChangeListener(this);
		confirmButton.setOnClickListener(new PaymentConfirmClickListener(this));
		allCheckBox.setOnClickListener(new SelectAllPaymentListener(this));
	}

	/**
	 * A null AutoBid changes nothing. An empty repayment string means no restriction, so every box
	 * and the all box are ticked. Otherwise each box checks whether its digit appears anywhere in
	 * the string; e.g. "1,3" ticks once and principal-interest and clears the other four.
	 */
	private void checkRepaymentTypes() {
		if (autoBid != null) {
			if (autoBid.getRepaymentType().equals("")) {
				onceCheckBox.setChecked(true);
				monthlyCheckBox.setChecked(true);
				principalBeforeInterestCheckBox.setChecked(true);
				fullCheckBox.setChecked(true);
				principalInterestCheckBox.setChecked(true);
				averageCheckBox.setChecked(true);
				allCheckBox.setChecked(true);
			} else {

				if (autoBid.getRepaymentType().contains("1")) {
					onceCheckBox.setChecked(true);
				} else {
					onceCheckBox.setChecked(false);
				}

				if (autoBid.getRepaymentType().contains("2")) {
					monthlyCheckBox.setChecked(true);
				} else {
					monthlyCheckBox.setChecked(false);
				}

				if (autoBid.getRepaymentType().contains("4")) {
					principalBeforeInterestCheckBox.setChecked(true);
				} else {
					principalBeforeInterestCheckBox.setChecked(false);
				}

				if (autoBid.getRepaymentType().contains("6")) {
					fullCheckBox.setChecked(true);
				} else {
					fullCheckBox.setChecked(false);
				}

				if (autoBid.getRepaymentType().contains("3")) {
					principalInterestCheckBox.setChecked(true);
				} else {
					principalInterestCheckBox.setChecked(false);
				}

				if (autoBid.getRepaymentType().contains("5")) {
					averageCheckBox.setChecked(true);
				} else {
					averageCheckBox.setChecked(false);
				}
				
				// The all box is ticked only when all six boxes have ended up ticked.
				if(onceCheckBox.isChecked()
						&& monthlyCheckBox.isChecked()
						&& principalBeforeInterestCheckBox.isChecked()
						&& fullCheckBox.isChecked()
						&& principalInterestCheckBox.isChecked()
						&& averageCheckBox.isChecked()) {
					allCheckBox.setChecked(true);
				}
			}
		}

	}

	@Override
	protected void onRequestState(int requestId, int state) {

	}

	@Override
	protected void onResult(int requestId, int responseCode, ResultInfo result) {
	}

	@Override
	protected void onError(int requestId, ResultErrorInfo error) {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_autobid_payment);
		setTitleText("还款方式");
		// initViews must run before checkRepaymentTypes. The listeners it registers make each setChecked call
		// in checkRepaymentTypes also fill checkedStates.
		initViews();
		// Saved state takes priority over the intent, so a recreated screen keeps the AutoBid it
		// had.
		if (savedInstanceState != null)
			autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
		else
			autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");
		checkRepaymentTypes();
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		// Sets the same field again after onCreate has already used it; the boxes are not
		// re-ticked here.
		autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		savedInstanceState.putSerializable("autobid", autoBid);
	}
}
