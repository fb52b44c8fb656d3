/*
 * Fills a fixed layout with a borrower's personal details and credit-report figures from a
 * BorrowerDetail, replacing whatever contentLayout held. It subclasses
 * InvestOtherDetailBorrowerFragmentBase and overrides bindDetail, refreshData and onCreate; the
 * onCreate override only passes through to the superclass.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
public class InvestOtherDetailBorrowerFqbAndZhphFragment extends InvestOtherDetailBorrowerFragmentBase implements ReloadTipsView.OnReloadDataListener
{
    @Override
    protected void bindDetail(BorrowerDetail detail)
    {
        // A null detail leaves contentLayout untouched, so any earlier content stays.
        if (null != detail) {
            contentLayout.removeAllViews();
            // Inflating with contentLayout as root attaches the layout and returns contentLayout
            // itself, so the holder searches the newly attached views.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_other_detail_borrower_fqb_and_zhph, contentLayout);
            ViewHolder holder = new ViewHolder(view, null);
            BorrowerInfo info = detail.getCustomerInfo();//借款人信息
            // Without customer info, the personal fields keep the layout's own text.
            if (null != info) {
                holder.setText(R.id.tvNickName, info.getNickName());
                // Numbers are turned into text directly, e.g. an age of 35 shows as 35.
                holder.setText(R.id.tvAge, String.valueOf(info.getAge()));
                holder.setText(R.id.tvSex, info.getSex());
                holder.setText(R.id.tvGraduation, info.getGraduation());
                holder.setText(R.id.tvMarriage, info.getMarriage());
                holder.setText(R.id.tvTelNo, info.getTelNo());
                holder.setText(R.id.tvHouseFactor, info.getHouseFactor());
                holder.setText(R.id.tvBankCity, info.getBankCity());
                holder.setText(R.id.tvOfficeDomain, info.getOfficeDomain());
                holder.setText(R.id.tvPosition, info.getPosition());
                // Only monthly income gets the 元 suffix after formatting; the credit amounts below
                // are formatted without it.
                holder.setText(R.id.tvMonthlyInComeAmount,
                    MoneyFormatter.format(info.getMonthlyInComeAmount())+"元");
            }
            CreditReport creditFileInfo = detail.getCreditFileInfo();//信用报告
            // Without a credit report, the credit fields keep the layout's own text.
            if (null != creditFileInfo) {
                holder.setText(R.id.tvCreditRatingName, creditFileInfo.getCreditRatingName());
                holder.setText(R.id.tvApplyBorrowProjectCount,
                    String.valueOf(creditFileInfo.getApplyBorrowProjectCount()));
                holder.setText(R.id.tvHasItems, String.valueOf(creditFileInfo.getHasItems()));
                holder.setText(R.id.tvHasAlsoItems, String.valueOf(creditFileInfo.getHasAlsoItems()));
                holder.setText(R.id.tvTotal, MoneyFormatter.format(creditFileInfo.getTotal()));
                holder.setText(R.id.tvAlsoBePrincipalInterest,
                    MoneyFormatter.format(creditFileInfo.getAlsoBePrincipalInterest()));
                holder.setText(R.id.tvOverdueAmount, MoneyFormatter.format(creditFileInfo.getOverdueAmount()));
                holder.setText(R.id.tvInstallmentsOverdue, String.valueOf(creditFileInfo.getInstallmentsOverdue()));

            }
        }
    }

    @Override
    public void refreshData()
    {
        // Sets the page name to this subclass's simple name.
        pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
