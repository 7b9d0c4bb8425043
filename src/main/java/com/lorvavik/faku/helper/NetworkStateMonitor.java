/*
 * Single receiver, reached through getInstance, that the main screen registers and unregisters.
 * registeredContext records the application context it was registered with, so repeated register
 * calls register it only once and unregister does nothing when nothing is registered. Each
 * connectivity broadcast is checked against the active network, and a toast asking to check the
 * network settings is shown only when no network is connected.
 */
package com.lorvavik.faku.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lorvavik.faku.base.BaseApplication;
import com.lorvavik.faku.utils.ToastUtils;

/**
 * Watches the connection while the main screen lives, and tells the user when it is lost.
 */
public class NetworkStateMonitor extends BroadcastReceiver {

    /**
     * The context the receiver is registered with, which must also unregister it.
     */
    private Context registeredContext;

    private NetworkStateMonitor() {
    }

    public static NetworkStateMonitor getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();
    }

    public void register() {
        // Matching the app context means a second register call skips a duplicate
        // registerReceiver.
        if (registeredContext != BaseApplication.getAppContext()) {
            registeredContext = BaseApplication.getAppContext();
            registeredContext.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    public void unregister() {
        // Without this guard, unregisterReceiver would throw IllegalArgumentException for a
        // receiver that is not registered.
        if (registeredContext != null) {
            registeredContext.unregisterReceiver(this);
            registeredContext = null;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means none at all; a network that exists but is not connected
        // counts the same.
        if (info == null || !info.isConnected()) {
            ToastUtils.showToast("网络连接不可用，请检查网络设置");
        }
    }
}
