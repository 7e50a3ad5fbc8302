/*
 * Base of the fluent request builders: subclasses inherit the url, tag and headers setters and
 * read the protected fields in build to create the request.
 */
package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.request.RequestCall;

import java.util.Map;

/**
 * description 请求构建器的共同部分；每个 setter 返回构建器本身，build() 得到 RequestCall
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;
    protected int id;

    public T url(String url) {
        this.url = url;
        // The unchecked cast returns the concrete subclass, so a chain can go on to its own
        // setters such as content or file.
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public abstract RequestCall build();
}
