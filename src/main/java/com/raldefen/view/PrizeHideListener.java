/*
 * Hides the prize view on click by setting it to GONE, with no other effect.
 */
package com.raldefen.view;

import android.view.View;

class PrizeHideListener implements View.OnClickListener {
    final PrizeView prizeView;

    PrizeHideListener(PrizeView pv){
        prizeView=pv;
    }

    @Override
    public void onClick(View v) {
        prizeView.setVisibility(View.GONE);
    }
}
