/*
 * On click, reloads the default text into the prize view, passes it to the share listener when one
 * is set, then hides the prize view either way.
 */
package com.raldefen.view;

import android.view.View;

import com.raldefen.util.BitmapLoader;

class PrizeConfirmListener implements View.OnClickListener {
    final PrizeView prizeView;

    PrizeConfirmListener(PrizeView pv){
        prizeView=pv;
    }

    @Override
    public void onClick(View v) {
        prizeView.defaultText = BitmapLoader.loadDefaultText(prizeView.activity);

        if (prizeView.shareListener != null) {
            prizeView.shareListener.onShare(prizeView.defaultText);
        }

        prizeView.setVisibility(View.GONE);
    }
}
