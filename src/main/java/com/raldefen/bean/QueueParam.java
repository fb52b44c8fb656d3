package com.raldefen.bean;

import java.io.Serializable;

/**
 * An item of PurchaseParameter.ListQueueParamRequest: the wait before one queue poll. Sorted by
 * that wait.
 */
public class QueueParam implements Serializable, Comparable<QueueParam> {
    private long Millisecond;

    public long getMillisecond() {
        return Millisecond;
    }

    public void setMillisecond(long millisecond) {
        Millisecond = millisecond;
    }

    @Override
    public int compareTo(QueueParam another) {
        return Long.compare(Millisecond, another.Millisecond);
    }
}
