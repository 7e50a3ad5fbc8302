package com.app.baselibrary.okhttp.callback;

import android.content.Context;
import android.widget.Toast;

/**
 * description OkHttpUtils.request / requestArray 的回调基类
 */
public abstract class BaseRequestCallback {

    /**
     * Runs before the request is sent, on the calling thread.
     */
    public void beforeRequest() {
    }

    /**
     * Runs once the request has ended, whatever the outcome.
     */
    public void afterRequest() {
    }

    /**
     * Transport failure; OkHttpUtils has already shown its toast.
     */
    public void onFailure(Context context, String url, String msg) {
    }

    /**
     * The server asked to show a tip: the message is shown as a toast.
     */
    public void onTipWarm(Context context, String url, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The server asked for a login. Nothing happens here; MyRequestCallback opens the login screen.
     */
    public void onNeedLogin(Context context, String url, String msg) {
    }
}
