/*
 * Collects a URL, headers, parameters and a raw string body for a POST, and builds a
 * StringBodyRequest from them. mediaType has no setter here, so it stays null and
 * StringBodyRequest uses its JSON default.
 */
package com.a.a.builder;

import com.a.a.call.RequestCall;
import com.a.a.call.StringBodyRequest;

import java.util.IdentityHashMap;
import java.util.Map;

import okhttp3.MediaType;

public class PostStringBuilder extends RequestBuilder {

    private String content;
    private MediaType mediaType;

    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    public PostStringBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);
        return this;
    }

    public PostStringBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public RequestCall build() {
        return new StringBodyRequest(url, tag, params, headers, content, mediaType).build();
    }

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public RequestBuilder setHeaders(Map headers) {

        return this.headers(headers);
    }

    @Override
    public RequestBuilder setParams(Map params) {

        return this.params(params);
    }

}
