/*
 * Interface for supplying the current NetworkInfo and asking for it to be refreshed.
 */
package com.albetor.sdk.network;

import android.net.NetworkInfo;

public interface NetworkInfoSource {
    public NetworkInfo getNetworkInfo();
    public void refresh();
}
