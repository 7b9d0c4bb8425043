package com.lorvavik.faku.utils;

import android.content.Context;
import android.content.Intent;

import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.activity.account.LoginActivity;
import com.lorvavik.faku.base.BaseApplication;

/**
 * The gate in front of the screens that need an account.
 */
public class LoginChecker {

    private LoginChecker() {
    }

    public static LoginChecker getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final LoginChecker INSTANCE = new LoginChecker();
    }

    /**
     * True when logged in; otherwise opens LoginActivity and answers false.
     */
    public boolean checkLogin() {
        if (AccountManager.getInstance().isLoggedIn()) {
            return true;
        }
        Context context = BaseApplication.getAppContext();
        context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }
}
