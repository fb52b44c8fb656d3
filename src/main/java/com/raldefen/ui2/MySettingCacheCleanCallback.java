/*
 * When the clear-cache dialog is confirmed, logs a CacheCleanup event and clears the app data
 * through CacheUtils. It then empties the image loader's memory and disk caches. refreshCacheSize
 * runs after every clear has finished, and Cancel does nothing.
 */
package com.raldefen.ui2;

import com.raldefen.util.CacheUtils;
import com.raldefen.util.DialogUtil;
import com.raldefen.util.TrackingLogger;
import com.nostra13.universalimageloader.core.ImageLoader;

class MySettingCacheCleanCallback implements DialogUtil.ConfirmListener
{
    MySettingCacheCleanCallback(MySettingActivity activity)
    {
        this.activity = activity;
    }

    final MySettingActivity activity;

    @Override
    public void onOk() {
        TrackingLogger.logTypedEvent(activity.pageName, "CacheCleanup");
        CacheUtils.clearAppData(activity.getApplicationContext(), "");
        ImageLoader.getInstance().clearMemoryCache();
        ImageLoader.getInstance().clearDiscCache();
        activity.refreshCacheSize();
    }

    @Override
    public void onCancel() {
    }
}
