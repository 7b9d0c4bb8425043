/*
 * Checks how ApiClient turns each kind of server reply into a ResponseCallback outcome, and what
 * its requests carry. Each test queues a reply on a fresh MockWebServer, whose address goes into
 * NetHub.SERVER_PROPERTY before the test. It then calls ApiClient.getInstance().request and waits
 * until the recording callback sets outcome. EventMessage types posted on the default EventBus are
 * collected in events, which the 403 test reads.
 */
package com.lorvavik.faku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.a.a.client.ApiClient;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.bean.CourtUserInfo;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.SpUtils;
import com.network.http.NetHub;
import com.network.http.callback.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * ApiClient against a scripted server: how each kind of reply reaches the callback, and the
 * headers a request carries.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * This host is not contacted: the tests expect the request to reach the mock server with only
     * this path kept.
     */
    private static final String URL = "http://203.0.113.10:9180/lawsuits/CourtSystem/getUserProfile";
    /**
     * TypeTokens give the request its target type: STRING asks for the body as text, and PROFILE
     * asks for a CourtUserInfo mapped from JSON.
     */
    private static final Type STRING = new TypeToken<String>() {}.getType();
    private static final Type PROFILE = new TypeToken<CourtUserInfo>() {}.getType();

    private MockWebServer server;
    private final List<String> events = new ArrayList<>();

    /** What a callback got: "success", "failure" or "error", and the value. */
    private String outcome;
    private Object value;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Set before any request so that ApiClient sends to this server; tearDown clears it so no
        // later test inherits the port.
        System.setProperty(NetHub.SERVER_PROPERTY, server.url("/").toString());
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        System.clearProperty(NetHub.SERVER_PROPERTY);
        server.shutdown();
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getType());
    }

    private <T> void post(String reply, Type type, boolean needAuth) {
        server.enqueue(new MockResponse().setBody(reply));
        // Sends the "{}" JSON body with a null param map. The server answers with the oldest reply
        // still queued, which is the one queued just above unless the test queued another first.
        ApiClient.getInstance().request(URL, null, "{}", needAuth, type, this.<T>recording());
    }

    private <T> ResponseCallback<T> recording() {
        return new ResponseCallback<T>() {
            @Override
            public void onSuccess(T t) {
                outcome = "success";
                value = t;
            }

            @Override
            public void onError(String errorInfo) {
                outcome = "error";
                value = errorInfo;
            }

            @Override
            public void onFailure(String response) {
                outcome = "failure";
                value = response;
            }
        };
    }

    private void awaitOutcome() {
        // Waits only until any callback has run, so a test that posts twice must reset outcome to
        // null between the calls.
        Await.until("the callback", () -> outcome != null);
    }

    @Test
    public void stringTypeGetsTheRawText() {
        post("[{\"name\":\"民事\"}]", STRING, false);
        awaitOutcome();
        assertEquals("success", outcome);
        assertEquals("[{\"name\":\"民事\"}]", value);
    }

    @Test
    public void beanTypeMapsAJsonObject() {
        post("{\"name\":\"张三\",\"isCertified\":\"1\",\"credentialsURLs\":[\"u1\"]}", PROFILE, true);
        awaitOutcome();
        assertEquals("success", outcome);
        CourtUserInfo info = (CourtUserInfo) value;
        assertEquals("张三", info.getName());
        assertEquals("1", info.getIsCertified());
        assertEquals("u1", info.getCredentialsURLs().get(0));
    }

    @Test
    public void aBodyThatIsNoObjectFailsForABeanType() {
        // A JSON array cannot map to the object type, so onFailure receives the raw body.
        post("[]", PROFILE, true);
        awaitOutcome();
        assertEquals("failure", outcome);
        assertEquals("[]", value);
    }

    @Test
    public void anEmptyBodyFails() {
        post("", STRING, true);
        awaitOutcome();
        assertEquals("failure", outcome);
    }

    @Test
    public void anErrorCodeReachesOnError() {
        // MockWebServer answers in queue order, so this 500 serves the request and the body queued
        // by post is never used.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));
        post("unused", STRING, true);
        awaitOutcome();
        assertEquals("error", outcome);
    }

    @Test
    public void forbiddenClearsTheAccountAndPostsTheEventInsteadOfAnswering() throws Exception {
        SpUtils.putBoolean2("isLogin", true);
        SpUtils.putString2("getAccountToken", "t-1");
        post("{\"reason\":\"403 forbidden\"}", STRING, true);
        // A reason of "403 forbidden" is expected to raise the EventMessage instead of a callback.
        // Idling the main looper afterwards lets any posted callback run before the test checks
        // that outcome is still null.
        Await.until("the 403 event", () -> events.contains("403 forbidden"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(outcome);
        // The login flag and token stored above must both be cleared.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", AccountManager.getInstance().getAccountToken());
    }

    @Test
    public void requestsCarryTheDeviceHeadersAndTheTokenOnlyWhenAuthIsAsked() throws Exception {
        SpUtils.putString2("getAccountToken", "t-2");
        post("ok", STRING, true);
        awaitOutcome();
        RecordedRequest withAuth = server.takeRequest();
        assertEquals("/lawsuits/CourtSystem/getUserProfile", withAuth.getPath());
        assertEquals("2", withAuth.getHeader("device"));
        assertEquals("t-2", withAuth.getHeader("access-token"));
        assertTrue(withAuth.getHeader("Content-Type").startsWith("application/json"));
        assertEquals("{}", withAuth.getBody().readUtf8());

        // Reset so that the second wait sees the second reply, not the first.
        outcome = null;
        post("ok", STRING, false);
        awaitOutcome();
        // takeRequest returns requests in arrival order, so this is the one sent without auth.
        assertNull(server.takeRequest().getHeader("access-token"));
    }

    @Test
    public void aGetParamKeepsItsAmpersandEqualsAndHash() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        // Reserved characters in a parameter value must arrive encoded, so that the server decodes
        // the same string back.
        ApiClient.getInstance().request(URL, Collections.singletonMap("q", "a&b=c#d"), false, STRING, recording());
        awaitOutcome();
        assertEquals("a&b=c#d", server.takeRequest().getRequestUrl().queryParameter("q"));
    }
}
