/*
 * Builder for a request whose method name is given at construction, sending a plain UTF-8 text
 * body through OtherRequest.
 */
package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.request.OtherRequest;
import com.app.baselibrary.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description PUT、DELETE、PATCH 请求构建器，请求体为 content 文本
 */
public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private String method;
    /**
     * Starts empty, so a builder never given requestBody still sends a zero-length text body.
     */
    private String content = "";

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        return new OtherRequest(method, body, url, tag, params, headers, id).build();
    }
}
