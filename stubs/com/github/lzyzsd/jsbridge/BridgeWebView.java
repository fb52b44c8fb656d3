// Replaces the lzyzsd JsBridge BridgeWebView: a WebView whose pages call Java handlers
// (WebViewJavascriptBridge.callHandler(name, data, callback) in the page runs the handler
// registered under that name) and whose Java side calls page handlers with callHandler
// (the page registers them with WebViewJavascriptBridge.registerHandler(name, fn(data, reply))).
package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BridgeWebView extends WebView {
    /**
     * The library loads its bridge script from an asset file, and the page talks to Java through
     * URL-scheme messages. Here the script is a string that is evaluated after each page load, and
     * it reaches Java through the AndroidBridge interface.
     */
    private static final String SCRIPT = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},hs={},n=0;function s(d){return d==null?null:(typeof d=='string'?d:JSON.stringify(d));}"
            + "window.WebViewJavascriptBridge={"
            + "registerHandler:function(name,fn){hs[name]=fn;},"
            + "callHandler:function(name,data,cb){var id='';if(cb){id='js_'+(++n);cbs[id]=cb;}AndroidBridge.send(name,s(data),id);},"
            + "_fromJava:function(name,data,id){var h=hs[name];if(h)h(data,function(r){if(id)AndroidBridge.reply(id,s(r));});},"
            + "_reply:function(id,data){var cb=cbs[id];if(cb){delete cbs[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');document.dispatchEvent(e);})();";

    private final HashMap<String, BridgeHandler> handlers = new HashMap<String, BridgeHandler>();
    private final HashMap<String, CallBackFunction> callbacks = new HashMap<String, CallBackFunction>();
    private List<String> startupCalls = new ArrayList<String>();
    private int nextId;

    public BridgeWebView(Context context) {
        this(context, null);
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Port(), "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    public void callHandler(String name, String data, CallBackFunction callback) {
        String id = "";
        if (callback != null) {
            id = "java_" + (++nextId);
            callbacks.put(id, callback);
        }
        run("WebViewJavascriptBridge._fromJava(" + quote(name) + "," + quote(data) + "," + quote(id) + ")");
    }

    void pageReady() {
        evaluateJavascript(SCRIPT, null);
        if (startupCalls != null) {
            List<String> calls = startupCalls;
            startupCalls = null;
            for (String js : calls) {
                evaluateJavascript(js, null);
            }
        }
    }

    private void run(String js) {
        if (startupCalls != null) {
            startupCalls.add(js);
        } else {
            evaluateJavascript(js, null);
        }
    }

    private static String quote(String s) {
        return s == null ? "null" : JSONObject.quote(s);
    }

    private class Port {
        @JavascriptInterface
        public void send(final String name, final String data, final String id) {
            post(new Runnable() {
                public void run() {
                    BridgeHandler handler = handlers.get(name);
                    if (handler == null) return;
                    handler.handler(data, new CallBackFunction() {
                        public void onCallBack(String reply) {
                            if (id != null && id.length() > 0) {
                                BridgeWebView.this.run("WebViewJavascriptBridge._reply(" + quote(id) + "," + quote(reply) + ")");
                            }
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void reply(final String id, final String data) {
            post(new Runnable() {
                public void run() {
                    CallBackFunction callback = callbacks.remove(id);
                    if (callback != null) callback.onCallBack(data);
                }
            });
        }
    }
}
