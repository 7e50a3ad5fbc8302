/*
 * Wraps one OkHttpRequest and creates its OkHttp Call once; enqueue reports the request to
 * onBefore, then hands itself and the callback to OkHttpUtils.execute.
 */
package com.app.baselibrary.okhttp.request;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.Callback;

import okhttp3.Call;

/**
 * description 可执行的请求：enqueue 异步发送，结果回到主线程的 Callback
 */
public class RequestCall {
    private OkHttpRequest okHttpRequest;
    private Call call;

    public RequestCall(OkHttpRequest request) {
        this.okHttpRequest = request;
    }

    public void enqueue(Callback callback) {
        // The call is created before onBefore so the callback sees the exact Request that will be
        // sent.
        Call call = getCall();
        // A null callback skips onBefore, but the request is still handed on for execution.
        if (callback != null) {
            callback.onBefore(call.request(), okHttpRequest.getId());
        }
        OkHttpUtils.getInstance().execute(this, callback);
    }

    /**
     * The call is made on first use, so enqueue and OkHttpUtils.execute share it.
     */
    public Call getCall() {
        if (call == null) {
            call = OkHttpUtils.getInstance().getOkHttpClient().newCall(okHttpRequest.generateRequest());
        }
        return call;
    }

    public OkHttpRequest getOkHttpRequest() {
        return okHttpRequest;
    }
}
