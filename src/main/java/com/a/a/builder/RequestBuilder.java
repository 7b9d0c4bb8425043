/*
 * Base for the request builders: holds the url, tag, headers and params fields that subclasses
 * fill in and pass to a request object when build is called.
 */
package com.a.a.builder;

import com.a.a.call.RequestCall;

import java.util.Map;

public abstract class RequestBuilder {

    public abstract RequestCall build();

    public abstract RequestBuilder addHeader(String key, String val);

    public abstract RequestBuilder setHeaders(Map<String, String> headers);

    public abstract RequestBuilder setParams(Map<String, String> params);


    /**
     * These fields stay null until a setter assigns them, and subclasses forward them as they are.
     */
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

}
