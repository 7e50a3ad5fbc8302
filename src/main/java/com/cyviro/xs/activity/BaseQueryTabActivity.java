/*
 * Supplies shared behavior for tab screens. On create it loads common strings, and it pins
 * resources to a default configuration. It forwards pause and resume to the analytics and push
 * SDKs, and hides the soft keyboard when a tap lands outside a focused EditText. Its ajax method
 * adds language and token to each request, sends it by POST or GET, and routes the reply through
 * responseDataCallback into overridable callback hooks. Subclasses override those hooks to handle
 * results and may call registerConnectReceiver to receive connectionChangeCallback; onDestroy
 * unregisters that receiver.
 */
package com.cyviro.xs.activity;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.StringCallback;
import com.app.baselibrary.utils.ProgressDialogUtil;
import com.cyviro.xs.app.ConnectionChangeReceiver;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.MobileJsonResult;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import okhttp3.Call;

public abstract class BaseQueryTabActivity extends TabActivity {

	static String TAG = BaseQueryTabActivity.class.getSimpleName();
	
	protected TextView messTextView;

	private ConnectionChangeReceiver connectionChangeReceiver;

	/**
	 * Static, so every instance shares it and each onCreate overwrites it with the text for the
	 * current language.
	 */
	public static String loadMessage;
	/**
	 * One-element arrays filled in initString; they stay null until onCreate has run.
	 */
	public String[] loadData;
	public String[] noData;
	/**
	 * Set by the receiver from registerConnectReceiver: true after a disconnect, false after a
	 * reconnect.
	 */
	boolean isNetErr = false;

