/*
 * Lets a user create a new automatic-bidding plan or edit or delete an existing one, all on one
 * screen. The "where_from" value chosen at launch picks the mode: edit mode loads an AutoBid from
 * the intent and fills the form, while add mode builds a new AutoBid with default values. Date
 * pickers and the payment-type and project-type screens write straight into that shared autoBid
 * field, and the form fields are only read and checked when the save button is pressed.
 * AutoBidRequest sends the save or delete request, and onResult closes the screen when the reply
 * comes back.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Every click on this screen goes to onClick below. The delete confirmation dialog reports back
 * through onOk and onCancel.
 */
public class MyAutoBidAddORUpdate extends BaseActivity implements View.OnClickListener, DialogUtil.ConfirmListener {
    /**
     * Single pattern used by the date pickers, by the add-mode default dates and by the date
     * cleanup before saving, so all three produce yyyy-MM-dd text.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * 标题栏右侧删除自动投标按钮
     */
    private Button deleteButton;
    /**
     * 添加或更新自动投标按钮
     */
    private Button addButton;
    /**
     * 区分编辑和增加操作
     */
    private String whereFrom;
    /**
     * 自动计划展示模型
     */
    AutoBid autoBid;
    /**
     * 开始日期
     */
    TextView startDateView;
    /**
     * 结束日期
     */
    TextView endDateView;
    /**
     * 自动投标请求
     */
    private AutoBidRequest presenter;
    /**
     * 详细信息展示
     */
    private TextView moreInfoView;
    /**
     * 年化利率边界展示
     */
    private TextView rateStartView, rateEndView;
    /**
     * 利率边界输入框
     */
    private EditText rateStartEdit, rateEndEdit;
    /**
     * 投资期限边界输入框
     */
    private EditText deadlineStartEdit, deadlineEndEdit;
    /**
     * 剩余可投输入框
     */
    private EditText preAmountEdit, leftAmountEdit;
    /**
     * 详细布局
     */
    private LinearLayout moreLayout, preAmountLayout;
    /**
     * 投标类型
     */
    private TextView paymentTypeView, projectTypeView;
    private ImageView preAmountArrow;

    /**
     * 初始化控件及点击监听
     */
    private void initViews() {
        // The base activity's title-bar right button is reused as the delete button. onCreate
        // later shows it in edit mode and hides it in add mode.
        deleteButton = getRightButton();
        deleteButton.setText("删除");
        deleteButton.setTextColor(getResources().getColor(R.color.red_light));
        deleteButton.setOnClickListener(this);
        addButton = (Button) findViewById(R.id.btnMyAutobidAdd);
        startDateView = (TextView) findViewById(R.id.tvDateStart);
        endDateView = (TextView) findViewById(R.id.tvDateEnd);
        paymentTypeView = (TextView) findViewById(R.id.tvPayType);
        projectTypeView = (TextView) findViewById(R.id.tvProjectType);
        moreInfoView = (TextView) findViewById(R.id.tvMoreInfo);

        moreLayout = (LinearLayout) findViewById(R.id.llyMyMore);

        rateStartView = (TextView) findViewById(R.id.tvRateStart);
        rateEndView = (TextView) findViewById(R.id.tvRateEnd);

        preAmountLayout = (LinearLayout) findViewById(R.id.llPreAmount);
        preAmountArrow = (ImageView) findViewById(R.id.ivTopOnllPreAmount);

        rateStartEdit = (EditText) findViewById(R.id.edtRateStart);
        rateEndEdit = (EditText) findViewById(R.id.edtRateEnd);
        deadlineStartEdit = (EditText) findViewById(R.id.edtDeadlineStart);
        deadlineEndEdit = (EditText) findViewById(R.id.edtDeadlineEnd);
        preAmountEdit = (EditText) findViewById(R.id.edtPreAmount);
        leftAmountEdit = (EditText) findViewById(R.id.edtLeftAmount);

        // Each of these views sends its click to this activity's onClick, which tells them apart
        // by view id.
        moreInfoView.setOnClickListener(this);
        paymentTypeView.setOnClickListener(this);
        projectTypeView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        startDateView.setOnClickListener(this);

    }

