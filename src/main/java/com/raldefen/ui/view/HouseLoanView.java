/*
 * Loan repayment calculator page. The user types an amount in units of 10,000 and picks a loan
 * type, a term and a rate factor from three PickerView popups, whose listeners write into this
 * view's TextViews and call recalculate. recalculate builds both the equal-installment and the
 * equal-principal schedules from the current text, and updateDisplay shows the totals for
 * whichever repayment checkbox is on. Both calculations rebuild the shared monthLabels list, which
 * alignByMonth uses to interleave year-marker rows before the two schedules go to the
 * CalcFinishListener. The option lists are static, shared by every instance and refilled by each
 * constructor.
 */
package com.raldefen.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.HouseLoanReturnDetail;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.pickerview.PickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 贷款计算器的一个页面的view
 * 
 * @className HouseLoanView
 */
public class HouseLoanView extends LinearLayout implements OnClickListener {
	private Context context;
	private ViewHolder helper;
	private List<HouseLoanReturnDetail> equalDetails = new ArrayList<HouseLoanReturnDetail>();
	private List<HouseLoanReturnDetail> decreasingDetails = new ArrayList<HouseLoanReturnDetail>();
	/**
	 * Holds month numbers 1 to 12 interleaved with year values. The first entry is the current
	 * year, and each later year comes right after its December. Both calculations rebuild this
	 * list, and alignByMonth reads it.
	 */
	private List<Integer> monthLabels = new ArrayList<Integer>();
	/**
	 * Stays null until setOnCalHousefinishListener is called, and updateDisplay skips the callback
	 * while it is null.
	 */
	private CalcFinishListener calcListener;
	private TextView eachPaymentView, eachReduceView, paymentAmountView,
			interestAmountView;
	TextView loanRateView, loanTypeView, loanLimitView;
	private TableRow loanTypeRow, loanRateRow, loanLimitRow;
	private CheckBox equalInstallmentCheck, equalPrincipalCheck;
	private LinearLayout reduceLayout;
	private EditText amountEdit;

	/**
	 * Result strings read by updateDisplay. All but monthlyReduce stay null until the first
	 * recalculate that succeeds.
	 */
	private String firstPayment, monthlyReduce = "0", equalPayment,
			equalTotalInterest, totalInterest, equalTotalRepay, totalRepay;

	private PickerView loanTypePicker, loanLimitPicker, loanRatePicker;
	/**
	 * Static so the picker listeners can look up the chosen entry by the picker's index.
	 */
	static ArrayList<String> loanTypeNames = new ArrayList<String>();
	static ArrayList<String> loanLimitNames = new ArrayList<String>();
	private static ArrayList<String> loanRateNames = new ArrayList<String>();
	/**
	 * Index into loanTypeNames, written by LoanTypeSelectListener and passed to setBaseRate by
	 * every picker listener.
	 */
	int selectedLoanType = 0;

	public HouseLoanView(Context context) {
		super(context);
		this.context = context;
		// initOptions must run first so the pickers built in initViews receive filled lists.
		initOptions();
		initViews();
	}

	/**
	 * 将所有结果集和月份对齐(针对利息结算不同，导致月份不同)
	 */
	private List<HouseLoanReturnDetail> alignByMonth(
			List<HouseLoanReturnDetail> details) {
		List<HouseLoanReturnDetail> returnZeroDetails = new ArrayList<HouseLoanReturnDetail>();
		// j counts the year markers met so far, so i - j is the index of the next real row in
		// details. Example: labels [Y, 11, 12, Y+1, 1] give rows [marker Y, details[0],
		// details[1], marker Y+1, details[2]].
		int j = 0;
		for (int i = 0; i < monthLabels.size(); i++) {
			// Any label above 2014 is taken as a year marker and gets an empty row whose month
			// field holds the year.
			if (monthLabels.get(i) > 2014) {
				HouseLoanReturnDetail zeroDetail = new HouseLoanReturnDetail();
				zeroDetail.month = monthLabels.get(i);
				returnZeroDetails.add(zeroDetail);
				j++;
			} else {
				// Writes the month into the stored detail object itself, not into a copy.
				details.get(i - j).month = monthLabels.get(i);
				returnZeroDetails.add(details.get(i - j));
			}
		}
		return returnZeroDetails;
	}

