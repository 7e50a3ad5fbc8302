/*
 * Shows one target coordinate on a Baidu map and offers three things around it: nearby places by
 * category, route planning from the user's position, and hand-off to street view, a route detail
 * screen or an external map app. onCreate reads the target from the intent and converts it once
 * into desLatLng, which every later search, marker and camera move uses, so initBaibuMap must run
 * before any tab or route action. Tab clicks feed a nearby search whose results go to
 * MPoiSearchResultListener and are cached per category. The route popup creates mSearch on first
 * use, and all route results go to routeLineSearchSuceess, which fills route for the detail and
 * step-browsing handlers. The user position arrives asynchronously through the location callback
 * in initLocation and stays zero until the first usable fix.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.utils.CoordinateConverter;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.util.BaiduRoutePlanUtil;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.GpsHelperUtils;
import com.cyviro.xs.util.IsInstallAppUtil;
import com.cyviro.xs.util.MathUtils;
import com.cyviro.xs.util.ShowPermissionTipUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.overlayutil.DrivingRouteOverlay;
import com.cyviro.xs.util.overlayutil.OverlayManager;
import com.cyviro.xs.util.overlayutil.TransitRouteOverlay;
import com.cyviro.xs.util.overlayutil.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class is the marker click listener while place markers are shown; a route result replaces it
 * with the route overlay as the map's marker listener until the next place result sets it back.
 */
public class BaiduMapActivity extends BaseQueryActivity implements InfoWindow.OnInfoWindowClickListener, BaiduMap.OnMarkerClickListener {
    private static final String TAG = BaiduMapActivity.class.getSimpleName();

    RelativeLayout topbar;
    ImageButton topbarGoBackBtn;
    TextView topbarTitle;
    MapView bmapViewTest;
    /**
     * Found by id in onCreate; onResume, onPause and onDestroy forward to it so the map view
     * follows the activity lifecycle.
     */
    private MapView mMapView = null;
    private GpsHelperUtils gpsHelper = null;
    // 搜索相关
    RoutePlanSearch mSearch = null;    // 搜索模块
    MPoiSearchResultListener mPoiSearchListener;
    /**
     * Holds the first line of the latest successful walking, transit or driving result;
     * onSearchMapWay sets it to null before each new search, and the detail and step handlers do
     * nothing while it is null.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    BaiduRoutePlanUtil baiduRoutePlanUtil;
    LinearLayout routelineLl;
    TextView routesWayTv;
    TextView routesTimeTv;
    TextView routesDistanceTv;
    private PoiSearch mPoiSearch;
    PopupWindow pop;
    private BaiduMap map;
    // 目标位置经纬度
    private double lat;
    private double lon;
    /**
     * A Chinese keyword set by onTabClick; it is both the nearby-search keyword and the key in
     * poiSearchCache.
     */
    private String searchType;
    /**
     * The user's position from the location callback; onSearchMapWay takes 0,0 to mean no fix yet.
     */
    private double mlat;
    private double mlon;
    /**
     * City of the last usable fix; transit searches need it, while walking and driving searches do
     * not use it.
     */
    private String curCity;
    private TextView popupText = null; // 泡泡view
    //InfoWindow，点击导航气泡view
    private InfoWindow mInfoWindow;
    // 底部操作按钮
    ImageButton preBtn;
    ImageButton nextBtn;
    ImageButton shareBtn;
    LinearLayout gpsErrLy;

