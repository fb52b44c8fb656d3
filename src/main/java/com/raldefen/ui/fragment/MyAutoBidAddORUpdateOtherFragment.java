/*
 * Edits an AutoBid rule through a form, either as a new rule or as a copy of an existing one in
 * "autobid_edit" mode. initViews fills the form from that AutoBid, pickers for repayment and
 * project type report back through onActivityResult, and the submit button validates the inputs,
 * writes them into the AutoBid and saves with request 134. For a rule whose status is not 1, the
 * save waits on a confirm dialog whose onOk or onCancel picks the enabled status before sending.
 * mode and autoBid are kept across recreation through onSaveInstanceState and onCreate, and a
 * successful save finishes the activity with result 1806.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.github.jjobes.slidedatetimepicker.SlideDateTimePicker;
import com.raldefen.R;
import com.raldefen.request.AutoBidRequest;
import com.raldefen.base.BaseFragment;
import com.raldefen.bean.AutoBid;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.MyAutoBidList;
import com.raldefen.ui2.MyAutoBidPaymentNewActivity;
import com.raldefen.ui2.MyAutoBidProjectNewActivity;
import com.raldefen.ui.view.CheckBoxTextView;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.MessageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 新建或修改自动投标
 */
@SuppressLint("ValidFragment")
public class MyAutoBidAddORUpdateOtherFragment extends BaseFragment implements View.OnClickListener, DialogUtil.ConfirmListener {
    /**
     * Rate, deadline and reserved-amount inputs are read only on submit, so typing alone never
     * changes autoBid.
     */
    private ViewHolder viewHolder;
    private TextView payTypeView;
    private TextView projectTypeView;
    private EditText deadlineStartInput;
    private EditText deadlineEndInput;
    EditText rateStartInput;
    private TextView leftAmountView;
    AutoBid autoBid;
    private String mode;
    private AutoBidRequest request;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Attached to the minimum-rate input only.
     */
    TextWatcher textWatcher = new DecimalLimitWatcher(this);
    private CheckBoxTextView startMonthBox;
    private CheckBoxTextView startDayBox;
    private CheckBoxTextView endMonthBox;
    private CheckBoxTextView endDayBox;
    private CheckBox noLimitCheck;
    private CheckBox hasLimitCheck;
    private LinearLayout datePickerLayout;
    TextView startDateView;
    TextView endDateView;
    private Button submitButton;

    /**
     * With a non-null AutoBid the fragment keeps the result of its clone() and edits that, not the
     * passed object.
     */
    public MyAutoBidAddORUpdateOtherFragment(String mode, AutoBid autoBid) {
        this.mode = mode;
        if (autoBid != null)
            this.autoBid = autoBid.clone();
    }

    /**
     * The framework recreates fragments through this constructor, so mode and autoBid then come
     * only from the state restored in onCreate.
     */
    public MyAutoBidAddORUpdateOtherFragment() {
    }

