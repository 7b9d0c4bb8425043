/*
 * Drives four application forms opened from Home (execution, property preservation, lawyer's
 * warrant and judicial appraisal) through Robolectric. In each one, fields are typed, pickers are
 * turned and submit is tapped, and the camera screen then takes and accepts a snapshot. The stored
 * application is read back through the app's list and detail api calls. setUp signs a user up,
 * starts at SplashActivity and reaches Home, and every screen opened on the way is kept as a
 * controller in screens so that tearDown can close them newest first. The Gallery shadow lets the
 * snapshot reach the media store as a bitmap, and two further tests cover a blank required field
 * and a submit to an unreachable address.
 */
package com.lorvavik.faku.apply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.JudicialInDetailBean;
import com.lorvavik.faku.bean.SaveFromDamageBean;
import com.lorvavik.faku.bean.SurveyApplyForInDetailBean;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.CenterDialog;
import com.lorvavik.faku.view.wheel.WheelView;
import com.lorvavik.faku.view.widget.DatumItemView;
import com.network.http.NetHub;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 26-29: the execution, preservation, warrant and appraisal applications, filed from Home
 * after the camera snapshot and read back from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = OtherApplicationsTest.Gallery.class)
public class OtherApplicationsTest {

    /**
     * Each form's data is a flat array of field id and text pairs for fromHome; the first pair is
     * also the field that the empty-field test blanks, so it has to be a required text field.
     */
    private static final Object[] EXECUTION = {R.id.execute_et_executor_title, "申请执行张三借款案",
            R.id.execute_et_name, "李四", R.id.execute_et_executor_name, "张三", R.id.execute_et_executor_nation, "汉",
            R.id.execute_et_executor_work, "远航物流", R.id.execute_et_executor_address, "北京市朝阳区酒仙桥路6号",
            R.id.execute_et_executor_phone, "13900001111", R.id.execute_et_executor_cause, "判决已生效，被执行人未履行",
            R.id.execute_et_executor_label, "给付借款十万元", R.id.execute_et_executor_writ_number, "(2024)京0101民初17号"};
    private static final Object[] PRESERVATION = {R.id.execute_et_request_header, "诉前财产保全申请",
            R.id.execute_et_name, "李四", R.id.execute_et_executor_nation, "汉", R.id.execute_et_executor_work, "明德科技",
            R.id.execute_et_executor_address, "北京市海淀区中关村大街18号", R.id.execute_et_executor_phone, "13900002222",
            R.id.execute_et_by_name, "张三", R.id.execute_et_save_from_money, "100000",
            R.id.execute_et_request_applyfor, "冻结被申请人银行存款十万元", R.id.execute_et_factandreason, "被申请人正在转移财产",
            R.id.execute_et_to_protect, "以申请人房产担保"};
    /**
     * Pickers such as the attorney's sex are not in these arrays because they are set through
     * pick, not typed.
     */
    private static final Object[] WARRANT = {R.id.survey_name, "律师调查令申请", R.id.survey_case_number, "(2024)京0101民初18号",
            R.id.survey_case_name, "李四诉张三借款纠纷", R.id.survey_content, "调取被告银行流水", R.id.survey_assist_unit, "某银行",
            R.id.apply_for_attorney, "孙立", R.id.practicing_certificate_number, "11101201010001",
            R.id.practicing_certificate_unit, "青禾律师事务所", R.id.mail_site, "北京市海淀区知春路27号"};
    /**
     * The appraisal form has no picker, which is why its entry in the empty-field test carries no
     * third element.
     */
    private static final Object[] APPRAISAL = {R.id.lottery_title, "笔迹鉴定申请", R.id.lottery_name, "李四诉张三借款纠纷",
            R.id.lottery_number, "(2024)京0101民初19号", R.id.lottery_content, "借条签名的真实性"};

    /**
     * Every activity controller this test creates, in creation order; tearDown walks the list
     * backwards so that each screen is destroyed before the one that started it.
     */
    private final List<ActivityController<? extends Activity>> screens = new ArrayList<>();
    private Activity home;

