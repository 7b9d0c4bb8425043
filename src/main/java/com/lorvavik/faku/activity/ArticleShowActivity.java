/*
 * Shows a web page inside a custom web view and picks which page from intent extras. With no
 * bizID, the title and URL come from the intent, and three known titles each trigger a request
 * whose result supplies either user data or a new URL. With a bizID, a court report is requested
 * and its redirect URL is loaded. Each page load creates a fresh JavaScript bridge and publishes
 * it in a static field that other code can reach while this activity owns it.
 */
package com.lorvavik.faku.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.CourtRequestApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitQueryApi;
import com.lorvavik.faku.api.lawsuit.impl.LawsuitUploader;
import com.lorvavik.faku.base.BaseActivity;
import com.lorvavik.faku.bean.JudgementDocumentDetailedInformationBean;
import com.lorvavik.faku.bridge.ComputerHandler;
import com.lorvavik.faku.bridge.WebViewJavascriptBridge;
import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.view.SuperWebView;

public class ArticleShowActivity extends BaseActivity {

  @BindView(R.id.tv_title_name) TextView tvTitleName;
  @BindView(R.id.fl_show_article) FrameLayout flSHowArticle;
  @BindView(R.id.pb_show_load) ProgressBar pbShowLoad;

  private SuperWebView webView;
  /**
   * Shared across instances. ownBridge records the bridge this instance set, so release does not
   * clear one created by a newer instance.
   */
  public static WebViewJavascriptBridge bridge;
  private WebViewJavascriptBridge ownBridge;
  private String title = "";
  private String articleUrl = "";
  private String bizId="";

  @Override protected int getLayoutId() {
    return R.layout.activity_article_show;
  }

  @Override protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

  }

  @Override
  protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

  }

  @Override protected void initData(Bundle savedInstanceState) {
    // The web view is built here because initViews adds it to the frame, so initData has to run
    // before initViews.
    webView = new SuperWebView(this);

    bizId = getIntent().getStringExtra("bizID");

    if(AppUtils.isEmpty(bizId)){
      title = getIntent().getStringExtra("title");
      articleUrl = getIntent().getStringExtra("articleURL");

      // Matching titles still load the intent URL in loadData. The request started here later
      // either feeds user data to the bridge or replaces the page.
      if (AppUtils.getString(R.string.computer_title).equals(title)) {
        new LawsuitQueryApi().fetchUserProfileText(this);
      }
      if (AppUtils.getString(R.string.online_judge_title).equals(title)) {
        new LawsuitUploader().submitCustom(this);
      }
      if(AppUtils.getString(R.string.legal_knowledge_evaluation).equals(title)){
        new LawsuitUploader().answerLawsuit(this);
      }
    }else{
      new CourtRequestApi().getMyJudgmentReportByID(this,bizId);
    }
  }

  @Override
  protected void handleSuccess(Object success, String tag) {
    // Skipped while no bridge is set.
    if ("getUserProfile".equals(tag) && bridge != null) {
      bridge.callHandler("setSDUserInfo", String.valueOf(success));
    }
    if ("getMyJudgmentReportByID".equals(tag)){
      JudgementDocumentDetailedInformationBean bean = (JudgementDocumentDetailedInformationBean) success;
      applyJudgementUrl(bean);
    }
    // Both answer and custom results carry a URL string that replaces articleUrl and reloads the
    // page with a new bridge.
    if ("answer".equals(tag)) {
      articleUrl = String.valueOf(success);
      loadArticle();
    }
    if ("custom".equals(tag)) {
      articleUrl = String.valueOf(success);
      loadArticle();
    }
  }

  private void applyJudgementUrl(JudgementDocumentDetailedInformationBean bean) {
    // An empty redirect URL falls back to a fixed default address rather than leaving the web view
    // blank.
    if(AppUtils.isEmpty(bean.getRedirectURL())){
      articleUrl = "http://www.baidu.com";
    }else{
      articleUrl = bean.getRedirectURL();
    }
    loadArticle();
  }

  @Override protected void handleEvent(String tag, Bundle bundle) {

  }

  @Override protected void initViews() {
    flSHowArticle.addView(webView);
  }

  @Override protected void handleFail(Object error, String tag) {

  }

  @Override protected void initListeners() {

  }

  @Override protected void loadData() {
    if(AppUtils.isEmpty(bizId)){
      loadArticle();
      tvTitleName.setText(title);
    }else{
      tvTitleName.setText("诉讼法律文书");
    }
  }

  /**
   * The bridge is set up before the page loads, so its handlers are in place for this load;
   * afterwards bridge and ownBridge point to the same object.
   */
  private void loadArticle() {
    bridge = webView.setupBridge(this, webView, pbShowLoad, ComputerHandler.class);
    ownBridge = bridge;
    webView.loadPageWithBridge(articleUrl);
  }

  @Override protected SwipeRefreshLayout findRefreshLayout() {
    return null;
  }

  @Override protected void onRefreshData() {

  }

  @Override protected boolean useEventBus() {
    return false;
  }

  @OnClick(R.id.ibn_go_back) public void goBack() {
    finish();
  }

  @Override protected void releaseResources() {
    if (bridge == ownBridge) {
      bridge = null;
    }
    ownBridge = null;
  }

  /**
   * The back key is consumed and routed to goBack, so it always finishes the activity rather than
   * stepping back through web history.
   */
  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
