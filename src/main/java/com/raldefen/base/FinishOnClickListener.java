/*
 * Click handler for BaseActivity's left title image: it finishes the activity, then calls the
 * activity's onLeftClick hook.
 */
package com.raldefen.base;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final BaseActivity activity;

    FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
        activity.onLeftClick();
    }
}
