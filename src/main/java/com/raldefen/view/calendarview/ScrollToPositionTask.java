package com.raldefen.view.calendarview;

/**
 * A Runnable that jumps the picker, without animation, so that x position posX sits at the
 * viewport's centre.
 */
class ScrollToPositionTask implements Runnable {

    final CustomMonthPickerView pickerView;
    final int position;

    ScrollToPositionTask(CustomMonthPickerView pickerView, int posX) {
        this.pickerView = pickerView;
        this.position = posX;
    }

    public void run() {
        pickerView.getScrollView().scrollTo(position - pickerView.halfViewWidth, 0);
    }
}
