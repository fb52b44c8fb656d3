/*
 * Shows one plan investment: a header with its amounts, rate, status and term text, above a
 * pull-to-refresh list of the investments it holds. Loading always goes through the list. Each
 * loadFirstPage (from onResume, onReloadData or a finished cancel) makes DetailPullListener ask
 * UserApi for the plan detail by investId. The answer comes back in onResult, which fills both
 * headers and appends the rows. onResult stores detail and transferState, and onClick reads them
 * to choose between opening a transfer screen and sending a cancel request (subtask 177), whose
 * result reloads the first page.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.WePlanXDetail;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;
import com.raldefen.view.MyPullToRefreshListView;

import java.util.List;

public class MyWePlanXDetailActivity extends BaseActivity implements
		View.OnClickListener {

	private MyPullToRefreshListView<GetUserInvestList> pullListView;
	private LinearLayout headerLayout;
	private RelativeLayout mainLayout;
	private ImageView leftIcon;// 返回
	private TextView title;// 标题
	private TextView subTitle;// 副标题
	private TextView detailText;// 概述
	private TextView investAmount;// 我的投资
	private TextView payedAmount;// 已收回
	private TextView transferButton;// 转让信息
	private TextView tradeRecordText;// 交易记录
	private TextView interest;// 年化收益
	private TextView unpayAmount;// 待收回
	private TextView joinAmount;// 加入金额
	private TextView cumulativeDesc;// 已收本息
	private TextView deadline;
	private TextView preOutText;
	private TextView rewardMsg;// 奖励项
	private TextView proStatus;// 状态
	private ImageView questionIcon;// 问号
	private LinearLayout preOutLayout;//提前退出
	private RelativeLayout recordLayout;// 交易记录

	private List<GetUserInvestList> investList;// 投资列表

	/**
	 * Taken from the "InvestId" extra in onCreate; sent with every detail request and passed on to
	 * the trade record screen.
	 */
	private String investId = "";
	private UserApi presenter;
	/**
	 * Passed unchanged to every detail request; nothing in this class changes it.
	 */
	private boolean needRefresh = true;
	/**
	 * Last result object from onResult; null until the first result arrives.
	 */
	private WePlanXDetail detail;
	/**
	 * Chosen in onResult from the plan status and exit progress; onClick reads it to pick between
	 * opening the transfer screen and cancelling.
	 */
	private int transferState = 1;// 1为申请转让，2为取消转让

	/**
	 * Maps status 1 to 5 to an icon and label; any other value leaves drawable null and text
	 * empty, so the view is cleared.
	 */
	private void setStatusView(TextView tv, int status) {
		if (tv != null) {
			Drawable drawable = null;
			String text = "";
			switch (status) {
			case 1:
				drawable = getResources().getDrawable(
						R.drawable.wealth_my_investment_get_on);
				text = "投资中";
				break;
			case 2:
				drawable = getResources().getDrawable(
						R.drawable.wealth_investment_recover_hold);
				text = "持有中";
				break;
			case 3:
				drawable = getResources().getDrawable(
						R.drawable.wealth_my_investment_success);
				text = "已完成";
				break;
			case 4:
				drawable = getResources().getDrawable(
						R.drawable.wealth_investment_recover_transfer);
				text = "退出中";
				break;
			case 5:
				drawable = getResources().getDrawable(
						R.drawable.my_icon4);
				text = "提前退出";
				break;
			}
			// setCompoundDrawables draws with the drawable's own bounds, so without setBounds the
			// icon would have zero size.
			if (drawable != null) {
				drawable.setBounds(0, 0, drawable.getMinimumWidth(),
						drawable.getMinimumHeight());
			}
			tv.setCompoundDrawables(drawable, null, null, null);
			tv.setTextColor(getResources().getColor(R.color.text_input));
			tv.setText(text);
		}
	}

	/**
	 * Builds two headers: the plan summary added to the list, and the title-bar header returned
	 * for setCustomTitle. It calls the activity's findViewById, so it must run after
	 * setContentView.
	 */
	private View initViews() {
		headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.my_we_plan_x_detail_header, null);
		mainLayout = (RelativeLayout) findViewById(R.id.layLMain);
		pullListView = (MyPullToRefreshListView<GetUserInvestList>) findViewById(R.id.prlvListView);
		pullListView
				.setOnPullListActionListener(new DetailPullListener());
		pullListView.setDividerStyle(0, 0);
		transferButton = (TextView) findViewById(R.id.tvTransfer);
		transferButton.setOnClickListener(this);
		investAmount = (TextView) headerLayout
				.findViewById(R.id.tv_invest_amount);
		payedAmount = (TextView) headerLayout.findViewById(R.id.tv_payed_amount);
		interest = (TextView) headerLayout.findViewById(R.id.tv_interest);
		interest.setTextColor(getResources().getColor(R.color.red_light_4));
		unpayAmount = (TextView) headerLayout.findViewById(R.id.tv_unpay_amount);
		joinAmount = (TextView) headerLayout
				.findViewById(R.id.tv_jion_amount);
		deadline = (TextView) headerLayout.findViewById(R.id.tvDeadline);
		proStatus = (TextView) headerLayout.findViewById(R.id.tvProStatus);
		tradeRecordText = (TextView) headerLayout
				.findViewById(R.id.tv_trade_record);
		questionIcon = (ImageView) headerLayout
				.findViewById(R.id.iv_question);
		rewardMsg = (TextView) headerLayout.findViewById(R.id.tvRewardMsg);
		preOutLayout = (LinearLayout) headerLayout.findViewById(R.id.llyPreOut);
		preOutText = (TextView) headerLayout.findViewById(R.id.tv_pre_out);
		cumulativeDesc = (TextView) headerLayout.findViewById(R.id.tv_cumulative_number_desc);
		cumulativeDesc.setText("已收本息");
		tradeRecordText.setOnClickListener(this);
		questionIcon.setOnClickListener(this);
		// Added before any page loads, so the list's first position is this header.
		pullListView.addHeader(headerLayout);

		View header = LayoutInflater.from(getApplication()).inflate(
				R.layout.my_invest_detail_header, null);
		leftIcon = (ImageView) header.findViewById(R.id.ivLeft);
		leftIcon.setOnClickListener(this);
		title = (TextView) header.findViewById(R.id.tvTitle);
		subTitle = (TextView) header.findViewById(R.id.tvSubTitle);
		detailText = (TextView) header.findViewById(R.id.tvDetail);
		detailText.setOnClickListener(this);
        // Looked up in the activity layout, not in either inflated header.
        recordLayout = (RelativeLayout) findViewById(R.id.rly_record);
		return header;
	}

	@Override
	protected void onLeftClick() {
	}

	/**
	 * Subtasks 104 and 105 fill the headers and rows from a detail result. Subtask 177 is the
	 * reply to a cancel-transfer request and only reloads.
	 */
	@SuppressWarnings("unchecked")
	@Override
	protected void onResult(int subTask, int taskId, ResultInfo resultInfo) {
		detail = (WePlanXDetail) resultInfo.getResultObj();
		switch (subTask) {
		case 104:
		case 105:
			title.setText("" + detail.getProductName());
			subTitle.setText("" + detail.getOrderDate());
			investAmount.setText(""
					+ MoneyFormatter.format(detail.getAmountInvestment())); // 投资金额
			payedAmount.setText(""
					+ MoneyFormatter.format(detail.getPayedAmount())); // 已收回金额
			interest.setText("" + MoneyFormatter.format(detail.getYearRate())); // 预期年化收益
			unpayAmount.setText(""
					+ MoneyFormatter.format(detail.getUnPayAmount())); // 待收金额

			// Hidden when the reward message is null or empty.
			if (TextUtils.isEmpty(detail.getRewardMsg())) {
				rewardMsg.setVisibility(View.GONE);
			} else {
				rewardMsg.setVisibility(View.VISIBLE);
				rewardMsg.setText(detail.getRewardMsg());
			}
			questionIcon.setVisibility(View.VISIBLE);
			// Plan kind with reinvestment, trade records and transfer; e.g. repeat type 1 gives
			// "<amount> (本息复投)", any other value "<amount> (本金复投)".
			if (detail.isWeFQB()) {
				joinAmount
						.setText(MoneyFormatter.format(detail.getAmount()) + " ("
								+ (detail.getRepeatInvestType() == 1 ? "本息复投)" : "本金复投)")); // 加入金额
				recordLayout.setVisibility(View.VISIBLE);
				tradeRecordText.setVisibility(View.VISIBLE);
				// The transfer button shows for statuses 1 and 2, and for status 4 when the transfer
				// can be cancelled, though its text and transferState are set for every status below.
				if (detail.getFQBweStatus() == 1
						|| detail.getFQBweStatus() == 2) {
					transferButton.setVisibility(View.VISIBLE);
				} else {
					transferButton.setVisibility(View.GONE);
				}
				// While exiting, the deadline shows progress, e.g. "35" gives "(35%)". Progress
				// above 0 keeps the early-exit action; 0 or below switches to cancelling and
				// forces the button visible. getExitProgress must be a numeric string, since
				// parseDouble throws otherwise.
				if (detail.getFQBweStatus() == 4) {
					// 退出中
					deadline.setText("(" + detail.getExitProgress() + "%)");
					if (Double.parseDouble(detail.getExitProgress()) > 0) {
						transferState = 1;
						transferButton.setText("提前退出");
					} else {
						transferState = 2;
						transferButton.setText("取消转让");
						transferButton.setVisibility(View.VISIBLE);
					}
				} else {
					transferState = 1;
					transferButton.setText("提前退出");
					// With no expire date, the deadline keeps whatever text it already had. Status
					// 5 shows the exit date and management fee, any other status the normalized
					// expire date.
					if (!TextUtils.isEmpty(detail.getExpireDate())) {
						if (detail.getFQBweStatus() == 5) {
							deadline.setText("(" + detail.getWeFQBExitDate()
									+ "退出完成，管理费"
									+ MoneyFormatter.format(detail.getExitManagerFee())
									+ "元)");
						} else {
							deadline.setText("("
									+ DateFormatUtils.normalizeDate(detail
											.getExpireDate()) + "到期)");
						}
					}
				}

				setStatusView(proStatus, detail.getFQBweStatus());
			} else {
				joinAmount.setText("" + MoneyFormatter.format(detail.getAmount())); // 加入金额
				recordLayout.setVisibility(View.GONE);
				tradeRecordText.setVisibility(View.GONE);
			}
			// The taskId and total let the list decide where the page goes and whether more pages
			// remain; a null list leaves the rows unchanged.
			if (detail.getList() != null) {
				pullListView.appendList(taskId, detail.getList(),
						R.layout.my_invest_loan_public_layout,
						detail.getTotal());
			}
			break;
			case 177:
				// Reloading re-requests the detail, so the header shows the status after the
				// cancel.
				pullListView.loadFirstPage();
				break;
		}
	}

	@Override
	protected void onReloadData() {
		pullListView.loadFirstPage();
	}

	@Override
	protected void onError(int subTask, ResultErrorInfo errorInfo) {
	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
		requestKey = "ToAppMyInvestmentDetails";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivLeft:// 返回
			finish();
			break;
		case R.id.tvDetail:// 概述
			// Ignores taps before the first result has arrived.
			if (detail != null) {
				Intent intent = new Intent(getApplicationContext(),
						InVestWeObjectDetailsActivity.class);
				intent.putExtra("id", detail.getProductId());
				intent.putExtra("type", detail.getType());
				intent.putExtra("ProductReferredName", detail.getProductReferredName());
				startActivity(intent);
			}
			break;
		case R.id.iv_question:// 问号
			DialogUtil
					.showSimpleDialog(
							this,
							"自用户加入We计划起，加入计划的资金将被冻结在用户的示例平台个人资金账户中；"
									+ " 若5天内系统未将用户加入计划的资金全额投完，未投资出去的资金将解除冻结由用户自由支配。",
							"确定", null);
			break;
		case R.id.tv_trade_record:// 交易记录
			Intent intent = new Intent(getApplicationContext(),
					MyWeTradeRecordActivity.class);
			// Sends investId, not the detail's own id, under "id".
			intent.putExtra("id", investId);
			startActivity(intent);
			break;
		case R.id.tvTransfer:// 转让信息
			if (detail.isWeFQBTransfer()) {
				if (transferState == 1) {// 申请转让
					Intent intents = new Intent(getApplicationContext(),
							MyInvestTransferActivity.class);
					intents.putExtra("id", detail.getId());
					startActivity(intents);
				} else {// 取消转让
					// Subtask 177 routes the reply to onResult, which reloads the first page.
					presenter
							.cancelWePlanTransfer(
									177,
									"取消中", detail.getId());
				}
			} else {
				// Shown when isWeFQBTransfer is false; the transfer date is set in the highlighted
				// font tag.
				DialogUtil.showSimpleDialog(
						this,
						Html.fromHtml("您持有该计划未满3个月，请于<font color='#fd6040'>"
								+ DateFormatUtils.toChineseDate(detail.getTransferDate())
								+ "</font>再来申请转让。"), "确定", null);
			}
			break;
		}

	}

	/**
	 * Callback the pull list calls to fetch pages, bind rows and report taps.
	 */
	private class DetailPullListener implements
			LotteryCallback<GetUserInvestList> {

		@Override
		public void onResult(int type, int subTask, int taskId, String url) {
			// Forwards subtask and taskId so the reply reaches onResult tagged for the list's
			// appendList.
			presenter.getWePlanXDetail(subTask, "加载中……", investId,
					needRefresh, taskId);
		}

		@Override
		public void onItemSelected(int type, GetUserInvestList bm, int position) {

			// Position 0 is the header, so rows are offset by one; e.g. position 3 opens
			// investList.get(2).
			if (position != 0) {
				startActivity(new Intent(MyWePlanXDetailActivity.this,
						MyInvestDetailNewActivity.class)
						.putExtra("SubScribeId",
								investList.get(position - 1).getInvestId())
						.putExtra("projectId",
								investList.get(position - 1).getProjectId())
						.putExtra("projectType",
								investList.get(position - 1).getType()));

			}
		}

		@Override
		public void bindItem(int type, ViewHolder holders,
				GetUserInvestList tender, List<GetUserInvestList> list, int position) {
			if (list != null && list.size() > 0) {
				// Holds the list last passed to bindItem, which onItemSelected reads from.
				investList = list;
				holders.setText(R.id.tv_bid_type, "");
				holders.setText(R.id.tv_bid_title, tender.getTitle());
				holders.setText(R.id.tv_item_value_1,
						MoneyFormatter.format(tender.getAmount()) + " 元");
				// Profit type 1 shows a range, e.g. start "8" and end "12" give "8%～12"; any other
				// type shows the yearly rate with "%".
				if (tender.getProfitTypeId() == 1) {
					holders.setText(R.id.tv_item_value_3, tender
							.getPreProfitRateS()
							+ "%～"
							+ tender.getPreProfitRateE());
				} else {

					holders.setText(R.id.tv_item_value_3,
							tender.getYearRate() + "%");
				}
				// Joins the term number and its unit text with no space.
				holders.setText(R.id.tv_item_value_4, tender.getDeadline()
						+ tender.getDeadTypeDesc());
                TextView statusText = (TextView) holders.findView(R.id.tv_bid_status);
                // This plan kind passes "0" for both refunded and total months; otherwise the
                // tender's own months go to the helper. getStatus must hold a numeric string for
                // parseInt.
                if(detail.isWeFQB()) {
                    // 投资状态
                    WealthStatusHelper
                            .getInstance()
                            .setInvestmentStatus(
                                    getApplicationContext(),
                                    tender.isIsOverDue(),
                                    Integer.parseInt(tender.getStatus()),
                                    statusText,
                                    tender.getType().equals("100"),
                                    tender.getWeStatus(),
                                    tender.getPaymentNumber(),
                                    tender.isWePlanX(),
                                    tender.getFQBweStatus(),
                                    "0", "0");
                } else {
                    // 投资状态
                    WealthStatusHelper
                            .getInstance()
                            .setInvestmentStatus(
                                    getApplicationContext(),
                                    tender.isIsOverDue(),
                                    Integer.parseInt(tender.getStatus()),
                                    statusText,
                                    tender.getType().equals("100"),
                                    tender.getWeStatus(),
                                    tender.getPaymentNumber(),
                                    tender.isWePlanX(),
                                    tender.getFQBweStatus(),
                                    tender.getRefundedMonths(),
                                    tender.getTotalRefundMonths());
                }
				holders.setText(R.id.tv_item_value_2,
						DateFormatUtils.formatFullToDate(tender.getAddDate()));
				Button button = (Button) holders.findView(R.id.bt_fenqibao);
				if (!TextUtils.isEmpty(tender.getWeTitle())) {
					button.setVisibility(View.GONE);
				} else {
					button.setVisibility(View.GONE);
				}
			}
		}

        @Override
        public void onComplete() {

        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Sets the request id 104.
		this.setRequestId(104);
		setContentView(R.layout.my_we_plan_x_detail);
		setCustomTitle(initViews());
		investId = getIntent().getStringExtra("InvestId");

		// Defaults to "0" when the extra is missing or empty; the value must be a numeric string
		// for parseInt.
		String projectType = "0";
		if (getIntent() != null
				&& !TextUtils.isEmpty(getIntent().getStringExtra("projectType"))) {
			projectType = getIntent().getStringExtra("projectType");
		}
		setRequestParams(
				Integer.parseInt(projectType),
				0);
		// No page is loaded here; the first load comes from onResume, which runs after onCreate,
		// so presenter already exists.
		presenter = new UserApi(this, mainHandler);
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
		// Reloads every time the screen returns, for example after the transfer screen, so the
		// header reflects any change.
		pullListView.loadFirstPage();
	}
}
