package com.raldefen.ui2;

import android.view.View;

/**
 * Every click on the attached view reloads the screen.
 */
class SetTradePswClickListener implements View.OnClickListener {
    final MyTopUpSetTradePswActivity activity;

    SetTradePswClickListener(MyTopUpSetTradePswActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submitPassword();
    }
}
