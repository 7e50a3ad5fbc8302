/*
 * Hosts a web page in a WebView and acts as its native bridge. Intent extras and URL query
 * parameters set back-navigation depth, the share and refresh buttons, a confirm-before-leave text
 * and a page function to run on back. MyWebViewClient catches every navigation and either opens a
 * native screen, starts a payment, dials, texts, picks or uploads images, or reloads the URL
 * itself with token, version and os parameters appended. Pages call Java through the jsInterface
 * object registered as "fuc", and Java calls page functions by loading "javascript:" URLs. Server
 * replies arrive in callbackSuccess, matched by request-URL prefix, and two Handlers carry the
 * payment result and the image-upload steps.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.sharesdk.framework.Platform;

import com.alipay.sdk.app.PayTask;
import com.cyviro.xs.R;
import com.cyviro.xs.app.ApplicationUpdates;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.ChooseCustomerToRentOrBuyDialog;
import com.cyviro.xs.dialog.CommonTipsDialog;
import com.cyviro.xs.dialog.CommonTipsDialogV6;
import com.cyviro.xs.dialog.ShareDialog;
import com.cyviro.xs.dialog.SignInDaysTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyGoldEntity;
import com.cyviro.xs.entity.PayResult;
import com.cyviro.xs.entity.SecondHandHouseImageEntity;
import com.cyviro.xs.entity.ShareInfoEntity;
import com.cyviro.xs.entity.SharkEntity;
import com.cyviro.xs.entity.SignInDaysEntity;
import com.cyviro.xs.entity.WeChatPayEntity;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;
import com.cyviro.xs.util.Bimp;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.ImageFileUtils;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.NetworkUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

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
 * Screen state is mostly mutable fields written by URL interception and by the JS bridge, and read
 * later by the back-key paths, onActivityResult and callbackSuccess, so the order in which those
 * events arrive decides what a back press or a reply does.
 */
public class WebViewActivity extends BaseQueryActivity{
	@BindView(R.id.myProgressBar)
	ProgressBar myProgressBar;
	@BindView(R.id.bottomLy)
	LinearLayout bottomLy;
	@BindView(R.id.webview)
	WebView webview;
	@BindView(R.id.TopbarTitle)
	TextView TopbarTitle;
	//核心变量============
	private WebView webView;

	/**
	 * Holds the settingCondition query value from a URL_SECOND_HAND_BACK navigation. It is
	 * returned to the caller in the 110 result and reset right after, and it is also reset when a
	 * child returns 110.
	 */
	private String settingCondition = "";
	private CommonTipsDialog commonTipsDialog;
	/**
	 * Image URLs that the picture preview reports as deleted; each one becomes a deleteImageByApp
	 * call into the page.
	 */
	private ArrayList<String> delUrlList = new ArrayList<String>();
	private String imagesURL;
	/**
	 * Raw share payload from the page, split on "###" into shareStringList: index 0 image, 1 url,
	 * 2 subtitle, 3 main title.
	 */
	private String shareString;
	/**
	 * URL of the image or share link the user last tapped. Its position in dispImageList becomes
	 * the preview's starting index, which is -1 when the URL is not in the list.
	 */
	private String clickURL;
	/**
	 * File names returned by the small-image upload, turned into full image URLs for the page.
	 */
	private ArrayList<String> imageList = new ArrayList<String>();
	private ArrayList<String> dispImageList = new ArrayList<String>();
	private ArrayList<String> shareStringList = new ArrayList<String>();
	/**
	 * Local image paths picked by the user that still wait for small-image processing; emptied
	 * once processing starts the upload.
	 */
	private ArrayList<String> readyListTmp = new ArrayList<String>();
	/**
	 * Scratch bitmap shared by loadingSmallImage and loadingLargeImage for the image being
	 * resized.
	 */
	private Bitmap bm;
	private List<SecondHandHouseImageEntity> secondHandHouseImageEntities = new ArrayList<SecondHandHouseImageEntity>();
	
	private static final int TAKE_PICTURE = 0;
	/**
	 * Request code for the picture preview started from getAllImagesAndroid.
	 */
	private static final int EDIT_PICTURE = 200;
	/**
	 * Message.what used when the payment thread posts its result to mHandler.
	 */
	private static final int SDK_PAY_FLAG = 1;
	/**
	 * Result code handed back to the caller when the page asked for a refresh on leaving.
	 */
	private final int REFRESH_RESULT = 300;
	
	/**
	 * Gate for loadingLargeImage. It is set only after the small-image upload succeeds and is
	 * cleared as soon as large processing begins, so each successful small upload triggers one
	 * large pass.
	 */
	private boolean StartUpLoadLarge = false;
	/**
	 * How many activities a back press closes. 1 closes only this screen; the value comes from the
	 * "goback" extra or the "goBack" query parameter of the last intercepted URL.
	 */
	private int backCount = 1;
	@BindView(R.id.back_btn)
	ImageButton backBtn;
	@BindView(R.id.refresh_btn)
	ImageButton refreshBtn;
	private ImageButton shareBtn;
	/**
	 * True when the last intercepted URL carried refresh=1. It makes multi-step back pass
	 * REFRESH_RESULT and makes child screens receive a "refresh" extra.
	 */
	private boolean refresh = false;
	private String loadUrl = "";
	private String titleString = "";
	private boolean alwaysHasBackBtn = false;
	private boolean reloading = false;

	/**
	 * Token and city snapshot. onResume compares them with the stored agent and city to detect an
	 * account or city change.
	 */
	private String currentToken = GlobalApplication.CURRENT_USER.agentToken;
	//系统当前城市ID
	private String currentCityID = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
	/**
	 * When not empty, back shows a confirm dialog with this text before leaving. It is set by
	 * extra or query parameter and cleared after confirming or by URL_SECOND_HAND_CLEAN_TIPS.
	 */
	private String returnConfirmTips = "";
	
	private RelativeLayout errView;
	private ProgressBar bar;

	ShareActiviesDetailActivity.MyWebChromeClient webChromeClient;
	
	private FrameLayout mVideoContainer;

	private ShareDialog shareDialog;
	private ApplicationUpdates appUpdate;
	@BindView(R.id.webLy)
	LinearLayout webLy;
	
	/**
	 * Copy of the picked paths, taken when the small upload succeeds. Handler case 2 uploads the
	 * full-size files saved for these paths.
	 */
	public List<String> uploadBigPic = new ArrayList<String>();
	
	private WebViewActivity instans = null;

	private boolean canGoBack = true;
	/**
	 * Set by the "refresh" extra; a single-step back then sets REFRESH_RESULT so the caller can
	 * reload.
	 */
	private boolean needRefresh = false;
	private Vibrator vibrator;
	
	private MyGoldEntity myGoldEntity = new MyGoldEntity();
	private ContactTipsPop_v4 callPop;
	private ContactTipsPop_v4 smsPop;
	/**
	 * Name of a page function to run once on the next back press; cleared after it runs so a
	 * second back does not call it again.
	 */
	private String returnFunction = "";
	private SignInDaysEntity signInDaysEntity;
	public SignInDaysTipsDialog signInDaysTipsDialog;

	@BindView(R.id.err_tips)
	RelativeLayout errTips;
	@BindView(R.id.videoContainer)
	FrameLayout videoContainer;
	/**
	 * Request code for child screens whose return should reload this page; onActivityResult case
	 * 300 reloads on any result.
	 */
	private int refreshCode = 300;

	/**
	 * True when the page URL must be fetched from the server by loadShark instead of read from the
	 * "url" extra. It also stops onResume from replacing the page.
	 */
	private boolean needRequestUrl = false;
	/**
	 * Filled by getDeviceId_2 and used in the getActivityKey hash.
	 */
	private String deviceId = "";

