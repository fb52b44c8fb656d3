/*
 * Binds each plan row in the plan list. It shows a callable tag, the yearly rate, the term and the
 * product name. It shows the plan total in 万 or 元 and draws a donut progress ring from the plan's
 * progress string. The generic holder adapter calls bindItem for each visible row. The item click
 * listener relies on the same list order.
 */
package com.raldefen.ui2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.R;
import com.raldefen.bean.WePlan;
import com.raldefen.ui.ViewHolder;
import com.raldefen.ui.adapter.GenericHolderAdapter;
import com.raldefen.util.MoneyFormatter;
import com.raldefen.view.DonutProgress;

import java.util.List;

class WePlanListAdapter extends GenericHolderAdapter<WePlan> {

    //关联的Activity
    final InvestWeProjectListActivity activity;


    WePlanListAdapter(InvestWeProjectListActivity activity, Context context, List<WePlan> list, int layoutId) {
        super(context, list, layoutId);
        this.activity = activity;
    }

    @Override
    protected void bindItem(ViewHolder helper, WePlan item, List<WePlan> plans, int position) {
        if (item != null) {
            // INVISIBLE rather than GONE keeps the tag's space, so rows line up whether or not a
            // plan is callable.
            if (item.isCallable()) {
                helper.setVisibility(R.id.tvCallable, View.VISIBLE);
            } else {
                helper.setVisibility(R.id.tvCallable, View.INVISIBLE);
            }
            helper.setText(R.id.tvInvestRate, item.getYearRate());
            helper.setText(R.id.tvInvestDeadline, item.getDeadline());
            // Amounts of 10000 or more are shown in 万 units. For example, 250000 becomes 250000 /
            // 10000 = 25 before formatting, while 9999 is shown whole with 元.
            if (item.getPlanAmount() >= 10000) {
                helper.setText(R.id.tvInvestTotalAmount, MoneyFormatter.formatAmount(String.valueOf(item.getPlanAmount() / 10000)));
                helper.setText(R.id.tvInvestTotalAmountUnit, "万");
            } else {
                helper.setText(R.id.tvInvestTotalAmount, MoneyFormatter.formatAmount(String.valueOf(item.getPlanAmount())));
                helper.setText(R.id.tvInvestTotalAmountUnit, "元");
            }
            helper.setText(R.id.tvInvestTitle, item.getProductName());
            DonutProgress donutProgress = (DonutProgress) helper.findView(R.id.cpInvestProgress);
            donutProgress.setMax(100);
            // Progress is parsed as a double and cast down, so "87.6" draws 87 of 100. A null or
            // empty string draws 0.
            donutProgress.setProgress(!TextUtils.isEmpty(item.getProgress()) ? (int) Double.parseDouble(item.getProgress()) : 0);
            // The label formats the raw progress string, so it can show more precision than the
            // ring's integer value.
            donutProgress.setCustomText(MoneyFormatter.formatPercent(item.getProgress()) + "%");
        }
    }
}
