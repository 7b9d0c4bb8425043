/*
 * A runner rather than a check: it starts CourtServer from a JSON data file, points NetHub at it
 * through a system property, then starts the launcher activity the package manager reports and the
 * activity that one starts next. After letting the main looper run for about two seconds, it
 * prints every visible non-empty text of the window in depth-first order and draws the decor view
 * into a PNG under target. Native graphics mode makes that drawing render real pixels.
 */
package com.lorvavik.faku;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.network.http.NetHub;

import court.CourtServer;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as a phone would, in its host Robolectric, against the backend stand-in: the
 * manifest's launcher activity, then what it starts; prints the texts of the first screen and
 * writes a screenshot to target/start-screen.png. Run: see README.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // With port 0 the URL below takes its port from getPort() rather than from a fixed number.
        CourtServer server = new CourtServer(0, "stubs/server/court-data.json");
        server.start();
        // Set before any activity is built, so the app's first requests already go to this server.
        System.setProperty(NetHub.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());

        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        // The launcher screen hands off after a delay; one second of idling lets it start the next
        // activity, which is then read from its shadow.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        // Twenty rounds of idling with 100 ms sleeps give replies arriving on other threads about
        // two seconds to reach the main thread before the screen is read.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }

        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        printTexts(root);
        // Sized from the decor view after layout; createBitmap throws if either side is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            // PNG is lossless, so the quality value is ignored here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/start-screen.png");
        server.stop();
    }

    private static void printTexts(View view) {
        // A hidden view, or one wholly outside the window, is pruned together with its whole
        // subtree.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped so only words a user would see are printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
