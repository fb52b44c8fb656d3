/*
 * Lists a simulated repayment schedule with one row per PricipalInterestVO, showing the period
 * value, principal, interest and their sum. Rows are display-only because both enabled checks
 * return false. setPlans swaps the list and refreshes the view. The constructor takes the first
 * list, and getCount needs that list to be non-null.
 */
package com.raldefen.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.bean.PricipalInterestVO;
import com.raldefen.util.DeviceUtil;
import com.raldefen.util.MoneyFormatter;

import java.util.List;

public class SimulateInvestAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<PricipalInterestVO> plans;
	private Context context;

	public SimulateInvestAdapter(Context context, List<PricipalInterestVO> plans) {
		this.inflater = LayoutInflater.from(context);
		this.context = context;
		this.plans = plans;
	}

	public void setPlans(List<PricipalInterestVO> plans) {
		this.plans = plans;
		this.notifyDataSetChanged();
	}

	@Override
	public boolean areAllItemsEnabled() {
		// With isEnabled also returning false, rows can't be selected or clicked as list items.
		return false;
	}

	@Override
	public boolean isEnabled(int position) {
		return false;
	}

	@Override
	public int getCount() {
		return plans.size();
	}

	@Override
	public Object getItem(int position) {
		return plans.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (null == convertView) {
			// Views are looked up once for each inflated row and cached in the tag, and recycled
			// rows reuse them.
			convertView = inflater.inflate(R.layout.view_simulate_invest_item, null);
			viewHolder = new ViewHolder();
			viewHolder.monthView = (TextView) convertView.findViewById(R.id.tv_simulate_month);
			viewHolder.principalView = (TextView) convertView.findViewById(R.id.tv_simulate_pricipal);
			viewHolder.interestView = (TextView) convertView.findViewById(R.id.tv_simulate_interest);
			viewHolder.totalView = (TextView) convertView.findViewById(R.id.tv_simulate_total_amount);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.monthView.setText(String.valueOf(plans.get(position).getDate()));
		viewHolder.principalView.setText(MoneyFormatter.formatDecimal(plans.get(position).getPricipal()));
		viewHolder.interestView.setText(MoneyFormatter.formatDecimal(plans.get(position).getInterest()));
		// The total is computed here as interest plus principal; for example, 30 interest and 1000
		// principal give 1030 before formatting.
		viewHolder.totalView.setText(
				MoneyFormatter.formatDecimal(plans.get(position).getInterest() + plans.get(position).getPricipal()));
		// 最后一项底部留出间距
		if (position == this.getCount() - 1) {
			// Padding is set in both branches because a recycled row may previously have held the
			// last position. For 12 plans, only position 11 gets the 26dp bottom padding.
			convertView.setPadding(DeviceUtil.dipToPx(20), DeviceUtil.dipToPx(26), DeviceUtil.dipToPx(20),
					DeviceUtil.dipToPx(26));
		} else {
			convertView.setPadding(DeviceUtil.dipToPx(20), DeviceUtil.dipToPx(26), DeviceUtil.dipToPx(20),
					DeviceUtil.dipToPx(0));
		}
		return convertView;
	}

	private final class ViewHolder {
		TextView monthView, principalView, interestView, totalView;
	}

}
