/*
 * Lists the trade records of one plan investment, whose id comes from the "id" extra. onCreate
 * builds the list and loads the first page. RecordPullListener asks UserApi for each page by
 * investId, the page url and taskId. onResult hands the returned records and total count back to
 * the list, which binds each row through bindItem.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanXTradeRecord;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyWeTradeRecordActivity extends BaseActivity {

	private MyPullToRefreshListView<WePlanXTradeRecord> pullListView;
	/**
	 * Sent with every page request; set from the intent before the first load.
	 */
	private String investId = "";
	
	private UserApi presenter;
	
	private void initListView() {
		pullListView = (MyPullToRefreshListView<WePlanXTradeRecord>) findViewById(R.id.prlvListView);
		pullListView.setOnPullListActionListener(new RecordPullListener());
		// Tips the list shows when a result has no records.
		pullListView.setEmptyTips(new PageTips("尚未进行投资", "",
				"", R.drawable.empty_investment_norecord, 0, false));
        pullListView.setDividerStyle(0, 0);
	}

	@Override
	protected void onLeftClick() {
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onResult(int subTask, int taskId, ResultInfo resultInfo) {
		// The total count lets the list tell whether more pages remain.
		pullListView.handleListResult(taskId,
				(List<WePlanXTradeRecord>) resultInfo.getResultObj(),
				R.layout.my_we_x_trade_record,
				resultInfo.getTotalCount());
	}

	@Override
	protected void onReloadData() {
	}

	@Override
	protected void onError(int subTask, ResultErrorInfo errorInfo) {
	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
		// Uses the class name as the request key.
		requestKey = this.getClass().getSimpleName();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setRequestId(104);
		setContentView(R.layout.my_we_invest_list);
		investId = getIntent().getStringExtra("id");
		setTitleText("交易记录");
		initListView();
        // Created before loadFirstPage, since loading calls back into RecordPullListener, which
        // uses presenter.
        presenter = new UserApi(this,mainHandler);
        pullListView.loadFirstPage();
	}

	@Override
	protected void onRequestState(int taskid, int state) {
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private class RecordPullListener implements
			LotteryCallback<WePlanXTradeRecord> {

		@Override
		public void onResult(int type, int subTask, int taskId, String url) {
			presenter.getWePlanTradeRecords(subTask,
                    url,
                    investId, taskId);
		}

		@Override
		public void onItemSelected(int type, WePlanXTradeRecord bm, int position) {

		}

		@Override
		public void bindItem(int type, ViewHolder holders,
                             WePlanXTradeRecord tender, List<WePlanXTradeRecord> list, int position) {
			if (list != null && list.size() > 0) {
				TextView tvAmount = (TextView) holders.findView(R.id.tvAmount);
				ImageView ivIcon = (ImageView) holders.findView(R.id.ivIcon);
				// A positive amount gets the income icon and orange text; zero or negative gets
				// the investment icon. The sign is dropped for display, so -500 shows as "￥" plus
				// the formatted 500.
				if(tender.getBalancePayments() > 0) {
					ivIcon.setImageResource(R.drawable.wealth_investment_recording_detail_income);
					tvAmount.setTextColor(getResources().getColor(R.color.orange));
				} else {
					ivIcon.setImageResource(R.drawable.wealth_investment_recording_detail_investment);
					tvAmount.setTextColor(getResources().getColor(R.color.text_content));
				}
				tvAmount.setText("￥" + MoneyFormatter.format(Math.abs(tender.getBalancePayments())));
				// Joins fund type text and description with one space.
				holders.setText(R.id.tvStatus, tender.getFundTypeDesc() + " " + tender.getDescribe());
				holders.setText(R.id.tvDate, tender.getAddDate());
			}
		}

        @Override
        public void onComplete() {

        }
    }
}
