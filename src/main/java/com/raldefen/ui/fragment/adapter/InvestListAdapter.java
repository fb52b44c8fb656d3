/*
 * Binds and handles rows of the user's investment list through the LotteryCallback interface.
 * bindItem fills one row from a GetUserInvestList, picking labels, icons and progress by product
 * type ("100" for We plans, anything else for other products) and by numeric status, and records
 * the list it was given. onItemSelected later reads that recorded list to open the matching detail
 * screen, and onResult forwards paging requests to UserApi. The no-argument constructor leaves
 * context and listener null, and binding, clicks and paging requests all use them.
 */
package com.raldefen.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.GetUserInvestList;
import com.raldefen.request.UserApi;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.MyInvestDetailNewActivity;
import com.raldefen.ui2.MyWePlanDetailActivity;
import com.raldefen.ui2.MyWePlanXDetailActivity;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.WealthStatusHelper;
import com.raldefen.view.LotteryCallback;

import java.util.ArrayList;
import java.util.List;

public class InvestListAdapter implements LotteryCallback<GetUserInvestList> {

	/**
	 * Starts empty and is replaced by each list passed to bindItem, so onItemSelected indexes
	 * whichever list was bound last.
	 */
	private List<GetUserInvestList> items = new ArrayList<GetUserInvestList>();// 保存投资列表
	private int pageIndex;
	private int pageSize;
	private Context context;
	private UserApi listener;

	public InvestListAdapter() {

	}

	public InvestListAdapter(Context mContext, UserApi mlistener) {
		this.listener = mlistener;
		this.context = mContext;
	}

