/*
 * Shows a loan repayment schedule in one list that mixes two kinds of row: year header rows, and
 * month rows with principal, interest and remaining principal. The month field of each entry picks
 * the kind. Values above 2014 render the year layout; all other values render a month row.
 * getViewTypeCount reports two types, so the list hands getView a recycled view only of the same
 * kind, which keeps the tag cast valid.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.HouseLoanReturnDetail;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class HouseLoanRepaymentAdapter extends BaseAdapter {

    /** 日志标记 */
    @SuppressWarnings("unused")
	private String tag = "FindHouseLoanBenxiAdapter";

    /** 显示类型数目 */
    private final int viewTypeCount = 2;

    /** 当前显示类别 */
    private int currentViewType = 0;

    private List<HouseLoanReturnDetail> details;

    private Context context;

    public HouseLoanRepaymentAdapter (Context paraContext, List<HouseLoanReturnDetail> paraDetails) {
        this.context = paraContext;
        this.details = paraDetails;
    }

    @Override
    public int getCount () {
        return this.details.size();
    }

    @Override
    public Object getItem (int paraPosition) {
        return this.details.get(paraPosition);
    }

    @Override
    public long getItemId (int paraPosition) {
        return paraPosition;
    }

    /**
     * For example, month 2015 gives type 0 (year header) and month 3 gives type 1 (month row). The
     * method overrides BaseAdapter's getItemViewType even without the annotation, so the list uses
     * it when recycling views.
     */
    public int getItemViewType (int paraPosition) {
        return details.get(paraPosition).month > 2014 ? 0 : 1;
    }

    @Override
    public View getView (int paraPosition, View paraConvertView, ViewGroup parent) {

        MonthViewHolder monthViewHolder = null;
        YearViewHolder yearViewHolder = null;

        // Because the list recycles views by type, any convert view passed in has this same
        // layout, and its tag holds the matching holder.
        this.currentViewType = this.getItemViewType(paraPosition);
        
        if (currentViewType == 1) {
            if (paraConvertView == null) {
                monthViewHolder = new MonthViewHolder();
                paraConvertView = LayoutInflater.from(this.context).inflate(R.layout.find_item_house_loan_benxi, null);
                monthViewHolder.monthText = (TextView) paraConvertView.findViewById(R.id.tvMonth);
                monthViewHolder.principalText = (TextView) paraConvertView.findViewById(R.id.tvMonthBenjin);
                monthViewHolder.interestText = (TextView) paraConvertView.findViewById(R.id.tvMonthInte);
                monthViewHolder.surplusText = (TextView) paraConvertView.findViewById(R.id.tvSurplus);
                paraConvertView.setTag(monthViewHolder);
            } else {
                monthViewHolder = (MonthViewHolder) paraConvertView.getTag();
            }

            // The month number gets the 月 suffix; for example, 3 shows as "3月".
            monthViewHolder.monthText.setText(this.details.get(paraPosition).month + "月");
            // All three amounts go through MoneyFormatter before they are displayed.
            monthViewHolder.principalText.setText(MoneyFormatter.format(this.details.get(paraPosition).eachMonthBenjin));
            monthViewHolder.interestText.setText(MoneyFormatter.format(this.details.get(paraPosition).eachMonthInterest));
            monthViewHolder.surplusText.setText(MoneyFormatter.format(this.details.get(paraPosition).surplusMoney));
        } else {
            if (paraConvertView == null) {
            	yearViewHolder = new YearViewHolder();
                paraConvertView = LayoutInflater.from(this.context).inflate(R.layout.find_item_house_loan_year, null);
                yearViewHolder.yearText = (TextView) paraConvertView.findViewById(R.id.tvYear);
                paraConvertView.setTag(yearViewHolder);
            } else {
            	yearViewHolder = (YearViewHolder) paraConvertView.getTag();
            }

            // The year is read from the month field; for example, 2015 shows as "2015年".
            yearViewHolder.yearText.setText(this.details.get(paraPosition).month + "年");
        }

        return paraConvertView;
    }

    @Override
    public int getViewTypeCount () {
        return this.viewTypeCount;
    }

    public static class MonthViewHolder {
        /** 月份 */
        public TextView monthText;

        /** 每月返回本金 */
        public TextView principalText;

        /** 每月返回利息 */
        public TextView interestText;

        /** 剩余本金 */
        public TextView surplusText;
    }

	public static class YearViewHolder {
        /** 年份*/
        public TextView yearText;
	}
}