    /**
     * -1 means no step has been shown for the current route; routeLineSearchSuceess resets it and
     * onNodeClick moves it within 0 to steps-1.
     */
    private int nodeIndex = -1; // 节点索引,供浏览节点时使用
    /**
     * Index into poiSearchIcon chosen by the clicked tab; it must be set before a place result
     * arrives because the listener reads the marker icon with it.
     */
    private int curSearchIndex = -1;
    // 转换后的目标坐标
    private LatLng desLatLng;
    private float mapZoomLevel;
    // 各检索类别的标注图标
    private int[] poiSearchIcon = {R.drawable.mark_bus, R.drawable.mark_subway,
            R.drawable.mark_school, R.drawable.mark_restaurant,
            R.drawable.mark_hospital, R.drawable.mark_bank_pin,
            R.drawable.mark_shopping,};
    /**
     * Created on the first successful place result and kept for the activity's lifetime, so a
     * category whose search succeeded is shown again from memory without a new request.
     */
    Map<String, PoiResult> poiSearchCache = null;
    // tab
    int[] overItms = new int[]{R.drawable.mark_bus, R.drawable.mark_subway,
            R.drawable.mark_school, R.drawable.mark_restaurant,
            R.drawable.mark_hospital, R.drawable.mark_bank_pin,
            R.drawable.mark_shopping};
    /**
     * Assigned in onCreate and used as the Context for toasts and bubble views and as the marker
     * click listener the place listener registers.
     */
    private static BaiduMapActivity context;

