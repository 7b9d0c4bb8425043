/*
 * Drives the Mine tab's record lists end to end under Robolectric. Each test files records through
 * the api classes, sets their status with clerk, starts the app at SplashActivity and walks to a
 * list. It then reads the rows, filters them with the spinners and the date dialog, taps rows and
 * checks the screens they open. The helpers share the screens list, which open fills and tearDown
 * unwinds newest first. Because next pulls the intent a screen started last, each click must come
 * before the next() that opens what it started.
 */
package com.lorvavik.faku.records;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ApplyActPreviewActivity;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.DetailedInformationActivity;
import com.lorvavik.faku.activity.LaunchActivity;
import com.lorvavik.faku.activity.MyTrialInfoActivity;
import com.lorvavik.faku.activity.UpdateInDetailActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.FileUploader;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.bean.ApplyForBean;
import com.lorvavik.faku.bean.ExecuteApplyForBean;
import com.lorvavik.faku.bean.SaveFromDamageBean;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.bean.savefromdamage.PreservationContent;
import com.lorvavik.faku.callback.RequestCallback;
import com.lorvavik.faku.custom.Camera2Activity;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.widget.DatumItemView;
import com.lorvavik.faku.view.wheel.WheelView;
import com.lorvavik.faku.view.widget.PreviewItemView;
import com.network.http.NetHub;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import org.json.JSONObject;

