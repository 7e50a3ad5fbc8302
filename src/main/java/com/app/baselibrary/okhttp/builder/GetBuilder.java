/*
 * Builds a GET: the url, tag, params, headers and id gathered by the shared builder go into a
 * GetRequest, whose build wraps it in a RequestCall.
 */
package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.request.GetRequest;
import com.app.baselibrary.okhttp.request.RequestCall;

/**
 * description GET 请求构建器
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
