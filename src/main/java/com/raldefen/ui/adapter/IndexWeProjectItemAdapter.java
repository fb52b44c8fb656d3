/*
 * Pages InvestItem cards through a ViewPager and opens each item's detail screen. instantiateItem
 * inflates a fresh card and picks layouts by the item's data: a single or ranged year rate split
 * at the decimal point, a single or ranged deadline, a per-share minimum or a repayment type, an
 * amount in yuan or ten-thousands, and optional feature tags. openDetails chooses one of three
 * detail activities from the we-plan flag and the type id. Each card's click goes to a
 * WeProjectItemClickListener that holds this adapter and the item.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.base.MyApplication;
import com.raldefen.bean.InvestItem;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui2.InVestWeObjectDetailsActivity;
import com.raldefen.ui2.InvestObjectDetailsActivity;
import com.raldefen.ui2.OldInvestProjectDetailsActivity;
import com.raldefen.util.MoneyFormatter;
import com.viewpagerindicator.IconPagerAdapter;

import java.util.List;

public class IndexWeProjectItemAdapter extends PagerAdapter implements IconPagerAdapter {

	private List<InvestItem> items;
	private Context context;
	private LayoutInflater inflater;
	

	/**
	 * We-plan items open InVestWeObjectDetailsActivity. Other items open
	 * OldInvestProjectDetailsActivity when type is 18 and InvestObjectDetailsActivity otherwise.
	 * The intent is built with the application context but started from the adapter's context.
	 */
	final void openDetails(InvestItem item) {

        // We-plan intents carry id, type and subType only. The other branch adds ProfitTypeId as
        // well.
        if (item.getIsWePlan() == 1) {//Fqb wePlan
            Intent intent = new Intent(MyApplication.getInstance(), InVestWeObjectDetailsActivity.class);
            intent.putExtra("id", item.getId());
            intent.putExtra("type", item.getTypeId());
            intent.putExtra("subType", item.getSubTypeId());
            context.startActivity(intent);
        } else {//标的
            Intent intent;
            if(item.getTypeId() == 18) {
                intent = new Intent(MyApplication.getInstance(),OldInvestProjectDetailsActivity.class);
            } else {
                intent = new Intent(MyApplication.getInstance(), InvestObjectDetailsActivity.class);
            }
            intent.putExtra("id", item.getId());
            intent.putExtra("type", item.getTypeId());
            intent.putExtra("subType", item.getSubTypeId());
            intent.putExtra("ProfitTypeId", item.getProfitTypeId());
            context.startActivity(intent);
        }

    }
	
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view.equals(object);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {
		InvestItem item = items.get(position);		
		View view;
		view = inflater.inflate(R.layout.fragment_invest_other_item_two, container,
				false);	
		ViewHolder holder = new ViewHolder(view, null);
				
		if (item != null) {
			// The rates are compared with equals, so the start rate must not be null. When they
			// are equal, only the fixed-rate block shows, and the range block is hidden.
			if(item.getYearRate().equals(item.getEndYearRate())){
				holder.setVisibility(R.id.lly_YearRate_float, View.GONE);
				holder.setVisibility(R.id.lly_YearRate, View.VISIBLE);		
                String YearRate = MoneyFormatter.formatRateString(item.getYearRate());
                // The formatted rate is split after the decimal point so the integer part and the
                // point go in the large view and the fraction goes in the small unit view. For
                // example, "8.50" gives "8." and "50%".
                int indx = YearRate.indexOf(".");
                // With no decimal point, the whole string goes in the large view and the unit view
                // shows only "%".
                if(indx != -1)
                {
                    holder.setText(R.id.tv_YearRate, YearRate.substring(0, indx + 1));
                    holder.setText(R.id.tv_YearRateUnit, YearRate.substring(indx + 1, YearRate.length()) +"%");
                }else
                {
                    holder.setText(R.id.tv_YearRate, YearRate);
                    holder.setText(R.id.tv_YearRateUnit, "%");
                }
			} else{
                // For a range, the start value's unit view gets only its fraction digits and no
                // "%". The single percent sign appears after the end value.
                holder.setVisibility(R.id.lly_YearRate_float, View.VISIBLE);
                holder.setVisibility(R.id.lly_YearRate, View.GONE);
                String YearRate = MoneyFormatter.formatRateString(item.getYearRate());
                int indx1 = YearRate.indexOf(".");
                if(indx1 != -1)
                {
                    holder.setText(R.id.tv_YearRate_float, YearRate.substring(0, indx1 + 1));
                    holder.setText(R.id.tv_YearRateUnit_float, YearRate.substring(indx1 + 1, YearRate.length()));
                }else
                {
                    holder.setText(R.id.tv_YearRate_float, YearRate);
                    holder.setText(R.id.tv_YearRateUnit_float, "");
                }
                String EndYearRate = MoneyFormatter.formatRateString(item.getEndYearRate());
                int indx2 = EndYearRate.indexOf(".");
                if(indx2 != -1)
                {
                    holder.setText(R.id.tv_EndYearRate_float, EndYearRate.substring(0, indx2 + 1));
                    holder.setText(R.id.tv_EndYearRateUnit_float, EndYearRate.substring(indx2 + 1, EndYearRate.length())+ "%");
                }else
                {
                    holder.setText(R.id.tv_EndYearRate_float, EndYearRate);
                    holder.setText(R.id.tv_EndYearRateUnit_float, "%");
                }

			}
            // The deadline type suffix comes after the number or range. For example, deadlines 3
            // and 6 give "3~6" followed by the description.
            if (item.getDeadline() == item.getEndDeadline())
                holder.setText(R.id.tv_Deadline,
                        String.valueOf(item.getDeadline()) + item.getDeadTypeDesc());
            else
                holder.setText(
                        R.id.tv_Deadline,
                        String.valueOf(item.getDeadline()) + "~" + String.valueOf(item.getEndDeadline()) +item.getDeadTypeDesc());
			// We-plan cards show the per-share minimum amount in yuan. Other cards show the
			// repayment type only when it is non-empty. Each branch leaves the other view at its
			// layout default, because every page is freshly inflated.
			if(item.getIsWePlan()==1)
			{
				holder.setText(R.id.tv_LowerUnit, MoneyFormatter.formatAmount(item.getLowerUnit()) + "元/份").setVisibility(View.VISIBLE);
			}
            else
            {
                if(!TextUtils.isEmpty(item.getRepaymentType()))
                holder.setText(R.id.tv_RepaymentType, item.getRepaymentType()).setVisibility(View.VISIBLE); 
            	else 
            		holder.setVisibility(R.id.tv_RepaymentType, View.GONE);             }
            
             // Balances of 10000 and up are shown in units of ten thousand with the "万元" suffix.
             // For example, 25000 goes through formatTenThousand. Smaller balances are shown as a
             // plain amount in yuan.
             if(	item.getChargeBalance() >= 10000)
             {
            	   holder.setText(R.id.tv_ChargeBalance,
                            MoneyFormatter.formatTenThousand(item.getChargeBalance()) + "万元");
                   
             } else
             {
            	   holder.setText(R.id.tv_ChargeBalance,
                           MoneyFormatter.formatAmount(item .getChargeBalance()) + "元");
                   
             }
             holder.setText(R.id.tv_Object_title,	item.getProjectName());
             
             // The features row is hidden only when both tag strings are empty. Each tag view
             // below is then shown or hidden on its own.
             if(TextUtils.isEmpty(item.getFeatures())&&TextUtils.isEmpty(item.getProjectFeatures())){
            	 holder.setVisibility(R.id.llt_Features, View.GONE);            	 
             }
             else{
            	 holder.setVisibility(R.id.llt_Features, View.VISIBLE); 
             }
             if(TextUtils.isEmpty(item.getProjectFeatures()))
             {
            	 holder.setVisibility(R.id.tv_ProjectFeatures, View.GONE);       
             }else
             { holder.setVisibility(R.id.tv_ProjectFeatures, View.VISIBLE);          
               holder.setText(R.id.tv_ProjectFeatures, item.getProjectFeatures());
             }             
             if(TextUtils.isEmpty(item.getFeatures()))
             {
            	 holder.setVisibility(R.id.tv_Features, View.GONE);        
             }else{
            	 holder.setVisibility(R.id.tv_Features, View.VISIBLE);          
                 holder.setText(R.id.tv_Features, item.getFeatures());
             }
                
		}
		// The card is added at index 0 even when item is null, and it then stays unfilled.
		container.addView(view, 0);
		// The click listener gets the item itself, which may be null, along with this adapter.
		view.setOnClickListener(new WeProjectItemClickListener(this, item));
		return view;
	}

	public IndexWeProjectItemAdapter(List<InvestItem> items,
			Context context) {
		this.items = items;
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getIconResId(int index) {
		// Every indicator slot uses the same selector drawable.
		return R.drawable.index_invest_selector;
	}


}
