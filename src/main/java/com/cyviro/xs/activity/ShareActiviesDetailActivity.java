/*
 * Shows a shareable activity page in a WebView, lets the user share it to social platforms, and
 * reports each share back to the server. The entity comes either from a server request keyed by
 * the Id extra, whose JSON reply arrives in callbackSuccess, or straight from the detailEntity
 * extra. Both paths end in initWebViewData, which configures the WebView and loads the page. Page
 * scripts can call ShareInterface to replace the share fields and open the platform chooser, which
 * doShowShare also opens; toShare returns early while isLoadSucceed is false. Share callbacks fill
 * the shared insertParams map and post MSG_TOAST to the handler, which sends the result request,
 * and goBack returns the entity with updated counts to the caller.
 */
package com.cyviro.xs.activity;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.ShareActiviesEntity;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ShareActiviesDetailActivity extends BaseQueryActivity implements Thread.UncaughtExceptionHandler {
    protected static final String Tag = "ShareActiviesDetailActivity";
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    ImageButton shareBtn;
    RelativeLayout topbar;
    RelativeLayout netFailsRl;
    WebView webview;//WebView文章内容
    private RelativeLayout netFailRl;
    private String Id;
    private String title;
    /**
     * Static, so the flag outlives this instance; set when WeChat share content is customized and
     * cleared when the share-result request succeeds.
     */
    private static boolean isWechat;
    private static boolean isShareWeiXinForFriend;
    private View mCustomView = null;
    /**
     * Gate for toShare: true once a page starts loading or a link is followed, false after a load
     * error, and on finish it reflects whether any error occurred.
     */
    private boolean isLoadSucceed = false;
    private boolean shareSucceed = false;
    /**
     * Static so the logUid made by toShare is visible to insertDBforCallSucceed and the handler;
     * each toShare call replaces it with a fresh UUID.
     */
    private static String logUid;
    private static String oldLogid = "";
    MyWebChromeClient webChromeClient;
    private final String WEB_CHCHE_DIR = "/web_chache";//缓存路径

    private static final int MSG_TOAST = 1;
    private static final int MSG_ACTION_CCALLBACK = 2;
    private static final int MSG_CANCEL_NOTIFY = 3;
    /**
     * Shares completed on this screen; goBack adds it to the entity's counts.
     */
    private int shareCount = 0;

    public ShareActiviesEntity newsEntity;
    public String shareActivityString = "";
    private String info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.it_news_item_detail);
        ButterKnife.bind(this);
        // initView runs after binding and reassigns webview and shareBtn by id; shareBtn comes
        // from share_btn here, not the shareBtn id the binding uses, and netFailRl is filled only
        // here.
        initView();
        initializeByIntent();
    }

    @Override
    protected void onRestart() {
        Log.i(Tag, "onRestart");
        super.onRestart();
    }

    /**
     * An Id extra takes priority and triggers a network load; without it the serialized
     * detailEntity extra is shown directly, and if that is also missing nothing is loaded.
     */
    private void initializeByIntent() {
        if (getIntent().hasExtra("Id")) {
            Id = getIntent().getExtras().getString("Id");
            loadData();
        } else {
            newsEntity = (ShareActiviesEntity) getIntent().getSerializableExtra("detailEntity");
            if (newsEntity != null) {
                // Removes any failure view from the container before showing content.
                netFailRl.removeAllViews();
                parseData(null);
            }
        }
    }

    /**
     * A null argument means newsEntity was already set from the intent; otherwise the JSON reply
     * replaces it. Either way initWebViewData reads newsEntity, so it must be non-null by then.
     */
    private void parseData(String article) {


        if (article == null) {
            initWebViewData();
        } else {

            newsEntity = JSONHelper.parseObject(article, ShareActiviesEntity.class);
            initWebViewData();
        }

    }

    private void initView() {
        webview = (WebView) findViewById(R.id.webview);
        shareBtn = (ImageButton) findViewById(R.id.share_btn);
        netFailRl = (RelativeLayout) findViewById(R.id.net_fails_rl);
    }

    /**
     * Requests the detail for the current Id; the reply comes back through callbackSuccess, or
     * through callbackNetworkError on failure. The reload button calls this too.
     */
    private void loadData() {
        ajax(Define.URL_SHARE_ACTIVITIES_DETAILS + "?shareId=" + Id, null, true);
    }

    /**
     * Routes replies by URL prefix: the share-result callback clears isWechat, the detail request
     * parses the article. Exceptions from parsing or view setup are caught and only printed, so a
     * bad reply leaves the screen as it was.
     */
    @Override
    protected void callbackSuccess(String URL, String arg1) {

        try {
            if (URL.startsWith(Define.URL_SHARE_RESULT_CALLBACK)) {
                Log.i(Tag, "数据已分享成功！");
                isWechat = false;
            } else if (URL.startsWith(Define.URL_SHARE_ACTIVITIES_DETAILS)) {
                netFailRl.removeAllViews();
                parseData(arg1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Must run after newsEntity is set. setSettings installs a plain WebChromeClient, so the
     * custom clients are attached after it to take effect.
     */
    private void initWebViewData() {
        topbarTitle.setText(newsEntity.shareTitle);
        // The share button shows only when isShare is exactly "1"; any other value, including
        // null, hides it while keeping its space in the layout.
        if ("1".equals(newsEntity.isShare)) {
            shareBtn.setVisibility(View.VISIBLE);
        } else {
            shareBtn.setVisibility(View.INVISIBLE);
        }
        WebSettings settings = webview.getSettings();
        setSettings(settings);
        webChromeClient = new MyWebChromeClient();
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(new MyWebViewClient());
        String path = this.getCacheDir() + "";
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setDatabaseEnabled(true);//开启数据库存储
        // Two thirds of the screen width, e.g. 1080 px gives 720 px, converted to dip as the
        // height in the iframe and embed rule of the style string.
        float width = CommonUtil.ScreenHelper.screenWidth() / 1.5F;

        String style = "<style>img{width:100%;} iframe,embed{width:100%;height:" + ((float) DensityUtil.px2dip(this, width)) + "px;}</style>";
        // Exposed to page scripts as ShareInterface. The page calls getShareEntity with its own
        // share texts and images; the call arrives off the UI thread, so toShare is posted to the
        // UI thread.
        webview.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void getShareEntity(String shareTitle, String shareUrl, String shareImage, String weiboImage,
                                       String weiboContent, String weixinImage, String weixinTitle, String weixinContent, String weixinFriendsContent, String weixinUrl) {
                // If any one of the ten values is non-empty, all ten fields are overwritten, so a
                // call carrying only a title also replaces the other nine with whatever the page
                // passed; when all are empty the entity is kept. The chooser opens in both cases.
                if (StringUtil.notEmpty(shareTitle) || StringUtil.notEmpty(shareUrl) || StringUtil.notEmpty(weiboImage)
                        || StringUtil.notEmpty(shareImage) || StringUtil.notEmpty(weiboContent)
                        || StringUtil.notEmpty(weixinImage) || StringUtil.notEmpty(weixinTitle)
                        || StringUtil.notEmpty(weixinContent) || StringUtil.notEmpty(weixinFriendsContent) || StringUtil.notEmpty(weixinUrl)) {
                    newsEntity.shareTitle = shareTitle;
                    newsEntity.shareUrl = shareUrl;
                    newsEntity.shareImage = shareImage;
                    newsEntity.weiboImage = weiboImage;
                    newsEntity.weiboContent = weiboContent;
                    newsEntity.weixinImage = weixinImage;
                    newsEntity.weixinTitle = weixinTitle;
                    newsEntity.weixinContent = weixinContent;
                    newsEntity.weixinFriendsContent = weixinFriendsContent;
                    newsEntity.weixinUrl = weixinUrl;
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toShare();
                    }
                });
            }
        }, "ShareInterface");

        WebView pWebView = webview;
        // The progress dialog shown next is dismissed by MyWebViewClient when the page finishes or
        // fails.
        pWebView.loadUrl(newsEntity.shareUrl);
        showProgressDialog("正在读取数据...");
    }

    /**
     * JavaScript must be on for ShareInterface calls to work. LOAD_NO_CACHE makes every load go to
     * the network, and file access is off.
     */
    private void setSettings(WebSettings settings) {
        // 设置支持Js
        settings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动显示
        // Sets whether the WebView loads images automatically.
        settings.setLoadsImagesAutomatically(true);
        // Sets whether this WebView should enable support for the "application cache" API.
        settings.setAppCacheEnabled(false);
        // Sets whether the DOM storage API is enabled.
        settings.setDomStorageEnabled(true);
        // cacheMode 控制缓存的使用方式
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Sets the maximum size for the Application Cache content.
        settings.setAppCacheMaxSize(1024 * 1024 * 10);
        // Sets whether this WebView should support file access.
        settings.setAllowFileAccess(false);

        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);   //提高渲染的优先级

        // Replaced in initWebViewData by MyWebChromeClient, which is set after this call so
        // full-screen video handling takes effect.
        webview.setWebChromeClient(new WebChromeClient());
        // Pages see the default user agent with the extra token appended after a space.
        String ua = webview.getSettings().getUserAgentString();// 默认的User Agent
        webview.getSettings().setUserAgentString(ua + " Rong/2.0");

        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setPluginState(android.webkit.WebSettings.PluginState.ON);

        settings.setLoadWithOverviewMode(true);
        // 不保存密码
        settings.setSavePassword(false);
    }

    /**
     * On a failed request the share button is removed from layout and the reload view is added
     * before the base class handles the error.
     */
    @Override
    protected void callbackNetworkError(String errorMsg) {

        shareBtn.setVisibility(View.GONE);
        operateNetFail();
        super.callbackNetworkError(errorMsg);
        Log.i(Tag, "callbackNetworkError");
    }

    private void operateNetFail() {
        // Skips inflating when a view with id loadFailRl is already in the hierarchy, so repeated
        // errors don't stack copies.
        if (findViewById(R.id.loadFailRl) == null) {
            LayoutInflater inflate = LayoutInflater.from(getApplicationContext());
            View layout = inflate.inflate(R.layout.net_err_tips_view, null);
            layout.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            final Button reloadBtn = (Button) layout.findViewById(R.id.reloadbtn);// 重新加载按钮
            reloadBtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    loadData();
                }
            });
            // Index 0 places the failure view first among the container's children.
            netFailRl.addView(layout, 0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webview.onResume();
    }


    @Override
    protected void onStop() {
        super.onStop();
        webview.freeMemory();
    }

    /**
     * Stores the WebView's back/forward state in the bundle before the base class saves its own.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        webview.saveState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("=====================onKeyDown=========================");
        // Back first walks the page history; only when there is none does goBack finish the
        // screen, and the call to super still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                goBack(null);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Loading about:blank stops any playing media before finishing; while a full-screen video is
     * open, the custom view is hidden instead.
     */
    @Override
    public void goBack(View v) {
        if (mCustomView == null) {
            webview.loadUrl("about:blank");//清空WebView界面，及时退出播放
        } else {
            webChromeClient.onHideCustomView();
        }
        if (newsEntity != null) {
            // The counts are numeric strings, and parseInt throws NumberFormatException on null or
            // non-numeric values. Both grow by this screen's share total, e.g. shareCount "5" with
            // 2 shares gives "7".
            newsEntity.shareCount = (Integer.parseInt(newsEntity.shareCount) + shareCount) + "";
            newsEntity.viewCount = (Integer.parseInt(newsEntity.viewCount) + shareCount) + "";
            Intent intent = new Intent();
            intent.putExtra("data", newsEntity);
            // Returns result code 200 with the updated entity under the "data" key.
            setResult(200, intent);
        }
        finish();
    }


    //*********************************************************************************************MyWebViewClient

    class MyWebViewClient extends WebViewClient {
        /**
         * Remembers an error within one page load, so onPageFinished, which also runs after
         * errors, leaves the page marked as not loaded.
         */
        private boolean hasError = false;

        /**
         * Every link opens inside this WebView; returning true stops the default handling after
         * the manual load.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            isLoadSucceed = true;
            return true;
        }

        // 网页加载出错时调用
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            dismissProgressDialog();
            Log.i(TAG, "WEBview load描述：" + description);
            isLoadSucceed = false;
            hasError = true;
        }

        // 当页面开始加载时调用
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // A new load counts as succeeded until an error arrives, so sharing already works
            // while the page is still loading.
            isLoadSucceed = true;
            hasError = false;
            Log.i(TAG, "WEBview load started");
            super.onPageStarted(view, url, favicon);
        }

        // 当相应的页面加载完毕时调用
        @Override
        public void onPageFinished(WebView view, String url) {
            dismissProgressDialog();
            isLoadSucceed = !hasError;
            Log.i(TAG, "WEBview load finised");
            super.onPageFinished(view, url);
        }

    }

    /**
     * Handles full-screen video: the page's video view moves into a full-screen landscape dialog
     * and comes back on exit. The activity's mCustomView field marks whether one is showing.
     */
    class MyWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {
        private CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        /**
         * Delegates to the three-argument form with portrait as the orientation value, which that
         * method does not use.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            onShowCustomView(view, mOriginalOrientation, callback);
            super.onShowCustomView(view, callback);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            Log.i("webLoad", "描述：" + "wharError=" + what + ",extra=" + extra);
            return false;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            try {
                // Only one custom view at a time: a second request is refused by telling its
                // callback it is already hidden.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }
                // Forces landscape and shows the view in a full-screen dialog; mCustomView and the
                // callback are recorded only after the dialog is up.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 强制为横屏
                initPopWindow(view);
                mCustomView = view;
                mCustomViewCallback = callback;

            } catch (Exception ex) {

            }
        }

        @Override
        public void onHideCustomView() {
            try {
                if (mCustomView == null) {
                    return;
                }

                // mCustomView is cleared before the dialog is dismissed; the dialog's dismiss
                // listener calls back into this method, and the null check then returns at once.
                ShareActiviesDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mCustomView = null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;

                // Tells the WebView the full-screen view is gone so the video returns to the page.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {

            }
        }
    }

    //********************************************************************************************AjaxThread
    class AjaxThread extends Thread {

        Platform platform;
        int action;
        HashMap<String, Object> data;

        AjaxThread(Platform platform, int action, HashMap<String, Object> data) {
            this.platform = platform;
            this.action = action;
            this.data = data;
        }

        /**
         * Posts a share result with its own fresh logUid and parameter map, apart from
         * insertParams; the platform code is 3 for SinaWeiBo, 4 for TencentWeiBo, 2 for Wechat and
         * 1 for any other name.
         */
        @Override
        public void run() {
            String logUid = UUID.randomUUID().toString();
            Map<String, String> insertPArams = new HashMap<String, String>();
            insertPArams.put("token", GlobalApplication.CURRENT_USER.agentToken);
            insertPArams.put("logUid", logUid);
            insertPArams.put("shareId", newsEntity.shareId);
            insertPArams.put("sharePlatform",
                    ("SinaWeiBo".equals(platform.getName()) ? 3 : "TencentWeiBo".equals(platform.getName()) ? 4
                            : "Wechat".equals(platform.getName()) ? 2 : 1) + "");
            ajax(Define.URL_SHARE_RESULT_CALLBACK, insertPArams, true);
        }
    }

    /**
     * Adjusts content per platform before sending: Sina Weibo and WeChat Moments get the tracked
     * link appended to the text, and WeChat and Moments also get it as the URL.
     */
    class CustomerCallback implements ShareContentCustomizeCallback {

        @Override
        public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
            Log.i(Tag, "platform=" + platform.getName());
            if (SinaWeibo.NAME.equals(platform.getName())) {
                paramsToShare.setText(paramsToShare.getText() + " 详情：" + shareurl);
            } else if (Wechat.NAME.equals(platform.getName())) {
                // For WeChat the result is recorded here, before the share completes, and
                // shareForFriend tells ShareCallBack.onComplete not to record it twice.
                isWechat = true;
                paramsToShare.setText(paramsToShare.getText());
                paramsToShare.setUrl(shareurl);
                paramsToShare.setUrl(shareurl);
                Platform friendsPlatform = ShareSDK.getPlatform(Wechat.NAME);
                shareForFriend = true;
                insertDBforCallSucceed(friendsPlatform, 0, null);
            } else if (WechatMoments.NAME.equals(platform.getName())) {
                paramsToShare.setText(paramsToShare.getText() + " 详情：" + shareurl);
                paramsToShare.setUrl(shareurl);
                paramsToShare.setUrl(shareurl);
            }
        }

    }

    /**
     * Outcome listener for platform shares; only completion records a result and counts the share.
     */
    class ShareCallBack implements PlatformActionListener {

        @Override
        public void onError(Platform platform, int action, Throwable t) {
            Log.i(Tag, "shareCallback onError");
            GlobalApplication.showToastThread("分享失败");
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {

            // Skips recording when onShare already did so for WeChat, then resets the flag for the
            // next share. shareCount grows on every completion, WeChat included.
            if (!shareForFriend) {
                insertDBforCallSucceed(platform, action, res);
                Log.i(Tag, "shareCallback onComplete");
            }
            shareForFriend = false;
            GlobalApplication.showToast("分享成功");
            shareCount++;
        }

        @Override
        public void onCancel(Platform platform, int action) {
            Log.i(Tag, "shareCallback onCancel");
            GlobalApplication.showToast("取消分享");
        }

    }

    // 处理消息
    Handler handler = new Handler() {

        // MSG_TOAST is the only message handled; it sends the share-result request with the
        // current insertParams and keeps the sent logUid in oldLogid.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_TOAST: {
                    shareSucceed = true;
                    oldLogid = logUid;
                    ajax(Define.URL_SHARE_RESULT_CALLBACK, insertParams, false);
                }
                break;
            }
        }

    };

    /**
     * Shared by every insertDBforCallSucceed call; each call overwrites the same four keys, so the
     * request carries the latest share's values.
     */
    Map<String, String> insertParams = new HashMap<String, String>();
    /**
     * Static; true from WeChat content customization until the following onComplete.
     */
    private static boolean shareForFriend = false;

    /**
     * Fills the result parameters using the logUid from the last toShare and posts MSG_TOAST, so
     * the request goes out from the handler rather than the calling thread. Platform codes: 3 Sina
     * Weibo, 2 WeChat, 1 Moments, 0 any other.
     */
    private void insertDBforCallSucceed(Platform platform, int action, HashMap<String, Object> res) {
        insertParams.put("token", GlobalApplication.CURRENT_USER.agentToken);
        insertParams.put("logUid", logUid);
        insertParams.put("shareId", newsEntity.shareId);
        int sharePlatform = 0;
        if (SinaWeibo.NAME.equals(platform.getName())) {
            sharePlatform = 3;
        } else if (Wechat.NAME.equals(platform.getName())) {

            sharePlatform = 2;
        } else if (WechatMoments.NAME.equals(platform.getName())) {
            sharePlatform = 1;
        }

        insertParams.put("sharePlatform", sharePlatform + "");
        Message msg = new Message();
        msg.what = MSG_TOAST;
        handler.sendMessage(msg);
    }

    /**
     * Tracked share link built by toShare and read by CustomerCallback.
     */
    String shareurl = "";
    String shareImageUrl = "";

    public void doShowShare(View V) {
        toShare();
    }

    public void toShare() {
        Log.i("webview", "isLoadSucceed=" + isLoadSucceed);
        // Returns silently while the page has not loaded or has failed, so a share request does
        // nothing then.
        if (!isLoadSucceed) {
            return;
        }
        shareurl = newsEntity.shareUrl;
        CityListEntity currentCity = GlobalApplication.sharePreferenceUtil.getCurrentCity();

        // Each share attempt gets a fresh logUid; the link carries it with the user and city ids,
        // joined by & when the URL already has a query. E.g. a?x=1 becomes
        // a?x=1&logUid=…&uid=…&cid=…, while a becomes a?logUid=….
        logUid = UUID.randomUUID().toString();
        String param = "logUid=" + logUid + "&uid=" + GlobalApplication.CURRENT_USER.agentUid + "&cid=" + currentCity.cityId;
        if (newsEntity.shareUrl.contains("?")) {
            shareurl += "&" + param;
        } else {
            shareurl += "?" + param;
        }
        final ShareInfoEntity shareinfo = new ShareInfoEntity();
        shareinfo.mainTitle = newsEntity.shareTitle;
        shareinfo.subTitle = newsEntity.weiboContent;
        // trim throws NullPointerException if shareImage is null, e.g. after the page passed null
        // for it.
        shareinfo.image = newsEntity.shareImage.trim();
        shareinfo.url = shareurl;

        // The platform name chosen in the popup goes to DoShareUtil together with this
        // ShareInfoEntity.
        ChooseSharePlatformPopWin choosePop = new ChooseSharePlatformPopWin(this, new ChooseSharePlatformPopWin.ChooseCallback() {

            @Override
            public void enter(String platform) {
                DoShareUtil.doShare(ShareActiviesDetailActivity.this, shareinfo, platform);
            }


        });

        choosePop.setAllPlatformShow();
        choosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetBackgroundAlpha(1f);
            }
        });

        // Dims the window while the chooser is open; the dismiss listener restores full opacity.
        SetBackgroundAlpha(0.7f);
        choosePop.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Full-screen video dialog, non-null only while a custom view is shown; onHideCustomView
     * clears it.
     */
    Dialog dialog = null;

    /**
     * Wraps the page's video view in the full_web_video layout inside a full-screen dialog.
     */
    private void initPopWindow(View view) {
        LayoutInflater inflate = LayoutInflater.from(getApplicationContext());
        View layout = inflate.inflate(R.layout.full_web_video, null);
        FrameLayout fullscreen_video = (FrameLayout) layout.findViewById(R.id.fullscreen_video);
        fullscreen_video.addView(view);
        fullscreen_video.setVisibility(View.VISIBLE);
        dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(layout);
        dialog.show();

        // Dismissing the dialog, e.g. with Back, also ends full-screen mode through
        // onHideCustomView.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webChromeClient.onHideCustomView();
            }
        });
    }

    /**
     * Shows an error toast for an uncaught exception and does not rethrow it.
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        GlobalApplication.showToastThread("出错了！");
    }

    /**
     * Uses a fixed id, so each call cancels the previous notification before posting a new one
     * with sound and vibration; auto-cancel removes it when tapped.
     */
    private void showNotification(long cancelTime, String text) {
        try {
            Context ctx = getApplicationContext();
            NotificationManager nm = (NotificationManager) ctx.getSystemService(NOTIFICATION_SERVICE);
            final int id = 165191050;
            nm.cancel(id);
            long when = System.currentTimeMillis();
            Notification notification = new Notification(R.drawable.ic_launcher, text, when);
            notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            nm.notify(id, notification);

            if (cancelTime > 0) {
                Message msg = new Message();
                msg.what = MSG_CANCEL_NOTIFY;
                msg.obj = nm;
                msg.arg1 = id;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
