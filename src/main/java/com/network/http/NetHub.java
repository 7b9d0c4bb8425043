package com.network.http;

import android.os.Handler;
import android.os.Looper;

import com.a.a.builder.GetBuilder;
import com.a.a.builder.MultipartBuilder;
import com.a.a.builder.PostStringBuilder;
import com.a.a.call.RequestCall;
import com.network.http.callback.ProgressCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Entry point of the HTTP layer: hands out the request builders, owns the OkHttpClient and runs
 * the calls, delivering their results on the main thread.
 * <p>
 * The system property {@value #SERVER_PROPERTY} (e.g. http://127.0.0.1:9180) sends every request
 * to that server instead of the host the URL names; the path and query stay.
 */
public class NetHub {

    public static final String SERVER_PROPERTY = "faku.server";

    private final OkHttpClient okHttpClient;
    private final Handler delivery = new Handler(Looper.getMainLooper());

    private NetHub() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        return chain.proceed(request.newBuilder().url(serverUrl(request.url().toString())).build());
                    }
                })
                .build();
    }

    /**
     * The url on the server that {@value #SERVER_PROPERTY} names, or the url itself when it names none.
     */
    public static String serverUrl(String url) {
        HttpUrl server = HttpUrl.parse(System.getProperty(SERVER_PROPERTY, ""));
        HttpUrl given = HttpUrl.parse(url);
        if (server == null || given == null) {
            return url;
        }
        return given.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build().toString();
    }

    public static NetHub getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private static final NetHub INSTANCE = new NetHub();
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static MultipartBuilder post() {
        return new MultipartBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * The main-thread handler every result is posted through.
     */
    public Handler getDelivery() {
        return delivery;
    }

    /**
     * Runs the call prepared by RequestCall.enqueue on OkHttp's dispatcher.
     */
    public void execute(RequestCall requestCall, final ProgressCallback callback) {
        requestCall.getCall().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(String.valueOf(e.getMessage()));
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                final int code = response.code();
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                final String text = body;
                final String message = response.message();
                delivery.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(text);
                        } else {
                            callback.onError(code + " " + message);
                        }
                    }
                });
            }
        });
    }
}
