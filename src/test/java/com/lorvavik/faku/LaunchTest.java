/*
 * Drives the app's start through Robolectric: a helper builds the splash, idles the main looper
 * for one second so its delayed hand-off fires, and builds the main screen from the intent the
 * splash sent, keeping its controller in a field. The tests check that the four tabs and the pager
 * follow each other, that the Mine tab sends a logged-out user to login, and that back must be
 * pressed twice to exit. tearDown closes that controller after each test.
 */
package com.lorvavik.faku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.lorvavik.faku.activity.LaunchActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.activity.account.LoginActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the splash, then the main screen with its four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Set only by startFromSplash; it stays null when a test fails before the main screen is
     * built, which is why tearDown checks it.
     */
    private ActivityController<LaunchActivity> launch;

    @After
    public void tearDown() {
        if (launch != null) {
            // Closed in lifecycle order, pause before stop before destroy, as a real screen would
            // be.
            launch.pause().stop().destroy();
        }
    }

    private LaunchActivity startFromSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Nothing has started while the splash is only set up, so its hand-off is delayed and not
        // immediate.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // One second of idling is enough for the splash to start the next screen; after this the
        // intent must be there or the next line throws.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself as it hands off, so back from the main screen does not return
        // to it.
        assertTrue(splash.isFinishing());
        // Built from the very intent the splash sent, so any extras it put there reach the main
        // screen.
        launch = Robolectric.buildActivity(LaunchActivity.class, next).setup();
        return launch.get();
    }

    @Test
    public void theSplashLeadsToFourTabsThatFollowAndDriveThePager() {
        LaunchActivity activity = startFromSplash();
        ViewPager pager = activity.findViewById(R.id.vp_launch);
        ViewGroup tabs = activity.findViewById(R.id.ati_launch);
        // The tab strip and the pager's adapter must agree on four entries, and the first tab
        // starts selected.
        assertEquals(4, tabs.getChildCount());
        assertEquals(4, pager.getAdapter().getCount());
        assertTrue(tabs.getChildAt(0).isSelected());

        // Both directions are checked: a tab click moves the pager, and moving the pager in code
        // moves the selection and clears the old tab.
        tabs.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        pager.setCurrentItem(1);
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
    }

    @Test
    public void theMineTabOpensLoginWhileLoggedOut() {
        LaunchActivity activity = startFromSplash();
        ((ViewGroup) activity.findViewById(R.id.ati_launch)).getChildAt(3).performClick();
        // No user is logged in within a fresh test, so tapping the tab at index 3 starts the login
        // screen.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static void pressBack(LaunchActivity activity) {
        // A full key press, DOWN then UP, as a hardware back key sends it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backOnceToastsAndTwiceWithinTwoSecondsExits() {
        LaunchActivity activity = startFromSplash();
        // The first press only shows the toast and leaves the screen open; the second comes
        // straight after, well inside the two seconds, and finishes the activity.
        pressBack(activity);
        assertEquals("再按一次返回键退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        pressBack(activity);
        assertTrue(activity.isFinishing());
    }
}