    /**
     * Requires mode to be set; in edit mode autoBid must also be non-null, while the other branch
     * makes a fresh AutoBid.
     */
    private void initViews(View view, LayoutInflater inflater) {
        viewHolder = new ViewHolder(view, this);
        rateStartInput = (EditText) viewHolder.findView(R.id.edtRateStart);
        rateStartInput.addTextChangedListener(textWatcher);
        deadlineStartInput = (EditText) viewHolder.findView(R.id.edtDeadlineStart);
        deadlineEndInput = (EditText) viewHolder.findView(R.id.edtDeadlineEnd);
        startMonthBox = (CheckBoxTextView) viewHolder.findClickable(R.id.ivAutobidStartMonth);
        startDayBox = (CheckBoxTextView) viewHolder.findClickable(R.id.ivAutobidStartDay);
        endMonthBox = (CheckBoxTextView) viewHolder.findClickable(R.id.ivAutobidEndMonth);
        endDayBox = (CheckBoxTextView) viewHolder.findClickable(R.id.ivAutobidEndDay);

        payTypeView = (TextView) viewHolder.findClickable(R.id.tvPayType);
        projectTypeView = (TextView) viewHolder.findClickable(R.id.tvProjectType);

        leftAmountView = (TextView) viewHolder.findView(R.id.edtLeftAmount);
        noLimitCheck = (CheckBox) viewHolder.findClickable(R.id.cb_no_limit_date);
        hasLimitCheck = (CheckBox) viewHolder.findClickable(R.id.cb_has_limit_date);
        viewHolder.findClickable(R.id.llyNoLimitDate);
        viewHolder.findClickable(R.id.llyHasLimitDate);
        datePickerLayout = (LinearLayout) viewHolder.findView(R.id.lly_date_picker);
        startDateView = (TextView) viewHolder.findView(R.id.tvDateStart);
        endDateView = (TextView) viewHolder.findView(R.id.tvDateEnd);
        viewHolder.findClickable(R.id.rlyDateStart);
        viewHolder.findClickable(R.id.rlyDateEnd);

        submitButton = (Button) viewHolder.findClickable(R.id.btnMyAutobidAdd);
        if (mode.equals("autobid_edit")) {
            submitButton.setText("保存修改");
            //编辑自动投标，投资类型为2时将标的类型、利率、借款期限和预留金额重置为不限
            if (autoBid.getInvestType() == 2) {
                // Clearing these fields makes the form below show them as empty and the unit boxes
                // as months.
                autoBid.setProjectType("");
                autoBid.setStartRate(-1);
                autoBid.setStartDeadLine(-1);
                autoBid.setEndDeadLine(-1);
                autoBid.setStartDeadType(1);
                autoBid.setEndDeadType(1);
                autoBid.setReservedAmout("");
                //默认不设置结束时间
                autoBid.setEndDate("");
            }
            // Any rule edited here is saved as invest type 1, whatever it was before.
            autoBid.setInvestType(1);
            // -1 marks "no limit" and shows an empty field, 0 shows "0", and any other value goes
            // through the rate formatter.
            if (autoBid.getStartRate() == -1) {
                rateStartInput.setText("");
            } else if (autoBid.getStartRate() == 0) {
                rateStartInput.setText("0");
            } else {
                rateStartInput.setText(MoneyFormatter.formatRate(autoBid.getStartRate()));
            }

            // Both deadlines must be -1 to show empty fields; a rule with only one -1 shows the
            // raw numbers, e.g. "-1" and "12".
            if (autoBid.getStartDeadLine() == -1 && autoBid.getEndDeadLine() == -1) {
                deadlineStartInput.setText("");
                deadlineEndInput.setText("");
            } else if (autoBid.getStartDeadLine() == 0 && autoBid.getEndDeadLine() == 0) {
                deadlineStartInput.setText("0");
                deadlineEndInput.setText("0");
            } else {
                deadlineStartInput.setText(String.valueOf(autoBid.getStartDeadLine()));
                deadlineEndInput.setText(String.valueOf(autoBid.getEndDeadLine()));
            }
            // The unit boxes show the stored dead types (1 months, 2 days), which saving reads back.
            startMonthBox.setChecked(autoBid.getStartDeadType() == 1);
            // Box values map 1 to months and 2 to days, so any other type leaves both boxes
            // unchecked.
            startDayBox.setChecked(autoBid.getStartDeadType() == 2);
            endMonthBox.setChecked(autoBid.getEndDeadType() == 1);
            endDayBox.setChecked(autoBid.getEndDeadType() == 2);

            MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
                    payTypeView);
            MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
                    projectTypeView);

            // An empty reserved amount shows an empty field, which submit later reads as "0".
            if (TextUtils.isEmpty(autoBid.getReservedAmout()))
                leftAmountView.setText("");
            else
                leftAmountView.setText(MoneyFormatter.formatAmountString(autoBid.getReservedAmout()));

