/*
 * On click, opens FQBTypeChooseActivity, but only when UiUtil.validateUser accepts the user for
 * this activity. Otherwise the click has no effect here.
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

import com.raldefen.util.UiUtil;

class FqbApplyRecordClickListener implements View.OnClickListener {
    final FqbApplyRecordActivity activity;

    FqbApplyRecordClickListener(FqbApplyRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (UiUtil.validateUser(activity)) {
            activity.startActivity(new Intent(activity, FQBTypeChooseActivity.class));
        }
    }
}
