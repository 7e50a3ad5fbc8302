/*
 * Hosts the app's five-tab bottom bar as a TabHost container in which each tab runs its own child
 * activity, and keeps the tab icons, label colors and unread-count badges in step with counts kept
 * in shared preferences. The selected tab is held in curTab (0 to 4); onClick, onNewIntent and the
 * "select_tab" launch extra set it, and switchCurTab then repaints the bar and selects the
 * matching tag "tab_1" to "tab_5". Each resume refreshes the badges, checks for an app update and
 * sends server requests whose replies all return through callbackSuccess, which routes them by URL
 * prefix. Those replies drive a chain of prompts: the register-gift and invitation dialogs are
 * settled first, and the good-news list is requested only once both have reported nothing to show.
 * Badge views and the current instance are static, so other screens can update the bar without
 * holding a reference to this activity.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyviro.xs.app.ApplicationUpdates;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.dialog.GoodNewsDialog;
import com.cyviro.xs.dialog.InviteJoinInDialog;
import com.cyviro.xs.dialog.JoinCompanyTipsDialog;
import com.cyviro.xs.dialog.WealthIndexTipsDialog;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.GoodNewsEntity;
import com.cyviro.xs.entity.MySelfCountEntity;
import com.cyviro.xs.entity.SharkEntity;
import com.cyviro.xs.util.ACache;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PushSettingHelper;
import com.cyviro.xs.util.SellerTypeUtil;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.base.viewbadge.BadgeView;
import com.umeng.analytics.MobclickAgent;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MainActivity extends BaseQueryTabActivity implements
        View.OnClickListener {
    public static final String KEY_EXTRAS = "extras";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TITLE = "title";
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";

    /**
     * Created once in onCreate and used again on every onResume, so onResume relies on onCreate
     * having run first.
     */
    private ApplicationUpdates appUpdate;

    private ImageView main_tab_img1, main_tab_img2, main_tab_img3,
            main_tab_img4, main_tab_img5;
    private TextView main_tab_text1, main_tab_text2, main_tab_text3,
            main_tab_text4, main_tab_text5;
    LinearLayout button;
    private LinearLayout main_tab_3;

    public LinearLayout main_tab_1, main_tab_2, main_tab_4, main_tab_5;

    /**
     * Badge on the fourth tab, fed by getPostUnReadCount in setPostBarMessageBadge; like the other
     * badge fields it is static so the static setters can reach it, and it stays null until
     * initBadgeView has run.
     */
    static BadgeView badgeView;
    /**
     * Badge on the second tab showing the sum of push, integral and income unread counts, capped
     * at "99+".
     */
    private static BadgeView unReadMessageBadgeView;
    /**
     * Badge on the first tab showing the sum of the news, city, happy and activity unread counts.
     */
    static BadgeView homePageBadgeView;
    private int txt_normal;
    private int txt_active;
    /**
     * Both icon arrays hold five drawables indexed by the same 0 to 4 position as curTab, so index
     * 2 is the icon for main_tab_3 and tag "tab_3".
     */
    private static Drawable[] tab_icon_normal;
    private static Drawable[] tab_icon_active;
    private static Drawable buttomlineDrawable;
    /**
     * Badge on the third tab showing the customer plus house-resource unread counts.
     */
    private static BadgeView workTableBadgeView;
    private static final String TAG = "MainActivity";
    public Button messageBtn;
    private static int STATE_BAR_HEIGHT;
    public LinearLayout linearLayout;
    public RadioGroup radioGroup;
    public TabHost tabHost;
    public String tab_3 = "tab_3";
    /**
     * True after a first back press; the next back press while it is still true sends the user to
     * the launcher, and onPause clears it.
     */
    private boolean isGoToTheDesktop = false;
    private boolean isError = false;
    public boolean changeLanguage = false;
    /**
     * The invitation prompt currently built; its callbacks and the confirm dialog's callback
     * dismiss it through this field.
     */
    private InviteJoinInDialog dialog;
    //该List用于存放当前的所有标签数值
    List<String> topics;
    /**
     * Kept between replies, so a title missing from a later invitation reply keeps the value from
     * an earlier one instead of going blank.
     */
    private String title1 = "", title2 = "", title3 = "", title4 = "";
    private MySelfCountEntity mySelfCountEntity = null;
    /**
     * Selected tab index, 0 to 4; switchCurTab maps it to tag "tab_" + (curTab + 1), so 4 selects
     * "tab_5".
     */
    private int curTab = 0;
    /**
     * Snapshot of the stored agent; onResume compares its token with the stored one to notice an
     * account change.
     */
    public AgentEntity agentEntity;
    public static boolean isForeground = false;
    private WealthIndexTipsDialog wealthIndexTipsDialog = null;
    private GoodNewsDialog goodNewsDialog = null;
    /**
     * Size of the last good-news list shown, sent as totalCount when the dialog reports how many
     * items were seen.
     */
    private int goodNewsTotalCount = 0;
    /**
     * Both flags start true on every resume and are set false once the matching server reply says
     * there is nothing to show; getGoodNewsList sends its request only while both are false.
     */
    private boolean isShowRegisterGiftDlg = true;	// 注册送积分提示框
    private boolean isShowInvitationDlg = true;	// 邀请加入提示框

    /**
     * Set in onCreate and cleared in onDestroy, so readers must check for null.
     */
    public static MainActivity instance;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        MainActivity.instance = this;
        agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
        // Must run before initHandle, which reads tab_icon_active[0] and txt_active to mark the
        // first tab as active.
        initResouse();
        initHandle();
        // Builds the five tabs; it has to come before any call to switchCurTab or
        // afterSetLanguageToDo, which select tabs by tag on tabHost.
        initTab();

        button = (LinearLayout)findViewById(R.id.main_tab_1);
        // The update helper calls back here when a download should start, and the download is
        // routed through the permission dispatcher so startDownLoadApk runs only once storage
        // permissions are granted.
        appUpdate =  new ApplicationUpdates(MainActivity.this, button, new ApplicationUpdates.StartDownLoadApkCallBack() {
            @Override
            public void startDownLoad() {
                MainActivityPermissionsDispatcher.startDownLoadApkWithPermissionCheck(MainActivity.this);
            }
        });
        appUpdate.checkUpdate();
        LoadRongToken();
        clearCaChe();
        Log.e(TAG, "onCreate");
        // Runs after initHandle because each badge is anchored to one of the main_tab views looked
        // up there.
        initBadgeView();
        PushSettingHelper.setAliasAndTags(this);
        Log.d("JPushInterface.getRegistrationID == ", JPushInterface.getRegistrationID(this));
        // An intent carrying "page4" opens the fifth tab directly.
        if (getIntent().hasExtra("page4")) {
            changeLanguage = true;
            afterSetLanguageToDo();
        } else if(SellerTypeUtil.isSellerTypeAPlus() || SellerTypeUtil.isSellerTypeA()) {
            changeToWorkTable();
        }
        // Checked after the "page4" branch, so when both extras are present "select_tab" decides
        // the tab that ends up shown.
        if (getIntent().hasExtra("select_tab")) {
            curTab = getIntent().getIntExtra("select_tab", 0);
            switchCurTab();
        }
    }

    /**
     * Entry point for scanning; the dispatcher prompts for camera and microphone permissions
     * before startScan runs.
     */
    public void scaning() {
        MainActivityPermissionsDispatcher.startScanWithPermissionCheck(this);
    }

    /**
     * Request code 390 is the value onActivityResult checks to pick up the scanned code.
     */
    @NeedsPermission({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void startScan() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, 390);
    }

    /**
     * Shown when the system says a rationale is due before asking for the camera and microphone
     * again.
     */
    @OnShowRationale({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void onShowScanCodeDenied() {
        ShowPermissionTipUtil.getInstance().showScanCodeDenied(this);
    }

    /**
     * Shown after the user has blocked the permission prompt, when asking again is no longer
     * possible.
     */
    @OnNeverAskAgain({Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO})
    public void onShowScanCodeNeverAsk() {
        ShowPermissionTipUtil.getInstance().showScanCodeNeverAsk(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The home tab's activity may not exist yet, so its badge and unread counts are refreshed
        // only when its instance is set.
        if (HomePageActivity.instance != null) {
            HomePageActivity.instance.setMessageBadge();
            HomePageActivity.instance.loadUnReadMessage(true, true, true, true, true, true);
        }
        setPostBarMessageBadge();
        setUnReadMessageBadge();
        setWorkTableBadgeView();
        // Update check repeats on every resume, not only at launch.
        appUpdate.checkAppUpdate();
        // A different stored token means another account is now logged in, so the snapshot is
        // replaced and the token request in LoadRongToken is sent again for the new user.
        if (!GlobalApplication.sharePreferenceUtil.getAgent().agentToken.equals(agentEntity.agentToken)) {
            agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
            HomePageActivity core = HomePageActivity.instance;
            LoadRongToken();
        }

        // Both gates are reopened on each resume so the prompt chain starts over; each is closed
        // again only by its own server reply or, for the gift, by the stored preference below.
        isShowRegisterGiftDlg = true;
        isShowInvitationDlg = true;

        // 注册送积分提示
        if (GlobalApplication.sharePreferenceUtil.getRegisterGift()) {
            isShowRegisterGiftDlg = true;
            LoadRegisterGift();
        } else {
            isShowRegisterGiftDlg = false;
        }

        // 检测是否含有邀请加入
        loadIsShowInvitationDlg();

        // Reply refreshes the stored seller type and flags used by other screens.
        GetAllCount();
        setHomePageBadgeView();
    }

    @Override
    protected void onNewIntent(Intent intent){
        super.onNewIntent(intent);
        // setIntent replaces the launch intent, so later getIntent calls see the extras of this
        // newer intent.
        setIntent(intent);
        if(getIntent().hasExtra("select_tab")){
            curTab = getIntent().getIntExtra("select_tab", 0);
            switchCurTab();
        }
    }

    /**
     * 初始化标记
     */
    private void initBadgeView() {
        homePageBadgeView = new BadgeView(this, main_tab_1);
        homePageBadgeView.setText("0");
        homePageBadgeView.setTextSize(12);
        homePageBadgeView.setBadgeMargin(DensityUtil.dip2px(MainActivity.this, 10), DensityUtil.dip2px(MainActivity.this,5));
        homePageBadgeView.hide();

        badgeView = new BadgeView(this, main_tab_4);
        badgeView.setText("0");
        badgeView.setTextSize(12);
        badgeView.setBadgeMargin(DensityUtil.dip2px(MainActivity.this, 10), DensityUtil.dip2px(MainActivity.this,5));
        badgeView.hide();

        unReadMessageBadgeView = new BadgeView(this, main_tab_2);
        unReadMessageBadgeView.setText("0");
        unReadMessageBadgeView.setTextSize(12);
        unReadMessageBadgeView.setBadgeMargin(DensityUtil.dip2px(MainActivity.this, 10), DensityUtil.dip2px(MainActivity.this,5));

        workTableBadgeView =  new BadgeView(this, main_tab_3);
        workTableBadgeView.setText("0");
        workTableBadgeView.setTextSize(12);
        workTableBadgeView.setBadgeMargin(DensityUtil.dip2px(MainActivity.this, 10), DensityUtil.dip2px(MainActivity.this,3));
        workTableBadgeView.hide();
    }

    /**
     * Selects the fifth tab the same way switchCurTab does for index 4, including using the
     * built-in active icon only when no remote image is configured for that tab.
     */
    private void afterSetLanguageToDo() {
        resetTab();
        curTab = 4;
        tabHost.setCurrentTabByTag("tab_5");
        SharkEntity sharkEntity = GlobalApplication.sharePreferenceUtil.getSharkStr();
        Drawable selected5 = tab_icon_active[4];
        main_tab_text5.setTextColor(txt_active);
        if (StringUtil.empty(sharkEntity.bottomImage_5)) {
            main_tab_img5.setImageDrawable(selected5);
        }

    }

    /**
     * 获取融云token
     */
    public void LoadRongToken() {
        String param = "";

        param += "?userId=" + GlobalApplication.sharePreferenceUtil.getAgent().agentUid;
        param += "&name=" + Uri.encode(GlobalApplication.sharePreferenceUtil.getAgent().agentName);
        param += "&portraitUri=" + Define.URL_NEW_HOUSE_IMG + "/" + GlobalApplication.sharePreferenceUtil.getAgent().agentAvatar + "?x-oss-process=image/resize,w_200";
        ajax(Define.URL_GET_RONG_CLOUD_TOKEN + param, null, false);
    }

    /**
     * 是否显示邀请通知
     */
    private void loadIsShowInvitationDlg() {
        String url = Define.URL_IS_SHOW_INVITATION_DLG + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(Define.URL_IS_SHOW_INVITATION_DLG + "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken, null, false);
    }

    /**
     * Sends the request only when both prompts are settled. Example: on resume both flags are
     * true; the stored gift preference is off, so isShowRegisterGiftDlg becomes false at once;
     * when the invitation reply says isShow "0" its flag also becomes false and this call sends
     * the request. If instead the gift reply says "1", its flag stays true and no good-news
     * request goes out on that resume.
     */
    private void getGoodNewsList() {
        if (!isShowRegisterGiftDlg && !isShowInvitationDlg) {
            ajax(Define.URL_GET_GOOD_NEWS_LIST + "?token=" + GlobalApplication.CURRENT_USER.agentToken + "&cityId=" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId, null, false);
        }
    }

    /**
     * 设置关联别名与标签
     */
    private void setAliasAndTags() {
        if (GlobalApplication.isMiui) {
            topics = new ArrayList<String>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);

            for (int i = 0; i < topics.size(); i++) {
                //取消所有的标签
                MiPushClient.unsubscribe(GlobalApplication.CONTEXT, topics.get(i), null);
            }
            //设置别名
            String miRegisterId = GlobalApplication.sharePreferenceUtil.getMIRegisterId();
            if (StringUtil.notEmpty(miRegisterId))
                MiPushClient.setAlias(GlobalApplication.CONTEXT, GlobalApplication.sharePreferenceUtil.getAgent().agentTel, miRegisterId);
            String city = "city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId;
            MiPushClient.subscribe(GlobalApplication.CONTEXT, city, null);
            topics = new ArrayList<String>();
            topics = MiPushClient.getAllTopic(GlobalApplication.CONTEXT);
        } else {
            Set<String> tages = new HashSet<String>();
            //设置tag，使无标签的推送可以过滤掉
            tages.add("alreadyLogin");
            tages.add("city_" + GlobalApplication.sharePreferenceUtil.getCurrentCity().cityId);
            //将当前应用版本号添加到极光的推送
            String verName = Define.getVerName(this).replace('.', '_');
            tages.add("version_" + verName);
            JPushInterface.setTags(MainActivity.this, 1, tages);
        }
    }


    /**
     * Returns the status bar height in pixels, taken from the top of the window's visible display
     * frame when that is already known.
     */
    public static int getStatusHeight(Activity activity) {
        int statusHeight = 0;
        Rect frame = new Rect();
        activity.getWindow().getDecorView()
                .getWindowVisibleDisplayFrame(frame);
        statusHeight = frame.top;
        // A top of 0 (for example before the window is laid out) falls back to reading the
        // status_bar_height id from the platform's internal dimen class by reflection; if any
        // listed exception occurs the method returns 0.
        if (0 == statusHeight) {
            Class<?> dimenClass;
            try {
                dimenClass = Class.forName("com.android.internal.R$dimen");
                Object dimens = dimenClass.newInstance();
                int statusBarHeightId = Integer.parseInt(dimenClass
                        .getField("status_bar_height")
                        .get(dimens).toString());
                statusHeight = activity.getResources()
                        .getDimensionPixelSize(statusBarHeightId);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (NumberFormatException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusHeight;
    }

    /**
     * Loads the normal and active icons for the five tabs in tab order, plus the two label colors
     * used by resetTab and switchCurTab.
     */
    private void initResouse() {
        buttomlineDrawable = null;
        tab_icon_normal = new Drawable[5];
        tab_icon_normal[0] = getResources().getDrawable(
                R.drawable.icon_tab_home);
        tab_icon_normal[1] = getResources().getDrawable(
                R.drawable.icon_new_message);
        tab_icon_normal[2] = getResources().getDrawable(
                R.drawable.new_customer_gray);
        tab_icon_normal[3] = getResources().getDrawable(
                R.drawable.icon_tab_post_bar);
        tab_icon_normal[4] = getResources().getDrawable(R.drawable.icon_tab_my);

        tab_icon_active = new Drawable[5];
        tab_icon_active[0] = getResources().getDrawable(
                R.drawable.icon_tab_home_act);
        tab_icon_active[1] = getResources().getDrawable(
                R.drawable.icon_tab_new_message_act);
        tab_icon_active[2] = getResources().getDrawable(
                R.drawable.new_customer_orange);
        tab_icon_active[3] = getResources().getDrawable(
                R.drawable.icon_tab_post_bar_act);
        tab_icon_active[4] = getResources().getDrawable(
                R.drawable.icon_tab_my_act);
        txt_normal = getResources().getColor(R.color.main_text_n);
        txt_active = getResources().getColor(R.color.main_text_hl);
    }

    /**
     * Empties the "docCache" store on a separate thread so the clear does not hold up onCreate on
     * the main thread.
     */
    public void clearCaChe() {
        new Thread(new Runnable() {
            public void run() {
                ACache mCache = ACache.get(MainActivity.this, "docCache");
                mCache.clear();
            }
        }).start();
    }

    /**
     * Places messageBtn at two thirds of the screen width using integer division; for a width of
     * 1080 that is (1080 / 3) * 2 = 720, giving a left margin of 716.
     */
    public void setWitds() {
        int w = (CommonUtil.ScreenHelper.screenWidth() / 3) * 2;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(w - 4, 0, 0, 0);
        messageBtn.setLayoutParams(lp);
    }

    /**
     * Wires all five tabs to onClick and marks the first tab as active, matching curTab's starting
     * value of 0.
     */
    public void initHandle() {
        main_tab_1 = (LinearLayout) findViewById(R.id.main_tab_1);
        main_tab_2 = (LinearLayout) findViewById(R.id.main_tab_2);
        main_tab_3 = (LinearLayout) findViewById(R.id.main_tab_3);
        main_tab_4 = (LinearLayout) findViewById(R.id.main_tab_4);
        main_tab_5 = (LinearLayout) findViewById(R.id.main_tab_5);
        messageBtn = (Button) findViewById(R.id.message_push_count);

        main_tab_text1 = (TextView) findViewById(R.id.main_tab_text1);
        main_tab_text2 = (TextView) findViewById(R.id.main_tab_text2);
        main_tab_text3 = (TextView) findViewById(R.id.main_tab_text3);
        main_tab_text4 = (TextView) findViewById(R.id.main_tab_text4);
        main_tab_text5 = (TextView) findViewById(R.id.main_tab_text5);

        main_tab_img1 = (ImageView) findViewById(R.id.main_tab_img1);
        main_tab_img2 = (ImageView) findViewById(R.id.main_tab_img2);
        main_tab_img3 = (ImageView) findViewById(R.id.main_tab_img3);
        main_tab_img4 = (ImageView) findViewById(R.id.main_tab_img4);
        main_tab_img5 = (ImageView) findViewById(R.id.main_tab_img5);

        main_tab_1.setOnClickListener(this);
        main_tab_2.setOnClickListener(this);
        main_tab_3.setOnClickListener(this);
        main_tab_4.setOnClickListener(this);
        main_tab_5.setOnClickListener(this);

        main_tab_img1.setImageDrawable(tab_icon_active[0]);
        main_tab_text1.setTextColor(txt_active);
    }

    /**
     * Puts every tab back to the unselected look: all labels get the normal color, and the icons
     * come either from the five remote image URLs, when the first one is set, or from the built-in
     * normal icons.
     */
    private void resetTab() {
        main_tab_text1.setTextColor(txt_normal);
        main_tab_text2.setTextColor(txt_normal);
        main_tab_text3.setTextColor(txt_normal);
        main_tab_text4.setTextColor(txt_normal);
        main_tab_text5.setTextColor(txt_normal);
        SharkEntity sharkEntity = GlobalApplication.sharePreferenceUtil.getSharkStr();
        if (sharkEntity != null && StringUtil.notEmpty(sharkEntity.bottomImage_1)) {
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_1,main_tab_img1);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_2,main_tab_img2);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_3,main_tab_img3);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_4,main_tab_img4);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_5,main_tab_img5);
        } else {
            main_tab_img1.setImageDrawable(tab_icon_normal[0]);
            main_tab_img2.setImageDrawable(tab_icon_normal[1]);
            main_tab_img3.setImageDrawable(tab_icon_normal[2]);
            main_tab_img4.setImageDrawable(tab_icon_normal[3]);
            main_tab_img5.setImageDrawable(tab_icon_normal[4]);
        }
    }

    /**
     * 设置 底部标签图片
     */
    public void setTabImg() {
        SharkEntity sharkEntity = GlobalApplication.sharePreferenceUtil.getSharkStr();
        if (sharkEntity != null && StringUtil.notEmpty(sharkEntity.bottomImage_1)) {
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_1,main_tab_img1);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_2,main_tab_img2);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_3,main_tab_img3);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_4,main_tab_img4);
            GlideUtil.getInstance().loadImage(sharkEntity.bottomImage_5,main_tab_img5);
        } else {
            main_tab_img1.setImageDrawable(tab_icon_normal[0]);
            main_tab_img2.setImageDrawable(tab_icon_normal[1]);
            main_tab_img3.setImageDrawable(tab_icon_normal[2]);
            main_tab_img4.setImageDrawable(tab_icon_normal[3]);
            main_tab_img5.setImageDrawable(tab_icon_normal[4]);

            switch (curTab) {
                case 0: {
                    main_tab_img1.setImageDrawable(tab_icon_active[0]);
                    break;
                }
                case 1: {
                    main_tab_img2.setImageDrawable(tab_icon_active[1]);
                    break;
                }
                case 2: {
                    main_tab_img3.setImageDrawable(tab_icon_active[2]);
                    break;
                }
                case 3: {
                    main_tab_img4.setImageDrawable(tab_icon_active[3]);
                    break;
                }
                case 4: {
                    main_tab_img5.setImageDrawable(tab_icon_active[4]);
                    break;
                }
            }
        }
    }

    /**
     * Clears every tab, then selects the tag for curTab, colors its label and swaps in the active
     * icon only when that tab has no remote image. A curTab outside 0 to 4 leaves every tab
     * unselected and does not change the shown tab.
     */
    private void switchCurTab() {
        resetTab();
        SharkEntity sharkEntity = GlobalApplication.sharePreferenceUtil.getSharkStr();
        switch (curTab) {
            case 0: {
                tabHost.setCurrentTabByTag("tab_1");//设置当前显示
                Drawable selected1 = tab_icon_active[0];
                main_tab_text1.setTextColor(txt_active);

                if (StringUtil.empty(sharkEntity.bottomImage_1)) {
                    main_tab_img1.setImageDrawable(selected1);
                }

                break;
            }
            case 1: {
                tabHost.setCurrentTabByTag("tab_2");//设置当前显示
                Drawable selected2 = tab_icon_active[1];
                main_tab_text2.setTextColor(txt_active);

                if (StringUtil.empty(sharkEntity.bottomImage_2)) {
                    main_tab_img2.setImageDrawable(selected2);
                }

                break;
            }
            case 2: {
                tabHost.setCurrentTabByTag("tab_3");//设置当前显示
                Drawable selected3 = tab_icon_active[2];
                main_tab_text3.setTextColor(txt_active);

                if (StringUtil.empty(sharkEntity.bottomImage_3)) {
                    main_tab_img3.setImageDrawable(selected3);
                }

                break;
            }
            case 3: {
                tabHost.setCurrentTabByTag("tab_4");//设置当前显示
                Drawable selected4 = tab_icon_active[3];
                main_tab_text4.setTextColor(txt_active);

                if (StringUtil.empty(sharkEntity.bottomImage_4)) {
                    main_tab_img4.setImageDrawable(selected4);
                }

                break;
            }
            case 4: {
                tabHost.setCurrentTabByTag("tab_5");
                Drawable selected5 = tab_icon_active[4];
                main_tab_text5.setTextColor(txt_active);

                if (StringUtil.empty(sharkEntity.bottomImage_5)) {
                    main_tab_img5.setImageDrawable(selected5);
                }

                break;
            }

        }
    }

    /**
     * Maps the tapped view to a tab index; tapping the third tab also records a "work_desktop"
     * analytics event. An unknown id keeps the previous curTab, and the bar is repainted either
     * way.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_tab_1: {
                curTab = 0;
                break;
            }
            case R.id.main_tab_2: {
                curTab = 1;
                break;
            }
            case R.id.main_tab_3: {
                curTab = 2;
                MobclickAgent.onEvent(MainActivity.this, "work_desktop");
                break;
            }
            case R.id.main_tab_4: {
                curTab = 3;
                break;
            }
            case R.id.main_tab_5: {
                curTab = 4;
                break;
            }
        }
        switchCurTab();
    }

    /**
     * Adds five tabs tagged "tab_1" to "tab_5" in the order of the bottom bar, so tag n belongs to
     * curTab n - 1; the second and fourth screens get "no_title" in their intent extras.
     */
    public void initTab() {
        tabHost = getTabHost();

        tabHost.addTab(tabHost
                .newTabSpec("tab_1")
                .setIndicator("tab_1")
                .setContent(
                        new Intent(this,
                                HomePageActivity.class)));
        Intent intent2 = new Intent(this, PushNotificationsActivity_v5.class);
        intent2.putExtra("no_title", true);
        tabHost.addTab(tabHost.newTabSpec("tab_2").setIndicator("tab_2").setContent(intent2));
        tabHost.addTab(tabHost
                .newTabSpec("tab_3")
                .setIndicator("tab_3")
                .setContent(
                        new Intent(this,
                                AllMyRecommendActivity.class)));
        Intent intent3 = new Intent(this, PostBarActivity_v4.class);
        intent3.putExtra("no_title", true);
        tabHost.addTab(tabHost.newTabSpec("tab_4").setIndicator("tab_4").setContent(intent3));

        tabHost.addTab(tabHost
                .newTabSpec("tab_5")
                .setIndicator("tab_5")
                .setContent(
                        new Intent(this, MySelfActivity.class)));
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && !isGoToTheDesktop && event.getAction() == KeyEvent.ACTION_DOWN) {
            GlobalApplication.showToast(getResources().getString(R.string.go_to_destop_tips));
            isGoToTheDesktop = true;
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && isGoToTheDesktop && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Starting the home screen moves the task to the background, leaving this activity and
            // its tabs alive.
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        }

        return super.dispatchKeyEvent(event);
    }


    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        savedInstanceState.putBoolean("isError", true);
        Log.e("MainActivity", tabHost.getCurrentTabTag());
        savedInstanceState.putString("curTab", tabHost.getCurrentTabTag());
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        isError = savedInstanceState.getBoolean("isError");
        if (savedInstanceState != null) {
            resetTab();
            // resetTab runs first, so after restoring the tab every label has the normal color.
            tabHost.setCurrentTabByTag(savedInstanceState.getString("curTab"));
            main_tab_text2.setTextColor(getResources().getColor(R.color.main_text_n));
            main_tab_text4.setTextColor(getResources().getColor(R.color.main_text_n));
            main_tab_text5.setTextColor(getResources().getColor(R.color.main_text_n));
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen disarms the double back press, so both presses must happen while the
        // activity stays in front.
        isGoToTheDesktop = false;
        Log.e(TAG, "onPause");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "onRestart");
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference so other screens stop reaching a destroyed activity.
        instance = null;
        Log.e(TAG, "Main onDestroy");
        super.onDestroy();
    }

    /**
     * Reply handled in the URL_GIFT_REGISTER branch of callbackSuccess, which either shows the
     * gift dialog or closes the gift gate.
     */
    public void LoadRegisterGift() {
        String param = "";
        param += "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(Define.URL_GIFT_REGISTER + param, null, false);
    }

    /**
     * Reply handled in the URL_GET_STAR_EVALUATE branch of callbackSuccess, which stores seller
     * and project flags.
     */
    public void GetAllCount() {
        String param = "";
        param += "?token=" + GlobalApplication.sharePreferenceUtil.getAgent().agentToken;
        ajax(Define.URL_GET_STAR_EVALUATE + param, null, false);
    }

    /**
     * Also asks the work table screen, when it exists, to refresh its own unread view. A sum of 0
     * or less hides the badge; there is no "99+" cap here.
     */
    public static void setWorkTableBadgeView() {
        int messageCount = GlobalApplication.sharePreferenceUtil.getCustomerUnReadCount() + GlobalApplication.sharePreferenceUtil.getHouseResourceUnReadCount();
        if (WorkTableActivity.instance != null) {
            WorkTableActivity.instance.setUnReadMessage();
        }
        try {
            if (messageCount > 0) {
                workTableBadgeView.setText(messageCount + "");
                workTableBadgeView.show();
            } else {
                workTableBadgeView.setText("");
                workTableBadgeView.hide();
            }
        } catch (Exception e) {
            e.printStackTrace();
            workTableBadgeView.hide();
        }
    }

    public static void setResourceMessageBadge(int messageCount) {
    }

    /**
     * Sums the three counts and caps the text; for example 42 + 50 + 10 = 102 shows "99+", while
     * 42 + 5 + 0 = 47 shows "47". The notifications screen is refreshed too when its instance is
     * set.
     */
    public static void setUnReadMessageBadge() {
        try {
            int messageCount = GlobalApplication.sharePreferenceUtil.getUnReadPushCount() + GlobalApplication.sharePreferenceUtil.getIntegralUnReadCount() + GlobalApplication.sharePreferenceUtil.getInComeUnReadCount();
            if (messageCount > 0) {
                if (messageCount > 99) {
                    unReadMessageBadgeView.setText("99+");
                    unReadMessageBadgeView.show();
                } else {
                    unReadMessageBadgeView.setText(messageCount + "");
                    unReadMessageBadgeView.show();
                }
            } else {
                unReadMessageBadgeView.hide();
            }

            if (PushNotificationsActivity_v5.instance != null) {
                PushNotificationsActivity_v5.instance.setMessageBage();
            }
        } catch (Exception ex) {
            Log.e(TAG, "显示未读消息的数量 :" + ex.getMessage());
            unReadMessageBadgeView.hide();
        }
    }

    /**
     * Shows the post bar unread count without a cap and lets the post bar screen, when present,
     * update its own unread view.
     */
    public static void setPostBarMessageBadge() {
        int messageCount = GlobalApplication.sharePreferenceUtil.getPostUnReadCount();
        try {
            if (messageCount > 0) {
                badgeView.setText(messageCount + "");
                badgeView.show();
            } else {
                badgeView.setText("");
                badgeView.hide();
            }
            if (PostBarActivity_v4.instance != null) {
                PostBarActivity_v4.instance.setUnReadMSG();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e(TAG, "显示未读消息的数量 :" + ex.getMessage());
            badgeView.hide();
        }
    }

    /**
     * Has no try block, so it depends on initBadgeView having run first.
     */
    public static void setHomePageBadgeView() {
        int messageCount = GlobalApplication.sharePreferenceUtil.getNewsUnReadCount() + GlobalApplication.sharePreferenceUtil.getCityUnReadCount()
                + GlobalApplication.sharePreferenceUtil.getHappyUnReadCount() + GlobalApplication.sharePreferenceUtil.getUnReadActivityCount();
        if (messageCount > 0) {
            homePageBadgeView.setText(messageCount + "");
            homePageBadgeView.show();
        } else {
            homePageBadgeView.hide();
        }
    }

    /**
     * GONE removes the bar from the layout, so the tab content can take its space; VISIBLE brings
     * it back.
     */
    public void showTab(boolean show) {
        if (show) {
            findViewById(R.id.main_tab_group).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.main_tab_group).setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent Data) {
        super.onActivityResult(requestCode, resultCode, Data);
        if (requestCode == 390) {
            if (resultCode == RESULT_OK && Data != null) {
                if (Data.hasExtra("barCode")) {
                    String barCode = Data.getStringExtra("barCode");
                    // Every "uuidForQRCodeLogin#" marker is removed and the rest is passed as the
                    // uuid; "uuidForQRCodeLogin#abc123" becomes "abc123". Codes without the marker
                    // are ignored.
                    if (barCode.contains("uuidForQRCodeLogin#")) {
                        barCode = barCode.replace("uuidForQRCodeLogin#", "");
                        Intent intent = new Intent(this, LoginWebActivity.class);
                        intent.putExtra("uuid", barCode);
                        startActivity(intent);
                    }
                }
            }
        }
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        try {

            // A non-null rongCloudToken is stored in preferences; a missing one leaves the stored
            // token unchanged.
            if (url.startsWith(Define.URL_GET_RONG_CLOUD_TOKEN)) {
                try {
                    JSONObject jobj = new JSONObject(json);
                    if (!jobj.isNull("rongCloudToken")) {
                        agentEntity = GlobalApplication.sharePreferenceUtil.getAgent();
                        int width = Define.headViewWidth;
                        float isHD = GlobalApplication.sharePreferenceUtil.getIsHDPhoto();
                        String rongCloudToken = jobj.getString("rongCloudToken");
                        GlobalApplication.sharePreferenceUtil.setRongCloudToken(rongCloudToken);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Returns straight away so no other branch looks at this reply.
                return;
            } else if (url.startsWith(Define.URL_GIFT_REGISTER)) {
                try {
                    JSONObject jobj = new JSONObject(json);
                    // isShow "1" opens or refreshes the gift dialog and keeps the gift gate shut;
                    // any other value clears the stored gift preference and tries the good-news
                    // request.
                    if (!jobj.isNull("isShow")) {
                        if ("1".equals(jobj.get("isShow").toString())) {
                            // 设置是否显示注册送积分的提示
                            isShowRegisterGiftDlg = true;
                            String title = "";
                            String gold = "";
                            // The dialog is built once and reused, so later replies only update
                            // its title and gold text.
                            if (wealthIndexTipsDialog == null) {
                                wealthIndexTipsDialog = new WealthIndexTipsDialog(this, R.layout.register_gift,
                                        new WealthIndexTipsDialog.TipsDialogCallBack() {
                                            @Override
                                            public void ok() {
                                                // Confirming the dialog posts the agent token to
                                                // URL_GET_REGISTER_GIFT.
                                                Map<String, String> Ps = new HashMap<>();
                                                Ps.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                                ajax(Define.URL_GET_REGISTER_GIFT, Ps, false);
                                            }
                                        });
                            }

                            if (!jobj.isNull("registerMoneyTitle"))
                                title = jobj.get("registerMoneyTitle").toString();

                            if (!jobj.isNull("registerMoneyPrice"))
                                gold = jobj.get("registerMoneyPrice").toString();

                            wealthIndexTipsDialog.SetTitleAndGold(title, gold);
                            if (!wealthIndexTipsDialog.isShowing())
                                wealthIndexTipsDialog.show();
                        } else {
                            isShowRegisterGiftDlg = false;
                            GlobalApplication.sharePreferenceUtil.setRegisterGift(false);
                            getGoodNewsList();
                        }
                    } else {
                        // A reply without isShow closes the gate but leaves the stored preference
                        // on, so the gift request is sent again on the next resume.
                        isShowRegisterGiftDlg = false;
                        getGoodNewsList();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (url.startsWith(Define.URL_GET_GOOD_NEWS_LIST)) {
                try {
                    // An empty reply is skipped without showing anything.
                    if (StringUtil.empty(json))
                        return;
                    JSONObject jobj = new JSONObject(json);
                    if (jobj.has("list")) {
                        final List<GoodNewsEntity> goodNewsEntities = (List<GoodNewsEntity>) JSONHelper.parseCollection(jobj.getString("list"), ArrayList.class, GoodNewsEntity.class);
                        if (goodNewsEntities.size() > 0) {
                            // The dialog is created once; its callback reads goodNewsTotalCount
                            // when it fires, so it reports the size of the list last shown.
                            if (goodNewsDialog == null) {
                                goodNewsDialog = new GoodNewsDialog(this, new GoodNewsDialog.GoodNewsLookCallback() {
                                    @Override
                                    public void lookCount(int seeCount) {
                                        Map<String, String> Ps = new HashMap<>();
                                        Ps.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                        Ps.put("totalCount", goodNewsTotalCount + "");
                                        Ps.put("seeCount", seeCount + "");
                                        ajax(Define.URL_SUBMIT_GOOD_NEWS_READ_COUNT, Ps, false);
                                    }
                                });
                            }
                            // A new list replaces the data only while the dialog is closed, so a
                            // reply arriving during display is dropped.
                            if (!goodNewsDialog.isShowing()) {
                                goodNewsTotalCount = goodNewsEntities.size();
                                goodNewsDialog.setData(goodNewsEntities);
                                goodNewsDialog.show();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else if (url.startsWith(Define.URL_IS_SHOW_INVITATION_DLG)) {
                // No inner try here; a parse failure is caught by the outer handler and the
                // invitation gate stays shut for this resume.
                JSONObject jobj = new JSONObject(json);
                if (!jobj.isNull("isShow")) {
                    if ("1".equals(jobj.getString("isShow"))) {
                        isShowInvitationDlg = true;
                        // While an invitation dialog is on screen the reply is ignored, keeping
                        // the current titles and dialog.
                        if (dialog != null && dialog.isShowing()) {
                            return;
                        }
                        if (!jobj.isNull("title1")) {
                            title1 = jobj.getString("title1");
                        }
                        if (!jobj.isNull("title2")) {
                            title2 = jobj.getString("title2");
                        }
                        if (!jobj.isNull("title3")) {
                            title3 = jobj.getString("title3");
                        }
                        if (!jobj.isNull("title4")) {
                            title4 = jobj.getString("title4");
                        }
                        // A fresh dialog is built for each reply that passes the check, using the
                        // four stored titles.
                        dialog = new InviteJoinInDialog(this, title1, title2, title3, title4, new InviteJoinInDialog.CommonDialogCallback() {
                            @Override
                            public void enter() {
                                Map<String, String> Ps = new HashMap<>();
                                Ps.put("agentToken", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                // Accepting posts myReply "1" and closes the invitation.
                                Ps.put("myReply", "1");
                                ajax(Define.URL_REPLY_INVITATION, Ps, false);
                                dialog.dismiss();
                            }

                            @Override
                            public void cancel() {
                                // Declining first opens a confirm dialog; the local name shadows
                                // the field, so the field is reached through MainActivity.this.
                                JoinCompanyTipsDialog dialog = new JoinCompanyTipsDialog(MainActivity.this,
                                        new JoinCompanyTipsDialog.JoinCompanyTipsDialogCallBack() {
                                            @Override
                                            public void enter() {
                                                Map<String, String> Ps = new HashMap<>();
                                                Ps.put("agentToken", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
                                                Ps.put("myReply", "0"); // 回复是否加入
                                                ajax(Define.URL_REPLY_INVITATION, Ps, false);
                                                // Confirming the refusal posts myReply "0" and
                                                // dismisses the invitation dialog as well; backing
                                                // out of the confirm leaves the invitation open.
                                                MainActivity.this.dialog.dismiss();
                                            }

                                            @Override
                                            public void cancel() {
                                            }
                                        });
                                // The confirm text is the refusal message followed by title3.
                                dialog.SetContent(getString(R.string.refuse_to_join_tips) + title3);
                                dialog.setContentTVLineSpc(DensityUtil.dip2px(MainActivity.this, 5));
                                dialog.SetButtonText(getResources().getString(R.string.wrong_click), getResources().getString(R.string.refuse_to_join_company));
                                int cotentMargain = DensityUtil.dip2px(MainActivity.this, 20);
                                dialog.SetContentMagin(cotentMargain, cotentMargain, cotentMargain, cotentMargain);
                                dialog.show();
                            }
                        });
                        dialog.show();
                    } else {
                        isShowInvitationDlg = false;
                        getGoodNewsList();
                    }
                } else {
                    isShowInvitationDlg = false;
                    getGoodNewsList();
                }
            } else if (url.startsWith(Define.URL_GET_STAR_EVALUATE)) {
                try {
                    // Copies sellerTypeV2 into the stored agent and saves it, along with the
                    // inner-project-sales and web-access flags from the same reply.
                    mySelfCountEntity = JSONHelper.parseObject(json, MySelfCountEntity.class);
                    GlobalApplication.sharePreferenceUtil.SetAgentIsInnerProjectSales(mySelfCountEntity.isInnerProjectSales);
                    AgentEntity entity = GlobalApplication.sharePreferenceUtil.getAgent();
                    entity.sellerTypeV2 = mySelfCountEntity.sellerTypeV2;
                    GlobalApplication.sharePreferenceUtil.setAgent(entity);
                    GlobalApplication.sharePreferenceUtil.setIsOpenXfjWeb(mySelfCountEntity.isOpenXfjweb);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must not be private, because the permission dispatcher calls it from outside this class once
     * storage access is granted.
     */
    @NeedsPermission({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void startDownLoadApk() {
        appUpdate.startDownLoadApk();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(MainActivity.this, requestCode, grantResults);
    }

    /**
     * Shown when a rationale is due before asking for storage access again.
     */
    @OnShowRationale({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDownLoadDenied() {
        ShowPermissionTipUtil.getInstance().showDownLoadAPKPermissionDenied(this);
    }

    /**
     * Shown after storage prompts have been blocked, when the download can no longer ask.
     */
    @OnNeverAskAgain({Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showDownLoadPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showDownLoadPermissionNeverAskDlg(this);
    }

    private void changeToWorkTable() {
        return;
    }
}
