// Replaces MaterialCalendarView's day decoration facade: addSpan(span) adds a span drawn with
// the day's text, setDaySelected(selected) says whether the day is drawn as selected.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<Object>();
    boolean selected;

    public void addSpan(Object span) {
        spans.add(span);
    }

    public void setDaySelected(boolean selected) {
        this.selected = selected;
    }
}
