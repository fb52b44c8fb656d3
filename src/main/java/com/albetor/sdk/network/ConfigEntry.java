/*
 * Immutable pair of a node host and whether it is available; ProxyController builds one for the
 * local proxy.
 */
package com.albetor.sdk.network;

/**
 * 某一网络下的加速节点
 */
public final class ConfigEntry {
    private final String host;
    private final boolean available;

    public ConfigEntry(String host, boolean available) {
        this.host = host;
        this.available = available;
    }

    public final String getHost() {
        return host;
    }

    public final boolean isAvailable() {
        return available;
    }
}