	private void addMonthLabels(int typeTimeLimit) {
		Calendar cal = Calendar.getInstance();
		int startMonth = cal.get(Calendar.MONTH); // 一定要加1，比如现在是5月，那么在Calendar中读出来的值为4
		int startYear = cal.get(Calendar.YEAR);

		monthLabels.add(startYear);

		for (int k = 0; k < typeTimeLimit; k++) {
			// Calendar.MONTH is zero-based, so startMonth + 2 is the one-based month after the
			// current one; with MONTH 4 the first label is 6. A remainder of 0 means December, so
			// 12 is written and the next year follows it. k / 12 equals the number of Decembers
			// already passed in the loop.
			if ((startMonth + 2 + k) % 12 != 0) {
				monthLabels.add((startMonth + 2 + k) % 12);
			} else {
				monthLabels.add(12);
				monthLabels.add((k / 12) + startYear + 1);
			}
		}

	}

	/**
	 * 初始化界面
	 */
	private void initViews() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.find_house_loan_view, this, true);
		helper = new ViewHolder(view, this);
		equalInstallmentCheck = (CheckBox) view
				.findViewById(R.id.ckSamePrinAndInte1);
		equalPrincipalCheck = (CheckBox) view
				.findViewById(R.id.ckSamePrincipal1);
		reduceLayout = (LinearLayout) view.findViewById(R.id.llyReduce);

		eachPaymentView = (TextView) view.findViewById(R.id.tvEachPayment);
		eachReduceView = (TextView) view.findViewById(R.id.tvEachReduce);
		interestAmountView = (TextView) view
				.findViewById(R.id.tvInterestAmount);
		paymentAmountView = (TextView) view.findViewById(R.id.tvPaymentAmount);

		loanTypeView = (TextView) view.findViewById(R.id.tvLoanType);
		loanLimitView = (TextView) view.findViewById(R.id.tvLoanLimit);
		loanRateView = (TextView) view.findViewById(R.id.tvLoanRate);
		loanTypeRow = (TableRow) view.findViewById(R.id.trLoanType);
		loanRateRow = (TableRow) view.findViewById(R.id.trLoanRate);
		loanLimitRow = (TableRow) view.findViewById(R.id.trLoanLimit);
		amountEdit = (EditText) view.findViewById(R.id.edtAmount);
		// Every edit triggers a recalculation, so the results follow each keystroke.
		amountEdit.addTextChangedListener(amountWatcher);
		// Places the cursor after any preset text.
		amountEdit.setSelection(amountEdit.getText().toString().length());

		// Each picker gets its static list as options. The listeners bound in bindPickers turn the
		// chosen index back into text.
		loanTypePicker = new PickerView(context);
		loanTypePicker.setOptions(loanTypeNames);
		loanTypePicker.setCyclic(false);
		loanLimitPicker = new PickerView(context);
		loanLimitPicker.setOptions(loanLimitNames);
		loanLimitPicker.setCyclic(false);
		loanRatePicker = new PickerView(context);
		loanRatePicker.setOptions(loanRateNames);
		loanRatePicker.setCyclic(false);

		equalInstallmentCheck.setOnClickListener(this);
		equalPrincipalCheck.setOnClickListener(this);
		loanTypeRow.setOnClickListener(this);
		loanLimitRow.setOnClickListener(this);
		loanRateRow.setOnClickListener(this);

		bindPickers();
	}

	/**
	 * Each listener gets this view, writes into its package-visible fields, and then calls
	 * recalculate.
	 */
	private void bindPickers() {
		loanTypePicker
				.setOnSelectListener(new LoanTypeSelectListener(this));
		loanLimitPicker
				.setOnSelectListener(new LoanLimitSelectListener(this));
		loanRatePicker
				.setOnSelectListener(new LoanRateSelectListener(this));
	}
	/**
	 * Only afterTextChanged does any work, so one edit causes one recalculate.
	 */
	TextWatcher amountWatcher = new TextWatcher() {
		public void beforeTextChanged(CharSequence charSequence, int i,
				int i2, int i3) {
		}

		public void onTextChanged(CharSequence charSequence, int i, int i2,
				int i3) {

		}

		public void afterTextChanged(Editable editable) {
			recalculate();
		}
	};

	/**
	 * Empty text is skipped, and text that is no number yet, such as "." or "-", leaves the
	 * results as they were. Order matters: calcEqualPayment resets monthlyReduce to 0, then
	 * calcDecreasingPayment sets the real value, and updateDisplay reads both.
	 */
	final void recalculate() {
		if (!TextUtils.isEmpty(amountEdit.getText().toString())) {
			try {
				calcEqualPayment();
				calcDecreasingPayment();
				updateDisplay();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 计算等额本息方式每月还款额
	 */
	private void calcEqualPayment() {
		// The amount is in units of 10,000, so input 1 gives 10000. The rate text is an annual
		// percent, so 12 becomes 0.12 here and 0.01 per month below.
		float amount = Float.parseFloat(amountEdit.getText().toString()) * 10000;
		float rate = Float.parseFloat(loanRateView.getText().toString()) / 100;
		String time_limit = loanLimitView.getText().toString();
		// The term text must contain 年 after the years, as every loanLimitNames entry does. For
		// example, "10年" gives 120 months.
		time_limit = time_limit.substring(0, time_limit.indexOf("年"));
		final float months = Float.parseFloat(time_limit) * 12;

		// Annuity payment P·r·(1+r)^n/((1+r)^n−1): 10000 at 0.01 per month over 12 months gives
		// about 888.49.
		rate = rate / 12;
		// 计算每月还款额
		double monthlyPayment = amount * rate
				* Math.pow(1 + rate, months)
				/ (Math.pow(1 + rate, months) - 1);

		// calcDecreasingPayment runs next and rebuilds monthLabels with the same month count.
		monthLabels.clear();
		equalDetails.clear();
		addMonthLabels((int) months);

		for (int i = 0; i < months; i++) {
			// 当月利息的计算
			HouseLoanReturnDetail equalDetail = new HouseLoanReturnDetail();
			// Interest due in month i+1 of the annuity. For i = 0 this is amount·r, which is 100
			// in the example, leaving 788.49 of principal.
			double remainAmount = amount
					* rate
					* (Math.pow(1 + rate, months) - Math.pow(1 + rate, i))
					/ (Math.pow(1 + rate, months) - 1);

			equalDetail.allInterest = months * monthlyPayment - amount;
			equalDetail.allMonth = (int) months;
			equalDetail.allRepay = months * monthlyPayment;
			equalDetail.amount = amount;
			equalDetail.eachMonthBenjin = monthlyPayment - remainAmount;
			equalDetail.eachMonthInterest = remainAmount;
			// Total repayment minus what has been paid through this month, so the last row comes
			// out at about 0.
			equalDetail.surplusMoney = equalDetail.allRepay
					- (i + 1) * monthlyPayment;
			equalDetails.add(equalDetail);
		}

		equalTotalInterest = String.valueOf(months * monthlyPayment - amount);
		equalPayment = String.valueOf(monthlyPayment);
		equalTotalRepay = String.valueOf(months * monthlyPayment);
		// Equal installments never change, so the reduction is 0 here; calcDecreasingPayment
		// overwrites it right after.
		monthlyReduce = String.valueOf(0);
	}

	/**
	 * 计算等额本金方式的首期还款额
	 */
	private void calcDecreasingPayment() {

		float amount = Float.parseFloat(amountEdit.getText().toString())
				* 10000;
		float rate = Float.parseFloat(loanRateView.getText().toString()) / 100;
		String time_limit = loanLimitView.getText().toString();
		time_limit = time_limit.substring(0, time_limit.indexOf("年"));
		int m = (int) (Float.parseFloat(time_limit) * 12);

		// Interest for month i+1 is the unpaid principal amount·(1 − i/m) times the monthly rate.
		// For 120000 over 12 months at 12%, the first interest is 1200 and the principal 10000, so
		// the first payment is 11200.
		float firstInterest = amount * (1 - (float) 0 / m) * rate / 12;
		float firstPrincipal = amount / m;
		firstPayment = String.valueOf(firstInterest + firstPrincipal);

		// Each month's interest falls by the same step, amount·rate/12/m; in the example 1200 −
		// 1100 = 100.
		float secondInterest = amount * (1 - (float) 1 / m) * rate / 12;
		monthlyReduce = String.valueOf(firstInterest - secondInterest);

		// 设置有几个月的数目
		monthLabels.clear();
		decreasingDetails.clear();
		addMonthLabels(m);
		// Summed in a first pass because every row stores the full interest total, which the
		// second loop fills in.
		float allInterest = 0;

		for (int i = 0; i < m; i++) {

			HouseLoanReturnDetail decreasingDetail = new HouseLoanReturnDetail();
			decreasingDetail.eachMonthInterest = amount * (1 - (float) i / m)
					* rate / 12;
			allInterest += decreasingDetail.eachMonthInterest;
			decreasingDetails.add(decreasingDetail);
		}

		float eachMonthPrincipal = amount / m;
		float paidInterest = 0.0f;
		for (int i = 0; i < m; i++) {
			decreasingDetails.get(i).allInterest = allInterest;
			decreasingDetails.get(i).allMonth = m;
			decreasingDetails.get(i).allRepay = amount + allInterest;
			decreasingDetails.get(i).amount = amount;
			decreasingDetails.get(i).eachMonthBenjin = eachMonthPrincipal;
			// The running sum of interest paid. surplusMoney subtracts
			// both the principal and the interest paid through month i+1.
			paidInterest += decreasingDetails.get(i).eachMonthInterest;
			// In the example the total is 127800, so month 1 leaves 116600 and month 12 leaves 0.
			decreasingDetails.get(i).surplusMoney = amount + allInterest
					- (i + 1) * eachMonthPrincipal - paidInterest;
		}
		totalInterest = String.valueOf(allInterest);
		totalRepay = String.valueOf(amount + allInterest);
	}

	/**
	 * 设置贷款年限，贷款类型，当前基准利率
	 */
	private void initOptions() {
		// 列表是静态的，避免每次创建页面时重复添加
		loanTypeNames.clear();
		loanLimitNames.clear();
		loanRateNames.clear();

		// 设置贷款类型
		loanTypeNames.add("商业贷款");
		// setBaseRate treats index 0 of this list as its case 0; every other index gets the
		// default rates.
		loanTypeNames.add("公积金贷款");

		// 设置还款期限
		loanLimitNames.add("5年");
		// Each entry must be a number followed by 年, because setBaseRate and both calculations cut
		// the text at that character.
		loanLimitNames.add("10年");
		loanLimitNames.add("15年");
		loanLimitNames.add("20年");
		loanLimitNames.add("25年");
		loanLimitNames.add("30年");
		// 设置基准利率因子（基准利率、1.2倍利率、1.1倍利率、9折、8.5折、8折、7折）
		loanRateNames.add("基准利率");
		// LoanRateSelectListener maps indexes in this order to its rate factors.
		loanRateNames.add("1.2倍利率");
		loanRateNames.add("1.1倍利率");
		loanRateNames.add("9折利率");
		loanRateNames.add("8.5折利率");
		loanRateNames.add("8折利率");
		loanRateNames.add("7折利率");
	}

	/**
	 * 设置基准利率
	 * 
	 * @param selectType
	 */
	final void setBaseRate(int selectType) {
		// Reads the years from the term text, so loanLimitView must already hold a value such as
		// "10年".
		String date = loanLimitView.getText().toString();
		date = date.substring(0, date.indexOf("年"));
		int timelimit = Integer.parseInt(date);
		// Type 0 takes the first pair of rates and any other index the second. In both pairs a
		// term over 5 years takes the higher rate, so "5年" gives 5.25 for type 0.
		switch (selectType) {
		case 0: {
			// 商业贷款
			if (timelimit > 5) {
				loanRateView.setText("5.40");
			} else {
				loanRateView.setText("5.25");
			}
			break;
		}
		default: {
			if (timelimit > 5) {
				loanRateView.setText("3.50");
			} else {
				loanRateView.setText("3.00");
			}
		}
		}
	}

	/**
	 * 更新模块
	 */
	public void updateDisplay() {
		// Only equal-principal mode updates the per-month reduction. In equal-installment mode,
		// onClick hides that row and eachReduceView keeps its old text.
		if (equalInstallmentCheck.isChecked()) {
			// 调用等额本息的方法
			eachPaymentView.setText(MoneyFormatter.formatMoney(equalPayment));
			interestAmountView.setText(MoneyFormatter
					.formatMoney(equalTotalInterest));
			paymentAmountView.setText(MoneyFormatter.formatMoney(equalTotalRepay));
		} else {
			// 调用等额本金的方法
			eachPaymentView.setText(MoneyFormatter.formatMoney(firstPayment));
			interestAmountView.setText(MoneyFormatter.formatMoney(totalInterest));
			paymentAmountView.setText(MoneyFormatter.formatMoney(totalRepay));
			eachReduceView.setText(MoneyFormatter.formatMoney(monthlyReduce));
		}
		// Both lists are aligned against the same monthLabels, built by the last calculation.
		// alignByMonth also writes month values into the stored detail rows.
		if (calcListener != null) {
			calcListener.onCalculated(alignByMonth(equalDetails),
					alignByMonth(decreasingDetails));
		}
	}

	@Override
	public void onClick(View v) {
		// The two repayment checkboxes act as a radio pair. A click forces the other one off and
		// this one on, even if it was already checked, and recalculate refreshes the shown totals.
		switch (v.getId()) {
		case R.id.ckSamePrinAndInte1:
			equalInstallmentCheck.setChecked(true);
			equalPrincipalCheck.setChecked(false);
			reduceLayout.setVisibility(View.GONE);
			recalculate();
			break;
		case R.id.ckSamePrincipal1:
			equalInstallmentCheck.setChecked(false);
			equalPrincipalCheck.setChecked(true);
			reduceLayout.setVisibility(View.VISIBLE);
			recalculate();
			break;
		case R.id.trLoanType:
			// Each row opens its picker at the bottom of layLMain, and that picker's listener
			// applies the choice.
			loanTypePicker.showAtLocation(
					(View) findViewById(R.id.layLMain), Gravity.BOTTOM, 0,
					0);
			break;
		case R.id.trLoanLimit:
			loanLimitPicker.showAtLocation(
					(View) findViewById(R.id.layLMain), Gravity.BOTTOM, 0,
					0);
			break;
		case R.id.trLoanRate:
			loanRatePicker.showAtLocation(
					(View) findViewById(R.id.layLMain), Gravity.BOTTOM, 0,
					0);
			break;
		default:
			break;
		}
	}

	public void setMoreText(String text) {
		helper.setText(R.id.txtMore, text);
	}

	/**
	 * Only one listener is kept, so a later call replaces the earlier one.
	 */
	public void setOnCalHousefinishListener(CalcFinishListener listener) {
		calcListener = listener;
	}

	/**
	 * 贷款计算完成监听器
	 * 
	 * @className CalcFinishListener
	 */
	public static interface CalcFinishListener {
		/**
		 * Called on each updateDisplay with the two aligned schedules, both of which include
		 * year-marker rows.
		 */
		public void onCalculated(List<HouseLoanReturnDetail> equalDetails,
				List<HouseLoanReturnDetail> decreasingDetails);
	}
}
