/*
 * Lists the user's current-deposit earnings page by page in a pull-to-refresh list. The list asks
 * for pages through EarningsListListener, which forwards each page request to HqbApi. Replies for
 * actions 104 and 105 go back into the list for binding, while only action 104 drives the loading
 * and load-failed states. bindItem fills each row with a date and an interest amount and, once per
 * activity, the header total.
 */
package com.raldefen.ui2;

import android.os.Bundle;
import android.view.View;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.EarningsRecord;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HqbApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

/**
 * 收益记录
 */
public class HqbEarningsRecordActivity extends BaseActivity {
	private HqbEarningsRecordActivity self;
	private HqbApi requestClient;
	private ViewHolder viewFinder;
	private MyPullToRefreshListView<EarningsRecord> listView;
	/**
	 * The first non-null row bound clears this flag, so the header total is set once per activity
	 * instance and never on later refreshes.
	 */
	private boolean firstLoad = true;

	@Override
	protected void onRequestState(int action, int state) {
		if (action == 104) {
			listView.showLoading();
		}
	}

	@Override
	protected void onResult(int action, int type, ResultInfo result) {
		switch (action) {
		case 104:
		case 105:
			listView.handleResultPage20(type, result,
					R.layout.hqb_earnings_record_item);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onError(int action, ResultErrorInfo error) {
		if (action == 104) {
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
		pageName = getClass().getSimpleName();
	}

	private void initViews() {
		viewFinder = new ViewHolder(findViewById(R.id.layLMain), null);
		listView = (MyPullToRefreshListView<EarningsRecord>) viewFinder
				.findView(R.id.prlvListView);
		listView.setOnPullListActionListener(new EarningsListListener());
		listView.setDividerStyle(0, 0);
	}

	private class EarningsListListener implements
			LotteryCallback<EarningsRecord> {

		@Override
		public void onResult(int action, int page, int category, String data) {
			// Each page request from the list becomes a server request. requestClient must already
			// exist, which onCreate ensures before calling loadFirstPage.
			requestClient.getHqbGainRecording(page, data, category);
		}

		@Override
		public void onItemSelected(int position, EarningsRecord item, int category) {

		}

		@Override
		public void bindItem(int position, ViewHolder holder,
				EarningsRecord item, List<EarningsRecord> items, int category) {
			if (item != null) {
				if (firstLoad) {
					firstLoad = false;

					// The header total is read from whichever record is bound first; it is not
					// summed over the rows.
					viewFinder.setVisibility(R.id.layEarnedInterest,
							View.VISIBLE);
					viewFinder.setText(R.id.tvEarnedInterest,
							MoneyFormatter.format(item.getEarnedInterest()));
				}
				holder.setText(
						R.id.tvTime,
						DateFormatUtils.convertDateFormat(item.getAddDate(),
								DateFormatUtils.datePattern));
				holder.setText(R.id.tvMoney,
						MoneyFormatter.format(item.getInterestAmount()));
			}
		}

		@Override
		public void onComplete() {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hqb_earnings_record_layout);
		setTitleText("收益记录");
		self = this;
		requestClient = new HqbApi(this, mainHandler);
		initViews();
		// Starts the first page request. This must follow initViews, which creates listView and
		// attaches its listener.
		listView.loadFirstPage();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		self = null;
		System.gc();
	}

}
