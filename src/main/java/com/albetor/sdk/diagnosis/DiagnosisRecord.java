/*
 * Holds one tab-separated log record: a name, timeout, ip, url, five phase costs and a single
 * delay value. parseLine fills the public fields in place and returns true only when the line has
 * enough fields and every field it reads as a number parses.
 */
package com.albetor.sdk.diagnosis;

/**
 * 访问记录
 *
 */
public final class DiagnosisRecord {
    private static final int STATE_IDLE = 0;
    private static final int STATE_RUNNING = 1;
    private static final int STATE_DONE = 3;
    private static final int STATE_FAILED = 4;
    private static final int STATE_CANCELLED = 5;
    private static final int STATE_TIMEOUT = 6;
    private static final int STATE_RETRY = 7;
    private static final int STATE_SKIPPED = 8;
    private static final int STATE_PAUSED = 9;
    private static final int STATE_RESUMED = 10;
    private static final int STATE_WAITING = 11;
    private static final int MAX_PROBES = 14;
    private static final int MAX_HOPS = 15;
    private static final int MAX_PACKET_SIZE = 19;
    private static final int MAX_LINE_FIELDS = 23;
    public String name = "";
    public int timeout = 200;
    public int dnsCost = 0;
    public int connectCost = 0;
    public int sendCost = 0;
    public int recvCost = 0;
    public int waitCost = 0;
    public int delay = 0;
    public String ip = "";
    public String url = "";
    /**
     * Sum of the five phase costs, for example 10 + 20 + 5 + 30 + 15 = 80.
     */
    private long totalLatency() {
        return dnsCost + connectCost + sendCost + recvCost + waitCost;
    }
    private long startTime;
    private String cacheKey;
    private int failCount;
    private int retryCount;
    private String errorMessage;
    /**
     * Removes one quote from each end only when both ends have one; a value quoted at only one end
     * is returned as is.
     */
    private static String stripQuotes(String s) {
        if (s.startsWith("\"") && s.endsWith("\"")) {
            int l = "\"".length();
            s = s.substring(l, s.length() - l);
        }
        return s;
    }
    private static int parseInt(String s) {
        return Integer.valueOf(s);
    }
    public final boolean parseLine(String line) {
        boolean parsed = false;
        do {
            String[] fields = line.split("\t");
            // split drops trailing empty strings, so a line whose last columns are empty can fall
            // under 24 fields and return false with no field changed; split never returns null.
            if (fields == null || fields.length < 24) {
                break;
            }
            // 未使用的字段也会被解析，格式错误时整行解析失败
            Double.valueOf(fields[0]);
            name = fields[1];
            stripQuotes(fields[3]);
            // A non-numeric field throws NumberFormatException out of this method instead of
            // returning false, and fields assigned earlier in the call keep their new values.
            timeout = Integer.valueOf(fields[5]);
            ip = stripQuotes(fields[19]);
            url = stripQuotes(fields[4]);
            dnsCost = Integer.valueOf(fields[6]);
            connectCost = Integer.valueOf(fields[7]);
            sendCost = Integer.valueOf(fields[8]);
            recvCost = Integer.valueOf(fields[9]);
            waitCost = Integer.valueOf(fields[10]);
            Integer.valueOf(fields[11]);
            Integer.valueOf(fields[23]);
            // The second delay wins when positive: 120 and 0 give 120, while 120 and 80 give 80.
            int firstDelay = Integer.valueOf(fields[14]);
            int secondDelay = Integer.valueOf(fields[15]);
            if (secondDelay <= 0) {
                delay = firstDelay;
            } else {
                delay = secondDelay;
            }
            parsed = true;
        } while (false);
        return parsed;
    }

}
