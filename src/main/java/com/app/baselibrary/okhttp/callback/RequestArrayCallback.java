/*
 * Callback for a response whose payload is a list; onSuccess receives the parsed items together
 * with the message.
 */
package com.app.baselibrary.okhttp.callback;

import java.util.List;

/**
 * description 集合的请求回调：Extend 解析成 List&lt;T&gt;
 */
public abstract class RequestArrayCallback<T> extends BaseRequestCallback {

    public abstract void onSuccess(List<T> data, String msg);
}
