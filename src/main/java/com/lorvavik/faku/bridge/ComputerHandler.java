/*
 * Registers the calculator result handler on a bridge and defines shared keys: the three interest
 * names label values in the posted Bundle, and COMPUTER_SIGN tags the event carrying it.
 */
package com.lorvavik.faku.bridge;

import android.app.Activity;

public class ComputerHandler extends WebViewHandlers {
    public static final String INTEREST1 = "interest1";
    public static final String INTEREST2 = "interest2";
    public static final String INTEREST3 = "interest3";
    public static final String COMPUTER_SIGN = "computerSign";

    @Override
    public void install(WebViewJavascriptBridge bridge, Activity activity) {
        bridge.registerHandler(WriteCalculatorHandler.NAME, new WriteCalculatorHandler(activity));
    }
}
