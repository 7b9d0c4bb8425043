/*
 * Carries messages both ways between native code and a page's script. Outgoing calls become
 * Message objects that wait in a startup queue until the first enabled page finish, when the
 * bundled script is injected and the queue flushed; later ones are dispatched at once as JSON
 * passed to the page's _handleMessageFromAndroid. Incoming JSON arrives through handleMessage, is
 * moved to the UI thread, and either settles a pending native callback by responseId or goes to
 * the handler registered under its name, whose reply is sent back as a new message.
 * shouldOverrideUrlLoading or determineInjectJavascriptBridge must enable the bridge before
 * onPageFinished, or nothing is injected.
 */
package com.lorvavik.faku.bridge;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.Gson;
import com.network.http.NetHub;

import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;

/**
 * Two-way message bridge between native code and page script. It only becomes active for pages
 * whose host matches INJECT_HOST, or the server that NetHub sends INJECT_HOST's requests to.
 */
public class WebViewJavascriptBridge {

    /**
     * Only its host matters: it is wrapped as an http URL, passed through NetHub.serverUrl, and
     * the resulting host is what page URLs are compared against.
     */
    private static final String INJECT_HOST = "203.0.113.1";
    private static final String BRIDGE_INTERFACE_NAME = "NativeJavascriptBridge";
    private static final String TAG = "JSBridge";
    private static final Gson GSON = new Gson();

    private Context mContext;
    private WebView mWebView;
    private boolean mBridgeEnable;

    /**
     * Holds outgoing messages until the first onPageFinished with the bridge enabled; it is then
     * set to null, which tells queueMessage to dispatch directly.
     */
    private Queue<Message> mStartupMessageQueue;
    /**
     * Native callbacks waiting for a page reply, keyed by the callbackId sent out; an entry is
     * removed when its reply arrives.
     */
    private HashMap<String, ResponseCallback> mResponseCallbacks;
    private HashMap<String, MessageHandler> mMessageHandlers;
    /**
     * Pre-incremented, so ids run android_cb_1, android_cb_2 and so on for the bridge's lifetime.
     */
    private long mUniqueId;
    private MessageHandler mHandler = new LogHandler();

    public WebViewJavascriptBridge(WebView webview) {
        this(webview, null);
    }

    public WebViewJavascriptBridge(WebView remoteWebview, MessageHandler handler) {
        mWebView = remoteWebview;
        mContext = remoteWebview.getContext();
        mStartupMessageQueue = new LinkedList<>();
        mResponseCallbacks = new HashMap<>();
        mMessageHandlers = new HashMap<>();
        mUniqueId = 0L;
        if (handler != null) {
            mHandler = handler;
        }
        mBridgeEnable = false; //javascript bridge disable by default
    }

    public static final boolean checkIsInjectedHost(String url) {
        boolean isOk = false;
        if (url != null) {
            Uri uri = Uri.parse(url);
            String injectHost = Uri.parse(NetHub.serverUrl("http://" + INJECT_HOST)).getHost();
            isOk = uri != null && uri.getHost() != null && injectHost.equalsIgnoreCase(uri.getHost());
        }
        return isOk;
    }

    private void dispatchMessage(Message message) {
        String messageJson = GSON.toJson(message);
        // Escapes the JSON so it can sit inside the single-quoted string literal below:
        // backslashes are doubled first, so the backslashes added for quotes are not doubled
        // again; {"a":1} becomes {\"a\":1}.
        messageJson = messageJson.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
                .replace("\n'", "\\\n'").replace("\r'", "\\\r'").replace("\f'", "\\\f'")
                .replace("\u2028'", "\\u2028'").replace("\u2029'", "\\u2029'");

        String javascriptCommand = String.format("WebViewJavascriptBridge._handleMessageFromAndroid('%s');", messageJson);
        android.util.Log.d(TAG, "dispatchMessage executing:" + javascriptCommand);
        executeJsOnWebView(mWebView, javascriptCommand);
    }

