/*
 * Robolectric tests of the lawsuit filing flow, running the real screens against the test server.
 * Screens are opened through open and next, which record every ActivityController in screens. That
 * lets next pause the screen underneath and destroy the ones that finished, and lets tearDown
 * close the rest; paused keeps each controller from being paused twice. Filing data lives in
 * ApplyData's static lists and fields, which filing fills directly and whose entries the party
 * screens' static index fields point at. Tests check verify dialogs, toasts and started intents,
 * then read the stored lawsuit back over HTTP with the account token. The camera shadow supplies a
 * real JPEG so the snapshot upload has image bytes.
 */
package com.lorvavik.faku.lawsuit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.SelfFilingActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.activity.identity.CaseReasonActivity;
import com.lorvavik.faku.activity.identity.FactAndReasonActivity;
import com.lorvavik.faku.activity.identity.IndustrySearchActivity;
import com.lorvavik.faku.activity.lawapply.AgentActivity;
import com.lorvavik.faku.activity.lawapply.DefendantActivity;
import com.lorvavik.faku.activity.lawapply.PlaintiffActivity;
import com.lorvavik.faku.activity.lawapply.ThirdPartyActivity;
import com.lorvavik.faku.activity.lawapply.WitnessActivity;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.SpUtils;
import com.lorvavik.faku.view.wheel.WheelView;
import com.lorvavik.faku.view.widget.CategoryItemView;
import com.lorvavik.faku.view.widget.DatumItemView;
import com.network.http.NetHub;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.IntSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Filing a lawsuit: from the home screen's 自助立案 through the party, cause and fact screens, the
 * preview and the camera snapshot to the lawsuit the stand-in stores; then the checks and branches
 * the flow rests on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FileLawsuitTest.JpegCamera.class)
public class FileLawsuitTest {

    /**
     * The verify dialog's text for an empty required field; the next two constants are its texts
     * for a bad ID number and a bad phone number.
     */
    private static final String EMPTY_HINT = "您有包含*资料未填写，请填写完整后再进行下一步操作。";
    private static final String BAD_ID = "请填写正确的18位身份证号码;如以字母结尾,请使用大写字母X";
    private static final String BAD_PHONE = "手机号格式不正确";
    /**
     * An 18-character ID number ending in X that every party form accepts; changing only its last
     * character makes it fail the check.
     */
    private static final String ID = "11010519491231002X";

    /** The shadow camera with a real JPEG as its picture (the plain shadow hands over no bytes). */
    @Implements(Camera.class)
    public static class JpegCamera extends ShadowCamera {
        /**
         * The jpeg callback gets a 640 by 480 JPEG at once; the shutter and raw callbacks are
         * never called.
         */
        @Implementation
        protected void takePicture(Camera.ShutterCallback s, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            jpeg.onPictureTaken(jpeg(640, 480), null);
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller opened through open, in order; next drops the ones it destroys, and
     * tearDown closes whatever is left.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Set.add returns false for a controller already paused, so pause is called at most once per
     * controller even if next and close both reach it.
     */
    private final Set<ActivityController<?>> paused = new HashSet<>();

    @Before
    public void setUp() {
        AppFlow.useServer();
        AppFlow.cameras();
        // Granted up front so the camera and photo screens open without a permission prompt; the
        // snapshot test denies CAMERA again itself.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Repeated at the top of each loop iteration below that refills ApplyData, so every form
        // in a loop starts the same way.
        ApplyActPreviewActivity.setupRecyclerView();
        // An empty business id means no stored lawsuit is being amended; the amend test checks
        // that it is empty again after its update.
        AppUtils.setBusinessId("");
    }

    @After
    public void tearDown() {
        // Screens that next already destroyed were removed from the list, so no controller is
        // destroyed twice.
        screens.forEach(this::close);
    }

    private void close(ActivityController<?> c) {
        if (paused.add(c)) {
            c.pause();
        }
        // Runs for every controller, including ones next paused but did not destroy.
        c.stop().destroy();
    }

    private static byte[] jpeg(int w, int h) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // A black image of the given size, encoded as JPEG through ImageIO, so the bytes
            // decode as a real image on the device side.
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", out);
            return out.toByteArray();
        } catch (Exception e) {
            // Rethrown unchecked so callers, including the camera shadow's override, need no
            // throws clause.
            throw new AssertionError(e);
        }
    }

    private Activity open(Class<? extends Activity> type, Intent intent) {
        // setup runs create, start and resume; settle then lets posted work finish before the test
        // touches the screen.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        AppFlow.settle();
        return c.get();
    }

    /**
     * The screen `from` started, opened as the system would: `from` pauses under it, and the
     * screens that finished meanwhile are destroyed once it shows.
     */
    private Activity next(Activity from) throws Exception {
        // A screen may start the next one through itself or through the application context, so
        // both queues are checked; each read also removes that intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        // Only the starting screen is paused, as the system would pause it while the new one
        // covers it.
        for (ActivityController<?> c : screens) {
            if (c.get() == from && paused.add(c)) {
                c.pause();
            }
        }
        // The class comes from the intent's component, and the same intent is passed on, so the
        // new screen sees the extras it was started with.
        Activity shown = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        // Iterates over a copy because the loop removes from screens.
        for (ActivityController<?> c : new ArrayList<>(screens)) {
            // A screen that finished itself while the next one opened is destroyed now, as the
            // system would once the new screen shows.
            if (c.get().isFinishing()) {
                close(c);
                screens.remove(c);
            }
        }
        return shown;
    }

