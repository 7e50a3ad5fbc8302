/*
 * Shows the registration agreement fetched from the server inside a WebView and, when the screen
 * was opened without a "type" extra, offers an agree button that returns result code 100. onCreate
 * binds views, reads the intent, then runs initView and loadData. The ajax reply arrives in
 * callbackSuccess, which passes the "text" field to initWebViewData for rendering;
 * callbackNetworkError instead inserts a reload panel whose button calls loadData again. When the
 * HTML holds iframe or embed, MyWebChromeClient handles full-screen video by moving the player
 * view into a full-screen Dialog and forcing landscape until that dialog is dismissed.
 */
package com.cyviro.xs.activity;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;

import org.json.JSONObject;

public class RegisterDealDetailActivity extends BaseQueryActivity {


    /**
     * Looked up in initView from the same softWebview id that ButterKnife also binds to
     * softWebview; all settings and loading go through this field.
     */
    private WebView webview;
    /**
     * Player view currently shown full screen, or null; MyWebChromeClient uses it to decline a
     * second full-screen request and to ignore a hide when nothing is shown.
     */
    private View mCustomView = null;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    RelativeLayout netFailsRl;
    private RelativeLayout netFailRl;
    /**
     * True when the intent has no "type" extra; callbackSuccess then shows the agree button,
     * otherwise it stays hidden.
     */
    private boolean hideAlways = false;
    WebView softWebview;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.register_deal_detail);
        // Must follow setContentView, because the binding finds topbarTitle, agreeDeal and the
        // other bound views in the inflated layout, and initView uses them right after.
        ButterKnife.bind(this);
        // Only the presence of the extra is checked; its value is never read.
        if (getIntent().hasExtra("type")){
            hideAlways = false;
        }else{
            hideAlways = true;
        }
        initView();
        loadData();
    }


    public void initView() {
        webview = (WebView) findViewById(R.id.softWebview);
        netFailRl = (RelativeLayout) findViewById(R.id.net_fails_rl);
        //init topbar
        String title = getResources().getString(R.string.xfj_deal_title);

        topbarTitle.setText(title);
        // The agree button stays hidden until a successful reply sets its visibility, so it does
        // not appear over an empty page.
        agreeDeal.setVisibility(View.GONE);
    }

    TextView agreeDeal;

    /**
     * Takes a View so it can serve as a click handler; it hands result code 100 to the activity
     * that started this one for a result, then closes.
     */
    public void AgreeDeal(View view) {
/*
         设置返回值
 */
        setResult(100);
        this.finish();
    }

    public void loadData() {
        // The reply comes back to callbackSuccess, or to callbackNetworkError when the request
        // fails.
        ajax(Define.URL_GET_REGISTER_DEAL, null, true);
    }

    @Override
    protected void callbackSuccess(String address, String result) {
        try {
            // Removes the reload panel that operateNetFail may have added after an earlier
            // failure, so a retry that succeeds clears it.
            netFailRl.removeAllViews();
            JSONObject json = new JSONObject(result);
            if (hideAlways) {
                agreeDeal.setVisibility(View.VISIBLE);
            } else {
                agreeDeal.setVisibility(View.GONE);
            }

            // Malformed JSON fails before the button visibility changes, a missing "text" key
            // fails after it; either way the exception is only printed and nothing is loaded.
            initWebViewData(json.getString("text"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackNetworkError(String error) {
        operateNetFail();
        super.callbackNetworkError(error);
    }

    private void operateNetFail() {
        // The inflated panel is expected to carry the id loadFailRl, so while one is on screen
        // repeated failures add no second copy.
        if (findViewById(R.id.loadFailRl) == null) {
            LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());
            // Inflated without a parent, so the fill-parent layout params are set by hand on the
            // next line.
            View loadFailView = mInflater.inflate(R.layout.net_err_tips_view, null);
            loadFailView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            Button reloadBtn = (Button) loadFailView.findViewById(R.id.reloadbtn);
            reloadBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            // Index 0 places the panel first among the container's children.
            netFailRl.addView(loadFailView, 0);
        }
    }

    private void initWebViewData(String content) {
        WebSettings settings = webview.getSettings();
        setSettings(settings);

        String head = "";
        // 包含iframe或embed时用自定义视频播放方式
        if (content.indexOf("iframe") != -1 || content.indexOf("embed") != -1) {
            webChromeClient = new MyWebChromeClient();
            webview.setWebChromeClient(webChromeClient);
            webview.setWebViewClient(new MyWebViewClient());
            settings.setDomStorageEnabled(true); //允许web页面的Dom（文档对象模型）存储，视频播放需要
            settings.setDatabaseEnabled(true); // 使用数据库存储数据，视频播放需要
            int width_ = CommonUtil.ScreenHelper.screenWidth();
            // The video box is sized at a 3:2 ratio of the screen width: a 1080 px wide screen
            // gives 720.0, which px2dip turns into the number written into the CSS.
            float h_ = (float) width_ / (float) 1.5;
            int height_ = DensityUtil.px2dip(this, h_);
            // height_ is an int cast to float, so the CSS gets a trailing ".0", for example
            // "360.0px".
            head = "<style>img{width:100%;} iframe,embed{width:100%;height:" + (float) height_ + "px;}</style>";
        } else {// 不包含
            // Only the non-video path gets the single-column layout algorithm.
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            head = "<style>img{width:100%;}</style>";
        }

        String html = "";
        html = head + content;
        // The style head is placed before the server markup so its rules apply to every img,
        // iframe and embed in it.
        webview.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
    }

    // WebView setting
    private void setSettings(WebSettings settings) {

        // Runs on every successful reply, before the content is loaded.
        settings.setJavaScriptEnabled(true);

        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Cached copies are used whenever present, even stale ones, and the network is used only
        // when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 10 * 1024 * 1024 = 10485760 bytes of application cache.
        settings.setAppCacheMaxSize(10 * 1024 * 1024);
        settings.setAllowFileAccess(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);

        String versionName = "Rong/2.0";
        // Keeps the platform user agent and appends a fixed suffix after a space.
        String ua = webview.getSettings().getUserAgentString() + " " + versionName;
        webview.getSettings().setUserAgentString(ua);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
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
    // keyCode == KeyEvent.KEYCODE_BACK 是关键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

            // Replacing the page with an empty document before finishing stops any media still
            // playing in it; Back never steps through the WebView's own history.
            webview.loadData("", "text/html; charset=UTF-8", null);

            this.finish();

            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }



    /**
     * Video播放器
     **/

    class MyWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {

        private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        /**
         * Saved from the show call so onHideCustomView can tell the WebView that full screen has
         * ended.
         */
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Runs the local overload first, then the framework default.
            onShowCustomView(view, mOriginalOrientation, callback);
            super.onShowCustomView(view, callback);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            switch (what) {
                case MediaPlayer.MEDIA_ERROR_UNKNOWN:
                    Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
                    break;
                case MediaPlayer.MEDIA_ERROR_SERVER_DIED:
                    Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
                    break;
                default:
                    break;
            }
            // Returning false reports the error as unhandled, so the player goes on to its
            // completion callback.
            return false;
        }

        public void onShowCustomView(View view, int originalOrientation, CustomViewCallback callback) {

            try {

                // A request while a view is already full screen is declined at once through its
                // own callback, keeping at most one dialog.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // Landscape is forced before the dialog appears; onHideCustomView restores
                // portrait.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                initPopWindow(view);
                // Set only after the dialog is built; if initPopWindow throws, the exception is
                // swallowed and mCustomView stays null, so a later request can try again.
                mCustomView = view;

                mCustomViewCallback = callback;

            } catch (Exception e) {

            }

        }

        @Override
        public void onHideCustomView() {
            try {
                // Returning here also ends the nested call that the dialog's dismiss listener
                // makes back into this method when dialog.dismiss() runs below.
                if (mCustomView == null)
                    return;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // Cleared before the dismiss so that nested call returns at the null check.
                mCustomView = null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;
                // Tells the WebView full screen has ended so it can return the player to the page.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Full-screen dialog holding the video while it is shown, otherwise null.
     */
    Dialog dialog = null;

    /**
     * Created only on the video path in initWebViewData; the dialog's dismiss listener calls it,
     * and it is set before any full-screen request can arrive.
     */
    MyWebChromeClient webChromeClient;

    private void initPopWindow(View view) {
        LayoutInflater mInflater = LayoutInflater.from(getApplicationContext());

        View root = mInflater.inflate(R.layout.full_web_video, null);

        FrameLayout video_fullView = (FrameLayout) root.findViewById(R.id.fullscreen_video);

        // The player view moves into the full-screen frame of the dialog's layout.
        video_fullView.addView(view);

        video_fullView.setVisibility(View.VISIBLE);

        dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(root);

        dialog.show();
        // Any way the dialog closes, including the Back key, goes through onHideCustomView, which
        // restores portrait and notifies the WebView.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                webChromeClient.onHideCustomView();
            }
        });
    }

    /**
     * Installed only on the video path, together with MyWebChromeClient.
     */
    class MyWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link followed from the page loads inside this WebView instead of another app;
            // returning true marks the navigation as handled.
            view.loadUrl(url);
            Log.i(TAG, "softTextDetail webview加载成功 描述：");
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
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
}
