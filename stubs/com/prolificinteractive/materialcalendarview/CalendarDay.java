// Replaces MaterialCalendarView's CalendarDay: a day (year, month, day; equal days are equal)
// with a day-type tag: from(Calendar) makes one, setDayType(int) and getDayType() set and read
// the tag, getCalendar() gives it as a Calendar.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;
    private int type;

    CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public static CalendarDay from(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int getDayType() {
        return type;
    }

    public void setDayType(int type) {
        this.type = type;
    }

    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    int month() {
        return month;
    }

    int day() {
        return day;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CalendarDay && ((CalendarDay) o).key() == key();
    }

    @Override
    public int hashCode() {
        return key();
    }
}
