/*
 * Singleton entry point that builds GET, string-POST and upload requests through NetHub, enqueues
 * them, and converts each raw response for a typed ResponseCallback. Headers come from
 * RequestJson.buildHeaders, given needAuth and the plain parameters. Responses pass from
 * enqueueCall's ProgressCallback into handleResponse. There, a "403 forbidden" reason clears
 * account data and posts an EventBus message; otherwise String types get the raw text and other
 * types a Gson-mapped object. Transport errors and failures both reach the caller as onError.
 */
package com.a.a.client;

import com.network.http.NetHub;
import com.a.a.call.RequestCall;
import com.network.http.callback.ProgressCallback;
import com.network.http.callback.ResponseCallback;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.lorvavik.faku.account.AccountManager;
import com.lorvavik.faku.json.RequestJson;
import com.lorvavik.faku.helper.EventMessage;
import com.lorvavik.faku.utils.AppUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ApiClient {
    private RequestJson paramsSigner = RequestJson.getInstance();
    private AppUtils stringUtils = AppUtils.getInstance();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded on the first getInstance call, which creates the single instance
     * lazily and once.
     */
    private static class InstanceHolder {
        private static final ApiClient INSTANCE = new ApiClient();
    }

    /**
     * Routes a raw body to the callback. An empty body goes to onFailure, a String type gets
     * the raw text, and other types need a JSON object that Gson can map.
     */
    private <T> void handleResponse(String responseStr, Type type, ResponseCallback<T> callback) {
        if (stringUtils.isEmpty(responseStr)) {
            // The empty body itself is passed to onFailure, whatever AppUtils counts as empty.
            callback.onFailure(responseStr);
            Logger.e("The data is empty!");
            return;
        }
        Logger.d("response = " + responseStr);
        try {
            JSONObject jsonObject = new JSONObject(responseStr);
            String code = jsonObject.optString("reason");

            // On this reason the method returns without calling the callback at all, so callers
            // learn of it only through the EventBus message.
            if ("403 forbidden".equals(code)) {
                AccountManager.getInstance().clearAll();
                EventBus.getDefault().post(EventMessage.create("403 forbidden", null));
                return;
            }
        } catch (Exception e) {
            // Bodies that are not a JSON object throw here and are ignored, so plain text can
            // still reach the String branch below.
            e.printStackTrace();
        }

        // Matches only when type is String.class, whose toString is exactly this text.
        if ("class java.lang.String".equals(type.toString())) {
            callback.onSuccess((T) responseStr);
        } else {
            //验证responseStr是否有效
            try {
                // JSON arrays and other non-object bodies fail here and go to onFailure.
                new JSONObject(responseStr);
            } catch (Exception e) {
                e.printStackTrace();
                callback.onFailure(responseStr);
                Logger.e("JsonObject Response Error");
                return;
            }

            Gson gson = new Gson();
            try {
                //处理返回数据
                responseStr = responseStr.trim();
                // Leading whitespace has been trimmed, so a body that parsed as a JSON object
                // starts with "{".
                if (responseStr.startsWith("{")) {
                    T t = gson.fromJson(responseStr, type);
                    callback.onSuccess(t);
                } else {
                    callback.onFailure(responseStr);
                }

            } catch (Exception e) {
                // Gson mapping errors, such as a field of the wrong kind, go to onFailure with the
                // trimmed body.
                callback.onFailure(responseStr);
            }
        }
    }


    /**
     * Adapts the transport's ProgressCallback to the typed ResponseCallback, routing successful
     * bodies through handleResponse.
     */
    private <T> void enqueueCall(final Type type, final ResponseCallback<T> callback, RequestCall requestCall) {

        requestCall.enqueue(new ProgressCallback() {
            @Override
            public void onSuccess(String responseStr) {
                //调用转换结果
                handleResponse(responseStr, type, callback);
            }

            @Override
            public void onError(String errorInfo) {
                callback.onError(errorInfo);
            }

            @Override
            public void onFailure(String errorInfo) {
                // Transport failures are reported as onError, so the caller's onFailure comes only
                // from handleResponse.
                callback.onError(errorInfo);
            }

            @Override
            public void onProgress(float progress) {

            }
        });
    }

    /**
     * noCryptParam is used only to build the headers; the request carries content as its sole
     * body.
     */
    public <T> void request(String url, Map<String, String> noCryptParam, String content, boolean needAuth, Type type, ResponseCallback<T> callback) {
        RequestCall requestCall = NetHub.postString()
                .url(url)
                .headers(paramsSigner.buildHeaders(needAuth, noCryptParam))
                .content(content)
                .build();
        enqueueCall(type, callback, requestCall);
    }

    /**
     * The same parameters go into the query string and into header building.
     */
    public <T> void request(String url, Map<String, String> noCryptParam, boolean needAuth, Type type, ResponseCallback<T> callback) {
        RequestCall requestCall = NetHub.get()
                .setUrl(url)
                .setParams(noCryptParam)
                .setHeaders(paramsSigner.buildHeaders(needAuth, noCryptParam))
                .build();
        enqueueCall(type, callback, requestCall);
    }

    public <T> void upload(String url, Map<String, String> noCryptParam, boolean needAuth, Type type, File file, ResponseCallback<T> callback) {
        RequestCall requestCall;
        // With a file, the body is multipart with field "file" reported as "CropImage.jpeg", and
        // noCryptParam affects only the headers. Without one, the parameters are sent as a
        // URL-encoded form.
        if (file != null) {
            requestCall = NetHub.post()
                    .addFile("file", "CropImage.jpeg", file)
                    .setUrl(url)
                    .setHeaders(paramsSigner.buildHeaders(needAuth, noCryptParam))
                    .addHeader("Content-Type", "image/jpeg")
                    .build();
        } else {
            requestCall = NetHub.post()
                    .setUrl(url)
                    .setParams(noCryptParam)
                    .setHeaders(paramsSigner.buildHeaders(needAuth, noCryptParam))
                    .build();
        }
        enqueueCall(type, callback, requestCall);
    }



}
