/*
 * Shows the head of a loan calculation result: the total repayment, the interest, and, depending
 * on the loan kind, either a monthly-repayment line or a management-fee icon that opens a fee
 * dialog. Callers hand a LoanCalculationModel to bindData. For mortgages it works out the figures
 * itself; for other loans it gets them from InterestCalculator. For non-mortgage loans bindData
 * also prebuilds the fee dialog through showManagementDialog, and a later tap on the fee icon
 * shows that same dialog. bindData must run before a tap does anything, because both the click
 * handler and the dialog builder return early while the model or activity is unset.
 */
package com.raldefen.ui.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.LoanCalculationModel;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.account.InterestCalculator;
import com.raldefen.ui2.FindLoanCalculationActivity;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.util.UiHelper;
import com.raldefen.view.MagicTextView;

public class LoanCalculationResultHeadView extends RelativeLayout implements View.OnClickListener {

    /**
     * Holder over the inflated layout, created with this view as its second argument; initViews
     * looks up every child through it.
     */
    private ViewHolder viewHelper;
    private TextView interestText,interestMoneyText,monthlyRepaymentText,managementFeeText,monthlyRepaymentMoneyText;
    private MagicTextView repaymentAmountText;
    private ImageView managementFeeIcon;
    /**
     * Last model passed to bindData; while it is null, onClick and showManagementDialog do
     * nothing.
     */
    private LoanCalculationModel model;
    private View dialogView;
    /**
     * Activity that hosts the fee dialog; it is checked with isFinishing before any dialog is
     * built or shown.
     */
    private Activity activity;
    private Context context;
    /**
     * Fee dialog, reused across taps until showManagementDialog is asked to rebuild it.
     */
    AlertDialog dialog;

