/*
 * Base for fragment activities that send HTTP requests through OkHttpUtils and route the JSON
 * replies to overridable callbacks, in the same way as the activity-group base. ajax adds language
 * and the current agentToken, optionally shows the progress dialog with loadMessage, then tags and
 * enqueues the call, and responseDataCallback dispatches on the result code. A need-login reply
 * starts the login tips screen for a result with REQUEST_LOGIN. The class also hides the soft
 * keyboard when a touch-down lands outside the focused EditText, and offers a window-alpha setter.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.StringCallback;
import com.app.baselibrary.utils.ProgressDialogUtil;
import com.androidquery.AQuery;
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

public abstract class BaseQueryFragmentActivity extends FragmentActivity {

    private static final String TAG = "ajax";
    /**
     * Request code sent with the login screen that callbackNeedLogin starts; onActivityResult
     * receives it back.
     */
    public static final int REQUEST_LOGIN = 0x0003;
	public static final int REQUEST_UPDATE = 0x0004;
	/**
	 * Static, so a change made by any screen affects the progress text of every instance.
	 */
	public static String loadMessage = "正在读取数据...";

	/**
	 * Unlike the activity-group base, these defaults are not reloaded from string resources.
	 */
	protected String[] loadData = new String[] { "正在读取数据..." };
	protected String[] noData = new String[] { "暂无数据" };

	private VelocityTracker mVelocityTracker;
	private static final int XDISTANCE_MIN = 50;
	private static final int XSPEED_MIN = 50;
	private float xMove;
	private float xDown;

	protected TextView messTextView;

	/**
	 * AQuery helper bound to this activity, created in onCreate before buildProgressDialog runs.
	 */
	protected AQuery aq;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aq = new AQuery(this);



		// Hook for subclasses; the base version does nothing.
		buildProgressDialog();
	}

	/**
	 * set top titleBar interface p0, set top titleBar middle title p1, setting
	 * whether to display the back button
	 */
	public void setTitleAndBackButton(String title, boolean isShowBackButton) {
		((TextView) findViewById(R.id.topbar_title)).setText(title);
		if(isShowBackButton) {
			this.findViewById(R.id.topbar_go_back_btn).setVisibility(
					View.VISIBLE);
		} else {
			// GONE removes the back button from the layout entirely, unlike INVISIBLE.
			this.findViewById(R.id.topbar_go_back_btn).setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Closes any progress dialog that a request left open.
		dismissProgressDialog();
		super.onDestroy();
	}

	// 显示进度条, 也可以自定义
	protected void buildProgressDialog() {

	}

	/**
	 * Prepares url and params as the three-argument overload does. Params, when present, gain
	 * language and, unless already set, token; otherwise both go into the query string. When files
	 * is null it delegates; otherwise params and files are posted with the files under the form
	 * key "file".
	 */
	protected void ajax(String url, Map<String, String> params, Map<String, File> files, boolean showProgress) {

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
			ajax(url, params, showProgress);
		} else {
			if(showProgress)
			{
				// Uses the static loadMessage text rather than a string resource.
				showProgressDialog(loadMessage);
			}
			final String requesUrl = url;
			OkHttpUtils.post().url(url).params(params).files("file", files).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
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

	/**
	 * Any non-null params map, even an empty one, makes a POST; null params make a GET carrying
	 * language and token in the query string. Both callbacks close the dialog first and pass the
	 * prepared url to the hooks.
	 */
	protected void ajax(String url, Map<String, String> params, boolean showProgress) {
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
			showProgressDialog(loadMessage);
		}
		final String requesUrl = url;
		if(params != null) {
			OkHttpUtils.post().url(url).params(params).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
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


	/**
	 * A StatusCode of 0 in the first parse selects MobileJsonResultLower's lower-case fields; any
	 * other value uses the capitalised fields. Example: a reply with StatusCode 1 and a ResultCode
	 * equal to ResultCode.FAIL calls callbackError with Title and Content. Exceptions from
	 * parsing, or from the hooks called here, all go to callbackServiceError.
	 */
	protected void responseDataCallback(String requestUrl, String response) {
		if(response == null) return;
		try {

			MobileJsonResult result =JSONHelper.parseObject(response, MobileJsonResult.class);
			if(result.StatusCode == 0) {
				//小写
				MobileJsonResultLower resultLower = JSONHelper.parseObject(response, MobileJsonResultLower.class);
				switch (resultLower.resultCode) {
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
				switch (result.ResultCode) {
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
		} catch (Exception e) {
			e.printStackTrace();
			callbackServiceError(requestUrl);
		}
	}

	/**
	 * Hook for successful replies; extend is the reply's extend field, and the base ignores it.
	 */
	protected void callbackSuccess(String requestUrl, String extend){

	}

	protected void callbackNetworkError(String requestUrl)
	{
		ConnectivityManager connectivityManager;
		connectivityManager = (ConnectivityManager) GlobalApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The tip is shown only when no usable network exists and NETWORK_STATUS is 1. The flag is
		// then cleared, so repeated failures do not repeat the tip. When a network is available
		// nothing is shown here, unlike the activity-group base, which shows a timeout toast.
		if ((connectivityManager == null || connectivityManager.getActiveNetworkInfo() == null
				|| !connectivityManager.getActiveNetworkInfo().isAvailable())
				&& GlobalApplication.NETWORK_STATUS == 1) {
			GlobalApplication.networkErrorTips(this);
			GlobalApplication.NETWORK_STATUS = 0;
		}
	}

	/**
	 * request data error prompt information，need to be rewritten if the inherited activity wants to deal with the callback
	 * @param requestUrl
	 * @param title
	 * @param content
	 * @param extend
	 */
	protected void callbackTipWarn(String requestUrl, String title, String content, String extend)
	{
		// Writes content and url to standard output before the toast.
		System.out.println("--yichang--->>>content:" + content + "url:" + requestUrl);
		GlobalApplication.showToast(content);
	}


	/**
	 * request data mark service error description, need to be rewritten if the inherited activity wants to deal with the callback
	 * @param requestUrl
	 * @param title
	 * @param content
	 */
	protected void callbackError(String requestUrl, String title, String content)
	{
		System.out.println("--yichang--->>>content:" + content + "url:" + requestUrl);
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
		// Started for a result with REQUEST_LOGIN, so this activity's onActivityResult sees the
		// login outcome.
		startActivityForResult(new Intent(this, AgentLoginAndRegisterTipsActivity.class), REQUEST_LOGIN);
	}

	public void setMessage(String str) {
		messTextView.setText(str);
	}

	public void showProgressDialog(String text) {
		ProgressDialogUtil.showProgressDialog(this,text);
	}

	public void dismissProgressDialog() {
		ProgressDialogUtil.closeProgressDialog();
	}

	public void SetBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Window alpha ranges from 0.0, fully transparent, to 1.0, opaque, and applies to the
		// whole window.
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * Static because it reads only GlobalApplication.CURRENT_USER; a non-empty agentTel counts as
	 * logged in.
	 */
	public static boolean checkIfLogined(){
		if(StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentTel)) {
			return true;
		}
		return false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// On each touch-down, a touch outside the focused EditText hides the soft keyboard. The
		// event is still dispatched normally, so the touched view receives it.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, event)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(event);
		}
		// 必不可少，否则所有的组件都不会有TouchEvent了
		if (getWindow().superDispatchTouchEvent(event)) {
			return true;
		}

		return onTouchEvent(event);
	}

	/**
	 * Returns true only when v is an EditText and the touch lies outside its bounds. Touch
	 * coordinates at activity level are window-relative, which is why getLocationInWindow is used.
	 * Example: an EditText at (20, 100) sized 200x40 spans x 20..220 and y 100..140, so a touch at
	 * (50, 120) returns false and one at (50, 150) returns true. The strict comparisons count a
	 * touch exactly on an edge as outside. A null or non-EditText view returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			//获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击的是输入框区域，保留点击EditText的事件
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

}
