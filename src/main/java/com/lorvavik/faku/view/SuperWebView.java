/*
 * A WebView that applies fixed settings when built and, once setupBridge is called, routes page
 * events to a WebViewJavascriptBridge and a progress bar. setupBridge stores the bridge, bar and
 * target view, builds the handler set by reflection, and only then installs pageClient and
 * chromeClient. Because of that order, their callbacks never run before progressBar is set.
 * loadPageWithBridge hands each URL to the bridge before loading it.
 */
package com.lorvavik.faku.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.lorvavik.faku.bridge.WebViewHandlers;
import com.lorvavik.faku.bridge.WebViewJavascriptBridge;

public class SuperWebView extends WebView {

    private WebViewJavascriptBridge bridge;
    private ProgressBar progressBar;
    /**
     * The view passed to setupBridge, which need not be this one. Loads and the installed clients
     * go to it.
     */
    private SuperWebView webView;
    /**
     * Shows the bar from page start to page finish. It also forwards start, finish, error and
     * URL-override events to the bridge when one exists.
     */
    private WebViewClient pageClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(INVISIBLE); // 加载完毕关闭进度条
            // Loads of javascript: URLs also fire page events, and those are not passed on to the
            // bridge.
            if (bridge != null && !url.startsWith("javascript")) {
                bridge.onPageFinished(view);
            }

            // Turns back on the image loading that initWebSettings switches off before KitKat, so
            // on those versions images load only after the page has finished.
            if (view.getSettings() != null && !view.getSettings().getLoadsImagesAutomatically()) {
                view.getSettings().setLoadsImagesAutomatically(true);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(VISIBLE);
            if (bridge != null && !url.startsWith("javascript")) {
                bridge.onPageStarted(view);
            }

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (bridge != null) {
                bridge.onReceiveError(view);
            }
            super.onReceivedError(view, request, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (bridge != null) {
                // The bridge may claim a URL, which stops normal loading. Otherwise the default
                // handling applies.
                if (bridge.shouldOverrideUrlLoading(view, url)) {
                    return true;
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress is the WebView load percentage, from 0 to 100.
            progressBar.setProgress(newProgress); // 设置这个进度值
        }
    };

    public SuperWebView(Context context) {
        this(context, null);
    }

    public SuperWebView(Context context, AttributeSet attrs) {
        // Looks up the platform webViewStyle attribute so this view gets the same default style as
        // a plain WebView.
        this(context, attrs, Resources.getSystem().getIdentifier("webViewStyle", "attr", "android"));
    }

    public SuperWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebSettings();
    }

    private void initWebSettings() {
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        WebSettings settings = getSettings();
        settings.setAppCacheEnabled(true);
        settings.setAppCachePath(getContext().getCacheDir().getAbsolutePath());
        // Before KitKat, images start blocked and pageClient turns them back on in onPageFinished.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setDatabaseEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * Returns the bridge even when building the handlers fails. In that case the page and chrome
     * clients are not installed, so bridge callbacks and progress updates never happen.
     */
    public WebViewJavascriptBridge setupBridge(Activity activity, SuperWebView webView, ProgressBar progressBar, Class<?> tClass) {
        this.progressBar = progressBar;
        this.webView = webView;
        WebSettings mWebSettings = this.webView.getSettings();
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setAppCachePath(activity.getCacheDir().getAbsolutePath());
        if (Build.VERSION.SDK_INT >= 19) mWebSettings.setLoadsImagesAutomatically(true);
        else mWebSettings.setLoadsImagesAutomatically(false);
        bridge = new WebViewJavascriptBridge(this.webView);
        WebViewHandlers handlers;
        try {
            // tClass must name a WebViewHandlers type with a public no-argument constructor.
            // Otherwise newInstance or the cast throws, and the catch below handles it.
            handlers = (WebViewHandlers) Class.forName(tClass.getName()).newInstance();
            handlers.install(bridge, activity);
            this.webView.setWebViewClient(pageClient);
            this.webView.setWebChromeClient(chromeClient);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bridge;
    }

    public void loadPageWithBridge(String url) {
        // Does nothing until setupBridge has run.
        if (bridge != null && webView != null) {
            // Called before loadUrl so the bridge gets the URL before loading starts.
            bridge.determineInjectJavascriptBridge(webView, url);
            webView.loadUrl(url);
        }
    }
}
