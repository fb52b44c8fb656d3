/*
 * Handles the start-date picker of MyAutoBidAddORUpdateOtherFragment. A date after the stored end
 * date is refused with a snackbar; otherwise it is formatted into autoBid and its first ten
 * characters are shown in startDateView.
 */
package com.raldefen.ui.fragment;

import android.text.TextUtils;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.raldefen.util.MessageUtils;

import java.text.ParseException;
import java.util.Date;

class OtherStartDateListener extends SlideDateTimeListener {
    final MyAutoBidAddORUpdateOtherFragment fragment;

    OtherStartDateListener(MyAutoBidAddORUpdateOtherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTimeSet(Date date) {
        //点击的 确定 后回调的方法
        try {
            // Only a start strictly later than the end is refused. An empty end date lets any
            // start through, and an equal time passes.
            if (!TextUtils.isEmpty(fragment.autoBid.getEndDate()) && date.getTime() > fragment.dateFormat.parse(fragment.autoBid.getEndDate()).getTime()) {
                MessageUtils.showSnackbar("开始时间不能大于结束时间");
            } else {
                fragment.autoBid.setStartDate(fragment.dateFormat.format(date));
                // The shown text is the first ten characters of the formatted date, so dateFormat
                // must yield at least ten.
                fragment.startDateView.setText(fragment.autoBid.getStartDate().substring(0, 10) + "");
            }
        } catch (ParseException e) {
            // If the stored end date cannot be parsed, the trace is printed and the start date is
            // left unchanged.
            e.printStackTrace();
        }
    }

    //点击的 取消 后回调的方法
    @Override
    public void onDateTimeCancel() {
    }
}
