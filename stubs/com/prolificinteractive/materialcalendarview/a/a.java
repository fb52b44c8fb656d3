// Replaces MaterialCalendarView's array week-day formatter (obfuscated names as the code names
// them): the week-day labels, Sunday first.
package com.prolificinteractive.materialcalendarview.a;

public class a {
    private final CharSequence[] labels;

    public a(CharSequence[] labels) {
        this.labels = labels;
    }

    public CharSequence format(int dayOfWeek) {
        return labels[dayOfWeek - 1];
    }
}
