/*
 * Wires up the invest popup when it is bound. It resets the share count, stores the popup's
 * buttons, input and result views on the activity, and fills in available funds and unit price. It
 * shows or hides the earnings, new-user rate and agreement rows by project type and contract data.
 * The views stored here are later read by OldInvestNumberWatcher and other activity code.
 */
package com.raldefen.ui2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.InputPopupWindow;

/**
 * View initializer for the invest popup layout.
 */
class OldInvestViewInitializer implements InputPopupWindow.BindListener {

    final OldInvestProjectDetailsActivity activity;

    OldInvestViewInitializer(OldInvestProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBind(ViewHolder holder) {
        // buyCount is reset before the watcher is attached, so each binding starts at 0 shares.
        activity.buyCount = 0;
        holder.findClickable(R.id.btnTopUp);
        activity.investButton = (Button) holder.findClickable(R.id.btnInvestmentImmediately);
        holder.setText(R.id.tvAvailableFunds, MoneyFormatter.formatAmount(activity.availableAmount) + "元");
        holder.setText(R.id.tvSubscriptionCopies, "(" + MoneyFormatter.formatAmount(activity.unitAmount) + "元/份)");
        activity.minusButton = (ImageButton) holder.findClickable(R.id.btnMinus);
        activity.addButton = (ImageButton) holder.findClickable(R.id.btnAdd);
        activity.countInput = (EditText) holder.findView(R.id.edtNum);
        activity.countInput.setHint("可购" + activity.maxBuyShares + "份");
        activity.countInput.addTextChangedListener(activity.textWatcher);
        activity.countInput.setOnFocusChangeListener(activity.focusListener);
        activity.payAmountView = (TextView) holder.findView(R.id.tvPayAmount);
        activity.expectedInterestView = (TextView) holder.findView(R.id.tvEarnings);
        // Earnings are hidden for type 23, and for type 18 with profit type 1. oldProjectDetail is
        // read here and below without a null check, so it must already be loaded.
        if ((activity.projectType == 18 && activity.oldProjectDetail.getProfitTypeId() == 1) || activity.projectType == 23) {
            holder.setVisibility(R.id.layEarnings, View.GONE);
        }
        // The new-user rate line is shown only for type 20 with a positive rate and a new user.
        if (activity.projectType == 20 && activity.oldProjectDetail.getNewRewardRate() > 0 && activity.newUser) {
            holder.setText(R.id.tvNewRewardRate,
                    "(新用户享加息" + MoneyFormatter.formatAmount(activity.oldProjectDetail.getNewRewardRate()) + "%)")
                    .setVisibility(View.VISIBLE);
        }
        holder.setVisibility(R.id.layRedpacket, View.GONE);
        // The agreement row and checkbox appear only when both the contract name and the URL are
        // present; otherwise agreeCheck is not set here.
        if (!TextUtils.isEmpty(activity.oldProjectDetail.getContractName()) &&
                !TextUtils.isEmpty(activity.oldProjectDetail.getContractUrl())) {
            holder.setVisibility(R.id.layAgreement, View.VISIBLE);
            activity.agreeCheck = (CheckBox) holder.findClickable(R.id.ckCheck);
            ((TextView) holder.findClickable(R.id.tvAgreement)).setText(activity.oldProjectDetail.getContractName());
        }
    }
}
