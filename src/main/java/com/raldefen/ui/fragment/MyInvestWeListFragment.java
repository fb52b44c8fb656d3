/*
 * Shows the user's investments in a paged pull-to-refresh list. onCreateView builds the list,
 * wires it to InvestListCallback, creates the UserApi and starts a first load. The callback's
 * onResult asks UserApi for a page using the current status, and replies come back through
 * onRequestState, onResult and onError, keyed by request id. An optional Refreshable is shown
 * while a load starts and hidden when a reply arrives. Tapping a row opens one of two detail
 * screens.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.PageTips;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.Refreshable;
import com.raldefen.ui2.MyWePlanFTBDetailActivity;
import com.raldefen.ui2.MyWePlanXDetailActivity;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

@SuppressLint("NewApi")
public class MyInvestWeListFragment extends BaseFragment implements View.OnClickListener {
	private MyPullToRefreshListView<com.raldefen.bean.GetUserInvestList> pullListView;
	private View footerView;
	private TextView tipsText;
	private UserApi investPresenter;
	/**
	 * Sent with every page request, and it also picks the empty-footer text: 1 gives the
	 * in-progress message and any other value the completed one.
	 */
	private int status = 1;
	/**
	 * Optional. While it is null, showLoading and hideLoading do nothing.
	 */
	private Refreshable loadingController;

	private void showLoading(){
		if(loadingController != null){
			loadingController.showLoading();
		}
	}

	/**
	 * Must run before any refresh, because setStatus, onResult and onError all use pullListView.
	 * The footer is inflated once here, and onResult later removes it or adds it back.
	 */
	private void initViews(View view){
		pullListView = (MyPullToRefreshListView<com.raldefen.bean.GetUserInvestList>) view.findViewById(R.id.prlvListView);
		pullListView.setOnPullListActionListener(new InvestListCallback());
		pullListView.setEmptyTips(new PageTips("尚未进行投资", "", "", R.drawable.empty_investment_norecord, 0, false));
		pullListView.setDividerStyle(0, 0);

		footerView = View.inflate(getActivity(), R.layout.my_loan_borrow_record_footer, null);
		tipsText = (TextView)footerView.findViewById(R.id.tvTips);
		pullListView.addFooter(footerView);
	}

	private void hideLoading(){
		if(loadingController != null){
			loadingController.hideLoading();
		}
	}

	/**
	 * Before onCreateView has built the list, this call does nothing and the new status is dropped
	 * rather than stored, so the first load still uses the old status.
	 */
	public void setStatus(int status){
		if(pullListView != null){
			this.status = status;
			showLoading();

			pullListView.refreshData();
		}
	}


	/**
	 * Every state change hides the controller's loading view. For request 104, the list shows its
	 * own loading state instead.
	 */
	@Override
	protected void onRequestState(int id, int state) {
		hideLoading();
		switch (id) {
			case 104:
				pullListView.showLoading();
				break;

			default:
				break;
		}
	}

	@Override
	protected void onResult(int id,int page,ResultInfo result) {
		switch (id) {
			// Requests 104 and 105 are handled alike. The rows are appended for the given page,
			// and the total count decides the footer.
			case 104:
			case 105:
				hideLoading();
				pullListView.appendList(page, (List<com.raldefen.bean.GetUserInvestList>) result.getResultObj(), R.layout.my_we_invest_list_item, result.getTotalCount());

				// A total of zero or less shows the footer with an empty message chosen by status,
				// removing it before adding it again. Any positive total removes it.
				if (result.getTotalCount() <= 0) {
					pullListView.removeFooter(footerView);
					pullListView.addFooter(footerView);
					if (status == 1) {
						tipsText.setText("没有进行中的项目");
					} else {
						tipsText.setText("没有已完成的项目");
					}
				} else {
					pullListView.removeFooter(footerView);
				}
				break;

			default:
				break;
		}
	}

	@Override
	protected void onError(int id, ResultErrorInfo error) {
		// Only request 104 changes the list, switching it to its load-failed state. Other ids only
		// hide the controller.
		hideLoading();
		switch (id) {
			case 104:
				pullListView.showLoadFailed();
				break;

			default:
				break;
		}
	}

	public void setLoadingController(Refreshable loadingController){
		this.loadingController = loadingController;
	}

	@Override
	public void refreshData() {
		// Only records the class's simple name in pageName and starts no load. Reloading with new
		// parameters goes through setStatus.
		pageName = this.getClass().getSimpleName();
	}

	@Override
	public void onClick(View v) {
		v.getId();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.my_invest_list_new, null);

		initViews(root);

		// InvestListCallback.onResult uses investPresenter, so it is created before the first
		// refreshData below.
		investPresenter = new UserApi(this, mainHandler);

		showLoading();
		pullListView.refreshData();

		return root;
	}


	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Supplies the list's page requests, row taps and row binding, reading the outer fragment's
	 * status and investPresenter.
	 */
	private class InvestListCallback implements LotteryCallback<com.raldefen.bean.GetUserInvestList> {
		@Override
		public void onResult(int id, int type, int page, String tag) {
			// status is read at call time, so each page uses the value from the latest setStatus.
			// The final 2 is a fixed argument.
			investPresenter.getMyInvestList(type, tag, page, status, 2);
		}

		@Override
		public void onItemSelected(int type, GetUserInvestList model, int position) {
			// WePlanType 2 opens MyWePlanFTBDetailActivity and any other value opens
			// MyWePlanXDetailActivity. Both receive the same three extras.
			if(model.getWePlanType() == 2){
				startActivity(new Intent(getActivity(), MyWePlanFTBDetailActivity.class)
						.putExtra("InvestId", model.getInvestId())
						.putExtra("projectType", model.getType())
						.putExtra("floatId", model.getProfitTypeId()));
			} else {
				startActivity(new Intent(getActivity(), MyWePlanXDetailActivity.class)
						.putExtra("InvestId", model.getInvestId())
						.putExtra("projectType", model.getType())
						.putExtra("floatId", model.getProfitTypeId()));
			}
		}

		@Override
		public void bindItem(int position, ViewHolder holder, GetUserInvestList model, List<GetUserInvestList> list, int count) {
			// Binds only when the list holds rows. The model's status string goes through
			// Integer.parseInt, so it must contain an integer.
			if (list != null && list.size() > 0) {
				holder.setText(R.id.tv_bid_title, model.getTitle());
				holder.setText(R.id.tv_add_amount, "" + MoneyFormatter.format(model.getPurchaseAmount()));
				holder.setText(R.id.tv_invest_time, DateFormatUtils.formatFullToDate(model.getAddDate()));

				// Progress is shown with a percent sign, so 45 becomes "45%". A type of "100" is
				// passed on as true.
				holder.setText(R.id.tv_bid_schedule, model.getProgress() + "%");
				TextView statusView = (TextView) holder.findView(R.id.tv_bid_status);
				WealthStatusHelper.getInstance().setInvestmentStatus(getContext(),
						model.isIsOverDue(),
						Integer.parseInt(model.getStatus()),
						statusView,
						model.getType().equals("100"),
						model.getWeStatus(),
						model.getPaymentNumber(),
						model.isWePlanX(),
						model.getFQBweStatus(),
						model.getRefundedMonths(),
						model.getTotalRefundMonths(),
						model.isIsFTB(),
						model.getFTBStatus());
			}
		}

		@Override
		public void onComplete() {

		}
	}

}
