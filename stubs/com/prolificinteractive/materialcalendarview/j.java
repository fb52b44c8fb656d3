// Replaces MaterialCalendarView's day decorator (obfuscated names as the code names them):
// a(day) says whether it decorates that day; a(facade, day) and a(facade, selected) decorate it.
package com.prolificinteractive.materialcalendarview;

public interface j {
    void a(k view, CalendarDay day);

    void a(k view, boolean selected);

    boolean a(CalendarDay day);
}
