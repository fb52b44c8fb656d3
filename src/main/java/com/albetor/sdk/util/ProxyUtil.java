/*
 * Builds an HTTP-type java.net.Proxy for the running local proxy's loopback address, or null when
 * no controller exists or it has stopped.
 */
package com.albetor.sdk.util;

import com.albetor.sdk.proxy.ProxyController;

import java.net.InetSocketAddress;
import java.net.Proxy;

/**
 * 本地代理的 java.net.Proxy
 */
public final class ProxyUtil {

    /**
     * 代理未运行时为 null
     */
    public static Proxy getProxy() {
        InetSocketAddress address = ProxyController.getCurrent() == null ? null : ProxyController.getCurrent().getAddress();
        return address == null ? null : new Proxy(Proxy.Type.HTTP, address);
    }
}
