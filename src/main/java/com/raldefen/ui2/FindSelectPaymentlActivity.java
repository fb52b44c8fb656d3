/*
 * Lets the user tap one of five text views and returns a payment type code to the caller.
 * initViews runs from onCreate after setContentView; it finds the views and registers this
 * activity as their click listener. onClick maps the tapped view to a code, and returnPaymentType
 * sends it back and closes the screen.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;

@Deprecated
public class FindSelectPaymentlActivity extends BaseActivity implements View.OnClickListener
{
	private TextView monthlyView,
						fullView,
						averageView,
						principalInterestView,
						avrPrincipalView;
	/**
	 * Starts at 0, and keeps its last value if onClick sees an id outside the five cases.
	 */
	private int paymentType;
	
	private void initViews()
	{
		// These lookups need the layout set by setContentView, which is why onCreate calls
		// initViews last.
		monthlyView=(TextView)findViewById(R.id.tvPaymentMonthly);
		fullView=(TextView)findViewById(R.id.tvPaymentFull);
		averageView=(TextView)findViewById(R.id.tvPaymentAverage);
		principalInterestView=(TextView)findViewById(R.id.tvPaymentPricipalInterest);
		avrPrincipalView=(TextView)findViewById(R.id.tvAvrPricipal);
		
		monthlyView.setOnClickListener(this);
		fullView.setOnClickListener(this);
		averageView.setOnClickListener(this);
		principalInterestView.setOnClickListener(this);
		avrPrincipalView.setOnClickListener(this);
	}
	
	private void returnPaymentType()
	{
		Intent intent = new Intent();
		intent.putExtra("payment", this.paymentType);
		// The code goes under the extra key payment with result code 101, then finish closes the
		// screen. Example: tapping tvPaymentFull sends payment 6.
		setResult(101, intent);
		finish();
	}
	
	@Override
	protected void onRequestState(int mainRequestType, int status)
	{

	}

	@Override
	protected void onResult(int mainRequestType, int status, ResultInfo result)
	{

	}

	@Override
	protected void onError(int mainRequestType, ResultErrorInfo error)
	{

	}

	@Override
	protected void onLeftClick()
	{

	}

	@Override
	protected void onReloadData()
	{

	}

	@Override
	public void refreshData()
	{
		pageName = this.getClass().getSimpleName();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.tvPaymentMonthly:
				paymentType=2;
			break;
			case R.id.tvPaymentFull:
				paymentType=6;
			break;
			case R.id.tvPaymentAverage:
				paymentType=5;
				break;
			case R.id.tvPaymentPricipalInterest:
				paymentType=3;
				break;
			case R.id.tvAvrPricipal:
				paymentType=7;
				break;
		}
		returnPaymentType();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_select_payment);
		setTitleText("回款方式");
		initViews();
	}

}
