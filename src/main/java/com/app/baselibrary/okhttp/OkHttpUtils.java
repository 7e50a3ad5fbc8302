/*
 * Wraps one OkHttp client in a lazily created singleton, hands out request builders, and runs a
 * RequestCall either blocking or enqueued, with results posted through the Platform executor. The
 * static request and requestArray helpers send a GET when params is null and a form POST
 * otherwise, and they tag each call with the Context. They parse the body with Gson into
 * ResultEntity, then route it by status and result codes to RequestCallback methods or a Toast.
 * The client sits in a static field that every constructor call overwrites, and cancelTag reads
 * it, so an instance must exist before tags are cancelled.
 */
package com.app.baselibrary.okhttp;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.app.baselibrary.okhttp.builder.GetBuilder;
import com.app.baselibrary.okhttp.builder.HeadBuilder;
import com.app.baselibrary.okhttp.builder.OtherRequestBuilder;
import com.app.baselibrary.okhttp.builder.PostFileBuilder;
import com.app.baselibrary.okhttp.builder.PostFormBuilder;
import com.app.baselibrary.okhttp.builder.PostStringBuilder;
import com.app.baselibrary.okhttp.callback.BaseRequestCallback;
import com.app.baselibrary.okhttp.callback.Callback;
import com.app.baselibrary.okhttp.callback.FileCallBack;
import com.app.baselibrary.okhttp.callback.RequestArrayCallback;
import com.app.baselibrary.okhttp.callback.RequestCallback;
import com.app.baselibrary.okhttp.callback.StringCallback;
import com.app.baselibrary.okhttp.entity.ResultEntity;
import com.app.baselibrary.okhttp.request.RequestCall;
import com.app.baselibrary.okhttp.utils.Platform;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {
    public static final long DEFAULT_MILLISECONDS = 5000;
    private static       String Tag               = "OkHttpUtils";
    /**
     * volatile is needed for the double-checked locking in initClient: without it, another thread
     * could see a non-null reference before construction finished.
     */
    private        volatile static OkHttpUtils    mInstance;
    /**
     * Static so that static members such as cancelTag can reach it; each constructor call replaces
     * it, including direct calls to the public constructor, so getOkHttpClient and cancelTag
     * always see the latest one.
     */
    private static         OkHttpClient   mOkHttpClient;
    private static         Gson           mGson     = new Gson();
    /**
     * Source of the executor that both sendFail/SuccessResultCallback post to, so callbacks run
     * there rather than on OkHttp's dispatcher thread.
     */
    private                Platform       mPlatform;

    public OkHttpUtils(OkHttpClient okHttpClient) {
        // A null argument falls back to a default-configured OkHttpClient, which is what
        // getInstance relies on.
        if (okHttpClient == null) {
            mOkHttpClient = new OkHttpClient();
        } else {
            mOkHttpClient = okHttpClient;
        }
        mPlatform = Platform.get();
    }

    /**
     * Double-checked lock: the argument only matters on the very first call; later calls return
     * the existing instance and ignore the client passed in.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient) {
        if (mInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OkHttpUtils(okHttpClient);
                }
            }
        }
        return mInstance;
    }

    public static OkHttpUtils getInstance() {
        // If nothing was initialised yet, this creates the singleton around a default client; call
        // initClient with a configured client first to avoid that.
        return initClient(null);
    }


    public Executor getDelivery() {
        return mPlatform.defaultCallbackExecutor();
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Each call returns a fresh builder, so builders are never shared between requests; only get
     * and post are reachable from outside this class.
     */
    public static GetBuilder get() {
        return new GetBuilder();
    }

    private static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    private static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    private static OtherRequestBuilder put() {
        return new OtherRequestBuilder(METHOD.PUT);
    }

    private static HeadBuilder head() {
        return new HeadBuilder();
    }

    private static OtherRequestBuilder delete() {
        return new OtherRequestBuilder(METHOD.DELETE);
    }

    private static OtherRequestBuilder patch() {
        return new OtherRequestBuilder(METHOD.PATCH);
    }


    /**
     * 同步
     * @param requestCall
     * @return
     */
    public Response execute(RequestCall requestCall) {
        // Blocks the calling thread; any exception, I/O or otherwise, is printed and turned into a
        // null return, so callers must null-check, and they own closing a non-null response.
        Response response = null;
        try {
            response = requestCall.getCall().execute();
        } catch (Exception e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    /**
     * 异步
     * @param requestCall
     * @param resultCallback
     */
    public void execute(final RequestCall requestCall, Callback resultCallback) {
        // Substituting the default callback lets the code below call validateReponse and
        // parseNetworkResponse without null checks.
        if (resultCallback == null) {
            resultCallback = Callback.CALLBACK_DEFAULT;
        }
        final Callback finalCallback = resultCallback;
        // The request id is read once here and passed to every callback method, so one callback
        // object can tell concurrent requests apart.
        final int id = requestCall.getOkHttpRequest().getId();

        // OkHttp invokes these methods on its own dispatcher thread; nothing here touches the
        // caller's thread directly.
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                sendFailResultCallback(call, e, finalCallback, id);
            }

            @Override
            public void onResponse(final Call call, final Response response) {

                try {
                    // A call cancelled after its response arrived is still reported as a failure,
                    // with the message "Canceled!", not as a success.
                    if (call.isCanceled()) {
                        sendFailResultCallback(call, new IOException("Canceled!"), finalCallback, id);
                        return;
                    }
                    // The callback decides what counts as success; a rejected response becomes an
                    // IOException naming the code, e.g. "request failed , reponse's code is :
                    // 404".
                    if (!finalCallback.validateReponse(response, id)) {
                        sendFailResultCallback(call, new IOException("request failed , reponse's code is : " + response.code()), finalCallback, id);
                        return;
                    }

                    // Parsing runs on the background thread, so slow work such as writing a file
                    // happens off the delivery executor; anything it throws is routed to onError
                    // below.
                    Object o = finalCallback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(o, finalCallback, id);
                } catch (Exception e) {
                    sendFailResultCallback(call, e, finalCallback, id);
                } finally {
                    // The body is closed on every path, so parseNetworkResponse must finish
                    // reading it before returning; a lazily read body would fail afterwards.
                    if (response.body() != null) {
                        response.body().close();
                    }

                }

            }
        });
    }


    private void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        if (callback == null) return;

        // onError always precedes onAfter, and both run in one posted task, so onAfter sees the
        // error handling already done.
        mPlatform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    private void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        if (callback == null) return;
        // Mirrors the failure path: onResponse, then onAfter, in one task on the platform
        // executor.
        mPlatform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * Matches by equals against each request's tag, so the tag must be non-null; request and
     * requestArray tag with the Context, so passing that Context cancels all of its calls. Queued
     * calls are checked before running ones.
     */
    public static void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Method names passed to OtherRequestBuilder by put, delete and patch.
     */
    public static class METHOD {
        public static final String HEAD = "HEAD";
        public static final String DELETE = "DELETE";
        public static final String PUT = "PUT";
        public static final String PATCH = "PATCH";
    }

    /**
     * 计算百分比
     * @param currProgress 当前进度
     * @param totalProgress 总进度
     * @return
     */
    public String getPercent(int currProgress, int totalProgress) {
        // Formats a ratio as a percentage with two decimals, e.g. 1 of 3 gives 0.3333… and
        // "33.33%", 50 of 200 gives "25.00%"; a totalProgress of 0 does not throw, because the
        // division is done in double and yields infinity or NaN.
        DecimalFormat df = null;
        double currPro = ((double) currProgress / totalProgress);
        df = new DecimalFormat("0.00%");
        return df.format(currPro);
    }
    /**
     * 下载文件
     * @param downloadUrl 下载路径
     * @param fileDir 文件夹
     * @param fileName 文件名
     */
    public static void downloadFile(final Context context, String downloadUrl, final String fileDir, final String fileName) {
        get().url(downloadUrl).build().enqueue(new FileCallBack(fileDir, fileName) {

                @Override
                public void onError(Call call, Exception e, int id) {
                    // Errors are only logged; the caller of downloadFile gets no signal of success
                    // or failure.
                    Log.e(Tag,"下载出错："+e.getMessage());
                }

                @Override
                public void onResponse(File file, int id) {
                    Log.d(Tag, "download file success,path:" + fileDir + fileName);
                }

                @Override
                public void inProgress(float progress, long total, int id) {
                    // The super call keeps whatever FileCallBack does with progress before this
                    // logging runs.
                    super.inProgress(progress, total, id);
                    Log.d(Tag, "下载进度：progress："+progress+"  total:"+total);
                }
        });
    }

    /**
     * 带toast提示
     * @param context
     * @param requestUrl
     * @param params
     * @param tClass
     * @param callback
     * @param <T>
     */
    public static <T> void request(final Context context, final String requestUrl, final Map<String, String> params, final Class<T> tClass, final RequestCallback<T> callback) {
        // Uses the shared header map, which getCommonHeader currently returns empty.
        request(context,requestUrl,getCommonHeader(context),params,tClass,callback);
    }

    /**
     * 带toast提示
     * @param context
     * @param requestUrl
     * @param headers
     * @param params
     * @param tClass
     * @param callback
     * @param <T>
     */
    public static <T> void request(final Context context, final String requestUrl, final Map<String, String> headers, final Map<String, String> params, final Class<T> tClass, final RequestCallback<T> callback) {
        // A null params map selects GET; any non-null map, even an empty one, selects a form POST.
        if (params == null) {
            get().headers(headers).url(requestUrl).tag(context).build().enqueue(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dealRequestError(context, requestUrl, call, e, id, callback);
                }

                @Override
                public void onResponse(String data, int id) {
                    if (callback != null) {
                        onResolve(context, requestUrl, data, tClass, callback);
                    }

                }

                @Override
                public void onBefore(Request request, int id) {
                    // beforeRequest and afterRequest bracket every request: onAfter fires after
                    // both success and error delivery, so UI state such as a loading view can be
                    // reset in one place.
                    super.onBefore(request, id);

                    if (callback != null) {
                        callback.beforeRequest();
                    }

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (callback != null) {
                        callback.afterRequest();
                    }
                }
            });
        } else {
            // A missing countryCode is filled with "86" by writing into the caller's map, so the
            // map must be mutable and the caller will see the added entry.
            if (!params.containsKey("countryCode")) {
                params.put("countryCode", "86");
            }
            Log.d(Tag, "post params:" + params.toString());
            // Tagging with the Context is what lets cancelTag(context) cancel this request later.
            post().headers(headers).url(requestUrl).params(params).tag(context).build().enqueue(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dealRequestError(context, requestUrl, call, e, id, callback);
                }

                @Override
                public void onResponse(String data, int id) {

                    if (callback != null) {
                        onResolve(context, requestUrl, data, tClass, callback);
                    }
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);

                    if (callback != null) {
                        callback.beforeRequest();
                    }

                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (callback != null) {
                        callback.afterRequest();
                    }
                }
            });
        }
    }

    /**
     * 非集合数据解析
     * @param context
     * @param requestUrl
     * @param data
     * @param clazz
     * @param callback
     * @param <T>
     */
    private static <T> void onResolve(final Context context, final String requestUrl, String data, Class<T> clazz, RequestCallback<T> callback) {
        try {
            Log.d(Tag, "请求成功 url:" + requestUrl + "\ndata:" + data);
            // A null or empty body makes Gson return null, so the field access below throws and
            // the catch reports onFailure.
            ResultEntity<T> result = fromJsonObject(data, clazz);
            // Two response layouts: a nonzero raw StatusCode field means ResultCode, Content and
            // Extend are read directly; otherwise the getters are used. For example, StatusCode
            // 200 with ResultCode 1 calls onSuccess(Extend, Content).
            if (result.StatusCode!=0) {
                // Codes 0, 4, 5 and 9 only show Content as a Toast, 1 succeeds, 2 warns and 3 asks
                // for login; any other code runs no callback method, and the caller sees only
                // afterRequest.
                switch (result.ResultCode) {
                    case 0:
                        Toast.makeText(context,result.Content,Toast.LENGTH_SHORT).show();
                        break;
                    case 1:
                        callback.onSuccess(result.Extend, result.Content);
                        break;
                    case 2:
                        callback.onTipWarm(context, requestUrl, result.Content);
                        break;
                    case 3:
                        callback.onNeedLogin(context, requestUrl, result.Content);
                        break;
                    case 4:
                        Toast.makeText(context,result.Content,Toast.LENGTH_SHORT).show();
                        break;
                    case 5:
                        Toast.makeText(context,result.Content,Toast.LENGTH_SHORT).show();
                        break;
                    case 9:
                        Toast.makeText(context,result.Content,Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                // Only status 1 looks at the result code; 400 and 500 show the message, and any
                // other status is just logged, so no result callback fires.
                switch (result.getStatusCode()) {
                    case 1:
                        switch (result.getResultCode()) {
                            case 0:
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                                break;
                            case 1:// 操作成功带数据返回
                                callback.onSuccess(result.getExtend(), result.getMessage());
                                break;
                            case 2:// 提示文字
                                callback.onTipWarm(context, requestUrl, result.getMessage());
                                break;
                            case 3:// 需要登录
                                callback.onNeedLogin(context, requestUrl, result.getMessage());
                                break;
                            case 4:
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                                break;
                            case 5:
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                                break;

                            case 9:
                                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                        break;
                    case 400:
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    case 500:
                        Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Log.e(Tag, "未知statusCode:" + result.getStatusCode());
                        break;
                }

            }

        } catch (Exception e) {
            // Catches Gson failures and also any exception thrown from the callback's own methods
            // above; both end in onFailure with an empty message.
            e.printStackTrace();
            Log.e(Tag, "Gson解析失败" + e.getMessage());
            callback.onFailure(context, requestUrl, "");

        }

    }

    /**
     * 集合数据请求
     * @param context
     * @param requestUrl
     * @param params
     * @param tClass
     * @param callback
     * @param <T>
     */
    public static <T> void requestArray(final Context context, final String requestUrl, final Map<String, String> params, final Class<T> tClass, final RequestArrayCallback<T> callback) {

        if (!requestUrl.startsWith("http")) {
        }
        // requestArray has no header overload; it always sends getCommonHeader's map.
        if (params == null) {
            get().headers(getCommonHeader(context)).url(requestUrl).tag(context).build().enqueue(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dealRequestError(context, requestUrl, call, e, id, callback);
                }

                @Override
                public void onResponse(String data, int id) {
                    if (callback != null) {
                        onResolveArray(context, requestUrl, data, tClass, callback);
                    }
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);

                    if (callback != null) {
                        callback.beforeRequest();
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (callback != null) {
                        callback.afterRequest();
                    }
                }
            });
        } else {
            // Same countryCode default as request, again written into the caller's map.
            if (!params.containsKey("countryCode")) {
                params.put("countryCode", "86");

            }
            post().headers(getCommonHeader(context)).url(requestUrl).params(params).tag(context).build().enqueue(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    dealRequestError(context, requestUrl, call, e, id, callback);
                }

                @Override
                public void onResponse(String data, int id) {
                    if (callback != null) {
                        onResolveArray(context, requestUrl, data, tClass, callback);
                    }
                }

                @Override
                public void onBefore(Request request, int id) {
                    super.onBefore(request, id);

                    if (callback != null) {
                        callback.beforeRequest();
                    }
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    if (callback != null) {
                        callback.afterRequest();
                    }
                }
            });
        }
    }

    /**
     * 集合数组解析处理
     * @param context
     * @param requestUrl
     * @param data
     * @param clazz
     * @param callback
     * @param <T>
     */
    private static <T> void onResolveArray(final Context context, final String requestUrl, String data, Class<T> clazz, RequestArrayCallback<T> callback) {
        try {
            Log.d(Tag, "请求成功 url:" + requestUrl + "\ndata:" + data);
            // Extend is typed as List<T>, so a body whose payload is a single object rather than
            // an array fails here and reaches onFailure.
            ResultEntity<List<T>> result = fromJsonArray(data, clazz);
            switch (result.getStatusCode()) {
                case 1:
                    // The mapping differs from onResolve: here 0 and 1 both succeed, 2 means login
                    // and 3, 4 and 9 only warn; other codes run no callback method.
                    switch (result.getResultCode()) {
                        case 0:
                        case 1:// 带数据返回
                            callback.onSuccess(result.getExtend(), result.getMessage());
                            break;
                        case 2:
                            callback.onNeedLogin(context, requestUrl, result.getMessage());
                            break;
                        case 3:
                        case 4:
                        case 9:
                            callback.onTipWarm(context, requestUrl, result.getMessage());
                            break;
                        default:
                            break;
                    }
                    break;
                // 400 and 500 show the server message; any other status is ignored without a log
                // line, unlike onResolve.
                case 400:
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                case 500:
                    Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // As in onResolve, a parse failure or an exception from the callback becomes onFailure
            // with an empty message.
            e.printStackTrace();
            Log.e(Tag, "Gson解析失败" + e.getMessage());
            callback.onFailure(context, requestUrl, "");

        }
    }

    /**
     * 静态泛型的方法
     * @param json
     * @param clazz (非集合)
     * @param <T>
     * @return
     */
    private static <T> ResultEntity<T> fromJsonObject(String json, Class<T> clazz) {
        // A Class object alone cannot express ResultEntity<T> because of erasure, so the
        // parameterized type is built at runtime to let Gson type the payload as clazz.
        ParameterizedTypeImpl parameterizedType = new ParameterizedTypeImpl(ResultEntity.class, new Class[]{clazz});
        return new Gson().fromJson(json, parameterizedType);
    }


    /**
     * 静态泛型的方法
     * @param json
     * @param clazz (集合)
     * @param <T>
     * @return
     */
    private static <T> ResultEntity<List<T>> fromJsonArray(String json, Class<T> clazz) {
        // Builds the nested type in two steps, e.g. clazz User gives List<User> and then
        // ResultEntity<List<User>>.
        ParameterizedTypeImpl listType = new ParameterizedTypeImpl(List.class, new Class[]{clazz});
        Type type = new ParameterizedTypeImpl(ResultEntity.class, new Type[]{listType});
        return new Gson().fromJson(json, type);
    }

    /**
     * 请求错误的统一处理
     * @param context
     * @param requestUrl
     * @param call
     * @param e
     * @param id
     * @param callback
     */
    private static void dealRequestError(final Context context, final String requestUrl, Call call, Exception e, int id, BaseRequestCallback callback) {
        // onFailure runs before the Toast, so the Context must be non-null even when callback is
        // null.
        Log.e(Tag, "请求失败 " + e.getMessage() + " url:" + requestUrl);
        if (callback != null) {
            callback.onFailure(context, requestUrl, "");
        }
        // Only these three exception types get the network message; everything else, including the
        // "Canceled!" and bad-code IOExceptions produced by execute, gets the other message.
        if (e instanceof NetworkErrorException ||
                e instanceof SocketTimeoutException ||
                e instanceof ConnectException) {
            Toast.makeText(context, "网络请求失败", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "连接失败", Toast.LENGTH_SHORT).show();
        }
    }


    public static Map<String, String> getCommonHeader(Context context) {
        // A fresh mutable map on every call, so callers may add headers without affecting other
        // requests; the Context is not read.
        return new HashMap<>();
    }

    private static String encodeHeadInfo(String headInfo) {
        StringBuffer sb = new StringBuffer();
        int len = headInfo.length();
        for (int i = 0; i < len; i++) {
            char c = headInfo.charAt(i);
            // Works on UTF-16 chars, so a character outside the Basic Multilingual Plane comes out
            // as two escapes, one per surrogate.
            if (c > 31 && c < 127) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }

        return sb.toString();
    }

}
