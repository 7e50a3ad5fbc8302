/*
 * Builds a HEAD request through OtherRequest with no body, since OkHttp refuses a request body for
 * HEAD.
 */
package com.app.baselibrary.okhttp.builder;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.request.OtherRequest;
import com.app.baselibrary.okhttp.request.RequestCall;

/**
 * description HEAD 请求构建器
 */
public class HeadBuilder extends OkHttpRequestBuilder<HeadBuilder> {

    @Override
    public RequestCall build() {
        return new OtherRequest(OkHttpUtils.METHOD.HEAD, null, url, tag, params, headers, id).build();
    }
}
