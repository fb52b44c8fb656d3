/*
 * Binds one checkbox to one pager page. A click passes that checkbox to checkOnly and moves the
 * pager to the matching page.
 */
package com.raldefen.ui2;

import android.view.View;
import android.widget.CheckBox;

class FQBTypeChooseClickListener implements View.OnClickListener {

    final FQBTypeChooseActivity activity;
    final CheckBox checkBox;
    /**
     * Index of the pager page this checkbox selects.
     */
    final int position;

    FQBTypeChooseClickListener(FQBTypeChooseActivity activity, CheckBox checkBox, int position) {
        this.activity = activity;
        this.checkBox = checkBox;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        activity.checkOnly(checkBox);
        activity.pager.setCurrentItem(position);
    }
}
