/*
 * Shows a borrowing application received through the intent, collects a title and description,
 * fetches a management cost and then asks for a trade password before the borrow step. onCreate
 * reads the application, initViews copies amount, rate and deadline out of it, and request 167
 * loads the sensitive-word list. The confirm button runs requestManagerCost, which validates the
 * text, writes it into applyInfo and sends request 107; a successful 107 result opens the cost
 * popup. The borrow button checks the password and starts an animation whose listener carries it
 * on. Results for index 154 drive borrowButton and the loadingView2 listeners.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.ApplyNetSharesWorth;
import com.raldefen.bean.ManagerCost;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.request.HomeRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.PhoneValidator;
import com.raldefen.util.UiUtil;
import com.raldefen.view.InputPopupWindow;
import com.raldefen.view.LoadingImgTuandai;

import java.util.List;

/**
 * 申请资产借款
 */

public class IndexIWantBorrowAddNetSharesAndWorthOneActivity extends
        BaseActivity implements View.OnClickListener {
    /**
     * 借款标题
     */
    private EditText titleInput;
    /**
     * 借款描述
     */
    EditText descInput;
    /**
     * 借款总额度
     */
    private double borrowAmount;
    /**
     * 年化利率
     */
    private double interestRate;
    /**
     * 借款期限
     */
    private double deadline;
    /**
     * Login/register prompt, created lazily by checkLoginState inside layBtn and afterwards only
     * shown or hidden.
     */
    private LoginRegisterView loginPromptView;
    HomeRequests netSharesRequest;
    TextView textView;
    int counter;
    boolean initialized = false;
    private ViewHolder viewHelper;
    Button borrowButton;
    ImageView imageView;
    /**
     * Stays null until request 167 succeeds; while it is null or empty, requestManagerCost skips
     * the keyword scan entirely.
     */
    private List<String> forbiddenWords;
    EditText payPwdInput;
    LinearLayout linearLayout;
    LinearLayout linearLayout2;
    LinearLayout linearLayout3;
    TextWatcher textWatcher = new IndexNetSharesOneTextWatcher(this);

    @Override
    protected void onLeftClick() {


    }

    @Override
    protected void onReloadData() {

    }

    @Override
    public void refreshData() {
        pageName = this.getClass().getSimpleName();
    }

    /**
     * Filled only by onCostLoaded from a successful request 107.
     */
    ManagerCost managerCost;
    double managerCostValue;
    LoadingImgTuandai loadingView2;
    private IndexIWantBorrowAddNetSharesAndWorthOneActivity activityInstance;
    private Context context;
    private InputPopupWindow popupView;

    /**
     * Handles clicks on btnConfirm, tvClrearPayPwd and btnBorrowing; any other id is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 确定按钮监听
            case R.id.btnConfirm:
                // This validates title and description and then requests the
                // management cost (request 107).
                requestManagerCost();
                break;
            // 清除交易密码点击监听器
            case R.id.tvClrearPayPwd:
                payPwdInput.setText("");
                break;
            // 确定借款
            case R.id.btnBorrowing:
                String payPwd = payPwdInput.getText().toString();
                // The empty check runs before the format check, so a blank field gets its own
                // message rather than the format message.
                if (TextUtils.isEmpty(payPwd)) {
                    MessageUtils.showSnackbar("请输入交易密码");
                    // 输入字符格式错误
                } else if (!PhoneValidator.isValidPassword(payPwd)) {
                    MessageUtils.showSnackbar("密码格式必须为6-16个字符+数字");
                    // 验证通过
                } else {
                    Animation TL = AnimationUtils.loadAnimation(this, R.anim.translate_left_out);
                    borrowButton.startAnimation(TL);
                    // Fill-after keeps the button at the animation's end state instead of snapping
                    // back.
                    TL.setFillAfter(true);
                    // The listener receives the password read at click time, so later edits to the
                    // field do not reach it.
                    TL.setAnimationListener(new IndexNetSharesOneAnimationListener(this,payPwd));

                }
                break;
        }

    }

    ApplyNetSharesWorth applyInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.index_i_want_borrow_add_net_shares_and_wort_one);
        context = this;
        // Self-reference kept alongside context; onDestroy sets it back to null.
        activityInstance = this;
        setTitleText("申请资产借款");
        // Registers this page so that ActivityStack.finishAllListed, which the stock page calls on
        // back, can close it.
        ActivityStack.addActivity(this);
        // Read before initViews(), which copies amount, rate and deadline out of it; without this
        // extra those fields stay 0.
        applyInfo = (ApplyNetSharesWorth) getIntent().getSerializableExtra(
                "arg1");
        // 刷新本页数据
        initViews();
        // Must exist before the sensitive-word request below; onResult tells its replies apart by
        // the first argument, 107 or 167.
        netSharesRequest = new HomeRequests(this, mainHandler);
        // 154 is the index that onError, onRequestState and onResult switch on to drive
        // borrowButton and loadingView2.
        setPageIndex(154);
        // 请求敏感词汇
        netSharesRequest.getSensitiveWordList(167,"");

    }

    private void onCostLoaded(ResultInfo result) {

        // Return code 1 is the only success value; a null result or any other code shows the
        // generic error snackbar and no popup.
        if ((result != null) && (result.getReturnCode() == 1)) {
            managerCost = (ManagerCost) result.getResultObj();
            // 显示布局
            popupView = new InputPopupWindow(this, R.layout.index_i_want_borrow_add__net_shares_and_wort_three, this, new IndexNetSharesOneViewBinder(this));
            popupView.show(findViewById(R.id.layRMain));
        } else {
            MessageUtils.showSnackbar("系统异常");
        }
    }

    /**
     * 刷新本页数据
     */
    private void initViews() {
        // Views are looked up under layRMain, and findClickable below routes btnConfirm clicks to
        // onClick.
        viewHelper = new ViewHolder(findViewById(R.id.layRMain), this);

        // 借款标题输入框
        titleInput = (EditText) viewHelper.findView(R.id.edtTitle);
        // 借款描述输入框
        descInput = (EditText) viewHelper.findView(R.id.edtDesc);
        // 输入事件监听
        descInput.setOnEditorActionListener(new IndexNetSharesOneEditorActionListener(this));

        // 设置确认按钮可点击
        viewHelper.findClickable(R.id.btnConfirm);
        if (applyInfo != null) {
            viewHelper.setText(R.id.tvBorrowAccount, applyInfo.getAmount());
            // parseDouble throws on null or non-numeric strings; these parsed values, not the
            // strings, are what getZcRate receives.
            borrowAmount = Double.parseDouble(applyInfo.getAmount());
            interestRate = Double.parseDouble(applyInfo.getInterestRate());
            // Type 2 is shown in days and type 1 in months; for any other type no deadline text is
            // set and deadline stays 0.
            if (applyInfo.getDeadlineType() == 2) {
                viewHelper.setText(R.id.tvBorrowDeadline, applyInfo.getDeadline());
                viewHelper.setText(R.id.tvBorrowDeadlineUnit, "天");
                applyInfo.setDeadlineType(2);
                deadline = Double.parseDouble(applyInfo.getDeadline());
            } else if (applyInfo.getDeadlineType() == 1) {
                viewHelper.setText(R.id.tvBorrowDeadline, applyInfo.getDeadline());
                viewHelper.setText(R.id.tvBorrowDeadlineUnit, "个月");
                applyInfo.setDeadlineType(1);
                deadline = Double.parseDouble(applyInfo.getDeadline());
            }
            // Writes the parsed value back as text, e.g. deadline "3" with type 1 shows "3 个月",
            // leaves deadline 3.0 and stores "3.0"; an unknown type stores "0.0".
            applyInfo.setDeadline(String.valueOf(deadline));
            viewHelper.setText(R.id.tvBorrowRote, applyInfo.getInterestRate());
            viewHelper.setText(R.id.tvBorrowMinUnit, applyInfo.getLowerUnit());
            // Repayment type "1" or "2" sets the label; any other value leaves it untouched.
            if (applyInfo.getRepaymentType().equals("1")) {
                viewHelper.setText(R.id.tvBorrowRepayType, "到期还本息");
            } else if (applyInfo.getRepaymentType().equals("2")) {
                viewHelper.setText(R.id.tvBorrowRepayType, "每月付息");
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityInstance = null;
        System.gc();

    }

    /**
     * Only index 154 is handled: the borrow button is enabled again and the error goes to the
     * loading view's animation listener.
     */
    @Override
    protected void onError(int pageIndex, ResultErrorInfo error) {
        switch (pageIndex) {
            case 154:
                borrowButton.setEnabled(true);
                loadingView2.setmAnimationListener(new IndexNetSharesOneErrorListener(this, error));
        }
    }

    // 设置loading动画监听
    private void bindLoadingListener() {
        // Called only from onResult after a successful index-154 result.
        loadingView2.setmAnimationListener(new IndexNetSharesOneLoadingListener(this));
    }

    @Override
    protected void onRequestState(int pageIndex, int state) {
        switch (pageIndex) {
            case 154:
                // Attached whatever the state value is, so every state report for 154 replaces the
                // loading view's listener.
                loadingView2.setmAnimationListener(new IndexNetSharesOneLoadingEndListener(this));
                break;
        }
    }

    @Override
    protected void onResult(int pageIndex, int state, ResultInfo result) {
        switch (pageIndex) {
            case 154:
                if ((result != null) && (result.getReturnCode() == 1)) {
                    // 绑定loading结束事件
                    bindLoadingListener();
                }
                break;
            case 107:
                // 加载成功
                onCostLoaded(result);
                break;

            case 167:
                if ((result != null) && (result.getReturnCode() == 1)) {
                    // 赋值敏感词汇
                    List<String> list = (List<String>) result.getResultObj();
                    forbiddenWords = list;
                }
                break;

        }
    }

    // 未登录时显示登录注册提示, 已登录时隐藏
    private void checkLoginState() {

        // The prompt is created at most once; later resumes only hide or show it and never add it again.
        if ((TextUtils.isEmpty(MyApplication.getToken())) && (loginPromptView == null)) {
            loginPromptView = new LoginRegisterView(this);
            ((RelativeLayout) (findViewById(R.id.layBtn)))
                    .addView(loginPromptView);
        } else if ((!TextUtils.isEmpty(MyApplication.getToken()))
                && (loginPromptView != null)) {
            loginPromptView.setVisibility(View.GONE);
        } else if (loginPromptView != null) {
            loginPromptView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // check login state
        checkLoginState();

    }

    // 确定按钮监听器
    private void requestManagerCost() {
        // If the user-info check fails, nothing else happens and no message is shown here.
        if (UiUtil.validateUserInfo(this)) {
            // 取出借款标题
            String title = titleInput.getText().toString().trim();
            // 判断借款标题不能为空
            if (TextUtils.isEmpty(title)) {
                MessageUtils.showSnackbar("请输入借款标题");

            } else if (!(PhoneValidator.isValidText(title))) {
                MessageUtils.showSnackbar("不允许输入\"数字/中文/英文\"以外的字符");
                // 判断借款标题是否包含敏感词
            } else if (forbiddenWords != null && forbiddenWords.size() > 0) {
                // Collects every listed word found in the title, e.g. list ["ab","cd"] with title
                // "abcd" gives realItems 2 and keyWord "ab、cd", which picks the message with 等.
                int realItems = 0;
                String keyWord = "";
                for (int i = 0; i < forbiddenWords.size(); i++) {
                    // Empty entries are skipped because contains("") is true for every title and
                    // would block any input.
                    if (!TextUtils.isEmpty(forbiddenWords.get(i))){
                        if (title.contains(forbiddenWords.get(i))) {
                            realItems++;
                            if (realItems == 1) {
                                keyWord = forbiddenWords.get(i);
                            } else {
                                keyWord += "、" + forbiddenWords.get(i);
                            }
                        }
                    }

                }
                // When no listed word matched, the flow goes on to the same description checks as
                // the branch used when there is no word list.
                if (!TextUtils.isEmpty(keyWord)) {
                    MessageUtils.showSnackbar(realItems > 1 ? "标题不能含有\"" + keyWord + "\"等关键字" : "标题不能含有\"" + keyWord
                            + "\"关键字");
                } else {
                    // 取出借款描述
                    String desc = descInput.getText().toString().trim();
                    // 借款描述不能为空
                    if (TextUtils.isEmpty(desc)) {
                        MessageUtils.showSnackbar("请输入借款描述");
                    } else if (!(PhoneValidator.isValidText(desc))) {
                        MessageUtils.showSnackbar("不允许输入\"数字/中文/英文\"以外的字符");
                    } else {
                        // 设置借款标题
                        applyInfo.setTitle(title);
                        // 设置借款描述
                        applyInfo.setDescription(desc);
                        // 请求管理费用, 成功后弹出确认界面
                        netSharesRequest.getZcRate(107, "加载中",
                                applyInfo.getProjectType(), deadline, borrowAmount, interestRate, applyInfo.getDeadlineType());

                    }
                }
            } else {
                // 取出借款描述
                String desc = descInput.getText().toString().trim();
                // 借款描述不能为空
                if (TextUtils.isEmpty(desc)) {
                    MessageUtils.showSnackbar("请输入借款描述");
                } else if (!(PhoneValidator.isValidText(desc))) {
                    MessageUtils.showSnackbar("不允许输入\"数字/中文/英文\"以外的字符");
                } else {
                    // 设置借款标题
                    applyInfo.setTitle(title);
                    // 设置借款描述
                    applyInfo.setDescription(desc);
                    // 请求管理费用, 成功后弹出确认界面
                    netSharesRequest.getZcRate(107, "加载中",
                            applyInfo.getProjectType(), deadline, borrowAmount, interestRate, applyInfo.getDeadlineType());

                }
            }

        }

    }

}
