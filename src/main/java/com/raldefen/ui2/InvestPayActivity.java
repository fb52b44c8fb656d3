/*
 * Runs the screen where a signed-in user picks an amount for one project, by typing or by dragging
 * a ruler scale, sees the estimated earnings and submits the purchase. onCreate reads the project
 * id and type extras and asks for result data (113). Each onResume reloads the project (107), and
 * showTenderInfo then wires the listeners and fills the form. Text edits pass through
 * onTextChanged and validateAmountInput, and ruler drags come back through onValueChanged as text.
 * The invest button runs validateAndInvest, which opens the recharge dialog or the password dialog
 * or calls submitInvest. The reply to request 133 opens the result screen.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.ActivityStack;
import com.raldefen.base.BaseActivity;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestPayResultBean;
import com.raldefen.bean.PaymentMethod;
import com.raldefen.bean.ResultErrorInfo;
import com.raldefen.bean.ResultInfo;
import com.raldefen.bean.TenderBean;
import com.raldefen.request.ProjectRequests;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.InvestPayAdapter;
import com.raldefen.ui.view.LoginRegisterView;
import com.raldefen.ui.view.NewHandDialog;
import com.raldefen.ui.view.RulesScaleView;
import com.raldefen.util.DateFormatUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.PreferenceHelper;
import com.raldefen.util.PreferenceUtil;
import com.raldefen.util.TrackingLogger;
import com.raldefen.util.UiUtil;
import com.raldefen.view.AutoFocusDownOrUpScrollView;
import com.raldefen.view.TransactionPasswordDialog;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Timer;

public class InvestPayActivity extends BaseActivity implements TextWatcher, View.OnClickListener, InvestPayAdapter.PaymentSelectListener, RulesScaleView.OnScrollListener, AutoFocusDownOrUpScrollView.SizeChangedListener {
    ViewPager viewPager;
    //界面控件
    private RulesScaleView rulesScaleView;
    private EditText amountInput;
    private RelativeLayout submitLayout;
    private Button investButton;
    private LoginRegisterView loginTipView;
    private AutoFocusDownOrUpScrollView scrollView;
    /**
     * Wraps the root layout and is used to find views, set their text and register clicks with
     * this activity.
     */
    private ViewHolder viewFinder;
    private ProjectRequests requester;
    //标的数据
    private TenderBean tender;
    private String projectId;
    private int investType;
    private int subType;
    /**
     * Id of the project kind passed to every tender request: 1 by default, 2 when type is 100 and
     * 3 when type is 99, as set in onCreate.
     */
    private int requestType = 1;
    /**
     * Result data from request 113; only its notice list is used, and it is copied into the
     * purchase result before the result screen opens.
     */
    private InvestPayResultBean investResult;
    //业务
    private Timer countdownTimer;
    /**
     * Countdown in seconds until a type-100 project opens; onResume subtracts the elapsed
     * milliseconds divided by 1000 from it.
     */
    private long residualTime;
    private TransactionPasswordDialog payDialog;
    /**
     * Amount that validateAndInvest checks. It is normally the normalized field text, but after an
     * automatic rounding it holds the rounded value set there.
     */
    private String inputAmount;
    /**
     * Set just before validateAndInvest rewrites the field, so that the next onTextChanged keeps
     * the rounded inputAmount instead of overwriting it from the text.
     */
    private boolean amountAutoAdjusted;
    /**
     * Investment type of the chosen payment page. It starts as the first list entry, or 0 when
     * there is no list, and only the type-100 submission sends it.
     */
    private int paymentType;
    /**
     * Upper end of the ruler range picked by updateRulerRange; validateAndInvest also uses it to
     * cap a rounded amount.
     */
    private int maxAmount;
    private int lastScrollY;

    /**
     * 校正最大金额
     * @param surplusMoney 可投金额
     * @param leftMoney 标的剩余可投金额
     */
    private void updateRulerRange(double surplusMoney, double leftMoney) {
        // Picks a ruler range tier from the money the user can actually invest. For example, 80000
        // falls in the second tier, giving maxAmount 100000 and a fourth setup argument of 200. A
        // negative value matches no branch, so the scale and maxAmount stay as they were.
        if (surplusMoney >= 0 && surplusMoney <= 50000) {
            maxAmount = 50000;
            rulesScaleView.setup(InvestPayActivity.this, 0, 50000, 100, (int) leftMoney);
        } else if (surplusMoney > 50000 && surplusMoney <= 100000) {
            maxAmount = 100000;
            rulesScaleView.setup(InvestPayActivity.this, 0, 100000, 200, (int) leftMoney);
        } else if (surplusMoney > 100000 && surplusMoney <= 200000) {
            maxAmount = 200000;
            rulesScaleView.setup(InvestPayActivity.this, 0, 200000, 400, (int) leftMoney);
        } else if (surplusMoney > 200000 && surplusMoney <= 500000) {
            maxAmount = 500000;
            rulesScaleView.setup(InvestPayActivity.this, 0, 500000, 1000, (int) leftMoney);
        } else if (surplusMoney > 500000) {
            maxAmount = 5000000;
            rulesScaleView.setup(InvestPayActivity.this, 0, 5000000, 10000, (int) leftMoney);
        }
        // After the range changes, the scale is re-synced with the current text. Empty text puts
        // the scale at 0 and posts message 2 on mainHandler 50 ms later.
        String amount = amountInput.getText().toString();
        if (TextUtils.isEmpty(amount)) {
            rulesScaleView.updateValue(true, 0);
            mainHandler.sendEmptyMessageDelayed(2, 50);
        } else {
            double valueIn = Double.valueOf(amount);
            // Text above the new cap is replaced by the cap. The text listener is registered
            // before this runs, so onTextChanged then moves the scale; otherwise the scale is
            // moved directly.
            if (valueIn > maxAmount) {
                amountInput.setText(String.valueOf(maxAmount));
            } else {
                rulesScaleView.updateValue(true, (int) valueIn);
            }
        }
    }

    /**
     * Dismisses the password dialog whatever the outcome. When the reply carries no result object,
     * the screen stays open.
     */
    private void handleInvestResult(ResultInfo resultInfo) {
        if (payDialog != null) {
            payDialog.dismiss();
        }
        if (resultInfo != null && resultInfo.getResultObj() != null) {
            InvestPayResultBean resultBean = (InvestPayResultBean) resultInfo.getResultObj();
            // The submit reply lacks the notices, so they are carried over from the earlier 113
            // result when that arrived.
            if (investResult != null && investResult.getNoticeList() != null) {
                resultBean.setNoticeList(investResult.getNoticeList());
            }
            Intent intent = new Intent(MyApplication.getInstance(), InvestPayResultActivity.class);
            intent.putExtra("arg1", resultBean);
            intent.putExtra("arg2", investType);
            startActivity(intent);
            // Closes this screen so that going back from the result does not return to a submitted
            // form.
            finish();
        }
    }

    /**
     * 投标请求
     *
     * @param amount   金额
     * @param password 交易密码
     */
    void submitInvest(String amount, String password) {
        // Disabled until request 133 finishes; onRequestState and onError re-enable it.
        investButton.setEnabled(false);
        TrackingLogger.logSubscribeClick(pageName, projectId);
        if (investType == 100) {
            // The analytics value is the amount truncated to a whole number.
            MobclickAgent.onEventValue(InvestPayActivity.this, "WeBidAmount", new HashMap<String, String>(), (int)Double.valueOf(amount).doubleValue());
            // Sends a share count, not money. The quotient is rounded to the nearest whole share,
            // so 300 with a unit of 100 sends 3. The amount reaching here has already passed the
            // whole-unit check in validateAndInvest.
            requester.submitWePlan(133, "加入中...", projectId, password, (int) Math.round(Double.valueOf(amount) / tender.getUnitAmount()), paymentType);
        } else {
            // One shared empty attribute map is reused for the three analytics events.
            HashMap<String, String> item=new HashMap<>();
            MobclickAgent.onEventValue(InvestPayActivity.this, "BidDeadline", item, tender.getDeadline());
            MobclickAgent.onEventValue(InvestPayActivity.this, "BidRate", item, (int)tender.getYearRate());
            MobclickAgent.onEventValue(InvestPayActivity.this, "BidAmount", item, (int)tender.getUnitAmount());
            // Sends the same rounded share count as the other branch. This branch does not send
            // the selected payment type.
            requester.submitTender(133, "投资中，请稍候...", projectId, password, (int) Math.round(Double.valueOf(amount) / tender.getUnitAmount()), "");
        }
    }

    private void showPayDialog(String amount) {
        // Guards against showing a dialog on a closing activity. The callback keeps the validated
        // amount, while the dialog shows the field's current text, or 0 when the field is empty.
        if (!isFinishing()) {
            payDialog = new TransactionPasswordDialog(this, new InvestPayCallback(this, amount));
            payDialog.showAmount(TextUtils.isEmpty(amountInput.getText().toString()) ? 0 : Double.valueOf(amountInput
                    .getText().toString()));
        }
    }

    //显示充值弹框
    private void showRechargeDialog(String amount) {
        // Shortfall to top up. For example, an amount of 1000 with 650 available gives 350, or
        // 350.01 when the type is 99 because of the extra 0.01 that type adds.
        double rechargeAmount = (investType == 99 ? 0.01 : 0) + Double.valueOf(amount) - tender.getAviMoney();
        DialogUtil.showConfirmDialog(this, "", Html.fromHtml("可用资金不足，还需支付<font color='#ffc61a'>" + MoneyFormatter.formatMoney(rechargeAmount) + "</font>元，马上充值？"), "去充值", "取消"
                , new InvestPayTopUpListener(InvestPayActivity.this, rechargeAmount));
    }

    /**
     * Shows a placeholder for empty text. onTextChanged never passes empty text, because it turns
     * it into "0" first.
     */
    private void updateEarnings(String amount) {
        if (tender != null) {
            if (TextUtils.isEmpty(amount)) {
                viewFinder.setText(R.id.tv_Earnings, "一 一");
            } else {
                double amountDo = Double.valueOf(amount);
                double earning = 0;
                double rate = 0;
                // With payment pages, the rate of the page currently shown is used, so switching
                // pages changes the estimate.
                if (tender.getInvestmentList() != null && tender.getInvestmentList().size() != 0) {
                    rate = Double.valueOf(tender.getInvestmentList().get(viewPager.getCurrentItem())
                            .getInvestmentRate());
                } else {
                    rate = tender.getYearRate();
                }
                // At most one bonus is added: the reward when positive, otherwise the feature
                // bonus when positive.
                if (tender.getReward() > 0) {
                    // 奖励加成
                    rate += tender.getReward();
                } else if (tender.getFeaturesDesc() > 0) {
                    // 特色标
                    rate += tender.getFeaturesDesc();
                }
                // Simple interest over the term. For example, 10000 at 8 plus a reward of 1 over 6
                // months gives 10000*9*0.5/100 = 450. Over 30 days it gives about 73.97. Any other
                // term type leaves the previous text in place.
                if (tender.getDeadType() == 1) {// 按月
                    earning = amountDo * rate * (tender.getDeadline() / 12.0) / 100;
                    viewFinder.setText(R.id.tv_Earnings, MoneyFormatter.formatEarnings(earning));
                } else if (tender.getDeadType() == 2) {// 按天
                    earning = amountDo * rate * (tender.getDeadline() / 365.0) / 100;
                    viewFinder.setText(R.id.tv_Earnings, MoneyFormatter.formatEarnings(earning));
                }
            }
        }
    }

    private void initViews() {
        viewFinder = new ViewHolder(findViewById(R.id.ll_main),this);
        submitLayout = (RelativeLayout) viewFinder.findView(R.id.mSumbitLayout);
        // The login prompt is added to the submit area here; onResume shows it only when no user
        // id is set.
        loginTipView = new LoginRegisterView(this);
        submitLayout.addView(loginTipView);
        scrollView = (AutoFocusDownOrUpScrollView) viewFinder.findView(R.id.mScroll);
        scrollView.setmSUpListener(this);
        viewPager = (ViewPager) viewFinder.findView(R.id.mViewPager);
        amountInput = (EditText) viewFinder.findView(R.id.et_Input);
        // The field accepts at most two decimal places.
        UiUtil.limitDecimalDigits(amountInput, 2);
        SpannableString ss = new SpannableString("请输入购买金额");//定义hint的值
        // The hint gets its own 17sp size through a span, independent of the field's text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) UiUtil.sp2px(getResources(), 17));//设置字体大小
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountInput.setHint(new SpannedString(ss));
        rulesScaleView = (RulesScaleView) viewFinder.findView(R.id.mRulesScaleView);
        investButton = (Button) viewFinder.findView(R.id.btnInvest);
        // Keeps up to four neighbouring payment pages alive so that switching pages does not
        // rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewFinder.findView(R.id.llt_Pager).setOnTouchListener(new InvestPayTouchListener(this));
    }

    private void startCountdown() {
        // Cancels any running timer first so that only one countdown ticks at a time.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        countdownTimer = new Timer();
        // The first run happens at once, then every 1000 ms.
        countdownTimer.schedule(new InvestPayRefreshTask(this), 0, 1000L);
    }

    /*
     * 联网获取数据后处理数据界面UI数据 */
    private void showTenderInfo() {
        if (tender != null) {
            rulesScaleView.setOnScrollListener(this);
            // showTenderInfo runs on every reload, so removing before adding keeps this activity
            // registered once as a text watcher.
            amountInput.removeTextChangedListener(this);
            amountInput.addTextChangedListener(this);
            viewFinder.findClickable(R.id.tv_recharge);
            viewFinder.findClickable(R.id.btnInvest);
            viewFinder.findClickable(R.id.tv_allPay);
            setTitleText(tender.getTitle());
            // The remaining time is truncated to an int before it is stored.
            residualTime = (int) tender.getResidualTime();
            paymentType = tender.getInvestmentList() != null && tender.getInvestmentList().size() != 0 ? tender.getInvestmentList().get(0).getInvestmentType() : 0;
            viewFinder.setText(R.id.tvRemainAmount, MoneyFormatter.formatMoney(tender.getRemainAmount()));
            viewFinder.setText(R.id.tvDeadline, tender.getDeadline() + tender.getDeadTypeDesc());
            viewFinder.setText(R.id.tvUnitAmount, MoneyFormatter.formatMoney(tender.getUnitAmount()) + "元/份");
            viewFinder.setText(R.id.tvRepaymentTypeDesc, tender.getRepaymentTypeDesc() + (TextUtils.isEmpty(tender.getExpireDate()) ? "" : "(" + tender.getExpireDate() + "到期)"));
            viewFinder.setText(R.id.tvAviMoney, MoneyFormatter.formatMoney(tender.getAviMoney()) + (TextUtils.isEmpty(tender.getNewHandAmountDesc()) ? "" : ("(" + tender.getNewHandAmountDesc() + ")")));
            viewFinder.setSpannedText(R.id.tv_Contract, Html.fromHtml("投资即表示同意 <font color='#ffcc00'>" + tender.getContractName() + "</font>")).setOnClickListener(this);
            // The ruler tier is chosen from the smaller of the user's available money and the
            // project's remaining amount. The scale's last argument is the remaining amount.
            updateRulerRange(Math.min(tender.getAviMoney(), tender.getRemainAmount()), tender.getRemainAmount());
            // Remembers the shown page so that rebuilding the adapter on each reload does not jump
            // back to the first page.
            int pageIndex = viewPager.getAdapter() == null ? 0 : viewPager.getCurrentItem();
            viewPager.setAdapter(new InvestPayAdapter(InvestPayActivity.this, viewPager, tender, this));
            viewPager.setCurrentItem(pageIndex);
            // For type 99 with a unit note, an info icon is put on the unit title and the title
            // becomes clickable; onClick then shows the note.
            if (investType == 99 && !TextUtils.isEmpty(tender.getTranUnitDesc())) {
                Drawable drawable = getResources().getDrawable(R.drawable.information);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                TextView unitText = (TextView) viewFinder.findView(R.id.tvUnitAmountTitle);
                unitText.setCompoundDrawablePadding((int) UiUtil.dp2px(getResources(), 5));
                unitText.setCompoundDrawables(null, null, drawable, null);
                unitText.setOnClickListener(this);
            }
            updateInvestButton();
            amountInput.clearFocus();
        }
    }

    /**
     * Only sets the look and text; the button stays enabled, and validateAndInvest ignores taps
     * unless the status is 2.
     */
    private void updateInvestButton() {
        investButton.setBackgroundResource(R.drawable.btn_yellow_invest_selector);
        investButton.setTextColor(getResources().getColor(R.color.white));
        if (investType == 100) {
            // Status 0 is not open yet. The countdown steps in onResult set the button text each
            // second.
            if (tender.getStatus() == 0) { // 未开始
                startCountdown();
            } else if (tender.getStatus() == 2) {//投标中
                investButton.setText("马上购买");
            } else if(tender.getStatus() == 6) {
                investButton.setBackgroundColor(getResources().getColor(R.color.invest_button));
                investButton.setTextColor(getResources().getColor(R.color.white));
                investButton.setText("项目已完成");
            }
        } else {
            // For other types, any status except 2 gets the inactive colour, and 3, 6, 7 or 4 also
            // get a matching label.
            if (tender.getStatus() != 2) {// 非投标中状态
                if (tender.getStatus() == 3 || tender.getStatus() == 6
                        || tender.getStatus() == 7) {// 已完成
                    investButton.setText("项目已完成");
                }
                if (tender.getStatus() == 4) {// 已流标
                    investButton.setText("项目已流标");
                }
                investButton.setBackgroundColor(getResources().getColor(R.color.invest_button));
                investButton.setTextColor(getResources().getColor(R.color.white));
            } else {
                if (!TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    investButton.setText("马上购买");
                }
            }
        }
    }

    /**
     * Does nothing unless the project is open (status 2). The checks run in order: first-purchase
     * rule, empty amount, remaining amount, first-purchase cap, whole-unit multiple, then minimum,
     * balance and payment.
     */
    private void validateAndInvest() {
        if (tender.getStatus() == 2) {// 投标中
            if (tender.getNewHand() && tender.getIsNovice() != 1) {// 新手
                MessageUtils.showSnackbar("新手标仅限未成功投资过的用户！");
            } else if (TextUtils.isEmpty(inputAmount)) {
                MessageUtils.showSnackbar("请输入购买金额");
            } else if (Double.valueOf(inputAmount) > tender.getRemainAmount()) {
                // Clamps to the remaining amount and puts the cursor at the end; the user must tap
                // again to submit.
                amountInput.setText(MoneyFormatter.formatPlainAmount(tender.getRemainAmount()));
                amountInput.setSelection(amountInput.getText().toString().length());
                MessageUtils.showSnackbar("超出可购金额, 已自动为您调整");
            } else if (tender.getNewHand() && Double.valueOf(inputAmount) > tender.getIsNewMaxAmount()) {
                amountInput.setText(MoneyFormatter.formatPlainAmount(tender.getIsNewMaxAmount()));
                amountInput.setSelection(amountInput.getText().toString().length());
                MessageUtils.showSnackbar("新手标限额" + MoneyFormatter.formatMoney(tender.getIsNewMaxAmount()) + ", 已自动为您调整");
            } else if (Math.abs(Double.valueOf(inputAmount) % tender.getUnitAmount()) < 0.0000001 || Math.abs(Double.valueOf(inputAmount) % tender.getUnitAmount() - tender.getUnitAmount()) < 0.0000001) {// 可整除
                // Zero passes the multiple test, so an amount of 0 ends up at this minimum
                // message.
                if (Double.valueOf(inputAmount) < tender.getUnitAmount()) {
                    MessageUtils.showSnackbar("最低购买金额为" + MoneyFormatter.formatMoney(tender.getUnitAmount()) + "元");
                } else if (Double.valueOf(inputAmount) > tender.getAviMoney()) {
                    showRechargeDialog(inputAmount);
                } else {
                    rulesScaleView.updateValue(false, Double.valueOf(inputAmount).intValue());
                    // The password dialog is shown only when the stored payPswSwitch flag is true;
                    // otherwise submission goes ahead with an empty password.
                    if (PreferenceHelper.getInstance().getBooleanOrFalse("payPswSwitch")) {
                        showPayDialog(inputAmount);
                    } else {
                        submitInvest(inputAmount, "");
                    }
                }
            } else {
                //金额不是单位金额的整数倍时自动调整
                BigDecimal amountCount = new BigDecimal(Double.valueOf(inputAmount) / tender.getUnitAmount());
                // Rounds to the nearest whole number of units. For example, 250 with a unit of 100
                // gives 2.5, then 3 shares, then 300. Input 30 gives 0.3, which rounds to 0 and is
                // raised to 1.
                int amountFlag = amountCount.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
                amountFlag = amountFlag == 0 ? 1 : amountFlag;
                // Goes back one share if the rounded count exceeds the shares left or goes past
                // the ruler cap. With 3 shares above maxAmount 200, the count becomes 2.
                amountFlag = amountFlag > tender.getSurplusQty() || amountFlag * tender.getUnitAmount() > maxAmount ? amountFlag - 1 : amountFlag;
                inputAmount = MoneyFormatter.formatRawAmount(amountFlag * tender.getUnitAmount());
                // When the field already shows the rounded value, there is nothing to rewrite, so
                // validation runs again right away on the rounded inputAmount.
                if (MoneyFormatter.formatPlainAmount(amountFlag * tender.getUnitAmount()).equals(amountInput.getText().toString())) {
                    validateAndInvest();
                } else {
                    // Otherwise the field is rewritten and the user must tap again. The flag keeps
                    // onTextChanged from replacing the rounded inputAmount.
                    amountAutoAdjusted = true;
                    amountInput.setText(MoneyFormatter.formatPlainAmount(amountFlag * tender.getUnitAmount()));
                    amountInput.setSelection(amountInput.getText().toString().length());
                    if (investType == 99) {
                        MessageUtils.showSnackbar("购买金额将保留至2位小数，已自动为您调整");
                    } else {
                        MessageUtils.showSnackbar("购买的金额必须为" + MoneyFormatter.formatMoney(tender.getUnitAmount()) + "的整数倍，已自动为您调整");
                    }
                }
            }
        }
    }

    @Override
    protected void onRequestState(int requestId, int state) {
        switch (requestId) {
            // Re-enables the invest button that submitInvest disabled, once request 133 reports
            // its state.
            case 133:
                if (investButton != null) {
                    investButton.setEnabled(true);
                }
                break;
        }
    }

    @Override
    protected void onResult(int requestId, int resultCode, ResultInfo resultInfo) {
        switch (requestId) {
            // Countdown step: it shows the time left and takes one second off each time. At zero
            // it stops the timer and marks the project open, so validateAndInvest accepts taps.
            case 1:
                if (residualTime <= 0) {
                    countdownTimer.cancel();
                    countdownTimer = null;
                    investButton.setText("马上加入");
                    tender.setStatus(2);
                } else {
                    investButton.setText("离开放还有: " + DateFormatUtils.formatDuration(residualTime));
                    residualTime--;
                }
                break;
            case 2:
                // Handles the message posted by updateRulerRange for an empty field: the scale
                // moves to the largest amount the user could invest, without changing the text.
                rulesScaleView.updateValue(true, (int) Math.min(tender.getAviMoney(), tender.getRemainAmount()));
                break;
            case 107:
                if (resultInfo != null && resultInfo.getResultObj() != null) {
                    tender = (TenderBean) resultInfo.getResultObj();
                    showTenderInfo();
                    // The flag is set before the guide dialog opens, so the guide appears once per
                    // install even across reloads.
                    if (!PreferenceUtil.isFlagSet("invest_pay_newhand_dialog")) {
                        PreferenceUtil.setFlag("invest_pay_newhand_dialog", true);
                        NewHandDialog dialog = new NewHandDialog(InvestPayActivity.this, rulesScaleView, mainHandler, R.drawable.invest_pay_bg);
                        dialog.show();
                    }
                }
                break;
            case 113:
                if (resultInfo != null && resultInfo.getResultObj() != null) {
                    investResult = (InvestPayResultBean) resultInfo.getResultObj();
                }
                break;
            case 133:
                handleInvestResult(resultInfo);
                break;
        }
    }

    @Override
    protected void onError(int requestId, ResultErrorInfo info) {
        switch (requestId) {
            case 133:
                if (investButton != null) {
                    investButton.setEnabled(true);
                }
                // A wrong-password reply keeps the dialog open, cleared for another try; any other
                // failure closes it.
                if (info.getErrorMsg().contains("交易密码错误")) {
                    if (payDialog != null) {
                        payDialog.clearInput();
                        payDialog.showPassword();
                    }
                } else {
                    if (payDialog != null) {
                        payDialog.dismiss();
                    }
                }
                // Logs the field text at the time of failure, which can differ from the amount
                // that was submitted.
                TrackingLogger.logSubscribeFailed(pageName, projectId, amountInput.getText().toString(), info.getErrorCode());
                if (investType == 100) {
                    MessageUtils.showSnackbar("加入失败！");
                } else {
                    MessageUtils.showSnackbar("投资失败！");
                }
                break;
        }
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onReloadData() {
        // Also run from every onResume; reply 107 replaces the project and rebuilds the form.
        requester.getTenderData(107, "加载中...", requestType, projectId);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void refreshData() {
        // pageName is the value passed to the tracking calls in submitInvest and onError.
        pageName = getClass().getSimpleName();
        requestKey = "ToAppInvestCalculator";
    }

    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // All clicks are ignored until the project has loaded.
        if (tender != null) {
            switch (view.getId()) {
                case R.id.tv_recharge:
                    if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                        MessageUtils.showSnackbar("请登录后再充值");
                    } else {
                        startActivity(new Intent(MyApplication.getInstance(), MyTopUpActivity.class));
                    }
                    break;
                case R.id.btnInvest:// 立即投资
                    validateAndInvest();
                    break;
                case R.id.tvUnitAmountTitle:
                    if (!TextUtils.isEmpty(tender.getTranUnitDesc())) {
                        DialogUtil.showZqzrTipsDialog(this, tender.getTranUnitDesc());
                    }
                    break;
                case R.id.tv_Contract:
                    if (!TextUtils.isEmpty(tender.getContractName()) && !TextUtils.isEmpty(tender.getContractUrl())) {
                        Intent intent = new Intent(MyApplication.getInstance(), PublicWebViewActivity.class);
                        String contractName = tender.getContractName().trim();
                        // The title drops the first and last characters of the trimmed name, so a
                        // 5-character name keeps its middle 3. A 2-character name gives an empty
                        // title, and a shorter one gives an empty title too.
                        intent.putExtra("title", contractName.length() >= 2 ? contractName.substring(1, contractName.length() - 1) : "");
                        intent.putExtra("url", tender.getContractUrl());
                        startActivity(intent);
                    }
                    break;
                case R.id.tv_allPay:
                    // Fills in the largest amount. If the remaining amount is not larger than the
                    // available money, the remaining amount is used as is. Otherwise the available
                    // money is floored to whole units: 1250 available with a unit of 100 and 5000
                    // remaining gives 1200.
                    double money = Math.min(tender.getRemainAmount(), tender.getAviMoney());
                    amountInput.setText(MoneyFormatter.formatPlainAmount(money == tender.getRemainAmount() ? tender.getRemainAmount() : ((int) (money / tender.getUnitAmount())) * tender.getUnitAmount()));
                    amountInput.setSelection(amountInput.getText().toString().length());
                    // The amount is still filled in, possibly 0, before the shortfall warning.
                    if (tender.getAviMoney() < tender.getUnitAmount()) {
                        MessageUtils.showSnackbar("可用资金不足");
                    }
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen in the shared activity stack right after creation.
        ActivityStack.addActivity(this);
        setContentView(R.layout.invest_pay_layout);
        setRequestId(107);
        projectId = getIntent().getStringExtra("id");
        investType = getIntent().getIntExtra("type", 0);
        subType = getIntent().getIntExtra("subType", 0);
        setRequestParams(investType, subType);
        initViews();
        // Maps the screen type to the request kind used by every later tender request.
        if (investType == 100) {
            requestType = 2;
        } else if (investType == 99) {
            requestType = 3;
        }
        // Only the 113 result is requested here. The tender itself (107) is loaded from onResume
        // through onReloadData.
        requester = new ProjectRequests(this, mainHandler);
        requester.getTenderResult(113, "", projectId, requestType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //格式化购买金额，投标 变化后更改标尺进度
        String amount = s.toString();
        if (validateAmountInput(amount)) {
            // Empty text counts as 0 for the scale, the earnings and inputAmount.
            if (TextUtils.isEmpty(amount)) {
                amount = "0";
            }
            double valueIn = Double.valueOf(amount);
            rulesScaleView.updateValue(false, (int) valueIn);
            updateEarnings(amount);
            // Clears the flag on the first change after an automatic rounding, so that later
            // typing updates inputAmount again.
            if (amountAutoAdjusted) {
                amountAutoAdjusted = false;
            } else {
                inputAmount = MoneyFormatter.normalizeAmount(amount);
            }
        }
    }

    /**
     * 校验投标金额
     */
    public boolean validateAmountInput(String amountIn) {
        // Empty text is valid. Text that parses to zero but is not "0" and does not start with
        // "0.", such as "00", is reset to "0". Values above the remaining amount are clamped, and
        // unparsable text is cleared. Each rewrite returns false.
        if (!TextUtils.isEmpty(amountIn)) {
            try {
                double valueIn = Double.valueOf(amountIn);
                if (valueIn == 0 && !"0".equals(amountIn) && !amountIn.startsWith("0.")) {
                    amountInput.setText("0");
                    amountInput.setSelection(amountInput.getText().toString().length());
                    return false;
                }
                if (valueIn > tender.getRemainAmount()) {
                    amountInput.setText(MoneyFormatter.formatPlainAmount(tender.getRemainAmount()));
                    amountInput.setSelection(amountInput.getText().toString().length());
                    MessageUtils.showSnackbar("超出可购金额, 已自动为您调整");
                    return false;
                }
            } catch (Exception e) {
                amountInput.setText("");
                amountInput.setSelection(amountInput.getText().toString().length());
                MessageUtils.showSnackbar("购买金额输入错误!");
                return false;
            }
        }
        return true;
    }

    /**
     * 标尺响应
     */
    @Override
    public void onValueChanged(int value) {
        //格式化购买金额，投标 变化后更改标尺进度
        if (value > tender.getRemainAmount()) {
            // Clamps only when the field does not already show the remaining amount, so repeated
            // drags past the end do not repeat the message.
            if (!amountInput.getText().toString().equals(MoneyFormatter.formatPlainAmount(tender.getRemainAmount()))) {
                amountInput.setText(MoneyFormatter.formatPlainAmount(tender.getRemainAmount()));
                amountInput.setSelection(amountInput.getText().toString().length());
                MessageUtils.showSnackbar("已超出当前项目剩余可投金额");
            }
        } else {
            // Ruler values are whole numbers, so this replaces any decimals. Setting the text then
            // runs onTextChanged, which updates inputAmount and the earnings.
            amountInput.setText(String.valueOf(value));
            amountInput.setSelection(amountInput.getText().toString().length());
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running countdown with time left is paused. The pause time is stored so that
        // onResume can subtract the time spent away.
        if (countdownTimer != null && residualTime > 0) {
            countdownTimer.cancel();
            countdownTimer = null;
            PreferenceHelper.getInstance().putLong("residualTime_pay", System.currentTimeMillis());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A password dialog left open is closed when the screen returns.
        if (payDialog != null) {
            payDialog.dismiss();
        }
        loginTipView.setVisibility(TextUtils.isEmpty(MyApplication.getCurrentUserId()) ? View.VISIBLE : View.GONE);
        // For a type-100 project that has not opened yet, the time spent away is deducted. For
        // example, 120 seconds left and 45 seconds away leaves 75 and restarts the timer. If
        // nothing is left, the project is marked open.
        if (tender != null && investType == 100 && tender.getStatus() == 0 && residualTime > 0) {
            long lastTime = PreferenceHelper.getInstance().getLong("residualTime_pay");
            long gotoBackgroundTime = (System.currentTimeMillis() - lastTime) / 1000;
            residualTime = residualTime - gotoBackgroundTime;
            if (residualTime > 0) {
                startCountdown();
            } else {
                investButton.setText("马上购买");
                tender.setStatus(2);
            }
        }
        // Reloads the tender on every resume, which also rebuilds the form through
        // showTenderInfo.
        onReloadData();
    }

    /**
     * 监听付款方式的选择
     */
    @Override
    public void onPaymentSelected(PaymentMethod payMethod) {
        if (tender != null) {
            // Updates the payment type sent on submission. The earnings are recomputed from the
            // page now shown, and the repayment text becomes this method's own.
            paymentType = payMethod.getInvestmentType();
            updateEarnings(amountInput.getText().toString());
            viewFinder.setText(R.id.tvRepaymentTypeDesc, payMethod.getRepayment() + (TextUtils.isEmpty(tender.getExpireDate()) ? "" : "(" + tender.getExpireDate() + "到期)"));
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onScrollSizeChanged(int scrollY, int oldScrollY) {
        // A zero old position records the baseline. Later changes scroll to the top when the
        // distance up from that baseline is less than twice the notice view's height, and to the
        // bottom otherwise.
        if (oldScrollY == 0) {
            lastScrollY = scrollY;
        } else {
            if (viewFinder != null) {
                if (lastScrollY - scrollY < getAfficheView().getHeight() * 2) {
                    scrollView.fullScroll(ScrollView.FOCUS_UP);
                } else {
                    scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }
        }
    }
}
