/*
 * Edits or creates one automatic-bid setting in a single form. In edit mode it fills the fields
 * from the AutoBid passed in the intent. In add mode it builds a new AutoBid with default project
 * types, default repayment types, a one-year date window and a bid amount derived from the
 * available balance. The rate and term selectors are parsed back from their display texts, both to
 * place the wheel popups and to validate on submit, where the parsed values are written into
 * autoBid and sent through AutoBidRequest. Child screens return project and repayment choices
 * through onActivityResult, and a successful save or delete sets result 1806 and closes.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.raldefen.R;
import com.raldefen.base.BaseActivity;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.AutoBidRequest;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiUtil;
import com.raldefen.view.popup.DurationWheelPopup;
import com.raldefen.view.popup.RateWheelPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 功能:自动投标设置-编辑和新增
 * 
 */

public class MyAutoBidAddORUpdate2DROP extends BaseActivity implements
		View.OnClickListener, DialogUtil.ConfirmListener {
	private Button submitButton;
	/**
	 * Static, so these four are shared by every instance of this screen. computeIndexes rewrites
	 * all four before each wheel popup is built from them; rate indices run 0 to 14 and term
	 * indices 0 to 12.
	 */
	public static int rateStartIndex = -1;// 年化利率开始索引
	public static int rateEndIndex = -1;// 年化利率结束索引
	public static int deadlineStartIndex = -1; // 获得期限月份索引
	public static int deadlineEndIndex = -1; // 获得期限月份索引

	/**
	 * Day-only pattern used both to show dates and to store them in autoBid, so formatting a
	 * picked Date drops its time of day.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	private EditText preAmountEdit; // 投标金额
	private EditText leftAmountEdit; // 最高预留金额
	private Button deleteButton;

	private String whereFrom;

	/**
	 * The setting being edited or created. It is the object sent on submit and passed to the
	 * payment and project screens, so form values must be copied into it before the request.
	 */
	AutoBid autoBid;

	// UI
	private TextView projectTypeView;
	private TextView payTypeView;
	TextView dateStartView;
	TextView dateEndView;
	private TextView moreInfoView;
	private LinearLayout moreLayout;
	TextView rateStartText;
	TextView rateEndText;
	TextView deadlineStartText;
	TextView deadlineEndText;
	private LinearLayout deadlineLayout; // 期限
	private LinearLayout rateLayout; // 利率
	private TextView rateStartView;
	private TextView rateEndView;

	private AutoBidRequest requester;

	@Override
	public void refreshData() {
		pageName = getClass().getSimpleName();
	}

	/**
	 * Must run right after setContentView, since onCreate fills these views immediately
	 * afterwards. The right title-bar button becomes the delete button, routed through onClick as
	 * R.id.btnRight.
	 */
	private void initViews() {
		deleteButton = getRightButton();
		deleteButton.setText("删除");
		deleteButton.setTextColor(getResources().getColor(R.color.red_light));
		deleteButton.setOnClickListener(this);
		submitButton = (Button) findViewById(R.id.btnMyAutobidAdd);
		dateStartView = (TextView) findViewById(R.id.tvDateStart);
		dateEndView = (TextView) findViewById(R.id.tvDateEnd);
		payTypeView = (TextView) findViewById(R.id.tvPayType);
		projectTypeView = (TextView) findViewById(R.id.tvProjectType);
		moreInfoView = (TextView) findViewById(R.id.tvMoreInfo);
		moreLayout = (LinearLayout) findViewById(R.id.llyMyMore);
		rateStartView = (TextView) findViewById(R.id.tvRateStart);
		rateEndView = (TextView) findViewById(R.id.tvRateEnd);
		rateStartText = (TextView) findViewById(R.id.edtRateStart);
		rateEndText = (TextView) findViewById(R.id.edtRateEnd);
		deadlineStartText = (TextView) findViewById(R.id.edtDeadlineStart);
		deadlineEndText = (TextView) findViewById(R.id.edtDeadlineEnd);
		preAmountEdit = (EditText) findViewById(R.id.edtPreAmount);
		leftAmountEdit = (EditText) findViewById(R.id.edtLeftAmount);
		rateLayout = (LinearLayout) findViewById(R.id.llyRate);
		deadlineLayout = (LinearLayout) findViewById(R.id.llyDeadline);
		moreInfoView.setOnClickListener(this);
		payTypeView.setOnClickListener(this);
		projectTypeView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		dateEndView.setOnClickListener(this);
		dateStartView.setOnClickListener(this);
		rateLayout.setOnClickListener(this);
		deadlineLayout.setOnClickListener(this);
	}

	/**
	 * Stores the picked date in autoBid and shows the same yyyy-MM-dd text, so the field and the
	 * model stay in step; a cancel leaves both unchanged.
	 */
	private SlideDateTimeListener startDateListener = new SlideDateTimeListener() {
		@Override
		public void onDateTimeSet(Date date) {
			try {
				autoBid.setStartDate(dateFormat.format(date));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dateStartView.setText(dateFormat.format(date));
		}

		@Override
		public void onDateTimeCancel() {

		}
	};

	/**
	 * Same as startDateListener, applied to the end date.
	 */
	private SlideDateTimeListener endDateListener = new SlideDateTimeListener() {

		@Override
		public void onDateTimeSet(Date date) {
			try {
				autoBid.setEndDate(dateFormat.format(date));
			} catch (Exception e) {
				e.printStackTrace();
			}
			dateEndView.setText(dateFormat.format(date));
		}

		@Override
		public void onDateTimeCancel() {

		}
	};

	@Override
	protected void onLeftClick() {

	}

	@Override
	protected void onReloadData() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_autobid_add_or_update);
		initViews();
		requester = new AutoBidRequest(this, mainHandler);
		// Only the exact value autobid_edit selects edit mode; any other value opens the form for
		// a new setting. The same check later chooses the update flag and the success message.
		whereFrom = getIntent().getStringExtra("where_from");
		if (whereFrom.equals("autobid_edit")) {

			setTitleText("修改自动投标设置");
			deleteButton.setVisibility(View.VISIBLE);
			autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");

			// Both rates at 0 are shown as the top bucket 18%以上. Otherwise a rate above 18 shows
			// as 18%以上 and anything else as the number with %, e.g. 12 becomes 12%.
			if (autoBid.getStartRate() == 0 && autoBid.getEndRate() == 0) {
				rateStartText.setText("18%以上");
				rateEndText.setText("18%以上");

			} else {
				rateStartText
						.setText(autoBid.getStartRate() > 18 ? "18%以上" : autoBid
								.getStartRate() + "%");
				rateEndText
						.setText(autoBid.getEndRate() > 18 ? "18%以上" : autoBid
								.getEndRate() + "%");
			}

			// Same mapping for the term in months, with 12 as the top bucket: 6 shows as 6个月 and
			// 24 as 12个月以上.
			if (autoBid.getStartDeadLine() == 0 && autoBid.getEndDeadLine() == 0) {
				deadlineStartText.setText("12个月以上");
				deadlineEndText.setText("12个月以上");
			} else {
				deadlineStartText
						.setText(autoBid.getStartDeadLine() > 12 ? "12个月以上"
								: autoBid.getStartDeadLine() + "个月");
				deadlineEndText
						.setText(autoBid.getEndDeadLine() > 12 ? "12个月以上"
								: autoBid.getEndDeadLine() + "个月");
			}
			preAmountEdit.setText(""
					+ MoneyFormatter.formatAmount(autoBid.getPreAmout()));
			leftAmountEdit.setText(""
					+ MoneyFormatter.formatAmount(autoBid.getReservedAmout()));
			// substring keeps only the first ten characters of the stored date string, its
			// yyyy-MM-dd part.
			if (!TextUtils.isEmpty(autoBid.getStartDate())) {
				dateStartView.setText(autoBid.getStartDate().substring(0, 10)
						+ "");
			}
			if (!TextUtils.isEmpty(autoBid.getEndDate())) {
				dateEndView.setText(autoBid.getEndDate().substring(0, 10) + "");
			}

			MyAutoBidList
					.showRepaymentTypes(autoBid.getRepaymentType(), payTypeView);
			MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
					projectTypeView);
		} else {
			setTitleText("添加自动投标设置");
			deleteButton.setVisibility(View.GONE);
			autoBid = new AutoBid();
			// A new setting starts with these project and repayment type lists and shows them
			// through the same helpers the edit path uses.
			autoBid.setProjectType("1,6,9,17,15");// 默认项目类型
			MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
					projectTypeView);
			autoBid.setRepaymentType("1,2,3,4,5,6");// 默认还款方式投标设置
			MyAutoBidList
					.showRepaymentTypes(autoBid.getRepaymentType(), payTypeView);
			// 默认开始和结束日期
			Calendar cal = Calendar.getInstance();
			// The default window runs from today to the same day one year later, both formatted as
			// yyyy-MM-dd.
			cal.setTime(new Date());
			cal.add(Calendar.YEAR, 1);
			autoBid.setEndDate(dateFormat.format(cal.getTime()));
			autoBid.setStartDate(dateFormat.format(new Date()));
			if (!TextUtils.isEmpty(autoBid.getStartDate())) {
				dateStartView.setText(autoBid.getStartDate().substring(0, 10)
						+ "");
			}
			if (!TextUtils.isEmpty(autoBid.getEndDate())) {
				dateEndView.setText(autoBid.getEndDate().substring(0, 10) + "");
			}
			autoBid.setStatus(1);
			// 默认投标金额为余额 - 1)投标起点为1000,2)投标金额为100的整数倍

			double preAmount = UiUtil.getAviMoney()
					- (UiUtil.getAviMoney() % 1000.00);
			// preAmount is the balance rounded down to a whole thousand, e.g. 3456.78 − 456.78 =
			// 3000, and the int cast drops the .0 so the field shows 3000.
			preAmountEdit.setText(((int) preAmount) + "");
		}
	}

	/*
	 * 功能:利率和回购期限滚轮控件索引的计算
	 */
	private void computeIndexes() {

		// Parses the display texts back to numbers. An empty text, or the top bucket on the start
		// side, gives 0, and a value such as 8% gives 8. The top bucket on the end side gives 0
		// when the start is also the top bucket, or else the open upper limit 99 (36 for terms).
		// So 10% to 18%以上 reads as 10 to 99, and 18%以上 on both sides reads as 0 to 0.
		int lowerBoundRate = Integer.valueOf(TextUtils.isEmpty(rateStartText
				.getText().toString().trim()) ? "0" : (rateStartText.getText()
				.toString().trim().equals("18%以上") ? "0" : rateStartText.getText()
				.toString().trim().replace("%", "")));
		int hightBoundRate = Integer.valueOf(TextUtils.isEmpty(rateEndText
				.getText().toString().trim()) ? "0" : (rateEndText.getText()
				.toString().trim()
				.equals("18%以上") ? rateStartText.getText().toString().trim()
				.equals("18%以上") ? "0" : "99" : rateEndText.getText().toString()
				.trim().replace("%", "")));
		int iousMinDate = Integer.valueOf(TextUtils
				.isEmpty(deadlineStartText.getText().toString().trim()) ? "0"
				: (deadlineStartText.getText().toString().trim()
						.equals("12个月以上") ? "0" : deadlineStartText.getText()
						.toString().trim().replace("个月", "")));// 回购期限下限
		int iousMaxDate = Integer.valueOf(TextUtils.isEmpty(deadlineEndText
				.getText().toString().trim()) ? "0" : (deadlineEndText
				.getText().toString().trim()
				.equals("12个月以上") ? deadlineStartText.getText().toString()
				.trim().equals("12个月以上") ? "0" : "36" : deadlineEndText.getText()
				.toString().trim().replace("个月", ""))); // 回购期限上限

		// 年化利率的下限和上限 都为0
		if (lowerBoundRate == 0 && hightBoundRate == 0)// 都为0的情况既要判断开始也要判断结束
		{
			// Both rates at 0 mean no limit and are placed on index 14, the top bucket; both texts
			// are normalised to 18%以上 to match.
			rateStartIndex = 14;
			rateEndIndex = 14;
			rateStartText.setText("18%以上");
			rateEndText.setText("18%以上");
		} else {
			// A rate maps to rate minus 5, clamped to 0..14: 8 gives index 3, 18 gives 13 and 99
			// gives 14, while every value up to 5 lands on index 0.
			if (lowerBoundRate <= 5) {
				rateStartIndex = 0;
			} else if (lowerBoundRate > 18) {
				rateStartIndex = 14;
			} else {
				rateStartIndex = lowerBoundRate - 5;
			}

			if (hightBoundRate <= 5) {
				rateEndIndex = 0;
			} else if (hightBoundRate > 18) {
				rateEndIndex = 14;
			} else {
				rateEndIndex = hightBoundRate - 5;
			}
		}

		// Terms map to months minus 1, clamped to 0..12: 6 months gives 5, 12 gives 11 and the
		// open limit 36 gives 12. Both 0 go to 12, with both texts reset to 12个月以上.
		if (iousMinDate == 0 && iousMaxDate == 0) {
			deadlineStartIndex = 12;
			deadlineEndIndex = 12;
			deadlineStartText.setText("12个月以上");
			deadlineEndText.setText("12个月以上");
		} else {
			if (iousMinDate <= 0) {// 换开始1月
				deadlineStartIndex = 0;
			} else if (iousMinDate > 12) {
				deadlineStartIndex = 12;
			} else {
				deadlineStartIndex = iousMinDate - 1;
			}
			if (iousMaxDate <= 0) {
				deadlineEndIndex = 0;
			} else if (iousMaxDate > 12) {
				deadlineEndIndex = 12;
			} else {
				deadlineEndIndex = ((int) Math.ceil(iousMaxDate) - 1);
			}
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// ConfirmListener删除
			case R.id.btnRight:
				DialogUtil
				.showConfirmDialog(MyAutoBidAddORUpdate2DROP.this, "",
						"确认删除自动投标设置？", "确定", "取消",
						MyAutoBidAddORUpdate2DROP.this);
				break;
			case R.id.tvPayType:
				// Both child screens are started with request code 0, so onActivityResult tells
				// their answers apart by result code instead.
				startActivityForResult(new Intent(this,
						MyAutoBidPaymentActivity.class).putExtra("autobid",
						autoBid), 0);
				break;
			case R.id.tvProjectType:
				startActivityForResult(new Intent(this,
						MyAutoBidProjectActivity.class).putExtra("autobid",
						autoBid), 0);
				break;
			case R.id.tvDateStart:
				try {
					// If the stored start date can't be parsed, the picker opens on today's date.
					new SlideDateTimePicker.Builder(getSupportFragmentManager())
							.setListener(startDateListener)
							.setInitialDate(new Date())
							.setIs24HourTime(true)
							.setInitialDate(
									dateFormat.parse(autoBid.getStartDate()))
									.build().show();
				} catch (ParseException e) {
					e.printStackTrace();
					new SlideDateTimePicker.Builder(getSupportFragmentManager())
							.setListener(startDateListener)
							.setInitialDate(new Date())
							.setIs24HourTime(true)
							.build().show();
				}
				break;
			case R.id.tvDateEnd:
				try {
					new SlideDateTimePicker.Builder(getSupportFragmentManager())
							.setListener(endDateListener)
							.setInitialDate(new Date())
							.setIs24HourTime(true)
							.setInitialDate(
									dateFormat.parse(autoBid.getEndDate()))
									.build().show();
				} catch (ParseException e) {
					e.printStackTrace();
					new SlideDateTimePicker.Builder(getSupportFragmentManager())
							.setListener(endDateListener)
							.setInitialDate(new Date())
							.setIs24HourTime(true)
							.build().show();
				}
				break;
			case R.id.btnMyAutobidAdd:


				// Parsed with the same rules as computeIndexes, so an end of 18%以上 becomes 99
				// unless the start is also 18%以上. Likewise, a term end of 12个月以上 becomes 36 unless
				// the start is also 12个月以上.
				int intRateStart = Integer.valueOf(TextUtils
						.isEmpty(rateStartText.getText().toString().trim()) ? "0" : (rateStartText.getText()
								.toString().trim().equals("18%以上") ? "0" : rateStartText.getText()
								.toString().trim().replace("%", "")));
				int intRateEnd = Integer.valueOf(TextUtils
						.isEmpty(rateEndText.getText().toString().trim()) ? "0"
								: (rateEndText.getText()
										.toString().trim()
										.equals("18%以上") ? rateStartText
												.getText().toString()
												.trim().equals("18%以上") ? "0" : "99"
																: rateEndText.getText().toString()
																.trim().replace("%", "")));
				int intIousMinDate = Integer.valueOf(TextUtils
						.isEmpty(deadlineStartText.getText().toString().trim()) ? "0"
								: (deadlineStartText.getText().toString().trim()
										.equals("12个月以上") ? "0" : deadlineStartText
												.getText().toString().trim().replace("个月", "")));
				int intIousMaxDate = Integer
						.valueOf(TextUtils.isEmpty(deadlineEndText.getText()
								.toString().trim()) ? "0"
										: (deadlineEndText.getText()
												.toString().trim()
												.equals("12个月以上") ? (deadlineStartText
														.getText().toString()
														.trim().equals("12个月以上") ? "0"
																: "36")
																: deadlineEndText
																.getText().toString()
																.trim().replace("个月", "")));

				String preAmount;
				String reservedAmount;

				// An empty amount field counts as 0, which the minimum check below then rejects
				// for the bid amount.
				if (TextUtils.isEmpty(preAmountEdit.getText().toString().trim())) {
					preAmount = "0";
				} else {
					preAmount = preAmountEdit.getText().toString().trim();
				}

				if (TextUtils.isEmpty(leftAmountEdit.getText().toString()
						.trim())) {
					reservedAmount = "0";
				} else {
					reservedAmount = leftAmountEdit.getText().toString().trim();
				}

				// Accepts only rates from 0 to 99 with start not above end, and with the two
				// either both 0 (no limit) or both non-zero. For example, 6 to 99 passes, while 10
				// to 6 and 0 to 8 fail. The empty if-branch means pass.
				if (intRateStart <= intRateEnd && intRateStart >= 0
						&& intRateStart <= 99 && intRateEnd >= 0
						&& intRateEnd <= 99
						&& (!(intRateEnd == 0 && intRateStart != 0))
						&& (!(intRateStart == 0 && intRateEnd != 0))) {

				} else {
					Toast.makeText(
							MyAutoBidAddORUpdate2DROP.this,
							"年化利率范围1-99%,开始和结束都为0%表示不限,开始不能大于结束",
							Toast.LENGTH_LONG).show();
					return;
				}

				// Same rule for terms within 0 to 36 months: 3 to 12 passes and 0 to 6 fails.
				if (intIousMinDate <= intIousMaxDate
						&& intIousMinDate >= 0
						&& intIousMinDate <= 36
						&& intIousMaxDate >= 0
						&& intIousMaxDate <= 36
						&& (!(intIousMaxDate == 0 && intIousMinDate != 0))
						&& (!(intIousMinDate == 0 && intIousMaxDate != 0))) {

				} else {
					Toast.makeText(
							MyAutoBidAddORUpdate2DROP.this,
							"回购期限范围1-36个月,开始和结束都为0个月表示不限,开始不能大于结束",
							Toast.LENGTH_LONG).show();
					return;
				}
				// Both amounts are parsed here only to reject text that is not a number before the
				// range checks below parse them again.
				try {
					Double.parseDouble(preAmount);
					Double.parseDouble(reservedAmount);
				} catch (NumberFormatException e) {
					MessageUtils.showSnackbar("金额格式不正确");
					return;
				}
				if (Double.parseDouble(preAmount) > 1000000) {// 投标金额有上限,不超过100万
					MessageUtils.showSnackbar("投标金额超出限制,不能大于100万");
					return;
				}
				// The bid must be at least 1000 and a whole hundred. For example, 2500 passes,
				// while 2550 fails because 2550 % 100 is 50, and a fractional amount such as
				// 1000.5 fails the same way.
				if (Double.parseDouble(preAmount) < 1000
						|| (Double.parseDouble(preAmount) % 100 != 0)) {
					MessageUtils.showSnackbar("每次投标金额，不能少于1000元且为100的整数倍");
					return;
				}
				// The reserved amount must stay below 1000000, so exactly 1000000 is refused here,
				// while the bid amount may equal it.
				if (Double.parseDouble(reservedAmount) >= 1000000) {// 最高预留金额有上限,不超过100万
					MessageUtils.showSnackbar("预留金额超出限制,不能大于100万");
					return;
				}

				// The parsed values reach autoBid only after every check passes, so a rejected
				// submit leaves these fields of the model unchanged.
				autoBid.setStartRate(intRateStart);
				autoBid.setEndRate(intRateEnd);
				autoBid.setStartDeadLine(intIousMinDate);
				autoBid.setEndDeadLine(intIousMaxDate);
				autoBid.setPreAmout(preAmount);
				autoBid.setReservedAmout(reservedAmount);

				try {
					// Reparsing and reformatting normalises both dates to yyyy-MM-dd, so a stored
					// value with a trailing time part keeps only its date. A value that does not
					// parse is left as it was.
					autoBid.setEndDate(dateFormat.format(dateFormat
							.parse(autoBid.getEndDate())));
					autoBid.setStartDate(dateFormat.format(dateFormat
							.parse(autoBid.getStartDate())));
				} catch (ParseException e) {
					e.printStackTrace();
				}

				// Request code 134 is matched in onResult; the flag is 1 for an update and
				// 0 for an add.
				requester.addOrUpdateAutoBid(
						134, "加载中",
						whereFrom.equals("autobid_edit") ? 1 : 0, autoBid);

				break;
			case R.id.tvMoreInfo:
				// Toggles the extra section and swaps the arrow icon to match its new visibility.
				if (moreLayout.getVisibility() == View.GONE) {
					Drawable unfoldArrow = getResources().getDrawable(
							R.drawable.wealth_auto_detailed);
					moreInfoView.setCompoundDrawablesWithIntrinsicBounds(
							unfoldArrow, null, null, null);
					moreLayout.setVisibility(View.VISIBLE);
				} else {
					Drawable unfoldArrow = getResources().getDrawable(
							R.drawable.wealth_auto_detailed_unfold);
					moreInfoView.setCompoundDrawablesWithIntrinsicBounds(
							unfoldArrow, null, null, null);
					moreLayout.setVisibility(View.GONE);
				}

				break;

			case R.id.llyRate:
				// The indices are recomputed from the current texts just before the popup is
				// built, since the static fields may still hold values from an earlier popup or
				// another instance.
				computeIndexes();
				new RateWheelPopup(v, new RateStartSelectListener(this),
						new RateEndSelectListener(this), rateStartIndex,
						rateEndIndex).showAt();
				break;
			case R.id.llyDeadline:
				computeIndexes();
				new DurationWheelPopup(v,
						new DeadlineStartSelectListener(this),
						new DeadlineEndSelectListener(this),
						deadlineStartIndex, deadlineEndIndex).showAt();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Matched on the result code rather than the request code: 1808 carries the project list
		// under project and 1807 the repayment list under payment. Each is stored in autoBid and
		// redisplayed.
		if (resultCode == 1808) {// 项目类型
			autoBid.setProjectType(data.getStringExtra("project"));

			MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
					projectTypeView);
		}
		if (resultCode == 1807) {// 还款方式
			autoBid.setRepaymentType(data.getStringExtra("payment"));
			MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
					payTypeView);
		}
	}

	@Override
	protected void onRequestState(int requestCode, int result) {

	}

	@Override
	protected void onError(int requestCode, ResultErrorInfo error) {
	}

	/**
	 * 功能:请求成功的回调
	 */
	@Override
	protected void onResult(int requestCode, int id, ResultInfo result) {
		// A null result does nothing, so the screen stays open. 134 follows an add or update and
		// 132 follows a delete; both report 1806 to the caller before closing.
		if (result != null) {
			switch (requestCode) {
				case 134:
					MessageUtils.showSnackbar(whereFrom
							.equals("autobid_edit") ? "修改成功" : "添加成功");
					setResult(1806);
					finish();
					break;
				case 132:
					setResult(1806);
					finish();
					break;
			}
		}
	}

	@Override
	public void onOk() {
		// Runs when the delete confirmation is accepted. The delete button is visible only in edit
		// mode, where autoBid carries the id.
		requester.deleteAutoBid(132, "加载中",
				autoBid.getId());
	}

	@Override
	public void onCancel() {

	}
}
