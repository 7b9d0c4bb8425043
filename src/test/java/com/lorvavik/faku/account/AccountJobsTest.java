/*
 * Walks the account screens through Robolectric against the server AppFlow sets up: each test
 * builds the splash, idles it one second and builds the main screen from the intent it started,
 * keeping that controller so tearDown can close it. The test also subscribes to the default
 * EventBus and records the type of each EventMessage, so tests can check which app events were
 * posted. Helpers type into fields, tap a button and read the latest toast after AppFlow.settle,
 * catch the SMS code from captured standard output, make a small JPEG and answer the photo picker.
 * Account state on the server comes from AppFlow.signUp and from posts to /admin/certify.
 */
package com.lorvavik.faku.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.LaunchActivity;
import com.lorvavik.faku.activity.ServiceActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.activity.account.ForgetPasswordActivity;
import com.lorvavik.faku.activity.account.LoginActivity;
import com.lorvavik.faku.activity.account.RegisterInDetailActivity;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.CenterDialog;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.view.widget.CategoryItemView;
import com.lorvavik.faku.view.widget.SetItemView;
import com.network.http.NetHub;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs from the app's start: log in, register each account type, reset a forgotten
 * password, the Mine header, settings and log out, the login gate and the 403 rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar is decoded from its file as on a phone
public class AccountJobsTest {

    /**
     * Controller of the current main screen; tests that start the app several times close it and
     * set it to null themselves, so tearDown does not close it a second time.
     */
    private ActivityController<LaunchActivity> launch;
    /**
     * Event types in posting order with duplicates kept, which lets the 403 test count two
     * identical events.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        AppFlow.useServer();
        // Registered after the server is chosen and unregistered in tearDown, so each test sees
        // only the events of its own run.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Settling comes before unregistering, so events posted while settle runs are still
        // recorded.
        AppFlow.settle();
        EventBus.getDefault().unregister(this);
        if (launch != null) {
            launch.pause().stop().destroy();
        }
    }

    @Subscribe
    public void onEvent(EventMessage message) {
        // With no thread mode given, EventBus delivers on the thread that posts.
        events.add(message.getType());
    }

    /** AppFlow.startApp, keeping the main screen's controller so that tearDown can close it. */
    private LaunchActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The intent the splash started is taken from its shadow, so the main screen is built as
        // the splash asked for it.
        launch = Robolectric.buildActivity(LaunchActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        AppFlow.settle();
        return launch.get();
    }

