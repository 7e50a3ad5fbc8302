/*
 * Request with a caller-chosen method and a ready-made body, both passed straight to
 * Request.Builder.method.
 */
package com.app.baselibrary.okhttp.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * description 其余方法（POST 字符串或文件、PUT、DELETE、PATCH、HEAD），请求体由调用方给出
 */
public class OtherRequest extends OkHttpRequest {
    private String method;
    private RequestBody requestBody;

    public OtherRequest(String method, RequestBody requestBody, String url, Object tag, Map<String, String> params,
                        Map<String, String> headers, int id) {
        super(url, tag, params, headers, id);
        this.method = method;
        this.requestBody = requestBody;
    }

    @Override
    protected RequestBody buildRequestBody() {
        return requestBody;
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        // OkHttp checks the pair here: a body is required for POST, PUT and PATCH and refused for
        // HEAD, so HeadBuilder passes null.
        return builder.method(method, requestBody).build();
    }
}
