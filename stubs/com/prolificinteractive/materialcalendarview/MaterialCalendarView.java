// Replaces MaterialCalendarView. Draws a month (six weeks) or, in mode CalendarMode.WEEKS, one
// week: an optional title bar, the week-day labels and the
// days, each selected day on a circle of the selection colour and each decorated day with its
// decorators' spans. A tap on a day selects it and tells the date listener; a swipe (or the
// title bar's sides) moves a page, and every change of the shown page, also by
// setCurrentDate, tells the month listener the page's first day. Pages stay within the
// min/max dates set through state().edit()...commit(). invalidateDecorators() redraws the
// decorations; addDecorator(decorator) adds one.
// changedFromWeek is true while a week view reports a page change the user made;
// skipNextDateSync is a flag kept for the caller; onMonthChanged() redraws.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Draws the calendar itself on one canvas and pages by redrawing, with no sliding animation,
 * unlike the library, which pages through a ViewPager of month or week views. Tile sizes,
 * selection, range, mode and first week day come only from the setters and
 * state().edit()...commit(), since no XML attribute of the calendar is read. Decorators are asked
 * again for every shown day on every draw, so setShowOtherDates, selection and range changes show
 * at once. A Builder copies min, max, first day and mode when edit() is called, so two open
 * builders overwrite each other at commit.
 */
public class MaterialCalendarView extends View {
    public boolean changedFromWeek;
    public boolean skipNextDateSync;

