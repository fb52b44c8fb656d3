/*
 * When the dialog is confirmed, finishes every activity listed in ActivityStack and then selects
 * main tab 1. Cancelling does nothing.
 */
package com.raldefen.ui2;

import com.raldefen.base.ActivityStack;
import com.raldefen.util.DialogUtil;

class SortListCallback implements DialogUtil.ConfirmListener {
    final MyTreasureBoxSortListActivity activity;

    SortListCallback(MyTreasureBoxSortListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk() {
        ActivityStack.finishAllListed();
        MainActivity.selectTab(1);
    }

    @Override
    public void onCancel() {
    }
}
