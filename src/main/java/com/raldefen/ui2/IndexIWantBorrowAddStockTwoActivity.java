/*
 * Collects a stock margin-financing application made of deposit, leverage, term and annual rate.
 * onCreate wires the inputs and sends request 107, and onParamsLoaded stores the returned
 * StockParameters, the deposit limits and the starting rate for each term. The text watchers and
 * submitStockRequest check input against that stored state. A successful submit builds applyStock
 * and opens a step-three popup; the password dialog then adds the password and sends request 113,
 * whose success opens the result screen and logs totalAmount.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.ApplyStock;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.StockConfiguration;
import com.raldefen.bean.StockParameters;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.view.CustomerSpinner;
import com.raldefen.view.InputPopupWindow;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要借钱 股票配资
 */
@Deprecated
public class IndexIWantBorrowAddStockTwoActivity extends BaseActivity implements View.OnClickListener {
	private ViewHolder layoutHelper;

	private com.raldefen.view.InputPopupWindow stepThreePopup;

	private EditText cashDepositInput;
	private EditText proportionInput;
	private CustomerSpinner deadlineSpinner;
	EditText rateInput;

	private IndexIWantBorrowAddStockTwoActivity instance;

	List<String> rateNames;

	private HomeRequests requestHelper;

	ApplyStock applyStock;

	/**
	 * Deposit limits in units of 10,000 (万), copied from stockParams in onParamsLoaded; both start
	 * at 0, so before request 107 returns the watcher caps the deposit at 0.
	 */
	private double maxAmount;
	private double minAmount;
	/**
	 * Annual rate bounds in percent checked on submit; the watcher raises minRate to the selected
	 * term's starting rate when the typed rate is below it, and nothing here lowers it again.
	 */
	double minRate = 10;
	double maxRate = 24;
	private StockParameters stockParams;

	// 借款期限名
	private List<String> deadlineNames;

	/**
	 * Deposit times leverage, set in submitStockRequest and read again when request 113 succeeds.
	 */
	private Double totalAmount;

	AdapterView.OnItemSelectedListener deadlineSelectedListener = new IndexStockTwoItemSelectedListener(this);

	/**
	 * 输入框监听
	 * 
	 */
	private class InputTextWatcher implements TextWatcher {
		/**
		 * Resource id of the field this watcher is attached to; it picks the branch in
		 * onTextChanged.
		 */
		private int viewId;

		public InputTextWatcher(int viewId) {
			this.viewId = viewId;
		}

		@Override
		public void afterTextChanged(Editable sequence) {
		}

		@Override
		public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
		}

