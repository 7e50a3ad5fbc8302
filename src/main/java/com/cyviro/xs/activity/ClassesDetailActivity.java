/*
 * Shows one course topic and lets the user subscribe to it. onCreate reads the topic id from the
 * launching intent and builds a two-tab header: tab 0 is the HTML description in a web view, and
 * tab 1 is the course list. It then sends a detail request and a course-list request.
 * callbackSuccess tells responses apart by URL prefix. It fills the price and subscription views,
 * loads the HTML, fills the list adapter, starts Alipay on a worker thread, sends a WeChat pay
 * request, or checks a WeChat trade state. Payment outcomes come back through onActivityResult
 * (request code 440) or mHandler, and on success both reload the data.
 */
package com.cyviro.xs.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.SubscribeClassesTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.ClassesDetailEntity;
import com.cyviro.xs.entity.ClassesItemEntity;
import com.cyviro.xs.entity.PayResult;
import com.cyviro.xs.entity.WeChatPayEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.DoShareUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.NetworkUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.NoScollWebView;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.MyFragPagerAdapter;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.popupwindow.ChooseSharePlatformPopWin;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Handles clicks on the two tab labels through onClick. The shared fields classesDetailEntity,
 * weChatPayEntity and topicId link the request builders to the response branches in
 * callbackSuccess.
 */
public class ClassesDetailActivity extends BaseQueryActivity implements View.OnClickListener {

    //微信支付
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created anew on every weChatPay call, so it holds the API object from the most recent
     * payment request.
     */
    public IWXAPI iwxapi;
    /**
     * Set either from the WeChat pay-info response or from the "weChatPayEntity" extra returned by
     * the pay screen; weChatPayCallback reads its outTradeNo, so it must be set before that call.
     */
    private WeChatPayEntity weChatPayEntity;

    //支付宝支付 flag
    private static final int SDK_PAY_FLAG = 1;

    @BindView(R.id.count_tv)
    TextView countTv;
    @BindView(R.id.how_money_tv)
    TextView howMoneyTv;
    @BindView(R.id.old_money_tv)
    TextView oldMoneyTv;

