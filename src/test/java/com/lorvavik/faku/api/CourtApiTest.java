/*
 * Exercises the app's account, query, request and upload api classes the way the screens call
 * them, against one CourtServer that runs for the whole class on the data in
 * stubs/server/court-data.json. setUp points NetHub at that server through a system property and
 * registers the test on the default EventBus, and tearDown undoes both, so every test talks to the
 * same server and sees what earlier tests left in it. The helpers wrap the callback style. ok
 * blocks until a callback fires and insists on onSuccess, and keepToken stores a returned token as
 * the login screens do. register runs the whole sign-up sequence and yields a fresh, logged-in
 * phone number.
 */
package com.lorvavik.faku.api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.api.lawsuit.impl.AccountApi;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.bean.CourtUserInfo;
import com.lorvavik.faku.bean.SurveyApplyForInDetailBean;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.SpUtils;
import com.network.http.NetHub;

import court.CourtServer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's api classes against the backend stand-in (stubs/server), the way the screens use them.
 */
@RunWith(RobolectricTestRunner.class)
public class CourtApiTest {

    private static final String PWD = "secret-1";
    /**
     * One server shared by all tests in the class; the port the tests use is read back with
     * getPort in setUp rather than taken from the value passed to the constructor.
     */
    private static CourtServer server;
    /**
     * Counts registrations across the class so that each register call gets a phone number no
     * earlier test used, which matters because the server keeps its accounts between tests.
     */
    private static int phones;

