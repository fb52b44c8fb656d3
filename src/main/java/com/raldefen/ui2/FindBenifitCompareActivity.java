/*
 * Compares projected returns for an amount picked on a SeekBar and shows a recommended investment
 * below the chart. initViews measures three bar views and gives FindBenifitSeekListener a
 * pixels-per-amount scale and the bar sizes, then sets the bar's progress to 1 once the listener
 * is attached. onResume requests the recommendation (request 187) every time the screen comes
 * back. onResult stores investItem and fills in the rate and term text. openRecommendDetail uses
 * investItem's type id to choose which detail screen to open.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.ActivityApi;

/**
 * 收益比较
 *
 */
public class FindBenifitCompareActivity extends BaseActivity {
	private ActivityApi api;
	TextView investAmountView;
	TextView tuandaiView, xbaoView, bankView;
	/**
	 * The bar views' own layout params, kept so they can be resized without looking them up again.
	 */
	LinearLayout.LayoutParams tuandaiParams, bankParams, xbaoParams;
	TextView tuandaiResultView, xbaoResultView, bankResultView;
	private TextView recomRateView;
	private TextView recomDeadlineView;
	private LinearLayout recomLayout;
	private SeekBar amountBar;//金额选择
	/**
	 * Null until request 187 returns an object; openRecommendDetail does nothing until then.
	 */
	private InvestItem investItem;//推荐的债权

	@Override
	protected void onRequestState(int arg0, int arg1) {

	}

	@Override
	protected void onResult(int requestId, int state, ResultInfo result) {
		switch (requestId) {
			case 187: {
				// A reply with no object keeps the previous recommendation and its text.
				if (result.getResultObj() != null) {
					investItem = (InvestItem) result.getResultObj();
					recomRateView.setText(investItem.getYearRate() + "%");
					// A deadline of 12 with a type description X shows " ,  期限12X >".
					recomDeadlineView.setText(" ,  期限" + investItem.getDeadline() + investItem.getDeadTypeDesc() +" >");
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

	public void openRecommendDetail() {
		if (investItem != null) {
			// Type 100 opens InVestWeObjectDetailsActivity without ProfitTypeId; type 18 opens
			// OldInvestProjectDetailsActivity and any other type opens
			// InvestObjectDetailsActivity, both with ProfitTypeId.
			if (investItem.getTypeId() == 100) {
				Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
				intent.putExtra("id", investItem.getId());
				intent.putExtra("type", investItem.getTypeId());
				intent.putExtra("subType", investItem.getSubTypeId());
				startActivity(intent);
			} else {
				Intent intent;
				if (investItem.getTypeId() == 18){
					intent = new Intent(MyApplication.getInstance(), OldInvestProjectDetailsActivity.class);
				}else{
					intent = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
				}
				intent.putExtra("id", investItem.getId());
				intent.putExtra("type", investItem.getTypeId());
				intent.putExtra("subType", investItem.getSubTypeId());
				intent.putExtra("ProfitTypeId", investItem.getProfitTypeId());
				startActivity(intent);
			}
		}
	}
	private void loadRecommendation(){
		api.getCalcResultRecommend(187, "");
	}
	private void initViews() {
		investAmountView = (TextView) findViewById(R.id.invest_amount);

		tuandaiView = (TextView) findViewById(R.id.tv_tuandai);
		tuandaiParams = (LinearLayout.LayoutParams) tuandaiView.getLayoutParams();

		xbaoView = (TextView) findViewById(R.id.tv_xbao);
		xbaoParams = (LinearLayout.LayoutParams) xbaoView.getLayoutParams();

		bankView = (TextView) findViewById(R.id.tv_bank);
		bankParams = (LinearLayout.LayoutParams) bankView.getLayoutParams();

		tuandaiResultView = (TextView) findViewById(R.id.tv_tuandai_result);
		xbaoResultView = (TextView) findViewById(R.id.tv_xbao_result);
		bankResultView = (TextView) findViewById(R.id.tv_bank_result);

		// base and width are both 100dp; base/28000 is pixels per unit of amount, so at density 2
		// the 200px base makes 28000 span 200px.
		final int base = dpToPx(this, 100), width = dpToPx(this, 100), height = dpToPx(this, 20), paddingBottom = dpToPx(this, 25);

		recomLayout = (LinearLayout) findViewById(R.id.llyRecom);
		recomLayout.setOnClickListener(new FindBenifitCompareClickListener(this));
		recomRateView = (TextView) findViewById(R.id.tv_recom_rate);
		recomDeadlineView = (TextView) findViewById(R.id.tv_recom_deadline);
		amountBar = (SeekBar) findViewById(R.id.sbAmount);
		amountBar.setOnSeekBarChangeListener(new FindBenifitSeekListener(this,base / (float) 28000, width, paddingBottom, height));
		// Set after the listener is attached, so a change to 1 reaches the listener.
		amountBar.setProgress(1);
	}

	public int dpToPx(Context context, float dp) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncation rounds to the nearest pixel: 25dp at density 1.5 is 37.5,
		// which becomes 38.
		return (int) (dp * scale + 0.5f);
	}

	/**
	 * 一般生命周期函数
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_benfit_compare);
		setTitleResId(R.string.text_benifit_compare);
		api=new ActivityApi(this, mainHandler);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, so the recommendation is fetched again each time the screen
		// returns.
		loadRecommendation();
	}
}
