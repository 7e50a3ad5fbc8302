/*
 * Holds one request's data and fills a Request.Builder with url, tag and headers at construction;
 * subclasses supply the body and method, and generateRequest joins the two when RequestCall asks
 * for its Call.
 */
package com.app.baselibrary.okhttp.request;

import com.app.baselibrary.okhttp.utils.Exceptions;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * description 一次请求的内容：url、tag、参数、请求头和 id；子类决定方法和请求体
 */
public abstract class OkHttpRequest {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected Map<String, String> headers;
    protected int id;

    protected Request.Builder builder = new Request.Builder();

    protected OkHttpRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
        // A null url is reported through Exceptions.illegalArgument before builder.url would
        // receive it.
        if (url == null) {
            Exceptions.illegalArgument("url can not be null.");
        }
        builder.url(url).tag(tag);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // header sets the value under that name instead of adding a second header line.
                builder.header(header.getKey(), header.getValue());
            }
        }
    }

    protected abstract RequestBody buildRequestBody();

    protected abstract Request buildRequest(RequestBody requestBody);

    public RequestCall build() {
        return new RequestCall(this);
    }

    public Request generateRequest() {
        // The body is built first and passed in, so each subclass picks the method while building
        // the final Request.
        return buildRequest(buildRequestBody());
    }

    public int getId() {
        return id;
    }
}
