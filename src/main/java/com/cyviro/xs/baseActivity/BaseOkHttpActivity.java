/*
 * Base activity that sends HTTP requests through OkHttpUtils and turns their results into hooks
 * that subclasses override. ajax and AsynRequest send a GET when the parameter map is null and a
 * POST otherwise. Each request gets a MyStringCallBack, which checks the status code and forwards
 * the outcome as Messages to the MyHander made in onCreate. The handler updates the shared
 * GlobalApplication.NETWORK_STATUS flag. For a received body, okResponseDataCallback parses a
 * MobileJsonResultLower and calls callbackSuccess, callbackError, callbackTipWarn or
 * callbackNeedLogin by resultCode. The class also owns a progress dialog shown during requests,
 * and hides the soft keyboard when a touch lands outside the focused EditText.
 */
package com.cyviro.xs.baseActivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.MobileJsonResultLower;
import com.cyviro.xs.common.ResultCode;
import com.cyviro.xs.util.JSONHelper;
import com.app.baselibrary.okhttp.OkHttpUtils;
import com.app.baselibrary.okhttp.callback.StringCallback;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseOkHttpActivity extends Activity {
	private VelocityTracker mVelocityTracker;
	private float xDown;
	private float xMove;

	static String TAG = BaseOkHttpActivity.class.getSimpleName();
	protected Dialog progress;
	public static String loadMessage = "正在读取数据...";
	public static final int REQUEST_LOGIN = 3;

	protected TextView messTextView;
	protected String[] loadData = { "正在读取数据..." };
	protected String[] noData = { "暂无数据" };
	/**
	 * Message codes sent from MyStringCallBack to MyHander: 0 for HTTP 200, 1 for a received body,
	 * 2 for HTTP 500, 3 for a network failure, and 4 for any other status.
	 */
	private static int IS_200 = 0;
	private static int IS_FINISH = 1;
	private static int IS_SERVICE_ERR = 2;
	private static int IS_NET_ERR = 3;
	private static int IS_NET_DEF = 4;
	private static final int XDISTANCE_MIN = 50; // 滑动的距离
	private static final int XSPEED_MIN = 50; // 滑动的速度

	/**
	 * Made in onCreate with no looper argument, so its messages are handled on the thread that ran
	 * onCreate.
	 */
	private MyHander myHander;

	/**
	 * Subclasses must call super.onCreate before any request or progress call, because the handler
	 * and the dialog are created here.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		myHander = new MyHander();
		buildProgressDialog();
	}

	/**
	 * Needs a content view that holds R.id.topbar, so call it after setContentView.
	 */
	public void NoTitleBar() {
		findViewById(R.id.topbar).setVisibility(View.GONE);
	}

	/**
	 * Resets the configuration to defaults on every call, so a font scale chosen in system
	 * settings does not enlarge this screen's text.
	 */
	public Resources getResources() {
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	/**
	 * 设置标题和返回按钮
	 * 
	 * @param title
	 * @param goBackBtnShow
	 */
	public void setTitleAndBackButton(String title, boolean goBackBtnShow) {
		((TextView) findViewById(R.id.topbar_title)).setText(title);
		if (goBackBtnShow) {
			findViewById(R.id.topbar_go_back_btn).setVisibility(
					View.VISIBLE);
		} else {
			// INVISIBLE rather than GONE keeps the button's space, so the title does not shift.
			findViewById(R.id.topbar_go_back_btn).setVisibility(
					View.INVISIBLE);
		}
	}

	@Override
	protected void onPause() {
		dismissProgressDialog();
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	public void goBack(View v) {
		finish();
	}

	@Override
	protected void onDestroy() {
		progress.dismiss();
		super.onDestroy();
	}

	/**
	 * With showProgres true the dialog appears at once and is dismissed in onResponse or onError.
	 */
	public void ajax(String url, Map<String, String> param, boolean showProgres) {
		if(showProgres){
			showProgressDialog("正在加载...");
		}
		AsynRequest(url, param);
	}

	public void AsynRequest(String url, Map<String, String> param) {
		// A null map sends a GET. Any map, even an empty one, sends a POST with those form
		// parameters.
		if (param == null) {
			OkHttpUtils.get().url(url).build().enqueue(new MyStringCallBack(url));
		} else {
			OkHttpUtils.post().url(url).params(param)
				.build().enqueue(new MyStringCallBack(url));
		}
	}

	public class MyStringCallBack extends StringCallback {
		private String url = "";
		private boolean isSuccess = false;

		public MyStringCallBack(String url) {
			this.url = url;
		}

		public void onBefore(Request request, int id) {
			super.onBefore(request, id);
		}

		public void onAfter(int id) {
			super.onAfter(id);
		}

		public void inProgress(float progress, long total, int id) {
			super.inProgress(progress, total, id);
		}

		/**
		 * Maps the HTTP code to a handler message before the body is delivered. Only 200 goes on
		 * to the library's own check; 500, -101 and any other code return false.
		 */
		@Override
		public boolean validateReponse(Response response, int id) {
			// 此处可以对200以外的状态码统一处理。
			switch (response.code()) {
			case 200:
				Message msg = new Message();
				msg.what = IS_200;
				myHander.sendMessage(msg);
				return super.validateReponse(response, id);
			case 500:
				Message isSerivcemsg = new Message();
				isSerivcemsg.what = IS_SERVICE_ERR;
				Bundle IsServiceBundle = new Bundle();
				IsServiceBundle.putString("url",url);
				isSerivcemsg.setData(IsServiceBundle);
				myHander.sendMessage(isSerivcemsg);
				return false;
			case -101:
				Message isErrmsg = new Message();
				isErrmsg.what = IS_NET_ERR;
				Bundle IsErrBundle = new Bundle();
				IsErrBundle.putString("url",url);
				isErrmsg.setData(IsErrBundle);
				myHander.sendMessage(isErrmsg);
				return false;
			// Any other status sets NETWORK_STATUS to 1 and leads to a 加载数据失败 toast.
			default:
				GlobalApplication.NETWORK_STATUS = 1;
				final Message messageDef = new Message();
				messageDef.what = IS_NET_DEF;
				myHander.sendMessage(messageDef);

				return false;
			}
		}

		@Override
		public void onError(Call call, Exception e, int id) {
			dismissProgressDialog();
			System.out.print(e.getMessage());
			Message errmsg = new Message();
			errmsg.what = IS_NET_ERR;
			Bundle IsErrBundle = new Bundle();
			IsErrBundle.putString("url",url);
			errmsg.setData(IsErrBundle);
			myHander.sendMessage(errmsg);

		}

		@Override
		public void onResponse(String response, int id) {
			// The url and raw body travel in the Message bundle to okResponseDataCallback. For a
			// 200 response the IS_200 message was queued earlier, so NETWORK_STATUS is already 1
			// when the body is handled.
			dismissProgressDialog();
			try {
				Message okErrRefush = new Message();
				okErrRefush.what = IS_FINISH;
				Bundle bundle = new Bundle();
				bundle.putString("url", url);
				bundle.putString("extend", response);
				okErrRefush.setData(bundle);
				myHander.sendMessage(okErrRefush);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public class MyHander extends Handler {
		public void handleMessage(Message msg) {
			if (msg.what == IS_FINISH) {
				String url = msg.getData().getString("url");
				String extend = msg.getData().getString("extend");
                okResponseDataCallback(url,extend);
			} else if (msg.what == IS_200) {
				// Setting NETWORK_STATUS to 1 re-arms the one-time error prompt in
				// callbackNetworkError.
				GlobalApplication.NETWORK_STATUS = 1;
			} else if (msg.what == IS_SERVICE_ERR) {
				GlobalApplication.NETWORK_STATUS = 1;
				String url = msg.getData().getString("url");
				callbackServiceError(url);
			} else if (msg.what == IS_NET_ERR) {
				String url = msg.getData().getString("url");
				callbackNetworkError(url);
			} else if (msg.what == IS_NET_DEF) {
				GlobalApplication.NETWORK_STATUS = 1;
				GlobalApplication.showToast("加载数据失败");
			}
		}
	}

	/**
	 * Parses the body into MobileJsonResultLower and calls the hook that matches resultCode. A
	 * null body calls no hook.
	 */
	protected void okResponseDataCallback(String url,String extend) {
		if (extend == null)
			return;
		try {
			MobileJsonResultLower respData;
				respData = JSONHelper.parseObject(extend,
						MobileJsonResultLower.class);
			// Both branches dispatch on resultCode the same way. A resultCode outside 0 to 3 calls
			// no hook, and a parse failure calls callbackServiceError.
			if (respData.statusCode == 0) {
				respData = JSONHelper.parseObject(extend,
						MobileJsonResultLower.class);

				switch (respData.resultCode) {
				case ResultCode.FAIL:// 错误
					callbackError(url, respData.title, respData.content);
					break;

				case ResultCode.SUCCESS: // 成功
					callbackSuccess(url, respData.extend);
					break;
				case ResultCode.TIP_WARN: // 提示错误
					callbackTipWarn(url, respData.title, respData.content,
							respData.extend);
					break;
				case ResultCode.NEED_LOGIN: // 需登陆
					callbackNeedLogin();
					break;
				}
			} else {
				switch (respData.resultCode) {
				case ResultCode.FAIL:// 错误
					callbackError(url, respData.title, respData.content);
					break;

				case ResultCode.SUCCESS: // 成功
					callbackSuccess(url, respData.extend);
					break;
				case ResultCode.TIP_WARN: // 提示错误
					callbackTipWarn(url, respData.title, respData.content,
							respData.extend);
					break;
				case ResultCode.NEED_LOGIN: // 需登陆
					callbackNeedLogin();
					break;
				}
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			callbackServiceError(url);
		}

	}
	/**
	 * Empty hook. Subclasses override it to get respData.extend when resultCode is SUCCESS.
	 */
	protected void callbackSuccess(String url,String extend) {

	}

	/**
	 * With a network available, the failure shows as a timeout toast. With none, the first failure
	 * after NETWORK_STATUS was set to 1 shows networkErrorTips and sets it to 0. Later failures
	 * show only a connection toast until a response sets it back to 1.
	 */
	protected void callbackNetworkError(String url) {
		/**
		 * 网络错误
		 */
		ConnectivityManager conn = (ConnectivityManager) GlobalApplication.CONTEXT
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (conn != null && conn.getActiveNetworkInfo() != null && conn
				.getActiveNetworkInfo().isAvailable()) {
			GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_request_timed_out));
		} else {
			if (GlobalApplication.NETWORK_STATUS == 1) {
				GlobalApplication.networkErrorTips(this);
				GlobalApplication.NETWORK_STATUS = 0;
			} else {
				GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_or_connection_error));
			}
		}
	}

	/**
	 * Empty hook, called on HTTP 500 and when the body cannot be parsed.
	 */
	protected void callbackServiceError(String url) {

	};

	/**
	 * By default FAIL and TIP_WARN results both show content as a toast.
	 */
	protected void callbackTipWarn(String url, String title,
								   String content, String extend) {
		System.out.println("--yichang--->>>content:" + content + "url:" + url);
		GlobalApplication.showToast(content);
	}

	protected void callbackError(String url, String title, String content) {
		GlobalApplication.showToast(content);
		System.out.println("--yichang--->>>content:" + content + "url:" + url);
	};

	protected void callbackNeedLogin() {
	}

	/**
	 * The dialog closes with Back but not with a touch outside it. Its layout must contain the
	 * library's message id and a spinnerImageView whose background is an AnimationDrawable.
	 */
	protected void buildProgressDialog() {
		progress = new Dialog(this, R.style.progress);
		LayoutInflater inflater = LayoutInflater.from(this);
		View v = inflater.inflate(R.layout.progress_dialog, null);
		progress.setContentView(v);
		progress.setCancelable(true);
		progress.setCanceledOnTouchOutside(false);
		messTextView = (TextView) progress.findViewById(com.app.baselibrary.R.id.message);
		ImageView spinner = (ImageView) progress.findViewById(R.id.spinnerImageView);
		// 获取ImageView上的动画背景
		AnimationDrawable spinnerDrawable = (AnimationDrawable) spinner
				.getBackground();
		// 开始动画
		spinnerDrawable.start();
	}

	public void setMessage(String msg) {
		messTextView.setText(msg);
	}

	/**
	 * Dismissing first lets a new message replace one already showing. This relies on the dialog
	 * built in onCreate.
	 */
	public void showProgressDialog(String msg) {
		if (progress.isShowing())
			progress.dismiss();
		setMessage(msg);
		progress.show();
	}

	public void dismissProgressDialog() {
		if (progress.isShowing())
			progress.dismiss();
	}

	public View getNetFailView(Context context,
								View.OnClickListener onClickListener) {
		// Inflated without a parent and sized to fill a RelativeLayout. The listener covers the
		// whole view, so a tap anywhere on it fires.
		View view = LayoutInflater.from(context).inflate(
				R.layout.load_fail_empty, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT));
		view.setOnClickListener(onClickListener);
		return view;
	}
	/**
	 * Converts dp to px, rounding to nearest: at density 2.0, 10.3 dp gives 20.6 + 0.5 = 21.1,
	 * returned as 21.
	 */
	public static int dip2px(Context context, float dpValue) { 
	    final float scale = context.getResources().getDisplayMetrics().density; 
	    return (int) (dpValue * scale + 0.5f); 
	} 
	
	
	
	/**
	 * 设置屏幕的透明度
	 * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
	 */
	public void SetBackgroundAlpha(float bgAlpha){
		WindowManager.LayoutParams lp =getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}
	
	/**
	 * On a touch down, the keyboard is hidden when the focused view is an EditText and the touch
	 * falls outside it. Other events go to the window first and then to onTouchEvent.
	 */
	public boolean dispatchTouchEvent(MotionEvent me){
		if(me.getAction() == MotionEvent.ACTION_DOWN){
			//获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideInput(v, me)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                	imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(me);
		}
		if (getWindow().superDispatchTouchEvent(me)) {
            return true;
        }
        return onTouchEvent(me);
	}
	
	/**
	 * Compares the touch with the EditText's bounds in window coordinates, counting edges as
	 * outside. For a field at (0,100) sized 300 by 50, a touch at y 120 keeps the keyboard and one
	 * at y 200 hides it. A focused view that is not an EditText never hides it.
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
