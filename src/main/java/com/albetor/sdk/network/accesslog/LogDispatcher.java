/*
 * Moves log lines and listener changes onto one dedicated HandlerThread. Each public call only
 * sends a message, and the handler then adds, removes or fans out on that thread, so the listener
 * list is touched by a single thread and needs no lock. Messages run in the order sent, so a
 * listener registered before a post receives that line.
 */
package com.albetor.sdk.network.accesslog;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public final class LogDispatcher {

    private static final int MSG_LOG = 100;
    private static final int MSG_ADD_LISTENER = 101;
    private static final int MSG_REMOVE_LISTENER = 102;

    private final HandlerThread thread;
    private final Handler handler;
    private final List<AccessLogListener> listeners;

    public LogDispatcher() {
        thread = new HandlerThread("Accesslog-Dispatcher");
        thread.start();
        // getLooper waits until the started thread has a Looper, so the handler is bound to that
        // thread.
        handler = new DispatchHandler(thread.getLooper(), this);
        listeners = new ArrayList<>();
    }

    private void dispatch(String log) {
        for (AccessLogListener l : listeners) {
            l.onLine(log);
        }
    }

    /**
     * Duplicates are allowed, so a listener registered twice receives each line twice. Removal
     * drops one occurrence.
     */
    private void addListener(AccessLogListener listener) {
        listeners.add(listener);
    }

    private void removeListener(AccessLogListener listener) {
        listeners.remove(listener);
    }

    public final void registerListener(AccessLogListener listener) {
        handler.obtainMessage(MSG_ADD_LISTENER, listener).sendToTarget();
    }

    final void post(String log) {
        handler.obtainMessage(MSG_LOG, log).sendToTarget();
    }

    public final void unregisterListener(AccessLogListener listener) {
        handler.obtainMessage(MSG_REMOVE_LISTENER, listener).sendToTarget();
    }

    static final class DispatchHandler extends Handler {
        private final LogDispatcher dispatcher;

        public DispatchHandler(Looper looper, LogDispatcher dispatcher) {
            super(looper);
            this.dispatcher = dispatcher;
        }

        @Override
        public final void handleMessage(Message msg) {
            // Unrecognised message codes are ignored.
            switch (msg.what) {
                case LogDispatcher.MSG_LOG: {
                    dispatcher.dispatch((String)msg.obj);
                } break;
                case LogDispatcher.MSG_ADD_LISTENER: {
                    dispatcher.addListener((AccessLogListener)msg.obj);
                } break;
                case LogDispatcher.MSG_REMOVE_LISTENER: {
                    dispatcher.removeListener((AccessLogListener)msg.obj);
                } break;
            }
        }
    }
}