    Button searchWay;
    Button searchStreet;
    /**
     * True while the latest location callback brought a type other than network, GPS or offline;
     * onSearchMapWay then shows gpsErrLy and skips the locating toast.
     */
    private boolean isShowGPSTips = false;
    // tab
    private View.OnClickListener onTabClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onTabClick(v);
        }
    };
    /**
     * Inactive tab icons, indexed by child position inside R.id.tabs, so their order must follow
     * the layout's child order.
     */
    int[] icon_tab = new int[]{R.drawable.icon_map_bus,
            R.drawable.icon_map_subway, R.drawable.icon_map_school,
            R.drawable.icon_map_restaurant, R.drawable.icon_map_hospital,
            R.drawable.icon_map_bank, R.drawable.icon_map_shopping};
    Button busstopBtn;
    Button subwayBtn;
    Button schoolBtn;
    Button footBtn;
    Button hosiptalBtn;
    Button bankBtn;
    Button shoppingBtn;
    LinearLayout tabs;
    private String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 在setContentView前初始化SDK
        SDKInitializer.initialize(getApplicationContext());
        // Sets the SDK's coordinate type to BD09LL, the same Baidu coordinate system desLatLng is
        // converted into.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        setContentView(R.layout.baidumap_test);
        // The bound views such as topbarTitle are set only after this call, so it must come before
        // setText and initTabs.
        ButterKnife.bind(this);
        context = BaiduMapActivity.this;
        mMapView = (MapView) findViewById(R.id.bmapView_test);
        lat = getIntent().getExtras().getDouble("latitude");
        lon = getIntent().getExtras().getDouble("longitude");
        title = getIntent().getExtras().getString("title");
        topbarTitle.setText(title);
        initLocation();
        initBaibuMap();
        initTabs();
    }

    /**
     * Converts the intent coordinates into map coordinates, enables the location layer and
     * gestures, hides the zoom buttons, places the target marker and animates to it at zoom level
     * 17.
     */
    private void initBaibuMap() {
        CoordinateConverter converter = new CoordinateConverter();
        // The intent coordinates are treated as COMMON-type input; desLatLng is the only converted
        // point, and all map work below uses it.
        converter.from(CoordinateConverter.CoordType.COMMON);
        // 转换目标坐标
        desLatLng = converter.coord(new LatLng(lat, lon)).convert();
        //获取地图对象
        map = mMapView.getMap();
        // 定位初始化
        map.setMyLocationEnabled(true);// 使用定位
        // 设置地图手势
        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        uiSettings.setScrollGesturesEnabled(true);
        uiSettings.setRotateGesturesEnabled(true);
        // 隐藏缩放控件
        mMapView.showZoomControls(false);
        // 清除覆盖物并标注目标点
        clearMapWithoutTarget();
        //设置地图zoom级别
        MapStatusUpdate msu = MapStatusUpdateFactory.newLatLngZoom(desLatLng, 17);
        map.animateMapStatus(msu);
    }

    /**
     * Removes every overlay, including place markers and route lines, and puts back only the
     * target marker, which has no title so onMarkerClick ignores it.
     */
    private void clearMapWithoutTarget() {
        map.clear();
        BitmapDescriptor mYourLocation = BitmapDescriptorFactory
                .fromResource(R.drawable.map_pop_target);
        MarkerOptions ooLocation = new MarkerOptions().position(desLatLng)
                .icon(mYourLocation).perspective(true);
        map.addOverlay(ooLocation);
    }

    /**
     * The search object and its listener are created together on first use, so mPoiSearchListener
     * is non-null once any search has run; each request asks for the first result page within 5000
     * m of the target.
     */
    private void poiSearch(String key) {
        if (mPoiSearch == null) {
            mPoiSearch = PoiSearch.newInstance();
            mPoiSearchListener = new MPoiSearchResultListener();
            mPoiSearch.setOnGetPoiSearchResultListener(mPoiSearchListener);
        }
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(key)
                .location(desLatLng).pageNum(0).radius(5000));
    }

    /**
     * Receives live nearby-search results and also cached ones replayed by onTabClick, so it only
     * reads the result it is given plus searchType and curSearchIndex.
     */
    class MPoiSearchResultListener implements OnGetPoiSearchResultListener {

        @Override
        public void onGetPoiResult(PoiResult result) {
            // The map is cleared before any check, so the previous category's markers disappear
            // even when this search finds nothing.
            clearMapWithoutTarget();
            // Null or not-found shows a toast; any other error code falls through both checks and
            // leaves only the target marker.
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                GlobalApplication.showToast("未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (poiSearchCache == null) {
                    poiSearchCache = new HashMap<String, PoiResult>();
                }
                // Only error-free results are cached, so a failed category is searched again on
                // its next click.
                poiSearchCache.put(searchType, result);
                List<PoiInfo> poiInfos = result.getAllPoi();
                int len = poiInfos.size();
                for (int i = 0; i < len; i++) {
                    BitmapDescriptor mYourLocation = BitmapDescriptorFactory.fromResource(poiSearchIcon[curSearchIndex]);
                    // Anchor 0.5,1 puts the bottom centre of the icon on the place; the title set
                    // here is what onMarkerClick shows in its bubble.
                    MarkerOptions ooLocation = new MarkerOptions().anchor(0.5f, 1)
                            .position(poiInfos.get(i).location)
                            .icon(mYourLocation).title(poiInfos.get(i).name)
                            .perspective(true);
                    map.addOverlay(ooLocation);
                }
                // Re-registers the activity because a previous route result may have installed its
                // overlay as the marker listener.
                map.setOnMarkerClickListener(context);
                MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(16);
                map.animateMapStatus(msu, 500);
            }

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult result) {
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
        }
    }

    void startLocating() {
        // Reached through BaiduMapActivityPermissionsDispatcher.startLocatingWithPermissionCheck
        // from initLocation; gpsHelper is already built there before this runs.
        gpsHelper.startGps();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the grant results to the dispatcher, which decides between startLocating and the
        // denied or never-ask handlers.
        BaiduMapActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    void showLocationPermissionDenied() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionDenied(this);
    }

    void showLocationPermissionNeverAsk() {
        ShowPermissionTipUtil.getInstance().showLocationPermissionNeverAskDlg(this);
    }

    /**
     * All seven category buttons share one listener; onTabClick tells them apart by view id.
     */
    private void initTabs() {
        busstopBtn.setOnClickListener(onTabClickListener);
        subwayBtn.setOnClickListener(onTabClickListener);
        schoolBtn.setOnClickListener(onTabClickListener);
        footBtn.setOnClickListener(onTabClickListener);
        hosiptalBtn.setOnClickListener(onTabClickListener);
        bankBtn.setOnClickListener(onTabClickListener);
        shoppingBtn.setOnClickListener(onTabClickListener);
    }

    /**
     * Hides the route summary, resets every tab's look, re-centres on the target, then shows the
     * category from cache or starts a nearby search and highlights the clicked button.
     */
    public void onTabClick(View v) {
        routelineLl.setVisibility(View.GONE);
        resetTab();
        // The re-centring runs 50 ms later on the current thread's Handler, after the other work
        // in this click has been queued.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(desLatLng);
                map.animateMapStatus(msu, 500);
            }
        }, 50);


        // For an id not in the switch, drawable stays null and searchType and curSearchIndex keep
        // the previous tab's values.
        Drawable drawable = null;
        switch (v.getId()) {
            case R.id.busstop_btn:
                curSearchIndex = 0;
                drawable = getResources().getDrawable(R.drawable.icon_map_bus_act);
                searchType = "公交站";
                break;
            case R.id.subway_btn:
                drawable = getResources().getDrawable(R.drawable.icon_map_subway_act);
                curSearchIndex = 1;
                searchType = "地铁";
                break;
            case R.id.school_btn:
                drawable = getResources().getDrawable(R.drawable.icon_map_school_act);
                curSearchIndex = 2;
                searchType = "学校";
                break;
            case R.id.foot_btn:
                drawable = getResources().getDrawable(R.drawable.icon_map_restaurant_act);
                curSearchIndex = 3;
                searchType = "餐馆";
                break;
            case R.id.hosiptal_btn:
                drawable = getResources().getDrawable(R.drawable.icon_map_hospital_act);
                curSearchIndex = 4;
                searchType = "医院";
                break;
            case R.id.bank_btn:
                drawable = getResources().getDrawable(R.drawable.icon_map_bank_act);
                curSearchIndex = 5;
                searchType = "银行";
                break;
            case R.id.shopping_btn:
                drawable = getResources().getDrawable(R.drawable.icon_map_shopping_act);
                curSearchIndex = 6;
                searchType = "购物";
                break;
        }
        // A cached result is replayed through the same listener, which clears the map and redraws
        // markers with no network request.
        if (poiSearchCache != null && poiSearchCache.get(searchType) != null) {
            mPoiSearchListener.onGetPoiResult(poiSearchCache.get(searchType));
        } else {
            poiSearch(searchType);
        }
        // Tab views must be Buttons; the active icon and colour replace what resetTab just set.
        Button btn = (Button) v;
        btn.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        btn.setTextColor(Color.parseColor("#FF4E0A"));
    }

    /**
     * Restores each child of R.id.tabs to its inactive icon and black text; every child must be a
     * Button and there must be no more children than icon_tab entries.
     */
    private void resetTab() {
        ViewGroup group = (ViewGroup) findViewById(R.id.tabs);
        for (int i = 0, len = group.getChildCount(); i < len; i++) {
            Button item = (Button) group.getChildAt(i);
            item.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(icon_tab[i]), null, null);
            item.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Registers the location callback before requesting the permission-checked start, so the first
     * fix reaches the callback.
     */
    public void initLocation() {
        gpsHelper = new GpsHelperUtils();
        gpsHelper.initLocation(context,
                new BDLocationListener() {
                    @Override
                    public void onReceiveLocation(BDLocation location) {
                        if (location == null)
                            return;
                        // Network, GPS and offline fixes count as usable; any other type only
                        // raises the GPS tip flag and the client keeps running.
                        switch (location.getLocType()) {
                            case BDLocation.TypeNetWorkLocation:
                            case BDLocation.TypeGpsLocation:
                            case BDLocation.TypeOffLineLocation:
                                isShowGPSTips = false;
                                curCity = location.getCity();
                                mlat = location.getLatitude();
                                mlon = location.getLongitude();
                                // The client stops after the first usable fix, so mlat, mlon and
                                // curCity keep that position even if the user later moves.
                                gpsHelper.stopClient();
                                break;
                            default:
                                isShowGPSTips = true;
                        }

                    }

                });
        BaiduMapActivityPermissionsDispatcher.startLocatingWithPermissionCheck(this);
    }

    @Override
    public void onDestroy() {
        // The location client, the map view and both search objects are released before
        // super.onDestroy(). The searches may never have been created, hence the null checks.
        gpsHelper.stopClient();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Passes the displayed title and the converted target coordinates to the street view screen.
     */
    public void onSearchStreet(View view) {
        Intent intent = new Intent(this, BaiduMapPanoramaActivity.class);
        intent.putExtra("title", topbarTitle.getText().toString());
        intent.putExtra("latitude", desLatLng.latitude);
        intent.putExtra("longitude", desLatLng.longitude);
        startActivity(intent);
    }

    /**
     * 弹出出行方式选择框
     *
     * @param view
     */
    public void onSearchWay(View view) {
        // Resets only the tab look; place markers stay until a route search clears the map.
        resetTab();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else if (pop != null && !pop.isShowing()) {
            // Shown below the anchor view and raised 2 dp so it overlaps it slightly.
            pop.showAsDropDown(view, 0, -dip2px(BaiduMapActivity.this, 2));
        } else {
            View popview = LayoutInflater.from(this).inflate(R.layout.pop_map_search_way,
                    null, false);
            pop = new PopupWindow(popview, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // A touch outside the popup dismisses it and consumes that touch.
            pop.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        pop.dismiss();
                        return true;
                    }
                    return false;
                }
            });

            pop.setOutsideTouchable(true);
            pop.setFocusable(true);
            pop.setTouchable(true);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setAnimationStyle(R.style.MenuPop);
            pop.showAsDropDown(view, 0, -dip2px(BaiduMapActivity.this, 2));
            View.OnClickListener l = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onSearchMapWay(v);
                }
            };
            popview.findViewById(R.id.way_bus_btn).setOnClickListener(l);
            popview.findViewById(R.id.way_car_btn).setOnClickListener(l);
            popview.findViewById(R.id.way_foot_btn).setOnClickListener(l);
            // The button is shown only when that package is installed; the link carries the
            // converted target and the title inserted as-is into the query.
            if (IsInstallAppUtil.isInstall(this, "com.baidu.BaiduMap")) {
                popview.findViewById(R.id.baidu_btn).setVisibility(View.VISIBLE);
                popview.findViewById(R.id.baidu_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/marker?location=" + desLatLng.latitude + "," + desLatLng.longitude + "&title=" + title + "&traffic=on&zoom=13"));
                        startActivity(intent);
                    }
                });
            }
            // Shown only when that package is installed; this link sends the raw intent lat and
            // lon instead of desLatLng.
            if (IsInstallAppUtil.isInstall(this, "com.autonavi.minimap")) {
                popview.findViewById(R.id.gaode_btn).setVisibility(View.VISIBLE);
                popview.findViewById(R.id.gaode_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=ExampleApp&poiname=" + title + "&lat=" + lat + "&lon=" + lon + "&dev=0"));
                        startActivity(intent);
                    }
                });
            }

            // One search object serves every later route request; all six result callbacks go to
            // the same handler, which draws only walking, transit and driving results.
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetMassTransitRouteResult(
                        MassTransitRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult result) {
                    routeLineSearchSuceess(result);
                }
            });
        }

    }

    /**
     * Hides any bubble, then shows a toast for any error, returns early for null or ambiguous
     * results, and draws the first route line only when the result has no error.
     */
    private void routeLineSearchSuceess(SearchResult result) {
        map.hideInfoWindow();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        // Example: a not-found result shows the toast, passes this check and resets nodeIndex,
        // then skips the block below, so route stays null as onSearchMapWay left it.
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            // 起终点或途经点地址有岐义
            return;
        }
        nodeIndex = -1;
        String way = null;
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result instanceof WalkingRouteResult) {
                WalkingRouteResult walkingRouteResult = (WalkingRouteResult) result;
                route = walkingRouteResult.getRouteLines().get(0);
                WalkingRouteOverlay overlay = new BaiduRoutePlanUtil.MyWalkingRouteOverlay(map);
                // The overlay takes over marker clicks while the route is shown; a later place
                // result gives them back to the activity.
                map.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(walkingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                way = "步行方案";
            } else if (result instanceof TransitRouteResult) {
                TransitRouteResult transitRouteResult = (TransitRouteResult) result;
                route = transitRouteResult.getRouteLines().get(0);
                TransitRouteOverlay overlay = new BaiduRoutePlanUtil.MyTransitRouteOverlay(map);
                map.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(transitRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                way = "公交方案";
            } else if (result instanceof DrivingRouteResult) {
                DrivingRouteResult drivingRouteResult = (DrivingRouteResult) result;
                route = drivingRouteResult.getRouteLines().get(0);
                DrivingRouteOverlay overlay = new BaiduRoutePlanUtil.MyDrivingRouteOverlay(map);
                map.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(drivingRouteResult.getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                way = "驾车方案";
            }
            // Duration and distance come from the first route line; MathUtils formats them for the
            // summary bar, which the detail screen then copies as text.
            int distance = route.getDistance();
            int time = route.getDuration();
            routesWayTv.setText(way);
            routesTimeTv.setText(MathUtils.formatMinutes(time));
            routesDistanceTv.setText(MathUtils.formatMeter(distance));
            routelineLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the GPS error bar from the latest location state, then searches from the
     * user's position to desLatLng by the mode matching the clicked popup button.
     */
    public void onSearchMapWay(View v) {
        if (isShowGPSTips) {
            gpsErrLy.setVisibility(View.VISIBLE);
        } else {
            gpsErrLy.setVisibility(View.GONE);
        }
        map.hideInfoWindow();
        // Both zero means no usable fix has arrived yet; a toast appears only when the GPS error
        // bar is not already shown, and nothing is searched.
        if (mlat == 0d && mlon == 0d) {
            if (!isShowGPSTips) {
                GlobalApplication.showToast(getResources().getString(R.string.locating_tips));
            }
            return;
        }
        PlanNode stNode = PlanNode.withLocation(new LatLng(mlat, mlon));
        PlanNode enNode = PlanNode.withLocation(desLatLng);
        // Cleared before the request so the detail and step buttons do nothing until a new result
        // arrives.
        route = null;
        clearMapWithoutTarget();
        if (v.getId() == R.id.way_car_btn) {
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        } else if (v.getId() == R.id.way_bus_btn) {
            mSearch.transitSearch(new TransitRoutePlanOption().from(stNode)
                    .city(curCity).to(enNode));
        } else if (v.getId() == R.id.way_foot_btn) {
            mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode)
                    .to(enNode));
        }
        // The popup is dismissed only after a search was started; the no-fix return above leaves
        // it open.
        pop.dismiss();
    }

    /**
     * Builds one list entry per step after a fixed first entry for the user's position, each with
     * a title and an icon id, and opens the detail screen with that list, the mode name and the
     * summary texts.
     */
    public void onRouteLineDetail(View v) {
        if (route == null) {
            return;
        }
        List<?> stepList = route.getAllStep();
        ArrayList<Map<String, Object>> routelineArrs = null;

        routelineArrs = new ArrayList<Map<String, Object>>();
        Map<String, Object> map0 = new HashMap<String, Object>();
        map0.put("title", "我的位置");
        map0.put("navImage", R.drawable.map_pop_myposition);
        routelineArrs.add(map0);
        int size = stepList.size();
        String routeWay = null;
        LatLng entrance = null;
        String instructions = null;
        int navImage = -1;
        // Example: three steps give four entries; steps 1 and 2 use the mode icon and step 3 uses
        // the target icon.
        for (int i = 0; i < size; i++) {
            Object step = stepList.get(i);
            if (step instanceof DrivingRouteLine.DrivingStep) {
                entrance = ((DrivingRouteLine.DrivingStep) step).getEntrance().getLocation();
                instructions = ((DrivingRouteLine.DrivingStep) step).getInstructions();
                routeWay = "驾车方案";
                navImage = R.drawable.icon_route_list_taxi;
            } else if (step instanceof WalkingRouteLine.WalkingStep) {
                entrance = ((WalkingRouteLine.WalkingStep) step).getEntrance().getLocation();
                instructions = ((WalkingRouteLine.WalkingStep) step).getInstructions();
                routeWay = "步行方案";
                navImage = R.drawable.icon_route_list_walk;
            } else if (step instanceof TransitRouteLine.TransitStep) {
                entrance = ((TransitRouteLine.TransitStep) step).getEntrance().getLocation();
                instructions = ((TransitRouteLine.TransitStep) step).getInstructions();
                routeWay = "公交方案";
                navImage = R.drawable.icon_route_nearby_bus;
            }
            // entrance and instructions carry over from earlier steps, so this only stops the
            // whole action when the current value is null; then no screen opens.
            if (entrance == null || instructions == null) {
                return;
            }
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", instructions);
            if (i == size - 1) {
                map.put("navImage", R.drawable.map_pop_target);
            } else {
                map.put("navImage", navImage);
            }

            routelineArrs.add(map);
        }
        Intent intent = new Intent(this, BaiduRouteLineActivity.class);
        // The list holds HashMaps of Strings and Integers inside an ArrayList, so the whole value
        // goes into the intent as a Serializable.
        intent.putExtra("routelineArrs", routelineArrs);
        intent.putExtra("routeWayName", routeWay);
        intent.putExtra("routeWayTime", routesTimeTv.getText().toString());
        intent.putExtra("routeWayDistance", routesDistanceTv.getText().toString());
        startActivity(intent);
    }

    /**
     * 切换路程结点
     *
     * @param v 前一个或后一个节点
     */
    public void onNodeClick(View v) {
        if (route == null || route.getAllStep() == null) {
            return;
        }
        if (nodeIndex == -1 && v.getId() == R.id.pre_btn) {
            return;
        }
        // 设置节点索引
        if (v.getId() == R.id.next_btn) {
            if (nodeIndex < (route.getAllStep().size() - 1)) {
                nodeIndex++;
            } else {
                return;
            }
        } else if (v.getId() == R.id.pre_btn) {
            if (nodeIndex > 0) {
                nodeIndex--;
            } else {
                return;
            }
        }

        // 获取节结果信息
        LatLng nodeLocation = null;
        String nodeTitle = null;
        Object step = route.getAllStep().get(nodeIndex);
        if (step instanceof DrivingRouteLine.DrivingStep) {
            nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrance().getLocation();
            nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
        } else if (step instanceof WalkingRouteLine.WalkingStep) {
            nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrance().getLocation();
            nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
        } else if (step instanceof TransitRouteLine.TransitStep) {
            nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrance().getLocation();
            nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
        }

        if (nodeLocation == null || nodeTitle == null) {
            return;
        }

        // At exactly zoom 19 the camera only pans to the step; below 19 it centres on the step at
        // zoom 17; above 19 the camera does not move.
        mapZoomLevel = map.getMapStatus().zoom;// 当前地图缩放级别
        if (mapZoomLevel == 19) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(nodeLocation);
            map.animateMapStatus(u, 500);
        }
        if (mapZoomLevel < 19) {
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(
                    nodeLocation, 17);
            mMapView.getMap().animateMapStatus(u);
        }

        // 显示popupoverlay
        popupText = new TextView(context);
        popupText.setBackgroundResource(R.drawable.popup);
        popupText.setTextColor(Color.BLACK);
        // 泡泡最大宽度为屏幕宽度的三分之二
        popupText.setMaxWidth(CommonUtil.ScreenHelper.screenWidth() / 3 * 2);
        popupText.setGravity(Gravity.CENTER);
        popupText.setText(nodeTitle);
        // The info window is placed with a y offset of 10 from the step location.
        map.showInfoWindow(new InfoWindow(popupText, nodeLocation, +10));
    }

    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (StringUtil.empty(marker.getTitle())) {
            return true;
        }
        // The bubble view is built once and reused; if onNodeClick built it, only its text and
        // gravity change here.
        if (popupText == null) {
            popupText = new TextView(context);
            popupText.setBackgroundResource(R.drawable.popup);
            popupText.setTextColor(Color.BLACK);
            // 泡泡最大宽度为屏幕宽度的三分之二
            popupText.setMaxWidth(CommonUtil.ScreenHelper.screenWidth() / 3 * 2);
            popupText.setGravity(Gravity.CENTER);

        }
        final LatLng ll = marker.getPosition();
        popupText.setText(marker.getTitle());
        popupText.setGravity(Gravity.CENTER_HORIZONTAL);
        //显示弹出框
        InfoWindow mInfoWindow = new InfoWindow(popupText, ll, -dip2px(BaiduMapActivity.this, 25));
        map.showInfoWindow(mInfoWindow);
        return true;
    }

    private void getOverlayOption() {
    }

    private void initOverlay() {
    }

    @Override
    public void onInfoWindowClick() {

    }

}
