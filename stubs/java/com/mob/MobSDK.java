/*
 * Stand-in for the MobSDK sign-in SDK (not served by any registry): init only keeps the context.
 * No sign-in service is behind it.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }
}
