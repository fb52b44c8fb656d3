/*
 * Inflates a loan-detail card; tapping its clickable area opens InvestObjectDetailsActivity for
 * the project held in the public detail field. initViews looks up the child text views and the
 * progress ring, and setMoreText writes the "more" text through the holder. Callers must assign
 * detail before a tap leads anywhere, since a null detail makes the click do nothing.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.MyLoanDetail;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.view.DonutProgress;

public class MyLoanDetailView extends LinearLayout implements View.OnClickListener {

	private ViewHolder viewHelper;
	private TextView titleText;
	private TextView timeText;
	private TextView statusText;
	private TextView loanAmountText;
	private TextView haveBorrowedAmountText;
	private TextView interestDescText;
	private TextView totalInterestText;
	private TextView commissionText;
	private TextView totalPenaltyText;
	private TextView flowTipsText;
	private DonutProgress loanProgress;
	private Context context;
    /**
     * Set by the caller; onClick copies its project id, type and sub-type id into the intent.
     */
    public MyLoanDetail detail;

	public MyLoanDetailView(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public MyLoanDetailView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	private void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.my_loan_detail, this, true);
		// The holder is used only by setMoreText; the other children are found directly with
		// findViewById.
		viewHelper = new ViewHolder(view, this);
		titleText = (TextView) findViewById(R.id.tvTitle);
		timeText = (TextView) findViewById(R.id.tvTime);
		statusText = (TextView) findViewById(R.id.tvStatus);
		loanAmountText = (TextView) findViewById(R.id.tvLoanAmount);
		haveBorrowedAmountText = (TextView) findViewById(R.id.tvHaveBorrowedAmount);
		interestDescText = (TextView) findViewById(R.id.tvInterestDesc);
		totalInterestText = (TextView) findViewById(R.id.tvTotalInterest);
		commissionText = (TextView) findViewById(R.id.tvCommission);
		totalPenaltyText = (TextView) findViewById(R.id.tvTotalPenalty);
		flowTipsText = (TextView) findViewById(R.id.tvFlowTips);
		loanProgress = (DonutProgress) findViewById(R.id.cpLoanProgress);
		 RelativeLayout relativeLayout=(RelativeLayout) findViewById(R.id.mybidlog_deatils_RL);
		// This area is the only one given a click listener here; onClick matches its id.
		relativeLayout.setOnClickListener(this);


	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.mybidlog_deatils_RL:
				if(detail!=null){
					Intent intent=new Intent(context,InvestObjectDetailsActivity.class);
					// Extras are keyed "id", "type" and "subType".
					intent.putExtra("id",detail.getProjectId());
					intent.putExtra("type", detail.getType());
					intent.putExtra("subType",detail.getSubTypeId());
					// Started from the context passed to the constructor.
					context.startActivity(intent);
				}
				break;
		}

	}

	public void setMoreText(String text){
		// Sets the txtMore child's text through the holder.
		viewHelper.setText(R.id.txtMore,text);
	}
}
