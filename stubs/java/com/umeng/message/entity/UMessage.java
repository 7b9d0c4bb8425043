/*
 * Stand-in for the Umeng push SDK's message: what a notification opens when it is clicked.
 */
package com.umeng.message.entity;

public class UMessage {

    public static final String NOTIFICATION_GO_APP = "go_app";
    public static final String NOTIFICATION_GO_URL = "go_url";
    public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
    public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

    /**
     * One of the NOTIFICATION_GO_* values.
     */
    public String after_open = NOTIFICATION_GO_APP;
    public String url;
    public String activity;
    public String custom;
}
