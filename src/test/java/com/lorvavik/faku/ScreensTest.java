package com.lorvavik.faku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every activity the manifest registers opens from an explicit intent, with its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Test
    public void everyRegisteredActivityOpensWithItsLayout() throws Exception {
        String app = RuntimeEnvironment.getApplication().getPackageName();
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(app, PackageManager.GET_ACTIVITIES).activities;
        AppFlow.cameras();
        List<String> failed = new ArrayList<>();
        int opened = 0;
        for (ActivityInfo info : activities) {
            if (!info.name.startsWith(app)) {
                continue;
            }
            Class<? extends Activity> type = Class.forName(info.name).asSubclass(Activity.class);
            // The extras their callers always give.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("type", "诉讼申请")
                    .putExtra("successBean", "[]").putExtra("title", "自然人").putExtra("status", "已提交").putExtra("cameraFlag", "lawsuitApply");
            if (info.name.endsWith(".UpdateInDetailActivity")) {
                intent.putExtra("bizID", "LS1").putExtra("requestCode", 1);
            }
            try {
                ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                ViewGroup content = screen.get().findViewById(android.R.id.content);
                assertTrue(info.name, content.getChildCount() > 0);
                opened++;
                // Closed again, so that it takes no events or replies meant for later tests' screens
                // (how a screen closes is its own jobs' business here).
                try {
                    screen.pause().stop().destroy();
                } catch (RuntimeException ignored) {
                    // left as it is
                }
            } catch (Throwable e) {
                failed.add(info.name + ": " + e);
                e.printStackTrace();
            }
        }
        assertEquals(String.join("\n", failed), 0, failed.size());
        assertEquals(43, opened);
    }
}