		/**
		 * Runs on every keystroke; input that Double.valueOf cannot parse, such as a lone "." or
		 * "-", throws and is swallowed by the catch below, leaving the text as typed.
		 */
		@Override
		public void onTextChanged(CharSequence sequence, int start, int before, int count) {
			try {
				double amount = 0;
				switch (viewId) {
				case R.id.edtCashCeposit: // 保证金输入
					if (!TextUtils.isEmpty(cashDepositInput.getText().toString())) {
						amount = Double.valueOf(cashDepositInput.getText().toString());
					}
					// With maxAmount 50 the cap is 500000, and typing 600000 replaces the text
					// with "500000.0" from String.valueOf; that setText re-enters this watcher,
					// which then sees an in-range value.
					if (amount > maxAmount * 10000) {
						cashDepositInput.setText(String.valueOf(maxAmount * 10000));
						cashDepositInput.setSelection(cashDepositInput.getText().length());

						MessageUtils.showSnackbar("保证金不能超过" + String.valueOf(maxAmount * 10000));
					}
					refreshHints();
					break;

				case R.id.edtProportion:
					if (!TextUtils.isEmpty(proportionInput.getText().toString())) {
						amount = Double.valueOf(proportionInput.getText().toString());
					}

					// Leverage above 4 is reset to "4"; the lower bound of 2 is enforced only on
					// submit.
					if (amount > 4) {
						proportionInput.setText("4");
					}
					refreshHints();
					break;
				case R.id.edtInterestRate:

					// Position 0 is the "请选择" placeholder, so there is no term rate to compare
					// yet.
					if (deadlineSpinner.getSelectedItemPosition() != 0) {
						if (!TextUtils.isEmpty(rateInput.getText().toString())
								&& !PhoneValidator.isDecimal(rateInput.getText().toString())) {
							MessageUtils.showSnackbar("请输入合法的年化利率");
							return;
						}

						double rate = TextUtils.isEmpty(rateInput.getText().toString()) ? 0 : Double
								.valueOf(rateInput.getText().toString());
						// rateNames has no placeholder, so spinner position p maps to rateNames
						// index p - 1; position 2 reads the second configuration's rate.
						double minMargin = Double.valueOf(rateNames.get(deadlineSpinner.getSelectedItemPosition() - 1)); // 获取起始利率

						if (rate < minMargin) {
							minRate = minMargin;
						}

						rateInput.setHint("利率范围为：" + (minRate) + "~" + maxRate);

						// For "12.34" the dot is at index 2 and the tail ".34" has length 3, so
						// trimDecimal rewrites the text; "12.3" is left alone, and a dot at index
						// 0 is not checked.
						int l = sequence.toString().indexOf(".");
						if (l > 0) {
							String str = sequence.toString().substring(l, sequence.toString().length());
							if (str.length() > 2) {
								rateInput.setText(MoneyFormatter.trimDecimal(sequence.toString()));
							}
						}
					}

					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initViews() { 

		layoutHelper = new ViewHolder(findViewById(R.id.layRMain), this);

		// 保证金输入框
		cashDepositInput = (EditText) layoutHelper.findView(R.id.edtCashCeposit);
		cashDepositInput.addTextChangedListener(new InputTextWatcher(R.id.edtCashCeposit));
		// 杠杆比例
		proportionInput = (EditText) layoutHelper.findView(R.id.edtProportion);
		proportionInput.addTextChangedListener(new InputTextWatcher(R.id.edtProportion));
		// 借款期限
		deadlineSpinner = (CustomerSpinner) layoutHelper.findView(R.id.csDeadline);
		deadlineSpinner.setOnItemSelectedListener(deadlineSelectedListener);
		deadlineSpinner.setTitle("请选择借款期限");
		// 年化利率输入框
		rateInput = (EditText) layoutHelper.findView(R.id.edtInterestRate);
		rateInput.addTextChangedListener(new InputTextWatcher(R.id.edtInterestRate));
		rateInput.setOnEditorActionListener(new IndexStockTwoEditorActionListener(this));

		// 提交按钮
		layoutHelper.findClickable(R.id.btnConfirm);

	}

	/**
	 * 申请股票信息
	 * 
	 */
	final void submitStockRequest() {
		// 判断股票的数据是否成功加载
		if (stockParams == null) {
			MessageUtils.showSnackbar("请求失败");
			return;
		}

		// 保证金判断
		String amount = cashDepositInput.getText().toString().trim();
		// isNumber accepts anything Double.valueOf parses, so a value like "1e3" also passes.
		if (TextUtils.isEmpty(amount) || !isNumber(amount)) {
			MessageUtils.showSnackbar("请输入保证金");
			return;
		}

		// 杠杆比例判断
		String magnification = proportionInput.getText().toString().trim();
		if (TextUtils.isEmpty(magnification) || !isNumber(magnification)) {
			MessageUtils.showSnackbar("请输入配资比例");
			return;
		} else {
			if (Double.valueOf(magnification) < 2 || Double.valueOf(magnification) > 4) {
				MessageUtils.showSnackbar("配资比例范围为2－4倍");
				return;
			}
		}

		double mag = Double.valueOf(magnification);
		double cashDeposit = Double.valueOf(amount);
		totalAmount = cashDeposit * mag;
		// With deposit 20000 and leverage 3, totalAmount is 60000; with limits 1–50 万, a deposit
		// of 20000 passes while 20500 (not a multiple of 1000) and 5000 (below 10000) fail.
		if (cashDeposit < stockParams.getMinAmount() * 10000 || cashDeposit > stockParams.getMaxAmount() * 10000
				|| cashDeposit % 1000 != 0) {
			MessageUtils.showSnackbar("保证金必须是" + stockParams.getMinAmount() + "-" + stockParams.getMaxAmount() + "万,且"
					+ 1000 + "的整数倍");
			return;
		}

		if (deadlineSpinner.getSelectedItemPosition() == 0) {
			MessageUtils.showSnackbar("请选择借款期限");
			return;
		}

		String rate = rateInput.getText().toString().trim();
		if (TextUtils.isEmpty(rate)) {
			MessageUtils.showSnackbar("请输入年利率");
			return;
		} else if (!PhoneValidator.isDecimal(rate)) {
			MessageUtils.showSnackbar("请输入合法的年利率");
			return;
		} else if (Double.valueOf(rate) < minRate || Double.valueOf(rate) > maxRate) {
			MessageUtils.showSnackbar("年利率范围为" + minRate + "%-" + maxRate + "%");
			return;
		}

		// 刷新底部提示
		updateFundHints(cashDeposit, mag);

		// Spinner items are the term strings from onParamsLoaded, parsed as days; any term over 30
		// is charged as 30, so 60 becomes 30.
		int days = Integer.valueOf(deadlineSpinner.getSelectedItem().toString());
		days = days > 30 ? 30 : days;

		// Para1 and Para2 are amount thresholds picking the tier rate, and an empty string counts
		// as 0; with para1 100000 and para2 500000, a totalAmount of 60000 takes param1Value and
		// 200000 takes param2Value.
		double lineLossValue = TextUtils.isEmpty(stockParams.getPara1()) ? 0 : Double.valueOf(stockParams.getPara1());
		double lossOpenLineValue = TextUtils.isEmpty(stockParams.getPara2()) ? 0 : Double.valueOf(stockParams
				.getPara2());
		double lineLossRate = 0.0;
		if (totalAmount < lineLossValue) {
			lineLossRate = TextUtils.isEmpty(stockParams.getParam1Value()) ? 0 : Double.valueOf(stockParams
					.getParam1Value());
		}
		if (totalAmount >= lineLossValue && totalAmount < lossOpenLineValue) {
			lineLossRate = TextUtils.isEmpty(stockParams.getParam2Value()) ? 0 : Double.valueOf(stockParams
					.getParam2Value());
		}

		double maxLineValue;
		if (TextUtils.isEmpty(stockParams.getPara3())) {
			maxLineValue = 0;
		} else {
			maxLineValue = Double.valueOf(stockParams.getPara3());
		}

		// 不在第三档区间时沿用前一档费率
		double lossLossRate = lineLossRate;
		// The third tier runs from para2 up to and including para3; outside it lossLossRate keeps
		// the rate chosen above, which is 0.0 once totalAmount is at least both para1 and para2.
		if (totalAmount >= lossOpenLineValue && totalAmount <= maxLineValue) {
			lossLossRate = TextUtils.isEmpty(stockParams.getParam3Value()) ? 0 : Double.valueOf(stockParams
					.getParam3Value());
		}

		// For deposit 20000 and totalAmount 60000: traderFunds is 80000 × managerRate; lineLoss at
		// 12% over 30 days is 60000 × 12 / 100 × 30 / 360 = 600; lossOpenLine at tier rate 0.1 is
		// 30 × 0.1 × 60000 / 100 = 1800.
		String traderFunds = String.valueOf((totalAmount + cashDeposit) * stockParams.getManagerRate());
		String lineLoss = String.valueOf(totalAmount * Double.valueOf(rate) / 100 * days / 360);
		String lossOpenLine = String.valueOf(days * (lossLossRate * totalAmount / 100));

		// applyStock is rebuilt on each successful validation, and the password step later sets
		// the password on this instance.
		applyStock = new ApplyStock(rate, String.valueOf(amount), magnification, deadlineSpinner.getSelectedItem()
				.toString(), cashDeposit, traderFunds, lineLoss, lossOpenLine);

		// 进入下一步（提交）
		showStepThreePopup();

	}

	private static boolean isNumber(String text) {
		try {
			Double.valueOf(text);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private void showStepThreePopup() {
		stepThreePopup = new InputPopupWindow(IndexIWantBorrowAddStockTwoActivity.this,
				R.layout.index_i_want_borrow_add_stocks_three, this, new StockTwoAmountBinder(this));
		stepThreePopup.show(findViewById(R.id.layRMain));
	}

	/**
	 * 刷新底部数据（提示）
	 * 
	 */
	private void refreshHints() {
		// Empty fields count as 0, which makes updateFundHints show the zero texts.
		double amount = TextUtils.isEmpty(cashDepositInput.getText().toString()) ? 0 : Double.valueOf(cashDepositInput
				.getText().toString());

		double magnification = !TextUtils.isEmpty(proportionInput.getText().toString()) ? Double
				.valueOf(proportionInput.getText().toString()) : 0;

		updateFundHints(amount, magnification);
	}

	/**
	 * 刷新底部数据（提示）
	 * 
	 */
	private void updateFundHints(double amount, double magnification) {
		// Below the minimum deposit or below leverage 2, all three hints read "0元"; otherwise
		// deposit 20000 at leverage 3 shows 80000, 70000 (60000 + 0.5 × 20000) and 66000 (60000 +
		// 0.3 × 20000).
		if (amount <= 0 || amount < minAmount * 10000 || magnification < 2) {
			layoutHelper.setText(R.id.txtTradersFunds, "0元");
			layoutHelper.setText(R.id.txtLineLoss, "0元");
			layoutHelper.setText(R.id.txtLossOpenLine, "0元");
		} else {
			layoutHelper.setText(R.id.txtTradersFunds, "￥" + MoneyFormatter.formatAmount(amount * magnification + amount));
			layoutHelper.setText(R.id.txtLineLoss, "￥" + MoneyFormatter.formatAmount(amount * magnification + 0.5 * amount));
			layoutHelper.setText(R.id.txtLossOpenLine, "￥" + MoneyFormatter.formatAmount(amount * magnification + 0.3 * amount));
		}
	}

	@Override
	public void refreshData() {
		pageName = this.getClass().getSimpleName();
	}

	/**
	 * 填充股票参数数据
	 * 
	 * @param result
	 */
	private void onParamsLoaded(ResultInfo result) {
		// 判断业务数据是否成功获得
		if (result != null) {
			if (result.getResultObj() == null) {
				MessageUtils.showSnackbar("数据异常");
				return;
			} else {
				// 赋值股票参数
				stockParams = (StockParameters) result.getResultObj();
				minAmount = stockParams.getMinAmount(); 
				maxAmount = stockParams.getMaxAmount();
				cashDepositInput.setHint(stockParams.getMinAmount() + "-" + stockParams.getMaxAmount() + "万，"
						+ "必须是1000的整数倍");

				// Both lists are rebuilt on each load; deadlineNames gets a leading "请选择", so its
				// positions run one ahead of rateNames, and with a null or empty configuration
				// list the spinner is never filled.
				deadlineNames = new ArrayList<String>();
				rateNames = new ArrayList<String>();
				List<StockConfiguration> lists = stockParams.getList();
				if (lists != null && lists.size() > 0) {
					deadlineNames.add("请选择");
					for (int i = 0; i < lists.size(); i++) {
						deadlineNames.add(String.valueOf(lists.get(i).getDeadline()));
						rateNames.add(String.valueOf(lists.get(i).getRate()));
					}

					if (deadlineNames != null && deadlineNames.size() > 0) {
						rateInput.setHint(rateNames.get(0) + "-" + maxRate);
						deadlineSpinner.setList(deadlineNames);
					}
				}
			}
		} else {
			MessageUtils.showSnackbar("系统异常");
			return;
		}

	}

	@Override
	protected void onResult(int requestId, int state, ResultInfo result) {
		switch (requestId) {
		// 加载借款参数
		case 107:
			onParamsLoaded(result); 
			break;
		// 提交股票
		case 113:
			// Only return code 1 counts as success; any other result shows an error and stays on
			// this screen.
			if (result != null && result.getReturnCode() == 1) {
				ActivityStack.addActivity(this);
				Intent intent = new Intent(getApplication(), IndexIWantBorrowResultActivity.class);
				intent.putExtra("type", 17);
				startActivity(intent);

				Map<String, String> map = new HashMap<String, String>();
				// totalAmount was set by submitStockRequest before the submission. intValue drops the
				// fraction.
				MobclickAgent.onEventValue(this, "StockAmount", map, totalAmount.intValue());

			} else {
				MessageUtils.showSnackbar("系统异常");
				return;
			}
			break;
		}
	}

	@Override
	protected void onError(int resultId, ResultErrorInfo result) {
		switch (resultId) {
		case 113:
			// Clears the typed password when request 113 fails, so it must be entered again.
			if (payPwdInput != null) {
				payPwdInput.setText("");
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		instance = null;
		System.gc();
	}

	@Override
	protected void onRequestState(int requestId, int state) {
	}

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	private void showPayPwdDialog() {
		payPwdPopup = new InputPopupWindow(IndexIWantBorrowAddStockTwoActivity.this, R.layout.view_input_pay_pwd, this,
				new StockTwoPayPwdBinder(this));

		payPwdPopup.showAtLocation((View) findViewById(R.id.layRMain), Gravity.CENTER, 0, 0);
	}

	private InputPopupWindow payPwdPopup;
	protected Double availableBalance;
	protected EditText payPwdInput;

	@Override
	public void onClick(View v) {
		String pwd;
		switch (v.getId()) {
		case R.id.btnCancel:
			payPwdPopup.dismiss();
			break;
		case R.id.btnConfirmPay:
			pwd = payPwdInput.getText().toString();
			if (TextUtils.isEmpty(pwd)) {
				MessageUtils.showSnackbar("请输入交易密码");
				return;
			}
			// applyStock exists only after submitStockRequest passed validation, because the password dialog
			// is reached from its popup.
			applyStock.setPayPwd(pwd);
			// The outcome of this request arrives in onResult or onError under id 113.
			requestHelper.applyStock(113, "发布中...",
					applyStock);

			break;
		case R.id.btnConfirm:
			submitStockRequest();
			break;
		case R.id.btnBorrowing: // 弹出输入交易密码对话框
			if (stockParams.getAviAmount() < availableBalance) {
				MessageUtils.showSnackbar("账户余额不足，请充值");
			} else {
				showPayPwdDialog();
			}
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.index_i_want_borrow_add_stocks_two);
		setTitleText("股票配资");

		instance = this;
		initViews();

		// 获取股票用户参数
		requestHelper = new HomeRequests(this, mainHandler);
		// Until request 107 returns, stockParams is null and submitStockRequest refuses to continue.
		requestHelper.getStockParameters(107, getString(R.string.tips_load_data));
	}
}
