/*
 * A day decorator that puts a dot under each day in a fixed set. shouldDecorate checks HashSet
 * membership, and decorate picks one or two colours from the stored day's type.
 */
package com.raldefen.view.calendarview;

import com.raldefen.util.DeviceUtil;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Collection;
import java.util.HashSet;

/**
 * Decorates only the days in the set. The dot colours come from the stored day's getDayType()
 * value.
 */
public class SelectedDaysDecorator implements DayViewDecorator {
    /**
     * A copy of the caller's collection, so later changes to it do not affect decoration; days
     * that are equal collapse into one entry.
     */
    private HashSet<CalendarDay> days;

    private int firstColor;
    private int secondColor = 0;


    public SelectedDaysDecorator(int color, Collection<CalendarDay> days, int secondColor) {
        this.firstColor = color;
        this.secondColor = secondColor;
        this.days = new HashSet<CalendarDay>(days);
    }

    @Override
    public void decorate(DayViewFacade view, CalendarDay day) {
        CalendarDay selectedDay = null;
        // Looks up the stored equal instance, because its getDayType() value chooses the colour.
        for (CalendarDay d : days) {
            if (d.equals(day)) {
                selectedDay = d;
                break;
            }
        }
        if (selectedDay != null) {
            if (selectedDay.getDayType() == 1) {
                view.addSpan(new CircleSpan(DeviceUtil.dipToPx(2), firstColor));
                return;
            } else if (selectedDay.getDayType() == 2) {
                view.addSpan(new CircleSpan(DeviceUtil.dipToPx(2), secondColor));
                return;
            } else if (selectedDay.getDayType() == 4) {
                view.addSpan(new CircleSpan(DeviceUtil.dipToPx(2), firstColor, secondColor));
                return;
            }
        }
        // Days not found, and types other than 1, 2 and 4, get a single dot in firstColor.
        view.addSpan(new CircleSpan(DeviceUtil.dipToPx(2), firstColor));
    }

    @Override
    public void decorateSelection(DayViewFacade view, boolean selected) {
        // Passes the selection flag through unchanged.
        view.setDaySelected(selected);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return days.contains(day);
    }
}