    private final List<DayViewDecorator> decorators = new ArrayList<DayViewDecorator>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dp;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;
    private int showOtherDates;
    private CalendarDay selected;
    private CalendarDay current;
    private CalendarDay minDate;
    private CalendarDay maxDate;
    private int firstDayOfWeek = Calendar.SUNDAY;
    private CalendarMode mode = CalendarMode.MONTHS;
    private int tileWidth = -1;
    private int tileHeight = -1;
    private boolean topbarVisible = true;
    private int selectionColor = Color.GRAY;
    private float weekDayTextSize;
    private float dateTextSize;
    private ColorStateList weekDayColors;
    private ColorStateList dateColors;
    private com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter weekDayFormatter;
    private float downX, downY;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The AttributeSet goes only to View; the calendar's own XML attributes are not read here,
        // unlike the library, which takes its tile size, colours, mode and other settings from
        // them.
        dp = context.getResources().getDisplayMetrics().density;
        weekDayTextSize = dateTextSize = 14 * context.getResources().getDisplayMetrics().scaledDensity;
        current = pageStart(CalendarDay.from(Calendar.getInstance()));
    }

    public class State {
        public Builder edit() {
            return new Builder();
        }
    }

    public class Builder {
        private CalendarDay min = minDate;
        private CalendarDay max = maxDate;
        private int first = firstDayOfWeek;
        private CalendarMode newMode = mode;

        public Builder setMinimumDate(Date date) {
            min = day(date);
            return this;
        }

        public Builder setMaximumDate(Date date) {
            max = day(date);
            return this;
        }

        public Builder setFirstDayOfWeek(int firstDay) {
            first = firstDay;
            return this;
        }

        public Builder setCalendarDisplayMode(CalendarMode displayMode) {
            newMode = displayMode;
            return this;
        }

        public void commit() {
            minDate = min;
            maxDate = max;
            firstDayOfWeek = first;
            mode = newMode;
            current = pageStart(clamp(selected != null ? selected : current));
            requestLayout();
            invalidate();
        }
    }

    public State state() {
        return new State();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public OnDateSelectedListener getOnDateChangedListener() {
        return dateListener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        monthListener = listener;
    }

    /**
     * Only bit 1 (days of other months) and bit 2 (days out of range) are read, in shown(); the
     * library's flag 4, for decorated disabled days, has no effect here.
     */
    public void setShowOtherDates(int flags) {
        showOtherDates = flags;
        invalidate();
    }

    public void setSelectedDate(Date date) {
        selected = day(date);
        invalidate();
    }

    public void setSelectedDate(Calendar calendar) {
        selected = CalendarDay.from(calendar);
        invalidate();
    }

    public CalendarDay getSelectedDate() {
        return selected;
    }

    public CalendarDay getCurrentDate() {
        return current;
    }

    public void setCurrentDate(Calendar calendar) {
        if (calendar != null) goTo(CalendarDay.from(calendar), false);
    }

    public void setTileSizeDp(int size) {
        tileWidth = tileHeight = size > 0 ? (int) (size * dp) : -1;
        requestLayout();
    }

    public void setTileWidthDp(int width) {
        setTileWidth((int) (width * dp));
    }

    public void setTileHeightDp(int height) {
        setTileHeight((int) (height * dp));
    }

    public void setTileWidth(int width) {
        tileWidth = width;
        requestLayout();
    }

    public void setTileHeight(int height) {
        tileHeight = height;
        requestLayout();
    }

    public void setTopbarVisible(boolean visible) {
        topbarVisible = visible;
        requestLayout();
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        invalidate();
    }

    public void setWeekDayTextAppearance(int resId) {
        TypedArray a = getContext().obtainStyledAttributes(resId, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        weekDayTextSize = a.getDimension(0, weekDayTextSize);
        weekDayColors = a.getColorStateList(1);
        a.recycle();
        invalidate();
    }

    public void setDateTextAppearance(int resId) {
        TypedArray a = getContext().obtainStyledAttributes(resId, new int[]{android.R.attr.textSize, android.R.attr.textColor});
        dateTextSize = a.getDimension(0, dateTextSize);
        dateColors = a.getColorStateList(1);
        a.recycle();
        invalidate();
    }

    public void setWeekDayFormatter(com.prolificinteractive.materialcalendarview.format.ArrayWeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        invalidate();
    }

    public void addDecorator(DayViewDecorator decorator) {
        decorators.add(decorator);
        invalidate();
    }

    public void invalidateDecorators() {
        // Decorators are asked again on every draw here, so this is only a redraw; the library
        // applies decorator results when a decorator is added or this is called, and reuses them
        // otherwise.
        invalidate();
    }

    public void onMonthChanged() {
        invalidateDecorators();
    }

    private static CalendarDay day(Date date) {
        if (date == null) return null;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return CalendarDay.from(calendar);
    }

    private CalendarDay clamp(CalendarDay day) {
        if (minDate != null && day.key() < minDate.key()) return minDate;
        if (maxDate != null && day.key() > maxDate.key()) return maxDate;
        return day;
    }

    private CalendarDay pageStart(CalendarDay day) {
        Calendar calendar = day.getCalendar();
        if (mode == CalendarMode.WEEKS) {
            calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7));
        } else {
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return CalendarDay.from(calendar);
    }

    private void goTo(CalendarDay day, boolean byUser) {
        CalendarDay page = pageStart(clamp(day));
        if (page.equals(current)) return;
        current = page;
        invalidate();
        if (monthListener == null) return;
        boolean fromWeek = byUser && mode == CalendarMode.WEEKS;
        if (fromWeek) changedFromWeek = true;
        try {
            monthListener.onMonthChanged(this, current);
        } finally {
            if (fromWeek) changedFromWeek = false;
        }
    }

    private void movePage(int delta) {
        Calendar calendar = current.getCalendar();
        calendar.add(mode == CalendarMode.WEEKS ? Calendar.WEEK_OF_YEAR : Calendar.MONTH, delta);
        goTo(CalendarDay.from(calendar), true);
    }

    private int rows() {
        return mode == CalendarMode.WEEKS ? 1 : 6;
    }

    private float tileW() {
        return tileWidth > 0 ? tileWidth : (getWidth() - getPaddingLeft() - getPaddingRight()) / 7f;
    }

    private float tileH() {
        return tileHeight > 0 ? tileHeight : tileW();
    }

    private float gridLeft() {
        return getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - 7 * tileW()) / 2;
    }

    private CalendarDay cellDay(int row, int col) {
        Calendar calendar = current.getCalendar();
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7) + row * 7 + col);
        return CalendarDay.from(calendar);
    }

    private boolean inRange(CalendarDay day) {
        return (minDate == null || day.key() >= minDate.key()) && (maxDate == null || day.key() <= maxDate.key());
    }

    private boolean shown(CalendarDay day) {
        boolean inPage = mode == CalendarMode.WEEKS || day.month() == current.month();
        return (inPage || (showOtherDates & 1) != 0) && (inRange(day) || (showOtherDates & 2) != 0);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? (tileWidth > 0 ? tileWidth * 7 : (int) (7 * 44 * dp)) + getPaddingLeft() + getPaddingRight()
                : MeasureSpec.getSize(widthSpec);
        float w = tileWidth > 0 ? tileWidth : (width - getPaddingLeft() - getPaddingRight()) / 7f;
        float h = tileHeight > 0 ? tileHeight : w;
        int height = (int) ((rows() + 1 + (topbarVisible ? 1 : 0)) * h) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float tw = tileW(), th = tileH(), x0 = gridLeft(), y = getPaddingTop();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        if (topbarVisible) {
            paint.setTextSize(dateTextSize * 1.2f);
            paint.setColor(dateColors != null ? dateColors.getDefaultColor() : Color.BLACK);
            float baseline = y + th / 2 - (paint.ascent() + paint.descent()) / 2;
            // The title is the year and month number, as in 2024-03, where the library's default
            // title shows the month's name and the year.
            canvas.drawText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(current.getCalendar().getTime()), getWidth() / 2f, baseline, paint);
            canvas.drawText("\u2039", x0 + tw / 2, baseline, paint);
            canvas.drawText("\u203A", x0 + 6.5f * tw, baseline, paint);
            y += th;
        }
        paint.setTextSize(weekDayTextSize);
        paint.setColor(weekDayColors != null ? weekDayColors.getDefaultColor() : Color.DKGRAY);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        for (int col = 0; col < 7; col++) {
            int dow = (firstDayOfWeek - 1 + col) % 7 + 1;
            CharSequence label = weekDayFormatter != null ? weekDayFormatter.format(dow) : names[dow];
            canvas.drawText(label.toString(), x0 + (col + 0.5f) * tw, y + th / 2 - (paint.ascent() + paint.descent()) / 2, paint);
        }
        y += th;
        paint.setTextSize(dateTextSize);
        for (int row = 0; row < rows(); row++) {
            for (int col = 0; col < 7; col++) {
                CalendarDay day = cellDay(row, col);
                if (shown(day)) drawDay(canvas, day, x0 + (col + 0.5f) * tw, y + (row + 0.5f) * th, Math.min(tw, th));
            }
        }
    }

    private void drawDay(Canvas canvas, CalendarDay day, float cx, float cy, float size) {
        DayViewFacade facade = new DayViewFacade();
        facade.selected = day.equals(selected);
        for (DayViewDecorator decorator : decorators) {
            if (decorator.shouldDecorate(day)) {
                decorator.decorate(facade, day);
                decorator.decorateSelection(facade, facade.selected);
            }
        }
        boolean enabled = inRange(day) && (mode == CalendarMode.WEEKS || day.month() == current.month());
        if (facade.selected) {
            paint.setColor(selectionColor);
            canvas.drawCircle(cx, cy, size / 2 - dp, paint);
        }
        int[] states = {enabled ? android.R.attr.state_enabled : 0, facade.selected ? android.R.attr.state_checked : 0};
        int color = dateColors != null ? dateColors.getColorForState(states, dateColors.getDefaultColor()) : Color.BLACK;
        paint.setColor(color);
        if (!enabled) paint.setAlpha(Color.alpha(color) / 2);
        String text = String.valueOf(day.day());
        int baseline = (int) (cy - (paint.ascent() + paint.descent()) / 2);
        float half = paint.measureText(text) / 2;
        for (Object span : facade.spans) {
            if (span instanceof LineBackgroundSpan) {
                ((LineBackgroundSpan) span).drawBackground(canvas, paint, (int) (cx - half), (int) (cx + half),
                        (int) (baseline + paint.ascent()), baseline, (int) (baseline + paint.descent()), text, 0, text.length(), 0);
            }
        }
        canvas.drawText(text, cx, baseline, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX, dy = event.getY() - downY, tw = tileW(), th = tileH();
                // A horizontal move longer than one tile flips the page once, on release, while
                // the library's ViewPager follows the finger and animates the flip.
                if (Math.abs(dx) > tw && Math.abs(dx) > Math.abs(dy)) {
                    movePage(dx < 0 ? 1 : -1);
                } else if (Math.abs(dx) < tw / 2 && Math.abs(dy) < th / 2) {
                    performClick();
                    tap(event.getX(), event.getY());
                }
                return true;
        }
        return true;
    }

    private void tap(float x, float y) {
        float tw = tileW(), th = tileH();
        int col = (int) Math.floor((x - gridLeft()) / tw);
        int row = (int) Math.floor((y - getPaddingTop()) / th);
        if (col < 0 || col > 6) return;
        if (topbarVisible) {
            if (row == 0 && (col == 0 || col == 6)) movePage(col == 0 ? -1 : 1);
            row--;
        }
        row--;
        if (row < 0 || row >= rows()) return;
        CalendarDay day = cellDay(row, col);
        if (!shown(day) || !inRange(day)) return;
        selected = day;
        goTo(day, true);
        invalidate();
        if (dateListener != null) dateListener.onDateSelected(this, day, true);
    }
}
