/*
 * Application subclass that on creation stores the application context in a static field, sets up
 * Logger with a fixed tag, registers with the Umeng push service and initialises MobSDK. Static
 * accessors expose the context, the instance and a channel string, and screen metrics are read
 * from resources on first use and cached. After push registration succeeds, a non-empty device
 * token is saved under "deviceToken", the same key AccountManager.clearAll removes.
 */
package com.lorvavik.faku.base;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.mob.MobSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.lorvavik.faku.notification.click.PushClickHandler;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.SpUtils;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;


public class BaseApplication extends Application{

    private static Handler mainHandler;
    private static int mainThreadId;
    private static BaseApplication instance;
    private static Context appContext;
    /**
     * Stays empty until setChannel is called.
     */
    private static String channel = "";

    private DisplayMetrics displayMetrics = null;

    /**
     * The system constructs the Application when the process starts, so the static instance is set
     * before onCreate runs.
     */
    public BaseApplication() {
        instance = this;
    }

    public static Context getAppContext() {
        return appContext;
    }

    private void setDisplayMetrics(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }

    public static void setChannel(String channel) {
        BaseApplication.channel = channel;
    }

    public static BaseApplication getInstance() {
        if (instance != null) {
            return instance;
        } else {
            instance = new BaseApplication();
            instance.onCreate();
            return instance;
        }
    }

    public static String getWechatAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    public static String getChannel() {
        return channel;
    }

    private void initLogger() {

        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .tag("CourtApplication")
                .build();
        // Clearing first leaves only the pretty-format adapter, so lines are not logged twice if
        // this runs again.
        Logger.clearLogAdapters();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(appContext);

        mPushAgent.setNotificationClickHandler(new PushClickHandler());

        mPushAgent.register(new IUmengRegisterCallback() {

            @Override
            public void onSuccess(String deviceToken) {
                if (!AppUtils.getInstance().isEmpty(deviceToken)) {
                    SpUtils.putString2("deviceToken", deviceToken);
                }
            }

            @Override
            public void onFailure(String s, String s1) {
                Logger.e("initUMPush onFailure s = " + s + ",s1 = " + s1);
            }
        });

        mPushAgent.setDebugMode(false);
    }

    private void initMob() {
        MobSDK.init(appContext);
    }

    /**
     * Metrics are fetched once, on first use of either getter, and reused afterwards; later
     * display changes are not picked up.
     */
    public int getScreenHeight() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.heightPixels;
    }

    public int getScreenWidth() {
        if (displayMetrics == null) {
            setDisplayMetrics(getResources().getDisplayMetrics());
        }
        return displayMetrics.widthPixels;
    }

    public String getCachePath() {
        return getCacheDir().getAbsolutePath();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext is assigned before initPush and initMob, which both read it.
        appContext = getApplicationContext();
        mainThreadId = android.os.Process.myTid();
        mainHandler = new Handler();
        initLogger();
        initPush();
        initMob();

    }
}
