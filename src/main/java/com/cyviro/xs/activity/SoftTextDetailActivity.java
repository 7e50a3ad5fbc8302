/*
 * Loads one news article's detail by its newsId, renders its HTML body in a WebView and lets the
 * user share it through a platform-picker popup. onCreate binds the views, initView reads the
 * entity and optional tuanId from the intent, and loadData sends the request. callbackSuccess
 * routes the reply by URL prefix and, for the detail request, replaces newsEntity and calls
 * initWebViewData. The isLoadSucceed flag gates sharing: it is set at once for plain content,
 * while for content with iframe or embed tags MyWebViewClient tracks it per page load. Network
 * failures put a reload view in place, and embedded video can go fullscreen in a landscape Dialog
 * managed by MyWebChromeClient.
 */
package com.cyviro.xs.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

import java.util.HashMap;
import java.util.Map;

public class SoftTextDetailActivity extends BaseQueryActivity {

    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.net_fails_rl)
    RelativeLayout netFailsRl;
    @BindView(R.id.sharebtnll)
    LinearLayout sharebtnll;
    @BindView(R.id.softWebview)
    WebView softWebview;

    /**
     * Refers to the same R.id.softWebview view as the bound softWebview field; all settings and
     * loading go through this reference.
     */
    private WebView webview;
    /**
     * Non-null only while a page's video is shown fullscreen; MyWebChromeClient uses it to reject
     * a second fullscreen request and to ignore a repeated hide.
     */
    private View mCustomView = null;
    public ProjectNewsEntity newsEntity;
    private RelativeLayout netFailRl;
    /**
     * Must be true for showShare to open the share popup.
     */
    private boolean isLoadSucceed = false;
    /**
     * Stays empty when the intent has no tuanId extra, so the detail URL always carries a tuanId
     * parameter.
     */
    private String tuanId = "";
    MyWebChromeClient webChromeClient;

    /**
     * The fullscreen video dialog created by initPopWindow; onHideCustomView sets it back to null.
     */
    Dialog dialog  = null;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.soft_text_details);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    public void initView() {
        webview = (WebView) findViewById(R.id.softWebview);
        netFailRl = (RelativeLayout) findViewById(R.id.net_fails_rl);
        // newsEntity is required here: its title is shown right away, and its newsId builds the
        // request in loadData.
        newsEntity = (ProjectNewsEntity) getIntent().getSerializableExtra("newsEntity");
        if (getIntent().hasExtra("tuanId")) {
            tuanId = getIntent().getStringExtra("tuanId");
        }
        topbarTitle.setText(newsEntity.title);
    }

    public void loadData() {
        Map<String, String> params = new HashMap<>();
        params.put("newsId", newsEntity.newsId);
        // Every value goes in the query string; the params map built above is not passed on.
        ajax(Define.URL_SOFTTEXT_DETAIL + "?newsId=" + newsEntity.newsId + "&token=" + GlobalApplication.CURRENT_USER.agentToken + "&tuanId=" + tuanId,
                null, true);
    }

    @Override
    protected void callbackSuccess(String url, String response) {
        try {
            // Both requests share this callback, so the reply is routed by the URL it came from;
            // any exception while parsing or rendering is only printed.
            if (url.startsWith(Define.URL_ADD_SOFT_PAPER_SHARE_COUNT)) {
                GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources().getString(R.string.share_completed));
            } else if (url.startsWith(Define.URL_SOFTTEXT_DETAIL)) {
                // Clears the failure container, removing any reload view a previous operateNetFail
                // added, before the content is shown.
                netFailRl.removeAllViews();
                sharebtnll.setVisibility(View.VISIBLE);
                // The server copy replaces the entity from the intent, so the title, content and
                // shareInfo used from here on come from this reply.
                newsEntity = JSONHelper.parseObject(response, ProjectNewsEntity.class);
                initWebViewData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void callbackError(String url, String message, String code) {
        GlobalApplication.showToast(GlobalApplication.CONTEXT.getResources().getString(R.string.gobal_tip_service_error));
    }

    @Override
    protected void callbackNetworkError(String url) {
        // The reload view is put in place before the base class handles the error.
        operateNetFail();
        super.callbackNetworkError(url);
    }

    private void operateNetFail() {
        // Inflates the error view only when no view with id loadFailRl is found in the activity,
        // and inserts it as the first child of the failure container. Its reload button repeats
        // loadData, and the share bar stays hidden until a successful reply shows it again.
        if (findViewById(R.id.loadFailRl) == null) {
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
            RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(ll);
            Button reLoadBtn = (Button) view.findViewById(R.id.reloadbtn);
            reLoadBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            sharebtnll.setVisibility(View.GONE);
            netFailRl.addView(view, 0);
        }
    }

    private void initWebViewData() {
        topbarTitle.setText(newsEntity.title);
        WebSettings settings = webview.getSettings();
        setSettings(settings);
        String addStlye;
        // This is a plain substring test: any occurrence of iframe or embed in the HTML, even in
        // ordinary text, selects the media branch with the custom clients and DOM storage and
        // database enabled.
        if(newsEntity.content.indexOf("iframe") != -1 || newsEntity.content.indexOf("embed") != -1) {
            webChromeClient=new MyWebChromeClient();
            webview.setWebChromeClient(webChromeClient);
            webview.setWebViewClient(new MyWebViewClient());
            settings.setDomStorageEnabled(true);//启用DOM Storage API
            settings.setDatabaseEnabled(true);
            // Embedded players get full width and a height of two thirds of the screen width. For
            // a 1080-pixel-wide screen, the value handed to px2dip is 720 pixels, and the
            // converted result is written as the CSS height.
            addStlye = "<style>img{width:100%;} iframe,embed{width:100%;height:"+
                    (float) DensityUtil.px2dip(this,CommonUtil.ScreenHelper.screenWidth()/1.5f)+"px;}</style>";
        } else{
            // No WebViewClient is installed on this path to report page results, so the content
            // counts as loaded right away and sharing is allowed.
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            isLoadSucceed = true;
            addStlye = "<style>img{width:100%;}</style>";
        }
        // The style block is prepended to the entity's own content; it is added only once because
        // each detail reply parses a fresh entity before this method runs.
        newsEntity.content = addStlye + newsEntity.content;
        // The HTML is loaded from a string with about:blank as its base, so relative links and
        // image paths in the content have no server base to resolve against.
        webview.loadDataWithBaseURL("about:blank", newsEntity.content, "text/html", "utf-8", null);
        sharebtnll.setVisibility(View.VISIBLE);
    }

    private void setSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        settings.setLoadsImagesAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        // Cached resources are used whenever present, regardless of age, and the network is used
        // only when nothing is cached.
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // The application cache limit is 1024 * 1024 * 10 = 10,485,760 bytes.
        settings.setAppCacheMaxSize(1024 * 1024 * 10);
        settings.setAllowFileAccess(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        String userAgent = webview.getSettings().getUserAgentString();
        // Appends a marker to the platform's default user agent instead of replacing it.
        userAgent += " Rong/2.0";
        webview.getSettings().setUserAgentString(userAgent);
        webview.getSettings().setSupportZoom(false);//禁用缩放
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setLoadWithOverviewMode(true);
        settings.setSavePassword(false);
    }

    public void MoreShare(View view) {
        showShare("");
    }

    public void shareTosinaweibo(View view) {
        showShare(SinaWeibo.NAME);
    }

    public void shareTotenxunweibo(View view) {
        showShare(QZone.NAME);
    }

    public void shareToweifriend(View view) {
        showShare(Wechat.NAME);
    }

    public void shareToweifriendOfCircle(View view) {
        showShare(WechatMoments.NAME);
    }

    private void addShareCount(String newsID) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("newsId", newsID);
        ajax(Define.URL_ADD_SOFT_PAPER_SHARE_COUNT, params, false);
    }

    /**
     * All five share buttons end here. The platform actually used is the one the popup's callback
     * reports, since the enter parameter shadows platformName, so the value passed in does not
     * pick the target.
     */
    public void showShare(final String platformName) {
        Log.i("webview","isLoadSucceed="+isLoadSucceed);
        // Returns silently while isLoadSucceed is false, for example before the detail reply
        // arrives or after a page load that reported an error.
        if (!isLoadSucceed)
            return;
        try {
            if (newsEntity != null) {
                // Appends .html once: a URL ending in /123 becomes /123.html, and a later call
                // sees the suffix and leaves it unchanged. A null shareInfo or url throws here and
                // is caught below.
                if (!newsEntity.shareInfo.url.endsWith(".html")) {
                    newsEntity.shareInfo.url = newsEntity.shareInfo.url + ".html";
                }

                ChooseSharePlatformPopWin shareBottomPop = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String platformName) {
                        DoShareUtil.doShare(SoftTextDetailActivity.this, newsEntity.shareInfo, platformName);
                    }
                });
                shareBottomPop.setAllPlatformShow();
                shareBottomPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    // 在dismiss中恢复透明度
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });
                // 设置背景颜色变暗
                SetBackgroundAlpha(0.7f);
                // The window is dimmed to 0.7 alpha just before the popup appears at the bottom,
                // and the dismiss listener restores it to 1.
                shareBottomPop.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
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
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back replaces the page with an empty document before finishing, and returning true
            // stops the base class from also handling the key.
            webview.loadData("", "text/html; charset=UTF-8", null);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles fullscreen video from the page: entering wraps the player view in a fullscreen
     * Dialog and forces landscape, while leaving restores portrait and tells the WebView the
     * custom view is gone. It also serves as a MediaPlayer error listener that only logs.
     */
    class MyWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Forwards to the three-argument variant, which does not use its orientation argument
            // and always switches to landscape.
            onShowCustomView(view,mOriginalOrientation, callback);
            super.onShowCustomView(view, callback);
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
                    break;
            }
            return false; //会被ONCompletionListener调用
        }

        @Override
        public void onShowCustomView(View view,int requestedOrientation, CustomViewCallback callback) {
            try
            {
                // Only one custom view is allowed at a time, so a second request is hidden again
                // at once through its own callback.
                if (mCustomView != null)
                {
                    callback.onCustomViewHidden();
                    return;
                }
                // Orientation changes before the dialog is built, and the view and callback are
                // stored only after the dialog is shown.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                initPopWindow(view);
                mCustomView=view;
                this.mCustomViewCallback=callback;
            }
            catch (Exception e){}
        }

        @Override
        public void onHideCustomView() {
            try{
                if (mCustomView == null)
                    return;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // mCustomView is cleared before the dialog is dismissed because dismissing fires
                // the dialog's listener, which calls back into this method; the null check above
                // then returns at once instead of dismissing and notifying twice.
                mCustomView = null;
                // Closes the dialog when the WebView ends fullscreen. From the dialog's dismiss
                // listener it is already closing.
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;

                // Lets the WebView take its player view back through the callback stored by
                // onShowCustomView.
                mCustomViewCallback.onCustomViewHidden();
            }catch (Exception e){}
        }
    }

    /**
     * Places the player view in the fullscreen_video frame of a newly inflated full_web_video
     * layout and shows it in a Dialog_Fullscreen dialog. Dismissing the dialog any other way, such
     * as with back, routes through webChromeClient.onHideCustomView; initWebViewData sets that
     * field before any video can go fullscreen.
     */
    private void initPopWindow(View view) {
        View view1 = LayoutInflater.from(getApplicationContext()).inflate(R.layout.full_web_video, null);
        FrameLayout fullscreenVideo = (FrameLayout) view1.findViewById(R.id.fullscreen_video);
        fullscreenVideo.addView(view);
        fullscreenVideo.setVisibility(View.VISIBLE);

        // 创建全屏展示的Dialog
        dialog = new Dialog(SoftTextDetailActivity.this, R.style.Dialog_Fullscreen);
        dialog.setContentView(view1);
        dialog.show();

        // 监听关闭事件，即监听从全屏状态返回到非全屏状态，则需要做的处理
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webChromeClient.onHideCustomView();
            }
        });
    }

    /**
     * Keeps isLoadSucceed in step with page loads: a start marks success and clears hasError, a
     * reported error clears success, and the finish sets success to !hasError. For example, a
     * start, then an error, then a finish leaves isLoadSucceed false, which blocks sharing until a
     * later page loads without error.
     */
    class MyWebViewClient extends WebViewClient {
        private boolean hasError = false;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every link the page follows is loaded inside this WebView, and returning true stops
            // the system from opening it elsewhere; success is marked before the new load has
            // begun.
            view.loadUrl(url);
            isLoadSucceed = true;
            Log.i(TAG,"softTextDetail webview加载成功 描述：");
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i(TAG,"softTextDetail webview加载错误 描述："+description);
            isLoadSucceed = false;
            hasError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            isLoadSucceed = true;
            hasError = false;
            Log.i(TAG,"WEBview load started");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoadSucceed = !hasError;
            Log.i(TAG,"WEBview load finised");
            super.onPageFinished(view, url);
        }
    }
}
