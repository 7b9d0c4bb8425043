package com.lorvavik.faku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Looper;

import com.lorvavik.faku.activity.LaunchActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.api.lawsuit.impl.AccountApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.utils.SpUtils;
import com.network.http.NetHub;

import butterknife.internal.DebouncingOnClickListener;

import court.CourtServer;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

/**
 * What the job tests share: the backend stand-in on a loopback port, the app's start, the screen a
 * screen starts, an account, and a clerk's decision.
 */
public final class AppFlow {

    public static final String PWD = "secret-1";
    private static CourtServer server;
    private static int phones;

    private AppFlow() {
    }

    /** Starts the stand-in once and points the app at it; call it in @Before. */
    public static synchronized String useServer() {
        if (server == null) {
            server = new CourtServer(0, "stubs/server/court-data.json");
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getPort();
        System.setProperty(NetHub.SERVER_PROPERTY, base);
        return base;
    }

    /** Runs the main looper until the replies in flight have come back. */
    public static void settle() {
        for (int i = 0; i < 30; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * What a new process of the app starts without, though earlier tests in this JVM may have left
     * it: ButterKnife's clicks switched off (a posted task turns them on again).
     */
    public static void newProcess() {
        try {
            Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
            clicks.setAccessible(true);
            clicks.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The app from its launcher: the splash, then the main screen once the splash's second is up. */
    public static LaunchActivity startApp() {
        newProcess();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        LaunchActivity launch = (LaunchActivity) next(splash);
        settle();
        return launch;
    }

    /** Opens the screen that this one started last, as the system would, and returns it. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs one api call of the app and returns what reached onSuccess. */
    public static Object ok(Consumer<RequestCallback> call) {
        Object[] r = new Object[2];
        call.accept(new RequestCallback() {
            public void onSuccess(Object o, String method) {
                r[0] = o;
                r[1] = "ok";
            }

            public void onFail(Object o, String method) {
                r[0] = o;
                r[1] = "fail";
            }
        });
        Await.until("the reply", () -> r[1] != null);
        assertEquals("reply " + r[0], "ok", r[1]);
        return r[0];
    }

    /** A new account of this role, registered and logged in as RegisterInDetailActivity does it; its phone. */
    public static String signUp(String name, String role) {
        try {
            AccountApi accounts = new AccountApi();
            String phone = String.format("1390000%04d", ++phones);
            String code = new JSONObject(String.valueOf(ok(cb -> accounts.requestSmsCode(cb, phone)))).getString("SMSCode");
            File photo = File.createTempFile("credential", ".jpeg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            String credential = new JSONObject(String.valueOf(ok(cb -> new FileUploader().uploadCredential(photo, cb))))
                    .getString("credentialsURL");
            JSONObject reply = new JSONObject(String.valueOf(ok(cb -> accounts.register(cb, "", "A-2024-17", name,
                    "110101199003071234", phone, code, PWD, PWD, "", Collections.singletonList(credential), role))));
            SpUtils.putString2("getAccountToken", reply.getString("access-token"));
            SpUtils.putBoolean2("isLogin", true);
            SpUtils.putString2("getPhone", phone);
            return phone;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A court clerk's decision on an application: {"bizID":..., "status":..., "comments":...}. */
    public static void clerk(String json) {
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty(NetHub.SERVER_PROPERTY)
                + "/admin/setStatus").post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            assertEquals(200, r.code());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A phone with a back and a front camera. */
    public static void cameras() {
        for (int facing : new int[]{Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT}) {
            Camera.CameraInfo camera = new Camera.CameraInfo();
            camera.facing = facing;
            ShadowCamera.addCameraInfo(facing, camera);
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
    }
}