    private static void type(Activity a, int row, String text) {
        ((DatumItemView) a.findViewById(row)).getEditText().setText(text);
    }

    private static String text(Activity a, int row) {
        return ((DatumItemView) a.findViewById(row)).getEditText().getText().toString();
    }

    /** Taps a picker field, turns its (first) wheel to `index` and confirms. */
    private static void pick(Activity a, int row, int index) {
        ((DatumItemView) a.findViewById(row)).getEditText().performClick();
        // The picker field opens a dialog, and the latest dialog is taken to be it.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // Every picker's wheel uses the id wheel_view_gender; when none is found the dialog is
        // confirmed with its default choice.
        WheelView wheel = d.findViewById(R.id.wheel_view_gender);
        if (wheel != null) {
            wheel.setCurrentItem(index);
        }
        // Confirming writes the chosen item into the field; idling lets the dialog's posted work
        // finish before the next row is filled.
        d.findViewById(R.id.tv_ymd_ensure).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the grid's add tile and hands back the picker's result with real JPEG files. */
    private static void choosePhotos(Activity a, int grid, String... names) throws Exception {
        RecyclerView photos = a.findViewById(grid);
        // The add tile is the grid's last child.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        // The grid starts the photo picker for a result; its intent is kept so the result can be
        // answered against it.
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(BGAPhotoPickerActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<String> paths = new ArrayList<>();
        for (String name : names) {
            // One 800 by 600 JPEG per name, written to the screen's cache directory, so the paths
            // handed back point at real files.
            File f = new File(a.getCacheDir(), name + ".jpg");
            Files.write(f.toPath(), jpeg(800, 600));
            paths.add(f.getPath());
        }
        // Delivered to onActivityResult as if the picker had returned; the uploads finish later,
        // which is why callers wait on the URL lists.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_IMAGES", paths));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Work posted by the click runs before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** The text of the VerifyDialog on screen, which its continue button then closes. */
    private static String verify() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        String hint = ((TextView) d.findViewById(R.id.tv_dialog_hint)).getText().toString();
        // The continue button closes the dialog, and the assert below checks that it did.
        d.findViewById(R.id.tv_verify_continue).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(d.isShowing());
        return hint;
    }

    /** All the text a view shows. */
    private static String texts(View v) {
        // Any TextView, buttons and edit fields included, adds its text and a pipe separator; it
        // has no children to visit.
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        // The loop condition also tests for ViewGroup, so a view that is neither text nor group
        // adds nothing; children are visited depth first in order.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    private static Response call(String path, String json) throws Exception {
        // A full URL, such as an uploaded file's, is used as is; any other path is joined to the
        // server base from the NetHub system property under the CourtSystem prefix.
        Request.Builder r = new Request.Builder().url(path.startsWith("http") ? path
                : System.getProperty(NetHub.SERVER_PROPERTY) + "/lawsuits/CourtSystem/" + path);
        // A body turns the request into a JSON POST carrying the signed-in account's token;
        // without one it is a plain GET.
        if (json != null) {
            r.header("access-token", SpUtils.getString2("getAccountToken"))
                    .post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        // Synchronous; callers close the response with try-with-resources.
        return new OkHttpClient().newCall(r.build()).execute();
    }

    /** The lawsuit as the stand-in stores it. */
    private static JSONObject stored(String bizID) throws Exception {
        try (Response r = call("getLawsuitDetialByID", new JSONObject().put("bizID", bizID).toString())) {
            return new JSONObject(r.body().string());
        }
    }

    /** An uploaded file, served back, decoded as an image (null when it is none). */
    private static Bitmap image(String url) throws Exception {
        try (Response r = call(url, null)) {
            byte[] b = r.body().bytes();
            // decodeByteArray returns null for bytes that are not an image, so assertNotNull on
            // the result checks that an image was stored.
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        }
    }

    /** The app's own list of my lawsuits (我的诉讼). */
    private static JSONArray myLawsuits() throws Exception {
        JSONArray all = new JSONArray();
        // Queried with three empty filters; the reply is an array of groups, each with a datas
        // array, and the loops flatten them into one list.
        JSONArray groups = new JSONArray(String.valueOf(AppFlow.ok(cb -> new LawsuitQueryApi().fetchLawsuits(cb, "", "", ""))));
        for (int i = 0; i < groups.length(); i++) {
            JSONArray datas = groups.getJSONObject(i).getJSONArray("datas");
            for (int j = 0; j < datas.length(); j++) {
                all.put(datas.getJSONObject(j));
            }
        }
        return all;
    }

    /** A party entry as the app adds one: all three kinds present, natural person filled in. */
    private static ApplyData.MajorEntity person(String title, String name) {
        ApplyData.MajorEntity m = new ApplyData.MajorEntity();
        m.setTitle(title);
        m.setPartyType("自然人");
        ApplyData.PersonEntity p = new ApplyData.PersonEntity();
        p.setName(name);
        p.setPhone("13800001111");
        p.setCredentialType("身份证");
        p.setCredentialNum(ID);
        p.setNationality("汉");
        p.setGender("男");
        p.setAddressType("经常居住地");
        p.setAddress("北京市东城区3号");
        m.setPersonEntity(p);
        // Empty legal and non-legal entities are set so any code reading any of the three kinds
        // finds an object.
        m.setLegalEntity(new ApplyData.LegalEntity());
        m.setNoLegalEntity(new ApplyData.NoLegalEntity());
        return m;
    }

    /** A filing with a plaintiff, an agent, a defendant, a third party and a witness, all filled in. */
    private static void filing(int plaintiffs) {
        // Plaintiffs are named 原告1, 原告2 and so on. The lists are static and this only appends, so
        // a second call adds a second entry of every kind.
        for (int i = 1; i <= plaintiffs; i++) {
            ApplyData.plaintiffData.add(person("原告信息", "原告" + i));
        }
        ApplyData.AgentEntity agent = new ApplyData.AgentEntity();
        agent.setTitle("原告代理");
        agent.setAgentType("监护人");
        agent.setName("代理人");
        agent.setCredentialType("身份证");
        agent.setCredentialNum(ID);
        agent.setPhone("13700003333");
        ApplyData.agentData.add(agent);
        ApplyData.defendantData.add(person("被告信息", "被告人"));
        ApplyData.thirdPartyData.add(person("第三人", "第三人甲"));
        ApplyData.WitnessEntity w = new ApplyData.WitnessEntity();
        w.setTitle("证人");
        w.setName("证人甲");
        w.setGender("女");
        w.setCredentialType("身份证");
        w.setCredentialNum(ID);
        w.setPhone("13500005555");
        w.setFavorableSide("原告");
        ApplyData.witnessData.add(w);
        // The type, cause, court and contents are set directly; setCaseType holds the court name.
        ApplyData.lawsuitType = "民事诉讼";
        ApplyData.baseInfoEntity.setLawCategoryName("合同纠纷");
        ApplyData.baseInfoEntity.setLawReasonName("民间借贷纠纷");
        ApplyData.baseInfoEntity.setCaseType("北京市东城区人民法院");
        ApplyData.baseInfoEntity.setCaseOfActon("借款未还");
        ApplyData.lawContentEntity.setRequires("归还借款");
        ApplyData.lawContentEntity.setFactsAndReasons("借款到期未还");
    }

    /** Each party screen opened on the first entry of its kind. */
    private Activity first(Class<? extends Activity> type) {
        // The indices are 1-based and are all set, so whichever screen opens edits the first entry
        // of its kind.
        PlaintiffActivity.currentIndex = 1;
        AgentActivity.agentIndex = 1;
        DefendantActivity.currentIndex = 1;
        ThirdPartyActivity.partyIndex = 1;
        WitnessActivity.witnessIndex = 1;
        return open(type, new Intent(app, type));
    }

    private Activity submitFromPreview(Activity preview) throws Exception {
        click(preview, R.id.tv_right_detail);
        Activity camera = next(preview);
        // The picture comes from the JpegCamera shadow; the ok button then confirms and submits.
        click(camera, R.id.img_camera);
        click(camera, R.id.btn_camera_ok);
        assertTrue(camera.isFinishing());
        // The submit reply arrives asynchronously, and the preview finishes once it does.
        Await.until("the reply to the submit", preview::isFinishing);
        return camera;
    }

    @Test
    public void aLawsuitFiledFromHomeIsStoredWithEverythingEntered() throws Exception {
        AppFlow.signUp("张三", "自然人");
        // The splash is given no intent, as when launched from the home screen.
        Activity splash = open(SplashActivity.class, null);
        // Advancing the looper by a second lets the splash's delayed start of the home screen run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity home = next(splash);
        home.findViewById(R.id.tv_one).performClick();
        Activity filing = next(home);
        // The four lawsuit types come from the server, and the form is ready once four rows exist.
        Await.until("the types", () -> ((ViewGroup) filing.findViewById(R.id.ll_type_group)).getChildCount() == 4);
        click(filing, R.id.tv_right_detail);

        Activity p1 = next(filing);
        type(p1, R.id.div_name, "张三");
        // Index 0 is the gender stored as 男 below; address-type index 1 is stored as 户籍所在地.
        pick(p1, R.id.div_gender, 0);
        type(p1, R.id.div_ethnic, "汉");
        pick(p1, R.id.div_id_type, 0);
        type(p1, R.id.div_id_number, ID);
        type(p1, R.id.div_phone_number, "13800001111");
        pick(p1, R.id.div_address_type, 1);
        type(p1, R.id.div_address_detail, "北京市海淀区1号");
        // Adding a plaintiff opens the form again, titled with index 2.
        click(p1, R.id.btn_add_plaintiff);

        Activity p2 = next(p1);
        assertEquals("原告信息2", ((TextView) p2.findViewById(R.id.tv_title_name)).getText().toString());
        // The legal-information switch makes this plaintiff a legal person, stored below with
        // partyType 法人 and a unified social credit code as credential.
        click(p2, R.id.btn_legal_info);
        type(p2, R.id.div_work_name1, "北京明德科技有限公司");
        pick(p2, R.id.div_work_id_type1, 0);
        type(p2, R.id.div_work_id_number1, "91110108MA01A2B3C4");
        type(p2, R.id.div_work_live_detail1, "北京市海淀区中关村大街18号");
        type(p2, R.id.div_law_name1, "王建国");
        pick(p2, R.id.div_law_id_type1, 0);
        type(p2, R.id.div_law_id_number1, "440304199003070018");
        type(p2, R.id.div_law_phone_number1, "13900002222");
        click(p2, R.id.btn_add_plaintiff_agent);

        Activity agent = next(p2);
        // Agent-type index 1 is stored as 律师; it shows the practice number, law-office and photo
        // fields filled below.
        pick(agent, R.id.div_agent_type, 1);
        type(agent, R.id.div_name, "李律师");
        pick(agent, R.id.div_id_type, 0);
        assertEquals("身份证", text(agent, R.id.div_id_type));
        type(agent, R.id.div_id_number, "440304199003070018");
        type(agent, R.id.div_phone_number, "13700003333");
        type(agent, R.id.div_execute_number, "11101201510123456");
        type(agent, R.id.div_law_office_name, "北京市海淀区青禾律师事务所");
        // Settling lets the lawyer's photo grids lay out before their add tiles are tapped.
        AppFlow.settle();
        choosePhotos(agent, R.id.prv_power_attorney, "poa");
        choosePhotos(agent, R.id.prv_trustee_id, "id-front", "id-back");
        // The uploads write URLs into the first agent entry, so the wait reads that entry: one
        // power-of-attorney list and two trustee ID photos.
        ApplyData.AgentEntity lawyer = ApplyData.agentData.get(0);
        Await.until("the agent's photos", () -> lawyer.getPowerAttorneyURLs() != null
                && lawyer.getTrusteeIDCardURLs() != null && lawyer.getTrusteeIDCardURLs().size() == 2);
        click(agent, R.id.tv_right_detail);

        Activity defendant = next(agent);
        assertEquals("被告信息", ((TextView) defendant.findViewById(R.id.tv_title_name)).getText().toString());
        type(defendant, R.id.div_name, "赵四");
        type(defendant, R.id.div_phone_number, "13600004444");
        type(defendant, R.id.div_address_detail, "北京市朝阳区2号");
        click(defendant, R.id.btn_add_witness);

        Activity witness = next(defendant);
        type(witness, R.id.div_name, "钱五");
        pick(witness, R.id.div_gender, 1);
        // The date wheel is confirmed at index 0; the same date comes back below as the stored
        // birthday in seconds.
        pick(witness, R.id.div_birth, 0);
        assertEquals("2018-01-01", text(witness, R.id.div_birth));
        pick(witness, R.id.div_id_type, 0);
        type(witness, R.id.div_id_number, ID);
        type(witness, R.id.div_phone_number, "13500005555");
        pick(witness, R.id.div_good_side, 0);
        click(witness, R.id.tv_right_detail);

        Activity reason = next(witness);
        // Type, detail and court are picked by index; the court at index 6 is what the record
        // stores as caseType.
        pick(reason, R.id.div_case_type, 0);
        pick(reason, R.id.div_case_detail, 1);
        pick(reason, R.id.div_court, 6);
        ((TextView) reason.findViewById(R.id.et_case_reason)).setText("借款未还");
        TextView claims = reason.findViewById(R.id.et_request_matter);
        // 1001 characters are set but the field keeps 1000; the facts field below caps at 2000 the
        // same way.
        claims.setText(String.join("", Collections.nCopies(1001, "请")));
        assertEquals(1000, claims.length());
        claims.setText("判令被告归还借款二十万元");
        click(reason, R.id.tv_right_detail);

        Activity facts = next(reason);
        TextView fact = facts.findViewById(R.id.et_fact_reason);
        fact.setText(String.join("", Collections.nCopies(2001, "事")));
        assertEquals(2000, fact.length());
        fact.setText("被告于2017年借款二十万元，到期未还。");
        AppFlow.settle();
        choosePhotos(facts, R.id.prv_evidence_show, "iou", "transfer");
        Await.until("the evidence", () -> ApplyData.lawContentEntity.getEvidenceURLs() != null
                && ApplyData.lawContentEntity.getEvidenceURLs().size() == 2);
        click(facts, R.id.tv_right_detail);

        Activity preview = next(facts);
        // The texts of every view under the content root, joined, must include each value entered
        // along the way.
        String shown = texts(preview.findViewById(android.R.id.content));
        for (String s : new String[]{"民事诉讼", "张三", "北京明德科技有限公司", "王建国", "李律师", "赵四", "钱五", "2018-01-01",
                "借款未还", "判令被告归还借款二十万元", "被告于2017年借款二十万元，到期未还。"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // Both evidence photos appear in the preview's grid.
        assertEquals(2, ((BGASortableNinePhotoLayout) preview.findViewById(R.id.prv_evidence_show)).getItemCount());
        submitFromPreview(preview);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // After the submit every earlier form has finished, and the static party lists are empty.
        for (Activity a : new Activity[]{filing, p1, p2, agent, defendant, witness, reason, facts}) {
            assertTrue(a.getClass().getSimpleName(), a.isFinishing());
        }
        assertTrue(ApplyData.plaintiffData.isEmpty() && ApplyData.witnessData.isEmpty());

        // The account lists exactly one lawsuit, and its bizID fetches the full stored record.
        JSONArray mine = myLawsuits();
        assertEquals(1, mine.length());
        JSONObject l = stored(mine.getJSONObject(0).getString("bizID"));
        assertEquals("民事诉讼", l.getJSONObject("baseInfo").getString("lawsuitType"));
        assertEquals("民间借贷纠纷", l.getJSONObject("baseInfo").getString("lawReasonName"));
        assertEquals("北京市海淀区人民法院", l.getJSONObject("baseInfo").getString("caseType"));
        JSONArray plaintiffs = l.getJSONArray("plaintiffs");
        assertEquals("张三|户籍所在地|男", plaintiffs.getJSONObject(0).getString("name") + "|"
                + plaintiffs.getJSONObject(0).getString("addressType") + "|" + plaintiffs.getJSONObject(0).getString("gender"));
        assertEquals("法人|王建国|社会统一信用代码", plaintiffs.getJSONObject(1).getString("partyType") + "|"
                + plaintiffs.getJSONObject(1).getString("legalPersonName") + "|" + plaintiffs.getJSONObject(1).getString("credentialType"));
        JSONObject a = l.getJSONArray("agents").getJSONObject(0);
        assertEquals("律师|李律师|北京市海淀区青禾律师事务所", a.getString("agentType") + "|" + a.getString("name") + "|" + a.getString("lawFirmName"));
        assertNotNull(image(a.getJSONArray("powerOfAttorneyURLs").getString(0)));
        assertNotNull(image(a.getJSONArray("trusteeIDCardURLs").getString(1)));
        assertEquals("赵四", l.getJSONArray("defendants").getJSONObject(0).getString("name"));
        JSONObject w = l.getJSONArray("witness").getJSONObject(0);
        assertEquals("钱五|女|原告", w.getString("name") + "|" + w.getString("gender") + "|" + w.getString("favorableSide"));
        // The birthday is stored in seconds: the date is parsed in the default time zone and its
        // milliseconds divided by 1000.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2018-01-01").getTime() / 1000, w.getLong("birthday"));
        JSONObject content = l.getJSONObject("lawsuitContent");
        // Keys are read exactly as the server returns them, spellings included.
        assertEquals("判令被告归还借款二十万元", content.getString("reqires"));
        assertEquals("被告于2017年借款二十万元，到期未还。", content.getString("factsAndReasons"));
        assertNotNull(image(content.getJSONArray("EvidenceURLs").getString(1)));
        Bitmap snapshot = image(l.getString("snapshotURL"));
        // The snapshot is as wide as the display in pixels, not the 640-pixel JPEG the camera
        // produced.
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, snapshot.getWidth());
    }

    @Test
    public void theTypeListIsSingleChoiceAndNextStartsAFilingWithOnePlaintiff() throws Exception {
        AppFlow.signUp("李四", "自然人");
        // Two plaintiffs and one of every other kind are filled in first; after next, one
        // plaintiff is left and the other lists are empty.
        filing(2);
        Activity filing = open(SelfFilingActivity.class, new Intent(app, SelfFilingActivity.class));
        ViewGroup types = filing.findViewById(R.id.ll_type_group);
        Await.until("the types", () -> types.getChildCount() == 4);
        CategoryItemView first = types.getChildAt(0).findViewById(R.id.civ_type_action);
        CategoryItemView second = types.getChildAt(1).findViewById(R.id.civ_type_action);
        // The first type is selected by default; selecting another deselects it and sets
        // lawsuitType at once.
        assertTrue(first.isSelected());
        second.getBtnCategoryItem().performClick();
        assertTrue(second.isSelected() && !first.isSelected());
        assertEquals("行政诉讼", ApplyData.lawsuitType);

        // The title button starts the web viewer with the evaluation title, which that viewer maps
        // to a page.
        click(filing, R.id.btn_lawsuit_title);
        Intent web = shadowOf(filing).getNextStartedActivity();
        assertEquals(ArticleShowActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("法律知识评测", web.getStringExtra("title"));

        click(filing, R.id.tv_right_detail);
        Activity plaintiff = next(filing);
        assertEquals(PlaintiffActivity.class, plaintiff.getClass());
        assertEquals(1, ApplyData.plaintiffData.size());
        assertTrue(ApplyData.agentData.isEmpty() && ApplyData.defendantData.isEmpty());
        assertEquals("原告信息", ((TextView) plaintiff.findViewById(R.id.tv_title_name)).getText().toString());
    }

    @Test
    public void everyFormStopsOnAnEmptyRequiredFieldWithTheVerifyDialog() {
        for (Class<? extends Activity> type : Arrays.asList(PlaintiffActivity.class, AgentActivity.class, DefendantActivity.class,
                ThirdPartyActivity.class, WitnessActivity.class, CaseReasonActivity.class, FactAndReasonActivity.class)) {
            ApplyActPreviewActivity.setupRecyclerView();
            // Each kind gets one blank required field, so whichever form opens has an empty field
            // to report.
            filing(1);
            ApplyData.plaintiffData.getFirst().getPersonEntity().setName("");
            ApplyData.agentData.getFirst().setPhone("");
            ApplyData.defendantData.getFirst().getPersonEntity().setAddress("");
            ApplyData.thirdPartyData.getFirst().getPersonEntity().setPhone("");
            ApplyData.witnessData.getFirst().setGender("");
            ApplyData.baseInfoEntity.setCaseType("");
            ApplyData.lawContentEntity.setFactsAndReasons("");
            Activity form = first(type);
            click(form, R.id.tv_right_detail);
            assertEquals(type.getSimpleName(), EMPTY_HINT, verify());
            // When the check fails, no screen is started.
            assertNull(type.getSimpleName(), shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void aBadIdNumberOrPhoneNumberIsNamedOnEachPartyForm() {
        for (Class<? extends Activity> type : Arrays.asList(PlaintiffActivity.class, AgentActivity.class, DefendantActivity.class,
                ThirdPartyActivity.class, WitnessActivity.class)) {
            ApplyActPreviewActivity.setupRecyclerView();
            filing(1);
            Activity form = first(type);
            // Only the last character differs from ID, so the ID check fails; the phone below has
            // ten digits.
            type(form, R.id.div_id_number, "110105194912310021");
            click(form, R.id.tv_right_detail);
            assertEquals(type.getSimpleName(), BAD_ID, verify());
            type(form, R.id.div_id_number, ID);
            type(form, R.id.div_phone_number, "1380000111");
            click(form, R.id.tv_right_detail);
            assertEquals(type.getSimpleName(), BAD_PHONE, verify());
            type(form, R.id.div_phone_number, "13800001111");
            click(form, R.id.tv_right_detail);
            // With both values fixed, next starts a screen.
            assertNotNull(type.getSimpleName(), shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void nextWalksPlaintiffsAgentsDefendantsThirdPartiesAndWitnessesInTurn() throws Exception {
        // Two plaintiffs and one of every other kind, so next should visit the second plaintiff,
        // then each kind in turn, ending at the cause screen.
        filing(2);
        Activity screen = first(PlaintiffActivity.class);
        List<String> seen = new ArrayList<>();
        while (!(screen instanceof CaseReasonActivity)) {
            click(screen, R.id.tv_right_detail);
            screen = next(screen);
            seen.add(((TextView) screen.findViewById(R.id.tv_title_name)).getText().toString());
        }
        assertEquals(Arrays.asList("原告信息2", "原告代理", "被告信息", "第三人", "证人", "案由及诉讼请求"), seen);
    }

    @Test
    public void deletingTheSecondPartyOfAKindDropsItAndStepsBackToTheFirst() {
        // Each row holds a screen class, its static list, and a reader of that screen's current
        // index.
        Object[][] kinds = {
            {PlaintiffActivity.class, ApplyData.plaintiffData, (IntSupplier) () -> PlaintiffActivity.currentIndex},
            {AgentActivity.class, ApplyData.agentData, (IntSupplier) () -> AgentActivity.agentIndex},
            {DefendantActivity.class, ApplyData.defendantData, (IntSupplier) () -> DefendantActivity.currentIndex},
            {ThirdPartyActivity.class, ApplyData.thirdPartyData, (IntSupplier) () -> ThirdPartyActivity.partyIndex},
            {WitnessActivity.class, ApplyData.witnessData, (IntSupplier) () -> WitnessActivity.witnessIndex}};
        // Two calls give two entries of every kind.
        filing(1);
        filing(1);
        for (Object[] kind : kinds) {
            Class<? extends Activity> type = ((Class<?>) kind[0]).asSubclass(Activity.class);
            List<?> list = (List<?>) kind[1];
            Object firstEntry = list.get(0);
            // All indices are set to 2, so the opened screen edits the second entry of its kind.
            PlaintiffActivity.currentIndex = 2;
            AgentActivity.agentIndex = 2;
            DefendantActivity.currentIndex = 2;
            ThirdPartyActivity.partyIndex = 2;
            WitnessActivity.witnessIndex = 2;
            Activity form = open(type, new Intent(app, type));
            click(form, R.id.btn_delete_apply);
            assertTrue(form.isFinishing());
            assertEquals(type.getSimpleName(), 1, list.size());
            // The first entry is untouched, and the index steps back to 1.
            assertEquals(firstEntry, list.get(0));
            assertEquals(1, ((IntSupplier) kind[2]).getAsInt());
        }
    }

    @Test
    public void changeButtonsReopenEachEditorInAmendModeAndBringTheChangeBack() throws Exception {
        AppFlow.signUp("孙七", "自然人");
        filing(1);
        Activity preview = open(ApplyActPreviewActivity.class, new Intent(app, ApplyActPreviewActivity.class));
        ((ViewGroup) preview.findViewById(R.id.ll_witness_group)).getChildAt(0).findViewById(R.id.btn_change).performClick();
        Activity editor = next(preview);
        assertTrue(preview.isFinishing());
        // In amend mode the right button reads 保存; saving opens a fresh preview that shows the
        // change.
        assertEquals("保存", ((TextView) editor.findViewById(R.id.tv_right_detail)).getText().toString());
        type(editor, R.id.div_name, "证人乙");
        click(editor, R.id.tv_right_detail);
        preview = next(editor);
        assertTrue(texts(preview.findViewById(R.id.ll_witness_group)).contains("证人乙"));

        ((ViewGroup) preview.findViewById(R.id.ll_plaintiff_group)).getChildAt(0).findViewById(R.id.btn_apply_add_plaintiff).performClick();
        editor = next(preview);
        assertEquals("原告2", ((TextView) editor.findViewById(R.id.tv_title_name)).getText().toString());
        // Values and rows pair by index; picker fields are typed into directly instead of picked.
        String[] values = {"原告乙", "13800001111", "身份证", ID, "汉", "女", "经常居住地", "北京市西城区4号"};
        int[] rows = {R.id.div_name, R.id.div_phone_number, R.id.div_id_type, R.id.div_id_number, R.id.div_ethnic,
            R.id.div_gender, R.id.div_address_type, R.id.div_address_detail};
        for (int i = 0; i < rows.length; i++) {
            type(editor, rows[i], values[i]);
        }
        click(editor, R.id.tv_right_detail);
        preview = next(editor);
        assertEquals(2, ((ViewGroup) preview.findViewById(R.id.ll_plaintiff_group)).getChildCount());
        assertTrue(texts(preview.findViewById(R.id.ll_plaintiff_group)).contains("原告乙"));

        click(preview, R.id.btn_reason_change);
        editor = next(preview);
        ((TextView) editor.findViewById(R.id.et_request_matter)).setText("赔偿损失");
        click(editor, R.id.tv_right_detail);
        preview = next(editor);
        assertEquals("赔偿损失", ((TextView) preview.findViewById(R.id.et_req_matter)).getText().toString());

        click(preview, R.id.btn_law_type_change);
        // The type change is started for a result; SelfFilingActivity is opened with that intent
        // by hand, and its result is fed back below.
        Intent asked = shadowOf(preview).getNextStartedActivityForResult().intent;
        Activity types = open(SelfFilingActivity.class, asked);
        ViewGroup group = types.findViewById(R.id.ll_type_group);
        Await.until("the types", () -> group.getChildCount() == 4);
        ((CategoryItemView) group.getChildAt(2).findViewById(R.id.civ_type_action)).getBtnCategoryItem().performClick();
        assertEquals("保存", ((TextView) types.findViewById(R.id.tv_right_detail)).getText().toString());
        click(types, R.id.tv_right_detail);
        // Changing the type in amend mode keeps both plaintiffs.
        assertEquals(2, ApplyData.plaintiffData.size());
        shadowOf(preview).receiveResult(asked, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
        assertEquals("刑事自诉", ((TextView) preview.findViewById(R.id.et_btn_law_type)).getText().toString());
    }

    @Test
    public void aStoredLawsuitAmendedFromItsPreviewIsUpdatedNotFiledAgain() throws Exception {
        AppFlow.signUp("王五", "自然人");
        filing(1);
        // The lawsuit is submitted straight through the uploader to get a stored id to amend.
        String bizID = new JSONObject(String.valueOf(AppFlow.ok(cb -> new LawsuitUploader().submitLawsuit(cb)))).getString("bizID");
        ApplyActPreviewActivity.setupRecyclerView();

        // These extras make the preview load the stored lawsuit from the server; its witness
        // appearing shows the load is done.
        Activity preview = open(ApplyActPreviewActivity.class, new Intent(app, ApplyActPreviewActivity.class)
                .putExtra("isUpdate", true).putExtra("isReqLawsuit", true).putExtra("businessID", bizID));
        Await.until("the stored lawsuit", () -> texts(preview.findViewById(R.id.ll_witness_group)).contains("证人甲"));
        ((ViewGroup) preview.findViewById(R.id.ll_witness_group)).getChildAt(0).findViewById(R.id.btn_change).performClick();
        Activity witness = next(preview);
        // Deleting here sends a partial update at once, and the stored record then has no witness.
        click(witness, R.id.btn_delete_apply);
        Await.until("the partial update", () -> "更新成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, stored(bizID).getJSONArray("witness").length());

        // The witness screen started an amended preview when it deleted.
        Activity amended = next(witness);
        click(amended, R.id.btn_req_matter_change);
        Activity reason = next(amended);
        assertEquals("借款未还", ((TextView) reason.findViewById(R.id.et_case_reason)).getText().toString());
        ((TextView) reason.findViewById(R.id.et_request_matter)).setText("赔偿损失五万元");
        click(reason, R.id.tv_right_detail);
        submitFromPreview(next(reason));
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // After the update the business id is reset to empty.
        assertEquals("", AppUtils.getBusinessId());

        // Still one lawsuit for the account, so the submit updated the record instead of filing a
        // new one.
        assertEquals(1, myLawsuits().length());
        JSONObject l = stored(bizID);
        assertEquals("赔偿损失五万元", l.getJSONObject("lawsuitContent").getString("reqires"));
        assertEquals("借款未还", l.getJSONObject("baseInfo").getString("causeOfAction"));
        assertEquals("原告1", l.getJSONArray("plaintiffs").getJSONObject(0).getString("name"));
        assertEquals(0, l.getJSONArray("witness").length());
    }

    @Test
    public void theEnterpriseSearchFillsTheOrganisationThatOpenedIt() throws Exception {
        AppFlow.signUp("赵六", "自然人");
        // The history is a static list; clearing it makes the later equality check exact.
        IndustrySearchActivity.searchHistory.clear();
        filing(1);
        Activity third = first(ThirdPartyActivity.class);
        // Switching to organisation info shows the name field whose tap opens the search.
        click(third, R.id.btn_organize_info);
        ((DatumItemView) third.findViewById(R.id.div_work_name2)).getTextView().performClick();
        Activity search = next(third);
        EditText keyword = search.findViewById(R.id.et_industry_search);
        // A keyword of spaces only is refused with a toast.
        keyword.setText("  ");
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        keyword.setText("百家乐");
        // Enter runs the search; one result comes back, and the keyword is recorded in the
        // history.
        keyword.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        RecyclerView results = search.findViewById(R.id.rv_industry_search);
        Await.until("the results", () -> results.getChildCount() == 1);
        assertEquals(Arrays.asList("百家乐"), IndustrySearchActivity.searchHistory);
        // Picking the result finishes the search and fills the name, ID number and representative
        // into the third-party form and its non-legal entity.
        results.getChildAt(0).performClick();
        assertTrue(search.isFinishing());
        assertEquals("北京市丰台区百家乐超市", text(third, R.id.div_work_name2));
        assertEquals("92110106MA0AB1CD2E", text(third, R.id.div_work_id_number2));
        assertEquals("周秀兰", text(third, R.id.div_law_name2));
        assertEquals("北京市丰台区百家乐超市", ApplyData.thirdPartyData.getFirst().getNoLegalEntity().getName());

        ((DatumItemView) third.findViewById(R.id.div_work_name2)).getTextView().performClick();
        // Reopening the search shows the history list, and tapping its first entry runs that
        // search again.
        Activity again = next(third);
        ListView history = again.findViewById(R.id.lv_search_content);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rl_search_list).getVisibility());
        history.getChildAt(0).findViewById(R.id.tv_unit_name).performClick();
        RecyclerView found = again.findViewById(R.id.rv_industry_search);
        Await.until("the results of the history entry", () -> found.getChildCount() == 1);
    }

    @Test
    public void eachAgentDocumentIsUploadedIntoItsOwnList() throws Exception {
        AppFlow.signUp("周八", "自然人");
        filing(1);
        Activity agent = first(AgentActivity.class);
        // The relationship proof is added before the type changes; after index 1 is picked, the
        // letter and licence grids are used.
        choosePhotos(agent, R.id.prv_relationship_proof, "relation");
        pick(agent, R.id.div_agent_type, 1);
        AppFlow.settle();
        choosePhotos(agent, R.id.prv_law_letter, "letter");
        choosePhotos(agent, R.id.prv_law_copy, "licence");
        ApplyData.AgentEntity e = ApplyData.agentData.getFirst();
        Await.until("the uploads", () -> e.getRelationshipDocURLs() != null && e.getAttorneysLetterURLs() != null
                && e.getCredentialsURLs() != null);
        for (List<String> urls : Arrays.asList(e.getRelationshipDocURLs(), e.getAttorneysLetterURLs(), e.getCredentialsURLs())) {
            assertNotNull(image(urls.get(0)));
        }
        // Three distinct URLs show that each document went into its own list.
        assertEquals(3, new HashSet<>(Arrays.asList(e.getRelationshipDocURLs().get(0), e.getAttorneysLetterURLs().get(0),
                e.getCredentialsURLs().get(0))).size());
    }

    @Test
    public void theSnapshotAsksForTheCameraAndTheFrontCameraHasNoFlash() throws Exception {
        // With CAMERA denied, tapping submit requests the permission instead of opening the
        // camera.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        filing(1);
        Activity preview = open(ApplyActPreviewActivity.class, new Intent(app, ApplyActPreviewActivity.class));
        click(preview, R.id.tv_right_detail);
        assertEquals(Manifest.permission.CAMERA, shadowOf(preview).getLastRequestedPermission().requestedPermissions[0]);
        // Clears the started queue so the null check below sees only what the denied result
        // starts.
        shadowOf(preview).getNextStartedActivity();
        String[] camera = {Manifest.permission.CAMERA};
        // Request code 4 is passed back with a denied result, which shows a toast and starts
        // nothing.
        preview.onRequestPermissionsResult(4, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许使用相机，否则无法拍照", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(preview).getNextStartedActivity());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // The same request granted starts the shooting screen.
        preview.onRequestPermissionsResult(4, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        Activity shooting = next(preview);
        // The shooting screen's flash refuses with a toast on the camera it starts with; after
        // switching cameras the toast count stays the same.
        click(shooting, R.id.flash_light);
        assertEquals("请切换为后置摄像头开启闪光灯", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        click(shooting, R.id.camera_frontback);
        click(shooting, R.id.flash_light);
        assertEquals(toasts, ShadowToast.shownToastCount());
    }
}
