/*
 * Stand-in for JsBridge (com.github.lzyzsd.jsbridge), which Maven does not serve: a WebView with
 * a two-way message bridge to its page.
 *
 * Page side (the script is put into each page when it has loaded; a "WebViewJavascriptBridgeReady"
 * event is fired on document then):
 *   WebViewJavascriptBridge.callHandler(name, data, function(responseData) {...})  calls a Java
 *       handler registered with registerHandler;
 *   WebViewJavascriptBridge.registerHandler(name, function(data, responseCallback) {...})  makes a
 *       page handler that Java reaches with callHandler.
 * Messages from Java before the script is in place wait and are sent once it is.
 */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.weldaro.readbook.api.RetrofitManager;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BridgeWebView extends WebView {

    private static final String TAG = "BridgeWebView";
    /** Name of the Java object the bridge script talks to. */
    static final String INTERFACE_NAME = "WebViewJavascriptBridgeNative";
    /** The app's web front, on which its page addresses are written. */
    private static final String FRONT_HOST = "https://front.app.example/";

    private static final String BRIDGE_SCRIPT = "(function() {"
            + "if (window.WebViewJavascriptBridge) { return; }"
            + "var handlers = {}; var callbacks = {}; var seq = 0;"
            + "function text(v) { return v == null ? '' : (typeof v === 'string' ? v : JSON.stringify(v)); }"
            + "function callHandler(name, data, callback) {"
            + "  var id = '';"
            + "  if (typeof data === 'function') { callback = data; data = null; }"
            + "  if (callback) { id = 'cb_' + (++seq) + '_' + new Date().getTime(); callbacks[id] = callback; }"
            + "  window." + INTERFACE_NAME + ".send(name, text(data), id);"
            + "}"
            + "window.WebViewJavascriptBridge = {"
            + "  init: function() {},"
            + "  callHandler: callHandler,"
            + "  registerHandler: function(name, handler) { handlers[name] = handler; },"
            + "  _handleResponse: function(id, data) {"
            + "    var callback = callbacks[id];"
            + "    if (callback) { delete callbacks[id]; callback(data); }"
            + "  },"
            + "  _handleMessageFromNative: function(name, data, id) {"
            + "    var handler = handlers[name];"
            + "    if (!handler) { return; }"
            + "    handler(data, function(responseData) {"
            + "      if (id) { window." + INTERFACE_NAME + ".respond(id, text(responseData)); }"
            + "    });"
            + "  }"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    /** Shows or hides the caller's error layout after the load started with setFirst(true). */
    public interface OnErrorListener {
        void showError();

        void hideError();
    }

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private final List<String> startupMessages = new ArrayList<>();
    private boolean bridgeReady;
    private long callbackSeq;

    private OnErrorListener onErrorListener;
    /** True while the outcome of the current load still has to be reported. */
    private boolean first = true;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageInterface(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    /**
     * Pages of the app's web front (R.string.web_*, the student report) follow the host setting,
     * as the back-end bases do (RetrofitManager.baseUrl); other addresses load as given.
     */
    @Override
    public void loadUrl(String url) {
        super.loadUrl(url != null && url.startsWith(FRONT_HOST) ? RetrofitManager.baseUrl(url) : url);
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setOnErrorListener(OnErrorListener onErrorListener) {
        this.onErrorListener = onErrorListener;
    }

    /** Makes handler answer the page's calls of handlerName. */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    /** Calls the page's handler handlerName with data; responseCallback gets its answer. */
    public void callHandler(String handlerName, String data, CallBackFunction responseCallback) {
        String callbackId = "";
        if (responseCallback != null) {
            callbackId = "java_cb_" + (++callbackSeq);
            responseCallbacks.put(callbackId, responseCallback);
        }
        String script = "WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(handlerName) + ","
                + JSONObject.quote(data == null ? "" : data) + "," + JSONObject.quote(callbackId) + ");";
        if (bridgeReady) {
            evaluateJavascript(script, null);
        } else {
            startupMessages.add(script);
        }
    }

    /**
     * Delivers a message as if the page had called handlerName: runs the registered handler, whose
     * answer goes to responseFunction. Returns false when no handler has that name.
     */
    public boolean handleMessageFromPage(String handlerName, String data, CallBackFunction responseFunction) {
        BridgeHandler handler = messageHandlers.get(handlerName);
        if (handler == null) {
            Log.w(TAG, "no handler registered for " + handlerName);
            return false;
        }
        handler.handler(data, responseFunction);
        return true;
    }

    /** Hands the page's answer to a callHandler call to its callback. */
    public void handleResponseFromPage(String callbackId, String data) {
        CallBackFunction callback = responseCallbacks.remove(callbackId);
        if (callback != null) {
            callback.onCallBack(data);
        }
    }

    void onPageStarted() {
        bridgeReady = false;
    }

    void onPageFinished() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
        bridgeReady = true;
        for (String script : startupMessages) {
            evaluateJavascript(script, null);
        }
        startupMessages.clear();
        if (first) {
            first = false;
            if (onErrorListener != null) {
                onErrorListener.hideError();
            }
        }
    }

    void onMainPageError() {
        if (first) {
            first = false;
            if (onErrorListener != null) {
                onErrorListener.showError();
            }
        }
    }

    /** The object the bridge script calls; its methods run on a background thread. */
    private class PageInterface {
        @JavascriptInterface
        public void send(final String handlerName, final String data, final String callbackId) {
            post(() -> handleMessageFromPage(handlerName, data, responseData -> {
                if (callbackId != null && !callbackId.isEmpty()) {
                    // Handlers may answer from any thread; scripts run on the view's thread.
                    post(() -> evaluateJavascript("WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId)
                            + "," + JSONObject.quote(responseData == null ? "" : responseData) + ");", null));
                }
            }));
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            post(() -> handleResponseFromPage(callbackId, data));
        }
    }
}
