package com.cyviro.xs.data.dynamic;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.MobileJsonResult;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.common.StatusCode;
import com.cyviro.xs.util.JSONHelper;

import java.util.Map;

import org.json.JSONObject;

public class BaseDownload {
    private String TAG = "BaseDownloa";

    protected AQuery aq = new AQuery(GlobalApplication.CONTEXT);

    protected void ajax(String url, Map<String, ?> params) {
        AjaxCallback<JSONObject> cb = new AjaxCallback<JSONObject>() {

            @Override
            public void callback(String url, JSONObject json, AjaxStatus status) {
                responseDataCallback(url, json, status);
            }
        };

        cb.params(params);
        AjaxCallback.setTimeout(6 * 1000);// 设置超时
        cb.url(url).type(JSONObject.class);
        aq.ajax(cb);
    }

    /**
     * 自定义信息处理
     * 
     * @param url
     * @param response
     * @param status
     */
    protected void responseDataCallback(String url, JSONObject response, AjaxStatus status) {
        switch (status.getCode()) {
            case 404:// 请求404错误
                // 服务端联网失败，或其它
                callbackNetworkError();
                break;
            case AjaxStatus.NETWORK_ERROR:// 网络错误
                // 服务端联网失败，或其它
                callbackNetworkError();
                break;
            default:
                if (response == null) {
                    callbackNetworkError();
                    return;
                }
                try {
                    MobileJsonResult responseResult = JSONHelper.parseObject(response, MobileJsonResult.class);

                    switch (responseResult.StatusCode) {
                        case StatusCode.SUCCESS:
                            callbackSuccess(url, responseResult.Extend);
                            break;
                        case StatusCode.FAIL:
                            callbackError(url, responseResult.Title, responseResult.Content);
                            break;
                        default:
                            break;
                    }

                    switch (responseResult.ResultCode) {
                        case ResultCode.NEED_LOGIN:
                            callbackNeedLogin();// 需要登录
                            return;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    callbackError(url, "", e.getMessage());
                }

                break;
        }
    }

    /**
     * 处理网络错误
     */
    protected void callbackNetworkError() {
        Log.e(TAG, GlobalApplication.CONTEXT.getString(R.string.gobal_tip_network_or_connection_error));
    }

    /**
     * 操作失败后执行的回调方法，需要子类重写
     * 
     * @param url
     * @param title
     * @param content
     */
    protected void callbackError(String url, String title, String content) {
        Log.e(TAG, String.format("%s,%s", title, content));
    }

    /**
     * 操作成功后执行的回调方法，需要子类重写
     */
    protected void callbackSuccess(String url, String extendData) {

    }

    /**
     * 需要登录的回调方法，需要子类重写
     */
    protected void callbackNeedLogin() {
    }
}
