/*
 * Robolectric tests that build screens from an explicit intent carrying one string extra, bring
 * each one up with setup(), then drive it by clicks, synthetic touches and key events. They check
 * views, fragments and static state. Every controller opened is kept in a shared list so tearDown
 * can take it down after the test. The camera test also goes through a server set up by AppFlow,
 * waits with Await, and compares the saved picture with the bytes served from the uploaded URL.
 */
package com.lorvavik.faku.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.calendrview.weiget.CalendarView;
import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.GuidePageActivity;
import com.lorvavik.faku.activity.LawyerServiceActivity;
import com.lorvavik.faku.activity.MultiChooseActivity;
import com.lorvavik.faku.activity.PutOnRecordActivity;
import com.lorvavik.faku.activity.SuitForInDetailActivity;
import com.lorvavik.faku.activity.identity.AssistantEditActivity;
import com.lorvavik.faku.activity.identity.IdentityEditActivity;
import com.lorvavik.faku.bean.lawapply.ApplyData;
import com.lorvavik.faku.camera.CameraActivity;
import com.lorvavik.faku.camera.PhotoListManager;
import com.lorvavik.faku.fragment.identity.AgentInfoFragment;
import com.lorvavik.faku.fragment.identity.RecordInfoFragment;
import com.lorvavik.faku.fragment.identity.WitnessInfoFragment;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The screens no code starts, opened from an explicit intent as the system would.
 */
@RunWith(RobolectricTestRunner.class)
public class UnstartedScreensTest {

    /**
     * Controllers opened by the current test. JUnit makes a new instance for each test method, so
     * the list starts empty each time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            // Reverses the create, start and resume that setup() ran, so no screen stays resumed
            // into the next test.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Each screen gets exactly one string extra. The controller is recorded before returning so
     * tearDown reaches it even if a later assertion fails.
     */
    private <T extends Activity> T open(Class<T> type, String key, String value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, value);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * layout lacks it.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theInfoScreensShowTheirLayoutAndTitleAndStartNothing() {
        // find matches any view whose text contains the label, case-insensitively. isShown also
        // requires every ancestor to be visible.
        assertTrue(find(open(GuidePageActivity.class, "", ""), "法库").isShown());
        assertTrue(find(open(PutOnRecordActivity.class, "", ""), "网上立案").isShown());
        Activity lawyer = open(LawyerServiceActivity.class, "", "");
        assertEquals("律师调查令申请", text(lawyer, R.id.tv_lawyer_service_apply_for));
        lawyer.findViewById(R.id.tv_lawyer_service_lottery).performClick();
        Activity detail = open(SuitForInDetailActivity.class, "title", "诉讼详情");
        assertEquals("诉讼详情", text(detail, R.id.tv_title_name));
        detail.findViewById(R.id.ibn_go_back).performClick();
        // No activity was queued after the lottery click, so that click started nothing.
        assertNull(shadowOf(lawyer).getNextStartedActivity());
        // The back button on the detail screen left it running.
        assertFalse(detail.isFinishing());
    }

    @Test
    public void theCalendarMovesMonthsAndChoosesAndUnchoosesDays() {
        AppCompatActivity activity = open(MultiChooseActivity.class, "", "");
        CalendarView calendar = activity.findViewById(R.id.calendar);
        // Day 1 of next month, so the DAY_OF_WEEK read below is that of the month's first day.
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, 1);
        tapButton(activity, "下个月");
        // The title is the year digits followed by the month counted from 1, with no separator or
        // padding.
        assertEquals("" + month.get(Calendar.YEAR) + (month.get(Calendar.MONTH) + 1), text(activity, R.id.title));

        // Grid index of day 15: the first's offset from Sunday plus 14. If the first is a
        // Wednesday (DAY_OF_WEEK 4), the offset is 3 and the cell is 17.
        int cell = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + 14;
        // Centre of column cell % 7: for cell 17, column 3, so x is 3.5 widths of a seventh.
        float x = (cell % 7 + 0.5f) * calendar.getWidth() / 7;
        // Row cell / 7 plus one for the weekday header, plus a half to centre it. For cell 17, y
        // is 3.5 sevenths of the height. CalendarView maps this back to row 2, col 3, day 2*7 + 3
        // - 3 + 1 = 15.
        float y = (cell / 7 + 1.5f) * calendar.getHeight() / 7;
        // The line the screen is expected to append for that day: year, month, 15, newline.
        String day = "" + month.get(Calendar.YEAR) + (month.get(Calendar.MONTH) + 1) + 15 + "\n";
        // CalendarView acts only on ACTION_UP and needs a non-zero size, which the layout from
        // setup() provides.
        tap(calendar, x, y);
        assertEquals(1, calendar.getMultiDate().size());
        // The text starts with four newlines, then one line for each tap.
        assertEquals("\n\n\n\n" + day, text(activity, R.id.choose_date));
        tap(calendar, x, y);
        assertEquals(0, calendar.getMultiDate().size());
        // Un-choosing empties the model but still appends the same line again.
        assertEquals("\n\n\n\n" + day + day, text(activity, R.id.choose_date));

