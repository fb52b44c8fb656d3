// Replaces MaterialCalendarView's day decoration facade (obfuscated names as the code names
// them): a(span) adds a span drawn with the day's text, a(selected) says whether the day is
// drawn as selected.
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class k {
    final List<Object> spans = new ArrayList<Object>();
    boolean selected;

    public void a(Object span) {
        spans.add(span);
    }

    public void a(boolean selected) {
        this.selected = selected;
    }
}