    private final AccountApi accounts = new AccountApi();
    /**
     * Types of the EventMessages posted on the default EventBus while this instance is registered,
     * filled by onEvent; the bad-token test waits on it.
     */
    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        server = new CourtServer(0, "stubs/server/court-data.json");
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // Must be set before any api object sends a request, and it is cleared in tearDown so the
        // address does not carry over into other test classes.
        System.setProperty(NetHub.SERVER_PROPERTY, "http://127.0.0.1:" + server.getPort());
        // Registration is what lets onEvent receive messages; the matching unregister in tearDown
        // keeps a finished test instance from collecting later events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        System.clearProperty(NetHub.SERVER_PROPERTY);
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        events.add(message.getType());
    }

    /** Runs one api call and returns what reached onSuccess (fails on onFail). */
    private static Object ok(Consumer<RequestCallback> call) {
        // Slot 0 receives the payload and slot 1 becomes "ok" or "fail". An array is used because
        // the anonymous callback can only write through an effectively final reference, and slot 1
        // stays null until a callback has run.
        Object[] r = new Object[2];
        call.accept(new RequestCallback() {
            public void onSuccess(Object o, String method) { r[0] = o; r[1] = "ok"; }
            public void onFail(Object o, String method) { r[0] = o; r[1] = "fail"; }
        });
        // Callbacks arrive asynchronously, so this waits until one has set the outcome; the
        // assertion message includes the payload, so a failed reply shows what the server
        // answered.
        Await.until("the reply", () -> r[1] != null);
        assertEquals("reply " + r[0], "ok", r[1]);
        return r[0];
    }

    private static JSONObject json(Object reply) throws Exception {
        return new JSONObject(String.valueOf(reply));
    }

    /** What LoginActivity / RegisterInDetailActivity do with a reply carrying a token. */
    private static JSONObject keepToken(Object reply) throws Exception {
        JSONObject o = json(reply);
        // Only a non-empty access-token is stored, so a reply without one, such as the
        // wrong-password reply, leaves the account logged out.
        if (!o.optString("access-token").isEmpty()) {
            SpUtils.putString2("getAccountToken", o.optString("access-token"));
            SpUtils.putBoolean2("isLogin", true);
        }
        return o;
    }

    private static File tempFile(byte[] bytes) throws Exception {
        // The file goes into the system temp directory and is removed when the JVM exits.
        File f = File.createTempFile("court", ".jpeg");
        f.deleteOnExit();
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** RegisterInDetailActivity: SMS code, credential photo, register (which logs in); returns the phone. */
    private String register(String name, String role) throws Exception {
        // The first call makes phones 1 and the number 13800000001; seven fixed digits plus %04d
        // keep it eleven digits up to 9999 registrations.
        String phone = String.format("1380000%04d", ++phones);
        // The SMS code comes back in the reply and is passed straight into register, so the order
        // is code, then photo upload, then register.
        String code = json(ok(cb -> accounts.requestSmsCode(cb, phone))).getString("SMSCode");
        File photo = tempFile(new byte[]{1, 2, 3});
        String credential = json(ok(cb -> new FileUploader().uploadCredential(photo, cb))).getString("credentialsURL");
        // PWD is passed twice, as password and confirmation, together with the uploaded credential
        // URL; the reply goes through keepToken because registering also logs in, and callers rely
        // on that when they use authenticated apis.
        JSONObject reply = keepToken(ok(cb -> accounts.register(cb, "", "A-2024-17", name, "110101199003071234", phone,
                code, PWD, PWD, "", Collections.singletonList(credential), role)));
        assertEquals("注册成功", reply.getString("reason"));
        return phone;
    }

    @Test
    public void registerLoginAndReadTheProfile() throws Exception {
        String phone = register("王律师", "律师");
        // Clearing the account first makes the login below the only source of the logged-in state
        // checked next.
        AccountManager.getInstance().clearAll();
        assertEquals("登录成功", keepToken(ok(cb -> accounts.login(cb, phone, PWD))).getString("reason"));
        assertTrue(AccountManager.getInstance().isLoggedIn());
        // The profile call uses the token that keepToken stored and answers with a typed
        // CourtUserInfo rather than raw JSON.
        CourtUserInfo info = (CourtUserInfo) ok(cb -> new LawsuitQueryApi().fetchUserProfile(cb));
        assertEquals("王律师", info.getName());
        assertEquals("律师", info.getRole());
        assertEquals(phone, info.getPhone());
    }

    @Test
    public void aSubmittedWarrantComesBackInTheListAndById() throws Exception {
        register("李律师", "律师");
        CourtRequestApi api = new CourtRequestApi();
        String bizID = json(ok(cb -> api.submitWarrantReq(cb, "调查令申请", "张三诉李四借款纠纷", "(2024)京0101民初17号",
                "调取银行流水", "某银行", "李律师", "男", "A-2024-17", "某律所", "北京市某路1号", ""))).getString("bizID");
        // The list reply is JSON of groups, each holding its datas; the warrant just submitted is
        // expected as the first item of the first group.
        List<ApplyForBean.ApplyForList> groups = new Gson().fromJson(String.valueOf(ok(cb -> api.getAllMyWarrantReqs(cb, "", ""))),
                new TypeToken<List<ApplyForBean.ApplyForList>>() {}.getType());
        ApplyForBean.ApplyForList.ApplyForData item = groups.get(0).getDatas().get(0);
        assertEquals(bizID, item.getBizID());
        assertEquals("调查令申请", item.getTitle());
        assertEquals("已提交", item.getStatus());
        SurveyApplyForInDetailBean detail = (SurveyApplyForInDetailBean) ok(cb -> new LawsuitQueryApi().fetchWarrantRequest(cb, bizID));
        assertEquals(bizID, detail.getBizID());
        assertEquals("张三诉李四借款纠纷", detail.getCaseName());
        assertEquals("某银行", detail.getAssistingUnit());
    }

    @Test
    public void anUploadedFileIsServedBackAtTheReturnedUrl() throws Exception {
        register("赵六", "自然人");
        byte[] bytes = new byte[3000];
        // The cast wraps the index into a byte, so index 200 becomes -56 and index 256 becomes 0,
        // which gives content that varies within every 256-byte stretch.
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) i;
        File file = tempFile(bytes);
        String url = json(ok(cb -> new FileUploader().uploadEvidence(file, cb))).getString("evidencesURL");
        // A plain OkHttp client without the app's token fetches the returned URL, and the bytes
        // must come back unchanged with status 200.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, r.code());
            assertArrayEquals(bytes, r.body().bytes());
        }
    }

    @Test
    public void aWrongPasswordComesBackAsTheReasonToToast() throws Exception {
        String phone = register("孙七", "自然人");
        AccountManager.getInstance().clearAll();
        // A wrong password still reaches onSuccess; the refusal travels in the reply's reason
        // field, which the screen shows as a toast.
        JSONObject reply = keepToken(ok(cb -> accounts.login(cb, phone, "wrong-pwd")));
        assertEquals("手机号或密码错误", reply.optString("reason"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void aBadTokenEndsInTheForbiddenEventAndClearsTheAccount() {
        // A token that the server will not accept is planted together with the logged-in flag,
        // without any registration.
        SpUtils.putString2("getAccountToken", "not-a-token");
        SpUtils.putBoolean2("isLogin", true);
        Object[] answered = new Object[1];
        // Neither callback is expected to run, because the 403 is turned into an EventMessage
        // instead, so answered must stay null.
        new LawsuitQueryApi().fetchUserProfile(new RequestCallback() {
            public void onSuccess(Object o, String method) { answered[0] = o; }
            public void onFail(Object o, String method) { answered[0] = o; }
        });
        Await.until("the 403 event", () -> events.contains("403 forbidden"));
        assertNull(answered[0]);
        // Handling the 403 also drops the logged-in state and empties the stored token.
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", AccountManager.getInstance().getAccountToken());
    }
}
