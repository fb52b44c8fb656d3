// Replaces MaterialCalendarView's CalendarDay (obfuscated names as the code names them): a day
// (year, month, day; equal days are equal) with a day-type tag: a(Calendar) makes one, a(int)
// and a() set and read the tag, g() and getCalendar() give it as a Calendar.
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

    public static CalendarDay a(Calendar calendar) {
        return calendar == null ? null : new CalendarDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public int a() {
        return type;
    }

    public void a(int type) {
        this.type = type;
    }

    public Calendar g() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, day);
        return calendar;
    }

    public Calendar getCalendar() {
        return g();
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
