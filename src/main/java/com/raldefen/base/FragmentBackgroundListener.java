/*
 * Fragment counterpart of the Home-key logging: it logs one background event per pending cycle for
 * a fragment.
 */
package com.raldefen.base;

import android.text.TextUtils;

import com.raldefen.receiver.HomeKeyWatcher;
import com.raldefen.util.TrackingLogger;

class FragmentBackgroundListener implements HomeKeyWatcher.OnHomePressedListener {
    final BaseFragment fragment;

    FragmentBackgroundListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onHomePressed() {
        // Needs the fragment visible, not already pending and with a non-empty page name. Hidden
        // or unnamed fragments log nothing.
        if (fragment.visibleToUser && !fragment.enterForegroundPending && !TextUtils.isEmpty(fragment.pageName)) {
            TrackingLogger.logTypedEvent(fragment.pageName,
                    "APPEnterBackground");
            fragment.enterForegroundPending = true;
        }
    }
}
