/*
 * Checks under Robolectric that the push agent's click handler is a PushClickHandler, and that a
 * clicked message is routed by its after_open kind. An app click starts SplashActivity, a URL
 * click starts an ACTION_VIEW intent carrying that URL as its data, and an activity click starts
 * the named screen.
 */
package com.lorvavik.faku.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.activity.account.LoginActivity;
import com.lorvavik.faku.notification.click.PushClickHandler;
import com.umeng.message.PushAgent;
import com.umeng.message.entity.UMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * A notification click reaches the handler BaseApplication hands the push agent.
 */
@RunWith(RobolectricTestRunner.class)
public class PushClickTest {

    /**
     * Builds a message with only the three routing fields set, passes it to the agent's click, and
     * returns the next intent the application recorded as started; if the click starts nothing
     * this is null, and the callers' getComponent or getAction calls then throw.
     */
    private static Intent click(Application app, String afterOpen, String url, String activity) {
        UMessage msg = new UMessage();
        msg.after_open = afterOpen;
        msg.url = url;
        msg.activity = activity;
        PushAgent.getInstance(app).click(msg);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void aClickOpensTheAppTheUrlOrTheNamedScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the private clickHandler field by reflection, so the test fails here if the field
        // is renamed or holds another handler type, before any routing is checked.
        assertTrue(ReflectionHelpers.getField(PushAgent.getInstance(app), "clickHandler") instanceof PushClickHandler);
        assertEquals(SplashActivity.class.getName(),
                click(app, UMessage.NOTIFICATION_GO_APP, null, null).getComponent().getClassName());
        Intent url = click(app, UMessage.NOTIFICATION_GO_URL, "https://court.example/news/1", null);
        assertEquals(Intent.ACTION_VIEW, url.getAction());
        assertEquals(Uri.parse("https://court.example/news/1"), url.getData());
        assertEquals(LoginActivity.class.getName(), click(app, UMessage.NOTIFICATION_GO_ACTIVITY, null,
                LoginActivity.class.getName()).getComponent().getClassName());
    }
}
