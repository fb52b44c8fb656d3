package com.raldefen.request;

import android.os.Handler;

import okhttp3.Call;

/**
 * 请求基类
 */
public class RequestBase {
    protected ResultCallback listener;
    protected CallListener callback;
    protected Handler handler;

    public RequestBase(CallListener callback, Handler handler) {
        // Each request object gets its own dispatcher, which posts results to the handler given
        // here.
        listener = new MessageDispatcher(this);
        this.callback = callback;
        this.handler = handler;
    }

    public interface CallListener {
        void onCall(Call call);
    }
}
