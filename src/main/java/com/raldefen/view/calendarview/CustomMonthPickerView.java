/*
 * A horizontally scrolling strip of month labels, one fixed-width TextView per month from
 * startDate to endDate, with an ImageView highlight that slides under the picked month. A tap
 * snaps to the tapped item's centre, scrolls that centre to the middle of the viewport through a
 * Runnable posted on the shared handler, slides the highlight and reports the month to
 * OnMonthPickerListener. setPickedMonth and animateToMonth do the same work from code. isReady
 * measures pixel sizes lazily, so nothing moves until layout has given both the view and the
 * highlight a width.
 */
package com.raldefen.view.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldefen.R;
import com.raldefen.util.DeviceUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 使用方法:
 * 1.实现OnMonthPickerListener接口onMonthPicked方法
 * 2.调用monthPicker的setStartDate和setEndDate方法设置起始日期及结束日期
 * 3.调用monthPicker的buildMonthViews创建月份视图
 * 4.调用monthPicker的setOnMonthPickerListener设置接口对象
 * 5.调用monthPicker的setMHandler设置Handler类型对象
 */
public class CustomMonthPickerView extends HorizontalScrollView
        implements View.OnTouchListener {

    // 日期类型相关控件
    private RelativeLayout calendarLayout;
    /**
     * The highlight stays INVISIBLE rather than GONE, so it is still laid out and isReady can read
     * its width before setPickedMonth shows it.
     */
    private ImageView selectBackground;

    /**
     * Both bounds are inclusive. A change to either one only takes effect on the next
     * buildMonthViews call.
     */
    private Calendar startDate;
    private Calendar endDate;

    /**
     * The width of every label. itemWidthPx is derived from it, and all x-to-index math assumes
     * each label is exactly this wide.
     */
    private final int itemWidthDp = 52;
    private final int itemHeightDp = 42;

    // id=lly_month_list, 月份的日期容器
    private LinearLayout monthList;

    // 日期的被选中时背景动画相关参数
    private int lastPickedMonth = -1;
    /**
     * viewWidth through selectBackgroundHalfWidth are pixel sizes cached by isReady; a value of 0
     * means not yet measured.
     */
    private int viewWidth = 0;
    /**
     * Package-private so that ScrollToPositionTask can centre a position in the viewport.
     */
    int halfViewWidth = 0;
    private int itemWidthPx = 0;
    private int itemHalfWidthPx = 0;
    private int selectBackgroundWidth = 0;
    private int selectBackgroundHalfWidth = 0;
    /**
     * animStartX is the highlight's base translationX, set by setPickedMonth. animEndX is where
     * the last slide ended, and the next slide starts from there.
     */
    private int animStartX = 0;
    private int animEndX = 0;

    /**
     * Only the latest scroll is kept; scheduling a new one first removes the pending task.
     */
    private Runnable scrollTask;

    /**
     * Supplied through setMHandler. Every scroll path posts to it, so it must be set before
     * setPickedMonth, animateToMonth or a tap.
     */
    private Handler handler;

    private Context context;
    /**
     * One Calendar per item; each index matches the child index in monthList.
     */
    private List<Calendar> months;
    /**
     * The child index currently drawn white, or -1 when none is.
     */
    private int selectedIndex = -1;
    private OnMonthPickerListener monthPickerListener;

    public CustomMonthPickerView(Context context) {
        super(context);
        this.context = context;
        initDateRange();
        initLayout(null);
    }

    public CustomMonthPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initDateRange();

        initLayout(attrs);
    }

    public interface OnMonthPickerListener {
        void onMonthPicked(Calendar calendar);
    }

    /**
     * Turns an x offset in monthList's coordinates into an item index, clamped to the list. With
     * itemWidthPx 156, an x of 400 gives index 2. Returns a copy, so changing the result does not
     * touch the stored month.
     */
    private Calendar getCalendarAt(int scrollX) {
        int position = scrollX / itemWidthPx;
        if (position < 0) position = 0;
        if (position >= months.size()) position = months.size() - 1;

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(months.get(position).getTime());

        return calendar;
    }

    /**
     * The scroll is posted rather than run directly, so it happens after the current event has
     * finished.
     */
    private void scheduleScroll(int x, int y) {
        if (scrollTask != null) {
            handler.removeCallbacks(scrollTask);
        }

        scrollTask = new SmoothScrollTask(this, x, y);
        handler.post(scrollTask);
    }

    // 加载控件，设置对象初始显示
    private void initLayout(AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // HorizontalScrollView takes a single direct child, so every part lives in this one
        // inflated layout, which fills the view.
        View view = inflater.inflate(R.layout.view_custom_month_picker, this, false);
        addView(view, new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));

        // 日期类型相关控件
        calendarLayout = (RelativeLayout) findViewById(R.id.rly_calendar);

        selectBackground = (ImageView) findViewById(R.id.iv_select_bg);
        selectBackground.setVisibility(View.INVISIBLE);

        monthList = (LinearLayout) findViewById(R.id.lly_month_list);
        monthList.setOnTouchListener(this);

        // Builds the items from the default range, because every constructor runs initDateRange
        // first.
        buildMonthViews();
    }

    /**
     * Offsets are relative to animStartX. For example, with animStartX 100, animEndX 100 and endX
     * 334, the highlight animates from 0 to 234, and the next slide then starts from 234.
     */
    private TranslateAnimation createSlideAnimation(int endX) {
        TranslateAnimation anim = new TranslateAnimation(
                animEndX - animStartX,
                endX - animStartX, 0, 0);

        animEndX = endX;

        return anim;
    }

    // 初始化日期型对象，设置起始和截止日期
    private void initDateRange() {
        Calendar start = Calendar.getInstance();
        // The first day of the previous month; the time-of-day fields are left unchanged. The
        // default range covers the previous and current months.
        start.set(start.get(Calendar.YEAR), start.get(Calendar.MONTH), 1);
        start.add(Calendar.MONTH, -1);

        Calendar end = Calendar.getInstance();
        end.set(end.get(Calendar.YEAR), end.get(Calendar.MONTH), 1);

        setStartDate(start);
        setEndDate(end);
    }

    /**
     * 根据起始和截止时间算出显示的月份
     */
    public void buildMonthViews() {
        if (months == null) {
            months = new ArrayList<>();
        } else {
            months.clear();
        }

        // Old children are removed so that child indexes stay in step with the rebuilt months
        // list.
        monthList.removeAllViews();

        Calendar tempDate = Calendar.getInstance();
        tempDate.setTime(this.startDate.getTime());

        while (true) {
            if (tempDate.getTimeInMillis() > this.endDate.getTimeInMillis()) {
                break;
            }

            // Each entry is a separate copy, because tempDate keeps being advanced.
            Calendar tempCalendar = Calendar.getInstance();
            tempCalendar.setTime(tempDate.getTime());
            months.add(tempCalendar);
            tempDate.add(Calendar.MONTH, 1);
        }

        for (int position = 0; position < months.size(); position++) {
            TextView text = new TextView(context);
            text.setLayoutParams(new LinearLayout.LayoutParams(DeviceUtil.dipToPx(itemWidthDp), DeviceUtil.dipToPx(itemHeightDp)));


            text.setGravity(Gravity.CENTER);
            // Calendar.MONTH is zero-based, hence the + 1.
            text.setText(String.valueOf(months.get(position).get(Calendar.MONTH) + 1) + "月");
            text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            text.setTextColor(getResources().getColor(R.color.font_remark_time));

            monthList.addView(text);
        }

    }

    /**
     * Fills the cached sizes in order (view, then item, then highlight), each only once the
     * previous one is non-zero, and returns true only when all are known. Before the first layout
     * getWidth() is 0, so callers then do nothing.
     */
    private boolean isReady() {
        boolean isReady = false;

        // 日期类型相关参数
        if (viewWidth == 0 || halfViewWidth == 0) {
            viewWidth = this.getWidth();
            halfViewWidth = viewWidth >> 1;
        }

        if (viewWidth != 0 && halfViewWidth != 0) {
            if (itemWidthPx == 0 || itemHalfWidthPx == 0) {
                itemWidthPx = DeviceUtil.dipToPx(itemWidthDp);
                itemHalfWidthPx = itemWidthPx >> 1;
            }

            if (itemWidthPx != 0 && itemHalfWidthPx != 0) {
                if (selectBackgroundWidth == 0 || selectBackgroundHalfWidth == 0) {
                    selectBackgroundWidth = selectBackground.getWidth();
                    selectBackgroundHalfWidth = selectBackgroundWidth >> 1;
                }

                if (selectBackgroundWidth != 0 && selectBackgroundHalfWidth != 0) {
                    isReady = true;
                }
            }
        }

        return isReady;
    }

    final HorizontalScrollView getScrollView() {
        return this;
    }

    /**
     * Restores the previously selected label's colour before whitening the new one. newPosition
     * must be a valid child index of monthList.
     */
    private void setTextColor(int newPosition) {
        if (selectedIndex != -1) {
            TextView originView = (TextView) monthList.getChildAt(selectedIndex);
            originView.setTextColor(getResources().getColor(R.color.font_remark_time));
        }

        TextView changeColorView = (TextView) monthList.getChildAt(newPosition);
        changeColorView.setTextColor(Color.WHITE);
        selectedIndex = newPosition;
    }

    /**
     * 选中指定月份，并以动画滑动到该月份的位置
     */
    public void animateToMonth(Calendar calendar) {
        // Returns early if sizes are unknown or if the month field equals lastPickedMonth. Only
        // the month is compared, so the same month of a different year counts as unchanged.
        if (isReady() == true && lastPickedMonth != calendar.get(Calendar.MONTH)) {
            lastPickedMonth = calendar.get(Calendar.MONTH);

            int position = -1;
            // The loop keeps the last matching index, and a missing month leaves position at -1,
            // in which case nothing changes.
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && months.get(i).get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    position = i;
                }
            }

            if (position != -1) {
                setTextColor(position);
                // Gives the centre of the item. With itemWidthPx 156, position 2 gives 2*156+78 =
                // 390; subtracting halfViewWidth puts that point in the middle of the viewport.
                int x = position * itemWidthPx + itemHalfWidthPx;

                scheduleScroll(x - halfViewWidth, 0);

                TranslateAnimation animation = createSlideAnimation(x - selectBackgroundHalfWidth);
                animation.setDuration(300);
                // The animation does not change the view's real translation, so fill-after is
                // needed to keep the highlight at its end point.
                animation.setFillAfter(true);
                selectBackground.startAnimation(animation);
            }
        }
    }

    /**
     * Removes a scroll only if it is still queued on the handler.
     */
    public void cancelScroll() {
        if (scrollTask != null) handler.removeCallbacks(scrollTask);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch( android.view.View,
     * android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false while the sizes are unknown so the touch goes to other handlers; otherwise
        // the event is consumed.
        boolean handled = true;

        switch (v.getId()) {
            case R.id.lly_month_list:
                if (isReady() == false) {
                    handled = false;
                    break;
                }

                // Event x is in monthList's own coordinates, which span the whole content, so no
                // scroll offset is needed. With width 156 and x 200: 200 % 156 = 44, so x becomes
                // 200 + 78 - 44 = 234, the centre of item 1.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    int x = (int) event.getX()
                            + (itemHalfWidthPx - (int) (event.getX() % itemWidthPx));
                    int y = (int) event.getY();
                    scheduleScroll(x - halfViewWidth, (int) event.getY());

                    TranslateAnimation animation = createSlideAnimation(x - selectBackgroundHalfWidth);
                    animation.setDuration(300);
                    animation.setFillAfter(true);
                    selectBackground.startAnimation(animation);

                    // The index comes from the raw touch x. The range check covers a tap beyond
                    // the last label.
                    int position = (int) (event.getX() / itemWidthPx);
                    if (position >= 0 && position < months.size()) {
                        setTextColor(position);
                    }

                    if (monthPickerListener != null) {
                        // lastPickedMonth is updated only when a listener is set. It is what makes
                        // a later setPickedMonth or animateToMonth for the same month do nothing.
                        lastPickedMonth = getCalendarAt((int) event.getX()).get(Calendar.MONTH);
                        monthPickerListener.onMonthPicked(getCalendarAt((int) event.getX()));
                    }
                }

                break;

            default:
                break;
        }

        return handled;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setMHandler(Handler handler) {
        this.handler = handler;
    }

    public void setOnMonthPickerListener(OnMonthPickerListener listener) {
        this.monthPickerListener = listener;
    }

    /**
     * Uses the same lookup as animateToMonth but places everything at once: the scroll jumps
     * through ScrollToPositionTask and the highlight gets its translationX directly.
     */
    public void setPickedMonth(Calendar calendar) {
        if (isReady() == true && lastPickedMonth != calendar.get(Calendar.MONTH)) {
            lastPickedMonth = calendar.get(Calendar.MONTH);

            int position = -1;
            for (int i = 0; i < months.size(); i++) {
                if (months.get(i).get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        && months.get(i).get(Calendar.MONTH) == calendar.get(Calendar.MONTH)) {
                    position = i;
                }
            }

            if (position != -1) {
                setTextColor(position);
                int x = position * itemWidthPx + itemHalfWidthPx;

                // Any queued smooth scroll is dropped so it cannot override this jump.
                if (scrollTask != null) {
                    handler.removeCallbacks(scrollTask);
                }

                scrollTask = new ScrollToPositionTask(this, x);
                handler.post(scrollTask);

                selectBackground.setTranslationX(x - selectBackgroundHalfWidth);
                selectBackground.setTranslationY(0);
                // Resets the slide baseline to this spot. This is the only place that makes the
                // highlight visible, so later slides are measured from here.
                animStartX = x - selectBackgroundHalfWidth;
                animEndX = x - selectBackgroundHalfWidth;
                selectBackground.setVisibility(View.VISIBLE);

            }
        }
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

}
