/*
 * Base for activity-group screens that send HTTP requests through OkHttpUtils and turn the JSON
 * replies into overridable callbacks. Each ajax call adds a language code and the current user's
 * agentToken, shows the progress dialog if asked, tags the call with this activity and enqueues
 * it. The reply goes to responseDataCallback, which picks callbackSuccess, callbackTipWarn,
 * callbackError or callbackNeedLogin from the result code. Subclasses override those hooks.
 * onDestroy cancels the calls tagged with this activity and closes the dialog, and the back key is
 * routed through goBack, which finishes the screen.
 */
package com.cyviro.xs.activity;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.StringCallback;
import com.app.baselibrary.utils.ProgressDialogUtil;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.MobileJsonResult;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.Map;

import okhttp3.Call;

public abstract class BaseQueryActivityGroup extends ActivityGroup
{

	private static final String TAG = BaseQueryActivityGroup.class.getSimpleName();
	protected TextView messTextView;
	/**
	 * Default texts that onCreate replaces with the load_data and no_data string resources; each
	 * array holds one entry.
	 */
	protected String[] loadData = new String[] { "正在读取数据..." };
	protected String[] noData = new String[] { "暂无数据" };


	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		initString();
	}

	private void initString()
	{
		loadData = new String[1];
		loadData[0] = getResources().getString(R.string.load_data);
		noData = new String[1];
		noData[0] = getResources().getString(R.string.no_data);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Umeng analytics tracking is paired: onPause here and onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}


	/**
	 * set top titleBar interface p0, set top titleBar middle title p1, setting
	 * whether to display the back button
	 */
	public void setTitleAndBackButton(String title, boolean isShowBackButton)
	{
		((TextView) this.findViewById(R.id.topbar_title)).setText(title);
		if(isShowBackButton) {
			this.findViewById(R.id.topbar_go_back_btn).setVisibility(View.VISIBLE);
		} else {
			// INVISIBLE keeps the button's space in the layout, unlike GONE.
			this.findViewById(R.id.topbar_go_back_btn).setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * setting top titleBar rightSide button image and show it
	 */
	public void setRightSideButtoImgAndClick(int res)
	{
		((ImageButton) findViewById(R.id.shareBtn)).setImageResource(res);
		this.findViewById(R.id.shareBtn).setVisibility(View.VISIBLE);
	}

	public void noTitleBar() {
		this.findViewById(R.id.topbar).setVisibility(View.GONE);
	}

	public void showTitleBar() {
		this.findViewById(R.id.topbar).setVisibility(View.VISIBLE);
	}

	public void goBack(View v)
	{
		finish();
	}

	@Override
	public void onDestroy()
	{
		// Cancelling by tag affects every request this activity enqueued with tag(this), so the
		// callbacks below return early instead of reaching a destroyed screen.
		OkHttpUtils.getInstance().cancelTag(this);
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * Gives url and params the same language and token treatment as the three-argument overload.
	 * When files is null it hands over to that overload; otherwise it posts params together with
	 * files under the form key "file". The language and token steps change the caller's params map
	 * in place.
	 */
	protected void ajax(String url, Map<String, String> params, Map<String, File> files, boolean showProgress)
	{

		Log.d("http_request_url", ":" + url);

		Log.i(TAG, url);

		if(GlobalApplication.curLanguage.equals("tw")) {
			if(params != null) {
				params.put("language", "CHT");
			} else {
				if(url.contains("?")) {
					url = url + "&language=CHT";
				} else {
					url = url + "?language=CHT";
				}
			}
		} else {
			if(params != null) {
				params.put("language", "CHS");
			} else {
				if(url.contains("?")) {
					url = url + "&language=CHS";
				} else {
					url = url + "?language=CHS";
				}
			}
		}

		// An existing token entry is kept; otherwise the current agentToken is added. Without
		// params the check is a substring test for "token=", so "...?id=5&language=CHS" gains
		// "&token=" plus the token.
		if(params != null) {
			if(!params.containsKey("token")) {
				params.put("token", GlobalApplication.CURRENT_USER.agentToken);

			}
		} else {
			if(url.contains("?")) {
				if(!url.contains("token=")) {
					url = url + "&token=" + GlobalApplication.CURRENT_USER.agentToken;
				}
			} else {
				if(!url.contains("token=")) {
					url = url + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
				}
			}
		}
		if(files == null) {
			// The url and params handed over already carry language and token.
			ajax(url, params, showProgress);
		} else {
			if(showProgress)
			{
				showProgressDialog(getResources().getString(R.string.load_data));
			}
			// Final copy so the anonymous callbacks can report the url that was actually sent.
			final String requesUrl = url;
			OkHttpUtils.post().url(url).params(params).files("file", files).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					// A call cancelled by onDestroy reports nothing to the destroyed screen.
					if (call.isCanceled()) return;
					dismissProgressDialog();
					callbackNetworkError(requesUrl);
				}

				@Override
				public void onResponse(String response , int id) {
					// The dialog is closed before the reply is dispatched to the hooks.
					dismissProgressDialog();
					responseDataCallback(requesUrl, response);
				}
			});
		}
	}

	/**
	 * Any non-null params map, even an empty one, makes a POST of its fields. Null params make a
	 * GET, with language and token carried in the query string.
	 */
	protected void ajax(String url, Map<String, String> params, boolean showProgress)
	{
		Log.d("http_request_url", ":" + url);
		Log.i(TAG, url);
		if(GlobalApplication.curLanguage.equals("tw")) {
			if(params != null) {
				params.put("language", "CHT");
			} else {
				if(url.contains("?")) {
					url = url + "&language=CHT";
				} else {
					url = url + "?language=CHT";
				}
			}
		} else {
			if(params != null) {
				params.put("language", "CHS");
			} else {
				if(url.contains("?")) {
					url = url + "&language=CHS";
				} else {
					url = url + "?language=CHS";
				}
			}
		}
		// 需要登录的接口默认加上token字段
		if(params != null) {
			if(!params.containsKey("token")) {
				params.put("token", GlobalApplication.CURRENT_USER.agentToken);

			}
		} else {
			if(url.contains("?")) {
				if(!url.contains("token=")) {
					url = url + "&token=" + GlobalApplication.CURRENT_USER.agentToken;
				}
			} else {
				if(!url.contains("token=")) {
					url = url + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
				}
			}
		}
		if(showProgress)
		{
			showProgressDialog(getResources().getString(R.string.load_data));
		}
		final String requesUrl = url;
		if(params != null) {
			OkHttpUtils.post().url(url).params(params).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					if (call.isCanceled()) return;
					dismissProgressDialog();
					callbackNetworkError(requesUrl);
				}

				@Override
				public void onResponse(String response , int id) {
					dismissProgressDialog();
					responseDataCallback(requesUrl, response);
				}
			});
		} else {
			OkHttpUtils.get().url(url).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					if (call.isCanceled()) return;
					dismissProgressDialog();
					callbackNetworkError(requesUrl);
				}

				@Override
				public void onResponse(String response , int id) {
					dismissProgressDialog();
					responseDataCallback(requesUrl, response);
				}
			});
		}
	}

	public void setMessage(String str)
	{
		messTextView.setText(str);
	}

	protected void callbackSuccess(String requestUrl, String extend){

	}

	/**
	 * Reads the reply into MobileJsonResult first. A StatusCode of 0 causes a second parse through
	 * MobileJsonResultLower and a switch on its lower-case fields; any other StatusCode switches
	 * on the capitalised fields. Result codes other than the four handled are ignored, and a null
	 * response does nothing. An exception from parsing, or from a subclass hook called inside the
	 * switch, ends in callbackServiceError.
	 */
	protected void responseDataCallback(String requestUrl, String response)
	{
		if(response == null) return;
		try
		{
			MobileJsonResult result =JSONHelper.parseObject(response, MobileJsonResult.class);
			if(result.StatusCode == 0) {
				//小写
				MobileJsonResultLower resultLower = JSONHelper.parseObject(response, MobileJsonResultLower.class);
				switch (resultLower.resultCode)
				{
					case ResultCode.SUCCESS:
						callbackSuccess(requestUrl, resultLower.extend);
						break;
					case ResultCode.TIP_WARN:
						callbackTipWarn(requestUrl, resultLower.title, resultLower.content, resultLower.extend);
						break;
					case ResultCode.FAIL:
						callbackError(requestUrl, resultLower.title, resultLower.content);
						break;
					case ResultCode.NEED_LOGIN:
						//请登录
						callbackNeedLogin();
						break;
					default:
						break;
				}
			} else {
				switch (result.ResultCode)
				{
					case ResultCode.SUCCESS:
						callbackSuccess(requestUrl, result.Extend);
						break;
					case ResultCode.TIP_WARN:
						callbackTipWarn(requestUrl, result.Title, result.Content, result.Extend);
						break;
					case ResultCode.FAIL:
						callbackError(requestUrl, result.Title, result.Content);
						break;
					case ResultCode.NEED_LOGIN:
						//请登录
						callbackNeedLogin();
						break;
					default:
						break;
				}
			}

		}
		catch (Exception e)
		{
			e.printStackTrace();
			callbackServiceError(requestUrl);
		}
	}

	/**
	 * If an active network is available, the failure is shown as a timeout toast. Without one, the
	 * network tip appears only while GlobalApplication.NETWORK_STATUS is 1. The flag is then set
	 * to 0, so later failures stay silent until it is 1 again.
	 */
	protected void callbackNetworkError(String requestUrl)
	{
		ConnectivityManager connectivityManager;
		connectivityManager = (ConnectivityManager) GlobalApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null && connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isAvailable()) {
			GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_request_timed_out));
		}else if(GlobalApplication.NETWORK_STATUS == 1) {
			GlobalApplication.networkErrorTips(this);
			GlobalApplication.NETWORK_STATUS = 0;
		}
	}

	/**
	 * request data error prompt information, need to be rewritten if the
	 * inherited activity wants to deal with the callback
	 * @param requestUrl
	 * @param title
	 * @param content
	 * @param extend
	 */
	protected void callbackTipWarn(String requestUrl, String title, String content, String extend)
	{
		// Shows the server-supplied content as a toast.
		GlobalApplication.showToast(content);
	}


	/**
	 *  request data mark service error Description need to be rewritten if the inherited activity wants to deal with the callback
	 * @param requestUrl
	 * @param title
	 * @param content
	 */
	protected void callbackError(String requestUrl, String title, String content)
	{
		// Shows a fixed service-error text rather than the server's title or content.
		GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources().getString(R.string.gobal_tip_service_error));
	}

	/**
	 * request data service error inherited to rewrite batch operation
	 * @param requestUrl
	 */
	protected void callbackServiceError(String requestUrl)
	{
		GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_service_error));
	}

	/**
	 * the interface requires login
	 */
	protected void callbackNeedLogin()
	{
		// Opens the login screen without asking for a result, unlike the fragment-activity base,
		// which uses startActivityForResult.
		startActivity(new Intent(this, AgentLoginActivity_v4.class));
	}

	public void showProgressDialog(String text)
	{
		ProgressDialogUtil.showProgressDialog(this,text);
	}

	public void dismissProgressDialog()
	{
		ProgressDialogUtil.closeProgressDialog();
	}

	public boolean checkIfLogined()
	{
		// Login is judged only by a non-empty agentTel, not by the token.
		if(StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentTel)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A back key-down calls goBack, and returning false skips super for every key.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			goBack(null);
		}
		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event)
	{
		// A back key-down is consumed here and never reaches super, so it does not arrive at
		// onKeyDown by this path. Other events, back key-up included, go through super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN)
		{
			this.goBack(null);
		} else
		{
			return super.dispatchKeyEvent(event);
		}
		return false;
	}

}