    public static ClassesDetailActivity instance;
    /**
     * Width in pixels of the tab indicator, set in initTabLine to half the screen width minus
     * 40dp; for example a 1080px screen where dip2px gives 120px for 40dp yields 540 - 120 = 420.
     */
    private int mScreen1_3;
    private ImageView mTabline;
    /**
     * Looked up by R.id.softWebview, so it is the same view as the bound softWebview; settings and
     * HTML go through this field, while visibility is toggled through softWebview.
     */
    private NoScollWebView webview;
    @BindView(R.id.softWebview)
    NoScollWebView softWebview;
    @BindView(R.id.item_two)
    LinearLayout itemTwo;
    @BindView(R.id.price_ly)
    LinearLayout priceLy;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.header_view)
    ImageView headerView;
    @BindView(R.id.subscribe_ly)
    LinearLayout subscribeLy;
    @BindView(R.id.detail_img)
    ImageView detailImg;
    @BindView(R.id.id_iv_tabline)
    ImageView idIvTabline;
    @BindView(R.id.id_tv1)
    TextView idTv1;
    @BindView(R.id.id_tv2)
    TextView idTv2;

    private TextView mTextView1;
    private TextView mTextView2;

    private ArrayList<View> mViews;
    private MyFragPagerAdapter adapter;
    private String[] titles;
    /**
     * Tab index the indicator currently rests at; onPageChanged animates from this index and then
     * stores the new one.
     */
    private int preIndex = 0;
    /**
     * Starts as a newly constructed entity, not null, so payForClass can run before the detail
     * response arrives; initViewData replaces it with the parsed entity.
     */
    private ClassesDetailEntity classesDetailEntity = new ClassesDetailEntity();
    /**
     * Replaced in onCreate by the "id" extra, which is null if the launching intent carries no
     * such extra.
     */
    private String topicId = "1";

    LinearLayout lineTab;

    @BindView(R.id.no_scroll_list_view)
    NoScollList noScrollListView;
    private NoScollList noScollList;

    /**
     * Assigned in initView from the tab indicator's layout params, which must be LinearLayout
     * params for the cast to succeed.
     */
    LinearLayout.LayoutParams lp;
    @BindView(R.id.pager_count_tv)
    TextView pagerCountTv;
    @BindView(R.id.share_btn)
    ImageButton shareBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.invite_btn)
    Button inviteBtn;

    private QuickAdapter<ClassesItemEntity> quickAdapter;
    ScrollView scrollView;

    private TextView textView;
    private View mCustomView = null;
    MyWebChromeClient webChromeClient;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classes_detail_activity);
        ButterKnife.bind(this);
        // Static field holding the most recently created instance. It is cleared in onDestroy.
        instance = this;
        // The topic id must be set before loadData, because both request URLs end with it.
        Intent intent = getIntent();
        topicId = intent.getStringExtra("id");
        setTitleAndBackButton("", true);
        shareBtn.setImageResource(R.drawable.icon_class_share_bg);
        shareBtn.setVisibility(View.VISIBLE);

        // initView must run first because onPageChanged uses mTextView1, mTextView2 and mTabline;
        // the adapter must exist before loadData, whose list response fills it.
        initView();
        initListView();
        loadData();

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if no newer instance has already replaced it, so a
        // later screen's reference survives this one's teardown.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Hands the signed request from callbackSuccess to the WeChat API under WECHAT_APP_ID.
     */
    private void weChatPay(PayReq request) {
        iwxapi = WXAPIFactory.createWXAPI(this, WECHAT_APP_ID);
        iwxapi.sendReq(request);
    }

    private void showActivity(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the two tabs falls through to tab 0.
        int p = 0;
        switch (v.getId()) {
            case R.id.id_tv1:
                p = 0;
                break;
            case R.id.id_tv2:
                p = 1;
                break;
        }
        onPageChanged(p);
    }

    /**
     * Highlights the chosen tab in orange after resetting both tabs, shows either the web view (0)
     * or the list container (1), and slides the indicator line.
     */
    private void onPageChanged(int index) {
        resetTextView();
        switch (index) {
            case 0:
                mTextView1.setTextColor(getResources().getColor(R.color.button_normal_orange));
                break;
            case 1:
                mTextView2.setTextColor(getResources().getColor(R.color.button_normal_orange));
                break;
        }

        switch (index) {
            case 0:
                softWebview.setVisibility(View.VISIBLE);
                itemTwo.setVisibility(View.GONE);
                break;
            case 1:
                softWebview.setVisibility(View.GONE);
                itemTwo.setVisibility(View.VISIBLE);
                break;
        }

        // Each tab step is the indicator width plus twice 20dp; with a 420px indicator and 60px
        // for 20dp, one step is 540px, so moving from tab 0 to tab 1 animates from 0 to 540px.
        int intervalWidth = DensityUtil.dip2px(this, 20) * 2;
        Animation animation = new TranslateAnimation(
                this.preIndex * (mScreen1_3 + intervalWidth),
                index * (mScreen1_3 + intervalWidth),
                0, 0);
        // A TranslateAnimation does not move the view's layout position, so fill-after keeps the
        // line drawn at the end offset; the next animation restarts from preIndex's offset.
        animation.setFillAfter(true);
        animation.setDuration(300);
        mTabline.startAnimation(animation);

        preIndex = index;
    }

    private void initTabTextView() {
        // Looks up the same views that ButterKnife binds to idTv1 and idTv2; titles must already
        // hold two entries.
        mTextView1 = (TextView) findViewById(R.id.id_tv1);
        mTextView2 = (TextView) findViewById(R.id.id_tv2);

        mTextView1.setText(titles[0]);
        mTextView2.setText(titles[1]);

        mViews = new ArrayList<>();

        mTextView1.setOnClickListener(this);
        mTextView2.setOnClickListener(this);
    }

    private void initTabLine() {
        mTabline = (ImageView) findViewById(R.id.id_iv_tabline);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        // Example: a screen 720px wide where 40dp is 80px gives 360 - 80 = 280px.
        mScreen1_3 = dm.widthPixels / 2 - DensityUtil.dip2px(this, 40);
        ViewGroup.LayoutParams params = mTabline.getLayoutParams();
        params.width = mScreen1_3;
        mTabline.setLayoutParams(params);
    }

    /**
     * 报名
     */
    public void payForClass(View v) {
        // Passes the whole entity to ClassesPayActivity; request code 440 routes the outcome to
        // onActivityResult, which also receives results from MediaPlayerActivity.
        if (classesDetailEntity == null) return;
        Intent intent = new Intent(this, ClassesPayActivity.class);
        intent.putExtra("entity", classesDetailEntity);
        startActivityForResult(intent, 440);
    }


    /**
     * Builds the WeChat pay-info request from the stored agent token, the topicId field, the
     * subscription price and the device IP; the response goes to the WeChat-info branch of
     * callbackSuccess.
     */
    private void loadWeChatPayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("topicId", topicId);
        params.put("subscribePrice", classesDetailEntity.subscribePrice);
        params.put("spbillCreateIp", NetworkUtil.getIPAddress(this));
        ajax(Define.URL_GET_CLASSES_WECHATPAY_INFO, params, true);
    }

    /**
     * Unlike the WeChat request, this takes teacherId and topicId from the loaded detail entity,
     * so it depends on the detail response having been parsed.
     */
    private void loadAliPayInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("teacherId", classesDetailEntity.teacherId);
        params.put("topicId", classesDetailEntity.topicId);
        params.put("subscribePrice", classesDetailEntity.subscribePrice);
        ajax(Define.URL_GET_CLASSES_ALIPAY_INFO, params, true);
    }


    /**
     * Sends the detail request (token and topic id in the path) and the first page of 20 list rows
     * with courseType=0; both responses are handled in callbackSuccess by URL prefix.
     */
    public void loadData() {
        AgentEntity agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        ajax(Define.URL_GET_CLASSES_DETAIL + agentEntity.agentToken + "/" + topicId, null, false);
        String courseUrl = Define.URL_GET_CLASSES_LIST + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "/" + topicId + "?pageNum=1&rowsDisplayed=20";
        ajax(Define.URL_GET_CLASSES_LIST + GlobalApplication.sharePreferenceUtil.getAgent().agentToken + "/" + topicId +
                "?pageNum=1&rowsDisplayed=20&courseType=0", null, false);
    }

    /**
     * Asks the server for the trade state of weChatPayEntity.outTradeNo, sending the token both in
     * the path and as a query parameter; a NullPointerException follows if weChatPayEntity was
     * never set.
     */
    public void weChatPayCallback() {
        String url = Define.URL_GET_CLASSES_WECHATPAY_RESULT + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&outTradeNo=" + weChatPayEntity.outTradeNo;
        ajax(Define.URL_GET_CLASSES_WECHATPAY_RESULT + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken
                + "&outTradeNo=" + weChatPayEntity.outTradeNo, null, true);
    }

    private void initListView() {
        noScollList = (NoScollList) findViewById(R.id.no_scroll_list_view);
        // Binds one list row per course; the click behaviour of each row depends on isShowShadow.
        quickAdapter = new QuickAdapter<ClassesItemEntity>(this, R.layout.classes_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final ClassesItemEntity item) {
                helper.setText(R.id.title_tv, item.courseTitle);

                // A value of 0 makes the row playable: dark title, and a tap opens
                // MediaPlayerActivity with request code 440; any other value greys the title and a
                // tap offers a subscription instead.
                if (item.isShowShadow == 0) {
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c3));
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ClassesDetailActivity.this, MediaPlayerActivity.class);
                            intent.putExtra("videoId", item.videoId);
                            intent.putExtra("title", item.courseTitle);
                            intent.putExtra("courseId", item.courseId);
                            intent.putExtra("topicId", topicId);
                            startActivityForResult(intent, 440);
                        }
                    });

                } else {
                    helper.setTextColor(R.id.title_tv, getResources().getColor(R.color.c9));
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(final View v) {
                            // The dialog shows the topic price, and its ok callback starts the
                            // same payForClass flow as the price bar; the row view passed in is
                            // not used there.
                            SubscribeClassesTipsDialog loginTipsDialog = new SubscribeClassesTipsDialog(ClassesDetailActivity.this, new SubscribeClassesTipsDialog.SubscribeDialogCallBack() {
                                @Override
                                public void ok() {
                                    payForClass(v);
                                }
                            });
                            loginTipsDialog.setPrice(classesDetailEntity.subscribePrice);
                            loginTipsDialog.show();
                        }
                    });
                }
                // Course types 1 and 2 also show the duration, giving "publishTime
                // <label>duration  views<read label>"; other types show only publish time and
                // views.
                if (item.courseType == 1 || item.courseType == 2) {
                    helper.setText(R.id.sub_title_tv, item.publishTimeDesc + "  " + getResources().getString(R.string.classes_item_time_str) + item.courseDurationDesc + "  " + item.browseTimes + getResources().getString(R.string.read_count));
                } else {
                    helper.setText(R.id.sub_title_tv, item.publishTimeDesc + "  " + item.browseTimes + getResources().getString(R.string.read_count));
                }
            }
        };
        noScollList.setAdapter(quickAdapter);
        // Same view as the bound countTv.
        textView = (TextView) findViewById(R.id.count_tv);
    }

    /**
     * Users who have not subscribed (count 0) see the price bar and no invite button. Subscribers
     * lose the price bar, see the invite button only if an invite URL exists, and are switched to
     * the course-list tab.
     */
    private void initViewData(ClassesDetailEntity entity) {
        classesDetailEntity = entity;
        if (entity.userSubscribeCount == 0) {
            priceLy.setVisibility(View.VISIBLE);
            inviteBtn.setVisibility(View.GONE);
        } else {
            priceLy.setVisibility(View.GONE);
            if (StringUtil.notEmpty(entity.inviteCashBackUrl)) {
                inviteBtn.setVisibility(View.VISIBLE);
            } else {
                inviteBtn.setVisibility(View.GONE);
            }
            onPageChanged(1);
        }

        ImageView photoView = (ImageView) findViewById(R.id.detail_img);
        // The request width is the screen width times the stored HD factor; for example 1080 × 0.5
        // = 540 gives "?x-oss-process=image/resize,w_540".
        int screenWidth = (int) (CommonUtil.ScreenHelper.screenWidth() * GlobalApplication.sharePreferenceUtil.getIsHDPhoto());
        GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + entity.topicCoverImg + "?x-oss-process=image/resize,w_" + screenWidth, photoView);

        titleTv.setText(entity.topicTitle);
        setTitleAndBackButton(entity.topicTitle, true);
        countTv.setText(entity.subscribeCount + getResources().getString(R.string.classes_detail_text1));
        howMoneyTv.setText(getResources().getString(R.string.classes_detail_text2) + entity.subscribePrice);
        oldMoneyTv.setText(entity.topicOriginalPriceDesc);

        ImageView detailImgView = (ImageView) findViewById(R.id.header_view);
        // The header reuses the same cover image, resized to the fixed Define.headViewWidth
        // instead of the screen width.
        GlideUtil.getInstance().loadImage(Define.URL_NEW_HOUSE_IMG + entity.topicCoverImg + "?x-oss-process=image/resize,w_" + Define.headViewWidth, detailImgView);
    }

    /**
     * 邀请分享
     */
    public void inviteSubscribe(View v) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // The relative inviteCashBackUrl from the detail entity is appended to the news base URL
        // and opened in WebViewActivity.
        intent.putExtra("url", Define.URL_XINFUJIA_NEWS + classesDetailEntity.inviteCashBackUrl);
        startActivity(intent);
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            if (url.startsWith(Define.URL_GET_CLASSES_DETAIL)) {
                ClassesDetailEntity entity = JSONHelper.parseObject(json, ClassesDetailEntity.class);
                // initViewData runs first so the entity is stored before the description HTML
                // loads; a null topicContent throws inside initWebViewData and is caught below.
                initViewData(entity);
                initWebViewData(entity.topicContent);
            } else if (url.startsWith(Define.URL_GET_CLASSES_LIST)) {
                JSONObject jsonObject = new JSONObject(json);
                // Both keys are optional: a missing courseCount leaves the total label unchanged,
                // and a missing courseList leaves the adapter unchanged.
                if (!jsonObject.isNull("courseCount")) {
                    pagerCountTv.setText(getResources().getString(R.string.total) + jsonObject.getInt("courseCount") + getResources().getString(R.string.classes_hand_piece));
                }
                if (!jsonObject.isNull("courseList")) {
                    List<ClassesItemEntity> itemEntityList = (List<ClassesItemEntity>) JSONHelper.parseCollection(jsonObject.getString("courseList"), ArrayList.class, ClassesItemEntity.class);
                    quickAdapter.addAllBeforeClean(itemEntityList);
                }

            } else if (url.startsWith(Define.URL_GET_CLASSES_ALIPAY_INFO)) {
                // The raw response body is used as the Alipay order string unchanged.
                final String orderInfo = json.toString();   // 订单信息
                // payV2 runs off the main thread, and its result map is handed to mHandler so the
                // toasts and reload happen on the thread that created the handler.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(ClassesDetailActivity.this);
                        Map<String, String> result = alipay.payV2(orderInfo, true);
                        Message msg = new Message();
                        msg.what = SDK_PAY_FLAG;
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else if (url.startsWith(Define.URL_GET_CLASSES_WECHATPAY_INFO)) {
                // Copies the server's prepay fields into a PayReq with a fixed package value; the
                // parsed entity is kept so the outTradeNo is available for the later result query.
                weChatPayEntity = (WeChatPayEntity) JSONHelper.parseObject(json, WeChatPayEntity.class);
                PayReq request = new PayReq();
                request.appId = WECHAT_APP_ID;
                request.partnerId = weChatPayEntity.mch_id;
                request.prepayId = weChatPayEntity.prepay_id;
                request.packageValue = "Sign=WXPay";
                request.nonceStr = weChatPayEntity.nonce_str;
                request.timeStamp = weChatPayEntity.timestamp;
                request.sign = weChatPayEntity.sign;
                weChatPay(request);
            } else if (url.startsWith(Define.URL_GET_CLASSES_WECHATPAY_RESULT)) {
                JSONObject jsonObject = new JSONObject(json);
                if (!jsonObject.isNull("tradeState")) {
                    // "SUCCESS" reloads the detail (which hides the price bar once subscribed) and
                    // shows a success toast; any other state shows the failure toast; a missing
                    // tradeState shows nothing.
                    if (jsonObject.getString("tradeState").equals("SUCCESS")) {
                        loadData();
                        GlobalApplication.showToast(getResources().getString(R.string.success_pay_tip));
                    } else {
                        GlobalApplication.showToast(getResources().getString(R.string.fail_pay_tip));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks whether the body contains the substring "iframe" or "embed". If it does, it installs
     * the chrome client that enables full-screen video and gives embedded frames a fixed height;
     * otherwise only images are scaled to full width with a single-column layout.
     */
    private void initWebViewData(String body) {

        WebSettings settings = webview.getSettings();
        setSettings(settings);

        String head = "";
        if (body.indexOf("iframe") != -1 || body.indexOf("embed") != -1) {
            webChromeClient = new MyWebChromeClient();
            webview.setWebChromeClient(webChromeClient);
            webview.setWebViewClient(new MyWebViewClient());
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            // The frame height is the screen width divided by 1.5, converted to dp; for a 1080px
            // screen that is 720px, or 240 if px2dip divides by a density of 3.
            float height = (float) DensityUtil.px2dip(this, CommonUtil.ScreenHelper.screenWidth() / 1.5f);

            head = "<style>img{width:100%;} iframe,embed{width:100%;height:" + height + "px;}</style>";
        } else {
            webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            head = "<style>img{width:100%;}</style>";
        }
        String html = head + body;
        // The HTML is loaded as inline data with no real origin, so relative URLs in the body have
        // no base to resolve against.
        webview.loadDataWithBaseURL("about:blank", html, "text/html", "utf-8", null);
    }

    /**
     * Shows embedded video full screen in a dialog. The activity field mCustomView is non-null
     * exactly while a custom view is displayed.
     */
    class MyWebChromeClient extends WebChromeClient implements MediaPlayer.OnErrorListener {
        private WebChromeClient.CustomViewCallback mCustomViewCallback;
        private int mOriginalOrientation = 1;

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // Routes the two-argument callback through the three-argument version below, then
            // calls the superclass.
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
            }
            return false;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            try {
                // While a custom view is already shown, a second request is turned down at once
                // through its own callback.
                if (mCustomView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // Switches to landscape, then wraps the web view's custom view in a full-screen
                // dialog.
                ClassesDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

                initPopWindow(view);

                mCustomView = view;
                mCustomViewCallback = callback;
            } catch (Exception e) {

            }
        }

        @Override
        public void onHideCustomView() {
            try {
                // mCustomView is cleared before the dialog is dismissed, because the dismiss
                // listener calls this method again and the null check makes that second call
                // return early.
                if (mCustomView == null)
                    return;
                ClassesDetailActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                mCustomView = null;
                if (dialog != null) {
                    dialog.dismiss();
                }
                dialog = null;
                // Tells the web view the custom view is gone, so it can put the video back inline.
                mCustomViewCallback.onCustomViewHidden();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Applies one fixed set of options (JavaScript, DOM storage, cache-first loading with a 10M
     * app cache, no file access, no zoom, plugins on) every time a detail response is shown.
     */
    private void setSettings(WebSettings settings) {

        settings.setJavaScriptEnabled(true);      //设置JavaScript是否可用
        webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); //设置滚动条的样式
        settings.setLoadsImagesAutomatically(true);    //自动加载图片
        settings.setAppCacheEnabled(true); //应用缓存
        settings.setDomStorageEnabled(true);//DOM Storage
        settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK); //设置缓存模式
        settings.setAppCacheMaxSize(1024 * 1024 * 10);//设置缓冲大小，10M
        settings.setAllowFileAccess(false);          //禁止访问文件
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true); //允许js弹出窗口
        webview.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级

        String agent = webview.getSettings().getUserAgentString();

        // The suffix is appended only when the current agent string does not already end with it.
        // This runs for each detail response, including reloads after payment.
        if (agent == null || !agent.endsWith(" Rong/2.0")) {
            webview.getSettings().setUserAgentString(agent + " Rong/2.0");
        }

        webview.getSettings().setSupportZoom(false);//禁止缩放
        webview.getSettings().setPluginState(WebSettings.PluginState.ON);//开启插件支持
        webview.getSettings().setLoadWithOverviewMode(true);//自适应屏幕

        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        //自适应屏幕
        settings.setLoadWithOverviewMode(true);
        //不保存密码
        settings.setSavePassword(false);
    }

    private void initView() {
        webview = (NoScollWebView) findViewById(R.id.softWebview);
        // The titles must be filled before initTabTextView, which reads titles[0] and titles[1].
        String[] titles = new String[]{getResources().getString(R.string.classes_detail_tab1), getResources().getString(R.string.classes_detail_tab2)};
        this.titles = titles;
        initTabTextView();
        initTabLine();

        // initTabLine must run first, because it assigns mTabline.
        lp = (LinearLayout.LayoutParams) mTabline.getLayoutParams();
        resetTextView();

        // Moving from index 0 to index 0 applies the initial highlight, visibility and indicator
        // position without visible motion.
        onPageChanged(0);

    }

    /**
     * Sets both tab labels to the normal colour; onPageChanged then recolours the selected one.
     */
    protected void resetTextView() {
        mTextView1.setTextColor(getResources().getColor(R.color.c3));
        mTextView2.setTextColor(getResources().getColor(R.color.c3));
    }

    /**
     * Share entry point that takes no view; doShare does not use its view argument.
     */
    public void onViewClicked() {
        doShare(null);
    }

    /**
     * Full-screen video dialog; it is null whenever no custom view is shown.
     */
    Dialog dialog = null;

    /**
     * Places the web view's custom video view inside the full_web_video layout in a full-screen
     * dialog. Dismissing the dialog, for example with the back key, calls onHideCustomView through
     * webChromeClient, which initWebViewData sets in the same branch that enables custom views.
     */
    private void initPopWindow(View view) {
        // 利用layoutInflater获得View
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View layout = inflater.inflate(R.layout.full_web_video, null);

        FrameLayout fullscreenVideo = (FrameLayout) layout.findViewById(R.id.fullscreen_video);
        fullscreenVideo.addView(view);
        fullscreenVideo.setVisibility(View.VISIBLE);

        dialog = new Dialog(this, R.style.Dialog_Fullscreen);
        dialog.setContentView(layout);
        dialog.show();
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                webChromeClient.onHideCustomView();
            }
        });

    }

    public void doShare(View view) {
        try {
            if (classesDetailEntity != null) {
                // 实例化选择分享平台的popWindow
                final ChooseSharePlatformPopWin choosePop = new ChooseSharePlatformPopWin(ClassesDetailActivity.this, new ChooseSharePlatformPopWin.ChooseCallback() {
                    @Override
                    public void enter(String role) {
                        DoShareUtil.doShare(ClassesDetailActivity.this, classesDetailEntity.shareInfo, role);
                    }
                });
                choosePop.setAllPlatformShow();
                choosePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        SetBackgroundAlpha(1f);
                    }
                });

                // 显示窗口
                SetBackgroundAlpha(0.7f); //设置屏幕透明度
                choosePop.showAtLocation(topbarTitle, Gravity.BOTTOM, 0, 0); //设置layout在PopupWindow中显示的位置
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 440 covers both the pay screen and the media player. RESULT_OK with a
        // WeChat entity triggers the trade-state query, result code 100 reloads the data, and any
        // other result is ignored.
        if (requestCode == 440) {
            if (resultCode == Activity.RESULT_OK) {
                if (data.hasExtra("weChatPayEntity")) {
                    weChatPayEntity = (WeChatPayEntity) data.getSerializableExtra("weChatPayEntity");
                    weChatPayCallback();
                }
            } else if (resultCode == 100) {
                loadData();
            }
        }
    }

    /**
     * 支付宝
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                GlobalApplication.showToast(getResources().getString(R.string.success_pay_tip));
                loadData();
            } else {
                GlobalApplication.showToast(getResources().getString(R.string.fail_pay_tip));
            }
        }
    };

    /**
     * WebViewClient
     */
    class MyWebViewClient extends WebViewClient {

        /**
         * Every navigation stays inside this web view; returning true stops the system from
         * opening another app for the link.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Log.i(TAG, "softTextDetail webview加载成功 描述：");
            return true;
        }

        /**
         * Load errors are only logged with their description; the page stays as WebView leaves it.
         */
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