    @Override
    public void onOk() {
        // Runs only after the user confirms the delete dialog. Request code 132 is the one
        // onResult matches for a delete, and the id comes from the autoBid loaded in edit mode.
        presenter.deleteAutoBid(132, "加载中", autoBid.getId());
    }

    @Override
    public void onCancel() {

    }

    @Override
    protected void onRequestState(int requestCode, int state) {

    }

    @Override
    protected void onResult(int requestCode, int state, ResultInfo result) {
        // A null result does nothing, so the screen stays open. Non-null replies are sorted by the
        // request code passed to the presenter: 134 for save, 132 for delete.
        if (result != null) {
            switch (requestCode) {
                case 134:
                    MessageUtils.showSnackbar(whereFrom.equals("autobid_edit") ? "修改成功" : "添加成功");
                    // Save and delete both return result code 1806, so the calling screen gets the
                    // same code either way.
                    setResult(1806);
                    finish();
                    break;
                case 132:
                    setResult(1806);
                    finish();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected void onError(int requestCode, ResultErrorInfo erroInfo) {
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
    }

    @Override
    public void refreshData() {
        // Only records the class's simple name in pageName. No data is loaded here.
        pageName = getClass().getSimpleName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The payment and project screens are both started with request code 0, so the result code
        // is what tells their replies apart. 1807 carries a "payment" extra and 1808 carries a
        // "project" extra.
        if (resultCode == 1807) {
            autoBid.setRepaymentType(data.getStringExtra("payment"));
            // The label is redrawn from the value just stored in the model, so the text on screen
            // and the value that gets saved stay the same.
            MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
                    paymentTypeView);
        }
        if (resultCode == 1808) {
            autoBid.setProjectType(data.getStringExtra("project"));
            MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
                    projectTypeView);
        }
    }

    /**
     * The picker returns a full Date, but dateFormat keeps only the day part. The model then
     * stores exactly the text shown in the view.
     */
    private SlideDateTimeListener startDateListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            startDateView.setText(dateFormat.format(date));
            autoBid.setStartDate(startDateView.getText().toString().trim());
        }

