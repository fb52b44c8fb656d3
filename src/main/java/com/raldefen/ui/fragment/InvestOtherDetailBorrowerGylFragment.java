/*
 * Fills the base fragment's content area with the organization-certification view of a borrower
 * detail. It rebuilds the shared detail layout, inflates its picture, borrower and credit stubs,
 * sets the certification name, and copies the enterprise and credit fields from the detail. It
 * also points the base class's picRecycler at the new layout and asks for pictures, which the base
 * class shows when they arrive. Loading, errors and retry are all handled in
 * InvestOtherDetailBorrowerFragmentBase.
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
import com.raldefen.bean.CreditReport;
import com.raldefen.bean.EnterpriseInfo;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ReloadTipsView;

/**
 * 借款人信息item(机构认证)
 */
@Deprecated
@SuppressLint("NewApi")
public class InvestOtherDetailBorrowerGylFragment extends InvestOtherDetailBorrowerFragmentBase implements ReloadTipsView.OnReloadDataListener
{
    @Override
    protected void bindDetail(BorrowerDetail detail)
    {
        if (detail != null)
        {
            {
                // Clears any earlier binding, so a second successful load, such as one after a
                // reload, does not stack a second copy of the layout.
                contentLayout.removeAllViews();
            }

            // With a parent given, inflate attaches the layout to contentLayout and returns
            // contentLayout, so the holder searches the whole content area.
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_other_detail_borrower_wtd_xwqy_hyl, contentLayout);
            ViewHolder holder = new ViewHolder(contentView, null);
            //图片区
            ((ViewStub) holder.findView(R.id.vs_picture_info)).inflate();
            //借款人信息
            ((ViewStub) holder.findView(R.id.vs_borrower_gyl_info)).inflate();
            //借款人信用信息
            ((ViewStub) holder.findView(R.id.vs_borrower_credit_information_gyl_info)).inflate();

            //认证名称
            holder.setText(R.id.tvCertificationName, "机构认证");
            // Looked up after the stubs are inflated and assigned before requestPictures, so the
            // picture result has a target when it arrives.
            picRecycler = (RecyclerView) holder.findView(R.id.mRecyclerView);
            requestPictures();
            // 企业情况
            EnterpriseInfo d = detail.getUserEnterpriseInfo();
            // A missing section leaves those fields with the layout's own text.
            if (d != null)
            {
                holder.setText(R.id.tvEnterpriseName, d.getEnterpriseName());
                holder.setText(R.id.tvOpeningDate, d.getOpeningDate());
                holder.setText(R.id.tvRegistration, d.getRegistration());
                holder.setText(R.id.tvRegisteredCapital, d.getRegisteredCapital());
                holder.setText(R.id.tvRegistrationNo, d.getRegistrationNo());
                holder.setText(R.id.tvRegistrationAuthority, d.getRegistrationAuthority());
            }

            // 借款人信用信息，此处无客户信息
            CreditReport cf = detail.getCreditFileInfo();
            if (cf != null)
            {
                holder.setText(R.id.tvCreditRatingName, cf.getCreditRatingName());
                // Counts are shown as plain numbers and amounts go through MoneyFormatter.
                holder.setText(R.id.tvApplyBorrowProjectCount, String.valueOf(cf.getApplyBorrowProjectCount()));
                holder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.format(cf.getAlsoBePrincipalInterest()));
                holder.setText(R.id.tvOverdueAmount, MoneyFormatter.format(cf.getOverdueAmount()));
                holder.setText(R.id.tvHasItems, String.valueOf(cf.getHasItems()));
                holder.setText(R.id.tvInstallmentsOverdue, String.valueOf(cf.getInstallmentsOverdue()));
                holder.setText(R.id.tvOverdueAdvanceTime, String.valueOf(cf.getOverdueAdvanceTime()));
                holder.setText(R.id.tvHasAlsoItems, String.valueOf(cf.getHasAlsoItems()));
            }
        }
    }


    @Override
    public void refreshData()
    {
        // Only sets the page name to this class's simple name.
        this.pageName = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

}