        tapButton(activity, "上个月");
        tapButton(activity, "上个月");
        // Two steps back from next month lands on the month before the current one.
        month.add(Calendar.MONTH, -2);
        assertEquals("" + month.get(Calendar.YEAR) + (month.get(Calendar.MONTH) + 1), text(activity, R.id.title));
    }

    private static View find(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view has the label. Otherwise it takes the
        // first match in traversal order.
        return found.get(0);
    }

    private static void tapButton(Activity activity, String label) {
        // performClick returns true only when a click listener ran, so this also proves the button
        // is wired.
        assertTrue(find(activity, label).performClick());
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one time and position, so the view sees a single tap at (x, y).
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void identityEditShowsItsRecordForTheTitleAndSwitchesItsPanels() {
        IdentityEditActivity activity = open(IdentityEditActivity.class, "identityTitle", "原告信息");
        assertEquals("原告信息", text(activity, R.id.tv_title_name));
        // For a plaintiff title, the container holds a RecordInfoFragment.
        RecordInfoFragment record = (RecordInfoFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.fl_identity_contain);
        assertEquals(View.VISIBLE, record.getView().findViewById(R.id.ll_natural_person).getVisibility());
        TextView gender = ((DatumItemView) record.getView().findViewById(R.id.div_gender)).getEditText();
        TextView birth = ((DatumItemView) record.getView().findViewById(R.id.div_date_birth)).getEditText();
        // Concatenated so one assertion shows that both fields start empty.
        assertEquals("", gender.getText().toString() + birth.getText());
        gender.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ymd_ensure).performClick();
        // Runs the work the ensure button posted before the gender text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("男", gender.getText().toString());
        activity.findViewById(R.id.btn_legal_info).performClick();
        assertEquals(View.VISIBLE, record.getView().findViewById(R.id.ll_legal_person).getVisibility());
        // The natural-person panel is made INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, record.getView().findViewById(R.id.ll_natural_person).getVisibility());

        // Each start begins from its own first plaintiff, whatever an earlier screen left.
        activity.findViewById(R.id.btn_add_plaintiff).performClick();
        assertEquals("原告信息2", text(activity, R.id.tv_title_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_delete_identity).getVisibility());
        activity.findViewById(R.id.ibn_go_back).performClick();
        assertEquals("原告信息", text(activity, R.id.tv_title_name));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_delete_identity).getVisibility());
        // Back hid that record: delete takes the one added after it, which is on screen.
        activity.findViewById(R.id.btn_add_plaintiff).performClick();
        // plaintiffFragments is static. Index 2 is the third record, added after the hidden second
        // one.
        RecordInfoFragment shown = IdentityEditActivity.plaintiffFragments.get(2);
        activity.findViewById(R.id.btn_delete_identity).performClick();
        // The fragment removal is posted, so the looper must run before it is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(IdentityEditActivity.plaintiffFragments.contains(shown));
        assertFalse(shown.isAdded());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        // The back key finishes the screen and empties the static list, so the next start begins
        // without leftovers.
        assertEquals(0, IdentityEditActivity.plaintiffFragments.size());
    }

    @Test
    public void assistantEditShowsTheFormOfItsTitle() {
        // Each row holds the title extra, the expected form class and the expected add-button
        // label.
        for (Object[] c : Arrays.asList(new Object[]{"原告代理人", AgentInfoFragment.class, "添加原告代理人"},
                new Object[]{"证人", WitnessInfoFragment.class, "添加证人"})) {
            AssistantEditActivity activity = open(AssistantEditActivity.class, "assistantTitle", (String) c[0]);
            Fragment form = activity.getSupportFragmentManager().findFragmentById(R.id.fl_assistant_contain);
            // The form's class is compared exactly, so a subclass would fail.
            assertEquals(c[1], form.getClass());
            assertTrue(form.getView().isShown());
            assertEquals(c[0], text(activity, R.id.tv_title_name));
            assertEquals(c[2], text(activity, R.id.btn_add_assistant));
            // Both titles share the same right-hand label.
            assertEquals("下一步", text(activity, R.id.tv_right_detail));
        }
    }

    @Test
    public void theCameraTakesSavesAndUploadsAPicture() throws Exception {
        AppFlow.useServer();
        AppFlow.signUp("拍照人", "自然人");
        AppFlow.cameras();
        // Cleared so a URL left by an earlier test cannot satisfy the wait at the end.
        ApplyData.snapshotURL = "";
        CameraActivity activity = open(CameraActivity.class, "cameraFlag", "lawsuitApply");
        // Moves the main looper clock one second forward, running work the screen posted with
        // delays up to that.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View sure = activity.findViewById(R.id.tv_camera_sure);
        activity.findViewById(R.id.btn_take_photos).performClick();
        // Await.until polls until the condition holds, naming the label if it gives up.
        Await.until("the picture saved", () -> sure.getVisibility() == View.VISIBLE);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btn_take_photos).getVisibility());
        // The PhotoListManager singleton's file field holds the path where the picture was
        // written.
        File picture = new File(PhotoListManager.getInstance().file);
        assertTrue(picture.length() > 0);

        sure.performClick();
        // The screen finishes at once, and the upload is then awaited separately.
        assertTrue(activity.isFinishing());
        Await.until("the upload", () -> ApplyData.snapshotURL.startsWith("http"));
        // The served bytes must equal the file on disk exactly.
        assertTrue(Arrays.equals(Files.readAllBytes(picture.toPath()), readAll(new URL(ApplyData.snapshotURL))));
    }

    private static byte[] readAll(URL url) throws Exception {
        try (java.io.InputStream in = url.openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // A read never returns 0 for a non-empty buffer, so the loop ends only at end of
            // stream (-1). The try block closes the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }
}