        @Override
        public void onDateTimeCancel() {
            // Overriding onDateTimeCancel() is optional.
        }
    };

    /**
     * Same as the start-date listener, but it writes to endDateView and the end date.
     */
    private SlideDateTimeListener endDateListener = new SlideDateTimeListener() {

        @Override
        public void onDateTimeSet(Date date) {
            endDateView.setText(dateFormat.format(date));
            autoBid.setEndDate(endDateView.getText().toString().trim());
        }

        @Override
        public void onDateTimeCancel() {
            // Overriding onDateTimeCancel() is optional.
        }
    };

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // 删除自动投标设置
            case R.id.btnRight:
                // Passing this as the listener means a confirm reaches onOk, which sends the
                // delete request.
                DialogUtil.showConfirmDialog(this, "", "确认删除自动投标设置？", "确定",
                        "取消", this);
                break;
            case R.id.tvPayType:
                // The whole autoBid is passed as the "autobid" extra. The chosen value comes back
                // in onActivityResult and is told apart by its result code.
                Intent payIntent = new Intent(this, MyAutoBidPaymentActivity.class);
                payIntent.putExtra("autobid", autoBid);
                startActivityForResult(payIntent, 0);
                break;
            case R.id.tvProjectType:
                Intent projectIntent = new Intent(this,
                        MyAutoBidProjectActivity.class);
                projectIntent.putExtra("autobid", autoBid);
                startActivityForResult(projectIntent, 0);
                break;
            case R.id.tvDateStart:
                try {
                    // If the stored start date cannot be parsed, the exception is thrown before
                    // show(), and the catch opens the picker at today's date instead.
                    new SlideDateTimePicker.Builder(getSupportFragmentManager())
                            .setListener(startDateListener)
                            .setInitialDate(new Date())
                            .setIs24HourTime(true)
                            .setInitialDate(dateFormat.parse(autoBid.getStartDate()))
                            .build().show();
                } catch (ParseException e) {
                    e.printStackTrace();
                    // Fallback picker opened at today's date, with no stored date.
                    new SlideDateTimePicker.Builder(getSupportFragmentManager())
                            .setListener(startDateListener)
                            .setInitialDate(new Date())
                            .setIs24HourTime(true)
                            .build().show();
                }
                break;
            case R.id.tvDateEnd:
                try {
                    // Same flow as the start date: if the stored end date cannot be parsed, the
                    // catch opens the picker at today's date.
                    new SlideDateTimePicker.Builder(getSupportFragmentManager())
                            .setListener(endDateListener)
                            .setInitialDate(new Date())
                            .setIs24HourTime(true)
                            .setInitialDate(dateFormat.parse(autoBid.getEndDate()))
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
                // Rate and deadline bounds are required, but the reserved amount is optional.
                // Because blanks are rejected here, the empty-string branches of the parsing below
                // never fire.
                if (TextUtils.isEmpty(rateStartEdit.getText().toString().trim())
                        || TextUtils.isEmpty(rateEndEdit.getText().toString()
                        .trim())
                        || TextUtils.isEmpty(deadlineStartEdit.getText()
                        .toString().trim())
                        || TextUtils.isEmpty(deadlineEndEdit.getText()
                        .toString().trim())) {
                    MessageUtils.showSnackbar("年化利率和回购期限不能为空");
                } else {
                    try {
                    // Each bound maps "不限" to "0" and otherwise keeps the trimmed text. For
                    // example, "8.5" gives 8.5, and "不限" gives 0, which then fails the 5-99 rate
                    // check.
                    double startRate = Double.valueOf(TextUtils
                            .isEmpty(rateStartEdit.getText().toString().trim())
                            ? "0" : rateStartEdit.getText().toString().trim().equals("不限") ? "0" :
                            rateStartEdit.getText().toString().trim());
                    double endRate = Double.valueOf(TextUtils
                            .isEmpty(rateEndEdit.getText().toString().trim())
                            ? "0" : rateEndEdit.getText().toString().trim().equals("不限") ? "0" :
                            rateEndEdit.getText().toString().trim());
                    double startDeadlime = Double.valueOf(TextUtils
                            .isEmpty(deadlineStartEdit.getText().toString()
                                    .trim()) ? "0" : deadlineStartEdit.getText().toString().trim().equals("不限") ? "0" :
                            deadlineStartEdit.getText().toString().trim());
                    double endDeadlime = Double.valueOf(TextUtils
                            .isEmpty(deadlineEndEdit.getText().toString().trim())
                            ? "0" : deadlineEndEdit.getText().toString().trim().equals("不限") ? "0" :
                            deadlineEndEdit.getText().toString().trim());
                    // Kept as text and never parsed, so a non-numeric amount is not caught by the
                    // NumberFormatException handler. A blank field becomes "0".
                    String leftAmount = TextUtils.isEmpty(leftAmountEdit.getText()
                            .toString().trim()) ? "0" : leftAmountEdit.getText()
                            .toString().trim();
                    // Both rates must lie in 5-99 with start no greater than end. For example, 6
                    // and 12 pass, 4 and 12 fail on the lower limit, and 12 and 6 fail on order.
                    if ((startRate > endRate) || (startRate < 5)
                            || startRate > 99 || (endRate < 5) || endRate > 99 || startRate > endRate) {
                        MessageUtils.showSnackbar("年化利率范围5-99%,开始不能大于结束");
                    } else {
                        // Both deadlines must lie in 0-36 with start no greater than end. For
                        // example, 3 and 12 pass, 0 and 0 pass, and 0 and 40 fail.
                        if (startDeadlime > endDeadlime || startDeadlime < 0
                                || startDeadlime > 36 || endDeadlime < 0
                                || endDeadlime > 36) {
                            MessageUtils.showSnackbar("回购期限范围0-36个月,开始和结束都为0个月表示不限,开始不能大于结束");
                        } else {
                            // Rates keep their fractions, so 8.5 is stored as 8.5. The deadline
                            // casts drop fractions after validation ran on the unrounded value.
                            autoBid.setStartRate(startRate);
                            autoBid.setEndRate(endRate);
                            autoBid.setStartDeadLine((int) startDeadlime);
                            autoBid.setEndDeadLine((int) endDeadlime);
                            // The pre-amount is always overwritten with this fixed string on save,
                            // whatever the model held before.
                            autoBid.setPreAmout("100000000");
                            autoBid.setReservedAmout(leftAmount);
                            try {
                                // Parsing and then formatting again cuts a stored value down to
                                // its yyyy-MM-dd part, because parse reads the leading date and
                                // ignores trailing text such as a time. If the end date fails to
                                // parse, the start date is left as it is and the request still
                                // goes out.
                                autoBid.setEndDate(dateFormat.format(dateFormat.parse(autoBid.getEndDate())));
                                autoBid.setStartDate(dateFormat.format(dateFormat.parse(autoBid.getStartDate())));
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            Log.i("autobid", autoBid.getProjectType());
                            // 1 表示修改，0 表示添加
                            presenter.addOrUpdateAutoBid(
                                    134,
                                    "加载中",
                                    whereFrom.equals("autobid_edit") ? 1 : 0,
                                    autoBid);
                        }

                    }
                    } catch (NumberFormatException e) {
                        // Catches any non-numeric text in the four rate and deadline fields, such
                        // as "abc" or "8.5.1". Nothing is saved in that case.
                        MessageUtils.showSnackbar("年化利率和回购期限格式不正确");
                    }
                }
                break;
            case R.id.tvMoreInfo:
                // Each tap flips the detail section between visible and hidden and swaps the icon
                // on the toggle to match.
                if (moreLayout.getVisibility() == View.GONE) {
                    Drawable detailDrawable = getResources().getDrawable(
                            R.drawable.wealth_auto_detailed);
                    moreInfoView.setCompoundDrawablesWithIntrinsicBounds(
                            detailDrawable, null, null, null);
                    moreLayout.setVisibility(View.VISIBLE);
                } else {
                    Drawable detailDrawable = getResources().getDrawable(
                            R.drawable.wealth_auto_detailed_unfold);
                    moreInfoView.setCompoundDrawablesWithIntrinsicBounds(
                            detailDrawable, null, null, null);
                    moreLayout.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews looks up views. The mode setup below then writes
        // into those views.
        setContentView(R.layout.my_autobid_add_or_update);
        initViews();
        // The presenter is built with the base activity's mainHandler. Its replies come back to
        // onResult under the request code given in each call.
        presenter = new AutoBidRequest(this, mainHandler);
        // After the activity is recreated, the saved bundle takes priority over the launch intent.
        // Either way, where_from must be present, because equals is then called on it.
        if (savedInstanceState != null) {
            whereFrom = savedInstanceState.getString("where_from");
        } else {
            whereFrom = getIntent().getStringExtra("where_from");
        }
        if (whereFrom.equals("autobid_edit")) {
            setTitleText("修改自动投标设置");
            deleteButton.setVisibility(View.VISIBLE);
            if (savedInstanceState != null) {
                autoBid = (AutoBid) savedInstanceState.getSerializable("autobid");
            } else {
                autoBid = (AutoBid) getIntent().getSerializableExtra("autobid");
            }
            // Values of zero show as a plain "0". Any other value goes through
            // MoneyFormatter.formatNumber.
            if (autoBid.getStartRate() == 0 && autoBid.getEndRate() == 0) {// 年化利率回显
                rateStartEdit.setText("0");
                rateEndEdit.setText("0");
            } else {
                rateStartEdit.setText(MoneyFormatter.formatNumber(autoBid.getStartRate()) + "");
                rateEndEdit.setText(MoneyFormatter.formatNumber(autoBid.getEndRate()) + "");
            }
            if (autoBid.getStartDeadLine() == 0 && autoBid.getEndDeadLine() == 0) {// 投资期限回显
                deadlineStartEdit.setText("0");
                deadlineEndEdit.setText("0");
            } else {
                deadlineStartEdit.setText(MoneyFormatter.formatNumber(autoBid.getStartDeadLine()) + "");
                deadlineEndEdit.setText(MoneyFormatter.formatNumber(autoBid.getEndDeadLine()) + "");
            }
            // The reserved amount is shown through MoneyFormatter.formatAmount. The pre-amount
            // field is not filled here.
            leftAmountEdit.setText(MoneyFormatter.formatAmount(autoBid.getReservedAmout()) + "");// 剩余可投回显
            // substring(0, 10) keeps the yyyy-MM-dd prefix. Any date that is not blank must
            // therefore have at least ten characters.
            if (!TextUtils.isEmpty(autoBid.getStartDate().trim())) {
                startDateView.setText(autoBid.getStartDate().substring(0, 10)
                        + "");
            }
            if (!TextUtils.isEmpty(autoBid.getEndDate().trim())) {
                endDateView.setText(autoBid.getEndDate().substring(0, 10) + "");
            }
            MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
                    paymentTypeView);// 还款方式回显
            MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
                    projectTypeView);// 投资项目回显
        } else {
            setTitleText("添加自动投标设置");
            // Add mode hides the pre-amount row and the delete button, because there is nothing to
            // delete yet.
            preAmountLayout.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
            autoBid = new AutoBid();
            // Defaults select a fixed set of project types and repayment types. The labels are
            // then drawn from them the same way as in edit mode.
            autoBid.setProjectType("1,6,9,18,15,20");// 投资项目默认值
            MyAutoBidList.showSecondaryProjectTypes(autoBid.getProjectType(),
                    projectTypeView);
            autoBid.setRepaymentType("1,2,3,4,5,6");// 还款方式默认值
            MyAutoBidList.showRepaymentTypes(autoBid.getRepaymentType(),
                    paymentTypeView);
            // The default validity runs from today to the same day one calendar year later, both
            // formatted with dateFormat.
            Calendar calendar = Calendar.getInstance();// 默认有效期时间
            calendar.setTime(new Date());
            calendar.add(Calendar.YEAR, 1);
            autoBid.setEndDate(dateFormat.format(calendar.getTime()));
            autoBid.setStartDate(dateFormat.format(new Date()));
            if (!TextUtils.isEmpty(autoBid.getStartDate().trim())) {
                startDateView.setText(autoBid.getStartDate().substring(0, 10)
                        + "");
            }
            if (!TextUtils.isEmpty(autoBid.getEndDate().trim())) {
                endDateView.setText(autoBid.getEndDate().substring(0, 10) + "");
            }
            // A new plan starts with status 1.
            autoBid.setStatus(1);// 默认开启
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle outState) {
        super.onRestoreInstanceState(outState);
        // Runs after onCreate and replaces any default model built there with the saved copy, so
        // picker and type choices survive recreation.
        autoBid = (AutoBid) outState.getSerializable("autobid");
        whereFrom = outState.getString("where_from");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both values are saved, so a recreated screen comes back in the same mode with the model
        // as the user last left it.
        outState.putSerializable("autobid", autoBid);
        outState.putString("where_from", whereFrom);
    }
}