	public static final int REQUEST_LOGIN = 3;
	public static final int REQUEST_UPDATE = 4;
	private float xDown, xMove;// 滑动事件当前的位置
	private static final int XSPEED_MIN = 50;// 滑动的最小速度
	private static final int XDISTANCE_MIN = 50;// 滑动的最短距离
	private VelocityTracker mVelocityTracker;// 用户手指滑动速度监测的

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate so resources are usable; subclasses that read loadData or
		// noData must call super.onCreate first.
		initString();
	}

	private void initString() {
		loadData = new String[1];
		loadData[0] = getResources().getString(R.string.load_data);

		noData = new String[1];
		noData[0] = getResources().getString(R.string.no_data);

		loadMessage = getResources().getString(R.string.load_message);
	}

	/**
	 * Needs a layout containing R.id.topbar to be set already; otherwise findViewById returns null
	 * and this throws.
	 */
	public void NoTitleBar() {
		findViewById(R.id.topbar).setVisibility(View.GONE);
	}

	@Override
	public Resources getResources() {
		// Every call, including each string lookup in this class, re-applies a default
		// Configuration, so font scale stays at 1 whatever the system font-size setting is.
		Resources res = super.getResources();
		// fontScale = 1 按规定字体
		Configuration config=new Configuration();
		config.setToDefaults(); // 设置默认
		res.updateConfiguration(config,res.getDisplayMetrics() );
		return res;
	}

	public void setTitleAndBackButton(String title, boolean isShowGoBtn) {
		((TextView) findViewById(R.id.topbar_title)).setText(title);

		// INVISIBLE keeps the back button's space in the layout, while VISIBLE shows it.
		if(isShowGoBtn){
			findViewById(R.id.topbar_go_back_btn).setVisibility(View.VISIBLE);

		}else {
			findViewById(R.id.topbar_go_back_btn).setVisibility(View.INVISIBLE);
		}
	}


	@Override
	protected void onPause() {
		// Closes any open progress dialog before the activity leaves the foreground.
		dismissProgressDialog();
		super.onPause();
		MobclickAgent.onPause(this);

		// The push SDK's pause and resume hooks run only when GlobalApplication.isMiui is false;
		// onResume uses the same check so the calls stay paired.
		if (!GlobalApplication.isMiui) {
			JPushInterface.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
		if (!GlobalApplication.isMiui) {
			JPushInterface.onResume(this);
		}

	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		// Non-null only if registerConnectReceiver was called; unregistering a receiver that was
		// never registered would throw.
		if (this.connectionChangeReceiver != null) {
			this.unregisterReceiver(this.connectionChangeReceiver);
		}
		dismissProgressDialog();
		super.onDestroy();
	}

	protected void ajax(String requesUrl, Map<String, String> params, boolean isPost) {
		Log.d("http_request_url", ":" + requesUrl);
		Log.i(TAG, requesUrl);
		// Language goes into params when a map is given, or onto the query string when it is not:
		// 'tw' gives CHT and any other value gives CHS. The caller's map is modified in place.
		if (GlobalApplication.curLanguage.equals("tw")) {
			if (params != null) {
				params.put("language", "CHT");
			} else
				if (requesUrl.contains("?")) {
					requesUrl += "&language=CHT";
				} else {
					requesUrl += "?language=CHT";
				}
		} else {
			if (params != null) {
				params.put("language", "CHS");
			} else
				if (requesUrl.contains("?")) {
					requesUrl += "&language=CHS";
				} else {
					requesUrl += "?language=CHS";
				}
		}
		// The token is added only if absent. For URLs the check is a case-sensitive search for
		// 'token=', so 'agentToken=' does not count. Example: 'u?agentToken=A' with language 'cn'
		// becomes 'u?agentToken=A&language=CHS&token=' followed by the current agentToken.
		if (params != null) {
			if (!params.containsKey("token")) {
				params.put("token", GlobalApplication.CURRENT_USER.agentToken);
			}
		} else if (requesUrl.contains("?")) {
			if (!requesUrl.contains("token=")) {
				requesUrl += "&token=" + GlobalApplication.CURRENT_USER.agentToken;
			}
		} else {
			if (!requesUrl.contains("token=")) {
				requesUrl += "?token=" + GlobalApplication.CURRENT_USER.agentToken;
			}
		}
		// A non-null params map means POST and null means GET; the isPost argument is not read.
		if (params != null) {
			// Copied to a final local because the callbacks capture it. They receive the decorated
			// URL, so subclasses should match replies by URL prefix.
			final String requesUrl2 = requesUrl;
			OkHttpUtils.post().url(requesUrl).params(params).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					callbackNetworkError(requesUrl2);

				}

				@Override
				public void onResponse(String response, int id) {
					responseDataCallback(requesUrl2, response);
				}
			});
		} else {
			final String requesUrl2 = requesUrl;
			OkHttpUtils.get().url(requesUrl).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					callbackNetworkError(requesUrl2);

				}

				@Override
				public void onResponse(String response, int id) {
					responseDataCallback(requesUrl2, response);
				}
			});
		}
	}

	// 回调
	protected void responseDataCallback(String requestUrl, String response) {
		// A null body is dropped without calling any hook.
		if (response == null) {

			return;
		}
		try {
			// Parsed first with the capitalised-field shape; a zero StatusCode sends the same text
			// to the lowercase-field shape instead.
			MobileJsonResult jsonResult = JSONHelper.parseObject(response, MobileJsonResult.class);
			if (jsonResult.StatusCode != 0) {
				// Result codes other than the four handled here fall through with no callback.
				switch (jsonResult.ResultCode) {
				case ResultCode.FAIL:
					callbackError(requestUrl, jsonResult.Title, jsonResult.Content);
					break;
				case ResultCode.SUCCESS:
					callbackSuccess(requestUrl, jsonResult.Extend);
					break;
				case ResultCode.TIP_WARN:
					callbackTipWarn(requestUrl, jsonResult.Title, jsonResult.Content, jsonResult.Extend);
					break;
				case ResultCode.NEED_LOGIN:
					callbackNeedLogin();
					break;
				}
			} else {
				MobileJsonResultLower jsonResult2 = JSONHelper.parseObject(response, MobileJsonResultLower.class);
				switch (jsonResult2.resultCode) {
				case ResultCode.FAIL:
					callbackError(requestUrl, jsonResult2.title, jsonResult2.content);
					break;
				case ResultCode.SUCCESS:
					callbackSuccess(requestUrl, jsonResult2.extend);
					break;
				case ResultCode.TIP_WARN:
					callbackTipWarn(requestUrl, jsonResult2.title, jsonResult2.content, jsonResult2.extend);
					break;
				case ResultCode.NEED_LOGIN:
					callbackNeedLogin();
					break;
				}
			}

		} catch (Exception e) {
			// This also catches exceptions thrown from subclass callbacks, not only parse errors.
			e.printStackTrace();
			callbackServiceError(requestUrl);
		}

	}

	/**
	 * 网络请求出错回调
	 *
	 */
	protected void callbackNetworkError(String requestUrl) {
		// An active, available network means the server did not answer in time, so the timeout
		// message is shown; otherwise the device is treated as offline.
		ConnectivityManager cm = (ConnectivityManager) GlobalApplication.CONTEXT
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()) {
			GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_request_timed_out));
		} else {
			// When NETWORK_STATUS is 1, the fuller network-error tips are shown once and the flag
			// drops to 0, so later offline failures only toast until other code sets it back to 1.
			if (GlobalApplication.NETWORK_STATUS == 1) {
				GlobalApplication.networkErrorTips(this);
				GlobalApplication.NETWORK_STATUS = 0;
			} else {
				GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_or_connection_error));
			}
		}
	}

	/**
	 * 网络请求警告回调
	 * @param requestUrl
	 * @param title
	 * @param content
	 * @param extend
	 */
	protected void callbackTipWarn(String requestUrl, String title, String content, String extend) {
		// The default just prints the message and toasts the server's content; title and extend
		// are ignored unless a subclass overrides this.
		System.out.println("--yichang--->>>content:" + content + "url:" + requestUrl);
		GlobalApplication.showToast(content);
	}

	/**
	 * 网络请求成功回调
	 * @param requestUrl
	 * @param extend
	 */
	protected void callbackSuccess(String requestUrl, String extend) {

	}

	/**
	 * 网络请求错误消息
	 * @param requestUrl
	 * @param title
	 * @param content
	 */
	protected void callbackError(String requestUrl, String title, String content) {
		// Shows the generic service-error text rather than the server's title or content, which
		// only go to standard output.
		GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources().getString(R.string.gobal_tip_service_error));
		System.out.println("--yichang--->>>content:" + content + "url:" + requestUrl);
	}

	/**
	 * 服务器错误回调
	 * @param requestUrl
	 */
	protected void callbackServiceError(String requestUrl) {
		// Reached from responseDataCallback when parsing, or a hook it calls, throws.
		GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_service_error));
	}

	/**
	 * 需要登录，打开登录提示页面
	 */
	protected void callbackNeedLogin() {
		// Uses request code 1, not REQUEST_LOGIN, so an onActivityResult override must check for
		// 1.
		Intent intent = new Intent(this, AgentLoginAndRegisterTipsActivity.class);
		startActivityForResult(intent, 1);
	}

	public void setMessage(String message) {
		// messTextView is not assigned in this class; a subclass must set it before this is
		// called, or it throws.
		messTextView.setText(message);
	}

	protected void buildProgressDialog(){}


	/**
	 * 网络变化回调
	 * @param isConnect
	 */
	public void connectionChangeCallback(boolean isConnect){}

	/**
	 * 显示进度对话框
	 * @param message
	 */
	public void showProgressDialog(String message) {
		ProgressDialogUtil.showProgressDialog(this, message);
	}

	/**
	 * 隐藏进度对话框
	 */
	public void dismissProgressDialog(){
		ProgressDialogUtil.closeProgressDialog();
	}

	/**
	 * 判断用户是否已经登录
	 */
	public boolean checkIfLogined() {
		// Login is judged only by a non-empty agentTel on the stored agent.
		if (StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentTel)) {
			return true;
		}else {
			return false;
		}
	}

	public View getNetFailView(Context mContext, View.OnClickListener onClickListener) {
		// 显示网络链接失败时的对话框
		View failView = LayoutInflater.from(mContext).inflate(R.layout.net_err_tips_view, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		failView.setLayoutParams(params);
		Button reloadbtn = (Button) failView.findViewById(R.id.reloadbtn);
		reloadbtn.setOnClickListener(onClickListener);
		return failView;
	}

	/** 将dp数值转化为相应设备的像素值 */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10dp at
		// density 1.5 gives 15.5, cast to 15; at 2.75 it gives 28.0, cast to 28.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
	public void SetBackgroundAlpha(float bgAlpha) {
		// Alpha applies to the whole window, from 0 (transparent) to 1 (opaque); pass 1 to restore
		// it.
		WindowManager.LayoutParams lp = this.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		this.getWindow().setAttributes(lp);
	}

	public void registerConnectReceiver() {
		IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
		// The field keeps this receiver so onDestroy can unregister it.
		connectionChangeReceiver = new ConnectionChangeReceiver(new ConnectionChangeReceiver.ConnectionChangeCallBack() {
			@Override
			public void isConneted() {
				// The hook runs before isNetErr is cleared, so inside
				// connectionChangeCallback(true) the flag still holds its previous value; on
				// disconnect the flag is set first.
				connectionChangeCallback(true);
				isNetErr = false;
			}

			@Override
			public void isNotConneted() {
				isNetErr = true;
				connectionChangeCallback(false);
			}
		});
		registerReceiver(connectionChangeReceiver, filter);
	}

	/**
	 * 打开手机网络设置页面
	 * @param view
	 */
	public void SettingNet(View view) {
		Intent intent = new Intent(
				android.provider.Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Keyboard hiding is checked only on ACTION_DOWN, which then takes the normal dispatch.
		// Other actions go to the window, falling back to onTouchEvent when nothing consumes them.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideInput(v, ev)) {

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm != null) {
					// v is non-null here because isShouldHideInput returns false for null; only
					// its window token is needed.
					imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}

		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);
	}
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// True only when the focused view is an EditText and the touch lies strictly outside its
		// rectangle in window coordinates. Example: an EditText at (20,100) sized 200x50 keeps the
		// keyboard for 20<x<220 and 100<y<150, so a tap at (250,120) returns true. Edge pixels
		// count as outside.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
}
