/*
 * Collects a URL, query parameters and headers for a GET call, then hands them to GetRequest. On
 * build, the parameters are appended to the URL as a percent-encoded query string. Setters return
 * the builder so calls can be chained, and build reads the fields as they are at that moment.
 */
package com.a.a.builder;

import android.net.Uri;

import com.a.a.call.GetRequest;
import com.a.a.call.RequestCall;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class GetBuilder extends RequestBuilder {

    private String buildUrl(String host, Map<String, String> paramsMap) {
        StringBuilder url = new StringBuilder();
        url.append(host).append("?");

        if (paramsMap == null || paramsMap.isEmpty()) {
            return host;
        }

        Set<String> keys = paramsMap.keySet();
        String key;
        for (Iterator<String> i = keys.iterator(); i.hasNext(); ) {
            key = i.next();
            url.append(Uri.encode(key)).append("=").append(Uri.encode(paramsMap.get(key))).append("&");
        }
        url.deleteCharAt(url.length() - 1);

        return url.toString();
    }

    public RequestBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    @Override
    public RequestCall build() {

        if (params != null) {
            // The query is written back into the url field, and the same params are still passed
            // on to GetRequest.
            url = buildUrl(url, params);
        }
        return new GetRequest(url, tag, params, headers).build();
    }

    @Override
    public RequestBuilder addHeader(String key, String val) {
        if (headers == null) {
            // IdentityHashMap matches keys by reference, so two equal header names held in
            // distinct String objects are kept as separate entries.
            headers = new IdentityHashMap<>();
        }
        headers.put(key, val);

        return this;
    }


    @Override
    public RequestBuilder setHeaders(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    @Override
    public RequestBuilder setParams(Map<String, String> params) {
        this.params = params;
        return this;
    }


}
