/*
 * Static helpers that check and request camera and storage permissions. Each check asks on the
 * application context and returns PERMISSION_GRANTED or PERMISSION_DENIED. Each request goes
 * through the given activity, whose onRequestPermissionsResult later receives the code and the
 * results array to pass to allGranted.
 */
package com.lorvavik.faku.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.lorvavik.faku.base.BaseApplication;

/**
 * Runtime permissions. The screens answer request code 4 for the camera and 7 for storage.
 */
public class PermissionUtils {

    public static final int REQUEST_CAMERA = 4;
    public static final int REQUEST_STORAGE = 7;

    public static int checkCameraPermission() {
        return ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.CAMERA);
    }

    public static int checkReadStoragePermission() {
        return ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    public static int checkWriteStoragePermission() {
        return ContextCompat.checkSelfPermission(BaseApplication.getAppContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void requestCameraPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
    }

    /**
     * Both storage permissions go in one request, so a single REQUEST_STORAGE callback answers
     * them, with two entries in its results.
     */
    public static void requestStoragePermissions(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_STORAGE);
    }

    /**
     * False for an empty result, which is what a cancelled request gives.
     */
    public static boolean allGranted(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // One refusal fails the whole set: storage results of granted then denied return false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
