/*
 * For any message it receives, reveals the value layout and sizes the value text by its length. It
 * then writes the formatted prize value followed by 元, stops the frame animation and sets the
 * activity's animating flag.
 */
package com.raldefen.ui2;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;

import com.raldefen.R;
import com.raldefen.util.MoneyFormatter;

class SortListHandler extends Handler {
    final AnimationDrawable animation;
    final MyTreasureBoxSortListActivity activity;

    SortListHandler(MyTreasureBoxSortListActivity activity, AnimationDrawable animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.viewFinder.setVisibility(R.id.layValue, View.VISIBLE);
        // The length is the character count of the value's string form. For example, "12345" (five
        // characters) gets the smaller sp_8 size, while "999" gets sp_12.
        if (String.valueOf(activity.prizeValue).length() >= 5) {
            activity.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_8));
        } else {
            activity.valueText.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.sp_12));
        }
        activity.valueText.setText(MoneyFormatter.formatMoney(activity.prizeValue) + "元");
        animation.stop();
        // The message contents are never read, so every message takes the same path.
        activity.animating = true;
    }
}
