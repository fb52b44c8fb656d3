/*
 * Handles the end-date picker of MyAutoBidAddORUpdateWeFragment. An end earlier than the stored
 * start date gets a snackbar; otherwise the date is formatted with the fragment's dateFormat into
 * autoBid and shown as its first ten characters.
 */
package com.raldefen.ui.fragment;

import android.text.TextUtils;

import com.github.jjobes.slidedatetimepicker.SlideDateTimeListener;
import com.raldefen.util.MessageUtils;

import java.text.ParseException;
import java.util.Date;

class WeEndDateListener extends SlideDateTimeListener {
    final MyAutoBidAddORUpdateWeFragment fragment;

    WeEndDateListener(MyAutoBidAddORUpdateWeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateTimeSet(Date date) {
        try {
            //点击的 确定 后回调的方法
            if (!TextUtils.isEmpty(fragment.autoBid.getStartDate()) && date.getTime() < fragment.dateFormat.parse(fragment.autoBid.getStartDate()).getTime()) {
                MessageUtils.showSnackbar("开始时间不能大于结束时间");
            } else {
                fragment.autoBid.setEndDate(fragment.dateFormat.format(date));
                // Needs the formatted date to be at least ten characters long; a shorter result
                // makes substring throw.
                fragment.endDateView.setText(fragment.autoBid.getEndDate().substring(0, 10) + "");
            }
        } catch (ParseException e) {
            // An unparsable stored start date is only printed, and the end date stays as it was.
            e.printStackTrace();
        }
    }

    //点击的 取消 后回调的方法
    @Override
    public void onDateTimeCancel() {

    }
}
