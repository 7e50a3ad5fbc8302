/*
 * Extends the library request callback so that, after the parent's own need-login handling, a
 * login requirement opens the agent login tips screen.
 */
package com.cyviro.xs.app;

import android.content.Context;
import android.content.Intent;

import com.app.baselibrary.okhttp.callback.RequestCallback;
import com.cyviro.xs.activity.AgentLoginAndRegisterTipsActivity;

/**
 * 回调代理类，需要重新登录时统一跳转到登录页，不用每一次都写监听器
 */
public abstract class MyRequestCallback<T> extends RequestCallback<T>
{

    @Override
    public void onNeedLogin(Context context, String url, String showMsg)
    {
        super.onNeedLogin(context, url, showMsg);
        // No FLAG_ACTIVITY_NEW_TASK is set, so the context passed in should be an Activity.
        Intent loginIntent = new Intent(context, AgentLoginAndRegisterTipsActivity.class);
        context.startActivity(loginIntent);

    }
}
