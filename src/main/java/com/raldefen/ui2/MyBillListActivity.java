/*
 * Lists the user's bills page by page, either all of them or one type. onCreate reads the title
 * from "arg2" and the type code from "arg1", builds the list and a custom header, then loads the
 * first page. The list asks BillListCallback.onResult for each page, which calls getBillList with
 * filterType; responses 104 and 105 come back to onResult and go to handleResultPage20. The
 * header's select button opens a filter popup whose entries each start a new copy of this screen
 * with a type code and title, and a tapped row opens MyBillDetailActivity.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.BillModel;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 我的账单列表 Activity
 * 
 */
public class MyBillListActivity extends BaseActivity implements OnClickListener {

	private UserApi loader;

	private MyPullToRefreshListView<BillModel> listView;
	
	/**
	 * Stays empty for the unfiltered list; a non-empty value from "arg2" marks a filtered list and
	 * hides the select button.
	 */
	private String title = "";

	/**
	 * Built on the first select tap and cleared when dismissed by a backdrop tap, so the next tap
	 * rebuilds it.
	 */
	private PopupWindow filterPopup;
	
	private ImageView leftIcon;
	
	private TextView titleText;
	
	private TextView selectText;
	
	private View lineView;
	
	/**
	 * Is -1 when "arg1" is absent, and is sent unchanged with every page request.
	 */
	private int filterType = -1;
	
