/*
 * Fallback handler for messages with no registered handler: it logs the missing name and, if a
 * reply is wanted, answers with an ERROR_NO_HANDLER Error.
 */
package com.lorvavik.faku.bridge;

import android.util.Log;

class LogHandler extends WebViewJavascriptBridge.BaseHandler {

    /**
     * Set by the bridge just before each unmatched message; null until the first one.
     */
    private String mMissedHandlerName;

    public LogHandler() {
        super();
        name = "Default";
    }

    @Override
    public void handleMessage(Object data, WebViewJavascriptBridge.ResponseCallback callback) {
        Log.e("MessageHandler", "no handler implementation for " + mMissedHandlerName);
        if (callback != null) {
            WebViewJavascriptBridge.Error err = new WebViewJavascriptBridge.Error();
            err.errCode = WebViewJavascriptBridge.Error.ERROR_NO_HANDLER;
            err.message = "no handler implementation for " + mMissedHandlerName;

            callback.onCallback(err);
        }
    }

    public void setMissedHandlerName(String name) {
        this.mMissedHandlerName = name;
    }
}