    /** From the main screen: the Mine tab, which opens the login screen for a logged-out user. */
    private LoginActivity openLogin(LaunchActivity main) {
        ((ViewGroup) main.findViewById(R.id.ati_launch)).getChildAt(3).performClick();
        // The cast throws if the screen started next is anything but the login screen, which
        // happens when a user is still logged in.
        return (LoginActivity) AppFlow.next(main);
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    private static String toastAfter(View button) {
        // The toast is read only after settling, so one shown by a later reply is returned; if the
        // tap shows no toast, an earlier one is still the latest.
        button.performClick();
        AppFlow.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Types the phone and the password and taps 登录; the toast it brings. */
    private static String logIn(LoginActivity login, String phone, String pwd) {
        type(login, R.id.et_phone_login, phone);
        type(login, R.id.et_pwd_login, pwd);
        return toastAfter(login.findViewById(R.id.court_login));
    }

    /** Taps the get-code button; the code is what the stand-in's SMS (its standard output) carries. */
    private static String smsCode(View getCode) {
        // System.out is swapped for a buffer only while tapping and waiting, and restored in
        // finally even when the wait times out.
        PrintStream out = System.out;
        ByteArrayOutputStream phone = new ByteArrayOutputStream();
        System.setOut(new PrintStream(phone, true));
        try {
            getCode.performClick();
            // Await idles the main looper between checks, so the tap's request can run and its
            // reply be handled while this waits.
            Await.until("the SMS", () -> phone.toString().contains("SMS code"));
        } finally {
            System.setOut(out);
        }
        // Example: a printed line SMS code for 13812345670: 482913 gives group 1 as 482913; with
        // several such lines, find takes the first.
        Matcher code = Pattern.compile("SMS code for \\d+: (\\d+)").matcher(phone.toString());
        assertTrue(code.find());
        return code.group(1);
    }

    private static File jpeg() throws Exception {
        File file = File.createTempFile("photo", ".jpg");
        // A 40 by 30 bitmap filled with one opaque colour and written as a JPEG at quality 90;
        // each call makes a new temp file.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Taps "+" of a photo row, answers the BGA picker as it answers (the chosen files' paths, a new photo last), waits for the upload. */
    private static void pickPhoto(Activity screen, BGASortableNinePhotoLayout photos, String... before) throws Exception {
        // The last child of the photo row is the add button.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        // The tap must start the picker for a result; its class is checked by name suffix only.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertTrue(picker.getComponent().getClassName().endsWith("BGAPhotoPickerActivity"));
        // The result lists the given paths first and one fresh JPEG last. Example: with one
        // earlier path, two paths are returned, that one and then the new file.
        ArrayList<String> chosen = new ArrayList<>(Arrays.asList(before));
        chosen.add(jpeg().getPath());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", chosen));
        // Settling lets the upload of the picked file finish before the caller checks it.
        AppFlow.settle();
    }

    private static void grantStorage() {
        // Both storage permissions are granted on the application's shadow, before the photo rows
        // are used.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void logInFromTheMineTab() {
        // signUp returns the phone it registered; clearing the local account then makes the app
        // start logged out while the server still holds the account.
        String phone = AppFlow.signUp("张三", "自然人");
        AccountManager.getInstance().clearAll();
        LaunchActivity main = startApp();
        LoginActivity login = openLogin(main);
        // A wrong password gives the error toast and the login screen stays open for another try.
        assertEquals("手机号或密码错误", logIn(login, phone, "wrong-pwd"));
        assertFalse(login.isFinishing());

        // A correct login closes the screen, stores a token, posts loginSuccess, and the main
        // screen's header already shows the registered name.
        assertEquals("登录成功", logIn(login, phone, AppFlow.PWD));
        assertTrue(login.isFinishing());
        assertTrue(AccountManager.getInstance().isLoggedIn());
        assertFalse(AccountManager.getInstance().getAccountToken().isEmpty());
        assertTrue(events.contains("loginSuccess"));
        assertEquals("张三", text(main, R.id.tv_nickname));
        assertEquals(phone, AccountManager.getInstance().getPhone());
    }

    @Test
    public void theLoginScreenChecksItsFieldsTogglesThePasswordAndOpensTheTerms() {
        LoginActivity login = openLogin(startApp());
        // Empty fields are checked phone first: with no phone, the password message never shows.
        assertEquals("手机号不能为空", toastAfter(login.findViewById(R.id.court_login)));
        type(login, R.id.et_phone_login, "13900000000");
        assertEquals("密码不能为空", toastAfter(login.findViewById(R.id.court_login)));

        ImageView eye = login.findViewById(R.id.iv_pwd_is_show);
        EditText pwd = login.findViewById(R.id.et_pwd_login);
        // Each tap on the eye swaps the input type between visible and hidden password text, and
        // the eye stays visible in both states.
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        assertEquals(View.VISIBLE, eye.getVisibility());
        eye.performClick();
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());
        assertEquals(View.VISIBLE, eye.getVisibility());

        login.findViewById(R.id.court_login_terms_of_service).performClick();
        assertTrue(AppFlow.next(login) instanceof ServiceActivity);
    }

    /** Mine tab, login, "register", the type's row, the form: each type lands logged in, its header by role. */
    @Test
    public void registerAnAccountOfEachType() throws Exception {
        // Camera setup and storage permission are done once, before the four rounds.
        AppFlow.cameras();
        grantStorage();
        // Paired by index: round i taps rows[i], types header[i] into the first field, expects it
        // back as the nickname, and uses a phone ending in i, so the four accounts differ.
        int[] rows = {R.id.civ_legal_person, R.id.civ_natural_person, R.id.civ_barrister, R.id.civ_law_firm};
        String[] header = {"某某科技有限公司", "李四", "李四", "某某律师事务所"};
        for (int i = 0; i < rows.length; i++) {
            LaunchActivity main = startApp();
            LoginActivity login = openLogin(main);
            login.findViewById(R.id.court_registered).performClick();
            Activity choose = AppFlow.next(login);
            ((CategoryItemView) choose.findViewById(rows[i])).getBtnCategoryItem().performClick();
            RegisterInDetailActivity form = (RegisterInDetailActivity) AppFlow.next(choose);
            // Phones run from 13812345670 to 13812345673.
            fillRegistration(form, header[i], "1381234567" + i);
            pickPhoto(form, form.findViewById(R.id.register_add_photo));
            ((CheckBox) form.findViewById(R.id.cb_consent)).setChecked(true);
            form.findViewById(R.id.register_court_login).performClick();
            // The registration reply comes back off the main thread, so the form's closing is
            // awaited before settling.
            Await.until("the form to close", form::isFinishing);
            AppFlow.settle();
            assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
            assertTrue(AccountManager.getInstance().isLoggedIn());
            assertEquals(header[i], text(main, R.id.tv_nickname));
            assertEquals("认证审核中", text(main, R.id.tv_is_verify));
            // Exactly one credential URL, from the single photo picked above.
            assertEquals(1, AccountManager.getInstance().getCredentialsUrls().size());
            // Logged out and the main screen closed before the next round; the null keeps tearDown
            // from closing it again.
            AccountManager.getInstance().clearAll();
            launch.pause().stop().destroy();
            launch = null;
        }
    }

    private static void fillRegistration(RegisterInDetailActivity form, String org, String phone) {
        // Fields are filled in form order, with the same password in both password fields.
        type(form, R.id.register_et_one, org);
        type(form, R.id.register_et_two, "L-2024-01");
        type(form, R.id.register_et_three, "李四");
        type(form, R.id.register_et_four, "110101199003071233");
        type(form, R.id.register_et_phone, phone);
        type(form, R.id.register_et_pwd, "pwd-1");
        type(form, R.id.register_et_is_pwd, "pwd-1");
        // The code is fetched only after the phone is typed, as the get-code button checks the
        // phone first.
        TextView getCode = form.findViewById(R.id.register_gain_code);
        type(form, R.id.register_et_note_code, smsCode(getCode));
        // Once a code is sent, the button is disabled and shows a 60-second countdown.
        assertFalse(getCode.isEnabled());
        assertEquals("60秒后重新获取", String.valueOf(getCode.getText()));
    }

    @Test
    public void theRegistrationFormChecksEachInputInOrder() throws Exception {
        // Built directly with only the title extra and no main screen, so the launch field stays
        // null.
        RegisterInDetailActivity form = Robolectric.buildActivity(RegisterInDetailActivity.class,
                new Intent().putExtra("title", "自然人")).setup().get();
        View submit = form.findViewById(R.id.register_court_login);
        View getCode = form.findViewById(R.id.register_gain_code);
        // The get-code button checks the phone: empty first, then format, where seven digits fail.
        assertEquals("手机号不能为空", toastAfter(getCode));
        type(form, R.id.register_et_phone, "1381234");
        assertEquals("手机号格式不正确", toastAfter(getCode));

        // Submit checks in this order: consent, any empty field, the ID number, matching
        // passwords, then a credential photo; each step fixes one input to reach the next message.
        assertEquals("未勾选同意条款", toastAfter(submit));
        ((CheckBox) form.findViewById(R.id.cb_consent)).setChecked(true);
        assertEquals("所填内容不能为空", toastAfter(submit));
        // The first field is left empty here; with this title that does not stop submission, since
        // the ID message comes next.
        fillRegistration(form, "", "13812345670");
        // The same number with a different last digit fails the ID check.
        type(form, R.id.register_et_four, "110101199003071234");
        assertEquals("请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X", toastAfter(submit));
        type(form, R.id.register_et_four, "110101199003071233");
        type(form, R.id.register_et_is_pwd, "pwd-2");
        assertEquals("密码不一致，请重新输入", toastAfter(submit));
        type(form, R.id.register_et_is_pwd, "pwd-1");
        assertEquals("请选择证件照", toastAfter(submit));
        // No failed submission logs anyone in.
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }

    @Test
    public void resetAForgottenPasswordAndLogInWithTheNewOne() {
        String phone = AppFlow.signUp("赵六", "自然人");
        AccountManager.getInstance().clearAll();
        LaunchActivity main = startApp();
        LoginActivity login = openLogin(main);
        // The reset screen takes the phone, the code caught from the SMS output and a new
        // password; success closes it.
        login.findViewById(R.id.Login_forget_pwd).performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) AppFlow.next(login);
        type(forget, R.id.et_phone_login, phone);
        type(forget, R.id.forget_et_code, smsCode(forget.findViewById(R.id.forget_gain_code)));
        type(forget, R.id.et_pwd_login, "new-pwd-1");
        assertEquals("密码重置成功", toastAfter(forget.findViewById(R.id.forget_ok)));
        assertTrue(forget.isFinishing());

        // Back on the same login screen, the old password is refused and the new one accepted.
        assertEquals("手机号或密码错误", logIn(login, phone, AppFlow.PWD));
        assertEquals("登录成功", logIn(login, phone, "new-pwd-1"));
        assertTrue(login.isFinishing());
        assertEquals("赵六", text(main, R.id.tv_nickname));
    }

    @Test
    public void theResetScreenChecksItsFieldsAndAllowsThreeCodesADay() {
        // A registered phone, so codes can be sent to it below.
        String phone = AppFlow.signUp("钱七", "自然人");
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        View getCode = forget.findViewById(R.id.forget_gain_code);
        View ok = forget.findViewById(R.id.forget_ok);
        // OK checks phone, then code, then password; get-code checks only the phone's presence and
        // format.
        assertEquals("手机号不能为空", toastAfter(getCode));
        assertEquals("手机号不能为空", toastAfter(ok));
        type(forget, R.id.et_phone_login, "1390000");
        assertEquals("手机号格式不正确", toastAfter(getCode));
        type(forget, R.id.et_phone_login, phone);
        assertEquals("验证码不能为空", toastAfter(ok));
        type(forget, R.id.forget_et_code, "123456");
        assertEquals("密码不能为空", toastAfter(ok));

        // Three sends succeed, each with its toast; no dialog has shown until the fourth tap,
        // which opens a CenterDialog instead.
        for (int sent = 1; sent <= 3; sent++) {
            assertEquals("验证码已发送", toastAfter(getCode));
        }
        assertNull(ShadowDialog.getLatestDialog());
        getCode.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CenterDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A clerk's decision on the account's credentials (the stand-in's /admin/certify). */
    private static void certify(String phone, String state) throws Exception {
        // Posts JSON holding phone and isCertified to /admin/certify on the URL in NetHub's
        // property; any reply but 200 fails the test. The body is built by joining strings, so
        // neither value may need JSON escaping.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty(NetHub.SERVER_PROPERTY)
                + "/admin/certify").post(RequestBody.create(MediaType.parse("application/json"),
                "{\"phone\":\"" + phone + "\",\"isCertified\":\"" + state + "\"}")).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    @Test
    public void theMineHeaderShowsTheCertificationState() throws Exception {
        String phone = AppFlow.signUp("孙八", "律师");
        // Pairs of the stored state code and the header text expected for it; only code 1 makes
        // isCertified true.
        String[][] states = {{"0", "未认证"}, {"1", "已认证"}, {"2", "认证失败"}, {"3", "认证审核中"}};
        for (String[] state : states) {
            // Each state is set on the server before a fresh start, so the header shows what the
            // start loaded.
            certify(phone, state[0]);
            LaunchActivity main = startApp();
            assertEquals("孙八", text(main, R.id.tv_nickname));
            assertEquals(state[1], text(main, R.id.tv_is_verify));
            assertEquals("1".equals(state[0]), AccountManager.getInstance().isCertified());
            // Each round closes its main screen and clears the field so the next start owns a new
            // controller.
            launch.pause().stop().destroy();
            launch = null;
        }
    }

    @Test
    public void editTheProfileAndTheAvatarInSettings() throws Exception {
        AppFlow.signUp("王五", "律师");
        LaunchActivity main = startApp();
        main.findViewById(R.id.iv_mine_setting).performClick();
        // The settings gear opens the settings screen, whose edit fields are typed into directly.
        Activity settings = AppFlow.next(main);
        ((SetItemView) settings.findViewById(R.id.siv_nickname)).getETInformation().setText("王律师");
        ((SetItemView) settings.findViewById(R.id.siv_attorney_office)).getETInformation().setText("某某律师事务所");

        // The avatar tap starts a chooser for a result; answering it with a JPEG file URI makes
        // the screen start a crop for a result.
        settings.findViewById(R.id.siv_portrait).performClick();
        Intent chooser = shadowOf(settings).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpeg())));
        Intent crop = shadowOf(settings).getNextStartedActivityForResult().intent;
        // The crop's output URI comes from the crop intent; no cropper runs here, so the test
        // writes a JPEG there itself before answering with that URI.
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        Files.copy(jpeg().toPath(), new File(cropped.getPath()).toPath()); // what UCrop writes
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The upload is done once the account holds a non-empty picture URL.
        Await.until("the avatar upload", () -> !AccountManager.getInstance().getProfilePic().isEmpty());

        // Saving shows the toast and closes settings; after settling, the main header shows the
        // new nickname and the company is stored.
        assertEquals("资料已更新", toastAfter(settings.findViewById(R.id.tv_right_detail)));
        assertTrue(settings.isFinishing());
        AppFlow.settle();
        assertEquals("王律师", text(main, R.id.tv_nickname));
        assertEquals("某某律师事务所", AccountManager.getInstance().getCompanyName());
        ImageView avatar = main.findViewById(R.id.civ_head_portrait);
        // The image loads asynchronously; once it is a bitmap, the view's tag must hold the stored
        // picture URL.
        Await.until("the avatar", () -> avatar.getDrawable() instanceof BitmapDrawable);
        assertEquals(AccountManager.getInstance().getProfilePic(), avatar.getTag());
    }

