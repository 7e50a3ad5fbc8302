/*
 * Shows a paged list of recommended items for the current city and opens each row by its type.
 * onResume compares the stored current city with cityId and reloads from page 1 when it differs.
 * Pull-to-refresh and load-more both go through loadHomePageList. callbackSuccess tells its
 * answers apart by URL prefix: the home list, the unread counts and the city list. Methods that
 * need a permission run through the generated HomePageActivityPermissionsDispatcher, and the
 * locating path stores a city that then flows back through followCity. While this screen lives,
 * the static instance lets other screens call loadUnReadMessage, setMessageBadge and
 * getShareIntegral.
 */
package com.cyviro.xs.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.CityListEntity;
import com.cyviro.xs.entity.HomeRecommendEntity;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.UnReadPushEntity;
import com.cyviro.xs.util.BaiduGpsUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.SystemUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

/**
 * 首页, tab 1 of MainActivity: the home list of the current city (rows that lead, by their type,
 * to a group-buy project, a house resource, a news item or a web page), the city button and the
 * scan button. It checks the login token with the device's details, locates the city once on
 * first use as the legacy HomeActivity does, loads the agent's unread message counts for the
 * badges, and reports shares for points.
 */
@RuntimePermissions
public class HomePageActivity extends BaseQueryActivity implements XListView.IXListViewListener {

    /**
     * Set in onCreate and cleared in onDestroy; other screens check it for null first.
     */
    public static HomePageActivity instance;

