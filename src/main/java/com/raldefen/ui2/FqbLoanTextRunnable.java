package com.raldefen.ui2;

import android.text.method.LinkMovementMethod;

class FqbLoanTextRunnable implements Runnable {
    final FqbApplyActivity activity;

    FqbLoanTextRunnable(FqbApplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // buildProtocolText supplies the protocol text. LinkMovementMethod makes its link spans respond to
        // taps.
        activity.protocolText.setText(activity.buildProtocolText());
        activity.protocolText.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
