/*
 * Validates an end date picked in the slide date-time picker for MyAutoBidAddORUpdate. It compares
 * the pick against the auto bid's stored start date and, if accepted, writes it to the owner's
 * autoBid and shows it in endDateView; parsing and formatting both go through the owner's
 * dateFormat.
 */
package com.raldefen.ui2;

import android.text.TextUtils;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.raldefen.util.MessageUtils;

import java.text.ParseException;
import java.util.Date;

/**
 * Sets the end date unless it falls before the start date.
 */
class AutoBidEndDateSetListener extends SlideDateTimeListener {
    final MyAutoBidAddORUpdate owner;

    AutoBidEndDateSetListener(MyAutoBidAddORUpdate owner) {
        this.owner = owner;
    }

    public void onDateTimeCancel() {
    }

    public void onDateTimeSet(Date date) {
        try {
            // With no start date there is no check, and an end equal to the start passes because
            // only a strictly earlier time is rejected.
            if (!TextUtils.isEmpty(this.owner.autoBid.getStartDate())
                    && date.getTime()
                    < this.owner.dateFormat.parse(this.owner.autoBid.getStartDate()).getTime()) {
                MessageUtils.showSnackbar("开始时间不能大于结束时间");
                return;
            }
            this.owner.autoBid.setEndDate(this.owner.dateFormat.format(date));
            // Only the first ten characters of the formatted text are shown.
            this.owner.endDateView.setText("" + this.owner.autoBid.getEndDate().substring(0, 10));
            return;
        } catch (ParseException e) {
            // If the stored start date cannot be parsed, nothing is saved or shown.
            e.printStackTrace();
        }
    }
}