import pay.PayService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The Mine tab's records (jobs 30-39): what a user filed, listed, filtered, opened, amended and paid,
 * from the app's start against the backend stand-in; records are filed through the app's api classes and
 * decided by a clerk.
 */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {

    /**
     * Holds every controller that open builds, in the order they were opened; tearDown walks it
     * backwards, and the last test also calls tearDown itself between record kinds.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Runs before each test, so the server, the signed-up user and the process are set up
        // before any helper files a record or opens SplashActivity.
        AppFlow.useServer();
        AppFlow.signUp("李明", "律师");
        AppFlow.newProcess();
    }

    /** Closes the screens opened so far (the main screen's tab fragments are cached for the next start). */
    @After
    public void tearDown() {
        // Walks backwards so a screen opened over another, such as a detail over its list over the
        // launch screen, is destroyed before the one beneath it.
        for (int i = screens.size() - 1; i >= 0; i--) {
            // A screen that already finished itself, such as a form closed after a submit, can
            // throw on these lifecycle steps; catching the exception lets the remaining screens
            // still close.
            try {
                screens.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already gone
            }
        }
        // Cleared so a second call, which happens when the last test calls tearDown and JUnit then
        // calls it again, has nothing left to destroy.
        screens.clear();
    }

    // ------------------------------------------------------------------ helpers

    private Activity open(Intent intent) {
        try {
            // Resolves the screen class from the intent's component, so the intent must be
            // explicit; an implicit intent with no component throws a NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent);
            // Recorded before setup so tearDown still reaches a screen whose setup throws partway
            // through.
            screens.add(screen);
            screen.setup();
            AppFlow.settle();
            return screen.get();
        } catch (ClassNotFoundException e) {
            // A component naming a class missing from the test classpath becomes a test failure
            // instead of a checked exception that every caller would have to declare.
            throw new AssertionError(e);
        }
    }

    /** The screen that this one started last, opened as the system would. */
    private Activity next(Activity from) {
        // Checks the activity's own shadow first and then the application's, because Robolectric
        // records a start on the context that made it, and some screens start others through the
        // application context.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // Fails with the starting screen's name when neither shadow recorded a start.
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        return open(intent);
    }

    /** From the app's start: the Mine tab, then the row with this id. */
    private Activity mine(int row) {
        Activity splash = open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Idles the main looper for one second so that whatever the splash screen posts with a
        // delay runs and starts the launch screen.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Activity launch = next(splash);
        ((ViewGroup) launch.findViewById(R.id.ati_launch)).getChildAt(3).performClick();
        // The tap just above is on child 3 of ati_launch, the fourth tab, which is the Mine tab;
        // this row id then starts the list screen that next returns.
        launch.findViewById(row).performClick();
        return next(launch);
    }

    /**
     * Parses the string form of the api reply as a JSON object; a reply without bizID, or one that
     * is not JSON, fails the test with the parse error as its cause.
     */
    private static String bizID(Object reply) {
        try {
            return new JSONObject(String.valueOf(reply)).getString("bizID");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Builds a flat JSON object of string fields, with bizID and status first and then more read
     * as name/value pairs. For example, clerk(id, "需修改", "comments", "x") gives
     * {"bizID":"<id>","status":"需修改","comments":"x"}. Values are copied in as they are, so they
     * must hold no quotes or backslashes. An odd number of extras throws
     * ArrayIndexOutOfBoundsException on the last name.
     */
    private static void clerk(String bizID, String status, String... more) {
        StringBuilder json = new StringBuilder("{\"bizID\":\"" + bizID + "\",\"status\":\"" + status + "\"");
        // Steps by two so that more[i] is always a field name and more[i + 1] is its value.
        for (int i = 0; i < more.length; i += 2) {
            json.append(",\"").append(more[i]).append("\":\"").append(more[i + 1]).append('"');
        }
        AppFlow.clerk(json.append('}').toString());
    }

    /** A lawsuit as the filing screens leave it in ApplyData, submitted as ApplyActPreviewActivity does. */
    private static String lawsuit(String type, String reason) {
        // ApplyData is static state that submitLawsuit reads, so its fields are set on it directly
        // here after setupRecyclerView has run, and the plaintiff is appended to plaintiffData.
        ApplyActPreviewActivity.setupRecyclerView();
        ApplyData.lawsuitType = type;
        ApplyData.baseInfoEntity.setLawsuitType(type);
        ApplyData.baseInfoEntity.setLawReasonName(reason);
        ApplyData.baseInfoEntity.setCourt("北京市东城区人民法院");
        ApplyData.MajorEntity plaintiff = new ApplyData.MajorEntity();
        plaintiff.setPartyType(ApplyData.NATURAL_PERSON);
        ApplyData.PersonEntity person = new ApplyData.PersonEntity();
        person.setName("李明");
        plaintiff.setPersonEntity(person);
        ApplyData.plaintiffData.add(plaintiff);
        ApplyData.lawContentEntity.setRequires("判令被告归还借款");
        // The reply that AppFlow.ok returns carries the new record's bizID, which callers pass to
        // clerk.
        return bizID(AppFlow.ok(cb -> new LawsuitUploader().submitLawsuit(cb)));
    }

    /**
     * Every case field is fixed and only the title varies, so the lists and tap can tell records
     * of this kind apart by title alone.
     */
    private static String warrant(String title) {
        return bizID(AppFlow.ok(cb -> new CourtRequestApi().submitWarrantReq(cb, title, "张三诉李四借款纠纷", "(2024)京0101民初17号",
                "调取银行流水", "某银行", "李明", "男", "A-2024-17", "某律所", "北京市某路1号", "")));
    }

    /**
     * The respondent's birthday is Unix seconds as a string; the amend test later expects the
     * detail to show AppUtils.formatDate of that same number.
     */
    private static String enforcement(String title) {
        ExecuteApplyForBean.Proposer proposer = new ExecuteApplyForBean.Proposer();
        proposer.setName("李明");
        ExecuteApplyForBean.PstEnforcement respondent = new ExecuteApplyForBean.PstEnforcement();
        respondent.setName("王五");
        respondent.setGender("男");
        respondent.setBirthday("631152000");
        respondent.setNationality("汉");
        respondent.setWorkUnit("某公司");
        respondent.setAddress("北京市某路2号");
        respondent.setPhone("13800000000");
        ExecuteApplyForBean.PreservationContent content = new ExecuteApplyForBean.PreservationContent();
        content.setTotalAmount("20000");
        content.setFactAndReason("判决已生效，被执行人未履行");
        content.setExecution("给付借款20000元");
        return bizID(AppFlow.ok(cb -> new CourtRequestApi().submitEnforcementReq(cb, title, "", proposer, content, respondent)));
    }

    /**
     * Only the proposer's name and birthday, the respondent's name and the amount are filled in;
     * the title is what the preservation list shows and what tap matches.
     */
    private static String preservation(String title) {
        SaveFromDamageBean.Proposer proposer = new SaveFromDamageBean.Proposer();
        proposer.setName("李明");
        proposer.setBirthday("631152000");
        PreservationContent content = new PreservationContent();
        content.setAmount("50000");
        return bizID(AppFlow.ok(cb -> new CourtRequestApi().submitPropertyPreservationReq(cb, title, proposer, "王五", content, "")));
    }

    /** submitJudicialIdentificateReq answers a bean without the bizID: the list tells it. */
    private static String appraisal(String title) {
        // One api instance both files the appraisal and lists all of the user's appraisals,
        // because the submit reply carries no bizID.
        CourtRequestApi api = new CourtRequestApi();
        AppFlow.ok(cb -> api.submitJudicialIdentificateReq(cb, title, "张三诉李四借款纠纷", "(2024)京0101民初17号", "笔迹鉴定", ""));
        List<ApplyForBean.ApplyForList> groups = new Gson().fromJson(String.valueOf(AppFlow.ok(cb -> api.getAllMyJudicialIdentificateReqs(cb, "", ""))),
                new TypeToken<List<ApplyForBean.ApplyForList>>() {}.getType());
        // Takes the first entry of the first group as the record just filed, which holds only when
        // the list puts the newest record first; an empty list throws IndexOutOfBoundsException.
        return groups.get(0).getDatas().get(0).getBizID();
    }

    /** The rows of a grouped list: each group's date and its entries' texts, as shown. */
    private static List<String> rows(Activity screen, int list) {
        // Reads only the children the RecyclerView has laid out, so rows outside its layout are
        // not reported.
        RecyclerView recycler = screen.findViewById(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View group = recycler.getChildAt(i);
            TextView date = group.findViewById(R.id.update_date);
            ListView entries = group.findViewById(R.id.update_list);
            // A child without update_date is a plain row, as in the trial list, and yields its
            // texts alone; a child with update_date is a date group and yields one string per
            // ListView entry, for example "D a" and "D b" for date D with entries a and b.
            if (date == null) {
                out.add(texts(group));
                continue;
            }
            for (int j = 0; j < entries.getChildCount(); j++) {
                out.add(date.getText() + " " + texts(entries.getChildAt(j)));
            }
        }
        return out;
    }

    /**
     * Joins the visible text of a view tree depth first, with one space between non-empty parts. A
     * hidden TextView or a hidden group adds an empty string, and a view that is neither, such as
     * an image, adds nothing. The TextView check comes first, so a TextView subclass is never
     * descended into.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String t = texts(((ViewGroup) view).getChildAt(i));
                // The space is added only when both sides are non-empty: children "a", "" and "b"
                // give "a b", not "a  b".
                sb.append(sb.length() > 0 && !t.isEmpty() ? " " : "").append(t);
            }
        }
        return sb.toString();
    }

    /** Taps the row showing this title and opens what it starts. */
    private Activity tap(Activity screen, int list, String title) {
        View row = find(screen.findViewById(list), title);
        // On a miss, the failure message lists the rows currently shown so the cause can be seen.
        assertNotNull("no row " + title + " in " + rows(screen, list), row);
        row.performClick();
        return next(screen);
    }

    /** The innermost clickable view showing this title. */
    private static View find(View view, String title) {
        // Searches the children before the view itself, so the deepest match wins: if a row and a
        // button inside it both have listeners and show the title, the button is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), title);
                if (hit != null) {
                    return hit;
                }
            }
        }
        // A view matches when it has a click listener and its visible text contains the title.
        // Because this is a substring test, a title contained in another row's text matches that
        // row if it is reached first.
        return view.hasOnClickListeners() && texts(view).contains(title) ? view : null;
    }

    private static String content(Activity screen, int id) {
        View view = screen.findViewById(id);
        // A PreviewItemView is read as its joined texts, label and value separated by a space,
        // such as "申请标题 调查令申请"; any other view must be a TextView, or the cast throws.
        return view instanceof PreviewItemView ? texts(view) : ((TextView) view).getText().toString();
    }

    private static void select(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position, false);
        // Settles so that work queued by the selection change has run before the caller reads
        // rows.
        AppFlow.settle();
    }

    /** YearMonthDayDialog from this calendar icon: 2018 (the wheel's last year), this month and day, confirmed. */
    private static void pickDate(Activity screen, int calendar, int month, int day) {
        // The tap on the calendar icon opens the dialog; getLatestDialog then returns it.
        screen.findViewById(calendar).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_view_month)).setCurrentItem(month - 1);
        // The wheels take zero-based items, so month 3 becomes item 2 and day 5 becomes item 4.
        // The looper is idled between the two wheels so that whatever the month change posts has
        // run before the day is set.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        ((WheelView) dialog.findViewById(R.id.wheel_view_date)).setCurrentItem(day - 1);
        // The ensure button applies the chosen date; settling afterwards lets the list's reload
        // run before rows are read.
        dialog.findViewById(R.id.tv_ymd_ensure).performClick();
        AppFlow.settle();
    }

    /** Submits a form as its user does: the submit button, the camera it opens, and the snapshot handed on as the camera's OK does. */
    private static void submitWithSnapshot(Activity form, int submit) {
        try {
            // Camera2Activity itself is never run: the test checks that the submit started it,
            // writes a three-byte temp file, and uploads that file under the cameraFlag extra the
            // form put on the camera intent.
            AppFlow.cameras();
            shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            form.findViewById(submit).performClick();
            Intent camera = shadowOf(form).getNextStartedActivity();
            // Fails if the submit click started anything other than the camera screen.
            assertEquals(Camera2Activity.class.getName(), camera.getComponent().getClassName());
            File photo = File.createTempFile("snapshot", ".jpeg");
            Files.write(photo.toPath(), new byte[]{1, 2, 3});
            new FileUploader().uploadSnapshot(camera.getStringExtra("cameraFlag"), photo);
            // The form finishes only after the upload's answer reaches it, so the wait is on
            // isFinishing rather than on a fixed delay.
            Await.until("the form to close", form::isFinishing);
            AppFlow.settle();
        } catch (Exception e) {
            // Any I/O or reflection error from the steps above becomes a test failure.
            throw new AssertionError(e);
        }
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void myWarrantsListGroupedByDateAndOpenTheDetailWithTheComments() {
        String id = warrant("调查令申请");
        clerk(id, "需修改", "comments", "请补充案号");
        Activity list = mine(R.id.mine_page_survey_apply_for);
        // Only the first row is checked, and only its end, because it starts with the date group's
        // text; the end joins the title, the status and the returned record's link text.
        assertTrue(rows(list, R.id.rv_surveyapply).toString(), rows(list, R.id.rv_surveyapply).get(0).endsWith("调查令申请 需修改 修改详情>"));
        Activity detail = tap(list, R.id.rv_surveyapply, "调查令申请");
        assertEquals("请补充案号", content(detail, R.id.update_in_detail_comments));
        // The detail shows the stored title in its preview item as label and value.
        assertEquals("申请标题 调查令申请", content(detail, R.id.piv_survey_name));
    }

    @Test
    public void myLawsuitsListWithTheirTypeAndEachStatusOpensItsScreen() {
        // Four lawsuits are filed in turn and three are given a status; the fourth keeps the
        // status it had when submitted.
        clerk(lawsuit("民事诉讼", "民间借贷纠纷"), "需修改");
        clerk(lawsuit("民事诉讼", "买卖合同纠纷"), "待庭审");
        clerk(lawsuit("行政诉讼", "离婚纠纷"), "已判决");
        lawsuit("民事诉讼", "物业服务合同纠纷");
        Activity list = mine(R.id.mine_page_suit_for);
        // AppUtils.formatDate takes Unix seconds, hence the division of currentTimeMillis by 1000.
        String today = AppUtils.formatDate(System.currentTimeMillis() / 1000) + " ";
        // The expected rows run newest first, the reverse of filing order, and each status carries
        // its own trailing link text, except the submitted one, which has none.
        assertEquals("[" + today + "物业服务合同纠纷 民事诉讼 已提交, " + today + "离婚纠纷 行政诉讼 已判决 裁判文书>, " + today
                + "买卖合同纠纷 民事诉讼 待庭审 开庭信息>, " + today + "民间借贷纠纷 民事诉讼 需修改 修改详情>]", rows(list, R.id.rv_suit_for).toString());
        Activity detail = tap(list, R.id.rv_suit_for, "民间借贷纠纷");
        assertEquals(UpdateInDetailActivity.class, detail.getClass());
        // requestCode 1 is what the lawsuit list passes to the detail screen; the appraisal list
        // passes 5, as a later test checks.
        assertEquals(1, detail.getIntent().getIntExtra("requestCode", 0));
        assertEquals(MyTrialInfoActivity.class, tap(list, R.id.rv_suit_for, "买卖合同纠纷").getClass());
        assertEquals(ArticleShowActivity.class, tap(list, R.id.rv_suit_for, "离婚纠纷").getClass());
        // A lawsuit with no clerk decision also opens the detail screen.
        assertEquals(UpdateInDetailActivity.class, tap(list, R.id.rv_suit_for, "物业服务合同纠纷").getClass());
    }

    @Test
    public void theLawsuitListFiltersByTypeStatusAndDate() {
        lawsuit("民事诉讼", "民间借贷纠纷");
        clerk(lawsuit("行政诉讼", "离婚纠纷"), "需修改");
        // The extra submitDate gives this record an earlier date, which the status and date
        // filters below single out.
        clerk(lawsuit("民事诉讼", "买卖合同纠纷"), "待立案", "submitDate", "2018-03-05");
        Activity list = mine(R.id.mine_page_suit_for);
        assertEquals(3, rows(list, R.id.rv_suit_for).size());
        // Position 2 of the type spinner leaves only the 行政诉讼 record.
        select(list, R.id.news_type_spinner, 2);
        assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 离婚纠纷 行政诉讼 需修改 修改详情>]", rows(list, R.id.rv_suit_for).toString());
        select(list, R.id.news_status_spinner, 3);
        assertEquals("[2018-03-05 买卖合同纠纷 民事诉讼 待立案]", rows(list, R.id.rv_suit_for).toString());
        // Position 0 of the status spinner brings back all three rows.
        select(list, R.id.news_status_spinner, 0);
        assertEquals(3, rows(list, R.id.rv_suit_for).size());
        // Month 3 and day 5 match the submitDate given to clerk above, so only that record
        // remains.
        pickDate(list, R.id.iv_calendar, 3, 5);
        assertEquals("[2018-03-05 买卖合同纠纷 民事诉讼 待立案]", rows(list, R.id.rv_suit_for).toString());
    }

    @Test
    public void myTrialSessionsOpenTheirDetailAndFilterByStatus() {
        clerk(lawsuit("民事诉讼", "民间借贷纠纷"), "待庭审", "courtSessionTime", "2024-06-01 09:30", "courtSessionAddress", "第三法庭",
                "judge", "王法官", "recorder", "赵书记员");
        clerk(lawsuit("民事诉讼", "买卖合同纠纷"), "已判决");
        lawsuit("民事诉讼", "离婚纠纷");
        Activity list = mine(R.id.mine_page_the_trial_information);
        // The trial list has no date groups, the record without a session time shows 待定, and the
        // lawsuit with only a submitted status is absent.
        assertEquals("[民间借贷纠纷 2024-06-01 09:30 待庭审, 买卖合同纠纷 待定 已判决]", rows(list, R.id.rv_suit_for).toString());
        Activity trial = tap(list, R.id.rv_suit_for, "民间借贷纠纷");
        assertEquals("开庭地点 第三法庭", content(trial, R.id.trial_address));
        assertEquals("审判法官 王法官", content(trial, R.id.trial_judge));
        assertEquals("原告 李明", content(trial, R.id.trial_plaintiff));
        assertEquals(ArticleShowActivity.class, tap(list, R.id.rv_suit_for, "买卖合同纠纷").getClass());
        // Position 2 of the status spinner keeps only the 已判决 record.
        select(list, R.id.news_status_spinner, 2);
        assertEquals("[买卖合同纠纷 待定 已判决]", rows(list, R.id.rv_suit_for).toString());
    }

    @Test
    public void myJudgmentsOpenTheJudgmentPageInTheWebViewer() {
        String judged = lawsuit("民事诉讼", "民间借贷纠纷");
        // redirectURL holds the page the web viewer loads for this record.
        clerk(judged, "已判决", "redirectURL", "https://wenshu.court.gov.cn/doc/" + judged);
        lawsuit("民事诉讼", "买卖合同纠纷");
        Activity list = mine(R.id.mine_page_judgement_document);
        // Only the judged lawsuit is listed; the unjudged one filed after it is not.
        assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 民间借贷纠纷 民事诉讼 已判决]", rows(list, R.id.rv_suit_for).toString());
        Activity page = tap(list, R.id.rv_suit_for, "民间借贷纠纷");
        assertEquals(judged, page.getIntent().getStringExtra("bizID"));
        ViewGroup frame = page.findViewById(R.id.fl_show_article);
        // The WebView is the first child of fl_show_article, and the last URL it loaded is the
        // redirectURL set for the record.
        assertEquals("https://wenshu.court.gov.cn/doc/" + judged, shadowOf((WebView) frame.getChildAt(0)).getLastLoadedUrl());
    }

    @Test
    public void myExecutionApplicationsOpenTheDetailOrTheConfirmedPage() {
        clerk(enforcement("执行申请一"), "需修改", "comments", "请补充执行依据");
        clerk(enforcement("执行申请二"), "已确认");
        Activity list = mine(R.id.mine_page_execute_apply_for);
        List<String> rows = rows(list, R.id.rv_all_execute_apply_for);
        assertEquals(2, rows.size());
        // The confirmed row is checked only by its start, since more text can follow its status.
        assertTrue(rows.get(0), rows.get(0).startsWith(AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 执行申请二 已确认"));
        assertEquals(AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 执行申请一 需修改 修改详情>", rows.get(1));
        // A confirmed application opens DetailedInformationActivity instead of the amend detail.
        assertEquals(DetailedInformationActivity.class, tap(list, R.id.rv_all_execute_apply_for, "执行申请二").getClass());
        Activity detail = tap(list, R.id.rv_all_execute_apply_for, "执行申请一");
        assertEquals("请补充执行依据", content(detail, R.id.update_in_detail_comments));
        // The detail shows the respondent name that enforcement filed.
        assertEquals("被执行人 王五", content(detail, R.id.piv_bei_name));
    }

    @Test
    public void myPreservationApplicationsOpenTheDetailWithTheComments() {
        clerk(preservation("财产保全申请"), "已驳回", "comments", "担保不足");
        Activity list = mine(R.id.mine_page_my_save_from_damage_apply_for);
        assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 财产保全申请 已驳回 驳回理由>]", rows(list, R.id.rv_all_save_from_damage).toString());
        Activity detail = tap(list, R.id.rv_all_save_from_damage, "财产保全申请");
        // For a rejected record, the detail's title is the same link text the row showed.
        assertEquals("驳回理由", ((TextView) detail.findViewById(R.id.tv_title_name)).getText().toString());
        assertEquals("担保不足", content(detail, R.id.update_in_detail_comments));
        assertEquals("被申请人 王五", content(detail, R.id.piv_bei_sq));
    }

    @Test
    public void myAppraisalsOpenTheBroadcastWhenPassedAndTheLotteryPageWhenConfirmed() {
        String passed = appraisal("笔迹鉴定申请");
        // The broadcast fields given here are what the broadcast screen shows and opens.
        clerk(passed, "已通过", "broadcastTime", "2024-06-01 10:00", "user", "room-17", "password", "pw-9", "broadcastURL", "https://live.court.gov.cn/17");
        clerk(appraisal("伤情鉴定申请"), "已确认");
        Activity list = mine(R.id.mine_page_judicial_expertise_lottery);
        Activity broadcast = tap(list, R.id.rv_judapplot, "笔迹鉴定申请");
        assertEquals("room-17", content(broadcast, R.id.lottery_account_number));
        assertEquals("pw-9", content(broadcast, R.id.lottery_pwd));
        broadcast.findViewById(R.id.judicial_url).performClick();
        // The judicial_url click starts a screen whose articleURL extra is the broadcastURL given
        // to clerk.
        assertEquals("https://live.court.gov.cn/17", next(broadcast).getIntent().getStringExtra("articleURL"));
        Activity lottery = tap(list, R.id.rv_judapplot, "伤情鉴定申请");
        assertEquals(DetailedInformationActivity.class, lottery.getClass());
        assertEquals("张三诉李四借款纠纷", content(lottery, R.id.case_name));
    }

    @Test
    public void theDetailShowsTheStoredRecordAndTheReviewersComments() {
        String id = appraisal("笔迹鉴定申请");
        clerk(id, "需修改", "comments", "请补充鉴定材料");
        Activity list = mine(R.id.mine_page_judicial_expertise_lottery);
        Activity detail = tap(list, R.id.rv_judapplot, "笔迹鉴定申请");
        // The appraisal list passes requestCode 5 to the detail screen.
        assertEquals(5, detail.getIntent().getIntExtra("requestCode", 0));
        assertEquals("修改详情", content(detail, R.id.tv_title_name));
        assertEquals("请补充鉴定材料", content(detail, R.id.update_in_detail_comments));
        // Only the ends are compared, because these preview items join a label before the stored
        // value.
        assertTrue(content(detail, R.id.piv_judicial_name).endsWith("张三诉李四借款纠纷"));
        assertTrue(content(detail, R.id.piv_judicial_content).endsWith("笔迹鉴定"));
    }

    @Test
    public void aReturnedLawsuitIsAmendedInItsFormAndTheListShowsIt() {
        clerk(lawsuit("民事诉讼", "民间借贷纠纷"), "需修改", "comments", "请补充诉讼请求");
        Activity list = mine(R.id.mine_page_suit_for);
        Activity detail = tap(list, R.id.rv_suit_for, "民间借贷纠纷");
        assertEquals("请补充诉讼请求", content(detail, R.id.update_in_detail_comments));
        assertEquals("民事诉讼", content(detail, R.id.tv_suit_type));
        detail.findViewById(R.id.go_update).performClick();
        Activity form = next(detail);
        // The form opens prefilled with the requirement filed in lawsuit.
        assertEquals("判令被告归还借款", content(form, R.id.et_req_matter));
        submitWithSnapshot(form, R.id.tv_right_detail);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // Going back from the detail and settling lets the list reload, so it shows the amended
        // status.
        detail.findViewById(R.id.ibn_go_back).performClick();
        AppFlow.settle();
        assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 民间借贷纠纷 民事诉讼 已修改]", rows(list, R.id.rv_suit_for).toString());
    }

    @Test
    public void aReturnedExecutionApplicationIsAmendedWithItsPrefilledFields() {
        clerk(enforcement("执行申请"), "需修改", "comments", "请补充执行依据");
        Activity list = mine(R.id.mine_page_execute_apply_for);
        Activity detail = tap(list, R.id.rv_all_execute_apply_for, "执行申请");
        detail.findViewById(R.id.go_update).performClick();
        Activity form = next(detail);
        // The form opens with the respondent name from the stored record already filled in.
        assertEquals("王五", ((DatumItemView) form.findViewById(R.id.execute_et_executor_name)).getEditText().getText().toString());
        ((DatumItemView) form.findViewById(R.id.execute_et_executor_title)).getEditText().setText("执行申请（补正）");
        // Before this submit the title field is changed to a new title, which both the detail and
        // the list should then show.
        submitWithSnapshot(form, R.id.tv_right_detail);
        assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
        // The detail that stays open underneath shows the new title without being reopened.
        assertEquals("申请标题 执行申请（补正）", content(detail, R.id.piv_title));
        // The second child of piv_birth shows the stored birthday seconds formatted by
        // AppUtils.formatDate.
        assertEquals(AppUtils.formatDate(631152000L), ((TextView) ((ViewGroup) detail.findViewById(R.id.piv_birth)).getChildAt(1)).getText().toString());
        detail.findViewById(R.id.ibn_go_back).performClick();
        AppFlow.settle();
        // After the amend the row shows the new title and 已提交, with no link text.
        assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 执行申请（补正） 已提交]", rows(list, R.id.rv_all_execute_apply_for).toString());
    }

    @Test
    public void anAmendThatCannotReachTheCourtToastsItsFailureAndKeepsTheForm() throws Exception {
        clerk(enforcement("执行申请"), "需修改");
        Activity detail = tap(mine(R.id.mine_page_execute_apply_for), R.id.rv_all_execute_apply_for, "执行申请");
        detail.findViewById(R.id.go_update).performClick();
        Activity form = next(detail);
        AppFlow.cameras();
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        form.findViewById(R.id.tv_right_detail).performClick();
        // The server property is changed after the click and before the upload, so the form and
        // camera open normally and only the requests that follow go to port 1 on the local host.
        System.setProperty(NetHub.SERVER_PROPERTY, "http://127.0.0.1:1");
        // The temp file is left empty; the upload's failure, not the file's content, is what
        // matters here.
        new FileUploader().uploadSnapshot(shadowOf(form).getNextStartedActivity().getStringExtra("cameraFlag"),
                File.createTempFile("snapshot", ".jpeg"));
        // Waits for a toast ending in 失败 instead of 更新成功.
        Await.until("the failure toast", () -> String.valueOf(ShadowToast.getTextOfLatestToast()).endsWith("失败"));
        // After the failure the form stays open so its input is kept.
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFeeIsPaidInThePayDialogAndAnUnpaidAnswerOnlyClosesIt() {
        String id = lawsuit("民事诉讼", "民间借贷纠纷");
        clerk(id, "未付款", "money", "120.00");
        Activity list = mine(R.id.mine_page_suit_for);
        Activity detail = tap(list, R.id.rv_suit_for, "民间借贷纠纷");
        assertEquals("付款详细", content(detail, R.id.tv_title_name));
        detail.findViewById(R.id.go_update).performClick();
        // The pay dialog is a PopupWindow, so it is read from the application's shadow rather than
        // from ShadowDialog.
        PopupWindow dialog = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String order = texts(dialog.getContentView());
        // The order text has OD followed by digits and the amount given to clerk as money,
        // formatted with two decimals.
        assertTrue(order, order.matches("订单号：OD\\d+ 支付金额：￥120.00 确认支付"));
        find(dialog.getContentView(), "确认支付").performClick();
        // Without setNextAnswer the pay answer only closes the dialog, leaving the detail open and
        // the status still 未付款.
        Await.until("the pay answer", () -> !dialog.isShowing());
        assertFalse(detail.isFinishing());
        assertEquals("未付款", content(detail, R.id.update_in_detail_status));

        detail.findViewById(R.id.ibn_go_back).performClick();
        Activity again = tap(list, R.id.rv_suit_for, "民间借贷纠纷");
        again.findViewById(R.id.go_update).performClick();
        PopupWindow second = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reopening the dialog shows exactly the same text, so the order number stays the same
        // between openings.
        assertEquals(order, texts(second.getContentView()));
        // The status is set before paying so that the list reloaded after the paid page closes
        // shows 待立案.
        clerk(id, "待立案");
        // Makes the next pay answer a paid one; the detail then finishes by itself.
        PayService.setNextAnswer(PayService.PAID);
        find(second.getContentView(), "确认支付").performClick();
        Await.until("the paid page to close", again::isFinishing);
        AppFlow.settle();
        assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 民间借贷纠纷 民事诉讼 待立案]", rows(list, R.id.rv_suit_for).toString());
    }

    @Test
    public void theApplicationListsFilterByStatusAndDateAndReloadWhenADetailCloses() {
        // Mine row, list, position of 需修改 in its status spinner, how a record of that kind is filed.
        Object[][] kinds = {
            {R.id.mine_page_execute_apply_for, R.id.rv_all_execute_apply_for, 4, (Function<String, String>) MyRecordsTest::enforcement},
            {R.id.mine_page_my_save_from_damage_apply_for, R.id.rv_all_save_from_damage, 3, (Function<String, String>) MyRecordsTest::preservation},
            {R.id.mine_page_survey_apply_for, R.id.rv_surveyapply, 4, (Function<String, String>) MyRecordsTest::warrant},
            {R.id.mine_page_judicial_expertise_lottery, R.id.rv_judapplot, 4, (Function<String, String>) MyRecordsTest::appraisal}};
        // The kinds run one after another in a single test, with tearDown between them closing
        // each kind's screens before the next kind starts from SplashActivity.
        for (Object[] kind : kinds) {
            // The cast from Object is unchecked because the array holds mixed types.
            @SuppressWarnings("unchecked")
            Function<String, String> file = (Function<String, String>) kind[3];
            int rv = (Integer) kind[1];
            // Each kind gets one returned record with today's date and one submitted record with
            // an earlier submitDate.
            clerk(file.apply("退回的申请"), "需修改");
            clerk(file.apply("早先的申请"), "已提交", "submitDate", "2018-03-05");
            Activity list = mine((Integer) kind[0]);
            assertEquals(2, rows(list, rv).size());
            // kind[2] is where the 需修改 status sits in that list's spinner, which differs between
            // kinds.
            select(list, R.id.news_status_spinner, (Integer) kind[2]);
            assertEquals("[" + AppUtils.formatDate(System.currentTimeMillis() / 1000) + " 退回的申请 需修改 修改详情>]", rows(list, rv).toString());
            // Month 3 and day 5 match the submitDate above, so only the earlier record remains.
            pickDate(list, R.id.iv_calendar, 3, 5);
            assertEquals("[2018-03-05 早先的申请 已提交]", rows(list, rv).toString());
            // Opening that record and going straight back must reload the list with its filters
            // cleared.
            tap(list, rv, "早先的申请").findViewById(R.id.ibn_go_back).performClick();
            AppFlow.settle();
            // Two rows again means the filters were dropped on reload; the message names the list
            // screen that failed.
            assertEquals(list.getClass().getSimpleName(), 2, rows(list, rv).size());
            // Clears this kind's screens so the next kind starts with none open; JUnit's own
            // tearDown call after the test then finds the list empty.
            tearDown();
        }
    }
}
