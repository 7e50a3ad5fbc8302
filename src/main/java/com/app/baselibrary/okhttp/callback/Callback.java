package com.app.baselibrary.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * description 异步请求回调。parseNetworkResponse 在网络线程运行，其余方法都在主线程运行。
 */
public abstract class Callback<T> {

    /**
     * Runs on the calling thread just before the request is queued.
     */
    public void onBefore(Request request, int id) {
    }

    /**
     * Runs once per request, after onResponse or onError.
     */
    public void onAfter(int id) {
    }

    /**
     * Download progress from 0 to 1 of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Only a 2xx response goes on to parseNetworkResponse; any other code ends in onError.
     */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);

    public static Callback CALLBACK_DEFAULT = new Callback() {

        @Override
        public Object parseNetworkResponse(Response response, int id) throws Exception {
            return null;
        }

        @Override
        public void onError(Call call, Exception e, int id) {
        }

        @Override
        public void onResponse(Object response, int id) {
        }
    };
}
