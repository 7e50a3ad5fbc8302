/*
 * Builds a POST carrying the content string as a text/plain UTF-8 body through OtherRequest.
 */
package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.request.OtherRequest;
import com.app.baselibrary.okhttp.request.RequestCall;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * description 以文本为请求体的 POST 构建器
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    /**
     * Empty by default, so a POST built without content still has a body, which OkHttp requires
     * for POST.
     */
    private String content = "";

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body = RequestBody.create(MediaType.parse("text/plain;charset=utf-8"), content);
        return new OtherRequest("POST", body, url, tag, params, headers, id).build();
    }
}