    @Test
    public void credentialsInSettingsAfterARefusedThenGrantedPermission() throws Exception {
        AppFlow.signUp("周九", "法人");
        LaunchActivity main = startApp();
        main.findViewById(R.id.iv_mine_setting).performClick();
        Activity settings = AppFlow.next(main);
        BGASortableNinePhotoLayout photos = settings.findViewById(R.id.prv_credential_show);
        // The first tap on the add button asks for permission through an activity started for a
        // result.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent ask = shadowOf(settings).getNextStartedActivityForResult().intent;
        // Answered with CAMERA denied in the extras Android uses for a permission result, the
        // screen only shows a toast.
        shadowOf(settings).receiveResult(ask, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{Manifest.permission.CAMERA})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{PackageManager.PERMISSION_DENIED}));
        assertEquals("请允许使用相机，否则无法拍照", ShadowToast.getTextOfLatestToast());

        // Camera and storage are granted before the second tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        grantStorage();
        Thread.sleep(1100); // the row drops a second tap within a second of the first
        pickPhoto(settings, photos, "/sdcard/DCIM/gone.jpg"); // a photo deleted since it was picked: the next one still goes
        // Two URLs are expected, the one from registration and the new upload, and the row must
        // show both.
        Await.until("the credential upload kept beside the registered one", () -> AccountManager.getInstance().getCredentialsUrls().size() == 2
                && photos.getData().containsAll(AccountManager.getInstance().getCredentialsUrls()));
        assertEquals("资料已更新", toastAfter(settings.findViewById(R.id.tv_right_detail)));
    }

    @Test
    public void logOutFromSettings() {
        AppFlow.signUp("吴十", "自然人");
        LaunchActivity main = startApp();
        assertEquals("吴十", text(main, R.id.tv_nickname));
        main.findViewById(R.id.iv_mine_setting).performClick();
        Activity settings = AppFlow.next(main);
        // Log out starts login, closes settings, posts logOut, empties the token and resets the
        // header text.
        settings.findViewById(R.id.tv_log_out).performClick();
        assertTrue(AppFlow.next(settings) instanceof LoginActivity);
        assertTrue(settings.isFinishing());
        assertTrue(events.contains("logOut"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", AccountManager.getInstance().getAccountToken());
        assertEquals("未登录", text(main, R.id.tv_nickname));
    }

    @Test
    public void everyGatedEntryOfHomeAndMineSendsALoggedOutUserToLogin() {
        LaunchActivity main = startApp();
        // Six Home entries and nine Mine entries, each required to send a logged-out user to
        // login.
        int[] gated = {R.id.tv_one, R.id.tv_two, R.id.tv_four, R.id.tv_five, R.id.tv_seven, R.id.tv_eight,
                R.id.mine_page_self_help_registration, R.id.mine_page_suit_for, R.id.mine_page_the_trial_information,
                R.id.mine_page_judgement_document, R.id.mine_page_execute_apply_for, R.id.mine_page_survey_apply_for,
                R.id.mine_page_judicial_expertise_lottery, R.id.mine_page_save_from_damage_apply_for,
                R.id.mine_page_my_save_from_damage_apply_for};
        for (int id : gated) {
            main.findViewById(id).performClick();
            ShadowLooper.idleMainLooper(); // Home's buttons take one click per frame
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // The message is the view's resource name, so a failing entry is named in the report.
            assertNotNull(main.getResources().getResourceEntryName(id), next);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            // Each start must be taken from the main screen's shadow before the next entry is
            // tried.
            assertNull(shadowOf(main).getNextStartedActivity());
        }
    }

    @Test
    public void aForbiddenReplyClearsTheAccountAndTheSecondOpensLogin() {
        // A stored login flag, an expired token and a nickname make the app start as if logged in.
        SpUtils.putBoolean2("isLogin", true);
        SpUtils.putString2("getAccountToken", "expired-token");
        SpUtils.putString2("nickname", "旧用户");
        LaunchActivity main = startApp();
        // The start draws one 403: the account is cleared, yet no login screen is opened for this
        // first one.
        assertTrue(events.contains("403 forbidden"));
        assertFalse(AccountManager.getInstance().isLoggedIn());
        assertEquals("", AccountManager.getInstance().getNickname());
        assertNull(shadowOf(main).getNextStartedActivity());

        // The Mine tab opens login for a logged-out user, and its types request brings the second 403.
        ((ViewGroup) main.findViewById(R.id.ati_launch)).getChildAt(3).performClick();
        AppFlow.settle();
        // Two login starts are queued, matching the tab tap and the second 403, and no third.
        assertEquals(2, Collections.frequency(events, "403 forbidden"));
        for (int i = 0; i < 2; i++) {
            assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}

