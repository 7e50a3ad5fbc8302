/*
 * Shared base activity for screens that call the server. It builds HTTP requests with language and
 * token parameters added, shows a progress dialog while a request runs, then parses the JSON reply
 * on the UI thread and routes it by result code to callbacks that subclasses override. It also
 * downloads an update package on a worker thread, reports progress through a Handler, and opens
 * the installer when the download finishes. Further helpers hide the keyboard on taps outside a
 * focused text field, report connectivity changes through a registered receiver, and request
 * runtime permissions, passing the granted and denied sets to overridable hooks.
 */
package com.cyviro.xs.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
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
import com.androidquery.AQuery;
import com.cyviro.xs.R;
import com.cyviro.xs.app.ConnectionChangeReceiver;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.common.MobileJsonResult;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.dialog.DownLoadProgressDialog;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public abstract class BaseQueryActivity extends AppCompatActivity{

	public static String TAG = BaseQueryActivity.class.getSimpleName();

	private ConnectionChangeReceiver connectionChangeReceiver;

	protected TextView messTextView;

	protected AQuery aq;

	public static final int REQUEST_LOGIN= 3;

	public static final int REQUEST_UPDATE= 4;

	/**
	 * One-element arrays that initString fills from string resources during onCreate, so they are
	 * null before that.
	 */
	public String[] loadData;

	public String[] noData;

	/**
	 * Static, so every instance's onCreate overwrites it for all activities; both ajax overloads
	 * use it as the progress dialog text.
	 */
	public static String loadMessage;

	public DownLoadProgressDialog downLoadProgressDialog;

	/**
	 * Relative name that downloadApk sets; it is both the path appended to the update server URL
	 * and the file name in the external storage root that doUpdate opens.
	 */
	private String newApkName = "";

	private VelocityTracker mVelocityTracker;

	private float xDown;
	private float xMove;

	private static final int XSPEED_MIN = 50;
	private static final int XDISTANCE_MIN = 50;

	/**
	 * Built when the activity is constructed, so its messages run on the main thread even when the
	 * download thread sends them. Codes: 0 shows a toast, 2 updates progress in KB, 3 means the
	 * download finished and starts the install, 4 means a protocol failure, and 5 means an I/O
	 * failure or a non-200 reply.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 0:
					GlobalApplication.showToast(getResources().getString(R.string.update_app_text3));
					break;
				case 2:
					// "size" holds the kilobytes received so far. For a 2,048,000-byte file the
					// max is 2000, so the completion toast shows once count/1024 reaches 2000.
					int num = msg.getData().getInt("size");
					downLoadProgressDialog.setProgress(num);
					if (downLoadProgressDialog.getMax() == num) {
						GlobalApplication.showToast(getResources().getString(R.string.update_app_text4));
					}
					break;
				case 3:
					// The dialog is cancelled before the installer activity starts.
					downLoadProgressDialog.cancel();
					doUpdate();
					break;
				case 4:
					downLoadProgressDialog.cancel();
					GlobalApplication.showToast(getResources().getString(R.string.update_app_text5));
					break;
				case 5:
					downLoadProgressDialog.cancel();
					GlobalApplication.showToast(getResources().getString(R.string.update_app_text6));
					break;
			}
		}

	};

	/**
	 * Set on disconnect and cleared on connect, so a reconnect is reported only after a loss has
	 * been recorded.
	 */
	boolean isNetErr = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		aq = new AQuery(this);
		// Runs after super.onCreate because it reads resources.
		initString();
	}

	public void downloadApk(String apkUrlWithName) {
		this.newApkName = apkUrlWithName;
		// Replaces any earlier dialog, so each download gets a fresh dialog whose max is set from
		// the new response.
		downLoadProgressDialog = new DownLoadProgressDialog(this);
		downFile(Define.UPDATE_SERVER + newApkName);
	}

	private void downFile(final String url) {
		if (downLoadProgressDialog == null) {
			downLoadProgressDialog = new DownLoadProgressDialog(this);
		}
		downLoadProgressDialog.show();
		// The blocking Apache client call runs on a new thread. Results come back only as Handler
		// messages.
		final HttpClient client = new DefaultHttpClient();
		final HttpGet get = new HttpGet(url);
		new Thread(new Runnable() {

			@Override
			public void run() {
				InputStream is = null;
				FileOutputStream fileOutputStream = null;
				try {
					HttpResponse response = client.execute(get);
					// A non-200 status gets the same message, 5, as an I/O failure.
					if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
						mHandler.sendEmptyMessage(5);
						return;
					}
					HttpEntity entity = response.getEntity();
					// The cast applies before the division, so the max is in whole KB. An unknown
					// length of -1 gives 0.
					downLoadProgressDialog.setMax((int) entity.getContentLength() / 1024);
					is = entity.getContent();
					if (is != null) {
						File file = new File(Environment.getExternalStorageDirectory(), newApkName);
						fileOutputStream = new FileOutputStream(file);

						// Copies 1 KB chunks and posts the running total in KB after each
						// non-empty read. For example, 1500 bytes so far gives 1.
						byte[] buf = new byte[1024];
						int ch = -1;
						int count = 0;
						while ((ch = is.read(buf)) != -1) {
							fileOutputStream.write(buf, 0, ch);
							count += ch;
							if (ch > 0) {
								Message msg = new Message();
								msg.what = 2;
								msg.getData().putInt("size", count / 1024);
								mHandler.sendMessage(msg);
							}
						}

					}

					fileOutputStream.flush();

					if (fileOutputStream != null) {
						fileOutputStream.close();
					}
					// Reached only when the whole stream has been copied without an exception, so
					// the installer starts only for a complete download.
					mHandler.sendEmptyMessage(3);

				} catch (ClientProtocolException e) {
					mHandler.sendEmptyMessage(4);
				} catch (IOException e) {
					mHandler.sendEmptyMessage(5);
				} finally {
					// Closing again after the close in the try block has no effect on an already
					// closed stream.
					if (fileOutputStream != null) {
						try {
							fileOutputStream.close();
						} catch (IOException ignored) {
						}
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException ignored) {
						}
					}
				}

			}
		}).start();
	}

	/**
	 * ACTION_VIEW with the APK MIME type hands the downloaded file to the package installer.
	 * NEW_TASK lets it start as a separate task.
	 */
	private void doUpdate() {
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		intent.setAction(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory(), newApkName)),
						"application/vnd.android.package-archive");
		startActivity(intent);
	}


	private void initString() {
		this.loadData = new String[1];
		loadData[0] = getResources().getString(R.string.load_data);
		this.noData = new String[1];
		noData[0] = getResources().getString(R.string.no_data);
		loadMessage = getResources().getString(R.string.load_message);
	}

	/**
	 * Needs a view with id topbar in the current layout. Otherwise findViewById returns null.
	 */
	public void NoTitleBar() {
		this.findViewById(R.id.topbar).setVisibility(View.GONE);
	}

	/**
	 * Each call pushes a default Configuration into the Resources before returning them, so
	 * lookups through this method use default settings such as a font scale of 1.
	 */
	@Override
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * INVISIBLE, unlike GONE, keeps the back button's space, so the title keeps its position in
	 * both cases.
	 */
	public void setTitleAndBackButton(String titleName, boolean isShowbackButton) {
		((TextView) findViewById(R.id.topbar_title)).setText(titleName);
		if (isShowbackButton) {
			findViewById(R.id.topbar_go_back_btn).setVisibility(View.VISIBLE);
		} else {
			findViewById(R.id.topbar_go_back_btn).setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Umeng analytics always gets the pause/resume pair. The push SDK gets it only when
		// GlobalApplication.isMiui is false.
		if(!GlobalApplication.isMiui) {
			JPushInterface.onPause(this);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		if(!GlobalApplication.isMiui) {
			JPushInterface.onResume(this);
		}
	}

	/**
	 * The View parameter lets layouts bind this as an onClick handler. The key handlers call it
	 * with null.
	 */
	public void goBack(View view) {
		this.finish();
	}

	@Override
	protected void onDestroy() {
		// The receiver exists only if registerConnectReceiver was called, so the null check skips
		// unregistering one that was never registered.
		if (connectionChangeReceiver != null) {
			unregisterReceiver(connectionChangeReceiver);
		}
		// Dismisses any dialog still open so it does not outlive the window.
		dismissProgressDialog();
		super.onDestroy();
	}

	/**
	 * 带文件上传的请求，files 为空时按普通请求处理
	 *
	 * @param url
	 * @param parameters
	 */
	protected void ajax(final String url, final Map<String, String> parameters, final Map<String, File> files,
						boolean isShowProgress) {
		// Multipart variant. With files null it hands the rebuilt URL and map to the
		// three-argument ajax, which runs the language and token steps again.
		Log.d("http_request_url", ":" + url);
		Log.i(TAG, url);

		String request = url;
		// "tw" selects CHT. Any other language selects CHS.
		String language = "";

		if (GlobalApplication.curLanguage.equals("tw")) {
			language = "CHT";
		} else {
			language = "CHS";
		}

		if (parameters != null) {
			parameters.put("language", language);
		} else {
			if (request.contains("?")) { // 表示url中已经含有参数了
				request = request + "&language=" + language;
			} else {
				request = request + "?language=" + language;
			}
		}

		if (parameters != null) {
			// A token the caller supplied is kept. Unlike the three-argument overload, the current
			// token is added here even when it is empty.
			if (!parameters.containsKey("token")) {
				parameters.put("token", GlobalApplication.CURRENT_USER.agentToken);
			}
		} else {
			if (request.contains("?")) { // 表示url中已经含有参数了
				if (!request.contains("token="))
					request = request + "&token=" + GlobalApplication.CURRENT_USER.agentToken;
			} else {
				if (!request.contains("token="))
					request = request + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
			}
		}
		if (files == null) {
			ajax(request, parameters, isShowProgress);
		} else {
			// The dialog is shown here only for uploads, because the delegated call shows its own.
			if (isShowProgress)
				showProgressDialog(loadMessage);
			final String requesUrl = request;
			// tag(this) groups these requests under this activity. The first non-null key of files
			// is passed as the field name together with the whole map.
			OkHttpUtils.post().url(request).params(parameters)
							.files(getKeyOrNull(files), files)
							.tag(this).build()
							.enqueue(new StringCallback() {

								@Override
								public void onError(Call call, Exception e, int id) {
									// OkHttp callbacks are moved to the UI thread before they
									// touch the dialog or the subclass hooks.
									BaseQueryActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											dismissProgressDialog();
											callbackNetworkError(requesUrl);
										}
									});
								}

								@Override
								public void onResponse(final String json, int id) {
									BaseQueryActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											dismissProgressDialog();
											responseDataCallback(requesUrl, json);
										}
									});

								}

							});
		}
	}

	/**
	 * Returns the first non-null key in the map's iteration order. It returns null for an empty
	 * map or one whose keys are all null.
	 */
	private static String getKeyOrNull(Map<String, File> params) {
		String key = null;
		for (Map.Entry<String, File> entry : params.entrySet()) {
			key = entry.getKey();
			if (key != null)
				break;
		}
		return key;
	}

	/**
	 * Sends a GET with everything in the query string when parameters is null, and otherwise a
	 * form POST.
	 */
	protected void ajax(String url, final Map<String, String> parameters, boolean isShowProgress) {
		Log.d("http_request_url", ":" + url);
		Log.i(TAG, url);

		String request = url;
		String language = "";
		if (GlobalApplication.curLanguage.equals("tw")) {
			language = "CHT";
		} else {
			language = "CHS";
		}

		if (parameters != null) {
			parameters.put("language", language);
		} else {
			if (request.contains("?")) { // 表示url中已经含有参数了
				request = request + "&language=" + language;
			} else {
				request = request + "?language=" + language;
			}
		}

		if (parameters != null) {
			// In the map case the token is added only when it is non-empty. The URL branches below
			// append it even when it is empty.
			if (!parameters.containsKey("token") && StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentToken))
				parameters.put("token", GlobalApplication.CURRENT_USER.agentToken);
		} else {

			if (request.contains("?")) { // 表示url中已经含有参数了
				if ((!request.contains("token=")))
					request = request + "&token=" + GlobalApplication.CURRENT_USER.agentToken;
			} else {
				if (!request.contains("token="))
					request = request + "?token=" + GlobalApplication.CURRENT_USER.agentToken;
			}
		}

		// The if governs only the showProgressDialog call, despite the blank lines.
		if (isShowProgress)

		showProgressDialog(loadMessage);

		if (parameters != null) {
			final String requesUrl = request;
			OkHttpUtils.post().url(request).params(parameters).tag(this).build()
							.enqueue(new StringCallback() {
								@Override
								public void onError(Call call, Exception e, int id) {

									BaseQueryActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											dismissProgressDialog();
											callbackNetworkError(requesUrl);
										}
									});
								}

								@Override
								public void onResponse(final String json, int id) {
									BaseQueryActivity.this.runOnUiThread(new Runnable() {

										@Override
										public void run() {
											dismissProgressDialog();
											responseDataCallback(requesUrl, json);
										}
									});

								}

							});
		} else {
			final String requesUrl = request;
			OkHttpUtils.get().url(request).tag(this).build().enqueue(new StringCallback() {
				@Override
				public void onError(Call call, Exception e, int id) {
					BaseQueryActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							dismissProgressDialog();
							callbackNetworkError(requesUrl);
						}
					});
				}

				@Override
				public void onResponse(final String json, int id) {
					BaseQueryActivity.this.runOnUiThread(new Runnable() {

						@Override
						public void run() {

							dismissProgressDialog();
							responseDataCallback(requesUrl, json);
						}
					});

				}

			});

		}
	}

	/**
	 * A non-zero StatusCode keeps the reply in the PascalCase model. Zero makes the code parse it
	 * again into the lowercase model. Unknown result codes are ignored, and any exception, such as
	 * a parse failure, ends in callbackServiceError. A null reply produces no callback at all.
	 */
	protected void responseDataCallback(String requestUrl, String strResult) {
		if (strResult == null) {
			return;
		}
		try {
			MobileJsonResult mjr = JSONHelper.parseObject(strResult, MobileJsonResult.class);
			if (mjr.StatusCode != 0) {
				switch (mjr.ResultCode) {
					case ResultCode.FAIL:// 错误
						callbackError(requestUrl, mjr.Title, mjr.Content);
						break;
					case ResultCode.SUCCESS:// 成功
						callbackSuccess(requestUrl, mjr.Extend);
						break;
					case ResultCode.TIP_WARN:// 提示警告
						callbackTipWarn(requestUrl, mjr.Title, mjr.Content, mjr.Extend);
						break;
					case ResultCode.NEED_LOGIN:
						callbackNeedLogin();
						break;
					default:
						break;
				}
			} else {
				MobileJsonResultLower mjrl = JSONHelper.parseObject(strResult, MobileJsonResultLower.class);
				switch (mjrl.resultCode) {
					case ResultCode.FAIL:// 错误
						callbackError(requestUrl, mjrl.title, mjrl.content);
						break;
					case ResultCode.SUCCESS:// 成功
						callbackSuccess(requestUrl, mjrl.extend);
						break;
					case ResultCode.TIP_WARN:// 提示警告
						callbackTipWarn(requestUrl, mjrl.title, mjrl.content, mjrl.extend);
						break;
					case ResultCode.NEED_LOGIN:
						callbackNeedLogin();
						break;
					default:
						break;
				}
			}
		} catch (Exception ex) {

			ex.printStackTrace();
			callbackServiceError(requestUrl);
		}
	}

	/**
	 * With an available active network the failure is shown as a timeout. Otherwise, if
	 * NETWORK_STATUS is 1, the tip is shown once and the status is set to 0, so later failures get
	 * the plain error toast.
	 */
	protected void callbackNetworkError(String requestUrl) {
		try {
			ConnectivityManager connMgr = (ConnectivityManager) GlobalApplication.CONTEXT
							.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connMgr != null && connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isAvailable()) {
				GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_request_timed_out));
			} else if (GlobalApplication.NETWORK_STATUS == 1) {
				GlobalApplication.networkErrorTips(this);
				GlobalApplication.NETWORK_STATUS = 0;
			} else {
				GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_or_connection_error));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subclasses override this to read the Extend/extend payload. By default it does nothing.
	 */
	protected void callbackSuccess(String requestUrl, String values) {
	}

	/**
	 * By default only the message is shown. The title and values are ignored.
	 */
	protected void callbackTipWarn(String requestUrl, String title, String message, String values) {
		GlobalApplication.showToast(message);
	}

	/**
	 * By default the server's title and message are ignored and a generic service-error text is
	 * shown.
	 */
	protected void callbackError(String requestUrl, String title, String message) {
		GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources()
						.getString(R.string.gobal_tip_service_error));
	}

	/**
	 * Sets the alpha of the whole window, where 1 is opaque and 0 is transparent.
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = bgAlpha;
		getWindow().setAttributes(params);
	}

	protected void callbackServiceError(String requestUrl) {
		GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources()
						.getString(R.string.gobal_tip_service_error));
	}

	/**
	 * Uses request code 1 for the login screen.
	 */
	protected void callbackNeedLogin() {
		Intent interceptorIntent = new Intent(this, AgentLoginAndRegisterTipsActivity.class);
		startActivityForResult(interceptorIntent, 1);
	}

	/**
	 * messTextView is never assigned here, so a subclass must set it before calling this.
	 */
	public void setMessage(String message) {
		messTextView.setText(message);
	}

	public void showProgressDialog(String message) {
		ProgressDialogUtil.showProgressDialog(BaseQueryActivity.this, message);
	}

	public void dismissProgressDialog() {
		ProgressDialogUtil.closeProgressDialog();
	}

	/**
	 * The user counts as logged in when the stored agent has a non-empty agentTel.
	 */
	public boolean checkIfLogined() {
		if (StringUtil.notEmpty(GlobalApplication.sharePreferenceUtil.getAgent().agentTel)) {
			return true;
		}
		return false;
	}

	/**
	 * The view fills a RelativeLayout parent, and its reload button calls the given listener.
	 */
	public View getNetFailView(Context context, View.OnClickListener l) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View netfailview = inflater.inflate(R.layout.net_err_tips_view, null);
		netfailview.setLayoutParams(new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.MATCH_PARENT));
		Button reloadbtn = (Button) netfailview.findViewById(R.id.reloadbtn);
		reloadbtn.setOnClickListener(l);
		return netfailview;
	}

	/**
	 * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example, 11dp
	 * at density 1.5 gives 16.5 + 0.5 = 17.
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;

		return (int) (dpValue * scale + 0.5f);
	}

	public void SetBackgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = bgAlpha;
		getWindow().setAttributes(params);

	}

	/**
	 * 注册网络变化广播
	 */
	public void registerConnectReceiver() {
		// The receiver set here is the one onDestroy unregisters.
		IntentFilter connectChangeFilter = new IntentFilter(
						ConnectivityManager.CONNECTIVITY_ACTION);

		connectionChangeReceiver = new ConnectionChangeReceiver(

										new ConnectionChangeReceiver.ConnectionChangeCallBack() {
											@Override
											public void isConneted() {
												// Reconnection is reported only after a recorded
												// loss. Every disconnect is reported.
												if (isNetErr) {
													connectionChangeCallback(true);
												}
												isNetErr = false;
											}

											@Override
											public void isNotConneted() {
												connectionChangeCallback(false);
												isNetErr = true;
											}
										});
		registerReceiver(connectionChangeReceiver, connectChangeFilter);
	}

	/**
	 * 网络连接状态变化时回调
	 *
	 * @param isConneted
	 */
	public void connectionChangeCallback(boolean isConneted) {

	}

	/**
	 * The View parameter lets layouts bind this as an onClick handler that opens the wireless
	 * settings screen.
	 */
	public void SettingNet(View view) {
		Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// On a press, hides the keyboard when an EditText has focus and the touch falls outside
		// it. Other actions go through the window and then onTouchEvent, matching the usual
		// Activity dispatch.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();// 获取当前获得焦点的View
			if (isShouldHideInput(v, ev)) {
				// 隐藏软键盘
				InputMethodManager manager = (InputMethodManager)
								getSystemService(Context.INPUT_METHOD_SERVICE);
				if (manager != null) {
					manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
				}
			}
			return super.dispatchTouchEvent(ev);
		}
		if (getWindow().superDispatchTouchEvent(ev)) {
			return true;
		}
		return onTouchEvent(ev);

	}

	/**
	 * Compares window coordinates with the view's bounds. Because the inequalities are strict, a
	 * touch on the edge counts as outside. A null or non-EditText focus returns false.
	 */
	public boolean isShouldHideInput(View v, MotionEvent event) {
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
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

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// A back press calls goBack on key down. Key up and all other keys go to the default
		// handling.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack(null);
			return false;
		}

		return super.dispatchKeyEvent(event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK
						&& event.getAction() == KeyEvent.ACTION_DOWN) {
			goBack(null);
		}
		// Returns false for every key, so each key is reported as not handled.
		return false;
	}


	/**
	 * Below Android 6.0 every permission is reported as granted without asking. Otherwise
	 * onPermissionSuccess runs only when all are already granted. If any is missing, the whole
	 * array is requested and the answer arrives in onRequestPermissionsResult. An empty array
	 * calls neither hook.
	 */
	public void startRequestPermission(String[] permissions, int reuestCode) {
		if (!isOverMarshmallow()) {
			onPermissionSuccess(new ArrayList<>(Arrays.asList(permissions)), reuestCode);
			return;
		}

		List<String> noPermiss = checkNoPermissions(permissions);
		List<String> yesPermiss = checkSelfPermissions(permissions);
		if (yesPermiss.size() > 0 && noPermiss.size() == 0) {
			onPermissionSuccess(yesPermiss, reuestCode);
		}
		if (noPermiss.size() > 0) {
			List<String> deniedPermissions = new ArrayList<>();
			deniedPermissions = findDeniedPermissions(permissions);
			if (deniedPermissions != null && deniedPermissions.size() > 0) {
				// Requests the full array, including permissions already granted, so the result
				// reports every requested permission.
				requestPermissions(permissions, reuestCode);
			}
		}
	}


	/**
	 * Hook that receives the granted permissions. By default it does nothing.
	 */
	public void onPermissionSuccess(List<String> permissions, int requestCode) {

	}

	/**
	 * Hook that receives the denied permissions from a system request. By default it does nothing.
	 */
	public void onPermissionFail(List<String> permissions, int requestCode) {

	}

	/**
	 * 是否Android 6.0以上
	 *
	 * @return
	 */
	public boolean isOverMarshmallow() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
	}


	/**
	 * 找出被拒绝的权限
	 *
	 * @return
	 */
	@TargetApi(Build.VERSION_CODES.M)
	public List<String> findDeniedPermissions(String[] permissions) {
		// checkSelfPermission exists only from Android 6.0, so callers must check the version
		// first, as startRequestPermission does.
		List<String> denyPermissions = new ArrayList<String>();
		for (String value : permissions) {
			if (checkSelfPermission(value) != PackageManager.PERMISSION_GRANTED) {
				denyPermissions.add(value);
			}
		}
		return denyPermissions;
	}


	/**
	 * 用来获取返回给用户已授权的权限
	 *
	 * @param permission 申请的权限
	 * @return 授权通过的权限
	 */
	public List<String> checkSelfPermissions(String[] permission) {
		List<String> result = new ArrayList<>();
		// Returns an empty list below Android 6.0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return result;
		}
		for (String s : permission) {
			// 将通过的权限放入到result集合中
			if (checkSelfPermission(s) == PackageManager.PERMISSION_GRANTED) {
				result.add(s);
			}
		}
		return result;
	}

	/**
	 * 用来获取未被允许的权限
	 *
	 * @param permission 申请的权限
	 * @return 未被授权的权限
	 */
	public List<String> checkNoPermissions(String[] permission) {
		List<String> result = new ArrayList<>();
		// Returns an empty list below Android 6.0.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
			return result;
		}
		for (String s : permission) {

			if (checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED) {
				result.add(s);
			}
		}
		return result;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// permissions and grantResults are parallel arrays. A cancelled request gives an empty
		// result, so neither hook runs.
		List<String> deniedList = new ArrayList<>();
		List<String> yesPermission = new ArrayList<>();
		List<String> noPermission = new ArrayList<>();
		for (int i = 0; i < grantResults.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				noPermission.add(permissions[i]);
			} else {
				yesPermission.add(permissions[i]);
			}
		}
		if (yesPermission.size() > 0) {
			onPermissionSuccess(yesPermission, requestCode);
		}
		if (noPermission.size() > 0) {
			onPermissionFail(noPermission, requestCode);
		}

	}

}
