package com.raldefen.request;

import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import org.apache.http.NameValuePair;

/**
 * Runs on the Timer thread. It sends only the newest pending request, drops the rest, and keeps it
 * in sentRequests for resendLastRequest.
 */
class CalendarFlushTask extends TimerTask {
    final CalendarRequestManager manager;

    CalendarFlushTask(CalendarRequestManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {

        List<NameValuePair> lastRequest;
        synchronized (manager.pendingRequests) {
            if (manager.pendingRequests.size() == 0) {
                return;
            }
            lastRequest = manager.pendingRequests.get(manager.pendingRequests.size() - 1);
            manager.pendingRequests.clear();
        }
        if (manager.sentRequests == null) {
            manager.sentRequests = new ArrayList<List<NameValuePair>>();
        } else {
            manager.sentRequests.clear();
        }
        manager.sentRequests.add(lastRequest);
        // A null request makes no network call. The stored vo is reported for the current
        // timestamp.
        if (lastRequest != null) {
            manager.sendPendingRequest(lastRequest);
        } else {
            manager.notifyResult(String.valueOf(manager.timeStamp));
        }
    }
}
