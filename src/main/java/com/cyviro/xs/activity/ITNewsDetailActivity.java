/*
 * Shows one news article chosen by the "Id" intent extra. loadData requests its JSON through the
 * inherited ajax call, and callbackSuccess sorts every response by its request-URL tag. The
 * article branch parses the JSON, caches it under "news_"+Id and renders it into the WebView as
 * HTML with an injected style; on a network error the cached copy is rendered instead. Taps inside
 * the page pass through MyWebViewClient.shouldOverrideUrlLoading, which maps localhost-style
 * pseudo URLs to native screens, server requests or JavaScript callbacks. Fullscreen video runs
 * through MyWebChromeClient and a dialog, and picture uploads go through the Handler in two stages
 * that report back to the page's JavaScript.
 */
package com.cyviro.xs.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;

import com.cyviro.xs.app.ApplicationUpdates;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.ChooseCustomerToRentOrBuyDialog;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.dialog.SignInDaysTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.entity.SecondHandHouseImageEntity;
import com.cyviro.xs.entity.SharkEntity;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.entity.WeChatPayEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

import permissions.dispatcher.PermissionUtils;

/**
 * Network calls use the inherited ajax method, and their results arrive in callbackSuccess or
 * callbackNetworkError with a tag that the branches below compare against request URLs.
 */
public class ITNewsDetailActivity extends BaseQueryActivity implements Thread.UncaughtExceptionHandler {
    protected static final String Tag="ITNewsDetailActivity";
    private WebView webview;
    private RelativeLayout netFailRl;
    private ContactTipsPop_v4 callPop;
    private ContactTipsPop_v4 smsPop;
    private Vibrator vibrator;// 震动
    private static final int TAKE_PICTURE = 0;// 自定义照相
    private static final int EDIT_PICTURE = 200;// 编辑照片