	/**
	 * @描述：投资状态更新
	 */
	private void applyStatusStyle(boolean isOverDue, int Status, TextView view,
			boolean isWe, int weStatus, int PaymentNumber, boolean isWePlanX,
			int WePlanXWeStatus) {
		// Picks an icon, a text color and a label. We items use the instalment status when
		// isWePlanX is set and weStatus otherwise; other items check overdue first and then
		// Status. Any unmatched code clears the icon and label and uses the text_input color.
		Drawable bDrawable = null;
		// green_light stays in effect for the cases that set no color: completed (3, 6, 7) and
		// normal repayment (3).
		int bColor = R.color.green_light;
		String result = "";
		if (isWe) {
			if (isWePlanX) {
				switch (WePlanXWeStatus) {
				case 1:// 投资中
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_get_on);
					bColor = R.color.yellow_light;
					result = "投资中";
					break;
				case 2:// 持有中
					bDrawable = context
							.getResources()
							.getDrawable(
									R.drawable.wealth_investment_recover_hold);
					bColor = R.color.light_blue;
					result = "持有中";
					break;
				case 3:// 已完成
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_success);
					result = "已完成";
					break;
				case 4:// 退出中
					bDrawable = context
							.getResources()
							.getDrawable(
									R.drawable.wealth_investment_recover_transfer);

					bColor = R.color.btn_orange_default;
					result = "退出中";
					break;
				default:
					bDrawable = null;
					bColor = R.color.text_input;
					result = "";
					break;
				}
			} else {
				switch (weStatus) {
				case 1:// 投资中 We计划老模式
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_get_on);
					bColor = R.color.yellow_light;
					result = "投资中";
					break;
				case 3:// 已完成
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_success);
					result = "已完成";
					break;
				default:
					bDrawable = null;
					bColor = R.color.text_input;
					result = "";
					break;
				}
			}
		} else {
			// Overdue outranks the status code: an overdue item with status 2 still shows 已逾期 in
			// red, not 投标中.
			if (isOverDue) {
				bDrawable = context.getResources().getDrawable(
						R.drawable.wealth_my_investment_overdue);// 逾期
				bColor = R.color.red;
				result = "已逾期";
			} else {
				switch (Status) {
				case 2:// 投标中
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_get_on);
					bColor = R.color.yellow;
					result = "投标中";
					break;
				case 3:// 正常回款
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_repayment);
					result = "正常回款";
					break;
				case 4:// 流标
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_bids);
					bColor = R.color.red;
					result = "已流标";
					break;
				// Codes 6 and 7 share the completed style.
				case 6:
				case 7:// 完成
				{
					bDrawable = context.getResources().getDrawable(
							R.drawable.wealth_my_investment_success);
					result = "已完成";
				}
					break;
				default:
					bDrawable = null;
					bColor = R.color.text_input;
					result = "";
					break;
				}
			}
		}

		// setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
		// width and height; passing null removes any earlier icon from a reused view.
		if (null != bDrawable) {
			bDrawable.setBounds(0, 0, bDrawable.getMinimumWidth(),
					bDrawable.getMinimumHeight());
		}
		view.setCompoundDrawables(bDrawable, null, null, null);
		// bColor holds a color resource id, so it goes through getColor before it is applied.
		view.setTextColor(context.getResources().getColor(bColor));
		view.setText(result);

	}

	/**
	 * 获取列表请求的第几页
	 */
	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * 设置列表请求的第几页
	 */
	public void setPageIndex(int aIndex) {
		pageIndex = aIndex;
	}

	public void setPageSize(int aSize) {
		pageSize = aSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	@Override
	public void onResult(int pageIndex, int operation, int column, String order) {
		// The pageIndex argument is not passed on; the request uses getPageIndex and getPageSize,
		// so setPageIndex and setPageSize must be called first.
		listener.getMyInvestList(operation, order, column, getPageIndex(),
				getPageSize());
	}

	@Override
	public void onItemSelected(int group, GetUserInvestList model, int index) {
		// Index 0 does nothing and other indexes shift down by one, so index 1 opens the first
		// bound item; an index beyond the bound list's size throws. Type "100" opens the
		// instalment or the older We plan detail screen depending on isWePlanX.
		if (index != 0) {
			GetUserInvestList mGetUserInvestList = items.get(index - 1);// index为0时不处理，其余index均减1
			// We计划的详情
			if ("100".equals(mGetUserInvestList.getType())) {
				// 分期We计划
				if (mGetUserInvestList.isWePlanX()) {
					context.startActivity(new Intent(context,
							MyWePlanXDetailActivity.class)
							.putExtra("InvestId",
									mGetUserInvestList.getInvestId())
							.putExtra("projectType", mGetUserInvestList.getType())
							.putExtra("floatId",
									mGetUserInvestList.getProfitTypeId()));
				} else// 老的We计划
				{
					context.startActivity(new Intent(context,
							MyWePlanDetailActivity.class).putExtra("InvestId",
							mGetUserInvestList.getInvestId()).putExtra(
							"projectType", mGetUserInvestList.getType()).putExtra(
							"floatId", mGetUserInvestList.getProfitTypeId()));
				}
			} else// 其他产品详情
			{
				// Other products send the invest id under SubScribeId rather than InvestId and add
				// the project id.
				context.startActivity(new Intent(context,
						MyInvestDetailNewActivity.class).putExtra(
						"SubScribeId", mGetUserInvestList.getInvestId())
						.putExtra("projectId",
								mGetUserInvestList.getProjectId())
						.putExtra("projectType", mGetUserInvestList.getType())
						.putExtra("floatId", mGetUserInvestList.getProfitTypeId()));
			}
		}
	}

	@Override
	public void bindItem(int position, ViewHolder holder,
			GetUserInvestList item, List<GetUserInvestList> items, int index) {
		// A null item leaves the row untouched and does not replace the stored list.
		if (null == item)
			return;

		// Stored so that a later click index can be mapped back to an item.
		this.items = items;
		holder.setText(R.id.tvTitle, item.getTitle());
		// Instalment plans get a fixed type label; all others are named by WealthStatusHelper from
		// the type and sub-type, so getType must parse as an integer here.
		if (item.isWePlanX()) {
			holder.setText(R.id.tvType, "We计划[分期宝]");
		} else
			holder.setText(
					R.id.tvType,
					WealthStatusHelper.getInstance().getProductName(
							Integer.parseInt(item.getType()),
							item.getSubTypeId()));

		holder.setText(R.id.tvInvestAmount,
				"￥" + MoneyFormatter.format(item.getAmount()));
		// Status 4 greys the amount with remark_tips and any other status shows it in yellow;
		// getStatus must parse as an integer here and below.
		if (Integer.parseInt(item.getStatus()) == 4)// 流标
		{
			((TextView) holder.findView(R.id.tvInvestAmount))
					.setTextColor(context.getResources().getColor(
							R.color.remark_tips));
		} else {
			((TextView) holder.findView(R.id.tvInvestAmount)).setTextColor(context
					.getResources().getColor(R.color.yellow));
		}

		// 显示活动奖励，无奖励则不显示
		final TextView bNewRwardTip = ((TextView) holder
				.findView(R.id.tvNewRewardRate));
		// A null or empty activity tip hides the reward label, and GONE also removes its space
		// from the layout.
		if (TextUtils.isEmpty(item.getActivityTips()))
			bNewRwardTip.setVisibility(View.GONE);
		else {
			bNewRwardTip.setVisibility(View.VISIBLE);
			bNewRwardTip.setText(item.getActivityTips());
		}
		ImageView ivIsWe = (ImageView) holder.findView(R.id.ivIsWe);
		// Type "100" marks a We plan all through this method: it shows the We badge, labels the
		// amount 已投金额 and names the reinvest kind, 1 for principal and interest and 2 for
		// principal only; any other value clears that label.
		if (item.getType().equals("100"))// We計划
		{
			ivIsWe.setVisibility(View.VISIBLE);
			switch (item.getRepeatInvestType())// 复投类型：1为本息复投，2为本金复投
			{
			case 1:
				holder.setText(R.id.tvBidType, "本息复投");
				break;
			case 2:
				holder.setText(R.id.tvBidType, "本金复投");
				break;
			default:
				holder.setText(R.id.tvBidType, "");
				break;
			}
			holder.setText(R.id.tvInvestAmountDesc, "已投金额");

		} else// 其他投资
		{
			// Other items show whether the investment was placed automatically or manually.
			ivIsWe.setVisibility(View.GONE);
			holder.setText(R.id.tvInvestAmountDesc, "投资本金");
			if (item.isIsAuto()) {
				holder.setText(R.id.tvBidType, "自动投标");
			} else
				holder.setText(R.id.tvBidType, "手动投标");

		}

		// We plan rows use the payment line for the joined amount and always hide the bidding
		// progress block.
		if (item.getType().equals("100")) {
			((ImageView) holder.findView(R.id.ivHuikuanIcon))
					.setBackgroundResource(R.drawable.wealth_we_project_addedmoney);
			((TextView) holder.findView(R.id.tvNextPayment)).setVisibility(View.VISIBLE);
			((TextView) holder.findView(R.id.tvNextPayment)).setText("加入金额      ￥"
					+ MoneyFormatter.format(item.getPurchaseAmount()));

			((RelativeLayout) holder.findView(R.id.rlyBiding)).setVisibility(View.GONE);
		} else {

			// Status 2 or 4 shows the progress block instead of a payment date; the progress
			// string is parsed as a double and truncated, so "45.8" sets the bar to 45 while the
			// label shows 45.8%. Every other status shows a payment line built from the first date
			// and the refunded and total months, worded as the final payment for 6 or 7 and the
			// next payment otherwise; with 2 of 12 months refunded the suffix reads (第2/12期).
			if (Integer.parseInt(item.getStatus()) == 2
					|| Integer.parseInt(item.getStatus()) == 4)// 投标中或流标
			{
				((ImageView) holder.findView(R.id.ivHuikuanIcon))
						.setBackgroundResource(R.drawable.wealth_my_investment_in_progress);
				((TextView) holder.findView(R.id.tvNextPayment)).setVisibility(View.GONE);

				((RelativeLayout) holder.findView(R.id.rlyBiding)).setVisibility(View.VISIBLE);
				// 投资进度
				int mProgress = (int) (Double.parseDouble(item.getProgress()));
				((ProgressBar) holder.findView(R.id.proProgressBar)).setProgress(mProgress);
				// Only status 2 gets the yellow bar; status 4 shows its progress in gray.
				if (Integer.parseInt(item.getStatus()) == 2) {
					((ProgressBar) holder.findView(R.id.proProgressBar))
							.setProgressDrawable(context.getResources().getDrawable(
									R.drawable.yellowbar));
				} else {
					((ProgressBar) holder.findView(R.id.proProgressBar))
							.setProgressDrawable(context.getResources().getDrawable(
									R.drawable.graybar));
				}
				((TextView) holder.findView(R.id.tvPercent)).setText(item.getProgress()
						+ "%");
			} else {
				((ImageView) holder.findView(R.id.ivHuikuanIcon))
						.setBackgroundResource(R.drawable.wealth_my_investment_date);
				((TextView) holder.findView(R.id.tvNextPayment)).setVisibility(View.VISIBLE);
				// 6、7为最终回款
				if (Integer.parseInt(item.getStatus()) == 6
						|| Integer.parseInt(item.getStatus()) == 7) {

					((TextView) holder.findView(R.id.tvNextPayment))
							.setText("最终回款"
									+ DateFormatUtils.formatFullToDate(item.getFirstDate())
									+ "(第"
									+ item.getRefundedMonths()
									+ "/"
									+ item.getTotalRefundMonths()
									+ "期"
									+ ")");
				} else {
					((TextView) holder.findView(R.id.tvNextPayment))
							.setText("下次回款"
									+ DateFormatUtils.formatFullToDate(item.getFirstDate())
									+ "(第"
									+ item.getRefundedMonths()
									+ "/"
									+ item.getTotalRefundMonths()
									+ "期"
									+ ")");
				}

				((RelativeLayout) holder.findView(R.id.rlyBiding)).setVisibility(View.GONE);

			}
		}
		// Styling the status label runs after the row body. Type "100" is passed as the We flag
		// and getFQBweStatus as the instalment status, which applyStatusStyle uses instead of
		// weStatus when isWePlanX is true.
		applyStatusStyle(item.isIsOverDue(),
				Integer.parseInt(item.getStatus()),
				(TextView) holder.findView(R.id.tvStatus),
				item.getType().equals("100"), item.getWeStatus(),
				item.getPaymentNumber(), item.isWePlanX(),
				item.getFQBweStatus());
	}

	/**
	 * Nothing is done when loading completes.
	 */
	@Override
	public void onComplete() {

	}

}
