// Replaces MaterialCalendarView's array week-day formatter: the week-day labels, Sunday first.
package com.prolificinteractive.materialcalendarview.format;

public class ArrayWeekDayFormatter {
    private final CharSequence[] labels;

    public ArrayWeekDayFormatter(CharSequence[] labels) {
        this.labels = labels;
    }

    public CharSequence format(int dayOfWeek) {
        return labels[dayOfWeek - 1];
    }
}
