// Replaces MaterialCalendarView's month-changed listener: told the first day of the newly shown
// month or week.
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