    /**
     * The gallery that takes the snapshot (FileUtils.savePhotoBitmap): Robolectric decodes no
     * saved file, so the photo goes in as the bitmap read from it.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class Gallery {
        /**
         * Replaces the path-taking insertImage by decoding the file with BitmapFactory and passing
         * the bitmap to the bitmap-taking overload, so the photo saved by the camera screen
         * reaches the media store under Robolectric.
         */
        @Implementation
        protected static String insertImage(ContentResolver resolver, String path, String name, String description) {
            return MediaStore.Images.Media.insertImage(resolver, BitmapFactory.decodeFile(path), name, description);
        }
    }

    @Before
    public void setUp() {
        // The server address and camera setup come before any screen exists, and CAMERA is granted
        // so that the camera screen opens without a permission request.
        AppFlow.useServer();
        AppFlow.cameras();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The user is signed up before the app starts, so Home's entries open their forms rather
        // than asking for a login.
        AppFlow.signUp("李四", "自然人");
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        screens.add(splash);
        // The splash screen moves on only after time passes, so the main looper is advanced one
        // second before the started screen is looked up.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        home = open(splash.get());
        AppFlow.settle();
    }

    @After
    public void tearDown() {
        // Called again so that the next test starts from the address useServer sets, including
        // after the unreachable-court test has pointed NetHub at port 1.
        AppFlow.useServer();
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.get(i).pause().stop().destroy();
        }
    }

    /** As AppFlow.next, keeping the controller so that tearDown closes the screen. */
    private Activity open(Activity from) {
        // The intent is looked for on the activity first and then on the application, which covers
        // screens started through the application context; getNextStartedActivity removes the
        // intent it returns, so each start is opened once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no screen was started from " + from.getClass().getSimpleName(), intent);
        try {
            // The class is loaded from the intent's component name and built with that same
            // intent, so the new screen receives the extras its caller put in.
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            screens.add(screen);
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a Home menu entry and opens the form it starts, with the fields typed in. */
    private Activity fromHome(int menu, Object... idsAndTexts) {
        home.findViewById(menu).performClick();
        Activity form = open(home);
        // Steps by two: idsAndTexts[i] is a field id and idsAndTexts[i + 1] is its text, so an
        // odd-length array fails on its last index.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            field(form, (Integer) idsAndTexts[i]).setText((String) idsAndTexts[i + 1]);
        }
        return form;
    }

    private static EditText field(Activity form, int id) {
        View view = form.findViewById(id);
        // Form fields are either DatumItemViews wrapping an EditText or plain EditTexts; any other
        // view type makes the cast fail.
        return view instanceof DatumItemView ? ((DatumItemView) view).getEditText() : (EditText) view;
    }

    private static String text(Activity form, int id) {
        return field(form, id).getText().toString();
    }

    /** Taps a picker field, turns the dialog's wheels (id, item, id, item...) and confirms. */
    private static void pick(Activity form, int id, int... wheelsAndItems) {
        field(form, id).performClick();
        // The latest dialog is the one that the click on the field just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // pickBirthday passes year wheel 90, month wheel 2 and day wheel 4, which read back as
        // 1990-03-05, so year indices count from 1900 and month and day indices count from zero.
        for (int i = 0; i < wheelsAndItems.length; i += 2) {
            ((WheelView) dialog.findViewById(wheelsAndItems[i])).setCurrentItem(wheelsAndItems[i + 1]);
        }
        // Confirming applies the wheels' positions, and the looper is idled so that updates posted
        // by the dialog reach the field before it is read.
        dialog.findViewById(R.id.tv_ymd_ensure).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void pickBirthday(Activity form) {
        pick(form, R.id.execute_et_executor_birthday, R.id.wheel_view_year, 90, R.id.wheel_view_month, 2, R.id.wheel_view_date, 4);
        assertEquals("1990-03-05", text(form, R.id.execute_et_executor_birthday));
    }

    /** Submit, then the snapshot: the camera opens, a photo is taken and accepted. */
    private void submitWithSnapshot(Activity form) {
        // tv_right_detail is the form's submit; when the fields pass, it starts the camera screen,
        // and the application is sent after the photo is accepted.
        form.findViewById(R.id.tv_right_detail).performClick();
        Activity camera = open(form);
        camera.findViewById(R.id.img_camera).performClick();
        camera.findViewById(R.id.btn_camera_ok).performClick();
    }

    private static void confirmSuccessDialog(Activity form) {
        // The dialog appears only after the server replies, so the test waits until a CenterDialog
        // is the latest dialog before reading its text.
        Await.until("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof CenterDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("申请成功，我们在3-5个工作日会通知您是否通过",
                ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString());
        dialog.findViewById(R.id.dialog_affirm).performClick();
        assertTrue(form.isFinishing());
    }

    /** The newest application in one of the app's list calls, as its detail call returns it. */
    private static Object stored(Consumer<RequestCallback> list, Function<String, Consumer<RequestCallback>> detail) {
        // The list reply is parsed into groups, and the first item of the first group is taken as
        // the newest; its bizID drives the detail call.
        List<ApplyForBean.ApplyForList> groups = new Gson().fromJson(String.valueOf(AppFlow.ok(list)),
                new TypeToken<List<ApplyForBean.ApplyForList>>() {}.getType());
        Object application = AppFlow.ok(detail.apply(groups.get(0).getDatas().get(0).getBizID()));
        // The serialized detail must contain a /files/ path, which is where the uploaded snapshot
        // shows up in the stored application.
        assertTrue(application.toString(), new Gson().toJson(application).contains("/files/"));
        return application;
    }

    @Test
    public void anExecutionApplicationTakesTheCalculatorsAmountsAndIsStored() {
        Activity form = fromHome(R.id.tv_five, EXECUTION);
        pick(form, R.id.execute_et_executor_sex, R.id.wheel_view_gender, 1);
        pickBirthday(form);
        // This button opens the calculator page in ArticleShowActivity, whose expected URL is
        // built from the base address that useServer returns.
        form.findViewById(R.id.btn_enter_computer).performClick();
        ArticleShowActivity calculator = (ArticleShowActivity) open(form);
        AppFlow.settle();
        WebView page = (WebView) ((ViewGroup) calculator.findViewById(R.id.fl_show_article)).getChildAt(0);
        assertEquals(AppFlow.useServer() + "/RateCalculator/calculator.html", shadowOf(page).getLastLoadedUrl());
        assertNotNull(shadowOf(page).getJavascriptInterface("NativeJavascriptBridge"));
        // Delivers through the static bridge the message the calculator page sends with its
        // result, with handlerName userWriteCalculatorResut and three amounts. The calculator must
        // finish, and the three values must land in the form's interest, default-interest and
        // total fields, in that order.
        ArticleShowActivity.bridge.handleMessage("{\"handlerName\":\"userWriteCalculatorResut\",\"data\":{\"message\":"
                + "{\"interest1\":\"1200.50\",\"interest2\":\"300.25\",\"interest3\":\"101500.75\"}}}");
        ShadowLooper.idleMainLooper();
        assertTrue(calculator.isFinishing());
        assertEquals("1200.50 300.25 101500.75", text(form, R.id.div_execute_interest) + " "
                + text(form, R.id.div_default_interest) + " " + text(form, R.id.div_amount_in_total));

        submitWithSnapshot(form);
        // The execution form reports success with a toast and finishes, while the warrant and
        // appraisal forms use the success dialog instead.
        Await.until("the success toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        LawsuitQueryApi api = new LawsuitQueryApi();
        ExecuteApplyForBean stored = (ExecuteApplyForBean) stored(cb -> api.fetchEnforcements(cb, "", ""),
                id -> cb -> api.fetchEnforcementDetail(cb, id));
        assertEquals("申请执行张三借款案", stored.getTitle());
        assertEquals("李四", stored.proposer.getName());
        // The birthday is stored as milliseconds in a string and formatted back for comparison;
        // wheel index 1 chosen above comes back as 女, while index 0 in the preservation test comes
        // back as 男.
        assertEquals("张三 女 1990-03-05", stored.pstEnforcement.getName() + " " + stored.pstEnforcement.getGender()
                + " " + AppUtils.formatDate(Long.parseLong(stored.pstEnforcement.getBirthday())));
        // The stored amounts are the bridge's strings unchanged, so no rounding or reformatting
        // happens on the way.
        assertEquals("1200.50 300.25 101500.75", stored.preservationContent.getAccrual() + " "
                + stored.preservationContent.getDefaultInterest() + " " + stored.preservationContent.getTotalAmount());
    }

    @Test
    public void aPreservationApplicationIsStored() {
        Activity form = fromHome(R.id.tv_seven, PRESERVATION);
        pick(form, R.id.execute_et_executor_sex, R.id.wheel_view_gender, 0);
        pickBirthday(form);
        submitWithSnapshot(form);
        Await.until("the success toast", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        LawsuitQueryApi api = new LawsuitQueryApi();
        SaveFromDamageBean stored = (SaveFromDamageBean) stored(cb -> api.fetchPropertyPreservations(cb, "", ""),
                id -> cb -> api.fetchPropertyPreservationDetail(cb, id));
        // In this form the typed person, gender and birthday are stored as the proposer, and the
        // by-name field becomes the respondent.
        assertEquals("诉前财产保全申请 张三", stored.getTitle() + " " + stored.getRespondent());
        assertEquals("李四 男 1990-03-05", stored.proposer.getName() + " " + stored.proposer.getGender()
                + " " + AppUtils.formatDate(Long.parseLong(stored.proposer.getBirthday())));
        assertEquals("冻结被申请人银行存款十万元", stored.preservationContent.getRequires());
        assertEquals("100000", stored.preservationContent.getAmount());
    }

    @Test
    public void aLawyersWarrantApplicationIsStored() {
        Activity form = fromHome(R.id.tv_four, WARRANT);
        pick(form, R.id.apply_for_attorney_sex, R.id.wheel_view_gender, 1);
        assertEquals("女", text(form, R.id.apply_for_attorney_sex));
        submitWithSnapshot(form);
        confirmSuccessDialog(form);
        CourtRequestApi api = new CourtRequestApi();
        SurveyApplyForInDetailBean stored = (SurveyApplyForInDetailBean) stored(cb -> api.getAllMyWarrantReqs(cb, "", ""),
                id -> cb -> new LawsuitQueryApi().fetchWarrantRequest(cb, id));
        assertEquals("律师调查令申请 李四诉张三借款纠纷 (2024)京0101民初18号",
                stored.getTitle() + " " + stored.getCaseName() + " " + stored.getCaseID());
        assertEquals("孙立 女 11101201010001", stored.getLawyer() + " " + stored.getGender() + " " + stored.getLicenseNum());
        assertEquals("北京市海淀区知春路27号", stored.getMailAddress());
    }

    @Test
    public void aJudicialAppraisalApplicationIsStored() {
        Activity form = fromHome(R.id.tv_eight, APPRAISAL);
        submitWithSnapshot(form);
        confirmSuccessDialog(form);
        JudicialInDetailBean stored = (JudicialInDetailBean) stored(
                cb -> new CourtRequestApi().getAllMyJudicialIdentificateReqs(cb, "", ""),
                id -> cb -> new LawsuitQueryApi().fetchJudicialIdentificationRequest(cb, id));
        assertEquals("笔迹鉴定申请 李四诉张三借款纠纷 (2024)京0101民初19号 借条签名的真实性",
                stored.getTitle() + " " + stored.getCaseName() + " " + stored.getCaseID() + " " + stored.getContent());
    }

    @Test
    public void eachFormRefusesAnEmptyRequiredFieldAndOpensNoCamera() {
        // Each entry holds a menu id, the form's field array and, where the form has one, a picker
        // id; the picker is set first so that the blanked field is the only one missing.
        Object[][] forms = {{R.id.tv_five, EXECUTION, R.id.execute_et_executor_sex},
                {R.id.tv_seven, PRESERVATION, R.id.execute_et_executor_sex}, {R.id.tv_four, WARRANT, R.id.apply_for_attorney_sex},
                {R.id.tv_eight, APPRAISAL}};
        for (Object[] entry : forms) {
            Object[] fields = (Object[]) entry[1];
            Activity form = fromHome((Integer) entry[0], fields);
            if (entry.length > 2) {
                pick(form, (Integer) entry[2], R.id.wheel_view_gender, 0);
            }
            // A single space is used, so the check must treat whitespace-only text as empty and
            // not only zero-length text.
            field(form, (Integer) fields[0]).setText(" ");
            form.findViewById(R.id.tv_right_detail).performClick();
            assertEquals("所填内容不能为空", ShadowToast.getTextOfLatestToast());
            // After the refusal, no screen such as the camera may have been started from the form.
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void anExecutionSubmitThatCannotReachTheCourtToastsItsFailureAndStays() {
        Activity form = fromHome(R.id.tv_five, EXECUTION);
        pick(form, R.id.execute_et_executor_sex, R.id.wheel_view_gender, 0);
        // The address is changed after the form is open, so only the submission goes to port 1 on
        // loopback, where the send is expected to fail.
        System.setProperty(NetHub.SERVER_PROPERTY, "http://127.0.0.1:1");
        submitWithSnapshot(form);
        // Only the suffix 失败 is checked, so any failure message the screen builds is accepted.
        Await.until("the failure toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("失败"));
        // The form must stay open after the failure, keeping the typed data.
        assertFalse(form.isFinishing());
    }
}
