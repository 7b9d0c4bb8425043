package com.a.a.call;

import com.network.http.callback.ProgressCallback;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Base of the request kinds: keeps what the builders gave and turns it into an OkHttp Request.
 * Subclasses supply the body and the method.
 */
public abstract class BaseRequest {

    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;

    protected BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(Request.Builder requestBuilder, RequestBody body);

    /**
     * Only uploads report progress; other bodies are sent as they are.
     */
    protected RequestBody wrapRequestBody(RequestBody requestBody, ProgressCallback callback) {
        return requestBody;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest(ProgressCallback callback) {
        RequestBody body = wrapRequestBody(buildRequestBody(), callback);
        Request.Builder builder = new Request.Builder().url(url).tag(tag);
        if (headers != null) {
            Headers.Builder headerBuilder = new Headers.Builder();
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headerBuilder.add(header.getKey(), header.getValue());
            }
            builder.headers(headerBuilder.build());
        }
        return buildRequest(builder, body);
    }
}
