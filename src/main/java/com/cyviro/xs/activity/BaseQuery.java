/*
 * Base class for objects that send asynchronous HTTP requests through OkHttpUtils and turn the
 * replies into hook calls. ajax routes transport failures to callbackNetworkError and response
 * bodies to responseDataCallback. responseDataCallback parses the JSON result envelope and calls
 * at most one of callbackSuccess, callbackError, callbackTipWarn or callbackNeedLogin, chosen by
 * result code. Subclasses override these hooks; the defaults show toasts or do nothing.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.net.ConnectivityManager;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.StringCallback;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.MobileJsonResult;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;

import java.util.Map;

import okhttp3.Call;

public abstract class BaseQuery {

	static String TAG = BaseQuery.class.getSimpleName();

    /**
     * A non-null params map sends a POST with those form params; a null map sends a GET with none.
     * Each request is tagged with this object.
     */
    protected void ajax(final String requesUrl, Map<String, String> params) {
		Log.d("http_request_url", ":" + requesUrl);
		if (null != params) {
			OkHttpUtils.post().url(requesUrl).params(params).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					callbackNetworkError(requesUrl);
				}

				@Override
				public void onResponse(String result, int id) {
					responseDataCallback(requesUrl, result);
				}
			});
		}else {
			OkHttpUtils.get().url(requesUrl)
	        .tag(this)
	        .build()
	        .enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					callbackNetworkError(requesUrl);
				}

				@Override
				public void onResponse(String result, int id) {
					responseDataCallback(requesUrl, result);
				}
	        });
		}
		
		

	}

	/**
	 * 请求响应数据
	 * @param requestUrl
	 * @param responseDataInfo
	 */
	protected void responseDataCallback(String requestUrl,
			String responseDataInfo) {
		// A null body is dropped without calling any hook.
		if (null == responseDataInfo) {
			return;
		}
		try {
			MobileJsonResult repone = JSONHelper.parseObject(responseDataInfo,
					MobileJsonResult.class);
			// When StatusCode is 0, the same body is parsed again as MobileJsonResultLower and its
			// lowercase fields drive the dispatch; any other StatusCode uses the capitalized
			// fields from the first parse.
			if (repone.StatusCode == 0) {
				MobileJsonResultLower resultlowe = JSONHelper.parseObject(
						responseDataInfo, MobileJsonResultLower.class);
				switch (resultlowe.resultCode) // 1 找到数据， 0系统内部错误 2 业务错误 3需要登录
				{
				case ResultCode.SUCCESS:
					callbackSuccess(requestUrl, resultlowe.extend);
					break;
				case ResultCode.FAIL:
					callbackError(requestUrl, resultlowe.title,
							resultlowe.content);
					break;
				case ResultCode.TIP_WARN:
					callbackTipWarn(requestUrl, resultlowe.title,
							resultlowe.content, resultlowe.extend);
					break;
				case ResultCode.NEED_LOGIN:
					callbackNeedLogin();
					break;
				// Result codes outside these four are ignored, and no hook is called.
				default:
					break;
				}
			} else {
				switch (repone.ResultCode) // 1 找到数据， 0系统内部错误 2 业务错误 3需要登录
				{
				case ResultCode.SUCCESS:
					callbackSuccess(requestUrl, repone.Extend);
					break;
				case ResultCode.FAIL:
					callbackError(requestUrl, repone.Title, repone.Content);
					break;
				case ResultCode.TIP_WARN:
					callbackTipWarn(requestUrl, repone.Title, repone.Content,
							repone.Extend);
					break;
				case ResultCode.NEED_LOGIN:
					callbackNeedLogin();
					break;
				default:
					break;
				}
			}
		} catch (Exception ex) {
			// The hooks run inside this try, so an exception thrown by a subclass callback ends in
			// callbackServiceError, just as a parse failure does.
			ex.printStackTrace();
			callbackServiceError(requestUrl);
		}
	}

	/**
	 * 需要登录
	 */
	protected void callbackNeedLogin() {
	}

	/**
	 * 请求失败，需要弹出提示
	 */
	protected void callbackTipWarn(String requestUrl, String ppTitle,
			String ppContent, String ppExtend) {
		// By default only the content is shown; the title and extend values are unused.
		GlobalApplication.showToast(ppContent);
	}

	/**
	 * 请求成功
	 */
	protected void callbackSuccess(String requestUrl, String ppExtend) {

	}

	/**
	 * 请求失败
	 */
	protected void callbackError(String requestUrl, String ppTitle,
			String ppContent) {
		// By default the title and content are ignored, and the generic service-error string is
		// shown instead.
		GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources()
				.getString(R.string.gobal_tip_service_error));
	}

	/**
	 * 服务器异常
	 */
	protected void callbackServiceError(String requestUrl) {
		GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources()
				.getString(R.string.gobal_tip_service_error));
	}

	/**
	 * 请求网络异常
	 */
	protected void callbackNetworkError(String requestUrl) {
		ConnectivityManager connectivity = (ConnectivityManager) GlobalApplication.CONTEXT
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null || connectivity.getActiveNetworkInfo() == null
				|| !connectivity.getActiveNetworkInfo().isAvailable()) {
			int networkStatus = GlobalApplication.NETWORK_STATUS;
		}
	}
	
	
	public boolean checkIfLogined(){
		// Counts as logged in when StringUtil.notEmpty accepts the current user's agentTel.
		if(StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentTel)){
			return true;
		}
		return false;
	}

}