	/**
	 * Returns the inflated header so onCreate can install it with setCustomTitle; the list field
	 * set here must exist before the first page loads.
	 */
	private View initViews() {
		listView = (MyPullToRefreshListView<BillModel>)findViewById(R.id.prlvListView);
		listView.setOnPullListActionListener(new BillListCallback());
		listView.setEmptyTips(new PageTips("没有相关记录", "", "", R.drawable.empty_investment_norecord, 0, false));
		listView.setDividerStyle(0, 0);
		View view = LayoutInflater.from(getApplication()).inflate(R.layout.my_bill_list_header, null);
		leftIcon = (ImageView)view.findViewById(R.id.ivLeft);
		leftIcon.setOnClickListener(this);
		titleText = (TextView)view.findViewById(R.id.tvTitle);
		selectText = (TextView)view.findViewById(R.id.tvSelect);
		selectText.setOnClickListener(this);
		lineView = view.findViewById(R.id.viewLine);
		// A filtered copy shows its own title in place of the select button, so the filter popup
		// can only be opened from the unfiltered list.
		if (!TextUtils.isEmpty(title)) {
			titleText.setText(title);
			selectText.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * The root layout is registered with this listener, so a tap on the backdrop reaches the
	 * layout_root case in onClick and dismisses the popup. The window fills the screen, takes
	 * focus and drops down under lineView.
	 */
	private void showFilterPopup() {
		View filterView = getLayoutInflater().inflate(
				R.layout.view_bill_filter, null);
		((RelativeLayout) filterView.findViewById(R.id.layout_root))
				.setOnClickListener(this);
		TextView chargeView = (TextView) filterView
				.findViewById(R.id.tv_charge);
		TextView tixianView = (TextView) filterView
				.findViewById(R.id.tv_withdraw);
		TextView tziOutView = (TextView) filterView
				.findViewById(R.id.tv_invest_out);
		TextView tzhInView = (TextView) filterView
				.findViewById(R.id.tv_invest_in);
		TextView jieOutView = (TextView) filterView
				.findViewById(R.id.tv_borrow_out);
		TextView jieInView = (TextView) filterView
				.findViewById(R.id.tv_borrow_in);
		TextView buyVipView = (TextView) filterView
				.findViewById(R.id.tv_buy_member);
		chargeView.setOnClickListener(this);
		tixianView.setOnClickListener(this);
		tziOutView.setOnClickListener(this);
		tzhInView.setOnClickListener(this);
		jieOutView.setOnClickListener(this);
		jieInView.setOnClickListener(this);
		buyVipView.setOnClickListener(this);
		filterPopup = new PopupWindow(filterView, LayoutParams.FILL_PARENT,
				LayoutParams.FILL_PARENT, true);
		filterPopup.setTouchable(true);
		filterPopup.setBackgroundDrawable(new BitmapDrawable());
		filterPopup.setOutsideTouchable(true);
		filterPopup.showAsDropDown(lineView);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loader = new UserApi(this, mainHandler);
		setContentView(R.layout.my_bill_list);
		title = this.getIntent().getStringExtra("arg2");
		filterType = this.getIntent().getIntExtra("arg1", -1);
		View v = initViews();
		setCustomTitle(v);
		// The first page loads only after the header is set, since initViews created the list
		// reference used here.
		listView.loadFirstPage();
	}

	@Override
	protected void onRequestState(int what, int state) {
		// Only request 104 shows the loading state and, in onError, the failure page; 105 answers
		// skip both.
		if (what == 104) {
			listView.showLoading();
		}
	}

	@Override
	public void onResult(int what, int state, ResultInfo data) {
		switch (what) {
		case 104:
		case 105:
			listView.handleResultPage20(state, data, R.layout.my_bill_list_item);
			break;
		}
	}

	@Override
	protected void onError(int what, ResultErrorInfo error) {
		if (what == 104) {
			listView.showLoadFailed();
		}
	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	public void refreshData() {
		this.pageName = getClass().getSimpleName();
		this.requestKey = "ToAppBill";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Each entry opens a new copy of this screen with a type code in "arg1" and a title in
		// "arg2": charge 2, withdraw 3, invest out 4, invest in 5, borrow out 7, borrow in 8, buy
		// member 1. This list itself is not finished.
		case R.id.tv_charge:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 2)
					.putExtra("arg2", "充值"));
			break;
		case R.id.tv_withdraw:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 3)
					.putExtra("arg2", "提现"));
			break;
		case R.id.tv_invest_out:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 4)
					.putExtra("arg2", "投资借出"));
			break;
		case R.id.tv_invest_in:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 5)
					.putExtra("arg2", "投资回款"));
			break;
		case R.id.tv_borrow_out:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 7)
					.putExtra("arg2", "借款入账"));
			break;
		case R.id.tv_borrow_in:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 8)
					.putExtra("arg2", "借款支出"));
			break;
		case R.id.tv_buy_member:
			startActivity(new Intent(this, MyBillListActivity.class)
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("arg1", 1)
					.putExtra("arg2", "购买会员"));
			break;
		case R.id.tvSelect:
			// The first tap builds the popup; later taps show the kept one again under lineView.
			if (filterPopup == null)
				showFilterPopup();
			else
				filterPopup.showAsDropDown(lineView);
			break;
		case R.id.layout_root:
			// Dropping the reference after dismiss makes the next select tap build a fresh popup.
			if(filterPopup != null && filterPopup.isShowing())
			{
				filterPopup.dismiss();
				filterPopup = null;
			}
			break;
		case R.id.ivLeft:
			this.finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Links the pull-to-refresh list to this screen: it fetches pages, opens a tapped bill and
	 * fills each row.
	 */
	private class BillListCallback implements LotteryCallback {
		@Override
		public void onComplete() {
		}

		@Override
		public void onResult(int what, int state, int page, String data) {
			// The list supplies state, data and page; only filterType is added from this screen.
			loader.getBillList(state, data, page, filterType);
		}

		@Override
		public void onItemSelected(int position, Object item, int pageSize) {
			if (item != null) {
				if (item instanceof BillModel) {
					BillModel model = (BillModel) item;
					// The BillModel travels as a serializable extra under "BillModel", the key
					// MyBillDetailActivity reads.
					startActivity(new Intent(MyBillListActivity.this,
							MyBillDetailActivity.class).putExtra("BillModel",
							model));
					}
				}
			}

		@Override
		public void bindItem(int type, ViewHolder holder, Object item,
				List list, int position) {
			if (item != null && item instanceof BillModel) {
				BillModel object = (BillModel) item;
				String temp = DateFormatUtils.toChineseYearMonthFromMinutes(object.getAddTime());
				holder.setText(R.id.txtMonth, temp);
				BillModel itemTemp = null;
				// show the month header only on the first item of each month
				int itemPosition = position - 1;
				// Example: if the row above was added in the same month, both format to the same
				// year-month string and the header is hidden. The row at position 0 always shows
				// it, and a null row above hides it.
				if (itemPosition >= 0) {
					itemTemp = (BillModel) list.get(itemPosition);
					if (itemTemp != null) {
						String temp_consume_time = DateFormatUtils.toChineseYearMonthFromMinutes(itemTemp.getAddTime());
						if (temp.equals(temp_consume_time))
							holder.setVisibility(R.id.txtMonth, View.GONE);
						else
							holder.setVisibility(R.id.txtMonth, View.VISIBLE);
					} else {
						holder.setVisibility(R.id.txtMonth, View.GONE);
					}
				} else {
					holder.setVisibility(R.id.txtMonth, View.VISIBLE);
				}
				holder.setText(R.id.txtTitle, object.getTitle());
				TextView changeRateView = (TextView)holder.findView(R.id.txtAmount);
				// Zero counts as income: an amount of 0 is shown with a plus sign in red_light_2,
				// while negatives keep the formatter's output in black.
				if (object.getAmount() >= 0) {
					changeRateView.setText("+" + MoneyFormatter.format(object.getAmount()));
					changeRateView.setTextColor(getResources().getColor(R.color.red_light_2));
				} else {
					changeRateView.setText(MoneyFormatter.format(object.getAmount()));
					changeRateView.setTextColor(getResources().getColor(android.R.color.black));
				}
				holder.setText(R.id.txtTime, DateFormatUtils.toMonthDayTime(object.getAddTime()));
			}
		}
	}
}
