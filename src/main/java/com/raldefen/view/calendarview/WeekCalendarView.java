/*
 * A MaterialCalendarView fixed to week mode that mirrors user changes into a linked month
 * calendar. The view is its own listener. When the page moves into another month, monthCalendar
 * moves there too and both decorator sets redraw. When a date is picked, it is moved to and
 * selected on monthCalendar and passed to that calendar's date listener. setWidget2Date and
 * moveWidget2Date change this view from code with the listeners detached, so those changes are not
 * echoed back.
 */
package com.raldefen.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.raldefen.R;
import com.raldefen.ui2.InvestCalendarActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;

/**
 * 按周显示的日历，选中日期或切换月份时同步到关联的月视图日历
 */
public class WeekCalendarView extends MaterialCalendarView implements OnMonthChangedListener, OnDateSelectedListener {
    /**
     * Null until setMonthCalendar is called; while it is null, both callbacks leave it alone.
     */
    private MaterialCalendarView monthCalendar;
    /**
     * Set to true on each change pushed to monthCalendar; a date pick sets it even when no
     * calendar is linked. Nothing in this class sets it back to false.
     */
    public boolean dateChanged = false;

    public WeekCalendarView(Context context) {
        super(context, null);
        setupCalendar();
    }

    public WeekCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupCalendar();
    }

    public WeekCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupCalendar();
    }

    private void setupCalendar() {
        setWidget2Listner(true);

        setShowOtherDates(7);

        setSelectedDate(Calendar.getInstance().getTime());

        // The date range comes from InvestCalendarActivity's static startCalendar and endCalendar,
        // which must be non-null before any constructor runs.
        state().edit()
                .setMinimumDate(InvestCalendarActivity.startCalendar.getTime())
                .setMaximumDate(InvestCalendarActivity.endCalendar.getTime())
                .setFirstDayOfWeek(2).setCalendarDisplayMode(com.prolificinteractive.materialcalendarview.CalendarMode.WEEKS).commit();

        setTileSizeDp(ViewGroup.LayoutParams.MATCH_PARENT);

        setTileWidthDp(51);
        setTileHeightDp(34);
        setTopbarVisible(false);

        setSelectionColor(Color.WHITE);
        setWeekDayTextAppearance(R.style.calendar_day_textAppearance);
        setDateTextAppearance(R.style.calendar_day_textAppearance);

        setWeekDayFormatter(new com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter(
                getResources().getTextArray(R.array.invest_calendar_week)));
    }

    /**
     * Calls invalidateDecorators() only while the view is GONE.
     */
    public void onMonthChanged() {
        if (getVisibility() == View.GONE) {
            invalidateDecorators();
        }
    }

    @Override
    public void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
        // Only the month fields are compared, so the sync runs when the shown week crosses into a
        // different month number.
        if (null != monthCalendar && monthCalendar.getCurrentDate().getCalendar().get(Calendar.MONTH) != date.getCalendar().get(Calendar.MONTH)) {
            dateChanged = true;
            monthCalendar.setCurrentDate(date.getCalendar());
            monthCalendar.invalidateDecorators();
            invalidateDecorators();
        }
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        dateChanged = true;
        if (null != monthCalendar) {
            monthCalendar.setCurrentDate(date.getCalendar());
            monthCalendar.setSelectedDate(date.getCalendar());
            // Passes monthCalendar itself as the widget; its date listener must be non-null at
            // this point.
            monthCalendar.getOnDateChangedListener().onDateSelected(monthCalendar, date, selected);
        }
    }

    public void setMonthCalendar(MaterialCalendarView monthCalendar) {
        this.monthCalendar = monthCalendar;
    }

    /**
     * Listeners are detached during the programmatic change, so the onDateSelected and
     * onMonthChanged callbacks don't push it back to monthCalendar. They are always re-attached
     * afterwards.
     */
    public void setWidget2Date(Calendar calendar) {
        setWidget2Listner(false);

        setCurrentDate(calendar);
        setSelectedDate(calendar);

        setWidget2Listner(true);
    }

    /**
     * Changes only the page shown and leaves the selected date as it was, with the listeners
     * detached in the same way as setWidget2Date.
     */
    public void moveWidget2Date(Calendar calendar) {
        setWidget2Listner(false);

        setCurrentDate(calendar);

        setWidget2Listner(true);
    }

    /**
     * Attaching registers this view as its own listener. Detaching clears whatever date and month
     * listeners are set, including any set elsewhere.
     */
    public void setWidget2Listner(boolean isOn) {
        if (isOn) {
            setOnDateChangedListener(this);

            setOnMonthChangedListener(this);
        } else {
            setOnDateChangedListener(null);

            setOnMonthChangedListener(null);
        }
    }
}
