package com.raldefen.ui2;

import android.view.View;

/**
 * Every click on the attached view submits the trade password.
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