    public LoanCalculationResultHeadView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public LoanCalculationResultHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public LoanCalculationResultHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoanCalculationResultHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }


    private void initViews() {
        // With attachToRoot true the layout's views become children of this RelativeLayout, and
        // the returned view is this layout itself.
        View view = LayoutInflater.from(context).inflate(R.layout.view_loan_calculation_reult_head, this,true);
        viewHelper = new ViewHolder(view, this);
        repaymentAmountText = (MagicTextView) viewHelper.findView(R.id.mtv_vlcrh_repayment_amount);
        interestText = (TextView) viewHelper.findView(R.id.tv_payment_interest);
        interestMoneyText = (TextView) viewHelper.findView(R.id.tv_payment_interest_money);
        managementFeeText = (TextView) viewHelper.findView(R.id.tv_find_management_fee);
        monthlyRepaymentText = (TextView) viewHelper.findView(R.id.tv_monthly_repayment);
        monthlyRepaymentMoneyText = (TextView) viewHelper.findView(R.id.tv_monthly_repayment_money);
        managementFeeIcon = (ImageView) viewHelper.findView(R.id.iv_loan_calculation_guanlif);
        // Registers the fee icon through the holder; onClick below handles taps on this id.
        viewHelper.findClickable(R.id.iv_loan_calculation_guanlif);
    }

    /**
     * Fills the header from model; a null model is stored but leaves every view as it was.
     * Mortgages show the monthly line and hide the fee icon and text; other loans do the reverse.
     */
    public void bindData(Activity activity,LoanCalculationModel model) {
        this.activity = activity;
        this.model = model;
        if (model != null) {
            UiHelper.getInstance().setViewVisible(managementFeeText, !model.isMortgage());
            UiHelper.getInstance().setViewVisible(managementFeeIcon, !model.isMortgage());
            UiHelper.getInstance().setViewVisible(monthlyRepaymentMoneyText, model.isMortgage());
            UiHelper.getInstance().setViewVisible(monthlyRepaymentText, model.isMortgage());
            if (model.isMortgage()) {
                float capital1 = model.getAmount();  //贷款总额
                // Turns the percentage into a fraction, e.g. 6 becomes 0.06.
                float interestRate = (float) (model.getInterestRate() * 0.01);   //年利率
                // Number of monthly periods n, the term multiplied by 12.
                float time1 = model.getRepaymentTerm() * 12.0F;  //期数
                //monthly_interest_rate
                double interestRate1 = interestRate / 12;
                // The title shows the percentage as the model holds it, not the fraction.
                interestText.setText(context.getString(R.string.str_payment_interest, model.getInterestRate() + ""));
                if (model.getRepaymentMethod() == FindLoanCalculationActivity.RepaymentMethod.matching_service) {
                    // Equal-installment payment M = r·P·(1+r)^n / ((1+r)^n − 1). Example: P 12000,
                    // rate 6 (r 0.005), term 1 (n 12): (1.005)^12 ≈ 1.06168, so M ≈ 60 × 1.06168 /
                    // 0.06168 ≈ 1032.80. With r of 0 the quotient is 0/0, which in double
                    // arithmetic is NaN.
                    double monthRepayment = (interestRate1 * capital1 * Math.pow((1 + interestRate1), time1)) / (Math.pow((1 + interestRate1), time1) - 1);
                    monthlyRepaymentMoneyText.setText(MoneyFormatter.format((monthRepayment), false));
                    // Total interest is n·M − P; in the example 12 × 1032.80 − 12000 ≈ 393.6, and
                    // the total repayment is about 12393.6.
                    interestMoneyText.setText(MoneyFormatter.format((monthRepayment * time1 - capital1), false));
                    repaymentAmountText.setText(MoneyFormatter.format((monthRepayment * time1), false));
                    monthlyRepaymentText.setText("每月还款");
                }else{
                    //(期数*每月本金+(期数+1)*贷款总额*月利率/2)
                    monthlyRepaymentText.setText("首月还款");
                    // Equal-principal branch: each month repays P/n of principal plus interest on
                    // the remaining balance, so payments shrink and only the first one is shown.
                    // With P 12000 and n 12 the principal share is 1000.
                    double capital=capital1/time1;//每月应还本金
                    // Interest on a balance that falls evenly to zero sums to r·P·(n+1)/2; in the
                    // example 0.005 × 12000 × 13 / 2 = 390.
                    double interest = ((interestRate1 * capital1) * (time1 + 1)) / 2;//利息
                    double amount=time1*capital+interest;
                    // The first payment is the principal share plus a full month's interest on P:
                    // 1000 + 60 = 1060. The total shown is 12000 + 390 = 12390.
                    monthlyRepaymentMoneyText.setText(MoneyFormatter.format((capital+capital1*interestRate1), false));
                    interestMoneyText.setText(MoneyFormatter.format((amount-capital1), false));
                    repaymentAmountText.setText(MoneyFormatter.format(amount, false));
                }
            } else {
                // Interest comes from InterestCalculator, given the rate as a fraction and whether
                // the term counts days.
                double interest = InterestCalculator.getInstance().calcInterest(model.getAmount(), model.getInterestRate() * 0.01, model.getRepaymentTerm(), model.isRepaymentTermTypeDay());
                double amount = model.getAmount() + interest;
                repaymentAmountText.setText(MoneyFormatter.format(amount, false));
                interestText.setText(context.getString(R.string.str_payment_interest, model.getInterestRate() + ""));
                interestMoneyText.setText(MoneyFormatter.format(interest, false));
                // Rebuilds the fee dialog for this model without showing it, so the next icon tap
                // (which passes isCreate false) shows this model's figures.
                showManagementDialog(false, true);
            }
        }
    }

    /**
     * Builds the fee dialog when none exists or isCreate is true, and shows it when isShow is
     * true. Nothing happens without a model, or with a missing or finishing activity.
     */
    public void showManagementDialog(boolean isShow,boolean isCreate){
        if (model != null && activity != null && !activity.isFinishing()) {
            if (dialog == null || isCreate) {
                dialog = new AlertDialog.Builder(activity).create();
                dialogView = LayoutInflater.from(activity).inflate(R.layout.view_loan_calculation_mangement_money, null);
                ViewHolder dilogHolder = new ViewHolder(dialogView, null);
                // One base service fee fills eight tiers: the first three show it unchanged and
                // the later five show it multiplied by the fixed factors below.
                double interest = InterestCalculator.getInstance().calcServiceFee(model.getAmount(), model.getRepaymentTerm(), model.isRepaymentTermTypeDay());
                dilogHolder.setText(R.id.tv_vlcmm_leve1,MoneyFormatter.format(interest, false));
                dilogHolder.setText(R.id.tv_vlcmm_leve2,MoneyFormatter.format(interest, false));
                dilogHolder.setText(R.id.tv_vlcmm_leve3,MoneyFormatter.format(interest, false));
                dilogHolder.setText(R.id.tv_vlcmm_leve4,MoneyFormatter.format((interest*0.7), false));
                dilogHolder.setText(R.id.tv_vlcmm_leve5,MoneyFormatter.format((interest*0.65), false));
                dilogHolder.setText(R.id.tv_vlcmm_leve6,MoneyFormatter.format((interest*0.55), false));
                dilogHolder.setText(R.id.tv_vlcmm_leve7,MoneyFormatter.format((interest*0.45), false));
                dilogHolder.setText(R.id.tv_vlcmm_leve8,MoneyFormatter.format((interest*0.35), false));
                // The close icon gets a DismissClickListener built with this view.
                dialogView.findViewById(R.id.iv_lcmm_close).setOnClickListener(new DismissClickListener(this));
            }
            if (isShow) {
                if (dialog != null) {
                    // show() comes before setContentView so the custom view replaces the content
                    // AlertDialog installs when it is first shown.
                    dialog.show();
                    dialog.setContentView(dialogView);
                }
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the fee icon id is handled; other ids fall through.
        switch (v.getId()){
            case R.id.iv_loan_calculation_guanlif:
                if (model != null) {
                    // Passes isCreate false, so the dialog prebuilt in bindData is reused; a new
                    // one is built only if none exists yet.
                    showManagementDialog(true, false);
                }
                break;
        }
    }
}
