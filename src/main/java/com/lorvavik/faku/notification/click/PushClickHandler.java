/*
 * Receives Umeng push notification clicks. Each of the four overrides (custom actions, app launch,
 * opening an activity and opening a URL) passes the context and message straight to the Umeng base
 * behaviour.
 */
package com.lorvavik.faku.notification.click;

import android.content.Context;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

public class PushClickHandler extends UmengNotificationClickHandler {
  @Override public void dealWithCustomAction(Context context, UMessage msg) {
    super.dealWithCustomAction(context, msg);
  }

  @Override public void launchApp(Context context, UMessage msg) {
    super.launchApp(context, msg);
  }

  @Override public void openActivity(Context context, UMessage msg) {
    super.openActivity(context, msg);
  }

  @Override public void openUrl(Context context, UMessage msg) {
    super.openUrl(context, msg);
  }
}
