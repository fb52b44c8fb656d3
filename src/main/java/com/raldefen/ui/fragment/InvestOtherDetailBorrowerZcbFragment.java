/*
 * Fills one borrower-detail tab from a BorrowerDetail. bindDetail clears the inherited
 * contentLayout, inflates a layout into it, and copies customer fields and credit-report fields
 * into text views. No ViewStubs are expanded and no pictures are requested. Customer info and
 * credit report are each optional, and a null one leaves its fields at the layout's defaults.
 * refreshData only sets pageName.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.BorrowerInfo;
import com.raldefen.bean.CreditReport;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ReloadTipsView;

@Deprecated
@SuppressLint("NewApi")
public class InvestOtherDetailBorrowerZcbFragment extends InvestOtherDetailBorrowerFragmentBase implements ReloadTipsView.OnReloadDataListener {

    @Override
    protected void bindDetail(BorrowerDetail borrowerdetail) {
        // Returning before removeAllViews keeps any earlier content when the detail is null.
        if (borrowerdetail == null) {
            return;
        }
        // Clearing first makes a repeat call replace rather than stack the content. Passing
        // contentLayout as the root attaches the inflated tree and returns contentLayout itself.
        contentLayout.removeAllViews();
        View innerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_other_detail_borrower_zcb, contentLayout);
        ViewHolder holder = new ViewHolder(innerView, null);

        BorrowerInfo borrowerInfo = borrowerdetail.getCustomerInfo();
        if (borrowerInfo != null) {
            holder.setText(R.id.tvNickName, borrowerInfo.getNickName());
            holder.setText(R.id.tvAge, String.valueOf(borrowerInfo.getAge()));
            holder.setText(R.id.tvSex, borrowerInfo.getSex());
            holder.setText(R.id.tvGraduation, borrowerInfo.getGraduation());
            holder.setText(R.id.tvMarriage, borrowerInfo.getMarriage());
            holder.setText(R.id.tvHouseFactor, borrowerInfo.getHouseFactor());
            // Anything non-empty except a case-insensitive "false" counts as owning a car. For
            // example, "true" or "yes" give "有", while "FALSE", "" or null give "无".
            // TextUtils.isEmpty guards the toLowerCase call against null.
            if (!TextUtils.isEmpty(borrowerInfo.getIsHaveCar()) && !borrowerInfo.getIsHaveCar().toLowerCase().equals("false")) {
                holder.setText(R.id.tvIsHaveCar, "有");
            } else {
                holder.setText(R.id.tvIsHaveCar, "无");
            }
            holder.setText(R.id.tvBankCity, borrowerInfo.getBankCity());
            holder.setText(R.id.tvOfficeDomain, borrowerInfo.getOfficeDomain());
            holder.setText(R.id.tvOfficeScale, borrowerInfo.getOfficeScale());
            holder.setText(R.id.tvPosition, borrowerInfo.getPosition());
            // The monthly income string is shown as returned, without the MoneyFormatter step
            // applied to the credit amounts below.
            holder.setText(R.id.tvMonthlyInComeAmount, borrowerInfo.getMonthlyInComeAmount());
        }

        CreditReport creditreport = borrowerdetail.getCreditFileInfo();
        // Credit fields render only when a report is present, independently of the customer block
        // above.
        if (creditreport != null) {
            holder.setText(R.id.tvCreditRatingName, creditreport.getCreditRatingName());
            holder.setText(R.id.tvMemberLevel, creditreport.getMemberLevel());
            holder.setText(R.id.tvPrepaymentTime, String.valueOf(creditreport.getPrepaymentTime()));
            holder.setText(R.id.tvOnTimepayTime, String.valueOf(creditreport.getOnTimepayTime()));
            // Money amounts use MoneyFormatter.formatAmount, while counts such as prepayments,
            // on-time payments and overdue installments use String.valueOf.
            holder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.formatAmount(creditreport.getAlsoBePrincipalInterest()));
            holder.setText(R.id.tvOverdueAmount, MoneyFormatter.formatAmount(creditreport.getOverdueAmount()));
            holder.setText(R.id.tvInstallmentsOverdue, String.valueOf(creditreport.getInstallmentsOverdue()));
            holder.setText(R.id.tvOverdueAdvanceTime, String.valueOf(creditreport.getOverdueAdvanceTime()));
        }

    }

    @Override
    public void refreshData() {
        // Only sets pageName to the simple class name and triggers no load.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
