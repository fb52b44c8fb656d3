package com.raldefen.util;

/**
 * Implemented by the main screen: the home tab asks it to reload the home cache (banners and
 * more) when its banners are missing.
 */
public interface RefreshCallback {
    void refreshHomeCache();
}
