package com.raldefen.ui2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.raldefen.bean.AppImageModel;

/**
 * Handles clicks on the cached splash advertisement. When the cached
 * image carries both a title and a link, the user is taken directly to the
 * advertisement WebView while the automatic navigation is cancelled.
 */
class SplashAdClickListener implements View.OnClickListener {

    final SpalshScreenActivity activity;

    SplashAdClickListener(SpalshScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both values are set only by message 4, from an enabled type "1" image; otherwise the tap
        // does nothing.
        if (!TextUtils.isEmpty(activity.cachedValue) && !TextUtils.isEmpty(activity.cachedName)) {
            // Cancels the pending automatic navigation so navigateNext does not also run after the
            // ad page opens.
            activity.handler.removeMessages(2);
            activity.finish();
            Intent intent = new Intent(activity.getApplicationContext(), ADWebViewActivity.class);
            intent.putExtra("fromad", true);
            intent.putExtra("arg1", new AppImageModel(activity.cachedName, activity.cachedValue));
            activity.startActivity(intent);
        }
    }
}
