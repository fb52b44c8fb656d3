/*
 * Runs the second step of an asset-loan application form, collecting amount, minimum unit, term,
 * annual rate and repayment type, then passing them to the next activity. On each resume with a
 * signed-in user it sends request 152 (credit info) and request 153 (credit parameters), but only
 * while the matching field is still null. onResult sends each reply to a handler that stores the
 * parsed object and fills the screen. Term options come from the server's day list followed by its
 * month list. The seek bar, the plus and minus buttons and showDeadlineAt share selectedIndex and
 * keep the term text, unit text and repayment tabs in step. submitBorrowRequest checks every field
 * against both stored replies before it builds an ApplyNetSharesWorth.
 */
package com.raldefen.ui2;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ApplyNetSharesWorth;
import com.raldefen.bean.Day;
import com.raldefen.bean.Month;
import com.raldefen.bean.NetSharesWorthParameters;
import com.raldefen.bean.ProjectsCreditParam;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.UiUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 我要借款-申请资产借款
 * <br>ui_introduce: index_i_want_borrow_add_net_shares_and_wort_two.xml
 */

public class IndexIWantBorrowAddNetSharesAndWortTwoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to this activity in onCreate and cleared again in onDestroy.
     */
    private IndexIWantBorrowAddNetSharesAndWortTwoActivity thisActivity;
    /**
     * Built in initViews over the layRMain root, and used to look up views and to set text and
     * visibility by id.
     */
    private ViewHolder viewFinder;
    /**
     * Created in onCreate after initViews, with the base class's mainHandler; its replies come
     * back through onResult, keyed by the ids 152 and 153.
     */
    private HomeRequests requestHelper;

    /**
     * Created lazily by checkLoginState the first time no user id is found, and added to layBtn;
     * after that it is only shown or hidden.
     */
    private LoginRegisterView loginTipView;
    private SeekBar deadlineSeekBar;
    private TextView deadlineText;
    private TextView deadlineUnitText;
    private TextView manageCostHintText;
    private EditText amountEdit;
    private EditText smallestUnitEdit;
    EditText interestRateEdit;

    ImageButton reduceButton;
    ImageButton addButton;
    /**
     * Index into deadlineOptions that is on screen. It is written by the seek bar listener and by
     * the plus and minus buttons, and stays 0 until options arrive.
     */
    int selectedIndex = 0;
    /**
     * Entries look like "15天" or "3个月". The number and the unit are later split back out by
     * substring at "天" or "个".
     */
    List<String> deadlineOptions = new ArrayList<String>();

    private TextView expireInterestText;
    private TextView monthlyInterestText;
    /**
     * Stays null until request 153 succeeds. A non-null value both stops further requests and lets
     * submitBorrowRequest continue.
     */
    private ProjectsCreditParam projectsCreditParam;
    /**
     * Stays null until request 152 succeeds. It is stored even when the user lacks permission, so
     * that case is not requested again.
     */
    private NetSharesWorthParameters netSharesWorthParams;
    /**
     * 1 means the expire-interest tab is selected, 2 means the monthly tab, and 0 means neither.
     * It is only set by the three tab methods and is sent as a string.
     */
    private int repaymentType;
    /**
     * Overwritten by the server value in handleProjectInfo. The watcher keeps two decimals when
     * this is 2 and one decimal for any other value.
     */
    private int decimalDigits = 2;//利率保留的小数位数
    /**
     * Only the value 6 turns on the 1000 minimum and the usable-credit ceiling in
     * submitBorrowRequest.
     */
    private int projectType;


    /**
     * Sets up views and the request helper but sends no data request. Loading starts from onResume
     * through checkLoginState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_i_want_borrow_add_net_shares_and_wort_two);
        thisActivity = this;

        // A missing "type" extra falls back to 6, which enables the credit-limit checks.
        projectType = getIntent().getIntExtra("type", 6);

        setTitleText("申请资产借款");

        ActivityStack.addActivity(this);
        initViews();
        requestHelper = new HomeRequests(this, mainHandler);
        setRequestId(107);
    }

    @Override
    protected void onRequestState(int requestId, int state) {

    }

    /**
     * Both request ids need a non-null result with return code 1. On failure the stored field
     * stays null, so a later resume or reload asks again.
     */
    @Override
    protected void onResult(int requestId, int state, ResultInfo resultInfo) {
        switch (requestId) {
            case 152:
                if (null == resultInfo || resultInfo.getReturnCode() != 1) {
                    MessageUtils.showSnackbar("系统异常");
                    return;
                }
                handleNetSharesInfo(resultInfo);
                break;
            case 153:
                if (null == resultInfo || resultInfo.getReturnCode() != 1) {
                    MessageUtils.showSnackbar("系统异常");
                    return;
                }
                handleProjectInfo(resultInfo);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the credit info. If sending is not permitted it shows the permission dialog;
     * otherwise it shows total and usable credit and records the personal-info flags.
     */
    private void handleNetSharesInfo(ResultInfo resultInfo) {
        if (null == resultInfo.getResultObj()) {
            MessageUtils.showSnackbar("数据异常");
            return;
        } else {
            netSharesWorthParams = (NetSharesWorthParameters) resultInfo.getResultObj();
            if (!netSharesWorthParams.isSendjzgqProject()) {
                showPermissionDialog(R.layout.dialog_no_send_zcb_permission);
            } else {
                viewFinder.setText(R.id.txtCredit,
                        "* 您的总授信为￥" + MoneyFormatter.format(netSharesWorthParams.getUserCreditAmount()) +
                                "，可用授信为：￥" + MoneyFormatter.format(netSharesWorthParams.getUserCreditUsableAmount()));
                //校验个人信息
                boolean isCompletePersonalInfo = TextUtils.isEmpty(netSharesWorthParams.getIsCompletePersonalInfo()) ? false : netSharesWorthParams.getIsCompletePersonalInfo().equals("true") ? true : false;
                // The stored flag is true only when the server string is exactly "true"; null,
                // empty or any other text stores false. Both flags are written before
                // UiUtil.validateUserInfo runs.
                PreferenceHelper.getInstance().putBoolean("isCompletePersonalInfo", isCompletePersonalInfo);
                PreferenceHelper.getInstance().putBoolean("IsExistEmergencyContact", netSharesWorthParams.isExistEmergencyContact());
                UiUtil.validateUserInfo(this);
            }
        }
    }

    /**
     * Copies the decimal digits, sets the rate hint only when both bounds are non-empty, rebuilds
     * the term options and shows or hides the management-cost hint.
     */
    private void handleProjectInfo(ResultInfo resultInfo) {
        if (null != resultInfo.getResultObj()) {
            projectsCreditParam = (ProjectsCreditParam) resultInfo.getResultObj();
            decimalDigits = projectsCreditParam.getDecimalDigits();

            if (!TextUtils.isEmpty(projectsCreditParam.getMinRate()) && !TextUtils.isEmpty(projectsCreditParam.getMaxRate())) {
                interestRateEdit.setHint(projectsCreditParam.getMinRate() + " ~ " + projectsCreditParam.getMaxRate());
            }

            List<Month> monthList = projectsCreditParam.getMonthList();
            List<Day> dayList = projectsCreditParam.getDayList();

            // If either list is null the old options stay and the term views are left alone. Both
            // lists must be non-null, though either may be empty.
            if (monthList == null || dayList == null) {

            } else {
                // Clearing first keeps a repeated reply from appending duplicate terms.
                deadlineOptions.clear();

                // Day entries go in before month entries. For example, days [7, 15] and months [1,
                // 3] give ["7天", "15天", "1个月", "3个月"].
                for (int i = 0; i < projectsCreditParam.getDayList().size(); i++) {
                    deadlineOptions.add(projectsCreditParam.getDayList().get(i).getDay() + "天");
                }
                for (int i = 0; i < projectsCreditParam.getMonthList().size(); i++) {
                    deadlineOptions.add(projectsCreditParam.getMonthList().get(i).getMonth() + "个月");
                }

                if (deadlineOptions.size() > 0) {
                    // With max set to size minus one, each progress step maps to one index; four
                    // options give a max of 3.
                    deadlineSeekBar.setMax(deadlineOptions.size() - 1);
                    // setProgress does not notify the listener when progress is already 0, so the
                    // first option is drawn explicitly below.
                    deadlineSeekBar.setProgress(0);

                    // Splits the first option at its unit; "3个月" becomes "3" and "个月". A day term
                    // always selects expire interest.
                    if (deadlineOptions.get(0).contains("天")) {
                        selectExpireInterest();
                        deadlineText.setText(deadlineOptions.get(0).substring(0, deadlineOptions.get(0).indexOf("天")));
                        deadlineUnitText.setText(deadlineOptions.get(0).substring(deadlineOptions.get(0).indexOf("天"), deadlineOptions.get(0).length()));
                    } else if (deadlineOptions.get(0).contains("月")) {
                        deadlineText.setText(deadlineOptions.get(0).substring(0, deadlineOptions.get(0).indexOf("个")));
                        deadlineUnitText.setText(deadlineOptions.get(0).substring(deadlineOptions.get(0).indexOf("个"), deadlineOptions.get(0).length()));
                        // Month rule: 6 or more months forces monthly, exactly 1 forces expire,
                        // and 2 to 5 clears both tabs so the user must choose.
                        int deadlineTextInt = Integer.parseInt(deadlineText.getText().toString());
                        if (deadlineTextInt >= 6) {
                            selectMonthlyInterest();
                        } else if (deadlineTextInt == 1) {
                            selectExpireInterest();
                        } else {
                            resetTabs();
                        }
                    }
                    // The end labels show the first and last option strings unchanged.
                    viewFinder.setText(R.id.tvMinDeadLine, deadlineOptions.get(0));
                    viewFinder.setText(R.id.tvMaxDeadLine, deadlineOptions.get(deadlineOptions.size() - 1));
                }
            }

            // With no discount tips, both the hint and its divider line are hidden; otherwise the
            // tips appear prefixed with "*".
            if (TextUtils.isEmpty(projectsCreditParam.getDiscountTips())) {
                viewFinder.setVisibility(R.id.viewManageCostHintLine, View.GONE);
                manageCostHintText.setVisibility(View.GONE);
            } else {
                viewFinder.setVisibility(R.id.viewManageCostHintLine, View.VISIBLE);
                manageCostHintText.setVisibility(View.VISIBLE);
                manageCostHintText.setText("*" + projectsCreditParam.getDiscountTips());
            }
        } else {
            MessageUtils.showSnackbar("数据异常");
            return;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo resultErrorInfo) {

    }

    @Override
    protected void onLeftClick() {

    }

    /**
     * Re-sends only whichever of the two requests still has no stored data.
     */
    @Override
    protected void onReloadData() {
        requestNetSharesInfoIfNeeded();
        requestProjectInfoIfNeeded();
    }

    /**
     * Only sets the base-class pageName and requestKey fields; no request is sent here.
     */
    @Override
    public void refreshData() {
        pageName = getClass().getSimpleName();
        requestKey = "ToAppApplyForAssets";
    }

    private void initViews() {
        viewFinder = new ViewHolder(findViewById(R.id.layRMain), this);
        deadlineSeekBar = (SeekBar) viewFinder.findView(R.id.sbDeadLine);
        deadlineText = (TextView) viewFinder.findView(R.id.tvlDeadline);
        deadlineUnitText = (TextView) viewFinder.findView(R.id.tvDeadlineUnit);
        manageCostHintText = (TextView) viewFinder.findView(R.id.txManageCostHint);

        reduceButton = (ImageButton) viewFinder.findView(R.id.btnMoneyReduce);
        addButton = (ImageButton) viewFinder.findView(R.id.btnMoneyAdd);
        amountEdit = (EditText) viewFinder.findView(R.id.edtAmount);
        smallestUnitEdit = (EditText) viewFinder.findView(R.id.edtSmallest);
        interestRateEdit = (EditText) viewFinder.findView(R.id.edtInterestRate);
        // Trims extra fraction digits from the rate while the user types.
        interestRateEdit.addTextChangedListener(new InterestRateWatcher(R.id.edtInterestRate));
        interestRateEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The IME "next" action on the rate field submits the form directly. Returning
                // false lets default handling still run.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitBorrowRequest();
                }
                return false;
            }
        });

        expireInterestText = (TextView) viewFinder.findClickable(R.id.tv_expire_interest);
        monthlyInterestText = (TextView) viewFinder.findClickable(R.id.tv_monthly_interest);
        expireInterestText.setOnClickListener(this);
        monthlyInterestText.setOnClickListener(this);

        viewFinder.findClickable(R.id.btnBorrowingNext);
        viewFinder.findClickable(R.id.btnMoneyAdd);
        viewFinder.findClickable(R.id.btnMoneyReduce);
        deadlineSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            /**
             * SeekBar进度改变监听事件
             */
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for user drags and for programmatic setProgress calls alike, so
                // selectedIndex always follows the bar.
                selectedIndex = progress;

                // Before options load the list is empty and get would throw, so drawing is
                // skipped.
                if (deadlineOptions.size() > 0) {
                    showDeadlineAt(progress);
                }

            }

            /**
             * SeekBar开始拖动事件
             */
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            /**
             * SeekBar拖动结束事件
             */
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // btn_back and btn_see_my_loan are the permission dialog's buttons. Back closes the
            // dialog and the activity only while a dialog exists.
            case R.id.btn_back:
                if (null != dialog) {
                    dialog.dismiss();
                    dialog = null;
                    finish();
                }
                break;
            case R.id.btn_see_my_loan://查看我的借款
                if (null != dialog) {
                    dialog.dismiss();
                    dialog = null;
                    finish();
                }
                // Opens the loan list whether or not a dialog was showing.
                startActivity(new Intent(getApplication(), MyLoanListActivity.class));
                break;
            case R.id.btnMoneyAdd:
                // Steps forward only below the last index; with 4 options, index 3 stays put. The
                // minus case mirrors this at index 0.
                if (selectedIndex < deadlineOptions.size() - 1 && selectedIndex >= 0) {
                    selectedIndex++;
                    showDeadlineAt(selectedIndex);
                }
                break;
            case R.id.btnMoneyReduce:
                if (selectedIndex <= deadlineOptions.size() - 1 && selectedIndex > 0) {
                    selectedIndex--;
                    showDeadlineAt(selectedIndex);
                }
                break;
            case R.id.btnBorrowingNext://我要借款--下一步
                // When credit info has not arrived, submitBorrowRequest runs and reports the
                // failure itself. Only an explicit refusal shows the dialog.
                if (netSharesWorthParams != null) {
                    if (netSharesWorthParams.isSendjzgqProject()) {
                        submitBorrowRequest();
                    } else {
                        showPermissionDialog(R.layout.dialog_no_send_zcb_permission);
                    }
                } else {
                    submitBorrowRequest();
                }
                break;
            case R.id.tv_expire_interest:
                // The number and unit texts are joined, so the result is empty only when both are
                // empty. The expire tab is refused for month terms of 6 or more.
                String deadline = deadlineText.getText().toString() + deadlineUnitText.getText().toString();
                if (TextUtils.isEmpty(deadline)) {
                    MessageUtils.showSnackbar("还款期限获取失败");
                    return;
                } else if (deadline.contains("月") && Integer.parseInt(deadlineText.getText().toString()) >= 6) {
                    MessageUtils.showToastRes(R.string.index_i_want_borrow_monthly_rate);
                    return;
                }
                selectExpireInterest();
                break;
            case R.id.tv_monthly_interest:
                deadline = deadlineText.getText().toString() + deadlineUnitText.getText().toString();
                if (TextUtils.isEmpty(deadline)) {
                    MessageUtils.showSnackbar("还款期限获取失败");
                    return;
                } else if (deadline.contains("月")) {
                    if (Integer.parseInt(deadlineText.getText().toString()) == 1) {
                        MessageUtils.showToastRes(R.string.index_i_want_borrow_principal_interest);
                        return;
                    }
                } else if (deadline.contains("天")) {
                    MessageUtils.showToastRes(R.string.index_i_want_borrow_principal_interest);
                    return;
                }
                selectMonthlyInterest();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        thisActivity = null;
        // Requests garbage collection after the reference is dropped.
        System.gc();
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so a user who signs in elsewhere gets data requested when
        // returning here.
        super.onResume();
        checkLoginState();

    }

    /**
     * Sets progress from selectedIndex rather than index. A button press therefore fires the
     * listener, which draws the same index once more; the repeat call sets an unchanged progress
     * and stops there.
     */
    final void showDeadlineAt(int index) {
        deadlineSeekBar.setProgress(selectedIndex);
        String deadline = deadlineOptions.get(index);
        if (deadline.contains("天")) {
            deadlineText.setText(deadline.substring(0, deadline.indexOf("天")));
            deadlineUnitText.setText(deadline.substring(deadline.indexOf("天"), deadline.length()));
        } else if (deadline.contains("月")) {
            deadlineText.setText(deadline.substring(0, deadline.indexOf("个")));
            deadlineUnitText.setText(deadline.substring(deadline.indexOf("个"), deadline.length()));
        }
        // For example, "3个月" parses to 3, which calls resetTabs and leaves repaymentType at 0
        // until a tab is tapped.
        int deadlineTextInt = Integer.parseInt(deadlineText.getText().toString());
        if (deadlineUnitText.getText().toString().contains("天")) {
            selectExpireInterest();
        } else if (deadlineUnitText.getText().toString().contains("月")) {
            if (deadlineTextInt >= 6) {
                selectMonthlyInterest();
            } else if (deadlineTextInt == 1) {
                selectExpireInterest();
            } else {
                resetTabs();
            }
        }
    }

    /**
     * Shared by showPermissionDialog and onClick; a non-null value means a dialog was created and
     * not yet dismissed.
     */
    AlertDialog dialog;

    /**
     * 显示给定布局的对话框，其中包含查看我的借款和返回按钮
     */
    private void showPermissionDialog(int resId) {
        // Dismisses any earlier dialog so that only one is open at a time.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        try {
            dialog = new AlertDialog.Builder(this).create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
            View inflate = LayoutInflater.from(this).inflate(resId, null);
            Button btn_ok = (Button) inflate.findViewById(R.id.btn_see_my_loan);
            Button btn_quit = (Button) inflate.findViewById(R.id.btn_back);
            // Both dialog buttons go to this activity's onClick.
            btn_ok.setOnClickListener(this);
            btn_quit.setOnClickListener(this);
            dialog.setContentView(inflate);
        } catch (Exception e) {
        }
    }

    /**
     * Trims the rate to decimalDigits fraction digits on each change. watchedViewId picks the
     * field, and only edtInterestRate is handled.
     */
    private class InterestRateWatcher implements TextWatcher {

        private int watchedViewId;

        public InterestRateWatcher(int viewId) {
            this.watchedViewId = viewId;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            try {
                int ePosition = -1;
                switch (watchedViewId) {
                    case R.id.edtInterestRate:
                        ePosition = s.toString().indexOf(".");
                        //注：s.length() - ePosition -1指小数点后的位数
                        if (ePosition > 0) {
                            if (decimalDigits == 2) {
                                if (s.toString().substring(ePosition, s.toString().length()).length() > 3) {
                                    // setText runs this watcher again on the new text and resets
                                    // the cursor, which is why the cursor is moved back to the
                                    // end.
                                    interestRateEdit.setText(MoneyFormatter.keepTwoDecimals(s.toString()));
                                    interestRateEdit.setSelection(interestRateEdit.getText().length());
                                }
                            } else {
                                // In one-decimal mode, "5.12" gives ".12", length 3 > 2, so it is
                                // cut.
                                if (s.toString().substring(ePosition, s.toString().length()).length() > 2) {
                                    interestRateEdit.setText(MoneyFormatter.keepOneDecimal(s.toString()));
                                    interestRateEdit.setSelection(interestRateEdit.getText().length());
                                }
                            }
                        }

                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

    }

    /**
     * repaymentType 1: highlights the left tab and dims the right one.
     */
    private void selectExpireInterest() {
        repaymentType = 1;
        expireInterestText.setTextColor(getResources().getColor(R.color.white));
        expireInterestText.setBackgroundResource(R.drawable.ic_btn_yellow_left_press);
        monthlyInterestText.setTextColor(getResources().getColor(R.color.text_hint));
        monthlyInterestText.setBackgroundResource(R.drawable.ic_btn_yellow_right_nor);
    }

    /**
     * repaymentType 2: highlights the right tab and dims the left one.
     */
    private void selectMonthlyInterest() {
        repaymentType = 2;
        expireInterestText.setTextColor(getResources().getColor(R.color.text_hint));
        expireInterestText.setBackgroundResource(R.drawable.ic_btn_yellow_left_nor);
        monthlyInterestText.setTextColor(getResources().getColor(R.color.white));
        monthlyInterestText.setBackgroundResource(R.drawable.ic_btn_yellow_right_press);
    }

    /**
     * repaymentType 0: dims both tabs, and submission is blocked until one is picked.
     */
    private void resetTabs() {
        repaymentType = 0;
        expireInterestText.setTextColor(getResources().getColor(R.color.text_hint));
        expireInterestText.setBackgroundResource(R.drawable.ic_btn_yellow_left_nor);
        monthlyInterestText.setTextColor(getResources().getColor(R.color.text_hint));
        monthlyInterestText.setBackgroundResource(R.drawable.ic_btn_yellow_right_nor);
    }

    private void requestProjectInfoIfNeeded() {
        if (null == projectsCreditParam) {
            // Request 153 shows a loading text while it runs.
            requestHelper.getCreditParam(153, getString(R.string.tips_load_data));
        }
    }

    private void requestNetSharesInfoIfNeeded() {
        if (null == netSharesWorthParams) {
            // Request 152 passes an empty string where request 153 passes its loading text.
            requestHelper.getFundInfo(152, "");
        }
    }

    private void checkLoginState() {
        // With no user id, the first call builds the login view and later calls only show it. With
        // a user id, the view is hidden and any missing data is requested.
        if (TextUtils.isEmpty(MyApplication.getCurrentUserId()) && loginTipView == null) {
            loginTipView = new LoginRegisterView(this);
            ((RelativeLayout) findViewById(R.id.layBtn)).addView(loginTipView);
        } else if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
            loginTipView.setVisibility(View.VISIBLE);
        } else {
            if (null != loginTipView) {
                loginTipView.setVisibility(View.GONE);
            }
            requestNetSharesInfoIfNeeded();
            requestProjectInfoIfNeeded();
        }
    }

    /**
     * Checks run in order and stop at the first failure with a snackbar: stored replies, amount,
     * credit limits, minimum unit, divisibility, term, rate, then repayment type.
     */
    final void submitBorrowRequest() {
        if (netSharesWorthParams == null) {
            MessageUtils.showSnackbar("请求失败");
            return;
        }

        if (projectsCreditParam == null) {
            MessageUtils.showSnackbar("最大期限和利率获取失败");
            return;
        }

        String amount = amountEdit.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            MessageUtils.showSnackbar("请输入借款金额");
            return;
        }

        double theAmount;
        try {
            theAmount = Double.valueOf(amount);
        } catch (NumberFormatException e) {
            MessageUtils.showSnackbar("请输入合法的借款金额");
            return;
        }

        // With 5000 usable credit, 800 and 6000 are rejected and 3000 passes. Other project types
        // skip both checks.
        if (projectType == 6) {
            if (netSharesWorthParams.getUserCreditUsableAmount() < 1000) {
                MessageUtils.showSnackbar("您的授信额度不足，无法借款");
                return;
            }

            if (theAmount < 1000 || theAmount > netSharesWorthParams.getUserCreditUsableAmount()) {
                MessageUtils.showSnackbar("借款金额额度为:1000 - " + MoneyFormatter.format(netSharesWorthParams.getUserCreditUsableAmount()));
                return;
            }
        }
        String smallestUnit = smallestUnitEdit.getText().toString().trim();
        if (TextUtils.isEmpty(smallestUnit)) {
            MessageUtils.showSnackbar("请输入最小单位");
            return;
        }

        int minUnit;
        try {
            // Parsed as an integer, so a unit such as "100.5" is rejected even though it would
            // parse as a double.
            minUnit = Integer.parseInt(smallestUnit);
        } catch (NumberFormatException e) {
            MessageUtils.showSnackbar("最小单位必须为整数");
            return;
        }
        // Any text whose value is zero is caught here.
        if (minUnit == 0) {
            MessageUtils.showSnackbar("最小单位必须为0元以上");
            return;
        }

        // The unit is compared as a double against both the server maximum and the amount.
        if ((Double.valueOf(smallestUnit) > projectsCreditParam.getMaxLowerUnit())) {
            MessageUtils.showSnackbar("最小单位不能大于" + MoneyFormatter.format(projectsCreditParam.getMaxLowerUnit()) + "元");
            return;
        } else if (Double.valueOf(smallestUnit) > theAmount) {
            MessageUtils.showSnackbar("最小单位不能大于借款金额");
            return;
        }

        // Any fraction in the amount is dropped before the modulo. An amount of 1050 with unit 100
        // leaves 50, and the message reports 10.5.
        int theAmountInt = (int) theAmount;
        if (theAmountInt % minUnit != 0) {
            MessageUtils.showSnackbar("借款金额/最小单位=" + MoneyFormatter.format(theAmount / Double.valueOf(smallestUnit)) + ",结果不为整数，请更换最小单位");
            return;
        }

        // Only the number is sent as the deadline; its unit travels separately as the deadline
        // type.
        String deadline = deadlineText.getText().toString();
        if (TextUtils.isEmpty(deadline)) {
            MessageUtils.showSnackbar("还款期限获取失败");
            return;
        }

        String interestRate = interestRateEdit.getText().toString().trim();
        if (TextUtils.isEmpty(interestRate)) {
            MessageUtils.showSnackbar("请输入年化利率");
            return;
        }

        if (!PhoneValidator.isValidDecimal(interestRate)) {
            MessageUtils.showSnackbar("请输入合法的年化利率");
            return;
        }

        // Parsed only after the format check. With bounds "8" and "15", 7.5 and 16 are rejected
        // while 8 and 15 pass.
        double theInterestRate = Double.valueOf(interestRate);
        // The bounds are the server strings that also fill the input hint; as for the hint, empty
        // bounds are not checked.
        if (!TextUtils.isEmpty(projectsCreditParam.getMinRate()) && !TextUtils.isEmpty(projectsCreditParam.getMaxRate())
                && (theInterestRate < Double.parseDouble(projectsCreditParam.getMinRate()) || theInterestRate > Double.parseDouble(projectsCreditParam.getMaxRate()))) {
            MessageUtils.showSnackbar("年化利率范围为" + projectsCreditParam.getMinRate() + "~" + projectsCreditParam.getMaxRate() + "%");
            return;
        }

        // Still 0 when the term is 2 to 5 months and no tab was tapped.
        if (repaymentType <= 0) {
            MessageUtils.showSnackbar("请选择还款方式");
            return;
        }

        // Amount, unit and rate are sent as the trimmed strings the user typed, not as parsed
        // numbers.
        ApplyNetSharesWorth worth = new ApplyNetSharesWorth();
        worth.setProjectType(projectType);
        worth.setAmount(amount);
        worth.setLowerUnit(smallestUnit);
        worth.setDeadline(deadline);
        worth.setInterestRate(interestRate);
        worth.setRepaymentType(String.valueOf(repaymentType));
        // Day terms send 2 and month terms send 1. If the unit text holds neither, the type is
        // left unset.
        if (deadlineUnitText.getText().toString().contains("天")) {
            worth.setDeadlineType(2);
        } else if (deadlineUnitText.getText().toString().contains("月")) {
            worth.setDeadlineType(1);
        }

        Intent intent = new Intent(getApplication(), IndexIWantBorrowAddNetSharesAndWorthOneActivity.class);
        // putExtra accepts an object only as Serializable or Parcelable, so ApplyNetSharesWorth
        // must be one of these.
        intent.putExtra("arg1", worth);
        startActivity(intent);
        ActivityStack.addActivity(this);
    }
}
