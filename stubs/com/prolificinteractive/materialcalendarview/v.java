// Replaces MaterialCalendarView's date-selected listener (obfuscated names as the code names
// them): told the day the user picked.
package com.prolificinteractive.materialcalendarview;

public interface v {
    void a(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
