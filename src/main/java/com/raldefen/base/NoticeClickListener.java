/*
 * Opens the notice fixed at construction through NoticeNavigator, with the owning activity as
 * context, on each click of the view.
 */
package com.raldefen.base;

import android.view.View;

import com.raldefen.bean.PageNotice;
import com.raldefen.util.NoticeNavigator;

class NoticeClickListener implements View.OnClickListener {
    final PageNotice notice;
    final BaseActivity activity;

    NoticeClickListener(BaseActivity activity, PageNotice notice) {
        this.activity = activity;
        this.notice = notice;
    }

    @Override
    public void onClick(View v) {
        NoticeNavigator.navigate(activity, notice);
    }
}
