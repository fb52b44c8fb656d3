package com.albetor.sdk.proxy;

import java.net.InetSocketAddress;

/**
 * 本地代理的地址
 */
public abstract class ProxyHost {

    /**
     * 代理未运行时为 null
     */
    public abstract InetSocketAddress getAddress();
}
