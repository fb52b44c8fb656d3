/*
 * A Runnable, posted by the picker's scheduleScroll, that smoothly scrolls the picker to the given
 * x and y offsets.
 */
package com.raldefen.view.calendarview;

/**
 * 平滑滑动到指定位置的辅助类
 */
class SmoothScrollTask implements Runnable {

    final CustomMonthPickerView pickerView;
    final int x;
    final int y;

    SmoothScrollTask(CustomMonthPickerView pickerView, int x, int y) {
        this.pickerView = pickerView;
        this.x = x;
        this.y = y;
    }

    public void run() {
        pickerView.getScrollView().smoothScrollTo(x, y);
    }
}