            //修改自动投标，若结束时间为空，则在界面默认显示时间
            if (autoBid.getEndDate() == null || TextUtils.isEmpty(autoBid.getEndDate())) {
                // With no end date, the rule opens as unlimited, and both dates are set to today
                // so the date pickers have a parseable start value.
                noLimitCheck.setChecked(true);
                hasLimitCheck.setChecked(false);
                datePickerLayout.setVisibility(View.GONE);
                Calendar calendarStart = Calendar.getInstance();
                calendarStart.setTime(new Date());
                autoBid.setStartDate(dateFormat.format(calendarStart.getTime()));
                autoBid.setEndDate(dateFormat.format(calendarStart.getTime()));

                if (!TextUtils.isEmpty(autoBid.getStartDate().trim())) {
                    startDateView.setText("" + autoBid.getStartDate().substring(0, 10));
                }

                if (!TextUtils.isEmpty(autoBid.getEndDate().trim())) {
                    endDateView.setText("" + autoBid.getEndDate().substring(0, 10));
                }
            } else {
                noLimitCheck.setChecked(false);
                hasLimitCheck.setChecked(true);
                datePickerLayout.setVisibility(View.VISIBLE);
                // Stored dates must be at least ten characters; only the yyyy-MM-dd part is shown.
                startDateView.setText(autoBid.getStartDate().substring(0, 10));
                endDateView.setText(autoBid.getEndDate().substring(0, 10));
            }

        } else {
            // New rules start with every known secondary project type and repayment type selected,
            // and status 0, so the first save always asks whether to enable.
            autoBid = new AutoBid();
            autoBid.setInvestType(1);
            submitButton.setText("保存");
            StringBuilder sb = new StringBuilder();
            // Builds a comma-joined list with no leading comma, e.g. types 1, 2 and 3 give
            // "1,2,3".
            for (int i = 0; i < MyAutoBidList.secondaryProjectTypes.size(); i++) {
                if (i != 0)
                    sb.append("," + MyAutoBidList.secondaryProjectTypes.get(i).getProjectType());
                else
                    sb.append(String.valueOf(MyAutoBidList.secondaryProjectTypes.get(i).getProjectType()));
            }
            autoBid.setProjectType(sb.toString());
            MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
                    projectTypeView);

            StringBuilder sb2 = new StringBuilder();
            for (int i = 0; i < MyAutoBidList.repaymentTypes.size(); i++) {
                if (i != 0)
                    sb2.append("," + MyAutoBidList.repaymentTypes.get(i).getRepaymentType());
                else
                    sb2.append(String.valueOf(MyAutoBidList.repaymentTypes.get(i).getRepaymentType()));
            }
            autoBid.setRepaymentType(sb2.toString());
            MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
                    payTypeView);

            // Both dates default to today in yyyy-MM-dd, ten characters, so the substring calls
            // below take the whole string.
            Calendar calendarStart = Calendar.getInstance();
            calendarStart.setTime(new Date());
            autoBid.setStartDate(dateFormat.format(calendarStart.getTime()));
            autoBid.setEndDate(dateFormat.format(calendarStart.getTime()));

            if (!TextUtils.isEmpty(autoBid.getStartDate().trim())) {
                startDateView.setText("" + autoBid.getStartDate().substring(0, 10));
            }

            if (!TextUtils.isEmpty(autoBid.getEndDate().trim())) {
                endDateView.setText("" + autoBid.getEndDate().substring(0, 10));
            }
            autoBid.setStatus(0);
        }
    }

    @Override
    public void onOk() {
        // Chosen from the confirm dialog: "是" saves the rule as enabled (status 1).
        autoBid.setStatus(1);
        request.addOrUpdateAutoBid(134, "加载中",
                mode.equals("autobid_edit") ? 1 : 0, autoBid);
    }

    @Override
    protected void onRequestState(int requestype, int state) {
    }

    @Override
    protected void onResult(int requestType, int addition, ResultInfo result) {
        // On a successful save the activity closes with result 1806; other request types are
        // ignored.
        switch (requestType) {
            case 134:
                MessageUtils
                        .showSnackbar(mode.equals("autobid_edit") ? "修改成功"
                                : "添加成功");
                getActivity().setResult(1806);
                getActivity().finish();
                break;
        }
    }

    @Override
    protected void onError(int requestType, ResultErrorInfo result) {

    }

    @Override
    public void onCancel() {
        // "否" still saves the rule, but disabled (status 0); only the status differs from onOk.
        autoBid.setStatus(0);
        request.addOrUpdateAutoBid(134, "加载中",
                mode.equals("autobid_edit") ? 1 : 0, autoBid);
    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * 处理还款方式和标的类型选择页面返回的结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are told apart by result code, not request code, since both pickers start with
        // request code 0: 1807 carries "payment" and 1808 carries "project".
        switch (resultCode) {
            case 1807:
                autoBid.setRepaymentType(data.getStringExtra("payment"));
                MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
                        payTypeView);
                break;
            case 1808:
                autoBid.setProjectType(data.getStringExtra("project"));
                MyAutoBidList.showSecondaryProjectTypes(
                        autoBid.getProjectType(), projectTypeView);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvPayType:
                // The picker gets the current autoBid, so it can show the selection already made.
                startActivityForResult(new Intent(getActivity(),
                        MyAutoBidPaymentNewActivity.class).putExtra("autobid",
                        autoBid), 0);
                break;
            case R.id.tvProjectType:
                startActivityForResult(new Intent(getActivity(),
                        MyAutoBidProjectNewActivity.class).putExtra("autobid",
                        autoBid), 0);
                break;
            case R.id.llyNoLimitDate:
            case R.id.cb_no_limit_date:
                noLimitCheck.setChecked(true);
                hasLimitCheck.setChecked(false);
                datePickerLayout.setVisibility(View.GONE);
                break;
            case R.id.llyHasLimitDate:
            case R.id.cb_has_limit_date:
                noLimitCheck.setChecked(false);
                hasLimitCheck.setChecked(true);
                datePickerLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rlyDateStart:
                // The picker opens on the stored start date; if that date fails to parse, the
                // error is logged and no picker is shown.
                try {
                    // 构造日期选择器
                    new SlideDateTimePicker.Builder(getFragmentManager())
                            .setListener(startDateListener)
                            .setInitialDate(new Date()).setIs24HourTime(true)
                            .setInitialDate(dateFormat.parse(autoBid.getStartDate())).build()
                            .show();
                } catch (ParseException error) {
                    error.printStackTrace();
                }
                break;

            case R.id.rlyDateEnd:
                try {
                    // 构造日期选择器
                    new SlideDateTimePicker.Builder(getFragmentManager())
                            .setListener(endDateListener).setInitialDate(new Date())
                            .setIs24HourTime(true).setInitialDate(dateFormat.parse(autoBid.getEndDate())).build().show();
                } catch (ParseException error) {
                    error.printStackTrace();
                }
                break;
            case R.id.btnMyAutobidAdd:
                // Rate and both deadline fields must be non-empty; the reserved amount may be
                // empty.
                if (!TextUtils.isEmpty(rateStartInput.getText().toString().trim())
                        && !TextUtils.isEmpty(deadlineStartInput.getText().toString()
                        .trim())
                        && !TextUtils.isEmpty(deadlineEndInput.getText()
                        .toString().trim())) {
                    try {
                    // The text "不限" is read as 0, which the 5-50 rate rule then rejects;
                    // non-numeric text such as "5.5.5" is caught below.
                    double rateStart = Double.valueOf(TextUtils.isEmpty(rateStartInput
                            .getText().toString().trim())
                            || rateStartInput
                            .getText()
                            .toString()
                            .trim()
                            .equals("不限") ? "0"
                            : rateStartInput.getText().toString().trim());
                    double deadlineStart = Double.valueOf(TextUtils.isEmpty(deadlineStartInput.getText().toString().trim())
                            || deadlineStartInput.getText().toString().trim().equals("不限") ? "0" : deadlineStartInput.getText().toString().trim());
                    double deadlineEnd = Double.valueOf(TextUtils.isEmpty(deadlineEndInput.getText().toString().trim())
                            || deadlineEndInput.getText().toString().trim().equals("不限") ? "0" : deadlineEndInput.getText().toString().trim());
                    // Commas are removed before parsing and saving, e.g. "1,000,000" becomes
                    // "1000000"; an empty field becomes "0".
                    String leftAmountText = TextUtils.isEmpty(leftAmountView.getText()
                            .toString().trim()) ? "0" : leftAmountView.getText()
                            .toString().trim().replace(",", "");
                    double leftAmount = Double.valueOf(leftAmountText);
                    // 以月为单位时换算成天数，仅用于范围校验
                    double deadlineStartDays = deadlineStart;
                    if (startMonthBox.isChecked()) {
                        deadlineStartDays = deadlineStart * 30;
                    }
                    double deadlineEndDays = deadlineEnd;
                    if (endMonthBox.isChecked()) {
                        deadlineEndDays = deadlineEnd * 30;
                    }
                    // Checks run in order and stop at the first failure, e.g. a start of 2 months
                    // (60 days) with an end of 45 days fails only the start-after-end rule.
                    if (rateStart < 5 || rateStart > 50) {
                        MessageUtils.showSnackbar("最低利率范围5-50%");
                        return;
                    } else if (deadlineStartDays < 0 || deadlineStartDays > 1080) {
                        MessageUtils.showSnackbar("回购期限范围0-36个月");
                        return;
                    } else if (deadlineEndDays < 0 || deadlineEndDays > 1080) {
                        MessageUtils.showSnackbar("回购期限范围0-36个月");
                        return;
                    } else if (deadlineStartDays > deadlineEndDays) {
                        MessageUtils.showSnackbar("回购期限开始不能大于结束");
                        return;
                    } else if (leftAmount > 1000000000) {
                        MessageUtils.showSnackbar("预留金额最低为10亿");
                        return;
                    } else {
                        // Start and end rate are both set to the single minimum-rate input.
                        autoBid.setStartRate(rateStart);
                        autoBid.setEndRate(rateStart);
                        // The raw numbers are stored and truncated to int, e.g. 2.5 becomes 2,
                        // while the units go into the dead types (1 months, 2 days).
                        autoBid.setStartDeadLine((int) deadlineStart);
                        autoBid.setEndDeadLine((int) deadlineEnd);
                        autoBid.setStartDeadType(startMonthBox.isChecked() ? 1 : 2);
                        autoBid.setEndDeadType(endMonthBox.isChecked() ? 1 : 2);
                        // The pre-amount is fixed at "1000000" on every save, whatever the rule
                        // held before.
                        autoBid.setPreAmout("1000000");
                        autoBid.setReservedAmout(leftAmountText);
                        // Unlimited rules start today and store an empty end date, which is how
                        // the edit form later knows to show them as unlimited.
                        if (noLimitCheck.isChecked()) {
                            Calendar calendarStart = Calendar.getInstance();
                            autoBid.setStartDate(dateFormat.format(calendarStart.getTime()));
                            autoBid.setEndDate("");
                        } else {
                            // Parsing and formatting again normalises both dates to yyyy-MM-dd; on
                            // a parse failure the error is logged and the dates keep their
                            // previous values.
                            try {
                                autoBid.setStartDate(dateFormat.format(dateFormat.parse(autoBid.getStartDate())));
                                autoBid.setEndDate(dateFormat.format(dateFormat.parse(autoBid.getEndDate())));
                            } catch (ParseException error) {
                                error.printStackTrace();
                            }

                        }
                        // Already-enabled rules save straight away; others wait for the dialog,
                        // whose answer goes to onOk or onCancel.
                        if (autoBid.getStatus() == 1) {
                            request.addOrUpdateAutoBid(
                                    134, "加载中",
                                    mode.equals("autobid_edit") ? 1
                                            : 0, autoBid);
                        } else {
                            DialogUtil.showConfirmDialog(getActivity(), "",
                                    "保存成功，是否马上启用该自动投标方案？", "是", "否", this);
                        }
                    }
                    } catch (NumberFormatException e) {
                        // A parse failure in any of the four numbers shows this message and leaves
                        // autoBid unchanged.
                        MessageUtils.showSnackbar("最低利率、回购期限和预留金额格式不正确");
                    }
                } else {
                    MessageUtils.showSnackbar("最低利率和回购期限不能为空");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passed to the start and end date pickers opened in onClick.
     */
    private SlideDateTimeListener startDateListener = new OtherStartDateListener(this);
    private SlideDateTimeListener endDateListener = new OtherEndDateListener(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved values replace whatever the constructor set, using the same keys as
        // onSaveInstanceState.
        if (savedInstanceState != null) {
            mode = savedInstanceState.getString("where_from");
            autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_autobid_add_or_update, null);
        initViews(view, inflater);
        // The request object must exist before the user can submit or answer the dialog, all of
        // which call it.
        request = new AutoBidRequest(this, mainHandler);
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The AutoBid goes in as a Serializable together with the mode, so edits in progress
        // survive recreation.
        outState.putSerializable("autobid", autoBid);
        outState.putString("where_from", mode);
    }
}
