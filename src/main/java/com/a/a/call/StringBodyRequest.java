/*
 * POST request whose body is a single string sent with a given media type, defaulting to JSON with
 * a UTF-8 charset when none is supplied.
 */
package com.a.a.call;

import com.orhanobut.logger.Logger;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class StringBodyRequest extends BaseRequest {
    private String content;
    private MediaType mediaType; //设置内容不只是 application/json, 还可以是xml等(可选)

    /**
     * Parsed once and shared by every instance that falls back to JSON.
     */
    private static MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    public StringBodyRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, String content, MediaType mediaType) {
        super(url, tag, params, headers);
        this.content = content;
        this.mediaType = mediaType;

        // A null body is only logged; construction carries on and the null reaches
        // RequestBody.create.
        if (this.content == null) {
            Logger.e("OkPostStringRequest content is null.");
        }
        if (this.mediaType == null) {
            this.mediaType = JSON_TYPE;
        }
    }

    @Override
    protected RequestBody buildRequestBody() {
        return RequestBody.create(mediaType, content);
    }

    @Override
    protected Request buildRequest(Request.Builder requestBuilder, RequestBody body) {
        return requestBuilder.post(body).build();
    }
}
