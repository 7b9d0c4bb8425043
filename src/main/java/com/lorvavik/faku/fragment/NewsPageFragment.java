/*
 * Shows news in an embedded web view whose address comes from the server. initData starts the
 * DiscoveryNewsApi request and creates the SuperWebView, and initViews places it into the
 * fl_show_news container. handleSuccess then loads the URL from the reply into that view. The web
 * view is kept in a field so that the callback reaches the same instance that was added to the
 * layout.
 */
package com.lorvavik.faku.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.lorvavik.faku.R;
import com.lorvavik.faku.api.lawsuit.impl.DiscoveryNewsApi;
import com.lorvavik.faku.view.SuperWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsPageFragment extends LoadAdapterFragment implements View.OnClickListener {

    @BindView(R.id.fl_show_news)
    FrameLayout flShowNews;

    private SuperWebView webView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_news_page;
    }

    @Override
    protected int getSpanCount() {
        return 0;
    }

    @Override
    protected boolean useEventBus() {
        return false;
    }

    @Override
    protected void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    protected void releaseResources() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DiscoveryNewsApi discoveryNewsApi=new DiscoveryNewsApi();
        discoveryNewsApi.getNews(this);
        // The web view is created here rather than in initViews, so initViews must run after
        // initData or addView would receive null.
        webView=new SuperWebView(context);
    }

    @Override
    protected void initViews() {
        flShowNews.addView(webView);
    }

    /**
     * Accepts a reply under any tag. The reply's string form must parse as a JSON object, and the
     * address is read from "newURL". optString returns an empty string when that key is absent, so
     * {"other":1} calls loadUrl with "". Malformed JSON only prints the stack trace and leaves the
     * web view blank.
     */
    @Override
    protected void handleSuccess(Object data, String tag) {
        try {
            JSONObject jsonObject = new JSONObject(String.valueOf(data));
            String newsUrl = jsonObject.optString("newURL");
            webView.loadUrl(newsUrl);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Failures are ignored, so a failed request leaves the web view in the container empty.
     */
    @Override
    protected void handleFail(Object data, String tag) {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void handleEvent(String event, Bundle bundle) {

    }

    @Override
    protected void onRefreshData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected boolean isLoadMoreDisabled() {
        return false;
    }

    @Override
    protected void loadMore() {

    }

    @Override
    protected SwipeRefreshLayout findRefreshLayout() {
        return null;
    }

    @Override
    public void onClick(View v) {

    }
}
