/*
 * Shows a web page in a WebView, taking its URL and title from the launching intent, with a
 * progress bar, a reload-on-error panel and full-screen video support. initView looks up the views
 * that initWebViewData and setSettings then configure, so it must run first. Link clicks stay
 * inside the same WebView, and the back key walks its history before leaving the screen. A load
 * error inserts the network-error panel into errLayout; the panel is cleared when a page starts
 * loading or progress reaches exactly 50. The chrome client moves a video's full-screen view into
 * mVideoContainer while hiding the WebView, and reverses this on hide.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.common.Log;

public class SharkDetailActivity extends BaseQueryActivity {

	private WebView webView;
	private ImageButton shareBtn;
	private boolean isLoadSucceed = false;
	public int selp;
	public TextView textView;
	private ProgressBar bar;
	private RelativeLayout errLayout;
	private View loadFailView;
	ShareActiviesDetailActivity.MyWebChromeClient webChromeClient;
	private FrameLayout mVideoContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shark_detail);
		TextView t = (TextView) findViewById(R.id.TopbarTitle);
		// This title is replaced by the intent's title extra when initWebViewData runs.
		t.setText("新手秘籍");
		initView();
		initWebViewData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first steps through web history and consumes the key; with no history it calls
		// goBack and still passes the key on to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if (webView.canGoBack()) {
				webView.goBack();
				return true;
			} else {
				goBack(null);
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns false when there is no active network, otherwise whether that network reports itself
	 * as available.
	 */
	public boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		if (network != null) {
			return network.isAvailable();
		}
		return false;
	}

	private void operateNetFail() {
		// Adds nothing while a view with id loadFailRl is found in the activity; otherwise it
		// inserts a fresh error panel as errLayout's first child, whose button reloads the current
		// page.
		if (findViewById(R.id.loadFailRl) == null) {
			View nearbyTipsView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.net_err_tips_view, null);
			nearbyTipsView.setLayoutParams(new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));
			Button reLoadBtn = (Button) nearbyTipsView
					.findViewById(R.id.reloadbtn);
			reLoadBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					webView.reload();
				}
			});
			errLayout.addView(nearbyTipsView, 0);
			findViewById(R.id.webview).setVisibility(View.VISIBLE);
		}
	}

	private void initView() {
		bar = (ProgressBar) this.findViewById(R.id.myProgressBar);
		webView = (WebView) findViewById(R.id.webview);
		shareBtn = (ImageButton) this.findViewById(R.id.share_btn);
		textView = (TextView) this.findViewById(R.id.TopbarTitle);
		errLayout = (RelativeLayout) findViewById(R.id.net_fails_rl);
		loadFailView = LayoutInflater.from(this).inflate(
				R.layout.net_err_tips_view, null);
		RelativeLayout.LayoutParams lis = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		loadFailView.setLayoutParams(lis);
		mVideoContainer = (FrameLayout) findViewById(R.id.videoContainer);
	}

	private void initWebViewData() {
		TextView t = (TextView) findViewById(R.id.TopbarTitle);
		t.setText(getIntent().getStringExtra("title"));
		shareBtn.setVisibility(View.INVISIBLE);
		webView.setWebViewClient(new MyWebViewClient());
		setSettings(webView.getSettings());
		String url = getIntent().getStringExtra("url");
		webView.loadUrl(url);
	}

	private void setSettings(WebSettings settings) {
		settings.setJavaScriptEnabled(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		settings.setLoadsImagesAutomatically(true);// 设置加载图片完成
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setAppCacheEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setUseWideViewPort(true);
		settings.setAllowFileAccess(true);
		settings.setSupportZoom(true);// 设置可以支持缩放
		// Of these two cache calls the later one wins, so pages load with LOAD_DEFAULT.
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setLoadWithOverviewMode(true);
		settings.setRenderPriority(WebSettings.RenderPriority.HIGH);

		webView.setWebChromeClient(new WebChromeClient() {
			private View mCustomView;
			private CustomViewCallback mCustomViewCallback;

			@Override
			public void onShowCustomView(View view,
					CustomViewCallback callback) {
				super.onShowCustomView(view, callback);
				// A second full-screen request made while one is showing is refused at once by
				// telling its callback the view is hidden.
				if (mCustomView != null) {
					callback.onCustomViewHidden();
					return;
				}
				mCustomView = view;
				mVideoContainer.addView(mCustomView);
				mCustomViewCallback = callback;
				// The WebView is hidden while the video view fills mVideoContainer, and
				// orientation is left unlocked so the video can rotate.
				webView.setVisibility(View.GONE);
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			}

			@Override
			public void onHideCustomView() {
				// The WebView is made visible even when no custom view is tracked; otherwise the
				// video view is removed, its callback is notified and the screen is locked back to
				// portrait.
				webView.setVisibility(View.VISIBLE);
				if (mCustomView == null)// 不是全屏播放状态
					return;

				mCustomView.setVisibility(View.GONE);
				mVideoContainer.removeView(mCustomView);
				mCustomViewCallback.onCustomViewHidden();
				mCustomView = null;

				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				super.onHideCustomView();
			}

			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Error tips are cleared on an exact report of 50, and also when a page starts
				// loading.
				if (progress == 50) {
					errLayout.removeAllViews();
				}
				// At 100 the bar goes away and the WebView is shown; any lower value keeps the bar
				// visible and sets it to that value.
				if (progress == 100) {
					bar.setVisibility(View.GONE);
					findViewById(R.id.webview).setVisibility(View.VISIBLE);
				} else {
					bar.setVisibility(View.VISIBLE);
				}
				bar.setProgress(progress);
				super.onProgressChanged(view, progress);
			}
		});
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Every link is loaded in this same WebView, and true is returned so the link is not
			// handed to another app.
			view.loadUrl(url);
			isLoadSucceed = true;
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Any load error puts up the error panel, which onPageStarted removes again on the
			// next load or reload.
			operateNetFail();
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.i(TAG, "WEBview load描述：" + description);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			isLoadSucceed = true;
			errLayout.removeAllViews();
			Log.i(TAG, "WEBview load started");
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			isLoadSucceed = true;
			// Turns automatic image loading back on if it is off by the time a page finishes.
			if (!webView.getSettings().getLoadsImagesAutomatically()) {
				webView.getSettings().setLoadsImagesAutomatically(true);
			}
			Log.i(TAG, "WEBview load finised");
			super.onPageFinished(view, url);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();
		webView.onResume();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		// The WebView is destroyed before the superclass teardown runs.
		webView.destroy();
		super.onDestroy();
	}

}
