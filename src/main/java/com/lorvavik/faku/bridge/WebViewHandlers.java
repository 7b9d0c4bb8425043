/*
 * Contract for installing a group of named handlers onto one bridge.
 */
package com.lorvavik.faku.bridge;

import android.app.Activity;

public abstract  class WebViewHandlers {
    public abstract void install(WebViewJavascriptBridge bridge, Activity activity);
}
