/*
 * Reads the whole response body into one string on the network thread; string() consumes the body,
 * so it cannot be read again.
 */
package com.app.baselibrary.okhttp.callback;

import okhttp3.Response;

/**
 * description 以字符串交回响应体
 */
public abstract class StringCallback extends Callback<String> {

    @Override
    public String parseNetworkResponse(Response response, int id) throws Exception {
        return response.body().string();
    }
}
