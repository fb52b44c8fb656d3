/*
 * Renders a WePlan purchase page and tracks how many shares the user may buy. setWePlan fills the
 * labels and grays the page when the plan is full. It then either parses one annual rate or, when
 * the plan's isWeFQB flag is set, builds one radio button per investment option. Two buying limits
 * meet here: maxNum comes from the plan's remaining quantity, and maxBuyable from the balance
 * given to setAvailableMoney. setWePlan must run before setAvailableMoney, which divides by the
 * plan's unit amount and writes to numEdit. The "all" button fills in the smaller limit or, with
 * no purchase data yet, asks the host activity to load it and lets setAvailableMoney finish the
 * fill.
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
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.PaymentMethod;
import com.raldefen.bean.WePlan;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.IndexLoginActivity;
import com.raldefen.ui2.InvestWeProjectDetailsActivity;
import com.raldefen.ui2.MyTopUpActivity;
import com.raldefen.ui2.PublicWebViewActivity;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.MessageUtils;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.verticalpager.VerticalScrollView;

import java.util.List;

@Deprecated
public class WePlanDetailsView extends LinearLayout implements View.OnClickListener{
    ViewHolder viewHelper;
    AlertDialog topUpDialog;
    private double availableMoney;
    /**
     * -1 marks a balance that has not been received yet. Any other value is the number of whole
     * shares that balance covers.
     */
    private int maxBuyable = -1;
    double yearRate;
    /**
     * maxNum comes from setWePlan or setMaxNum. buyNum is package-visible and no method of this
     * class assigns it. investmentType is taken from the option of type 1.
     */
    int maxNum,buyNum,investmentType;
    EditText numEdit;
    /**
     * May be null. The title update and the "all" button both check it before use.
     */
    InvestWeProjectDetailsActivity detailsActivity;
    private VerticalScrollView scrollView;
    /**
     * Set once startTopUp runs and read through isTopUpStarted.
     */
    private boolean topUpStarted = false;
    WePlan wePlan;
    boolean weFqb;
    /**
     * True while the "all" button waits for purchase data it requested. setAvailableMoney clears
     * it and fills the quantity field.
     */
    private boolean waitingForLoad = false;
    private Context context;

    public WePlanDetailsView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(this.context).inflate(R.layout.invest_we_project_details_fragment, this, true);
        viewHelper = new ViewHolder(view, this);
        viewHelper.findClickable(R.id.layLMain);
        scrollView = (VerticalScrollView) viewHelper.findView(R.id.vsvMain);
        scrollView.setOnScroll(new ScrollLoadListener(this));
    }

    final void hideKeyboard(){
        // Without a window token the view is not attached and there is nothing to hide, so the
        // call is skipped.
        if ((this.numEdit != null) && (this.numEdit.getWindowToken() != null)) {
            ((InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.numEdit.getWindowToken(), 0);
        }
    }

    /**
     * Like numWatcher below, this is created before the constructor body runs, so setWePlan can
     * attach both to numEdit.
     */
    ActionMode.Callback selectionCallback = new SelectionActionModeCallback(this);


    TextWatcher numWatcher = new AmountTextWatcher2(this);

   final void startTopUp(){
        topUpStarted = true;
        // The context is cast to Activity below, so this view must have been built with an
        // Activity.
        Intent intent = new Intent(this.context, MyTopUpActivity.class);
        intent.putExtra("type", 112);
        ((Activity) this.context).startActivity(intent);
    }

    public void resetScroll(){
        scrollView.setScrollY(0);
    }

    public void setWePlan(WePlan wePlan){
        if (wePlan != null){
            this.wePlan = wePlan;
            // Cached because it chooses the rate branch at the end of this method.
            weFqb = this.wePlan.isWeFQB();
            if (detailsActivity != null && !TextUtils.isEmpty(wePlan.getProductName())) {
                detailsActivity.setTitleText(wePlan.getProductName());
            }
            LinearLayout laySecurity = null;
            // The text is split at its first "+" and the "+" is kept in the second part. For
            // example, "New+1%" puts "New" in tvNewRateText and "+1%" in tvNewRate.
            if (!TextUtils.isEmpty(this.wePlan.getFeaturesDesc()) && this.wePlan.getFeaturesDesc().contains("+")){
                laySecurity = (LinearLayout) viewHelper.setVisibility(R.id.layNewRate,VISIBLE);
                int pos = this.wePlan.getFeaturesDesc().indexOf("+");
                viewHelper.setText(R.id.tvNewRateText,this.wePlan.getFeaturesDesc().substring(0,pos));
                viewHelper.setText(R.id.tvNewRate,this.wePlan.getFeaturesDesc().substring(pos,this.wePlan.getFeaturesDesc().length()));
            }
            TextView monthPayInterest = null;
            if (!TextUtils.isEmpty(wePlan.getMonthPayInterest())){
                // The returned TextView is kept so the full-plan branch can gray it. It stays null
                // when the text is empty, and the later branches check for that.
                monthPayInterest = viewHelper.setText(R.id.tvMonthPayInterest, wePlan.getMonthPayInterest());
                monthPayInterest.setVisibility(VISIBLE);
            }
            TextView arrivePayText = null;
            if (!TextUtils.isEmpty(wePlan.getArrivePayInterest())){
                arrivePayText = viewHelper.setText(R.id.tvArrivePayInterest, wePlan.getArrivePayInterest());
                arrivePayText.setVisibility(VISIBLE);
            }
            TextView securityText = null;
            if (!TextUtils.isEmpty(wePlan.getSecurityWay())){
                securityText = viewHelper.setText(R.id.tvSafeInterest, wePlan.getSecurityWay());
                securityText.setVisibility(VISIBLE);
            }
            TextView unitText;
            // For a positive reward the unit becomes "%", then "+", then the formatted reward and
            // "%". Otherwise it is just "%".
            if (wePlan.getReward() > 0){
                unitText = viewHelper.setText(R.id.tvYearRateUnit, "%" + "+" + MoneyFormatter.format(wePlan.getReward()) + "%");
            }else {
                unitText = viewHelper.setText(R.id.tvYearRateUnit, "%");
            }
            viewHelper.setText(R.id.tvPlanAmount,MoneyFormatter.format(wePlan.getPlanAmount()));
            viewHelper.setText(R.id.tvDeadline,wePlan.getDeadline()+"个月");
            viewHelper.setText(R.id.tvSurplusMoney,MoneyFormatter.format(wePlan.getSurplusMoney()));
            viewHelper.setText(R.id.tvAviMoney,MoneyFormatter.format(wePlan.getUnitAmount()));
            // Clears any earlier quantity before the hint is set.
            viewHelper.setText(R.id.edtNum,"");
            viewHelper.findClickable(R.id.tvTopUp);
            maxNum = wePlan.getSurplusQty();
            numEdit = (EditText) viewHelper.findView(R.id.edtNum);
            // The hint shows the remaining quantity. setAvailableMoney later replaces it with the
            // smaller of this count and what the balance covers.
            numEdit.setHint("剩余可购" + maxNum + "份");
            numEdit.addTextChangedListener(numWatcher);
            numEdit.setCustomSelectionActionModeCallback(selectionCallback);
            Button allMoneyButton = (Button) viewHelper.findClickable(R.id.btnAllMoney);
            // The "all" button is active only for a plan that is not full and when a user id is
            // present. Otherwise it is gray and disabled.
            if (!wePlan.isFull() && !TextUtils.isEmpty(MyApplication.getCurrentUserId())){
                allMoneyButton.setTextColor(this.context.getResources().getColor(R.color.font_orange_red));
                allMoneyButton.setBackgroundResource(R.drawable.bg_input_num_btn);
                allMoneyButton.setEnabled(true);
            }else {
                allMoneyButton.setTextColor(this.context.getResources().getColor(R.color.remark_tips));
                allMoneyButton.setBackgroundResource(R.drawable.bg_input_num);
                allMoneyButton.setEnabled(false);
            }
            //产品说明书
            if (!TextUtils.isEmpty(this.wePlan.getContractName()) && !TextUtils.isEmpty(this.wePlan.getContractUrl())){
                viewHelper.setVisibility(R.id.layContract,View.VISIBLE);
                viewHelper.setText(R.id.tvContract, wePlan.getContractName()).setOnClickListener(this);
            }
            TextView rateText = (TextView) viewHelper.findView(R.id.tvYearRate);
            // A full plan shows the complete mark, grays every label that was built above, and
            // disables quantity entry.
            if (wePlan.isFull()){
                viewHelper.setVisibility(R.id.imgComplete,VISIBLE);
                if (monthPayInterest != null){
                    monthPayInterest.setTextColor(this.context.getResources().getColor(R.color.remark_tips));
                    monthPayInterest.setBackgroundResource(R.drawable.ic_weplan_details_interestdue_label_invalid);
                }
                if (arrivePayText != null){
                    arrivePayText.setTextColor(this.context.getResources().getColor(R.color.remark_tips));
                    arrivePayText.setBackgroundResource(R.drawable.ic_weplan_details_interestdue_label_invalid);
                }
                if (securityText != null){
                    securityText.setTextColor(this.context.getResources().getColor(R.color.remark_tips));
                    securityText.setBackgroundResource(R.drawable.ic_weplan_details_interestdue_label_invalid);
                }
                rateText.setTextColor(this.context.getResources().getColor(R.color.remark_tips));
                unitText.setTextColor(this.context.getResources().getColor(R.color.remark_tips));
                if (laySecurity != null){
                    laySecurity.setBackgroundResource(R.drawable.ic_weplan_details_corner_invalid);
                }
                numEdit.setEnabled(false);
            }
            if (!weFqb){
                // An empty rate counts as 0. Any other text goes through Double.valueOf, which
                // throws NumberFormatException if the text is not numeric.
                yearRate = TextUtils.isEmpty(wePlan.getYearRate()) ? 0 : Double.valueOf(wePlan.getYearRate());
                rateText.setText(MoneyFormatter.format(yearRate));
                viewHelper.setText(R.id.tvRate, MoneyFormatter.format(yearRate)+"%");
            }else {//福气宝显示投资方式
                List<PaymentMethod> list = this.wePlan.getInvestmentList();
                if (list != null && list.size() > 0) {
                    viewHelper.setVisibility(R.id.layInvestmentMethods,View.VISIBLE);
                    RadioGroup radioGroup = (RadioGroup) viewHelper.findView(R.id.rgInvestmentMethods);
                    // Removes buttons from a previous setWePlan call before rebuilding them.
                    radioGroup.removeAllViews();
                    for (int i = 0; i < list.size(); i++) {
                        PaymentMethod paymentMethod = list.get(i);
                        RadioButton radioButton = new RadioButton(this.context);
                        radioButton.setTextColor(this.context.getResources().getColorStateList(R.color.font_color_orange_black_selector));
                        radioButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.context.getResources().getDimension(R.dimen.sp14));
                        radioButton.setGravity(Gravity.CENTER);
                        radioButton.setPadding((int) this.context.getResources().getDimension(R.dimen.dp_5), 0, 0, 0);
                        radioButton.setButtonDrawable(R.drawable.rdo_btn_investment_selector);
                        radioButton.setText(paymentMethod.getInvestmentTypeName());
                        // Each button's id is the option's investment type, which makes the
                        // group's checked id that type.
                        radioButton.setId(paymentMethod.getInvestmentType());
                        // The option of type 1 starts checked. It sets the shown rate, yearRate
                        // and investmentType, and hides the month-pay label.
                        if (paymentMethod.getInvestmentType() == 1){
                            radioButton.setChecked(true);
                            rateText.setText(MoneyFormatter.format(paymentMethod.getInvestmentRate()));
                            viewHelper.setText(R.id.tvRate, MoneyFormatter.format(paymentMethod.getInvestmentRate())+"%");
                            yearRate =  TextUtils.isEmpty(paymentMethod.getInvestmentRate()) ? 0 : Double.valueOf(paymentMethod.getInvestmentRate());
                            investmentType = paymentMethod.getInvestmentType();
                            if (weFqb && monthPayInterest != null){
                                monthPayInterest.setVisibility(GONE);
                            }
                        }
                        // Each listener receives this view, the rate text and its own option.
                        radioButton.setOnCheckedChangeListener(new PaymentCheckListener(this,rateText,paymentMethod));
                        RadioGroup.LayoutParams viewGroup = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        viewGroup.setMargins(0, 0, (int) this.context.getResources().getDimension(R.dimen.left_right_space), 0);
                        radioGroup.addView(radioButton, viewGroup);
                    }
                }
            }
        }
    }

    public boolean checkBalanceShortage() {
        // A shortage exists only once the balance is known and buyNum exceeds it. For example, 3
        // shares at 1000 with 2500 available asks for 500 more. The dialog is rebuilt each time so
        // the amount stays current. Returns true when the prompt was shown.
        if ((maxBuyable != -1) && (buyNum > maxBuyable)) {
            // The previous prompt is dismissed so that only one top-up dialog is open at a time.
            if (topUpDialog != null) {
                topUpDialog.dismiss();
            }
            Spanned spanned = Html.fromHtml("可用资金不足，还需支付<font color='#ffc61a'>"
                    + MoneyFormatter.format(buyNum * wePlan.getUnitAmount() - availableMoney) + "</font>元，马上充值？");
            topUpDialog = DialogUtil.showConfirmDialog((Activity) this.context, "", spanned,
                    "好的", "取消", new DialogCallback(this));
            return true;
        }
        return false;
    }

    public boolean isTopUpStarted() {
        return this.topUpStarted;
    }

    public boolean isServiceChecked() {
        CheckBox checkBox = (CheckBox) viewHelper.findView(R.id.cbService);
        // A layout without the service checkbox counts as not checked.
        return (checkBox != null) && (checkBox.isChecked());
    }

    public int getBuyNum() {
        return this.buyNum;
    }

    public int getInvestmentType(){
        return investmentType;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layLMain:
                hideKeyboard();
                break;
            case R.id.tvContract: // 点击产品说明书
                if (wePlan != null && !TextUtils.isEmpty(wePlan.getContractUrl())) {
                    Intent intent = new Intent(context, PublicWebViewActivity.class);
                    // The trimmed contract name loses its first and last characters, so "[Terms]"
                    // gives the title "Terms". This needs at least two characters after trimming,
                    // or substring throws.
                    intent.putExtra("title", wePlan.getContractName().trim().substring(1, wePlan.getContractName().trim().length() - 1));
                    intent.putExtra("url", wePlan.getContractUrl());
                    this.context.startActivity(intent);
                }
                break;
            case R.id.tvTopUp:
                // Without a logged-in user id, a snackbar appears instead of the top-up screen.
                if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                    MessageUtils.showSnackbar("请登录后再充值");
                }else {
                    startTopUp();
                }
                break;
            case R.id.btnAllMoney://点击全部投资
                // Does nothing when there is no plan or the plan is full.
                if (wePlan != null && (!wePlan.isFull())){
                    if (TextUtils.isEmpty(MyApplication.getCurrentUserId())) {
                        // The login screen is started with the application instance as the
                        // Intent's context.
                        this.context.startActivity(new Intent(MyApplication.getInstance(), IndexLoginActivity.class));
                    }else if (detailsActivity != null){
                        if (detailsActivity.getPurchaseParameter() == null){//没有请求资金
                            waitingForLoad = true;
                            detailsActivity.requestInvestAmount("加载中...");
                            // Returns without filling in a value. setAvailableMoney completes the
                            // fill when the requested amount arrives, because waitingForLoad is
                            // set.
                            return;
                        }
                        // Fills in the smaller limit. For example, 5 shares left and 2 affordable
                        // gives "2".
                        numEdit.setText(String.valueOf(Math.min(maxNum,maxBuyable)));
                        // Moves the cursor to the end of the filled number.
                        numEdit.setSelection(numEdit.getText().toString().length());
                    }
                }
                break;
        }
    }

    public void setAvailableMoney(double availableMoney) {
        this.availableMoney = availableMoney;
        // The int cast truncates. For example, 2500 over a unit amount of 1000 gives 2.5, which
        // becomes 2.
        maxBuyable = (int) (availableMoney / wePlan.getUnitAmount());
        numEdit.setHint("余额可购" + Math.min(maxNum,maxBuyable) + "份");
        // Completes an "all" button request that was waiting for this balance.
        if (waitingForLoad){
            waitingForLoad = false;
            numEdit.setText(""+Math.min(maxNum,maxBuyable));
            numEdit.setSelection(numEdit.getText().toString().length());
        }
    }

    public void setInvestWeProjectDetailsActivity(InvestWeProjectDetailsActivity projectDetailsActivity){
        this.detailsActivity = projectDetailsActivity;
    }

    public void setMaxNum(int maxNum){
        // Only the stored limit changes. The hint is not rebuilt until setAvailableMoney runs.
        this.maxNum = maxNum;
    }

    public void setMoreText(String moreText){
        viewHelper.setText(R.id.txtMore, moreText);
    }

    public void setRateVisibility(int visibility){
        viewHelper.setVisibility(R.id.layRate,visibility);
        if (visibility == VISIBLE){
            // Showing the rate row also shifts the scroll position down by 110 pixels.
            scrollView.setScrollY(scrollView.getScrollY() + 110);
        }
    }

}