    private Bitmap bm;
    private String imagesURL;
    private ArrayList<String> delUrlList=new ArrayList<>();
    private ArrayList<String> imageList=new ArrayList<>();
    private ArrayList<String> dispImageList=new ArrayList<>();
    private ArrayList<String> shareStringList=new ArrayList<>();
    private ArrayList<String> readyListTmp=new ArrayList<>();
    private List<SecondHandHouseImageEntity> secondHandHouseImageEntities=new ArrayList<>();
    private String shareString;
    /**
     * Set only after the small-picture upload succeeds and cleared at the start of
     * loadingLargeImage, so each small upload triggers the large-image preparation at most once.
     */
    private boolean StartUpLoadLarge=false;
    /**
     * Remembers the last image or share link the page tapped; the JavaScript request that follows
     * is what the page answers.
     */
    private String clickURL;
    private ImageButton shareBtn;
    /**
     * Gates doShowShare. It is set directly when the article has no iframe or embed, and otherwise
     * by the page load callbacks in MyWebViewClient.
     */
    private boolean isLoadSucceed = false;
    /**
     * Filled from the back route's settingCondition parameter and cleared again right after it is
     * put into the result intent.
     */
    private String settingCondition="";
    /**
     * Non-null only while a fullscreen video view is shown; goBack and the chrome client both test
     * it to decide between leaving fullscreen and finishing.
     */
    private View mCustomView = null;
    MyWebChromeClient webChromeClient;
    /**
     * Parsed from the goBack query parameter of each intercepted URL, with 1 when absent or empty,
     * and forwarded to child pages as the "goback" extra.
     */
    private int backCount=1;
    /**
     * Recomputed for every intercepted URL: true only when its refresh parameter is exactly "1",
     * and then passed on to the screen that URL opens.
     */
    private boolean refresh=false;
    private String loadUrl="";
    private String titleString="";
    private boolean alwaysHasBackBtn=false;
    private boolean reloading=false;
    /**
     * Both values are read once when the activity object is constructed and are not refreshed
     * later.
     */
    private String currentToken=GlobalApplication.CURRENT_USER.agentToken;
    private String currentCityID=GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
    /**
     * Sticky: an empty or missing returnConfirmTips parameter keeps the previous value. It is
     * cleared only after it is forwarded to a child page or by the clean-tips route.
     */
    private String returnConfirmTips="";
    public List<String> uploadBigPic = new ArrayList<>();
    private WebViewActivity instans=null;
    private boolean canGoBack=true;
    private boolean needRefresh=false;
    private MyGoldEntity myGoldEntity=new MyGoldEntity();
    /**
     * Also sticky: it keeps the last non-empty returnFunction parameter and is forwarded to every
     * later _blank page.
     */
    private String returnFunction="";
    /**
     * Request code used for each child screen that is opened expecting a result through this field
     * (certification, gift, exchange).
     */
    private int refreshCode=300;
    public ProjectNewsEntity newsEntity;
    /**
     * Article id from the intent. It is part of both detail URLs and of the cache key "news_"+Id.
     */
    private String Id;
    private ACache mCache;
    private CommonTipsDialog commonTipsDialog;
    public IWXAPI iwxapi;
    public SignInDaysTipsDialog signInDaysTipsDialog;
    private SignInDaysEntity signInDaysEntity;
    private ApplicationUpdates appUpdate;
    /**
     * Written only by getDeviceId_2; holds "" until that method has run.
     */
    private String deviceId="";
    /**
     * Callback for the sign-in dialog. Choice 0 requests a retroactive sign-in, whose response is
     * handled by the URL_SIGN_RETROACTIVE_DAYS branch and updates the open dialog; choice 1 opens
     * the earn-more page with a back button.
     */
    private SignInDaysTipsDialog.SignInDaysCallback signInDaysCallBack=new SignInDaysTipsDialog.SignInDaysCallback() {
        @Override
        public void enter(int choice) {
            if (choice==0){
                ajax(Define.URL_SIGN_RETROACTIVE_DAYS+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,null,false);
            }else if (choice==1){
                Intent intent=new Intent(ITNewsDetailActivity.this,WebViewActivity.class);
                intent.putExtra("alwaysHasBackBtn",true);
                intent.putExtra("url",Define.URL_EARN_MORE_INTEGRAL+ "?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initView must run before loadData because both the success and error callbacks use
        // webview, netFailRl and shareBtn.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.it_news_item_detail);
        mCache = ACache.get(this);

        initView();
        Id = getIntent().getStringExtra("Id");
        loadData();

        // Saved WebView state is restored after loadData has already queued a fresh request for
        // the article.
        if (savedInstanceState!=null){
            webview.restoreState(savedInstanceState);
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Besides the generated dispatcher's handling, a toast is shown when the request involved
        // either storage permission and not every result was granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        ITNewsDetailActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
        if ((StringUtil.checkArrayIsHas(permissions,android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
                StringUtil.checkArrayIsHas(permissions,android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
                && !PermissionUtils.verifyPermissions(grantResults)) {
            GlobalApplication.showToast(getString(R.string.update_permission_tip));
        }
    }

    /**
     * Renders the cached article for this Id if a non-empty copy exists, the same fallback that
     * callbackNetworkError uses.
     */
    private void initViewCache(){
        String content = mCache.getAsString("news_"+Id);
        if (content != null && content.length() != 0) {
            parseData(content);
        }
    }

    /**
     * Shared by the network and cache paths. initWebViewData reads newsEntity.content, so the JSON
     * must parse to an entity with content. The title and back button are set only for the
     * no-title variant, and the share button is shown on every render.
     */
    private void parseData(String result){
        newsEntity = JSONHelper.parseObject(result, ProjectNewsEntity.class);
        if (getIntent().hasExtra("load_no_title_url")){
            setTitleAndBackButton(newsEntity.title,true);
        }
        ImageButton btn = (ImageButton) findViewById(R.id.shareBtn);
        btn.setVisibility(View.VISIBLE);
        btn.setImageResource(R.drawable.icon_class_share_bg);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShowShare(v);
            }
        });
        initWebViewData();
    }

    /**
     * Stores the TelephonyManager device id in deviceId, which the getActivityKey route puts into
     * the hash input and sends back to the page.
     */
    public void getDeviceId_2(){
        TelephonyManager dm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        deviceId = dm.getDeviceId();

    }


    private void initView() {
        webview = (WebView) findViewById(R.id.webview);
        shareBtn= (ImageButton) findViewById(R.id.shareBtn);
        netFailRl= (RelativeLayout) findViewById(R.id.net_fails_rl);
        // The update helper gets the WebView plus a callback; its download request goes through
        // the generated permission dispatcher, and startDownLoadApk below is the method that
        // actually starts it.
        appUpdate=new ApplicationUpdates(ITNewsDetailActivity.this, webview, new ApplicationUpdates.StartDownLoadApkCallBack() {
            @Override
            public void startDownLoad() {
                ITNewsDetailActivityPermissionsDispatcher.startDownLoadApkWithPermissionCheck(ITNewsDetailActivity.this);
            }
        });
    }

    public void startDownLoadApk(){
        appUpdate.startDownLoadApk();
    }

    /**
     * Chooses the V6 detail endpoint when the no-title extra is present, otherwise the older one;
     * both pass Id as newsId. The retry button also calls this, and the analytics event is sent on
     * every call.
     */
    private void loadData(){
        String url;
        if (getIntent().hasExtra("load_no_title_url")){
            url = Define.URL_ITNEWS_DETAILS_V6+"?newsId="+Id;
            ajax(url,null,true);
        }else {
            url = Define.URL_ITNEWS_DETAILS+"?newsId="+Id;
            ajax(url,null,true);
        }

        MobclickAgent.onEvent(this,"browse information_details");
    }

    /**
     * Branches are tested in order by tag prefix and each returns early. Any tag not matched, such
     * as the detail request from loadData, falls through to the article handling at the end.
     * Exceptions from every branch are caught and only printed.
     */
    @Override
    protected void callbackSuccess(String tag, String value) {
        try {

            // First stage of a picture upload. The pending paths are copied into uploadBigPic
            // before loadingLargeImage clears Bimp.picDrrTemp, so the large upload still knows
            // which files to send.
            if (tag.startsWith(Define.URL_UPLOAD_SECOND_HAND_HOUSE_SMALL_PIC)){
                uploadBigPic.clear();
                uploadBigPic.addAll(Bimp.picDrrTemp);
                imageList.clear();
                if (StringUtil.notEmpty(value)){
                    JSONArray jsonArray=new JSONArray(value);
                    for (int i = 0; i <jsonArray.length() ; i++) {
                        imageList.add(jsonArray.opt(i).toString());
                    }
                }
                // Each returned name becomes one JavaScript call. For example, the response
                // ["a.jpg","b.jpg"] gives two calls with URL_NEW_HOUSE_IMG+"/a.jpg" and
                // URL_NEW_HOUSE_IMG+"/b.jpg".
                for (int i = 0; i <imageList.size() ; i++) {
                    String imgUrl=Define.URL_NEW_HOUSE_IMG+"/"+imageList.get(i);
                    webview.loadUrl("javascript:addWebImageFromApp('"+imgUrl+"')");
                }
                StartUpLoadLarge=true;
                loadingLargeImage();
                return;
            }else if (tag.startsWith(Define.URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC)){
                // Second stage: the returned photo ids are joined with commas and handed to the
                // page, and the Bimp selection and uploadBigPic are reset for the next batch.
                secondHandHouseImageEntities= (List) JSONHelper.parseCollection(value,ArrayList.class,SecondHandHouseImageEntity.class);
                Bimp.removeAllData();
                uploadBigPic.clear();
                String str="";
                // For ids 11, 12 and 13 the loop builds "11,12,13"; an empty list passes ''.
                for (int i = 0; i <secondHandHouseImageEntities.size() ; i++) {
                    if (i>0){
                        str+=",";
                    }
                    str+=secondHandHouseImageEntities.get(i).photoId;
                }
                webview.loadUrl("javascript:callBackImageByApp('"+str+"')");
                return;
            }else if (tag.startsWith(Define.URL_GET_MY_GOLE)){
                // The gold data fetched by the withdrawals or red-bag routes is passed straight to
                // the withdrawal screen.
                myGoldEntity=JSONHelper.parseObject(value,MyGoldEntity.class);
                Intent intent=new Intent(this, GoldWithdrawalActivity_v4.class);
                intent.putExtra("myGoldEntity",myGoldEntity);
                startActivity(intent);
                return;
            }else if (tag.startsWith(Define.URL_GET_SIGN_IN_DETAIL)){
                try {
                    signInDaysEntity=JSONHelper.parseObject(value,SignInDaysEntity.class);
                    // isSign "1" shows the dialog in its already-signed mode (false). Any other
                    // value records the analytics event and sends the sign request, handled by the
                    // URL_SIGN_DAYS branch. A null isSign throws and is swallowed by the inner
                    // catch.
                    if (signInDaysEntity.isSign.equals("1")) {
                        signInDaysTipsDialog=new SignInDaysTipsDialog(this,signInDaysEntity,false,signInDaysCallBack);
                        signInDaysTipsDialog.show();
                    }else {
                        MobclickAgent.onEvent(this, "points_sign");
                        ajax(Define.URL_SIGN_DAYS+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,null,true);
                    }
                }catch (Exception ex){

                }
                return;
            }else if (tag.startsWith(Define.URL_SIGN_RETROACTIVE_DAYS)){
                try {
                    signInDaysEntity=JSONHelper.parseObject(value,SignInDaysEntity.class);
                    // Updates the dialog created by an earlier sign-in branch rather than making a
                    // new one.
                    if (signInDaysEntity.isSign.equals("1")) {
                        signInDaysTipsDialog.setRetroactiveDaysEntity(signInDaysEntity);
                    }
                }catch (Exception ex){

                }
                return;
            }else if (tag.startsWith(Define.URL_SIGN_DAYS)){
                // The page is reloaded before the dialog appears, and the dialog is created in its
                // just-signed mode (true).
                webview.reload();
                try {
                    signInDaysEntity=JSONHelper.parseObject(value,SignInDaysEntity.class);
                    signInDaysTipsDialog=new SignInDaysTipsDialog(this,signInDaysEntity,true,signInDaysCallBack);
                    signInDaysTipsDialog.show();
                }catch (Exception ex){

                }
                return;
            }else if (tag.startsWith(Define.URL_GET_MY_GOLE)){
                myGoldEntity=JSONHelper.parseObject(value,MyGoldEntity.class);
                Intent intent=new Intent(this, GoldWithdrawalActivity_v4.class);
                intent.putExtra("myGoldEntity",myGoldEntity);
                startActivity(intent);
                return;
            }else if (tag.startsWith(Define.URL_GET_ACTIVITY_TITLE_URL)){
                try {
                    SharkEntity sharkEntity = JSONHelper.parseObject(value,SharkEntity.class);
                    // The parsed entity is stored in preferences before the null check, so the
                    // activities route can use the cached copy next time without this request.
                    GlobalApplication.sharePreferenceUtil.setSharkStr(sharkEntity);
                    if (sharkEntity!=null){
                        if (StringUtil.notEmpty(sharkEntity.activityUrlV6_5)){
                            Intent intent=new Intent(this, WebViewActivity.class);
                            intent.putExtra("target", true);
                            intent.putExtra("alwaysHasBackBtn",true);
                            // The page address is the activity base URL plus "/", the app version
                            // code, ".html" and a phoneType query.
                            intent.putExtra("url",sharkEntity.activityUrlV6_5+"/"+Define.getVerCode(GlobalApplication.CONTEXT)+".html?phoneType=android");
                            startActivity(intent);
                        }
                    }
                }catch (Exception ex){

                }
                return;
            }
            // Removing the failure views here undoes operateNetFail after a successful retry.
            netFailRl.removeAllViews();
            parseData(value);
            // The cache is written only after parseData returns; a response that throws while
            // rendering jumps to the catch and is not cached.
            mCache.put("news_"+Id, value);
            // Notifications are cleared through MiPush on MIUI devices and through JPush
            // everywhere else.
            if (GlobalApplication.isMiui){
                MiPushClient.clearNotification(GlobalApplication.CONTEXT);
            }else {
                JPushInterface.clearAllNotifications(GlobalApplication.CONTEXT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Articles without iframe or embed tags use single-column layout and full-width images and
     * count as loaded at once. Articles with them get DOM storage, a database and an iframe height
     * of screen width / 1.5 (1080 px gives 720 before DensityUtil.px2dip), written as a float.
     */
    private void initWebViewData(){
        shareBtn.setVisibility(View.VISIBLE);
        WebSettings webSettings = webview.getSettings();

        setSettings(webSettings);

        webChromeClient = new MyWebChromeClient();
        webview.setWebChromeClient(webChromeClient);
        webview.setWebViewClient(new MyWebViewClient());
        String contentStyle;
        if (newsEntity.content.indexOf("iframe")==-1 && newsEntity.content.indexOf("embed")==-1){
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            contentStyle = "<style>img{width:100%;}</style>";
            isLoadSucceed = true;
        }else {
            webSettings.setDomStorageEnabled(true);
            webSettings.setDatabaseEnabled(true);
            contentStyle = "<style>img{width:100%;} iframe,embed{width:100%;height:"+(float)DensityUtil.px2dip(this,CommonUtil.ScreenHelper.screenWidth()/1.5f)+"px;}</style>";
        }
        // The style is prepended to the entity's own content. parseData builds a new entity on
        // each call, so repeated renders do not stack styles.
        newsEntity.content = contentStyle+newsEntity.content;
        // The HTML is loaded with about:blank as its base URL, so relative links in the article
        // have no site to resolve against.
        webview.loadDataWithBaseURL("about:blank", newsEntity.content, "text/html", "utf-8", null);
    }

    /**
     * JavaScript must stay enabled because every app-to-page call here is a javascript: URL. Cache
     * mode LOAD_CACHE_ELSE_NETWORK serves cached resources even when stale, and the app cache
     * limit is 10 * 1024 * 1024 = 10485760 bytes.
     */
    private void setSettings(WebSettings webSettings){
        webSettings.setJavaScriptEnabled(true);
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheMaxSize(10 * 1024 * 1024);
        webSettings.setAllowFileAccess(false);
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A fixed token is appended to the WebView's default user agent string.
        String userAgent=webview.getSettings().getUserAgentString()+" Rong/2.0";
        webview.getSettings().setUserAgentString(userAgent);
        webview.getSettings().setSupportZoom(false);
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);
        webview.getSettings().setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSavePassword(false);
    }

    /**
     * Runs only when pending pictures exist and the small upload has just finished. Each picture
     * is resized with Bimp.revitionImageSize, added to Bimp.bmp and saved under its file name
     * without folder or extension, so "/x/IMG_01.jpg" is saved as "IMG_01".
     */
    public void loadingLargeImage(){
        if (Bimp.picDrrTemp.size()>0 && StartUpLoadLarge){
            StartUpLoadLarge=false;
            for (int i = 0; i <Bimp.picDrrTemp.size() ; i++) {
                try {
                    String path = Bimp.picDrrTemp.get(i);
                    System.out.println(path);

                    bm = Bimp.revitionImageSize(path);
                    Bimp.bmp.add(bm);
                    String newStr = path.substring(path.lastIndexOf("/")+1, path.lastIndexOf("."));
                    ImageFileUtils.saveBitmap(bm, "" + newStr);
                }catch (IOException e){
                    e.printStackTrace();
                }

            }
            // After the loop bm refers to the last picture processed.
            if (bm!=null){
                bm.recycle();
            }
            // Clearing the pending list here is why callbackSuccess copied it into uploadBigPic
            // first.
            Bimp.picDrrTemp.clear();
        }
    }



    /**
     * A non-empty cached copy is rendered silently. Only without one does the user see the failure
     * view and the base class error handling, with sharing hidden.
     */
    @Override
    protected void callbackNetworkError(String tag) {
        String content = mCache.getAsString("news_"+Id);
        if (content != null && content.length() != 0) {
            parseData(content);
        }else {
            shareBtn.setVisibility(View.GONE);
            operateNetFail();
            super.callbackNetworkError(tag);
        }
    }

    private void operateNetFail(){
        // Inflation is skipped when a view with id loadFailRl is already in the hierarchy, so
        // repeated failures do not stack copies.
        if (findViewById(R.id.loadFailRl)==null){
            View loadFailRl = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
            loadFailRl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
            Button button = (Button) loadFailRl.findViewById(R.id.reloadbtn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Retries the request; on success callbackSuccess clears netFailRl.
                    loadData();
                }
            });
            netFailRl.addView(loadFailRl, 0);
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
        // Releases WebView memory whenever the activity is no longer visible.
        webview.freeMemory();
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Pairs with restoreState in onCreate.
        webview.saveState(outState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        System.out.println("=====================onKeyDown=========================");
        // Back presses never step through WebView history; they always go to goBack and are
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
            goBack(null);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void goBack(View v) {
        // While a fullscreen video is open, back only leaves fullscreen. Otherwise the page is
        // blanked and the activity finishes with result 200.
        if (this.mCustomView == null) {
            webview.loadUrl("about:blank");
            this.setResult(200);
            finish();
        }else {
            webChromeClient.onHideCustomView();
        }
    }

    /**
     * Does nothing until isLoadSucceed is true or newsEntity is set. The window is dimmed to 0.7
     * while the platform picker is open and restored to 1 on dismiss, and the chosen platform
     * shares newsEntity.shareInfo, with successful shares reported through submitShareData.
     */
    public void doShowShare(View v) {
        Log.i("webview","isLoadSucceed=" + isLoadSucceed);
        if (!isLoadSucceed) {
            return;
        }
        try {
            if (newsEntity != null) {
                ChooseSharePlatformPopWin popWin=new ChooseSharePlatformPopWin(ITNewsDetailActivity.this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String name) {
                        DoShareUtil.doShare(ITNewsDetailActivity.this, newsEntity.shareInfo, name, new DoShareUtil.ShareCallBack() {
                            @Override
                            public void shareSucess(Platform platformInfo) {
                                DoShareUtil.submitShareData(platformInfo,"财富故事");
                            }
                        });
                    }
                });
                popWin.setAllPlatformShow();

                popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {

                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });

                //设置layout在PopupWindow中显示的位置
                SetBackgroundAlpha(0.7f);
                popWin.showAtLocation(shareBtn, Gravity.BOTTOM, 0, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts the WebView's video view into a fullscreen dialog. The dialog is stored in the dialog
     * field so onHideCustomView can dismiss it.
     */
    private void initPopWindow(View view) {
        View videoView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.full_web_video, null);
        FrameLayout videoFrame = (FrameLayout) videoView.findViewById(R.id.fullscreen_video);
        videoFrame.addView(view);
        videoFrame.setVisibility(View.VISIBLE);

        dialog = new Dialog(this,R.style.Dialog_Fullscreen);

        dialog.setContentView(videoView);
        dialog.show();
        // Closing the dialog by any means, such as the back key inside it, leaves fullscreen
        // through the chrome client.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webChromeClient.onHideCustomView();
            }
        });
    }

    Dialog dialog=null;
    /**
     * Shows HTML video fullscreen in landscape and returns to portrait afterwards, sharing
     * mCustomView and dialog with the activity.
     */
    class MyWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {
        private int mOriginalOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        private CustomViewCallback mCustomViewCallback;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // The two-argument form always delegates with the portrait constant as the requested
            // orientation, which the three-argument form ignores, and then calls the framework
            // default.
            onShowCustomView(view, mOriginalOrientation, callback);

            super.onShowCustomView(view, callback);
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            // Only unknown and server-died errors are logged; returning false leaves the error to
            // the player's default handling.
            if (what == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
                Log.v("Play Error:::", "MEDIA_ERROR_UNKNOWN");
            } else if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
                Log.v("Play Error:::", "MEDIA_ERROR_SERVER_DIED");
            }
            return false;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            try {
                // A second request while one view is already shown is refused at once through its
                // own callback.
                if (ITNewsDetailActivity.this.mCustomView != null) {
                    // Hide the custom view.
                    callback.onCustomViewHidden();
                    return;
                }
                ITNewsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                initPopWindow(view);

                // The view and callback are recorded only after the dialog is up. If initPopWindow
                // throws, the catch leaves mCustomView null, so back presses still finish
                // normally.
                ITNewsDetailActivity.this.mCustomView = view;
                this.mCustomViewCallback = callback;

            }catch (Exception ex){

            }
        }


        /**
         * When the focused child is not a VideoView and JavaScript is on, injects a script that
         * attaches an ended listener to the page's first video element and calls
         * _VideoEnabledWebView.notifyVideoEnd when playback ends.
         */
        private void test(View view){
            if (view instanceof FrameLayout) {
                if (((FrameLayout) view).getFocusedChild() instanceof VideoView) {
                    System.out.print("VideoView");
                } else {
                    System.out.print("Other View");
                    if (null != webview && webview.getSettings().getJavaScriptEnabled()) {
                        String url = "javascript:";
                        url += "_ytrp_html5_video = document.getElementsByTagName('video')[0];";
                        url += "if (_ytrp_html5_video !== undefined) {";
                        url += "function _ytrp_html5_video_ended() {";
                        url += "_ytrp_html5_video.removeEventListener('ended', _ytrp_html5_video_ended);";
                        url += "_VideoEnabledWebView.notifyVideoEnd();";// Must match Javascript interface name and method of VideoEnableWebView
                        url += "}";
                        url += "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                        url += "}";

                        webview.loadUrl(url);
                    }
                }
            }
        }

        @Override
        public void onHideCustomView() {
            try {
                // The null check ends the second call that comes from the dialog's dismiss
                // listener.
                if (ITNewsDetailActivity.this.mCustomView == null) {
                    return;
                }
                ITNewsDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                // mCustomView is cleared before dismiss() on purpose: dismissing fires the
                // listener set in initPopWindow, which calls this method again and now returns at
                // the check above.
                ITNewsDetailActivity.this.mCustomView = null;
                if (ITNewsDetailActivity.this.dialog!=null){
                    ITNewsDetailActivity.this.dialog.dismiss();
                }
                ITNewsDetailActivity.this.dialog=null;

                mCustomViewCallback.onCustomViewHidden();
            }catch (Exception ex){

            }
        }
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex characters, padding each byte to two
     * digits (0x0a gives "0a"). It returns "" if the algorithm or encoding is unavailable.
     */
    public String getMD5(String inStr){
        MessageDigest md5 = null;
        try{
            md5 = MessageDigest.getInstance("MD5");
        }catch (NoSuchAlgorithmException e){
            return "";
        }
        byte[] byteArray = null;
        try {
            byteArray = inStr.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

            return "";
        }
        byte[] md5Bytes = md5.digest(byteArray);
        StringBuffer hexValue = new StringBuffer();
        for(int i=0; i<md5Bytes.length; i++){
            // The & 0xff turns a signed byte such as -1 into 255 before formatting.
            int val = ((int)md5Bytes[i])&0xff;
            if(val<16){
                hexValue.append("0");
            }
            hexValue.append(Integer.toHexString(val));
        }
        return hexValue.toString();
    }

    /**
     * Its response is handled by the URL_GET_ACTIVITY_TITLE_URL branch, which caches the entity
     * and opens the activity page.
     */
    private void loadShark(){
        ajax(Define.URL_GET_ACTIVITY_TITLE_URL+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,null,false);
    }

    /**
     * The popup is created once and reused, with each call only updating its name and number.
     * Confirming opens the dialer through ACTION_DIAL rather than calling directly; the window is
     * dimmed to 0.5 and restored on dismiss.
     */
    private void MakeCall(String name,String tel){
        if (callPop==null){
            callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String text) {
                    Uri uri = Uri.parse("tel:"+text);
                    Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                    startActivity(intent);
                    callPop.dismiss();
                }
            });
            callPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        callPop.setName("打电话给："+name);
        callPop.setTel(tel);
        callPop.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    /**
     * A new WeChat API object is created for every payment request.
     */
    private void weChatPay(PayReq req){
        iwxapi = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID_PLACEHOLDER");
        iwxapi.sendReq(req);
    }


    /**
     * Same lazily created, reused popup pattern as MakeCall, opening the SMS app for the number
     * with an empty body.
     */
    private void SendSMS(String name,String tel){
        if (smsPop==null){
            smsPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
                @Override
                public void enter(String text) {
                    Uri uri = Uri.parse("smsto:"+text);
                    Intent it = new Intent(Intent.ACTION_VIEW, uri);
                    it.putExtra("sms_body", "");
                    startActivity(it);
                    smsPop.dismiss();
                }
            });
            smsPop.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    SetBackgroundAlpha(1f);
                }
            });
        }
        smsPop.setName("发短信给："+name);
        smsPop.setTel(tel);
        smsPop.showAtLocation(webview, Gravity.BOTTOM, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
    }

    /**
     * Decides every navigation from the page itself; it also tracks load failures for the share
     * gate.
     */
    class MyWebViewClient extends WebViewClient {
        private boolean hasError = false;

        /**
         * Every URL first updates the shared query state (goBack, returnConfirmTips,
         * returnFunction, refresh) and is then routed. The method always returns true, so the
         * WebView never navigates on its own; only the final fallback loads the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String goBack = uri.getQueryParameter("goBack");
            if ("".equals(goBack) || goBack == null) {
                backCount=1;
            } else {
                // For example, "?goBack=3" sets backCount to 3, and "?goBack=" or no parameter
                // sets 1.
                backCount=Integer.parseInt(goBack);
            }

            String returnConfirm = uri.getQueryParameter("returnConfirmTips");
            if ("".equals(returnConfirm) || returnConfirm == null) {
            } else {
                returnConfirmTips=returnConfirm;
            }
            String return_function = uri.getQueryParameter("returnFunction");
            if ("".equals(return_function) || return_function == null) {
            } else {
                returnFunction=return_function;
            }

            String refreshID = uri.getQueryParameter("refresh");
            if ("1".equals(refreshID) && refreshID!=null){
                refresh=true;
            }else {
                refresh=false;
            }
            String target = uri.getQueryParameter("target");
            // target=_blank opens the link in a separate WebViewActivity for result 110, except
            // second-hand share links, which first ask the page for share data.
            if ("_blank".equals(target)){
                if (url.startsWith(Define.URL_SECOND_HAND_SHARE)){
                    clickURL=url;
                    view.loadUrl("javascript:getShareInfoByAndroid()");
                }else {
                    Intent intent=new Intent(ITNewsDetailActivity.this, WebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("target", true);
                    intent.putExtra("goback",backCount);
                    if (refresh){
                        intent.putExtra("refresh",true);
                    }
                    if (!"".equals(returnFunction) && returnFunction!=null){
                        intent.putExtra("returnFunction",returnFunction);
                    }
                    if (!"".equals(returnConfirmTips) && returnConfirm!=null){
                        intent.putExtra("returnConfirmTips",returnConfirmTips);
                        // The confirmation text is forwarded to one child page only and then
                        // cleared.
                        returnConfirmTips="";
                    }
                    intent.putExtra("alwaysHasBackBtn",true);
                    startActivityForResult(intent,110);
                }
            }else {

                // Routes are tested in order with startsWith and the first match wins, so a new
                // route whose URL begins with an earlier prefix would be hidden by it.
                if (url.startsWith("http://localhost/weChatPay/submit")){
                    String obj = uri.getQueryParameter("weChatPayObj");
                    // The pay order arrives as JSON in the weChatPayObj parameter. Missing or
                    // unparsable data does nothing, but the URL is still consumed.
                    if (StringUtil.notEmpty(obj)){
                        WeChatPayEntity payEntity=JSONHelper.parseObject(obj,WeChatPayEntity.class);
                        if (payEntity!=null){
                            PayReq req = new PayReq();
                            req.appId			= "WECHAT_APP_ID_PLACEHOLDER";
                            req.partnerId		= payEntity.mch_id;
                            req.prepayId		= payEntity.prepay_id;
                            // "Sign=WXPay" is the fixed package value the WeChat SDK expects for
                            // app payments; the other fields come from the server's prepay result.
                            req.packageValue	= "Sign=WXPay";
                            req.nonceStr		= payEntity.nonce_str;
                            req.timeStamp		= payEntity.timestamp;
                            req.sign			= payEntity.sign;
                            weChatPay(req);
                        }
                    }
                    return true;
                } else if (url.startsWith("http://localhost/esfwap/writesource")){
                    Intent intent=new Intent(ITNewsDetailActivity.this,PublishHouseResourceActivity.class);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/esfwap/detail")){
                    String salesId = uri.getQueryParameter("salesId");
                    Intent intent=new Intent(ITNewsDetailActivity.this, HouseResourceDetailActivity.class);
                    intent.putExtra("salesId", salesId);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://www2.newsapp.example/app/activities")){
                    // Uses the activity URL cached in preferences. Only when nothing is cached is
                    // it fetched, and the response branch then opens the page; a cached entity
                    // with an empty URL does nothing.
                    SharkEntity sharkEntity = GlobalApplication.sharePreferenceUtil.getSharkStr();
                    if (sharkEntity!=null){
                        if (StringUtil.notEmpty(sharkEntity.activityUrlV6_5)){
                            Intent intent=new Intent(ITNewsDetailActivity.this, WebViewActivity.class);
                            intent.putExtra("target", true);
                            intent.putExtra("alwaysHasBackBtn",true);
                            intent.putExtra("url",sharkEntity.activityUrlV6_5+"/"+Define.getVerCode(GlobalApplication.CONTEXT)+".html?phoneType=android");
                            startActivity(intent);
                        }
                    }else{
                        loadShark();
                    }
                }else if (url.startsWith("http://localhost/withdrawals")){
                    AgentEntity currentUser= GlobalApplication.sharePreferenceUtil.getAgent();
                    // The gold data is fetched first, and the withdrawal screen opens from the
                    // URL_GET_MY_GOLE response branch.
                    ajax(Define.URL_GET_MY_GOLE+"?agentUid="+currentUser.agentUid+"&agentToken="+currentUser.agentToken,null,false);
                    return true;
                }else if (url.startsWith("http://localhost/mineVisitingCard")){
                    Intent intent=new Intent(ITNewsDetailActivity.this, MyDimenCardActivity.class);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/customerManager")){
                    Intent intent=new Intent(ITNewsDetailActivity.this, MyCustomersActivity_v6.class);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/resourcesCooperation")){
                    Intent intent=new Intent(ITNewsDetailActivity.this, PostBarActivity_v4.class);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/cooperation")){
                    Intent intent=new Intent(ITNewsDetailActivity.this, AllCooperationActivity.class);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/addCustomer")){
                    // Agents with isInnerProjectSales == 1 go straight to the infield form.
                    // Everyone else picks from a dialog, where choice 0 opens the buy form and any
                    // other choice the rent form.
                    if (GlobalApplication.sharePreferenceUtil.getAgent().isInnerProjectSales == 1){
                        Intent intent=new Intent(ITNewsDetailActivity.this, AddInfieldActivityFirstStep.class);
                        intent.putExtra("isEdit",false);
                        startActivity(intent);
                    }else{
                        new ChooseCustomerToRentOrBuyDialog(ITNewsDetailActivity.this, new ChooseCustomerToRentOrBuyDialog.ChooseCustomerToRentOrBuyCallback() {
                            @Override
                            public void choose(int choice) {
                                if (choice == 0) {
                                    Intent intent = new Intent(ITNewsDetailActivity.this, EditCustomerToBuyActivity.class);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(ITNewsDetailActivity.this, EditCustomerToRentActivity.class);
                                    startActivity(intent);
                                }
                            }
                        }).show();
                    }
                    return true;
                }else if (url.startsWith("http://localhost/newUserGuide")){
                    MobclickAgent.onEvent(ITNewsDetailActivity.this, "new_user_guide");
                    Intent intent=new Intent(ITNewsDetailActivity.this, SharkDetailActivity.class);
                    intent.putExtra("url","http://weixin.newsapp.example/extra/appLists");
                    intent.putExtra("title",getResources().getString(R.string.new_agent_helper));
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/myTickets")){
                    Intent intent2 = new Intent(ITNewsDetailActivity.this,
                            WebViewActivity.class);
                    String url2 = Define.URL_MY_TICKET + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
                    intent2.putExtra("url", url2);
                    startActivity(intent2);
                    return true;
                }else if (url.startsWith("http://localhost/newHouseDetail")){
                    String tuanId = uri.getQueryParameter("tuanId");
                    Intent intent=new Intent(ITNewsDetailActivity.this, GroupBuyDetailActivity.class);
                    intent.putExtra("Id", tuanId);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/esfDetail")){
                    String salesId = uri.getQueryParameter("salesId");
                    Intent intent=new Intent(ITNewsDetailActivity.this, HouseResourceDetailActivity.class);
                    intent.putExtra("salesId",salesId);
                    intent.putExtra("type",0);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/newhouse")){
                    Intent intent2 = new Intent(ITNewsDetailActivity.this, AllNewHouseActivity.class);
                    intent2.putExtra("canBack", true);
                    startActivity(intent2);
                    return true;

                }else if (url.startsWith("http://localhost/shareMoney")){
                    Intent intent2 = new Intent(ITNewsDetailActivity.this, AllNewsActivity.class);
                    startActivity(intent2);
                    return true;

                }else if (url.startsWith("http://localhost/myNewHouseRecommend")){
                    Intent intent = new Intent(ITNewsDetailActivity.this, AllMyRecommendActivity.class);
                    intent.putExtra("type",1);
                    startActivity(intent);
                    return true;

                }else if (url.startsWith("http://localhost/editCustomer")){
                    String customerId = uri.getQueryParameter("customerId");
                    String buyId = uri.getQueryParameter("buyId");
                    Intent intent = new Intent(ITNewsDetailActivity.this, EditCustomerToBuyActivity.class);
                    intent.putExtra("customerId", customerId);
                    // buyId is added only when it is not the string "0"; a missing parameter is
                    // added as null.
                    if (!"0".equals(buyId)){
                        intent.putExtra("buyId", buyId);
                    }
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/recommend")){
                    Intent intent2 = new Intent(ITNewsDetailActivity.this, AllTypeRecommendMoneyActivity.class);
                    startActivity(intent2);
                    return true;
                }else if (url.startsWith("http://localhost/signup")) {
                    // Fetches sign-in detail; the URL_GET_SIGN_IN_DETAIL branch then shows the
                    // dialog or signs in.
                    ajax(Define.URL_GET_SIGN_IN_DETAIL+"?token="+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,null,false);
                }else if (url.startsWith("http://localhost/agentAuthentic")) {
                    Intent intent = new Intent(ITNewsDetailActivity.this, PersonalCertificateActivity_v4.class);
                    startActivityForResult(intent,refreshCode);
                    return true;
                }else if (url.startsWith("http://localhost/writesource/app_images_upload")){
                    //将图片结合地址提交上传到跳转到二手房源上传中
                    Message message = new Message();
                    // Message 2 starts the large-image upload from uploadBigPic, or tells the page
                    // '' when there is nothing to upload.
                    message.what = 2;
                    handler.sendMessage(message);
                    return true;
                }else if (url.startsWith("http://localhost/myEsf")){
                    Intent intent = new Intent(ITNewsDetailActivity.this,AllHouseResourceManagerActivity_v6.class);
                    startActivity(intent);
                    return true;
                }else if (url.startsWith("http://localhost/alipay/submit")){
                    String type = uri.getQueryParameter("type");
                    String value = uri.getQueryParameter("value");
                    Map<String, String> maps=new HashMap<>();
                    maps.put("type",type);
                    maps.put("value",value);
                    ajax(Define.URL_GET_AALIPAY_ORDER_INFO+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken,maps,false);
                    return true;
                }else if (url.startsWith("http://localhost/getActivityKey")){
                    String correctedValue = uri.getQueryParameter("correctedValue");
                    String hexMills = uri.getQueryParameter("hexMills");
                    String phoneNo = GlobalApplication.sharePreferenceUtil.getAgent().agentTel;
                    ITNewsDetailActivityPermissionsDispatcher.getDeviceIdWithPermissionCheck(ITNewsDetailActivity.this);
                    // The first + is numeric addition because both operands are numbers; the rest
                    // is string concatenation. For example, hexMills "ff" and correctedValue "5"
                    // give 260, and phone "P" with device "D" gives "260PD".
                    String m = Long.parseLong(hexMills,16) + Integer.parseInt(correctedValue) + phoneNo + deviceId;
                    String md5Str = getMD5(m);
                    // deviceId is read right after the permission-check call, so it holds whatever
                    // getDeviceId_2 last stored, "" before its first run.
                    view.loadUrl("javascript:submitKey('"+deviceId+"','"+md5Str+"')");
                    return true;
                }else if (url.startsWith(Define.URL_APP_IMAGES_SELECT)){
                    // Resets the selection count and sets the limit from images_count, 9 when
                    // absent or empty, before opening the picker for result 550.
                    Bimp.hadSel=0;
                    String images_count = uri.getQueryParameter("images_count");
                    if (!"".equals(images_count) && images_count!=null){
                        Bimp.setMaxSel(Integer.parseInt(images_count));

                    }else{
                        Bimp.setMaxSel(9);
                    }
                    Intent intent = new Intent(ITNewsDetailActivity.this,ImageGridActivity.class);
                    startActivityForResult(intent, 550);
                    return true;
                }
                else if (url.startsWith(Define.URL_NEW_HOUSE_IMG)){
                    // Image and share links are not opened. The URL is remembered and the page is
                    // asked to hand over all its images through JavaScript.
                    clickURL=url;
                    view.loadUrl("javascript:getAllImagesByAndroid()");
                    return true;
                } else if (url.startsWith(Define.URL_SECOND_HAND_SHARE)){
                    clickURL=url;
                    view.loadUrl("javascript:getAllImagesByAndroid()");
                    return true;
                }else if (url.startsWith(Define.URL_SECOND_HAND_TEL)){
                    String tel = uri.getQueryParameter("phone");
                    String name = uri.getQueryParameter("name");
                    MakeCall(name,tel);
                    return true;
                } else if (url.startsWith(Define.URL_SECOND_HAND_SMS)){
                    String tel = uri.getQueryParameter("phone");
                    String name = uri.getQueryParameter("name");
                    SendSMS(name, tel);
                    return true;
                }else if (url.startsWith(Define.URL_SECOND_HAND_BACK)){
                    String settingCon = uri.getQueryParameter("settingCondition");
                    if (settingCon!=null){
                        settingCondition = settingCon;
                    }else {
                        settingCondition = "";
                    }
                    String goback = uri.getQueryParameter("goBack");
                    if ("".equals(goback) || goback == null) {
                        backCount=1;
                    } else {
                        backCount=Integer.parseInt(goback);
                    }
                    Intent backIntent = new Intent();
                    backIntent.putExtra("settingCondition",settingCondition);
                    if (refresh){
                        backIntent.putExtra("refresh",true);
                    }
                    settingCondition = "";
                    setResult(110, backIntent);
                    finish();
                    return true;
                }else if (url.startsWith(Define.URL_SECOND_HAND_CLEAN_BACK_BTN)){
                    // Hides the back button and records canGoBack as false.
                    canGoBack=false;
                    setBackButtonVisible(false);
                    return true;
                }else if (url.startsWith(Define.URL_SECOND_HAND_CLEAN_TIPS)){
                    returnConfirmTips="";
                    return true;
                }else if (url.startsWith(Define.URL_MY_RED_BAG)){
                    AgentEntity currentUser=GlobalApplication.sharePreferenceUtil.getAgent();
                    ajax(Define.URL_GET_MY_GOLE+"?agentUid="+currentUser.agentUid+"&agentToken="+currentUser.agentToken,null,false);
                    return true;
                }else if (url.startsWith(Define.URL_MY_HOME_GAME_SHAKE)){
                    return true;
                }else if (url.startsWith(Define.URL_GET_GIFT)){
                    String prizeType = uri.getQueryParameter("prizeType");
                    String chanceId = uri.getQueryParameter("chanceId");
                    Intent intent = new Intent(ITNewsDetailActivity.this,GetGiftDetailActivity.class);
                    // prizeType must be a numeric string; it is passed as the integer goodType.
                    intent.putExtra("goodType",Integer.parseInt(prizeType));
                    intent.putExtra("goodId",chanceId);
                    if (refresh){
                        intent.putExtra("refresh",true);
                    }
                    startActivityForResult(intent,refreshCode);
                    return true;

                }else if (url.startsWith("http://localhost/webView/appUpdate")){
                    appUpdate.checkNewVersion();
                    return true;
                }else if (url.startsWith(Define.URL_HAD_EXCHANGE)){
                    String orderId = uri.getQueryParameter("orderId");
                    Intent intent=new Intent(ITNewsDetailActivity.this, CustomerGiftPostActivity.class);
                    intent.putExtra("operateId", orderId);
                    if (refresh){
                        intent.putExtra("refresh",true);
                    }
                    startActivityForResult(intent,refreshCode);
                    return true;
                }else if (url.startsWith("http://localhost/exchange")){
                    Intent intent=new Intent(ITNewsDetailActivity.this, ExchangeCoinListActivity.class);
                    if (refresh){
                        intent.putExtra("refresh",true);
                    }
                    startActivityForResult(intent,refreshCode);
                    return true;
                }else if (url.contains("/esfwap/myEsfNew")){
                    GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
                    Intent intent=new Intent(ITNewsDetailActivity.this, MySecondHandHouseResourceActivity.class);
                    intent.putExtra("status",0);
                    intent.putExtra("unclear_tag", true);
                    startActivity(intent);
                }else if (url.startsWith("http://localhost/trainCourse") || url.contains("/happySchool/toTopicShare")){
                    String id = uri.getQueryParameter("id").toString();
                    Intent intent=new Intent(ITNewsDetailActivity.this, ClassesDetailActivity.class);
                    intent.putExtra("id",id);
                    startActivity(intent);
                }else if (url.startsWith("http://localhost/decorationRecommend")){
                    String price = uri.getQueryParameter("price").toString();
                    String title = uri.getQueryParameter("familyDecorationType").toString();
                    String content = uri.getQueryParameter("content").toString();
                    Intent intent=new Intent(ITNewsDetailActivity.this, RecommendToDecoratingActivity.class);
                    intent.putExtra("price",price);
                    intent.putExtra("title",title);
                    intent.putExtra("content",content);
                    startActivity(intent);
                }else if (url.startsWith("http://localhost/decorationCommissionExplain")){
                    Intent intent=new Intent(ITNewsDetailActivity.this, RecommendDecoratingAwardDetailActivity.class);
                    startActivity(intent);
                }else {
                    // Any unrecognised URL loads in place with the back button shown; the share
                    // button is shown only when share=1 and hidden otherwise.
                    setBackButtonVisible(true);

                    String showShareBtn = uri.getQueryParameter("share");
                    if ("1".equals(showShareBtn) && showShareBtn!=null) {
                        shareBtn.setVisibility(View.VISIBLE);
                    } else{
                        shareBtn.setVisibility(View.GONE);
                    }

                    view.loadUrl(url);
                }
        }
            // Routes that do not return early (activities, signup, myEsfNew, training, decoration)
            // reach this return, so they are also consumed and not loaded.
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.i("webLoad","描述："+description);
            // An error during a load marks it failed, which onPageFinished turns into
            // isLoadSucceed = false.
            isLoadSucceed = false;
            hasError = true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Sharing is enabled as soon as a page starts loading and disabled again at the finish
            // if an error was recorded.
            isLoadSucceed = true;
            hasError = false;
            Log.i(TAG, "WEBview load started");
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            isLoadSucceed = !hasError;
            Log.i(TAG, "WEBview load finised");
            super.onPageFinished(view, url);
        }
    }

    // 1: upload the small images, 2: upload the large images
    Handler handler = new Handler() {

        // The Handler is created with the activity, so messages are handled on the main thread.
        // Case 1 uploads the small copies of Bimp.picDrrTemp, case 2 the full copies listed in
        // uploadBigPic.
        @Override
        public void handleMessage(Message msg) {
            List<String> prod = new ArrayList<>();
            switch (msg.what) {
                case 1: {
                    prod.clear();
                    for (int i = 0; i <Bimp.picDrrTemp.size() ; i++) {
                        // Only the bare file name is kept: "/x/IMG_01.jpg" becomes SDPATH_SMALL +
                        // "IMG_01.JPEG".
                        String newStr = Bimp.picDrrTemp.get(i).substring(Bimp.picDrrTemp.get(i).lastIndexOf("/")+1, Bimp.picDrrTemp.get(i).lastIndexOf("."));
                        prod.add(ImageFileUtils.SDPATH_SMALL + newStr + ".JPEG");
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                    Map<String, File> maps = null;
                    if (prod.size() > 0) {
                        maps = new HashMap<>();
                    }

                    // Files are sent as file0 … fileN-1 along with token and imageCount; two
                    // pictures give file0, file1 and imageCount "2". With no pictures the file map
                    // stays null and imageCount is "0".
                    for (int i = 0; i < prod.size(); i++) {
                        String path = prod.get(i);
                        File file = new File(path);
                        maps.put("file" + i, file);
                    }
                    map.put("imageCount", prod.size() + "");
                    loadMessage = "正在上传...";
                    ajax(Define.URL_UPLOAD_SECOND_HAND_HOUSE_SMALL_PIC, map, maps,true);
                    break;
                }
                case 2:
                    // With nothing queued the page is answered with an empty id list immediately,
                    // and no request is sent.
                    if (uploadBigPic.size() <= 0) {
                        webview.loadUrl("javascript:callBackImageByApp('')");
                    } else {
                        List<String> productURLS = new ArrayList<>();
                        for (int i = 0; i < uploadBigPic.size(); i++) {
                            String newStr = uploadBigPic.get(i).substring(uploadBigPic.get(i).lastIndexOf("/") + 1,
                                    uploadBigPic.get(i).lastIndexOf("."));
                            // The full-size copies are read from ImageFileUtils.SDPATH under the
                            // same bare names, with a .JPEG suffix.
                            productURLS.add(ImageFileUtils.SDPATH + newStr + ".JPEG");
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                        Map<String, File> maps = null;
                        if (productURLS.size() > 0) {
                            maps = new HashMap<>();
                        }
                        for (int i = 0; i < productURLS.size(); i++) {
                            String path = productURLS.get(i);
                            File file = new File(path);
                            maps.put("file" + i, file);
                        }
                        map.put("imageCount", uploadBigPic.size() + "");
                        loadMessage = "正在发布...";
                        ajax(Define.URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC, map, maps,true);
                    }
                // Case 2 runs on into this case, which only breaks.
                case -1:
                    break;
            }
        }
    };

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // Only shows a toast from the thread, with no other handling.
        GlobalApplication.showToastThread("出错了！");
    }

    /**
     * Shows or hides the title bar's back button; the routes and the fallback load use it to
     * follow the page's wishes.
     */
    private void setBackButtonVisible(Boolean status){
        if (status){
            findViewById(R.id.back_btn).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.back_btn).setVisibility(View.GONE);
        }
    }
}
