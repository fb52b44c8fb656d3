/*
 * Fills one borrower-detail tab from a BorrowerDetail. bindDetail clears the inherited
 * contentLayout and inflates a fresh layout into it. It then expands three ViewStubs, assigns
 * picRecycler and calls requestPictures(), and copies customer and credit-report fields into text
 * views. Either section of the detail may be null, in which case its fields are left as the layout
 * defines them. refreshData only records pageName and loads nothing.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.raldefen.R;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.BorrowerInfo;
import com.raldefen.bean.CreditReport;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ReloadTipsView;

@Deprecated
@SuppressLint("NewApi")
public class InvestOtherDetailBorrowerXwqyFragment extends InvestOtherDetailBorrowerFragmentBase implements ReloadTipsView.OnReloadDataListener {

    @Override
    protected void bindDetail(BorrowerDetail borrowerdetail) {
        // A null detail returns before removeAllViews, so whatever was rendered earlier stays on
        // screen.
        if (borrowerdetail == null) {
            return;
        }
        // Clearing first makes a repeat call replace the content instead of stacking a second
        // layout. Because inflate is given contentLayout as its root, it attaches the new tree and
        // returns contentLayout itself, so the holder searches the whole content area.
        contentLayout.removeAllViews();
        View innerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_other_detail_borrower_wtd_xwqy_hyl, contentLayout);
        ViewHolder holder = new ViewHolder(innerView, null);

        ((ViewStub) holder.findView(R.id.vs_picture_info)).inflate();
        ((ViewStub) holder.findView(R.id.vs_borrower_info)).inflate();
        ((ViewStub) holder.findView(R.id.vs_borrower_credit_information_info)).inflate();

        // The lookups from here on run after the three ViewStubs are inflated, because a stub's
        // contents are not in the view hierarchy until inflate() replaces it.
        holder.setText(R.id.tvCertificationName, "资产认证");
        // The inherited picRecycler field is assigned right before requestPictures() is called.
        picRecycler = (RecyclerView) holder.findView(R.id.mRecyclerView);
        requestPictures();

        BorrowerInfo borrowerInfo = borrowerdetail.getCustomerInfo();
        if (borrowerInfo != null) {
            holder.setText(R.id.tvNickName, borrowerInfo.getNickName());
            // Numeric values are turned into text with String.valueOf. For example, an age of 35
            // is shown as "35".
            holder.setText(R.id.tvAge, String.valueOf(borrowerInfo.getAge()));
            holder.setText(R.id.tvSex, borrowerInfo.getSex());
            holder.setText(R.id.tvTelNo, borrowerInfo.getTelNo());
            holder.setText(R.id.tvRegistrationDate, borrowerInfo.getRegistrationDate());
            holder.setText(R.id.tvBankCity, borrowerInfo.getBankCity());

        }
        // The credit report is handled separately from the customer info, so one of them can be
        // missing while the other still renders.
        CreditReport creditreport = borrowerdetail.getCreditFileInfo();
        if (creditreport != null) {
            holder.setText(R.id.tvCreditRatingName, creditreport.getCreditRatingName());
            holder.setText(R.id.tvHasItems, String.valueOf(creditreport.getHasItems()));
            // Money fields go through MoneyFormatter.formatAmount, while counts of items and
            // installments are shown as plain String.valueOf text.
            holder.setText(R.id.tvTotal, MoneyFormatter.formatAmount(creditreport.getTotal()));
            holder.setText(R.id.tvHasAlsoItems, String.valueOf(creditreport.getHasAlsoItems()));
            holder.setText(R.id.tvItemsBeAlso, String.valueOf(creditreport.getItemsBeAlso()));
            holder.setText(R.id.tvAlsoPrincipalInterest, MoneyFormatter.formatAmount(creditreport.getAlsoPrincipalInterest()));
            holder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.formatAmount(creditreport.getAlsoBePrincipalInterest()));
            holder.setText(R.id.tvInstallmentsOverdue, String.valueOf(creditreport.getInstallmentsOverdue()));
            holder.setText(R.id.tvOverdueAmount, MoneyFormatter.formatAmount(creditreport.getOverdueAmount()));
        }

    }

    @Override
    public void refreshData() {
        // Only records this class's simple name as pageName. No request is issued here.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
