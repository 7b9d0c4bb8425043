/*
 * Fetches the list of alternative types with one ApiClient request and hands the raw reply string
 * to the caller's RequestCallback, tagged "getAlternativeTypes".
 */
package com.lorvavik.faku.api.lawsuit.impl;

import com.google.gson.reflect.TypeToken;
import com.lorvavik.faku.callback.RequestCallback;
import com.a.a.client.ApiClient;
import com.network.http.callback.ResponseCallback;

public class AlternativeTypeApi {

    /**
     * 获取可选类型列表
     *
     * @param callback Callback返回数据
     */
    public void fetchAlternativeTypes(final RequestCallback callback) {
        // No body string is passed here, only the null, the flag, the type and the callback.
        // onFailure and onError both reach callback.onFail with the same tag.
        ApiClient.getInstance().request(
                "http://203.0.113.10:9180/lawsuits/CourtSystem/getAlternativeTypes",
                null,
                true,
                new TypeToken<String>() {

                }.getType(),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(String successInfo) {
                        callback.onSuccess(successInfo, "getAlternativeTypes");
                    }

                    @Override
                    public void onFailure(String message) {
                        callback.onFail(message, "getAlternativeTypes");
                    }

                    @Override
                    public void onError(String message) {
                        callback.onFail(message, "getAlternativeTypes");
                    }
                });
    }

}
