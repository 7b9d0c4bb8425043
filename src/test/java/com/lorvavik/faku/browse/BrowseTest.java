/*
 * Starts the app from SplashActivity into LaunchActivity and checks, against the server's seed
 * data, what can be browsed: the home banner's slides and pictures, the home entries, the News and
 * Find tabs, the online-trial page, and the similar-case search that ends in a result list and a
 * document viewer. start keeps the LaunchActivity controller so that tearDown can close it. The
 * helpers find a screen's WebView and the URL it last loaded, build a row view from a list
 * adapter, and click a view before opening the screen it started through AppFlow.next. page,
 * loaded and field are package-visible.
 */
package com.lorvavik.faku.browse;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.Await;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.LaunchActivity;
import com.lorvavik.faku.activity.SplashActivity;
import com.lorvavik.faku.view.wheel.WheelView;
import com.lorvavik.faku.view.widget.DatumItemView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Browsing from the app's start: the home banner and entries, the News and Find tabs, online
 * trial and the similar-case search, against the stand-in's seed data.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    private ActivityController<LaunchActivity> controller;
    private LaunchActivity launch;

    @Before
    public void setUp() {
        AppFlow.useServer();
        AppFlow.newProcess();
    }

    @After
    public void tearDown() {
        // The controller is null when a test failed before start ran, so there is nothing to
        // close.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The app's start as AppFlow.startApp does it, keeping the main screen's controller to end it. */
    private void start() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash screen starts the next screen only after time passes, so the looper is
        // advanced one second before its intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // LaunchActivity is built with the intent the splash recorded, so it gets whatever extras
        // the splash passed.
        controller = Robolectric.buildActivity(LaunchActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        launch = controller.get();
        AppFlow.settle();
    }

    static WebView page(Activity activity, int frame) {
        // The screen adds its WebView as the frame's first child, which is why the frame is cast
        // and read at index 0.
        return (WebView) ((ViewGroup) activity.findViewById(frame)).getChildAt(0);
    }

    static String loaded(Activity viewer) {
        // Settling first lets pending loads run, so the URL read is the one the viewer finally
        // loaded.
        AppFlow.settle();
        return shadowOf(page(viewer, R.id.fl_show_article)).getLastLoadedUrl();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String field(Activity form, int id) {
        return ((DatumItemView) form.findViewById(id)).getEditText().getText().toString();
    }

    /** Clicks that view of the screen (or of a row of its list) and opens the screen it starts. */
    private static Activity tap(Activity from, View view, int id) {
        // The lookup happens inside the given view, which may be a list row and not part of the
        // screen itself.
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return AppFlow.next(from);
    }

    private static View row(AdapterView<?> list, int position) {
        // Builds a fresh row view from the adapter with no recycled view; it is not attached to
        // the list, but clicks on views inside it reach the listeners the adapter set.
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void theBannerShowsTheSeedPicturesAndASlideOpensItsArticle() {
        start();
        ViewPager slides = (ViewPager) ((ViewGroup) launch.findViewById(R.id.banner_home)).getChildAt(0);
        // The seed data provides three slides.
        assertEquals(3, slides.getAdapter().getCount());
        assertEquals("网上立案全面开通，当事人足不出户即可起诉", text(launch, R.id.tv_banner_title));
        ImageView first = (ImageView) slides.getChildAt(0);
        // The picture is loaded asynchronously, so the test waits for a drawable before reading
        // its bitmap.
        Await.until("the picture", () -> first.getDrawable() != null);
        Bitmap picture = ((BitmapDrawable) first.getDrawable()).getBitmap();
        assertEquals(640, picture.getWidth());
        assertEquals(0xFFC62828, picture.getPixel(320, 150));

        // The banner title follows the current slide.
        slides.setCurrentItem(1);
        assertEquals("持续推进执行难综合治理", text(launch, R.id.tv_banner_title));
        first.performClick();
        assertEquals("https://www.court.gov.cn/zixun-xiangqing-1.html", loaded(AppFlow.next(launch)));
    }

    @Test
    public void theHomeEntriesOpenTheirScreensWhenLoggedInAndDeliveryIsNotOpenYet() {
        // Signing up first matters because the entries open their screens only for a logged-in
        // user.
        AppFlow.signUp("张三", "自然人");
        start();
        int[] entries = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six, R.id.tv_seven, R.id.tv_eight};
        String[] screens = {"SelfFilingActivity", "SuitForActivity", "CaseContrastActivity", "LawyerSurveyApplyforActivity",
            "ExecuteApplyForActivity", "ArticleShowActivity", "SaveFromDamageApplyForActivity", "JudicialExpertiseApplyforActivity"};
        for (int i = 0; i < entries.length; i++) {
            launch.findViewById(entries[i]).performClick();
            ShadowLooper.idleMainLooper();
            // getNextStartedActivity removes each intent it returns, so every check sees only the
            // start caused by this click.
            assertEquals("com.lorvavik.faku.activity." + screens[i], shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        }
        // The ninth entry opens nothing and only shows a toast.
        launch.findViewById(R.id.tv_nine).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("功能尚未开放", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theNewsTabLoadsTheNewsPage() {
        start();
        ((ViewGroup) launch.findViewById(R.id.ati_launch)).getChildAt(1).performClick();
        assertEquals("https://www.court.gov.cn/zixun.html", shadowOf(page(launch, R.id.fl_show_news)).getLastLoadedUrl());
    }

    @Test
    public void theFindTabShowsSixTilesThatOpenTheirPagesWithTheirTitles() {
        start();
        ((ViewGroup) launch.findViewById(R.id.ati_launch)).getChildAt(2).performClick();
        GridView tiles = launch.findViewById(R.id.gv_find);
        assertEquals(6, tiles.getAdapter().getCount());
        assertEquals("诉讼指南", ((TextView) row(tiles, 2).findViewById(R.id.tv_find_page)).getText().toString());
        // Index 5 is the sixth tile; its page URL and its title both come from that tile.
        Activity viewer = tap(launch, row(tiles, 5), R.id.find_page_rl);
        assertEquals("https://tingshen.court.gov.cn/", loaded(viewer));
        assertEquals("庭审直播", text(viewer, R.id.tv_title_name));
    }

    @Test
    public void onlineTrialOpensTheConsultPageWithoutAnAccount() {
        start();
        // No account is set up in this test, and the decor view is passed because the entry sits
        // on the screen itself and not in a row.
        Activity viewer = tap(launch, launch.getWindow().getDecorView(), R.id.tv_six);
        assertEquals("https://www.court.gov.cn/wenshu.html", loaded(viewer));
        assertEquals("咨询律师", text(viewer, R.id.tv_title_name));
    }

    /**
     * Every picker on this screen shows a single wheel with the id wheel_view_gender, and the
     * index picks its item.
     */
    private static void pick(Activity screen, int field, int index) {
        ((DatumItemView) screen.findViewById(field)).getEditText().performClick();
        Dialog wheel = ShadowDialog.getLatestDialog();
        ((WheelView) wheel.findViewById(R.id.wheel_view_gender)).setCurrentItem(index);
        wheel.findViewById(R.id.tv_ymd_ensure).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCaseSearchFindsTheStoredCasesOfTheChosenTypeCauseAndRegion() {
        start();
        Activity search = tap(launch, launch.getWindow().getDecorView(), R.id.tv_three);
        AppFlow.settle();
        // Type index 2, cause index 0 and region index 0 give the texts asserted below.
        pick(search, R.id.case_et_type, 2);
        pick(search, R.id.case_et_cause_of_type, 0);
        pick(search, R.id.case_et_territory, 0);
        assertEquals("执行 合同纠纷 北京市", field(search, R.id.case_et_type) + " " + field(search, R.id.case_et_cause_of_type)
                + " " + field(search, R.id.case_et_territory));
        search.findViewById(R.id.btn_search).performClick();
        // With an empty keyword the search is refused with a toast and nothing is opened.
        assertEquals("关键字不能为空", ShadowToast.getTextOfLatestToast());

        ((DatumItemView) search.findViewById(R.id.case_et_antistop)).getEditText().setText("执行,货款");
        search.findViewById(R.id.btn_search).performClick();
        AppFlow.settle();
        Activity list = AppFlow.next(search);
        ListView hits = list.findViewById(R.id.lv_case_contrast);
        // The seed data holds exactly one case matching this type, cause, region and keyword
        // combination.
        assertEquals(1, hits.getAdapter().getCount());
        assertEquals("北京明德科技有限公司申请执行某贸易公司合同纠纷执行案",
                ((TextView) row(hits, 0).findViewById(R.id.case_content_title)).getText().toString());
        Activity viewer = tap(list, row(hits, 0), R.id.case_content_ll);
        assertEquals("https://wenshu.court.gov.cn/website/wenshu/181107ANFZ0BXSK4/index.html?docId=case-0005", loaded(viewer));
    }
}
