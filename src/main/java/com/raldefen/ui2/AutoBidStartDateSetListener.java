/*
 * Validates a start date picked in the slide date-time picker for MyAutoBidAddORUpdate. It
 * compares the pick against the auto bid's stored end date and, if accepted, writes it to the
 * owner's autoBid and shows it in startDateView; parsing and formatting both go through the
 * owner's dateFormat.
 */
package com.raldefen.ui2;

import android.text.TextUtils;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.raldefen.util.MessageUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Sets the start date unless it falls after the end date.
 */
class AutoBidStartDateSetListener extends SlideDateTimeListener {
    final MyAutoBidAddORUpdate owner;

    AutoBidStartDateSetListener(MyAutoBidAddORUpdate owner) {
        this.owner = owner;
    }

    public void onDateTimeCancel() {
    }

    public void onDateTimeSet(Date date) {
        try {
            // With no end date there is no check, and a start equal to the end passes because only
            // a strictly later time is rejected.
            if (!TextUtils.isEmpty(this.owner.autoBid.getEndDate())
                    && date.getTime()
                    > this.owner.dateFormat.parse(this.owner.autoBid.getEndDate()).getTime()) {
                MessageUtils.showSnackbar("开始时间不能大于结束时间");
                return;
            }
            this.owner.autoBid.setStartDate(this.owner.dateFormat.format(date));
            // Only the first ten characters of the formatted text are shown.
            this.owner.startDateView.setText("" + this.owner.autoBid.getStartDate().substring(0, 10));
            return;
        } catch (ParseException e) {
            // If the stored end date cannot be parsed, nothing is saved or shown.
            e.printStackTrace();
        }
    }
}
