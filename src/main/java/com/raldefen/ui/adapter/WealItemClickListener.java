/*
 * Opens a weal entry's link on a row tap by passing the entry captured at bind time to
 * WealAdapter.openWealLink.
 */
package com.raldefen.ui.adapter;

import android.view.View;

import com.raldefen.bean.Weal;

class WealItemClickListener implements View.OnClickListener {

    final WealAdapter adapter;
    final Weal weal;

    WealItemClickListener (WealAdapter paraAdapter, Weal paraWeal) {
        this.adapter = paraAdapter;
        this.weal = paraWeal;
    }

    @Override
    public void onClick (View v) {
        this.adapter.openWealLink(this.weal);
    }
}
