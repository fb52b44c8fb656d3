/*
 * Shows the detail of one bill picked from the list. onCreate takes the BillModel extra and calls
 * initViews, which binds the text views and reveals the project or status row from the bill's
 * detail group. It then asks the loader for the detail under request id 107. The answer comes back
 * through onResult, which hands the BillDetailModel to showDetail to fill the views and, for
 * groups 2 and 3, pick a status label. initViews has to run before the request, since showDetail
 * writes into the fields it sets.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BillDetailModel;
import com.raldefen.bean.BillModel;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;

/**
 * 账单详情 Activity
 * 
 */
public class MyBillDetailActivity extends BaseActivity {
	
	/** 账单*/
	private BillModel bill;
	
	/** 账单分类*/
	private TextView typeText;
	
	/** 账单金额*/
	private TextView accountText;
	
	/** 账户结余*/
	private TextView remarkText;
	
	/**  账单描述*/
	private TextView contentText;
	
	/**  时间*/
	private TextView timeText;
	
	/**  状态*/
	private TextView statusText;
	
	/** 相关项目*/
	private TextView projectText;
	
	/** 状态布局*/
	private LinearLayout statusLayout;
	
	/** 描述布局*/
	private LinearLayout descriptionLayout;
	
	/** 项目布局*/
	private LinearLayout projectLayout;
	
	/**
	 * Created in onCreate with mainHandler; the detail it fetches arrives in onResult.
	 */
	private UserApi loader;
	
	@Override
	public void onRequestState(int what, int state) {

	}

	@Override
	public void onResult(int what, int state, ResultInfo data) {
		// Only a non-null result object is cast and shown; an empty answer leaves the views as
		// initViews left them.
		if(data!=null&&data.getResultObj()!=null){
			showDetail((BillDetailModel)data.getResultObj());
		}
	}

	@Override
	public void onError(int what, ResultErrorInfo error) {

	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		this.pageName=getClass().getSimpleName();

	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loader=new UserApi(this, mainHandler);
		setContentView(R.layout.my_bill_detail);
		setTitleText("账单详情");
		// The same id 107 is passed to getBillDetail below.
		setRequestId(107);
		// MyBillListActivity puts this extra when one of its rows is tapped.
		bill=(BillModel) this.getIntent().getSerializableExtra("BillModel");
		
		initViews();
		loader.getBillDetail(107, "加载中", bill.getFundDetailId());
	}
	
	private void initViews(){
		typeText=(TextView) this.findViewById(R.id.tvType);
		accountText=(TextView) this.findViewById(R.id.tvAccount);
		remarkText=(TextView) this.findViewById(R.id.tvRemark);
		contentText=(TextView) this.findViewById(R.id.tvContent);
		timeText=(TextView) this.findViewById(R.id.tvTime);
		statusText=(TextView) this.findViewById(R.id.tvStatus);
		statusLayout=(LinearLayout) this.findViewById(R.id.llyStatus);
		descriptionLayout=(LinearLayout) this.findViewById(R.id.llyDescription);
		projectText=(TextView) this.findViewById(R.id.tvProject);
		projectLayout=(LinearLayout) this.findViewById(R.id.llyProject);
		
		if(bill!=null){
			// Group 1 shows the project row and group 3 the status row; any other group keeps the
			// visibility the layout gives.
			switch (bill.getDetailGroup()) {
			case 1:
				projectLayout.setVisibility(View.VISIBLE);
				break;
			case 3:
				statusLayout.setVisibility(View.VISIBLE);
				break;
			}
		}
	}
	
	private void showDetail(BillDetailModel model){
		if(model!=null){
			// The status text defaults to the text_input color; only withdrawal status 0 switches
			// it to the time color.
			int colorId=R.color.text_input;
			typeText.setText(model.getFunTypeGroupName());
			remarkText.setText("账户结余："+MoneyFormatter.format(model.getAviMoney()));
			// The status field is a string parsed to an int. For group 2, values 0 to 3 map to
			// four labels; for group 3, values 0 to 4 map to five labels. A value outside these
			// leaves the old text but still applies the color.
			switch (model.getFunTypeGroup()) {
			case 2:
				statusLayout.setVisibility(View.VISIBLE);
				switch (Integer.parseInt(model.getStatus())) {
				case 0:
					statusText.setText("未付款");
					break;
				case 1:
					statusText.setText("处理失败");
					break;
				case 2:
					statusText.setText("处理成功");
					break;
				case 3:
					statusText.setText("充值审核中");
					break;
				}
				statusText.setTextColor(getResources().getColor(colorId));
				break;
			case 3:
				statusLayout.setVisibility(View.VISIBLE);
				switch (Integer.parseInt(model.getStatus())) {
				case 0:
					colorId=R.color.time;
					statusText.setText("处理中");
					break;
				case 1:
					statusText.setText("提现失败");
					break;
				case 2:
					statusText.setText("提现成功");
					break;
				case 3:
					statusText.setText("提现审核中");
					break;
				case 4:
					statusText.setText("取消提现");
					break;
				}
				statusText.setTextColor(getResources().getColor(colorId));
				break;
			}
			accountText.setText(MoneyFormatter.format(model.getAmount()));
			contentText.setText(model.getDescription()+"");
			timeText.setText(DateFormatUtils.normalizeDateTime(model.getAddDate()));
			projectText.setText(model.getContent());
		}
	}
}
