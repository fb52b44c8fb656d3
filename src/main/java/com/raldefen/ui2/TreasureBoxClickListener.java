/*
 * Opens one of two list screens depending on listType: 5 opens the no-sort list and any other
 * value opens the sort list. Both receive listType as "arg1".
 */
package com.raldefen.ui2;

import android.content.Intent;
import android.view.View;

class TreasureBoxClickListener implements View.OnClickListener {
    final MyTreasureBoxActivity activity;
    final int listType;

    TreasureBoxClickListener(MyTreasureBoxActivity activity, int i) {
        this.activity = activity;
        listType = i;
    }

    @Override
    public void onClick(View v) {
        if (listType == 5) {
            // The intent is built with the application context, but the activity itself starts the
            // screen.
            Intent intent = new Intent(activity.getApplicationContext(), MyTreasureBoxNoSortListActivity.class);
            intent.putExtra("arg1", listType);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity.getApplicationContext(), MyTreasureBoxSortListActivity.class);
            intent.putExtra("arg1", listType);
            activity.startActivity(intent);
        }
    }
}
