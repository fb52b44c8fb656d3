/*
 * Forwards any click on the view it is attached to to the activity's openRecommendDetail, without
 * checking which view was clicked.
 */
package com.raldefen.ui2;

import android.view.View;

class FindBenifitCompareClickListener implements View.OnClickListener {

    final FindBenifitCompareActivity activity;

    FindBenifitCompareClickListener(FindBenifitCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openRecommendDetail();
    }
}
