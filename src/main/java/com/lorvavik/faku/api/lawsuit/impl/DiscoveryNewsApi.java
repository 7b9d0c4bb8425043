/*
 * Fetches the discovery-page content and the news feed with body-less ApiClient requests. Each
 * String reply, or the failure text, goes to the caller's RequestCallback tagged with the method
 * name. The two methods differ only in endpoint, tag and the boolean flag given to ApiClient: true
 * for discovery, false for news.
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.network.http.callback.ResponseCallback;
import com.a.a.client.ApiClient;
import com.lorvavik.faku.callback.RequestCallback;

/**
 * 发现模块
 *
 */

public class DiscoveryNewsApi {

    /**
     * 获取发现模块内容
     * @param callback 请求回调
     */
    public void getDiscoveryContent(RequestCallback callback) {
        // No request body is sent. The reply is requested as a String, so onSuccess can cast it.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getDiscoveryContent", null, true, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                // Both failure paths reach onFail with the tag getDiscoveryContent, so a shared
                // callback can route the error.
                callback.onFail(errCode, "getDiscoveryContent");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "getDiscoveryContent");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "getDiscoveryContent");
            }
        });
    }

    /**
     * 获取新闻资讯
     * @param callback 请求回调
     */
    public void getNews(RequestCallback callback) {
        // Same shape as getDiscoveryContent, but with false for the boolean flag passed to
        // ApiClient.
        ApiClient.getInstance().request("http://203.0.113.10:9180/lawsuits/CourtSystem/getNews", null, false, new TypeToken<String>(){}.getType(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                handleSuccess((String) response);
            }

            @Override
            public void onFailure(String errCode) {
                callback.onFail(errCode, "getNews");
            }

            @Override
            public void onError(String errorInfo) {
                callback.onFail(errorInfo, "getNews");
            }

            public void handleSuccess(String response) {
                callback.onSuccess(response, "getNews");
            }
        });
    }
}
