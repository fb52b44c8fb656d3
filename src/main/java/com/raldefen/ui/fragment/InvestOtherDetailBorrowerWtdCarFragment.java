/*
 * Fills the base fragment's content area with the car-certification view of a borrower detail. It
 * rebuilds the shared detail layout and inflates its car, picture, borrower and credit stubs. It
 * then fills the car, customer and credit fields from the detail, with units added to the car
 * values. It also points the base class's picRecycler at the picture strip and asks for pictures,
 * which the base class shows when they arrive. Loading, errors and retry stay in
 * InvestOtherDetailBorrowerFragmentBase.
 */
package com.raldefen.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import com.raldefen.R;
import com.raldefen.bean.BorrowerDetail;
import com.raldefen.bean.BorrowerInfo;
import com.raldefen.bean.CarLoansInfo;
import com.raldefen.bean.CreditReport;
import com.raldefen.ui.ViewHolder;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.ReloadTipsView;

/**
 * 借款人信息(车产认证)
 */
@Deprecated
@SuppressLint("NewApi")
public class InvestOtherDetailBorrowerWtdCarFragment extends InvestOtherDetailBorrowerFragmentBase implements ReloadTipsView.OnReloadDataListener
{
    @Override
    protected void bindDetail(BorrowerDetail detail)
    {
        if (detail != null)
        {
            {
                // Clears any earlier binding, so a second successful load, such as one after a
                // reload, does not add a second copy of the layout.
                contentLayout.removeAllViews();
            }
            // With a parent given, inflate attaches the layout to contentLayout and returns
            // contentLayout, so the holder searches the whole content area.
            View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_invest_other_detail_borrower_wtd_xwqy_hyl, contentLayout);
            ViewHolder holder = new ViewHolder(contentView, null);
            //车产信息
            ((ViewStub) holder.findView(R.id.vs_car_info)).inflate();
            //图片区
            ((ViewStub) holder.findView(R.id.vs_picture_info)).inflate();
            //借款人信息
            ((ViewStub) holder.findView(R.id.vs_borrower_info)).inflate();
            //借款人信用信息
            ((ViewStub) holder.findView(R.id.vs_borrower_credit_information_info)).inflate();

            //认证名称
            holder.setText(R.id.tvCertificationName, "车产认证");
            //车辆信息
            CarLoansInfo carLoansInfo = detail.getCarLoansInfo();
            // Each section is filled only when present; a missing one leaves the layout's own
            // text.
            if (carLoansInfo != null)
            {
                holder.setText(R.id.tvCarBrand, carLoansInfo.getCarBrand());
                holder.setText(R.id.tvCarOrigin, carLoansInfo.getCarOrigin());
                holder.setText(R.id.tvCarType, carLoansInfo.getCarType());
                // The formatted price gets the yuan unit appended.
                holder.setText(R.id.tvCarPrice, MoneyFormatter.format(carLoansInfo.getCarPrice()) + "元");
                // An empty or null mileage shows as 0km; a value of 35000 shows as 35000km.
                holder.setText(R.id.tvCarKM, (TextUtils.isEmpty(carLoansInfo.getCarKM()) ? "0" : carLoansInfo.getCarKM()) + "km");
                // Shows 无 only for a non-empty value equal to false in any case, such as "False";
                // null, empty, "true" or any other text shows 有.
                holder.setText(R.id.tvCarIsBigRepair, !TextUtils.isEmpty(carLoansInfo.getCarIsBigRepair()) && carLoansInfo.getCarIsBigRepair().toLowerCase().equals("false") ? "无" : "有");
                holder.setText(R.id.tvCarPlace, carLoansInfo.getCarPlace());
            }
            // Assigned before requestPictures, so the later picture result has a target in this
            // layout.
            picRecycler = (RecyclerView) holder.findView(R.id.mRecyclerView);
            requestPictures();
            BorrowerInfo bi = detail.getCustomerInfo();
            // Customer fields come straight from the detail, with the age converted to text.
            if (bi != null)
            {
                holder.setText(R.id.tvNickName, bi.getNickName());
                holder.setText(R.id.tvAge, String.valueOf(bi.getAge()));
                holder.setText(R.id.tvSex, bi.getSex());
                holder.setText(R.id.tvTelNo, bi.getTelNo());
                holder.setText(R.id.tvRegistrationDate, bi.getRegistrationDate());
                holder.setText(R.id.tvBankCity, bi.getBankCity());
            }
            CreditReport cf = detail.getCreditFileInfo();
            // Counts are shown as plain numbers and amounts go through MoneyFormatter.
            if (cf != null)
            {
                holder.setText(R.id.tvCreditRatingName, cf.getCreditRatingName());
                holder.setText(R.id.tvHasItems, String.valueOf(cf.getHasItems()));
                holder.setText(R.id.tvTotal, MoneyFormatter.format(cf.getTotal()));
                holder.setText(R.id.tvHasAlsoItems, String.valueOf(cf.getHasAlsoItems()));
                holder.setText(R.id.tvItemsBeAlso, String.valueOf(cf.getItemsBeAlso()));
                holder.setText(R.id.tvAlsoPrincipalInterest, MoneyFormatter.format(cf.getAlsoPrincipalInterest()));
                holder.setText(R.id.tvAlsoBePrincipalInterest, MoneyFormatter.format(cf.getAlsoBePrincipalInterest()));
                holder.setText(R.id.tvInstallmentsOverdue, String.valueOf(cf.getInstallmentsOverdue()));
                holder.setText(R.id.tvOverdueAmount, MoneyFormatter.format(cf.getOverdueAmount()));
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
