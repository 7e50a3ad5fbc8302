package com.app.baselibrary.okhttp.callback;

/**
 * description 单个对象的请求回调：Extend 解析成 T
 */
public abstract class RequestCallback<T> extends BaseRequestCallback {

    public abstract void onSuccess(T data, String msg);
}
