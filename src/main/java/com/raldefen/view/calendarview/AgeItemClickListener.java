/*
 * Handles a tap on a month title: it reads the adapter index stored in the view's tag, selects
 * that index, which rebinds every item, and reports its index within the cycle. For example, tag
 * 26 with monthCycle 12 gives 2.
 */
package com.raldefen.view.calendarview;

import android.view.View;

class AgeItemClickListener implements View.OnClickListener {

    final MonthCalendarView.PersonAgeAdapter.AgeItemViewHolder holder;
    final MonthCalendarView.PersonAgeAdapter adapter;

    AgeItemClickListener(MonthCalendarView.PersonAgeAdapter.AgeItemViewHolder holder, MonthCalendarView.PersonAgeAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        adapter.setSelectedPosition(position);

        if (adapter.calendarView.onSelectedListener != null) {
            adapter.calendarView.onSelectedListener.onPositionSelected(position % adapter.getMonthCycle());
        }
    }
}
