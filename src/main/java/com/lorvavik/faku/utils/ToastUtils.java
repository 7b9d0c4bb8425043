package com.lorvavik.faku.utils;

import android.widget.Toast;

import com.lorvavik.faku.base.BaseApplication;

/**
 * Toasts on the application context, so they outlive the screen that shows them.
 */
public class ToastUtils {

    public static void showToast(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the text of any value: a server reply, a count.
     */
    public static void showToast(Object message) {
        showToast(String.valueOf(message));
    }

    public static void showShortToast(String message) {
        showToast(message);
    }

    public static void showLongToast(String message) {
        Toast.makeText(BaseApplication.getAppContext(), message, Toast.LENGTH_LONG).show();
    }
}
