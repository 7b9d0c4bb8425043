/*
 * Shows a full-screen welcome layout for one second, then opens LaunchActivity and finishes
 * itself. A Handler created in initData holds the launch Runnable. onStop cancels that task so
 * nothing launches while the screen is hidden, and onRestart schedules it again with a full
 * one-second delay. getLayoutId also records the device id as the application channel before
 * returning the layout.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.WindowManager;

import com.lorvavik.faku.R;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.base.BaseApplication;
import com.lorvavik.faku.utils.DeviceIdHelper;

/**
 * 欢迎页面
 */
public class SplashActivity extends BaseActivity {

    private Handler handler;
    private Runnable launchTask;

    @Override
    protected int getLayoutId() {
        // Done as a side effect of supplying the layout id: the channel is set to this device's id
        // and the window is switched to full screen.
        BaseApplication.setChannel(DeviceIdHelper.getDeviceId(this));
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_splash;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The no-argument Handler uses the calling thread's looper, so the launch task runs on
        // that thread.
        handler = new Handler();
        launchTask = new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, LaunchActivity.class));
                SplashActivity.this.finish();
            }
        };
        // The delay is in milliseconds, so LaunchActivity opens about one second after this call.
        handler.postDelayed(launchTask, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // handler stays null until initData has run, so this check covers a stop that comes before
        // it.
        if (handler != null) {
            handler.removeCallbacks(launchTask);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The delay starts over instead of resuming, so a screen stopped 800 ms in still waits the
        // full 1000 ms after it returns.
        if (handler != null) {
            handler.postDelayed(launchTask, 1000);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void handleSuccess(Object result, String tag) {

    }

    @Override
    protected void handleFail(Object result, String tag) {

    }

    @Override
    protected void handleEvent(String tag, Bundle result) {

    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void releaseResources() {

    }
}
