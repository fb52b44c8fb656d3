/*
 * Keeps the week and month calendar views of the invest calendar in step with a sliding-up panel.
 * While the panel moves, it refreshes the header. If the week view exists and the month view is
 * hidden, it swaps them so the month view shows during the slide. Once the panel is fully
 * expanded, the week view shows again and the month view is hidden. Collapsed and dragging states
 * need no action.
 */
package com.raldefen.ui2;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.Calendar;

class InvestCalendarPanelListener implements SlidingUpPanelLayout.PanelSlideListener {
    final InvestCalendarActivity activity;

    InvestCalendarPanelListener(InvestCalendarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        if (this.activity.headerController != null)
            this.activity.headerController.refresh();

        // weekCalendar is null-checked here but monthCalendar is not, so monthCalendar must exist
        // before the first slide event.
        if ((this.activity.weekCalendar != null) && (this.activity.monthCalendar.getVisibility() == View.GONE)) {
            // The offset reaches 1 only at full expansion, so any partial position (for example
            // 0.6) makes the month view the visible one.
            if (slideOffset < 1) {
                this.activity.weekCalendar.setVisibility(View.GONE);
                this.activity.monthCalendar.setVisibility(View.VISIBLE);
                // With no date selected in either view, the week view moves to day 1 of the month
                // the month view is showing; a current date of 17 March gives 1 March.
                if ((this.activity.monthCalendar.getSelectedDate() == null) && (this.activity.weekCalendar.getSelectedDate() == null)) {
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTime(this.activity.monthCalendar.getCurrentDate().getCalendar().getTime());
                    mCalendar.set(Calendar.DAY_OF_MONTH, 1);
                    // setWidget2Listner(false) and (true) bracket setCurrentDate, so whatever that
                    // flag gates is off only while the week view is repositioned.
                    this.activity.weekCalendar.setWidget2Listner(false);
                    this.activity.weekCalendar.setCurrentDate(mCalendar);
                    this.activity.weekCalendar.setWidget2Listner(true);
                }
            }
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            if (this.activity.weekCalendar != null)
                this.activity.weekCalendar.setVisibility(View.VISIBLE);

            this.activity.monthCalendar.setVisibility(View.GONE);
        } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
        } else if (newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
        }
    }
}
