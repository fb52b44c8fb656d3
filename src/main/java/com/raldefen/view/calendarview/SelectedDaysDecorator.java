package com.raldefen.view.calendarview;

import com.raldefen.util.DeviceUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.j;
import com.prolificinteractive.materialcalendarview.k;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorates only the days in the set. The dot colours come from the stored day's a() value.
 */
public class SelectedDaysDecorator implements j {
    private HashSet<CalendarDay> days;

    private int firstColor;
    private int secondColor = 0;


    public SelectedDaysDecorator(int color, Collection<CalendarDay> days, int secondColor) {
        this.firstColor = color;
        this.secondColor = secondColor;
        // Copies the collection, so later changes by the caller are not seen.
        this.days = new HashSet<CalendarDay>(days);
    }

    @Override
    public void a(k view, CalendarDay day) {
        CalendarDay selectedDay = null;
        // Looks up the stored equal instance, because its a() value chooses the colour.
        for (CalendarDay d : days) {
            if (d.equals(day)) {
                selectedDay = d;
                break;
            }
        }
        if (selectedDay != null) {
            // 1 gives the first colour, 2 the second, and 4 both. Any other value falls through to
            // a single first-colour dot of 2dp.
            if (selectedDay.a() == 1) {
                view.a(new CircleSpan(DeviceUtil.dipToPx(2), firstColor));
                return;
            } else if (selectedDay.a() == 2) {
                view.a(new CircleSpan(DeviceUtil.dipToPx(2), secondColor));
                return;
            } else if (selectedDay.a() == 4) {
                view.a(new CircleSpan(DeviceUtil.dipToPx(2), firstColor, secondColor));
                return;
            }
        }
        view.a(new CircleSpan(DeviceUtil.dipToPx(2), firstColor));
    }

    @Override
    public void a(k view, boolean selected) {
        view.a(selected);
    }

    @Override
    public boolean a(CalendarDay day) {
        return days.contains(day);
    }
}
