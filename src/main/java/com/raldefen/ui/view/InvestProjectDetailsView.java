/*
 * Shows one investment project's figures and lets the user enter how many units to buy,
 * recomputing the expected profit as the count changes. bindProjectDetail fills the views and
 * attaches AmountTextWatcher to the count field. The watcher keeps buyNum within maxNum and then
 * calls updateProfit and the host's InvestDetailsCallback. setAvailableMoney supplies the balance
 * used by checkBalanceInsufficient and the all-money button; until it runs, availableNum stays -1.
 * The context must be an Activity, because several methods cast it to one to start screens or find
 * views.
 */
package com.raldefen.ui.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ProjectDetail;
import com.raldefen.bean.PurchaseParameter;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.MyInvestRateDescActivity;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.ui2.PublicWebViewActivity;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.verticalpager.VerticalScrollView;

@Deprecated
public class InvestProjectDetailsView extends LinearLayout implements
		View.OnClickListener {

	private Context context;
	/**
	 * Set by goTopUp and not cleared in this class; the host reads it through isTopUpStarted.
	 */
	private boolean topUpStarted = false;

	private VerticalScrollView scrollView;
	private ViewHolder viewFinder;
	private double availableMoney;
	/**
	 * -1 means the balance is not yet known; setAvailableMoney replaces it with the whole units
	 * the balance covers.
	 */
	private int availableNum = -1;

	/**
	 * Set when the all-money button is pressed before purchase parameters exist; setAvailableMoney
	 * then fills in the count and clears the flag.
	 */
	private boolean pendingAllMoney = false;

	/**
	 * Returning false from onCreateActionMode stops the text-selection action mode, so no copy or
	 * paste menu opens on the count field.
	 */
	ActionMode.Callback selectionCallback = new ActionMode.Callback() {

		// 在创建Menu时调用
		@Override
		public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
			return false;
		}

		@Override
		public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
			return false;
		}

		@Override
		public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
			return false;
		}

		@Override
		public void onDestroyActionMode(ActionMode mode) {
		}
	};


	/**
	 * Host hooks. getPurchaseParameter returning null means the parameters must be loaded again, and the view
	 * then waits for setAvailableMoney. onBuyNumChanged receives the total money and the unit
	 * count.
	 */
	public interface InvestDetailsCallback {
		public PurchaseParameter getPurchaseParameter();

		public void onBuyNumChanged(double amount, int num);

		public void showLoading(String msg);
	}

	InvestDetailsCallback callback;

	public InvestProjectDetailsView(final Context context) {
		super(context);
		this.context = context;
		initView();
	}

	private void initView() {
		// 加载布局
		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing true as attachToRoot places the inflated layout inside this LinearLayout.
		View view = inflater.inflate(R.layout.invest_project_details, this,
				true);
		viewFinder = new ViewHolder(view, this);
		// Makes the root clickable so that a tap outside the field reaches onClick, which hides
		// the keyboard.
		viewFinder.findClickable(R.id.layLMain);
		scrollView = (VerticalScrollView) viewFinder.findView(R.id.vsvMain);
		scrollView.setOnScroll(new ScrollListener(this));
	}

	final void hideKeyboard() {
		// Does nothing before bindProjectDetail sets amountEdit, or while the field is not
		// attached to a window.
		if (amountEdit != null && amountEdit.getWindowToken() != null)
			((InputMethodManager) context
					.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(amountEdit.getWindowToken(), 0);
	}

	/**
	 * Holds the units the user entered; AmountTextWatcher is the only code that writes it.
	 */
	int buyNum;
	// 最大能设置的购买份数
	int maxNum;
	ProjectDetail projectDetail;
	EditText amountEdit;
	AlertDialog hintDialog;

	/**
	 * Writes the expected profit for buyNum into tvProfit, picking a formula by type id after
	 * adding any positive reward and features bonus to both rates. Example on the 1200 path: rate
	 * 12, deadline 3, 2 units of 100 gives 12*6/1200*100 = 6.
	 */
	final void updateProfit() {
		if (buyNum == 0) {
			viewFinder.setText(R.id.tvProfit, "0");
			return;
		}
		double aTemp;
		double aaTemp;
		aaTemp = projectDetail.getMaxYearRate();
		aTemp = projectDetail.getYearRate();

		// 计算预期收益
		if (projectDetail.getReward() > 0) {
			aTemp += projectDetail.getReward();
			aaTemp += projectDetail.getReward();
		}

		if (projectDetail.getFeaturesDesc() > 0) {
			aTemp += projectDetail.getFeaturesDesc();
			aaTemp += projectDetail.getFeaturesDesc();
		}

		switch (projectDetail.getTypeId()) {
		// Type 17 divides by 36000, whatever the dead type.
		case 17:
			viewFinder.setText(R.id.tvProfit, MoneyFormatter.format(aTemp * (buyNum * projectDetail
					.getDeadline()) / 36000 * projectDetail.getUnitAmount()));
			break;
		// Type 23 shows a min~max range: the low end uses deadline with yearRate, the high end
		// uses maxDeadline with maxYearRate.
		case 23:
			// Dead type 1 divides by 1200 and every other dead type by 36500, at both ends of the
			// range.
			if (projectDetail.getDeadType() == 1) {
				viewFinder.setText(
								R.id.tvProfit,
								MoneyFormatter.format(aTemp * (buyNum * projectDetail
										.getDeadline()) / 1200
										* projectDetail.getUnitAmount())
										+ "~"
										+ MoneyFormatter
												.format(aaTemp
														* (buyNum * projectDetail
																.getMaxDeadline())
														/ 1200
														* projectDetail
																.getUnitAmount()));
			} else {
				viewFinder.setText(
								R.id.tvProfit,
								MoneyFormatter.format(aTemp * (buyNum * projectDetail
										.getDeadline()) / 36500
										* projectDetail.getUnitAmount())
										+ "~"
										+ MoneyFormatter
												.format(aaTemp
														* (buyNum * projectDetail
																.getMaxDeadline())
														/ 36500
														* projectDetail
																.getUnitAmount()));
			}
			break;
		// These three types take calculateInterest, which ignores the features bonus added above.
		case 15:
		case 24:
		case 25:
			viewFinder.setText(R.id.tvProfit, calculateInterest());

			break;
		default:
			// Type 18 takes the 1200 path whatever its dead type.
			if (projectDetail.getDeadType() == 1
					|| projectDetail.getTypeId() == 18)
				viewFinder.setText(R.id.tvProfit, MoneyFormatter.format(aTemp * (buyNum * projectDetail.getDeadline()) / 1200 * projectDetail.getUnitAmount()));
			else
				// 天标
				viewFinder.setText(R.id.tvProfit, MoneyFormatter.format(aTemp * (buyNum * projectDetail.getDeadline()) / 36500 * projectDetail.getUnitAmount()));
			break;
		}
	}

	/**
	 * Computes the total interest for buyNum units. The deadline is turned into months, dividing
	 * by 30 for dead type 2. yearRate plus any positive reward becomes a monthly fraction through
	 * the division by 1200.
	 */
	private String calculateInterest() {
		float month = projectDetail.getDeadline();
		if ((projectDetail.getDeadType() == 2)) // 天
			month = month / 30;
		double adAp = projectDetail.getYearRate();
		if(projectDetail.getReward() > 0)
			adAp += projectDetail.getReward();

		adAp = adAp / 1200;
		double adAmount = 0;

		if (projectDetail.getRepaymentTypId() == 5) {
			// Repayment type 5 sums, for each period, the annuity installment minus its principal
			// share. The loop counts only whole months, while the powers use the possibly
			// fractional month value.
			for (int i = 1; i <= month; i++) {
				double periodPrincipal, periodInterest;
				// The principal share of the installment in period i.
				periodPrincipal = buyNum * projectDetail.getUnitAmount() * adAp
						* Math.pow(1 + adAp, i - 1)
						/ (Math.pow(1 + adAp, month) - 1);
				periodInterest = buyNum
						* projectDetail.getUnitAmount()
						* (Math.pow(1 + adAp, month) * adAp)
						/ (Math.pow(1 + adAp, month) - 1) - periodPrincipal;
				adAmount += periodInterest;
			}
		} else {
			// Otherwise simple interest: 6 months, 10 units of 100 and rate 12 give adAp 0.01 and
			// 6*1000*0.01 = 60.
			adAmount = month * (buyNum * projectDetail.getUnitAmount() * adAp);
		}

		return MoneyFormatter.format(adAmount);
	}


	/**
	 * Records that a top-up began, then opens MyTopUpActivity with type 112.
	 */
	final void goTopUp() {
		topUpStarted = true;
		// 跳转到充值界面
		Intent intent = new Intent(context, MyTopUpActivity.class);
		intent.putExtra("type", 112);
		((Activity) context).startActivity(intent);
	}

	public void scrollToTop() {
		scrollView.setScrollY(0);
	}

	// The hint arrow and its shadow of the host's layout, shown on the first page only.
	public View getInvestHeadTab() {
		return ((Activity) context).findViewById(R.id.imgTriangle);
	}

	public View getRecordHeadTab() {
		return ((Activity) context).findViewById(R.id.imgTriangleShadow);
	}


	// 加载项目详情数据
	public void bindProjectDetail(final ProjectDetail projectDetail) {

		// A null argument leaves the previous data and views as they were.
		if (projectDetail == null) {
			return;
		}
		this.projectDetail = projectDetail;

		// Kept as locals so the not-on-sale branch below greys out only the views this call made
		// visible.
		LinearLayout layNewRate = null;
		if (this.projectDetail.getFeaturesDesc() > 0) {
			layNewRate = (LinearLayout) viewFinder.setVisibility(R.id.layNewRate, View.VISIBLE);
			viewFinder.setText(R.id.tvNewRateText, "新手");
			viewFinder.setText(R.id.tvNewRate, "+" + this.projectDetail.getFeaturesDesc() + "%");
		}

		TextView tvMonthPayInterest = null;
		// 还款方式
		if (!TextUtils.isEmpty(projectDetail.getRepaymentTypeDesc())) {
			tvMonthPayInterest = viewFinder.setText(R.id.tvMonthPayInterest, projectDetail.getRepaymentTypeDesc());
			tvMonthPayInterest.setVisibility(View.VISIBLE);
		}

		TextView tvSafeInterest = null;
		// 保障方式
		if (!TextUtils.isEmpty(projectDetail.getSecurityWay())) {
			tvSafeInterest = viewFinder.setText(R.id.tvSafeInterest, projectDetail.getSecurityWay());
			tvSafeInterest.setVisibility(View.VISIBLE);
		}

		TextView tvYearRateUnit = null;
		// 按年利率加奖励
		if (projectDetail.getReward() > 0) {
			tvYearRateUnit = viewFinder.setText(R.id.tvYearRateUnit, "+" + MoneyFormatter.format(projectDetail.getReward()) + "%");
		}

		// 是否是新手项目
		if (projectDetail.isNewHand()
				&& !TextUtils.isEmpty(projectDetail.getWarmPrompt())) {

			viewFinder.setText(R.id.tv_newhand_tips, "温馨提示: " + projectDetail.getWarmPrompt()).setVisibility(View.VISIBLE);

		}

		// 计划金额
		viewFinder.setText(R.id.tvPlanAmount, MoneyFormatter.format(projectDetail .getTotalAmount()));

		if (projectDetail.getTypeId() == 23) {
			viewFinder.setText(R.id.tvDeadline,
					String.valueOf(projectDetail.getDeadline()) + "-"
							+ String.valueOf(projectDetail.getMaxDeadline())
							+ projectDetail.getDeadTypeDesc());

		} else {
			viewFinder.setText(R.id.tvDeadline,
					String.valueOf(projectDetail.getDeadline())
							+ projectDetail.getDeadTypeDesc());
		}
		// 剩余金额
		viewFinder.setText(R.id.tvSurplusMoney, MoneyFormatter.format(projectDetail .getRemainAmount()));
		// 每份金额
		viewFinder.setText(R.id.tvAviMoney, MoneyFormatter.format(projectDetail.getUnitAmount()));
		// 清空认购份数
		viewFinder.setText(R.id.edtNum, "");
		// 充值
		viewFinder.findClickable(R.id.tvTopUp);

		// New-hand projects are capped at the new-hand amount in whole units: a max amount of
		// 5000, a unit of 1000 and a surplus of 20 give 5.
		maxNum = projectDetail.getSurplusQty();
		if (this.projectDetail.isNewHand()) {
			maxNum = Math.min((int) this.projectDetail.getIsNewMaxAmount()
							/ (int) this.projectDetail.getUnitAmount(),
					maxNum);
		}
		amountEdit = (EditText) viewFinder.findView(R.id.edtNum);
		// setAvailableMoney later replaces this hint with the count the balance can buy.
		amountEdit.setHint("剩余可购" + maxNum + "份");

		amountEdit.addTextChangedListener(amountWatcher);
		amountEdit.setCustomSelectionActionModeCallback(selectionCallback);


		// 全部
		Button btnAllMoney = (Button) viewFinder.findClickable(R.id.btnAllMoney);
		// 如果没有登录或者项目状态不为在售, 状态设置为不可用
		if (projectDetail.getStatus() != 2 || TextUtils.isEmpty(MyApplication.getToken())) {
			// The button is greyed and disabled when the user is not logged in or the status is
			// not 2.
			btnAllMoney.setTextColor(getResources().getColor(R.color.remark_tips));
			btnAllMoney.setBackgroundResource(R.drawable.bg_input_num);
			btnAllMoney.setEnabled(false);
		} else {
			btnAllMoney.setTextColor(getResources().getColor(R.color.font_orange_red));
			btnAllMoney.setBackgroundResource(R.drawable.bg_input_num_btn);
			btnAllMoney.setEnabled(true);
		}

		// 项目合同
		if (!TextUtils.isEmpty(this.projectDetail.getContractName())
				&& !TextUtils.isEmpty(this.projectDetail.getContractUrl())) {
			// 附件(项目合同)是可见的
			viewFinder.setVisibility(R.id.layContract, View.VISIBLE);
			viewFinder.setText(R.id.tvContract, projectDetail.getContractName()).setOnClickListener(this);
		}

		TextView tvYearRate = (TextView) viewFinder.findView(R.id.tvYearRate);
		// 不是在售状态显示完成
		if (projectDetail.getStatus() != 2) {
			viewFinder.setVisibility(R.id.imgComplete, View.VISIBLE);
			if (projectDetail.getStatus() == 4) {
				viewFinder.setImageResource(R.id.imgComplete, R.drawable.investment_target_unsuccessful);
			}
			// 还款方式
			if (tvMonthPayInterest != null) {
				tvMonthPayInterest.setTextColor(getResources().getColor(R.color.remark_tips));
				tvMonthPayInterest.setBackgroundResource(R.drawable.ic_weplan_details_interestdue_label_invalid);
			}
			// 保障方式
			if (tvSafeInterest != null) {
				tvSafeInterest.setTextColor(getResources().getColor(R.color.remark_tips));
				tvSafeInterest.setBackgroundResource(R.drawable.ic_weplan_details_interestdue_label_invalid);
			}
			//利率单位
			((TextView)viewFinder.findView(R.id.tvYearRateuunit)).setTextColor(getResources().getColor(R.color.remark_tips));
			//利率
			tvYearRate.setTextColor(getResources().getColor(R.color.remark_tips));
			//按年利率加奖励
			if (tvYearRateUnit != null) {
				tvYearRateUnit.setTextColor(getResources().getColor(R.color.remark_tips));
			}
			//新手
			if (layNewRate != null) {
				layNewRate.setBackgroundResource(R.drawable.ic_weplan_details_corner_invalid);
			}
			viewFinder.setImageResource(R.id.ivRateDesc, R.drawable.investment_detail_float_interest_rates_doubt_black);
			// Disabling the field leaves buyNum at its current value.
			amountEdit.setEnabled(false);
		}

		// 利率
		double yearRate = projectDetail.getYearRate();
		// For type 23, both rate texts are overwritten with a min~max range below.
		tvYearRate.setText(MoneyFormatter.format(yearRate));
		viewFinder.setText(R.id.tvRate, MoneyFormatter.format(yearRate) + "%");
		if (projectDetail.getReward() > 0) {
			viewFinder.setText(R.id.tvRateReward, "+" + MoneyFormatter.format(projectDetail.getReward()) + "%").setVisibility(View.VISIBLE);
		}
		if (projectDetail.getFeaturesDesc() > 0) {
			viewFinder.setText(R.id.tvRateFeatures, "+" + MoneyFormatter.format(projectDetail.getFeaturesDesc()) + "%").setVisibility(View.VISIBLE);
		}

		if (projectDetail.getTypeId() == 23) {
			// “利率设置”UI逻辑
			viewFinder.setVisibility(R.id.ivRateDesc, View.VISIBLE).setOnClickListener(this);
			// 利率设置区间利率
			double maxYearRate = projectDetail.getMaxYearRate();
			tvYearRate.setText(MoneyFormatter.format(yearRate) + "~"
					+ MoneyFormatter.format(maxYearRate));
			viewFinder.setText(
							R.id.tvRate,
							MoneyFormatter.format(yearRate) + "~"
									+ MoneyFormatter.format(maxYearRate) + "%");
		}

		// Type 99 relabels the amount and deadline titles.
		if (projectDetail.getTypeId() == 99) {
			viewFinder.setText(R.id.tvPlanAmountTitle, "转让总额(元)");
			viewFinder.setText(R.id.tvDeadlineTitle, "剩余期限");
		}
	}

	// 判断是否余额不足
	public boolean checkBalanceInsufficient() {
		// True only when the balance is known and the count exceeds what it covers. The dialog is
		// built again on each call, so it shows the shortfall for the current count.
		if (availableNum != -1 && buyNum > availableNum) {
			if (hintDialog != null) {
				hintDialog.dismiss();
			}
			// The shortfall is the total cost minus the balance: 5 units of 100 with 320 available
			// give availableNum 3 and show 180.
			Spanned spanned = Html.fromHtml("可用资金不足，还需支付<font color='#ffc61a'>"
					+ MoneyFormatter.format(buyNum
							* projectDetail.getUnitAmount()
							- availableMoney)
					+ "</font>元，马上充值？");
			// The dialog's OK button leads to goTopUp through DialogCallbackAdapter.
			hintDialog = DialogUtil.showConfirmDialog(((Activity) context), "", spanned, "好的", "取消", new DialogCallbackAdapter(this));
			return true;
		}
		return false;
	}

	public boolean isTopUpStarted() {
		return topUpStarted;
	}

	// 是否查看详情合同
	public boolean isServiceChecked() {
		// Returns false when the layout has no cbService view.
		CheckBox checkBox = (CheckBox) viewFinder.findView(R.id.cbService);
		if (checkBox != null) {
			return checkBox.isChecked();
		} else {
			return false;
		}
	}

	public int getBuyNum() {
		return buyNum;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.layLMain:
			hideKeyboard();
			break;
		case R.id.tvContract:
			// 项目合同
			if (projectDetail != null
					&& !TextUtils.isEmpty(projectDetail.getContractUrl())) {
				Intent intent = new Intent(context,
						PublicWebViewActivity.class);
				// Drops the first and last character of the trimmed name. A name shorter than two
				// characters throws.
				String contractName = projectDetail.getContractName().trim();
				String title = contractName.substring(1, contractName.length() - 1);
				intent.putExtra("title", title);
				intent.putExtra("url", projectDetail.getContractUrl());
				context.startActivity(intent);
			}
			break;
		case R.id.ivRateDesc:
			// Passes the project id as arg1.
			Intent it = new Intent(context, MyInvestRateDescActivity.class);
			it.putExtra("arg1", projectDetail.getId());
			context.startActivity(it);
			// 利率设置 区间利率
			break;
		case R.id.tvTopUp:
			// Top-up requires a login token; without one, only a message is shown.
			if (TextUtils.isEmpty(MyApplication.getToken())) {
				MessageUtils.showSnackbar("请登录后再充值");
				return;
			}
			goTopUp();
			break;
		case R.id.btnAllMoney:
			// Only projects with status 2 respond to the all-money button.
			if (projectDetail == null || projectDetail.getStatus() != 2) {
				return;
			}
			String loginToken = MyApplication.getToken();
			if (TextUtils.isEmpty(loginToken)) {
				context.startActivity(new Intent(MyApplication.getInstance(),
						IndexLoginActivity.class));
				return;
			}

			if (callback == null) {
				return;
			}
			PurchaseParameter param = callback.getPurchaseParameter();
			// With no parameters yet, the host loads them and later calls setAvailableMoney, which
			// completes this press.
			if (param == null) {
				// 需要重新加载参数
				pendingAllMoney = true;
				callback.showLoading("加载中...");
				return;
			}
			// 直接使用假设全部用余额不够的情况下最多可投入金额
			amountEdit.setText(String
					.valueOf(Math.min(maxNum, availableNum)));
			// Setting the text runs AmountTextWatcher, which stores the count, updates profit and
			// notifies the host; the cursor then moves to the end.
			amountEdit.setSelection(amountEdit.getText().toString().length());
			break;
		default:
			break;
		}
	}

	/**
	 * Must follow bindProjectDetail, because it reads projectDetail and amountEdit. A balance of
	 * 320 with a unit of 100 gives availableNum 3, truncated.
	 */
	public void setAvailableMoney(double availableMoney) {
		this.availableMoney = availableMoney;
		availableNum = (int) (availableMoney / projectDetail.getUnitAmount());
		amountEdit.setHint("余额可购" + Math.min(maxNum, availableNum) + "份");
		if (pendingAllMoney) {
			pendingAllMoney = false;
			amountEdit.setText("" + Math.min(maxNum, availableNum));
			amountEdit.setSelection(amountEdit.getText().toString().length());
		}
	}

	public void setInvestProjectDetailsViewToActivity(InvestDetailsCallback callback) {
		this.callback = callback;
	}

	/**
	 * Overrides the cap from bindProjectDetail; a later bind recomputes it from the surplus count.
	 */
	public void setMaxNum(int maxNum) {
		this.maxNum = maxNum;
	}
	// 更多项目信息显示
	public void setMoreText(String text){
		viewFinder.setText(R.id.txtMore, text);
	}
	/**
	 * 设置利率布局的可见性，可见时向下滚动一段距离
	 * @param visibility 可见性
	 */
	public void setRateVisibility(int visibility) {
		viewFinder.setVisibility(R.id.layRate, visibility);
		if(visibility == View.VISIBLE){
			// Shifts the scroll position down by 110 pixels so the rate layout comes into view.
			scrollView.setScrollY(scrollView.getScrollY()+110);
		}
	}

	/**
	 * Field initializers run before the constructor body, so the watcher exists before any bind.
	 */
	TextWatcher amountWatcher = new AmountTextWatcher(this);
}
