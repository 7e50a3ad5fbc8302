/*
 * Process-wide singleton whose executor posts each Runnable to a Handler on the main Looper, so
 * work handed in from any thread runs on the main thread in the order it was posted.
 */
package com.app.baselibrary.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * description 回调线程：结果经主线程 Looper 的 Handler 交给 Callback
 */
public class Platform {
    private static final Platform PLATFORM = new Platform();

    private final Executor mainExecutor = new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable r) {
            handler.post(r);
        }
    };

    public static Platform get() {
        return PLATFORM;
    }

    public Executor defaultCallbackExecutor() {
        return mainExecutor;
    }

    public void execute(Runnable runnable) {
        defaultCallbackExecutor().execute(runnable);
    }
}
