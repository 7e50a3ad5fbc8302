/*
 * Renders an HTML fragment passed in the content intent extra inside a WebView, with a title bar
 * unless a no_title extra is present. initWebViewData prefixes a style block. Plain content gets
 * single-column layout and full-width images. Content mentioning iframe or embed also gets the
 * video clients and an iframe height tied to the screen width. Full-screen video flows from
 * MyWebChromeClient to initPopWindow, which shows the video in a full-screen dialog; hiding it,
 * from the page or by dismissing the dialog, runs through onHideCustomView, and mCustomView and
 * dialog are shared between the activity and that client.
 */
package com.cyviro.xs.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;

public class ShowHtmlContentActivity extends BaseQueryActivity {

	private WebView webview;
	/**
	 * The full-screen video view now shown, or null; MyWebChromeClient uses it to refuse a second
	 * full-screen request and to ignore repeated hides.
	 */
	private View mCustomView = null;
	/**
	 * Stays empty when the intent has no content extra, and then the page holds only the style
	 * block.
	 */
	private String content = "";
	/**
	 * Set only on the video path; initPopWindow's dismiss listener calls it.
	 */
	MyWebChromeClient webChromeClient;
	Dialog dialog = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_html_activity);	
		final Intent intent = getIntent();
		if(intent.hasExtra("no_title")){
			NoTitleBar();
		}else{
			setTitleAndBackButton("", true);
		}
		if (intent.hasExtra("content")) {
			content = intent.getStringExtra("content");
		}
		initView();
	}

	public void initView() {
		webview = (WebView) findViewById(R.id.softWebview);

		initWebViewData(content);
	}

	private void initWebViewData(String httpurls) {
		WebSettings webSettings = webview.getSettings();
		setSettings(webSettings);
		String cssstyle = "";
		// A plain substring test: any occurrence of "iframe" or "embed", even in body text,
		// selects the video path; otherwise no chrome or view client is installed.
		if ((httpurls.indexOf("iframe") == -1)
				&& (httpurls.indexOf("embed") == -1)) {
			webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			cssstyle = "<style>img{width:100%;}</style>";
		} else {
			/** 播放视频 必须以下配置项 **/
			webChromeClient = new MyWebChromeClient();
			webview.setWebChromeClient(webChromeClient);
			webview.setWebViewClient(new MyWebViewClient());
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);
			// The iframe height is the screen width divided by 1.5 and passed through
			// DensityUtil.px2dip; a 1080-pixel-wide screen gives 720 pixels before that
			// conversion.
			cssstyle = "<style>img{width:100%;} iframe,embed{width:100%;height:"
					+ (float) DensityUtil.px2dip(
							ShowHtmlContentActivity.this,
							CommonUtil.ScreenHelper.screenWidth() / (1.5f))
					+ "px;}</style>";
		}
		httpurls = cssstyle + httpurls;
		webview.loadDataWithBaseURL("about:blank", httpurls, "text/html",
				"utf-8", null);
	}

	private void setSettings(WebSettings webSettings) {
		webSettings.setJavaScriptEnabled(true);// 启用支持Java脚本代码
		webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setAppCacheEnabled(true);
		webSettings.setDomStorageEnabled(true);
		// Cached copies are used whenever present, with the app cache capped at 1024 × 1024 × 10 =
		// 10,485,760 bytes.
		webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);// 优先使用缓存
		webSettings.setAppCacheMaxSize(1024 * 1024 * 10);
		webSettings.setAllowFileAccess(false);
		webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		String userAgent = webview.getSettings().getUserAgentString();
		// The built-in user agent is kept and extended with a suffix, so servers see both.
		webview.getSettings().setUserAgentString(userAgent + " Rong/2.0");
		webview.getSettings().setSupportZoom(false);
		webview.getSettings().setPluginState(WebSettings.PluginState.ON);
		// 自适应屏幕
		webview.getSettings().setLoadWithOverviewMode(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setSavePassword(false);
	}

	class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			Log.i(TAG, "softTextDetail webview加载成功 描述：");
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			Log.i(TAG, "softTextDetail webview加载错误 描述：" + description);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			Log.i(TAG, "WEBview load started");
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			Log.i(TAG, "WEBview load finised");
			super.onPageFinished(view, url);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Loading empty data unloads the page and any embedded player before the activity
			// finishes, and the key is consumed.
			webview.loadData("", "text/html; charset=UTF-8", null);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	class MyWebChromeClient extends WebChromeClient implements
			MediaPlayer.OnErrorListener {
		private CustomViewCallback mCustomViewCallback;
		/**
		 * Passed as the requested orientation to the three-argument onShowCustomView, which does
		 * not read it.
		 */
		private int mOriginalOrientation = 1;

		@Override
		public void onShowCustomView(View view,
				CustomViewCallback customViewCallback) {
			// Delegates to the three-argument form, then also hands the view to the superclass.
			onShowCustomView(view, mOriginalOrientation, customViewCallback);
			super.onShowCustomView(view, customViewCallback);
		}

		@Override
		public boolean onError(MediaPlayer mp, int what, int extra) {
			switch (what) {
			case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
				Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
				break;
			case MediaPlayer.MEDIA_ERROR_UNKNOWN:
				Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
				break;
			default:
			}
			return false;
		}

		@Override
		public void onShowCustomView(View view, int requestedOrientation,
				CustomViewCallback customViewCallback) {

			try {
				// A request made while a video is already full screen is refused by hiding the new
				// view at once.
				if (mCustomView != null) {
					customViewCallback.onCustomViewHidden();
					return;
				}
				// Landscape is forced before the dialog is built; any exception here is swallowed,
				// leaving whatever state existed at the throw.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				initPopWindow(view);
				mCustomView = view;
				mCustomViewCallback = customViewCallback;
			} catch (Exception e) {
			}
		}

		@Override
		public void onHideCustomView() {

			try {
				if (mCustomView == null)// 不是全屏播放状态
					return;

				// mCustomView is cleared before the dismiss, so the dismiss listener's re-entry
				// into this method returns at the null check instead of notifying the callback
				// twice.
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				mCustomView = null;
				// Dismisses the dialog and drops the reference. This method is also reached
				// from the dialog's own dismiss listener.
				if (dialog != null)
					dialog.dismiss();
				dialog = null;
				mCustomViewCallback.onCustomViewHidden();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 全屏显示视频
	 * 
	 * @param mCustomView
	 */
	private void initPopWindow(View mCustomView) {
		// Builds the full-screen dialog around the video view; any dismiss calls onHideCustomView,
		// which restores portrait and tells the WebView the view is gone.
		View parent = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.full_web_video, null);
		FrameLayout fullVideo = (FrameLayout) parent
				.findViewById(R.id.fullscreen_video);
		fullVideo.addView(mCustomView);
		fullVideo.setVisibility(View.VISIBLE);

		dialog = new Dialog(this, R.style.Dialog_Fullscreen);
		dialog.setContentView(parent);
		dialog.show();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				webChromeClient.onHideCustomView();
			}
		});
	}

}
