/*
 * Stand-in for the Umeng push agent (the served jar fails to load under Robolectric). There is no
 * push service: registration hands back a token made for this install, and a notification click
 * is delivered with click().
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    private final Context context;
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private String deviceToken;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One agent per application (a test run makes a new application for each test). */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void register(IUmengRegisterCallback callback) {
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess(deviceToken);
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void onAppStart() {
    }

    /**
     * The user clicked a notification carrying this message.
     */
    public void click(UMessage msg) {
        clickHandler.handleMessage(context, msg);
    }
}
