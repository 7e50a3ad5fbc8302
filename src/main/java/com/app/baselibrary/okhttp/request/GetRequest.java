/*
 * Builds a plain HTTP GET from the builder set up by the OkHttpRequest base class, so no request
 * body is produced.
 */
package com.app.baselibrary.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * description get 请求
 *
 */

public class GetRequest extends OkHttpRequest {

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
    }

    @Override
    protected RequestBody buildRequestBody() {
        return null;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // The requestBody argument is ignored because buildRequestBody returns null for GET.
        return builder.get().build();
    }
}
