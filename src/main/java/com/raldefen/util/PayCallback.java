package com.raldefen.util;

import com.yintong.android.app.IRemoteServiceCallback;

/**
 * The callback SecurePayer registers with the pay service; it holds the payer it reports to.
 */
final class PayCallback implements IRemoteServiceCallback {

    final SecurePayer payer;

    PayCallback(SecurePayer payer) {
        this.payer = payer;
    }
}