    /**
     * Each view field below is filled by ButterKnife.bind in onCreate, so none of them may be used
     * before that call.
     */
    @BindView(R.id.city)
    Button cityBtn;
    @BindView(R.id.TopbarTitle)
    TextView TopbarTitle;
    @BindView(R.id.scan_code_ly)
    RelativeLayout scanCodeLy;
    @BindView(R.id.topbar)
    LinearLayout topbar;
    @BindView(R.id.pulldown_header_loading)
    ProgressBar pulldownHeaderLoading;
    @BindView(R.id.pulldown_header_text)
    TextView pulldownHeaderText;
    @BindView(android.R.id.list)
    XListView list;
    @BindView(R.id.loadFailInfo2)
    TextView loadFailInfo2;
    @BindView(R.id.reloadbtn)
    Button reloadbtn;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.loadFailInfo)
    TextView loadFailInfo;
    @BindView(R.id.loadFailInfo1)
    TextView loadFailInfo1;
    @BindView(R.id.loadFailRl)
    RelativeLayout loadFailRl;
    /**
     * Child 0 is shown while loading, child 1 holds the list and child 2 is the failure page set
     * by showLoadFail; the code switches only among these three indexes.
     */
    @BindView(R.id.profileSwitcher)
    ViewAnimator profileSwitcher;
    @BindView(R.id.move_image)
    ImageView moveImage;
    @BindView(R.id.root)
    RelativeLayout root;

    /**
     * Holds the rows of every page loaded so far: page 1 replaces its contents and later pages
     * append to it.
     */
    private QuickAdapter<HomeRecommendEntity> mAdapter;
    /**
     * The page number sent as pageNum, starting at 1. onRefresh resets it and onLoadMore raises it
     * before the request. callbackSuccess reads it to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * The page size sent as rowsDisplayed, and also the threshold for whether another page may
     * exist.
     */
    private final int rows = 20;
    /**
     * Starts empty, so the first followCity call loads the list for any non-empty stored city id.
     */
    private String cityId = "";
    /**
     * The address from the locating callback; it is kept until the city list arrives, when city
     * names are matched against it.
     */
    private String gpsAddress = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_page);
        ButterKnife.bind(this);
        // Set before the permission requests, so the callbacks they trigger can already reach this
        // screen through instance.
        instance = this;
        initView();
        // Asked before the token check, so when the permission is already granted the IMEI is
        // stored before checkLoginToken reads it.
        HomePageActivityPermissionsDispatcher.getIMEICodeWithPermissionCheck(this);
        HomePageActivityPermissionsDispatcher.checkLoginTokenWithPermissionCheck(this);
        // The city is located once, on first use; later the agent picks it.
        if (GlobalApplication.sharePreferenceUtil.getGPSver() == 0) {
            // The GPS flag is set only in doGps's callback after a non-empty address arrives, so a
            // locate that yields nothing is tried again on the next onCreate.
            HomePageActivityPermissionsDispatcher.doGpsWithPermissionCheck(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs after onCreate, which is how the list gets its first load.
        followCity();
    }

    /**
     * The city may have been changed (the city screen, the location): the list follows it.
     */
    private void followCity() {
        CityListEntity city = GlobalApplication.sharePreferenceUtil.getCurrentCity();
        // Reloads only when the id changed, so coming back from another screen with the same city
        // does not fetch the list again.
        if (!city.cityId.equals(cityId)) {
            cityId = city.cityId;
            cityBtn.setText(city.cityName);
            // Shows the loading child before the request, so a failure page left from an earlier
            // attempt is hidden.
            profileSwitcher.setDisplayedChild(0);
            onRefresh();
        }
    }

    private void initView() {
        TopbarTitle.setText(getResources().getString(R.string.home_page_title));
        pulldownHeaderText.setText(getResources().getString(R.string.load_data));
        moveImage.setVisibility(View.GONE);
        cityBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any city stored while that screen is open is picked up on return through
                // onResume and followCity.
                startActivity(new Intent(HomePageActivity.this, CityChooseActivity.class));
            }
        });
        scanCodeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity.instance may be null, in which case the tap does nothing.
                if (MainActivity.instance != null) {
                    MainActivity.instance.scaning();
                }
            }
        });
        reloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                profileSwitcher.setDisplayedChild(0);
                onRefresh();
            }
        });
        mAdapter = new QuickAdapter<HomeRecommendEntity>(this, R.layout.home_page_item) {
            @Override
            protected void convert(BaseAdapterHelper helper, final HomeRecommendEntity item) {
                helper.setText(R.id.item_title, item.xfjTitle);
                helper.setText(R.id.item_tag, item.getTag());
                // xfjImage is a path that is appended to the shared image host prefix.
                helper.setImageLoadUrl(R.id.item_img, Define.URL_NEW_HOUSE_IMG + item.xfjImage);
                // Rows are recycled, so the listener is set anew on each convert call; this makes
                // the tap open the item now bound rather than an earlier one.
                helper.getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItem(item);
                    }
                });
            }
        };
        list.setAdapter(mAdapter);
        list.setPullRefreshEnable(true);
        // Load-more starts off and is turned on by callbackSuccess only after a full page arrives.
        list.setPullLoadEnable(false);
        list.setXListViewListener(this);
    }

    /**
     * A row opens by its type: 1 group-buy project, 2 house resource, 3 news, 4 web page; xfjKey
     * holds the id or the address.
     */
    private void openItem(HomeRecommendEntity item) {
        // A type other than 1 to 4 leaves intent null, and the tap then does nothing.
        Intent intent = null;
        if ("1".equals(item.xfjType)) {
            // Only tuanId is filled in; the detail screen receives an entity that carries just
            // that id.
            ProjectEntity detail = new ProjectEntity();
            detail.tuanId = item.xfjKey;
            intent = new Intent(this, GroupBuyDetailActivity.class);
            intent.putExtra("detail", detail);
        } else if ("2".equals(item.xfjType)) {
            intent = new Intent(this, HouseResourceDetailActivity.class);
            intent.putExtra("salesId", item.xfjKey);
        } else if ("3".equals(item.xfjType)) {
            intent = new Intent(this, ITNewsDetailActivity.class);
            intent.putExtra("Id", item.xfjKey);
        } else if ("4".equals(item.xfjType)) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", item.xfjKey);
        }
        if (intent != null) {
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadHomePageList();
    }

    @Override
    public void onLoadMore() {
        // With rows at 20, page 2 asks for the rows after the first 20.
        page = page + 1;
        loadHomePageList();
    }

    private void loadHomePageList() {
        // For page 2 the query ends in "&pageNum=2&rowsDisplayed=20", after the current cityId.
        ajax(Define.URL_GET_HOME_PAGE_LIST + "?cityId=" + cityId + "&pageNum=" + page + "&rowsDisplayed=" + rows, null, false);
    }

    /**
     * Checks that the stored login still holds, sending the device's details; an expired token
     * takes the agent to the login screens.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void checkLoginToken() {
        // Without a stored token no check is sent.
        if (StringUtil.notEmpty(GlobalApplication.CURRENT_USER.agentToken)) {
            Map<String, String> params = new HashMap<String, String>();
            // The version name is prefixed, so version name 3.1 is sent as "xfj-a-v3.1".
            params.put("mobileVersion", "xfj-a-v" + Define.getVerName(this));
            params.put("mobileOsVersion", Build.VERSION.RELEASE);
            params.put("mobileModel", Build.BRAND + " " + Build.MODEL);
            String deviceId = GlobalApplication.sharePreferenceUtil.getIMEICode();
            // Falls back to SystemUtil.getUUID when no IMEI has been stored, for example when the
            // phone-state permission has not been granted yet.
            params.put("mobileDeviceId", StringUtil.empty(deviceId) ? SystemUtil.getUUID() : deviceId);
            params.put("token", GlobalApplication.CURRENT_USER.agentToken);
            ajax(Define.URL_CHECK_AGENT_LOGIN, params, false);
        }
    }

    /**
     * Locates the agent once and takes the first city of the server's list that the address
     * names as the current city.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void doGps() {
        BaiduGpsUtil.getInstance().startLocating(new BaiduGpsUtil.GpsCallback() {
            @Override
            public void getLatLngAndAddr(LatLng point, String addrStr) {
                if (StringUtil.notEmpty(addrStr)) {
                    gpsAddress = addrStr;
                    // Marked as done before the city list arrives, so even if no city name matches
                    // the address, the city is not located again.
                    GlobalApplication.sharePreferenceUtil.setGPSver();
                    ajax(Define.URL_GET_CITY_LIST, null, false);
                }
            }

            @Override
            public void failToGPS() {
            }
        });
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    void getIMEICode() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // Stored for checkLoginToken, which sends it as mobileDeviceId.
        GlobalApplication.sharePreferenceUtil.setIMEICode(telephonyManager.getDeviceId());
    }

    /**
     * The four handlers below only show tips from ShowPermissionTipUtil; when permission is
     * refused, the guarded method does not run.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void showReadPhoneStateDenied() {
        ShowPermissionTipUtil.getInstance().showReadPhoneStatePermissionDenied(this);
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void showReadPhoneStateNeverAsk() {
        ShowPermissionTipUtil.getInstance().showReadPhoneStatePermissionNeverAsk(this);
    }

    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onShowLocationPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionDenied(this);
    }

    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void onShowLocationPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionNeverAskDlg(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the answer to the dispatcher, which then runs the guarded method or the matching
        // denied or never-ask handler; without this, none of them runs after the system dialog.
        HomePageActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Loads the agent's unread counts of the message boxes asked for: points, family development,
     * income, system messages, notices and deals.
     */
    public void loadUnReadMessage(boolean points, boolean family, boolean money, boolean sys,
                                  boolean notice, boolean deal) {
        // Without a login nothing is requested, and the stored counts and badges stay as they are.
        if (!checkIfLogined()) {
            return;
        }
        // Each flag adds its own repeated type parameter; with points and notice set, the URL ends
        // "?token=<token>&type=points&type=notice". callbackSuccess reads these back from the URL
        // to decide which counts to store.
        StringBuilder types = new StringBuilder();
        if (points) types.append("&type=points");
        if (family) types.append("&type=family");
        if (money) types.append("&type=money");
        // The sys flag is sent as the shuoshuo type, and its count is stored as the push count.
        if (sys) types.append("&type=shuoshuo");
        if (notice) types.append("&type=notice");
        if (deal) types.append("&type=deal");
        ajax(Define.URL_GET_UN_ALL_MESSAGE_V6 + "?token=" + GlobalApplication.CURRENT_USER.agentToken + types, null, false);
    }

    /**
     * Shows the stored unread counts on the main screen's badges (and the message tab).
     */
    public void setMessageBadge() {
        // The badges are read from stored counts by MainActivity's static methods, and are updated
        // only while MainActivity is alive.
        if (MainActivity.instance != null) {
            MainActivity.setUnReadMessageBadge();
            MainActivity.setHomePageBadgeView();
        }
    }

    /**
     * The IM unread count changed (RongCloudReceiveUnreadCountChangedListener).
     */
    public void initMessageCount() {
        setMessageBadge();
    }

    /**
     * Reports a completed share, for the points the server gives for it.
     */
    public void getShareIntegral(String shareType, String shareData) {
        Map<String, String> params = new HashMap<String, String>();
        // Takes the token from the stored agent rather than from CURRENT_USER.
        params.put("token", GlobalApplication.sharePreferenceUtil.getAgent().agentToken);
        params.put("shareType", shareType);
        params.put("shareData", shareData);
        ajax(Define.URL_MAKE_SHARE_INTEGRAL, params, false);
    }

    @Override
    protected void callbackSuccess(String url, String json) {
        try {
            // Matched by prefix, because the list and unread URLs carry query strings.
            if (url.startsWith(Define.URL_GET_HOME_PAGE_LIST)) {
                List<HomeRecommendEntity> items = (List<HomeRecommendEntity>) JSONHelper.parseCollection(
                        new JSONObject(json).getString("list"), ArrayList.class, HomeRecommendEntity.class);
                if (page == 1) {
                    // Page 1 replaces all rows and closes the pull-to-refresh header; later pages
                    // append and close the load-more footer.
                    mAdapter.addAllBeforeClean(items);
                    list.stopRefresh();
                } else {
                    mAdapter.addAll(items);
                    list.stopLoadMore();
                }
                // A short page is the last one.
                list.setPullLoadEnable(items.size() >= rows);
                list.setRefreshTime(getResources().getString(R.string.just_now));
                // Counts rows across all pages, so the empty page shows only when nothing at all
                // came back; it has no reload button.
                if (mAdapter.getCount() == 0) {
                    showLoadFail(getResources().getString(R.string.home_page_empty), false);
                } else {
                    profileSwitcher.setDisplayedChild(1);
                }
            } else if (url.startsWith(Define.URL_GET_UN_ALL_MESSAGE_V6)) {
                UnReadPushEntity unRead = JSONHelper.parseObject(json, UnReadPushEntity.class);
                // Only the types named in the URL are stored. A request for points and deal
                // updates just those two counts and leaves the others as they were.
                if (url.contains("type=points")) GlobalApplication.sharePreferenceUtil.setIntegralUnReadCount(unRead.pointscount);
                if (url.contains("type=family")) GlobalApplication.sharePreferenceUtil.setFamilyDevelopUnReadCount(unRead.familycount);
                if (url.contains("type=money")) GlobalApplication.sharePreferenceUtil.setInComeUnReadCount(unRead.moneycount);
                if (url.contains("type=shuoshuo")) GlobalApplication.sharePreferenceUtil.setUnReadPushCount(unRead.shuoshuocount);
                if (url.contains("type=notice")) GlobalApplication.sharePreferenceUtil.setNoticeReadCount(unRead.noticecount);
                if (url.contains("type=deal")) GlobalApplication.sharePreferenceUtil.setDealUnReadCount(unRead.dealcount);
                // Headline news is stored from every unread answer, whichever types were asked
                // for.
                GlobalApplication.sharePreferenceUtil.setUnReadHeadLineNews(unRead);
                setMessageBadge();
            } else if (url.startsWith(Define.URL_GET_CITY_LIST)) {
                List<CityListEntity> cities = (List<CityListEntity>) JSONHelper.parseCollection(json, ArrayList.class, CityListEntity.class);
                // Takes the first city in the server's order whose name appears inside the
                // address; if none matches, the current city stays unchanged.
                for (CityListEntity city : cities) {
                    if (gpsAddress.contains(city.cityName)) {
                        GlobalApplication.sharePreferenceUtil.setCurrentCity(city);
                        // followCity reloads the list only if the matched city's id differs from
                        // the one shown.
                        followCity();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (url.startsWith(Define.URL_GET_HOME_PAGE_LIST)) {
                list.stopRefresh();
                list.stopLoadMore();
                showLoadFail(getResources().getString(R.string.gobal_tip_network_or_connection_error), true);
            }
        }
    }

    @Override
    protected void callbackNetworkError(String url) {
        // The base class handles the general error first; this adds the list's failure page.
        super.callbackNetworkError(url);
        if (url.startsWith(Define.URL_GET_HOME_PAGE_LIST)) {
            list.stopRefresh();
            list.stopLoadMore();
            showLoadFail(getResources().getString(R.string.gobal_tip_network_or_connection_error), true);
        }
    }

    /**
     * The failure page: the reason, and the reload button where loading again may help.
     */
    private void showLoadFail(String reason, boolean canReload) {
        loadFailInfo.setText(reason);
        reloadbtn.setVisibility(canReload ? View.VISIBLE : View.GONE);
        profileSwitcher.setDisplayedChild(2);
    }

    @Override
    protected void onDestroy() {
        // Cleared so other screens checking instance for null stop calling into a destroyed
        // screen.
        instance = null;
        super.onDestroy();
    }
}
