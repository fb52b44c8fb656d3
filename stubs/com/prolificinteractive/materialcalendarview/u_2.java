// Replaces MaterialCalendarView's month-changed listener (obfuscated names as the code names
// them): told the first day of the newly shown month or week.
package com.prolificinteractive.materialcalendarview;

public interface u_2 {
    void a(MaterialCalendarView widget, CalendarDay date);
}
