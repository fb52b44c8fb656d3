// Replaces MaterialCalendarView's day decorator: shouldDecorate(day) says whether it decorates
// that day; decorate(facade, day) and decorateSelection(facade, selected) decorate it.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    void decorate(DayViewFacade view, CalendarDay day);

    void decorateSelection(DayViewFacade view, boolean selected);

    boolean shouldDecorate(CalendarDay day);
}
