/*
 * Checks one host by resolving it once and then calling InetAddress.isReachable four times with a
 * one-second timeout each, turning the replies into loss and round-trip figures in a PingResult.
 */
package com.albetor.sdk.diagnosis;

import java.net.InetAddress;

/**
 * 主机拨测：发送 4 次探测，得到丢包率与往返时间
 */
final class HostProbe {
    private static final int COUNT = 4;
    private static final int TIMEOUT = 1000;

    static PingResult of(String host) {
        PingResult result = new PingResult(host);
        int received = 0;
        long total = 0;
        try {
            InetAddress address = InetAddress.getByName(host);
            for (int i = 0; i < COUNT; i++) {
                long start = System.currentTimeMillis();
                if (address.isReachable(TIMEOUT)) {
                    int rtt = (int) (System.currentTimeMillis() - start);
                    received++;
                    total += rtt;
                    // The first reply sets minRTT outright while it is still negative; later
                    // replies keep the smaller value.
                    result.minRTT = result.minRTT < 0 ? rtt : Math.min(result.minRTT, rtt);
                    result.maxRTT = Math.max(result.maxRTT, rtt);
                }
            }
        } catch (Exception e) {
        }
        // Integer percent of missed probes: 3 replies out of 4 gives 100*1/4 = 25, and a failed
        // lookup leaves received at 0, giving 100.
        result.packetLoss = 100 * (COUNT - received) / COUNT;
        if (received > 0) {
            result.avgRTT = (int) (total / received);
        }
        return result;
    }
}
