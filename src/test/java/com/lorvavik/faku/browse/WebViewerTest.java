/*
 * Robolectric tests of ArticleShowActivity, the web viewer, in its three modes: a page address
 * passed as an extra, a title that picks a fixed page, and a bizID whose lawsuit status picks the
 * page. Helpers build a viewer from a single intent extra and find its WebView. They call the
 * client's onPageFinished by hand so the viewer's page-finished work runs, then push messages into
 * the JavaScript interface the bridge registered. After each message they drain the main looper so
 * replies and activity results land before the asserts. The execution-form test keeps its
 * controller in a field so tearDown can destroy it.
 */
package com.lorvavik.faku.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorvavik.faku.AppFlow;
import com.lorvavik.faku.R;
import com.lorvavik.faku.activity.ArticleShowActivity;
import com.lorvavik.faku.activity.ExecuteApplyForActivity;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.bridge.WebViewJavascriptBridge;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web viewer's modes and the JS bridge of the calculator page. No page script runs here: the
 * page's side is played by calling the bridge as the page's script would.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewerTest {

    /** The calculator page's address on the stand-in that the tests set. */
    private static String calculator() {
        // The address is built on the server base that AppFlow.useServer returns, so it matches
        // the server that setUp selected.
        return AppFlow.useServer() + "/RateCalculator/calculator.html";
    }

    /**
     * Null in every test but the execution-form one; tearDown checks this before destroying.
     */
    private ActivityController<ExecuteApplyForActivity> execution;

    @Before
    public void setUp() {
        // Runs before each test so every viewer loads from the test server; the returned base is
        // not needed here.
        AppFlow.useServer();
    }

    /** The execution form listens on the event bus: a later test's events must not reach it. */
    @After
    public void tearDown() {
        if (execution != null) {
            // The controller goes through pause, stop and destroy in lifecycle order, so the form
            // stops listening before the next test posts its events.
            execution.pause().stop().destroy();
        }
    }

    private static Activity viewer(String extra, String value) {
        // Each viewer gets exactly one extra, and which key is set decides the viewer's mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleShowActivity.class).putExtra(extra, value);
        // setup runs create, start and resume, so the WebView exists and its first load has been
        // requested before the test reads it.
        return Robolectric.buildActivity(ArticleShowActivity.class, intent).setup().get();
    }

    private static WebView page(Activity viewer) {
        return BrowseTest.page(viewer, R.id.fl_show_article);
    }

    /** The page has loaded: what the WebView tells its client. */
    private static ShadowWebView loaded(WebView page) {
        // Robolectric's WebView fetches nothing, so the finished callback is fired by hand with
        // the last loaded URL; script injection only happens after this.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        return shadowOf(page);
    }

    /** What the page's script sends through the interface the bridge exposed to it. */
    private static void send(WebView page, String message) {
        ((WebViewJavascriptBridge) shadowOf(page).getJavascriptInterface("NativeJavascriptBridge")).handleMessage(message);
        // Handlers the bridge posts while dispatching only run once the main looper is idled.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theCalculatorGetsTheProfileAndItsResultFillsTheExecutionForm() throws Exception {
        // signUp returns the new account's phone number, which must appear in the profile sent to
        // the page.
        String phone = AppFlow.signUp("王五", "律师");
        execution = Robolectric.buildActivity(ExecuteApplyForActivity.class).setup();
        Activity form = execution.get();
        form.findViewById(R.id.btn_enter_computer).performClick();
        Activity calculator = AppFlow.next(form);
        assertEquals(calculator(), BrowseTest.loaded(calculator));
        WebView page = page(calculator);
        // After the first finished load the last script is the profile call; after the second call
        // below it is the bridge script, so these two reads depend on their order.
        String profile = loaded(page).getLastEvaluatedJavascript();
        assertTrue(profile, profile.contains("setSDUserInfo") && profile.contains(phone) && profile.contains("王五"));
        // The asset is read relative to the test's working directory and compared in its Base64
        // form, as the viewer embeds it.
        byte[] asset = Files.readAllBytes(Paths.get("src/main/assets/WebViewJavascriptBridge.js"));
        assertTrue(loaded(page).getLastEvaluatedJavascript().contains(Base64.getEncoder().encodeToString(asset)));

        // handlerName selects the native handler and data.message holds the three figures; there
        // is no callbackId, so no reply is expected.
        send(page, "{\"handlerName\":\"userWriteCalculatorResut\",\"data\":{\"message\":"
                + "{\"interest1\":\"120.50\",\"interest2\":\"33.00\",\"interest3\":\"10153.50\"}}}");
        // The handler finishes the calculator and writes the three figures into the form's
        // interest, default interest and total fields, in that order.
        assertTrue(calculator.isFinishing());
        assertEquals("120.50 33.00 10153.50", BrowseTest.field(form, R.id.div_execute_interest) + " "
                + BrowseTest.field(form, R.id.div_default_interest) + " " + BrowseTest.field(form, R.id.div_amount_in_total));
    }

    @Test
    public void anUnknownHandlerIsAnsweredWithAnErrorAndOtherHostsGetNoBridge() {
        WebView page = page(viewer("articleURL", calculator()));
        loaded(page);
        // printPage has no handler, and because the message carries callbackId js_cb_7 the error
        // reply (errCode 1) comes back with that id as responseId.
        send(page, "{\"handlerName\":\"printPage\",\"data\":{},\"callbackId\":\"js_cb_7\"}");
        // The reply JSON is passed as a single-quoted JavaScript string argument, so its inner
        // quotes arrive escaped.
        assertEquals("WebViewJavascriptBridge._handleMessageFromAndroid('{\\\"responseData\\\":{\\\"errCode\\\":1,"
                + "\\\"message\\\":\\\"no handler implementation for printPage\\\"},\\\"responseId\\\":\\\"js_cb_7\\\"}');",
                shadowOf(page).getLastEvaluatedJavascript());

        // A viewer pointed at another host registers no interface, so the lookup returns null.
        assertNull(shadowOf(page(viewer("articleURL", "https://www.court.gov.cn/zixun.html"))).getJavascriptInterface("NativeJavascriptBridge"));
    }

    @Test
    public void theKnowledgeEvaluationLoadsTheAnswerPage() {
        AppFlow.signUp("赵六", "自然人");
        // The title extra alone selects the page that loads.
        assertEquals("https://www.court.gov.cn/fuwu.html", BrowseTest.loaded(viewer("title", "法律知识评测")));
    }

    @Test
    public void aJudgmentOpensItsReportOnceJudgedAndTheFallbackPageBefore() throws Exception {
        AppFlow.signUp("钱七", "自然人");
        // AppFlow.ok waits for the callback's success value; the submit reply is JSON holding the
        // new bizID.
        String bizID = new JSONObject(String.valueOf(AppFlow.ok(cb -> new LawsuitUploader().submitLawsuit(cb)))).getString("bizID");
        Activity early = viewer("bizID", bizID);
        assertEquals("诉讼法律文书", ((TextView) early.findViewById(R.id.tv_title_name)).getText().toString());
        // Before any status change, the bizID viewer shows its fixed title and loads a fallback
        // page.
        assertEquals("http://www.baidu.com", BrowseTest.loaded(early));

        // AppFlow.clerk sets the lawsuit's status on the server; a new viewer for the same id then
        // loads the judgment page with the id as docId.
        AppFlow.clerk("{\"bizID\":\"" + bizID + "\",\"status\":\"已判决\"}");
        assertEquals("https://wenshu.court.gov.cn/website/wenshu/181107ANFZ0BXSK4/index.html?docId=" + bizID,
                BrowseTest.loaded(viewer("bizID", bizID)));
    }
}
