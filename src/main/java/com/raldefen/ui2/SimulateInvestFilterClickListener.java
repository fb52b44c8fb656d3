/*
 * Applies a tapped repayment filter on the simulation page. It stores the filter's value as
 * deadlineType and updates the list selection. When the type switches to or from 1, it rebuilds
 * the deadline options, then schedules a refresh.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.raldefen.bean.InvestFilter;

import java.util.List;

/**
 * Click listener for filter items in the simulation invest page.
 */
class SimulateInvestFilterClickListener implements AdapterView.OnItemClickListener {

    final SimulateInvestActivity activity;
    final List filterItems;

    SimulateInvestFilterClickListener(SimulateInvestActivity activity, List list) {
        this.activity = activity;
        this.filterItems = list;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        activity.llyContent.requestFocus();
        InvestFilter investFilter = (InvestFilter) filterItems.get(pos);
        if (investFilter != null) {
            int progress = 0;
            boolean shouldInit = false;
            // The filter value must parse as an int. Switching to type 1 moves the slider 15 steps
            // up, and switching away moves it 15 down; for example, progress 3 becomes 18 when
            // switching to 1.
            if (activity.deadlineType != 1 && Integer.parseInt(investFilter.getValue()) == 1) {
                shouldInit = true;
                progress = activity.sbDeadLine.getProgress() + 15;
            } else if (activity.deadlineType == 1 && Integer.parseInt(investFilter.getValue()) != 1) {
                shouldInit = true;
                progress = activity.sbDeadLine.getProgress() - 15;
            }
            // The new type is stored before initDeadlineOptions runs, and the slider position is
            // set only after the options are rebuilt.
            activity.deadlineType = Integer.parseInt(investFilter.getValue());
            activity.updateFilterSelection(activity.returnMoneyMethods, pos, activity.returnMoneyMethodAdapter);
            if (shouldInit) {
                activity.initDeadlineOptions();
                activity.sbDeadLine.setProgress(progress);
            }
            activity.scheduleRefresh();
        }
    }
}
