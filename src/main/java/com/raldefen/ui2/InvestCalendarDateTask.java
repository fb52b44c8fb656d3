package com.raldefen.ui2;

import java.util.Calendar;

class InvestCalendarDateTask implements Runnable{
    final InvestCalendarActivity activity;
    final Calendar calendar;

    InvestCalendarDateTask(InvestCalendarActivity activity, Calendar calendar) {
        this.activity = activity;
        this.calendar = calendar;
    }

    @Override
    public void run() {
        // dateChanged suppresses exactly one date push. It is reset to false on every run,
        // whether or not a push was skipped.
        if (!this.activity.weekCalendar.dateChanged) {
            this.activity.weekCalendar.setWidget2Date(this.calendar);
        }
        this.activity.weekCalendar.dateChanged = false;
    }
}