	public IWXAPI iwxapi;
	public TextView textView;

	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and ButterKnife binding must come before init, because init reads the bound
		// views (bottomLy, refreshBtn, TopbarTitle).
		super.onCreate(savedInstanceState);
		setContentView(R.layout.second_hand_house_web);
		ButterKnife.bind(this);
		init();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// The generated dispatcher routes grant results to the permission-guarded methods (device
		// id, APK download). The toast then fires when a storage permission was among those
		// requested and not all requested permissions were granted.
		WebViewActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
		if ((StringUtil.checkArrayIsHas(permissions, Manifest.permission.READ_EXTERNAL_STORAGE) || StringUtil.checkArrayIsHas(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE))
				&& !PermissionUtils.verifyPermissions(grantResults)){
			GlobalApplication.showToast(getString(R.string.update_permission_tip));
		}
	}

	/**
	 * Reads the launch extras in order, then builds views and the WebView. initView must run
	 * before checkRightSideBtn, which uses shareBtn, and before initWebViewData, which uses
	 * webView.
	 */
	public void init(){
		bottomLy.setVisibility(View.GONE);
		if (getIntent().hasExtra("url")){

			loadUrl = getIntent().getStringExtra("url");
			loadUrl = checkUrlParams(loadUrl);

			// The bottom bar is shown only when the URL carries a non-empty familyDecorationNum
			// parameter.
			if(StringUtil.notEmpty(Uri.parse(loadUrl).getQueryParameter("familyDecorationNum"))){
				bottomLy.setVisibility(View.VISIBLE);
			}else{
				bottomLy.setVisibility(View.GONE);
			}

			setBackButtonVisible(true);
		}else if (getIntent().hasExtra("needRequestUrl")){
			needRequestUrl = true;
			setBackButtonVisible(true);
		}
		else{
			setBackButtonVisible(false);
		}
		// Without alwaysHasBackBtn the refresh button is shown; showRefreshBtn can still show it
		// when the flag is present.
		if (getIntent().hasExtra("alwaysHasBackBtn")){
		    alwaysHasBackBtn = true;
			instans = this;
		}else{
			refreshBtn.setVisibility(View.VISIBLE);
		}
		if (getIntent().hasExtra("showRefreshBtn")){
			refreshBtn.setVisibility(View.VISIBLE);
		}
		if (getIntent().hasExtra("returnConfirmTips")){
			returnConfirmTips = getIntent().getStringExtra("returnConfirmTips");
		}
		if (getIntent().hasExtra("returnFunction")){
			returnFunction = getIntent().getStringExtra("returnFunction");
		}
		if(getIntent().hasExtra("refresh")){
			needRefresh = true;
		}
		if(getIntent().hasExtra("goback")){
			// Falls back to 1 if the extra has another type.
			backCount = getIntent().getIntExtra("goback", 1);
		}
		if (getIntent().hasExtra("no_title")){
			NoTitleBar();
		}
		if (getIntent().hasExtra("title")){
			TopbarTitle.setText(getIntent().getStringExtra("title"));
		}
		initView();
		checkRightSideBtn();
		initWebViewData();
		// Re-reads the token and city after the page load starts, so onResume compares against
		// values current at creation rather than at field initialisation.
		currentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		currentCityID = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
		//打开程序，键盘不随着界面弹出
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	/**
	 * Loads a URL delivered as scene data. The "params" value must be a HashMap<String,Object> or
	 * the cast throws; only the "url" entry is used, normalised and loaded, and other keys are
	 * ignored.
	 */
	public void onReturnSceneData(HashMap<String, Object> hashMap) {
		if (hashMap == null || hashMap.get("params") == null) return ;
		HashMap<String, Object> scene = (HashMap<String, Object>) hashMap.get("params");
		for (Map.Entry<String, Object> entry : scene.entrySet()){
			if("url".equals(entry.getKey())){
				loadUrl = entry.getValue() + "";
				loadUrl = checkUrlParams(loadUrl);
				webView.loadUrl(loadUrl);
			}
		}
	}
	
	/**
	 * Applies the share rule to the start URL: share=1 shows the share button and hides refresh;
	 * any other value hides share and leaves refresh as init set it.
	 */
	private void checkRightSideBtn(){
		String share = Uri.parse(loadUrl).getQueryParameter("share");
		/**可以通过url传share=1来控制分享功能*/
		if ("1".equals(share) && share != null){
			shareBtn.setVisibility(View.VISIBLE);
			refreshBtn.setVisibility(View.GONE);
		}else{
			shareBtn.setVisibility(View.GONE);
		}		
	}
	
	/**
	 * Appends token, version and os parameters, choosing "&" when the URL already has "?" and "?"
	 * otherwise. Each test is a substring match on the whole URL rather than a query-key lookup,
	 * and the token and version are read at call time.
	 */
	private String checkUrlParams(String url){
    	if (!url.contains("token")){
    		if (url.contains("?")){
    			url += "&token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
    		}else{
    			url += "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
    		}
    	}
    	if (!url.contains("version")){
    		if (url.contains("?")){
				url += "&version=" + Define.getVerCode(this);
    		}else{
				url += "?version=" + Define.getVerCode(this);
    		}
    	}
    	if (!url.contains("os")){
    		if (url.contains("?")){
    			url += "&os=android";
    		}else{
    			url += "?os=android";
    		}
    	}
    	return url;
	}
	
	/**
	 * Requests the activity page address; the GET_ACTIVITY_TITLE branch of callbackSuccess stores
	 * the reply and loads the built URL.
	 */
	private void loadShark(){
		ajax(Define.URL_GET_ACTIVITY_TITLE_URL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
	}
	
	public void doRefresh(View v){
		webView.reload();
	}

	/**
	 * backCount 1 finishes only this screen and sets REFRESH_RESULT when needRefresh was
	 * requested. Larger counts are handed to GlobalApplication.finishActivity, with REFRESH_RESULT
	 * added when the last URL asked for refresh.
	 */
	public void webGoBack(){
		if(backCount == 1){
			if(needRefresh){
				setResult(REFRESH_RESULT);
			}
			finish();
		}else if(refresh){
			GlobalApplication.finishActivity(backCount, REFRESH_RESULT);
		}else{
			GlobalApplication.finishActivity(backCount);
		}
	}
	@Override
	public void  goBack(View v){
		InputMethodManager inputMethodManager =(InputMethodManager)   this.getSystemService(Context.INPUT_METHOD_SERVICE);
		if(inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(),0);
		}
		if(!"".equals(returnFunction)){
			// The page function is started before any confirm dialog appears, so it runs whether
			// or not the user then confirms leaving.
			webView.loadUrl("javascript:" + returnFunction + "()");
			returnFunction = "";
		}
		if(!"".equals(returnConfirmTips)){
			// On confirm, the picked-image data held in Bimp is dropped, the screen goes back, and
			// the tips are cleared so they do not appear again.
			commonTipsDialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
				@Override
				public void enter() {
					Bimp.removeAllData();
					webGoBack();
					returnConfirmTips = "";
				}
			});
			commonTipsDialog.SetContent(returnConfirmTips);
	        commonTipsDialog.show(); 
		}else{
			webGoBack();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!"".equals(returnFunction)){
				webView.loadUrl("javascript:" + returnFunction + "()");
				returnFunction = "";
			}
        	if(!"".equals(returnConfirmTips)){
        		commonTipsDialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
					@Override
					public void enter() {
						Bimp.removeAllData();
						webGoBack();
						returnConfirmTips = "";
					}
				});
        		commonTipsDialog.SetContent(returnConfirmTips);
	            commonTipsDialog.show(); 
			}else{
				webGoBack();
			}
        }
		return false;
	}
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Handles back key-down here, before normal dispatch. Returning false without calling
		// super stops later key-down handling for that event, while other keys and the back key-up
		// still go to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if(!"".equals(returnFunction)){
				webView.loadUrl("javascript:" + returnFunction + "()");
				returnFunction = "";
			}
        	if(!"".equals(returnConfirmTips)){
        		commonTipsDialog = new CommonTipsDialog(this, new CommonTipsDialog.CommonDialogCallback() {
					@Override
					public void enter() {
						Bimp.removeAllData();
						webGoBack();
						returnConfirmTips = "";
					}
				});
        		commonTipsDialog.SetContent(returnConfirmTips);
	            commonTipsDialog.show(); 
			}else{
				webGoBack();
			}
			return false;
        }
		return super.dispatchKeyEvent(event);
	}
	
	/**
	 * Returns true only when there is an active network and it reports itself available; no active
	 * network gives false.
	 */
	public boolean isNetworkConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            return networkInfo.isAvailable();
        }
        return false;
    }
	
	/**
	 * Replaces the error container's content with a freshly inflated error view, so repeated
	 * failures never stack overlays. Its reload button clears the page, reloads, and removes the
	 * overlay.
	 */
	private void operateNetFail(){
		errView.removeAllViews();
		LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		View v = inflater.inflate(R.layout.net_err_tips_view, null);
		v.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT));
		Button reLoadBtn = (Button) v.findViewById(R.id.reloadbtn);
		reLoadBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                webView.clearView();
                webView.reload();
                errView.removeAllViews();
            }
		});
		errView.addView(v, 0);
		// Clearing with true also removes cached files on disk, so the reload fetches resources
		// again.
		webView.clearCache(true);
	}	
	
	/**
	 * Creates the WeChat API object and sends the prepared pay request; no result is handled here.
	 */
	private void weChatPay(PayReq req) {
		iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		iwxapi.sendReq(req);
	}

	/**
	 * Stores the telephony device id in deviceId. It is reached through the permissions dispatcher
	 * from the getActivityKey branch.
	 */
	public void getDeviceId_2(){
		TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		deviceId = tm.getDeviceId();
	}
	
	/**
	 * Shows a dialog whose confirm launches WeChat's launcher activity in a new task. The caller
	 * has already copied the nickname to the clipboard.
	 */
	private void showDialogToWechat(){
		shareDialog = new ShareDialog(this, new ShareDialog.ShareDialogCallback() {
			@Override
			public void enter() {
				//开启微信客户端
				Intent intent =new Intent(Intent.ACTION_MAIN);
	            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
	            intent.addCategory(Intent.CATEGORY_LAUNCHER);
	            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	            intent.setComponent(cmp);
	            startActivity(intent);
			}
		});
		shareDialog.show();
	}

	/**
	 * Reached through the storage-permission check. appUpdate must already exist, and
	 * checkAppNewVersion creates it.
	 */
	public void startDownLoadApk(){
		appUpdate.startDownLoadApk();
	}
	
	/**
	 * Creates the updater once and reuses it. Its download callback goes through the permission
	 * dispatcher, so the APK download starts only via startDownLoadApk.
	 */
	public void checkAppNewVersion(){
		if (appUpdate == null){
			appUpdate = new ApplicationUpdates(this, webView, new ApplicationUpdates.StartDownLoadApkCallBack() {
				@Override
				public void startDownLoad() {
					WebViewActivityPermissionsDispatcher.startDownLoadApkWithPermissionCheck(WebViewActivity.this);
				}
			});
		}
		appUpdate.checkNewVersion();
	}
	
	/**
	 * Requests sign-in details; callbackSuccess then shows the signed-in dialog or performs the
	 * sign-in.
	 */
	public void getSignInDetail(){
        String signInDetailUrl = Define.URL_GET_SIGN_IN_DETAIL + "?token=YOUR_TOKEN";
		ajax(Define.URL_GET_SIGN_IN_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
	}
	
	/**
	 * Looks up views by id. The touch listener gives the WebView focus on the first touch so page
	 * inputs can raise the keyboard, and returns false so the WebView still handles the touch.
	 */
	private void initView(){

		mVideoContainer = (FrameLayout)findViewById(R.id.videoContainer);
		errView = (RelativeLayout) findViewById(R.id.err_tips);
		bar = (ProgressBar) findViewById(R.id.myProgressBar);
        webView = (WebView) findViewById(R.id.webview);
        webView.setOnTouchListener(new View.OnTouchListener(){

                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        if(motionEvent.getAction()==MotionEvent.ACTION_DOWN ) {//当 触摸网页时触发
                            if(!view.hasFocus()){
                                view.requestFocus();//请求获取焦点
                            }
                        }
                        return false;
                    }
                });
        shareBtn = (ImageButton) findViewById(R.id.share_btn);
        textView = (TextView) findViewById(R.id.TopbarTitle);
	}

	/**
	 * Hashes the UTF-8 bytes with MD5 and renders the 16-byte digest as 32 lowercase hex
	 * characters. Single-digit bytes get a leading zero, so 0x0A becomes "0a" rather than "a". Any
	 * exception yields an empty string.
	 */
	public String getMD5(String val) {
		byte[] str = new byte[0];
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(val.getBytes("UTF-8"));
			str = md5.digest();
			StringBuffer md5Str = new StringBuffer();
			for (int i = 0; i < str.length; i++) {
				if (Integer.toHexString(0xFF & str[i]).length() == 1) {
					md5Str.append("0").append(
							Integer.toHexString(0xFF & str[i]));
				} else {
					md5Str.append(Integer.toHexString(0xFF & str[i]));
				}
			}
			return md5Str.toString();
		} catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
			return "";
		}
	}

	/**
	 * Runs the page function getDesignInfoByAndroid; the bridge method that opens the recommend
	 * screen from design data is jsInterface.getDesignInfo.
	 */
	public void goToRecommend(View v){
		webView.loadUrl("javascript:getDesignInfoByAndroid()");
	}
	
	/**
	 * The popup is built once and reused with a new name and number on each call. Its confirm
	 * opens the dialer with the number (ACTION_DIAL, so nothing is placed without the user). The
	 * window is dimmed to 0.5 while shown and restored to 1 on dismiss.
	 */
	private void MakeCall(String name , String tel){
		if(callPop == null){
			callPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String value) {
					Uri uri = Uri.parse("tel:" + value);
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
		callPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        //设置背景透明度
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.alpha=0.5f;
        getWindow().setAttributes(params);
	}
	
	/**
	 * Same reuse and dimming pattern as MakeCall, but the confirm opens a messaging app addressed
	 * to the number with an empty body.
	 */
	private void SendSMS(String name , String tel){
		if(smsPop == null){
			smsPop = new ContactTipsPop_v4(this, new ContactTipsPop_v4.ContactCallback() {
				@Override
				public void enter(String value) {
					Uri uri = Uri.parse("smsto:" + value);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.putExtra("sms_body", "");
					startActivity(intent);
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
		smsPop.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
        //设置背景透明度
        WindowManager.LayoutParams params=getWindow().getAttributes();
        params.alpha=0.5f;
        getWindow().setAttributes(params);
	}

	private void setBackButtonVisible(Boolean visible){
		if (visible){
			backBtn.setVisibility(View.VISIBLE);
		}else{
			backBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Applies settings, installs the URL interceptor and registers the bridge under "fuc", which
	 * pages use to reach jsInterface. It then loads the page directly or fetches its address
	 * first.
	 */
	private void initWebViewData(){
		setSettings(webView.getSettings());
        webView.setWebViewClient(new MyWebViewClient());
 		webView.addJavascriptInterface(new jsInterface(this), "fuc");
        // Before KitKat, images are held back until onPageFinished turns automatic loading on
        // again, so text renders first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){//4.4之后支持
			webView.getSettings().setLoadsImagesAutomatically(true);
		}else{
			webView.getSettings().setLoadsImagesAutomatically(false);
		}
		if (needRequestUrl){
			loadShark();
		}else{
			if (!"".equals(loadUrl)){
				webView.loadUrl(loadUrl);
			}
		}
	}
	
	// 供js调用的接口
	public class jsInterface{
		private Context mContext;
		
		public jsInterface(Context m){
			mContext = m;
		}
		@JavascriptInterface
		public void getDesignInfo(String designInfoString){
			String[] designInfos = designInfoString.split("###");
			Intent intent = new Intent(WebViewActivity.this, RecommendToDecoratingActivity.class);
			intent.putExtra("price", designInfos[0]);
			intent.putExtra("title", designInfos[1]);
			intent.putExtra("content", designInfos[2]);
			startActivity(intent);
		}
		@JavascriptInterface
		public void getAllImagesAndroid(String allImages){
			imagesURL = allImages;
			if(StringUtil.notEmpty(imagesURL)){
				if(dispImageList.size() > 0){
					dispImageList.clear();
				}
				String[] allImage = imagesURL.split("##");
				for(String str : allImage){
					dispImageList.add(str);
				}
				Intent intent = new Intent(WebViewActivity.this, SecondHandHousePicturePreviewActivity.class);
				intent.putStringArrayListExtra("imageList", dispImageList);
				
				intent.putExtra("ID", dispImageList.indexOf(clickURL));
				startActivityForResult(intent, EDIT_PICTURE);
			}
		}
		@JavascriptInterface
		public void getShareInfo(String shareStr){
			Log.d("shareStringList == ", shareStringList.toString());
			shareString = shareStr;
			if(StringUtil.notEmpty(shareString)){
				if(shareStringList.size() > 0){
					shareStringList.clear();
				}
				String[] allInFo = shareString.split("###");
				for(String str : allInFo){
					shareStringList.add(str);
				}
				onShare(shareStringList);
			}
		}
		@JavascriptInterface
		public void beginShark(){
			GlobalApplication.showToast("摇一摇");
			vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
			long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
			vibrator.vibrate(pattern,-1);
		}
		@JavascriptInterface
		public void closeMilePost(){
			int activitiesSize = GlobalApplication.mActivitys.size();
			int mileStone = GlobalApplication.getMileStone();
			int backCount = activitiesSize - 1 - mileStone;
			if (mileStone > 0 && mileStone < GlobalApplication.mActivitys.size() - 1){
				GlobalApplication.finishActivity(backCount);
			}else{
				finish();
			}
		}
	}
	
	/**
	 * Asks the page for share data; the page answers through jsInterface.getShareInfo, which opens
	 * the platform chooser.
	 */
	public void doShowShare(View v){
		webView.loadUrl("javascript:getShareInfoByAndroid()");
	}

	/**
	 * Stores the platform page title before asking the page for share data.
	 */
	public void doShowShare1(View v){
		GlobalApplication.sharePreferenceUtil.setShowShareTitle(getString(R.string.plat_form_page_title));
		webView.loadUrl("javascript:getShareInfoByAndroid()");
	}
	
	// webView调用分享
	public void onShare(final ArrayList<String> shareList){
		shareByWechatData(shareList);

		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("进入分享","222");
				ShareInfoEntity shareInfoEntity = new ShareInfoEntity();
				Log.d("shareInfoEntity", shareInfoEntity.toString());
				shareInfoEntity.mainTitle = shareList.get(3);
				shareInfoEntity.subTitle = shareList.get(2);
				shareInfoEntity.image = shareList.get(0);
				shareInfoEntity.url = shareList.get(1);
				final ChooseSharePlatformPopWin win = new ChooseSharePlatformPopWin(WebViewActivity.this, new ChooseSharePlatformPopWin.ChooseCallback() {
					@Override
					public void enter(String value) {
						DoShareUtil.doShare(WebViewActivity.this, shareInfoEntity, value, new DoShareUtil.ShareCallBack() {
							@Override
							public void shareSucess(Platform platform) {
								DoShareUtil.submitShareData(platform,"我的微店");
							}
						});
					}
				});
				win.setAllPlatformShow();
				win.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						SetBackgroundAlpha(1f);
					}
				});
				SetBackgroundAlpha(0.7f);
				win.showAtLocation(TopbarTitle, Gravity.BOTTOM, 0, 0);
			}
		});
	}

	/**
	 * Posts the share fields to the share-count endpoint with the same index mapping as onShare;
	 * callbackSuccess takes no action for that reply.
	 */
	private void shareByWechatData(ArrayList<String> list){
		Log.d("ArrayList",list.toString());
		Log.d("进入分享","111");
		Map<String, String> params = new HashMap<String, String>();
		Define.getVerName(this);
		params.put("agentToken", GlobalApplication.CURRENT_USER.agentToken);
		params.put("shareFrom", "t_agent");
		params.put("shareId", GlobalApplication.sharePreferenceUtil.getAgent().agentId);
		params.put("shareChannel","a");
		params.put("shareTitle",list.get(3));
		params.put("shareDesc",list.get(2));
		params.put("shareImg",list.get(0));
		params.put("shareUrl",list.get(1));
		ajax(Define.URL_XINFUJIA_SHARE_SUM, params, true);
	}

	@Override 
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case EDIT_PICTURE:
			if(data.hasExtra("delList")){
				delUrlList.clear();
				delUrlList.addAll(data.getStringArrayListExtra("delList"));
				for(int i = 0; i < delUrlList.size(); i++){
					webView.loadUrl("javascript:deleteImageByApp('" + delUrlList.get(i) + "')");
				}
			}
			break;
		case 110:
			   if(resultCode == 110){
				if(data.hasExtra("refresh")){
				      webView.reload();
				}
			        settingCondition = "";
			   }else if(resultCode == REFRESH_RESULT){
				      webView.reload();
			   }
				break;
		case 300:
			webView.reload();
			break;
		case 550:// 选择图片完成
			if (resultCode == 100) {
				readyListTmp.clear();
				Bimp.picDrrTemp.clear();
				readyListTmp.addAll(Bimp.drrTemp);
				loadingSmallImage();
			}else if(resultCode == 550){
				if(data.hasExtra("path")){
					String path = data.getStringExtra("path");
					readyListTmp.clear();
					Bimp.picDrrTemp.clear();
					readyListTmp.add(path);
					loadingSmallImage();
				}
			}
			break;
		}
	}
	
	@Override
	protected void onDestroy() {
		loadMessage = "正在读取数据...";
		webView.destroy();
		super.onDestroy();
		if (vibrator != null){
			vibrator.cancel();//关闭震动
		}
	}
	
	@Override
	public void onResume() {
		webView.onResume();

		String currentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
		if (!needRequestUrl) {//通过接口获取地址时不重新加载
			if (!this.currentToken.equals(GlobalApplication.sharePreferenceUtil.getAgent().agentToken) || !this.currentCityID.equals(GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId)) {
				this.currentToken = GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
				this.currentCityID = GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
				webView.loadUrl(Define.URL_SECOND_HAND_HOUSE + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
			}
		}
		super.onResume();
	}
	
	@Override  
	protected void onNewIntent(Intent intent) {  
	    super.onNewIntent(intent);  
	    setIntent(intent);  
	}
	
	@Override
	protected void callbackSuccess(String url, String dataString) {
		try{
			// The small upload succeeded. The picked paths are snapshotted for the large upload,
			// each returned file name is shown on the page as URL_NEW_HOUSE_IMG + "/" + name, and
			// the full-size copies are then prepared.
			if(url.startsWith(Define.URL_UPLOAD_SECOND_HAND_HOUSE_SMALL_PIC)){
				uploadBigPic.clear();
				uploadBigPic.addAll(Bimp.picDrrTemp);
				imageList.clear();
				if(StringUtil.notEmpty(dataString)){
					JSONArray array = new JSONArray(dataString);
					for(int i = 0; i < array.length(); i++){
						imageList.add(array.opt(i).toString());
					}
				}
				for(int j = 0; j < imageList.size(); j++){
					String pic = Define.URL_NEW_HOUSE_IMG + "/" + imageList.get(j);
					webView.loadUrl("javascript:addWebImageFromApp('" + pic + "')");
				}
				StartUpLoadLarge = true;
				loadingLargeImage();
			}else if(url.startsWith(Define.URL_XINFUJIA_SHARE_SUM)){
				
			}else if(url.startsWith(Define.URL_GET_ACTIVITY_TITLE_URL)){
				SharkEntity sharks = JSONHelper.parseObject(dataString, SharkEntity.class);
				GlobalApplication.sharePreferenceUtil.setSharkStr(sharks);
				loadUrl = sharks.activityUrlV6_5 + "/" + Define.getVerCode(GlobalApplication.CONTEXT) + ".html?phoneType=android";
				webView.loadUrl(loadUrl);
			}else if(url.startsWith(Define.URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC)){
				// Joins the returned photo ids with commas, for example 7 and 9 give "7,9", hands
				// them to the page, and drops the picked-image data.
				secondHandHouseImageEntities = (List<SecondHandHouseImageEntity>) JSONHelper.parseCollection(dataString, ArrayList.class, SecondHandHouseImageEntity.class);	
				Bimp.removeAllData();
				uploadBigPic.clear();
				String photoId = "";
				for (int i = 0; i < secondHandHouseImageEntities.size(); i++) {
					if (i > 0) {
						photoId = photoId + ",";
					}
					photoId = photoId + secondHandHouseImageEntities.get(i).photoId;
				}
				webView.loadUrl("javascript:callBackImageByApp('" + photoId + "')");
			}else if(url.startsWith(Define.URL_GET_MY_GOLE)){
				this.myGoldEntity = JSONHelper.parseObject(dataString, MyGoldEntity.class);
				Intent intent = new Intent(this, GoldWithdrawalActivity_v4.class);
				intent.putExtra("myGoldEntity", myGoldEntity);
				startActivity(intent);
			}else if(url.startsWith(Define.URL_GET_SIGN_IN_DETAIL)){
				// isSign "1" shows the dialog in already-signed mode. Otherwise it logs an
				// analytics event and signs in; that reply reloads the page and shows the dialog
				// in just-signed mode.
				this.signInDaysEntity = JSONHelper.parseObject(dataString, SignInDaysEntity.class);
				if (signInDaysEntity.isSign.equals("1")){//已经签到过了
					signInDaysTipsDialog = new SignInDaysTipsDialog(WebViewActivity.this, signInDaysEntity, false, signInDaysCallBack);
					signInDaysTipsDialog.show();
				}else{
					MobclickAgent.onEvent(this, "points_sign"); // 完善用户签到数据
					ajax(Define.URL_SIGN_DAYS +"?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, true);
				}
			}else if (url.startsWith(Define.URL_SIGN_RETROACTIVE_DAYS)){// 补签
				// The retroactive sign-in starts from the dialog's callback, so
				// signInDaysTipsDialog already exists and is updated in place.
				this.signInDaysEntity = JSONHelper.parseObject(dataString, SignInDaysEntity.class);
				if(signInDaysEntity.isSign.equals("1")){
					signInDaysTipsDialog.setRetroactiveDaysEntity(signInDaysEntity);
				}
			}else if (url.startsWith(Define.URL_SIGN_DAYS)){// 签到
				webView.reload();
				this.signInDaysEntity = JSONHelper.parseObject(dataString, SignInDaysEntity.class);
				signInDaysTipsDialog = new SignInDaysTipsDialog(WebViewActivity.this, signInDaysEntity, true, signInDaysCallBack);
				signInDaysTipsDialog.show();
			} else if (url.startsWith(Define.URL_GET_MY_GOLE)) {// 我的金币
				this.myGoldEntity = JSONHelper.parseObject(dataString, MyGoldEntity.class);
				Intent intent = new Intent(this, GoldWithdrawalActivity_v4.class);
				intent.putExtra("myGoldEntity", myGoldEntity);
				startActivity(intent);
			}else if (url.startsWith(Define.URL_GET_AALIPAY_ORDER_INFO)) {// 支付宝支付
				// payV2 blocks until the payment flow ends, so it runs on its own thread and posts
				// the result map to mHandler.
				final String orderInfo = dataString.toString();
				Runnable payRunnable = new Runnable() {
					@Override
					public void run() {
						PayTask alipay = new PayTask(WebViewActivity.this);
						Map<String, String> result = alipay.payV2(orderInfo, true);
						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};
				Thread payThread = new Thread(payRunnable);
				payThread.start ();
			}
		}catch(Exception e){
			e.printStackTrace();
			GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_or_connection_error));
			
		}
	}
	
	@Override
	protected void callbackNetworkError(String url) {
		ConnectivityManager cm = (ConnectivityManager) GlobalApplication.CONTEXT.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null && cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isAvailable()) {// 此时有网络连接
			GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_request_timed_out));
		} else {
			if (GlobalApplication.NETWORK_STATUS == 1) {
				GlobalApplication.networkErrorTips(this);
				GlobalApplication.NETWORK_STATUS = 0;
			} else {
				GlobalApplication.showToast(getResources().getString(R.string.gobal_tip_network_or_connection_error));
			}
		}
		Bimp.picDrrTemp.clear();
	}
	
	/**
	 * For each pending path: record it, shrink it, and save it under its file name without folder
	 * or extension, so "/sdcard/DCIM/IMG_1.jpg" is saved as "IMG_1". Paths need a dot after the
	 * last slash or substring throws. Message 1 then starts the small upload.
	 */
	public void loadingSmallImage(){
		if(readyListTmp.size()> 0){
			Bimp.picDrrTemp.clear();
			for (int i = 0; i < readyListTmp.size(); i++) {
				String path = readyListTmp.get(i);
				Bimp.picDrrTemp.add(path);
				bm = Bimp.revitionImageSmallSize(path);
				Bimp.smallBmp.add(bm);
				String newStr = path.substring(path.lastIndexOf("/") + 1,path.lastIndexOf("."));
				ImageFileUtils.saveSmallBitmap(bm, "" + newStr);
			}
			if (bm != null) {
				bm.recycle();
			}
			Message message = new Message();
			message.what = 1;
			readyListTmp.clear();
			handler.sendMessage(message);
		}
	}
	
	/**
	 * Runs once per successful small upload. Each picked image is saved full size under the same
	 * stem via saveBitmap, and an image that fails with IOException is skipped. The list is
	 * cleared at the end, and the upload itself waits for handler case 2.
	 */
	public void loadingLargeImage(){
		if(Bimp.picDrrTemp.size() > 0 && StartUpLoadLarge){
			StartUpLoadLarge = false;
			for(int i = 0; i < Bimp.picDrrTemp.size(); i++){
				String path = Bimp.picDrrTemp.get(i);
				System.out.println(path);
				try {
					bm = Bimp.revitionImageSize(path);
					Bimp.bmp.add(bm);
					// 保存文件
					String newStr = path.substring(path.lastIndexOf("/") + 1,
							path.lastIndexOf("."));
					ImageFileUtils.saveBitmap(bm, "" + newStr);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (bm != null) {
				bm.recycle();
			}
			Bimp.picDrrTemp.clear();
		}
	}
	
	/**
	 * Dialog callback: tag 0 requests a retroactive sign-in, tag 1 opens the earn-more page in a
	 * new web screen with a back button, and other tags do nothing.
	 */
	private SignInDaysTipsDialog.SignInDaysCallback signInDaysCallBack = new SignInDaysTipsDialog.SignInDaysCallback() {
		@Override
		public void enter(int tag){
			switch (tag){
				case 0:// 补签
					ajax(Define.URL_SIGN_RETROACTIVE_DAYS + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
					break;
				case 1:// 去赚金币
					Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
					intent.putExtra("alwaysHasBackBtn", true);
					intent.putExtra("url", Define.URL_EARN_MORE_INTEGRAL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
					startActivity(intent);
					break;
			}
		}
	};
	
	/**
	 * JavaScript must stay enabled for the "fuc" bridge and for every "javascript:" call this
	 * screen makes. The chrome client below moves full-screen video into mVideoContainer, keeps
	 * the title, and drives the progress bar.
	 */
	private void setSettings(WebSettings mWebSettings){
    	mWebSettings.setJavaScriptEnabled(true);// 设置支持js
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 设置滚动条样式
        mWebSettings.setLoadsImagesAutomatically(true);// 支持自动加载图片
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        mWebSettings.setAppCacheEnabled(true);// 开启缓存
        mWebSettings.setDomStorageEnabled(true);// 开启DOM storage
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setAllowFileAccess(true);// 设置可以访问文件
        mWebSettings.setSupportZoom(true);// 支持缩放
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setPluginState(WebSettings.PluginState.ON);//开启使用flash
        mWebSettings.setLoadWithOverviewMode(true);  
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
		webView.setWebChromeClient(new WebChromeClient() {
			private WebChromeClient.CustomViewCallback mCustomViewCallback;
			private View mCustomView;
			@Override
			public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
				super.onShowCustomView(view, callback);

				// Only one custom view is shown at a time; a second request is closed at once
				// through its callback.
				if (mCustomView != null) {
					callback.onCustomViewHidden();
					return;
				}

				mCustomView = view;
				mVideoContainer.addView(mCustomView);
				mCustomViewCallback = callback;
				webLy.setVisibility(View.GONE);
			}

			@Override
			public void onHideCustomView() {
				webView.setVisibility(View.VISIBLE);
				if (mCustomView == null) {
					return;
				}
				mCustomView.setVisibility(View.GONE);
				// Remove the custom view from its container.
				mVideoContainer.removeView(mCustomView);
				mCustomViewCallback.onCustomViewHidden();
				mCustomView = null;
				webLy.setVisibility(View.VISIBLE);
				super.onHideCustomView();
			}

			// 通过WebChromeClient获取标题
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				Log.d("ANDROID_LAB", "TITLE=" + title);
				// When the title equals this fixed error-page text, the last good title stays in
				// the bar instead.
				if ("找不到网页".equals(title)){
					TopbarTitle.setText(titleString);
				}else{
					TopbarTitle.setText(title);
					titleString = title;
				}
			}

			@Override
			public void onProgressChanged(WebView view, int newProgress) {
				// The page becomes visible once progress is between 50 and 70 or reaches 100. The
				// bar is hidden only at 100.
				if (newProgress >= 50 && newProgress <= 70){
					webView.setVisibility(View.VISIBLE);
				}
				if(newProgress == 100){
					bar.setVisibility(View.GONE);
					webView.setVisibility(View.VISIBLE);
				}else{
					bar.setVisibility(View.VISIBLE);
				}
				bar.setProgress(newProgress);
				super.onProgressChanged(view, newProgress);
			}
		});
	}
	
	/**
	 * Parses the legacy string SDK field and returns 0 if it is not a number.
	 */
	public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }

	@Override
	protected void onPause() {
		super.onPause();
		webView.onPause();
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
			return;
		}
		super.onBackPressed();
	}
	
	/**
	 * Every URL first updates shared state (backCount, share button, confirm tips, return
	 * function, refresh) from its query. The prefix branches then decide the action; every path
	 * returns true, and the final else loads the normalised URL itself.
	 */
	class MyWebViewClient extends WebViewClient{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Uri uri = Uri.parse(url);
			
			// For example, "?goBack=3" sets backCount to 3 and a missing or empty value resets it
			// to 1; a non-numeric value throws.
			String p = uri.getQueryParameter("goBack");
			if (!"".equals(p) && p != null){
				backCount = Integer.parseInt(p);
			}else{
				backCount = 1;
			}
			
			String share = uri.getQueryParameter("share");
			/**可以通过url传share=1来控制分享功能*/
			if ("1".equals(share) && share != null){
				shareBtn.setVisibility(View.VISIBLE);
				refreshBtn.setVisibility(View.GONE);
			}else{
				shareBtn.setVisibility(View.GONE);
			}
			
			// Tips and the return function are only set here, never cleared by their absence, so
			// they persist across later navigations.
			String tips = uri.getQueryParameter("returnConfirmTips");
			if(!"".equals(tips) && tips != null){
				returnConfirmTips = tips;
			}
			
			String returnFunctionName = uri.getQueryParameter("returnFunction");
			if(!"".equals(returnFunctionName) && returnFunctionName != null){
				returnFunction = returnFunctionName;
			}
			
			String refreshTag = uri.getQueryParameter("refresh");
			if("1".equals(refreshTag) && refreshTag != null){
				refresh = true;
			}else{
				refresh = false;
			}
			
			String key = uri.getQueryParameter("target");
			// target=_blank opens the URL in a new web screen for result 110, carrying backCount,
			// refresh and the return function. The confirm tips move to the child only when this
			// URL itself carried them, and are then cleared here.
			if("_blank".equals(key)){
				if(url.startsWith(Define.URL_SECOND_HAND_SHARE)){
					Log.d("URL_SECOND_HAND_SHARE == ", url);
					clickURL = url;
					view.loadUrl("javascript:getShareInfoByAndroid()");
    				return true;
				}else {
					Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
					intent.putExtra("url", url);
					intent.putExtra("target", true);
					intent.putExtra("goback", backCount);
					if(refresh){
						intent.putExtra("refresh", true);
					}
					if (!"".equals(returnFunction) && returnFunction != null) {
						intent.putExtra("returnFunction", returnFunction);
					}
					if (!"".equals(returnConfirmTips) && tips != null) {
						intent.putExtra("returnConfirmTips", returnConfirmTips);
						returnConfirmTips = "";
					}
					intent.putExtra("alwaysHasBackBtn", true);
					startActivityForResult(intent, 110);
					return true;
				}
			}else if (url.startsWith("http://localhost/weChatPay/submit")){
				// The page sends the prepared WeChat order as JSON in weChatPayObj. Fields from it
				// fill the PayReq, and a missing or unparsable object sends nothing.
				String weChatPayObj = uri.getQueryParameter("weChatPayObj");
				if (StringUtil.notEmpty(weChatPayObj)){
					WeChatPayEntity entity = JSONHelper.parseObject(weChatPayObj, WeChatPayEntity.class);
					if (entity != null){
						PayReq req = new PayReq();		
						req.appId = "YOUR_WECHAT_APP_ID";
						req.partnerId = entity.mch_id;
						req.prepayId = entity.prepay_id;
						req.packageValue = "Sign=WXPay";
						req.nonceStr = entity.nonce_str;
						req.timeStamp = entity.timestamp;
						req.sign = entity.sign;
						weChatPay(req);
					}
				}
				return true;
			}else if (url.startsWith("http://localhost/esfwap/writesource")){
				Intent intent = new Intent(WebViewActivity.this, PublishHouseResourceActivity.class);
				startActivity(intent);
				return true;
			}else if (url.startsWith("http://localhost/openweixin")){	
				String nickName = uri.getQueryParameter("nickname");
				ClipboardManager cmb = (ClipboardManager) getBaseContext().getSystemService(Context.CLIPBOARD_SERVICE);
				cmb.setText(nickName);
				showDialogToWechat();
				return true;
			}else if (url.startsWith("http://localhost/esfwap/detail")){
				String salesId = uri.getQueryParameter("salesId");
				Intent intent = new Intent(WebViewActivity.this, HouseResourceDetailActivity.class);
				intent.putExtra("salesId", salesId);
				startActivity(intent);
				return true;
			}else if (url.startsWith("http://activities.example/app/activities")){
    			// Uses the cached activity entity when present. Otherwise loadShark fetches it,
    			// and callbackSuccess then loads the page in this screen rather than opening a new
    			// one.
    			SharkEntity entity = GlobalApplication.sharePreferenceUtil.getSharkStr();
    			if (entity != null){
					if(StringUtil.notEmpty(entity.activityUrlV6_5)){
						Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
						intent.putExtra("target", true);
						intent.putExtra("alwaysHasBackBtn", true);
						intent.putExtra("url", entity.activityUrlV6_5 + "/" + Define.getVerCode(GlobalApplication.CONTEXT) + ".html?phoneType=android");
						startActivity(intent);
					}
    			}else{
    				loadShark();
    			}
				return true;
			}else if (url.startsWith("http://localhost/withdrawals")){
				// Requests gold data; callbackSuccess opens the withdrawal screen with the reply.
				AgentEntity a = GlobalApplication.sharePreferenceUtil.getAgent();
				String url_agent = Define.URL_GET_MY_GOLE + "?agentUid=" + a.agentUid + "&agentToken=" + a.agentToken;
				ajax(url_agent, null, false);
				return true;
			}else if(url.startsWith("http://localhost/mineVisitingCard")){
				Intent intent = new Intent(WebViewActivity.this, MyDimenCardActivity.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/customerManager")){
				Intent intent = new Intent(WebViewActivity.this, MyCustomersActivity_v6.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/resourcesCooperation")){
				Intent intent = new Intent(WebViewActivity.this, PostBarActivity_v4.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/cooperation")){
				Intent intent = new Intent(WebViewActivity.this, AllCooperationActivity.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/addCustomer")){
				// An agent with isInnerProjectSales 1 goes straight to the infield form. Others
				// choose in a dialog where 0 starts the buy form and any other value the rent
				// form.
				if (GlobalApplication.sharePreferenceUtil.getAgent().isInnerProjectSales == 1) {// 内部销售
					Intent intent = new Intent(WebViewActivity.this, AddInfieldActivityFirstStep.class);
					intent.putExtra("isEdit", false);
					startActivity(intent);
				}else{// 分销
					ChooseCustomerToRentOrBuyDialog.ChooseCustomerToRentOrBuyCallback myCallback = new ChooseCustomerToRentOrBuyDialog.ChooseCustomerToRentOrBuyCallback() {
						@Override
						public void choose(int isBuy) {
							if (isBuy == 0) {// 从买开始
								Intent intent = new Intent(WebViewActivity.this, EditCustomerToBuyActivity.class);
								startActivity(intent);
							} else {// 从租赁开始
								Intent intent = new Intent(WebViewActivity.this, EditCustomerToRentActivity.class);
								startActivity(intent);
							}
						}
					};
					ChooseCustomerToRentOrBuyDialog dlg = new ChooseCustomerToRentOrBuyDialog(WebViewActivity.this, myCallback);
					dlg.show();
				}
				return true;
			}else if(url.startsWith("http://localhost/newUserGuide")){
				MobclickAgent.onEvent(WebViewActivity.this, "new_user_guide");
				Intent intent = new Intent(WebViewActivity.this, SharkDetailActivity.class);
				intent.putExtra("url", "http://guide.example/extra/appLists");
				intent.putExtra("title", getResources().getString(R.string.new_agent_helper));
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/myTickets")){
				Intent intent = new Intent(WebViewActivity.this, WebViewActivity.class);
				intent.putExtra("url", Define.URL_MY_TICKET  + GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/newHouseDetail")){
				String tuanId = uri.getQueryParameter("tuanId");
				Intent intent = new Intent(WebViewActivity.this, GroupBuyDetailActivity.class);
				intent.putExtra("Id", tuanId);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/esfDetail")){
				String salesId = uri.getQueryParameter("salesId");
				Intent intent = new Intent(WebViewActivity.this, HouseResourceDetailActivity.class);
				intent.putExtra("salesId", salesId);
				intent.putExtra("type", 0);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/newhouse")){
				Intent intent = new Intent(WebViewActivity.this, AllNewHouseActivity.class);
				intent.putExtra("canBack", true);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/shareMoney")){
				Intent intent = new Intent(WebViewActivity.this, AllNewsActivity.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/myNewHouseRecommend")){
				Intent intent = new Intent(WebViewActivity.this, AllMyRecommendActivity.class);
				intent.putExtra("type", 1);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/editCustomer")){
				String customerID = uri.getQueryParameter("customerId");
				String buyID = uri.getQueryParameter("buyId");
				Intent intent = new Intent(WebViewActivity.this, EditCustomerToBuyActivity.class);
				intent.putExtra("customerId", customerID);
				if(!"0".equals(buyID)){
					intent.putExtra("buyId", buyID);
				}
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/recommend")){
				Intent intent = new Intent(WebViewActivity.this, AllTypeRecommendMoneyActivity.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/signup")){
				ajax(Define.URL_GET_SIGN_IN_DETAIL + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
				return true;
			}else if(url.startsWith("http://localhost/agentAuthentic")){
				Intent intent = new Intent(WebViewActivity.this, PersonalCertificateActivity_v4.class);
				startActivityForResult(intent, refreshCode);
				return true;
			}else if(url.startsWith("http://localhost/writesource/app_images_upload")){
				// The page reports the small images are placed; handler case 2 now uploads the
				// full-size files.
				Message message = new Message();
				message.what = 2;
				handler.sendMessage(message);
				return true;
			}else if(url.startsWith("http://localhost/myEsf")){
				Intent intent = new Intent(WebViewActivity.this, AllHouseResourceManagerActivity_v6.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/alipay/submit")){
				String type = uri.getQueryParameter("type");
				String value = uri.getQueryParameter("value");
				Map<String, String> params = new HashMap<String, String>();
				params.put("type", type);
				params.put("value", value);
				ajax(Define.URL_GET_AALIPAY_ORDER_INFO + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, params, false);
				return true;
			}else if(url.startsWith("http://localhost/getActivityKey")){
				// Both parameters must be present and numeric. The sum is numeric before string
				// joining: hexMills "1a" (26) plus correctedValue "4" gives "30", followed by the
				// phone number and device id, and the MD5 goes back to submitKey.
				String correctedValue = uri.getQueryParameter("correctedValue");
				String hexMills = uri.getQueryParameter("hexMills");
				String agentTel = GlobalApplication.sharePreferenceUtil.getAgent().agentTel;
				WebViewActivityPermissionsDispatcher.getDeviceIdWithPermissionCheck(WebViewActivity.this);
				// 数值相加后再与手机号、设备号拼接
				String raw = Long.parseLong(hexMills, 16) + Integer.parseInt(correctedValue) + agentTel + deviceId;
                String md5 = getMD5(raw);
				view.loadUrl("javascript:submitKey('" + deviceId + "','" + md5 + "')");
				return true;
			}else if(url.startsWith(Define.URL_APP_IMAGES_SELECT)){// 选择图片
				// images_count caps the picker and defaults to 9 when missing or empty; the
				// picker's reply arrives as request 550.
				Bimp.hadSel = 0;
				String total = uri.getQueryParameter("images_count");
				if(!"".equals(total) && total != null){
					Bimp.setMaxSel(Integer.parseInt(total));
				}else{
					Bimp.setMaxSel(9);
				}
				Intent intent = new Intent(WebViewActivity.this, ImageGridActivity.class);
    			startActivityForResult(intent, 550);
				return true;
			}else if(url.startsWith(Define.URL_NEW_HOUSE_IMG)){
				// Remembers the tapped image and asks the page for the full list;
				// getAllImagesAndroid then opens the preview at that image.
				clickURL = url;
				view.loadUrl("javascript:getAllImagesByAndroid()");
				return true;
			}else if(url.startsWith(Define.URL_SECOND_HAND_SHARE)){
				clickURL = url;
				view.loadUrl("javascript:getAllImagesByAndroid()");
				return true;
			}else if(url.startsWith(Define.URL_SECOND_HAND_TEL)){
				String tel = uri.getQueryParameter("phone");
				String name = uri.getQueryParameter("name");
				MakeCall(name, tel);
				return true;
			}else if(url.startsWith(Define.URL_SECOND_HAND_SMS)){
				String tel = uri.getQueryParameter("phone");
				String name = uri.getQueryParameter("name");
				SendSMS(name, tel);
				return true;
			}else if(url.startsWith(Define.URL_SECOND_HAND_BACK)){
				// Returns settingCondition and the refresh flag to the parent as result 110 and
				// closes only this screen; the parsed backCount is not used by finish.
				String contitions = uri.getQueryParameter("settingCondition");
				if(contitions != null){
					settingCondition = contitions;
				}else{
					settingCondition = "";
				}
				String count = uri.getQueryParameter("goBack");
				if(!"".equals(count) && count != null){
					backCount = Integer.parseInt(count);
				}else{
					backCount = 1;
				}
				Intent intent = new Intent();
				intent.putExtra("settingCondition", settingCondition);
				if(refresh){
					intent.putExtra("refresh", true);
				}
				settingCondition = "";
				WebViewActivity.this.setResult(110, intent);
				WebViewActivity.this.finish();
				return true;
			}else if(url.startsWith(Define.URL_SECOND_HAND_CLEAN_BACK_BTN)){
				// Hides the back button and sets canGoBack to false.
				canGoBack = false;
				setBackButtonVisible(false);
				return true;
			}else if(url.startsWith(Define.URL_SECOND_HAND_CLEAN_TIPS)){
				returnConfirmTips = "";
				return true;
			}else if(url.startsWith(Define.URL_MY_RED_BAG)){
				AgentEntity a = GlobalApplication.sharePreferenceUtil.getAgent();
				String url_agent = Define.URL_GET_MY_GOLE + "?agentUid=" + a.agentUid + "&agentToken=" + a.agentToken;
				ajax(url_agent, null, false);
				return true;
			}else if(url.startsWith(Define.URL_MY_HOME_GAME_SHAKE)){
				return true;
			}else if(url.startsWith(Define.URL_GET_GIFT)){
				// prizeType must be an integer or parsing throws.
				String giftType = uri.getQueryParameter("prizeType");
				String giftId = uri.getQueryParameter("chanceId");
				Intent intent = new Intent(WebViewActivity.this, GetGiftDetailActivity.class);
				intent.putExtra("goodType", Integer.parseInt(giftType));
				intent.putExtra("goodId", giftId);
				if(refresh){
					intent.putExtra("refresh", true);
				}
				startActivityForResult(intent, refreshCode);
				return true;
			}else if(url.startsWith("http://localhost/webView/appUpdate")){
				checkAppNewVersion();
				return true;
			}else if(url.startsWith(Define.URL_HAD_EXCHANGE)){
				String orderId = uri.getQueryParameter("orderId");
				Intent intent = new Intent(WebViewActivity.this, CustomerGiftPostActivity.class);
				intent.putExtra("operateId", orderId);
				if(refresh){
					intent.putExtra("refresh", true);
				}
				startActivityForResult(intent, refreshCode);
				return true;
			}else if(url.startsWith("http://localhost/exchange")){
				Intent intent = new Intent(WebViewActivity.this, ExchangeCoinListActivity.class);
				if(refresh){
					intent.putExtra("refresh", true);
				}
				startActivityForResult(intent, refreshCode);
				return true;
			} else if (url.contains("/esfwap/myEsfNew")) {
				GlobalApplication.sharePreferenceUtil.setHouseResourceRefresh(true);
				Intent intent = new Intent(WebViewActivity.this, MySecondHandHouseResourceActivity.class);
				intent.putExtra("status", 0);
				intent.putExtra("unclear_tag", true);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/trainCourse") || url.contains("/happySchool/toTopicShare")){
				// The id parameter must be present, or toString throws.
				String id = uri.getQueryParameter("id").toString();
				Intent intent = new Intent(WebViewActivity.this, ClassesDetailActivity.class);
				intent.putExtra("id",id);
				startActivity(intent);
				return true;
			} else if (url.startsWith("http://localhost/decorationRecommend")) {
				// All three parameters must be present, or toString throws.
				String prince = uri.getQueryParameter("price").toString();
				String title = uri.getQueryParameter("familyDecorationType").toString();
				String content = uri.getQueryParameter("content").toString();
				Intent intent = new Intent(WebViewActivity.this, RecommendToDecoratingActivity.class);
				intent.putExtra("price", prince);
				intent.putExtra("title", title);
				intent.putExtra("content", content);
				startActivity(intent);
				return true;
			} else if (url.startsWith("http://localhost/decorationCommissionExplain")) {
				Intent intent = new Intent(WebViewActivity.this, RecommendDecoratingAwardDetailActivity.class);
				startActivity(intent);
				return true;
			}else if(url.startsWith("http://localhost/playVideo")){// 播放视频
				// Connection type 1 is treated as wifi and plays at once. Any other type asks for
				// confirmation before calling the page's playVideo.
				if (1 == NetworkUtil.getConnectedType(WebViewActivity.this)) {// wifi
					view.loadUrl("javascript:playVideo()");
				}else {// 其它连接方式
					CommonTipsDialogV6.CommonDialogCallback callBack = new CommonTipsDialogV6.CommonDialogCallback() {
						@Override
						public void enter() {
							view.loadUrl("javascript:playVideo()");
						}
					};
					CommonTipsDialogV6 dlg = new CommonTipsDialogV6(WebViewActivity.this, callBack);
					dlg.setNoTitle();
					dlg.SetContent(getString(R.string.net_work_tips_content));
					dlg.SetButtonText(getString(R.string.cancel), getString(R.string.play_now));
					dlg.show();
				}
				return true;
			} else {
				// Ordinary navigation shows the back button and is reloaded with token, version
				// and os added.
				setBackButtonVisible(true);
				url = checkUrlParams(url);
				view.loadUrl(url);
			}
			return true;
		}

		//处理连接错误的情况
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			webView.stopLoading();
			webView.clearView();
			operateNetFail();
			Log.i(TAG, "WEBview load描述：" + description);
		}

		@Override
		public void onPageStarted(WebView webView, String url, Bitmap favicon) {
			Log.i(TAG, "WEBview load started");
			super.onPageStarted(webView, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(!(webView.getSettings().getLoadsImagesAutomatically())){
              webView.getSettings().setLoadsImagesAutomatically(true);
            }
			Log.i(TAG, "WEBview load finised");
			super.onPageFinished(view, url);
		}
	}
	
	// 自己写的私有类 继承 DownloadListener 监听器
		private class MyDownLoadListener implements DownloadListener {
			@Override
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		}

	// 支付宝支付结果回传给网页
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			payResult.getResult();
			String resultStatus = payResult.getResultStatus();
			webView.loadUrl("javascript:paymentResult('" + resultStatus + "')");
		}
	};

	/////////////////处理图片上传任务=====start=======================
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:// 小图处理完毕
					List<String> smallPic = new ArrayList<String>();
					smallPic.clear();
					for (int j = 0; j < Bimp.picDrrTemp.size(); j++) {
						String newStr = Bimp.picDrrTemp.get(j).substring(Bimp.picDrrTemp.get(j).lastIndexOf("/") + 1, Bimp.picDrrTemp.get(j).lastIndexOf("."));
						smallPic.add(ImageFileUtils.SDPATH_SMALL + newStr + ".JPEG");
					}
					Map<String, String> paramsSmall = new HashMap<String, String>();
					paramsSmall.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
					Map<String, File> fileMap = null;
					if (smallPic.size() > 0) {
						fileMap = new HashMap<String, File>();
					}
					for (int i = 0; i < smallPic.size(); i++) {
						File file = new File(smallPic.get(i));
						fileMap.put("file" + i, file);
					}
					paramsSmall.put("imageCount", smallPic.size() + "");
					loadMessage = "正在上传...";
					ajax(Define.URL_UPLOAD_SECOND_HAND_HOUSE_SMALL_PIC, paramsSmall, fileMap, true);
					break;
				case 2:// 大图处理完毕，进行相关图片上传
					if(uploadBigPic.size() <= 0){
						webView.loadUrl("javascript:callBackImageByApp('" + "" + "')");
					}else{
						List<String> bigPic = new ArrayList<String>();
						for (int k = 0; k < uploadBigPic.size(); k++) {
							String newStr = uploadBigPic.get(k).substring(uploadBigPic.get(k).lastIndexOf("/") + 1, uploadBigPic.get(k).lastIndexOf("."));
							bigPic.add(ImageFileUtils.SDPATH + newStr + ".JPEG");
						}
						Map<String, String> paramsBig = new HashMap<String, String>();
						paramsBig.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
						Map<String, File> bigFileMap = null;
						if (bigPic.size() > 0) {
							bigFileMap = new HashMap<String, File>();
						}
						for (int i = 0; i < bigPic.size(); i++) {
							File file = new File(bigPic.get(i));
							bigFileMap.put("file" + i, file);
						}
						paramsBig.put("imageCount", uploadBigPic.size() + "");
						loadMessage = "正在发布...";
						ajax(Define.URL_UPLOAD_SECOND_HAND_HOUSE_LARGE_PIC, paramsBig, bigFileMap, true);
					}
					break;
			}
		}
	};
	/////////////////////////////////////

	@Override
	public void onConfigurationChanged(Configuration configuration) {
	    super.onConfigurationChanged(configuration);
	    switch (configuration.orientation) {
	    case Configuration.ORIENTATION_PORTRAIT:
	    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	        break;
	    case Configuration.ORIENTATION_LANDSCAPE:
	    	getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	        break;
	    default:
	        break;
	    }
	}

	private void setTitleString(){
	}
}
