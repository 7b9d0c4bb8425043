/*
 * GET variant of BaseRequest. It supplies no body and finishes the OkHttp builder with get(), so
 * any query string must already be in the URL.
 */
package com.a.a.call;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends BaseRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers) {
        super(url, tag, params, headers);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(Request.Builder requestBuilder, RequestBody body) {
        return requestBuilder.get().build();
    }
}