    public static void executeJsOnWebView(final WebView webView, final String javascriptCommand) {
        // On the main thread the script runs directly; from any other thread it is posted to the
        // view's queue. API 19 and later use evaluateJavascript, older ones load it as a
        // javascript: URL.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (Build.VERSION.SDK_INT >= 19) {
                webView.evaluateJavascript(javascriptCommand, null);
            } else {
                webView.loadUrl("javascript:" + javascriptCommand);
            }
        } else {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (Build.VERSION.SDK_INT >= 19) {
                        webView.evaluateJavascript(javascriptCommand, null);
                    } else {
                        webView.loadUrl("javascript:" + javascriptCommand);
                    }
                }
            });
        }
    }

    private void injectWebViewJavascriptBridge() {

        try {
            InputStream stream = mContext.getAssets().open("WebViewJavascriptBridge.js");
            byte[] data = new byte[stream.available()];
            stream.read(data);
            stream.close();

            // Encoding with NO_WRAP yields one line of Base64, which needs no escaping inside the
            // single-quoted literal and has no line breaks to split it.
            String script = Base64.encodeToString(data, Base64.NO_WRAP);
            script = "(function() {"
                    + "var parent = document.getElementsByTagName('head').item(0);"
                    + "var script = document.createElement('script');"
                    + "script.type = 'text/javascript';"
                    // the browser decodes the BASE64 string back into the script
                    + "script.innerHTML = window.atob('" + script + "');"
                    + "parent.appendChild(script)" + "})()";

            executeJsOnWebView(mWebView, script);

        } catch (Exception ex) {
            Log.e(TAG, "inject WebViewJavascriptBridge error!");
        }
    }

    /**
     * Before the startup flush, messages wait in order; afterwards they go straight to the page.
     */
    private void queueMessage(Message message) {
        if (mStartupMessageQueue != null) {
            mStartupMessageQueue.offer(message);
        } else {
            dispatchMessage(message);
        }
    }

    private void sendData(Object data, ResponseCallback callback, String handlerName) {
        Message m = new Message();
        if (data != null) {
            m.data = data;
        }
        // The callback is stored before the message is queued, so a reply can always find it.
        if (callback != null) {
            String callbackId = "android_cb_" + (++mUniqueId);
            mResponseCallbacks.put(callbackId, callback);
            m.callbackId = callbackId;
        }
        if (handlerName != null) {
            m.handlerName = handlerName;
        }
        queueMessage(m);
    }

    public void callHandler(String handlerName) {
        callHandler(handlerName, null, null);
    }

    public void callHandler(String handlerName, Object data) {
        callHandler(handlerName, data, null);
    }

    public void callHandler(String handlerName, Object data, ResponseCallback callback) {
        sendData(data, callback, handlerName);
    }

    /**
     * Enabling adds this object to mWebView as NativeJavascriptBridge; any other host turns the
     * bridge off and removes the interface, so incoming calls are then ignored.
     */
    public boolean determineInjectJavascriptBridge(WebView view, String url) {
        if (checkIsInjectedHost(url)) {
            mBridgeEnable = true;
            mWebView.addJavascriptInterface(this, BRIDGE_INTERFACE_NAME);
        } else {
            mBridgeEnable = false;
            mWebView.removeJavascriptInterface(BRIDGE_INTERFACE_NAME);
        }
        return mBridgeEnable;
    }

    HashMap<String, MessageHandler> getAllHandlers() {
        return mMessageHandlers;
    }

    /**
     * Script calls arrive here off the UI thread; the JSON is parsed here, but routing and
     * callback lookup are posted to the view's UI thread. When the bridge is disabled the message
     * is dropped unparsed.
     */
    @JavascriptInterface
    public void handleMessage(final String messageJSON) {
        if (this.mBridgeEnable) {
            final Message message = GSON.fromJson(messageJSON, Message.class);
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    // A Console.Log message is logged and then still goes through the routing
                    // below.
                    if (message.handlerName != null && message.handlerName.equals("Console.Log")) {
                        showLog(String.valueOf(message.data));
                    }
                    // A responseId marks a reply to an earlier native call; its entry is removed
                    // even when no callback was stored.
                    if (!TextUtils.isEmpty(message.responseId)) {
                        ResponseCallback cb = mResponseCallbacks.get(message.responseId);
                        if (cb != null) {
                            cb.onCallback(message.responseData);
                        }
                        mResponseCallbacks.remove(message.responseId);
                    } else {
                        // Unnamed messages and names with no registered handler go to the
                        // default handler, which is told the missing name.
                        MessageHandler handler = mHandler;
                        String handlerName = message.handlerName;
                        // Example: a message named "x" with nothing registered as "x" goes to
                        // mHandler, and if that is the LogHandler it is told "x" first.
                        if (!TextUtils.isEmpty(handlerName) && mMessageHandlers.containsKey(handlerName)) {
                            handler = mMessageHandlers.get(handlerName);
                        } else if (!TextUtils.isEmpty(handlerName) && mHandler instanceof LogHandler) {
                            ((LogHandler) mHandler).setMissedHandlerName(handlerName);
                        }
                        if (handler == null) {
                            Log.e(TAG, "no available handler for name: " + handlerName);
                        } else {
                            // A reply callback exists only when the page sent a callbackId;
                            // calling it queues a message whose responseId is that id.
                            ResponseCallback callback = null;
                            final String callbackId = message.callbackId;
                            if (!TextUtils.isEmpty(callbackId)) {
                                callback = new ResponseCallback() {
                                    @Override
                                    public void onCallback(Object responseData) {
                                        Message responseMsg = new Message();
                                        responseMsg.responseId = callbackId;
                                        responseMsg.responseData = responseData;
                                        queueMessage(responseMsg);
                                    }
                                };
                            }
                            try {
                                // Handlers get the whole raw message JSON, not message.data, and
                                // any exception they throw is logged and dropped.
                                handler.handleMessage(messageJSON, callback);
                            } catch (Exception e) {
                                android.util.Log.d(TAG, "handler exception:" + e.toString());
                            }
                        }
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void showLog(String message) {
        android.util.Log.d(TAG, message);
    }

    public void onPageFinished(WebView view) {
        if (view != mWebView) return;
        // Each enabled page finish injects the script again, but the queue is flushed only the
        // first time, in insertion order, and then set to null.
        if (this.mBridgeEnable) {
            injectWebViewJavascriptBridge();
            if (mStartupMessageQueue != null) {
                for (Message m : mStartupMessageQueue) {
                    dispatchMessage(m);
                }
                mStartupMessageQueue = null;
            }
        }
    }

    public void onPageStarted(WebView view) {
        if (view != mWebView) return;
    }

    public void onReceiveError(WebView view) {
        if (view != mWebView) return;
    }

    public void registerHandler(String handlerName, MessageHandler handler) {
        mMessageHandlers.put(handlerName, handler);
    }

    public void sendData(Object data) {
        sendData(data, null, null);
    }

    public void sendData(Object data, ResponseCallback callback) {
        sendData(data, callback, null);
    }

    /**
     * Returning false lets the WebView load the URL itself; the call only switches the bridge on
     * or off for that URL's host.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        determineInjectJavascriptBridge(view, url);
        return false;
    }


    /**
     * Gson writes these fields by name and, by default, leaves null ones out, so each message
     * carries only the fields set.
     */
    private static class Message {
        public String callbackId;
        public Object responseData;
        public String responseId;
        public Object data;
        public String handlerName;
    }

    /**
     * Sent back through a callback to report why a call failed; LogHandler uses ERROR_NO_HANDLER.
     */
    static class Error {
        static final int ERROR_NO_HANDLER = 1;
        static final int ERROR_INVALID_PARAM = 2;
        public int errCode;
        public String message;
    }

    static class Status {
        public static final String STATUS_SUCCESS = "success";
        public static final String STATUS_CANCEL = "cancel";
        public static final String STATUS_FAILURE = "failure";
        public String status;
    }

    public static abstract class BaseHandler implements MessageHandler {

        public String name;

        @Override
        public abstract void handleMessage(Object data, ResponseCallback callback);

        public final String uniqueName() {
            return name;
        }

        /**
         * Does nothing when the caller wanted no reply, that is when callback is null.
         */
        protected void notifyStatus(ResponseCallback callback, String status) {
            if (callback != null) {
                Status res = new Status();
                res.status = status;

                callback.onCallback(res);
            }
        }
    }

    public interface MessageHandler {
        String TAG = "MessageHandler";

        void handleMessage(Object data, ResponseCallback callback);
    }

    public interface ResponseCallback {
        public void onCallback(Object responseData);
    }
}
