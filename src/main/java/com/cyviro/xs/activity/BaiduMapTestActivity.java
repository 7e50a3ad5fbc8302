/*
 * Shows a map centred on a target point passed in the starting intent and lets the user search
 * nearby places by category, or plan a driving, transit or walking route to that point from the
 * device's location. onCreate reads the intent extras and starts location updates, which fill
 * mlat, mlon and curCity. It then builds the map and wires the category buttons. Category results
 * pass through MPoiSearchResultListener, which draws markers and caches each result by keyword.
 * Route results pass through routeLineSearchSuceess, which draws an overlay and keeps the first
 * route line in route. onNodeClick and onRouteLineDetail walk that stored route's steps.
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
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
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
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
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
 * Is the marker-click listener while place markers are shown (set in onGetPoiResult); a drawn
 * route overlay replaces it with its own listener.
 */
public class BaiduMapTestActivity extends BaseQueryActivity implements InfoWindow.OnInfoWindowClickListener, BaiduMap.OnMarkerClickListener {

    private static final String TAG = BaiduMapTestActivity.class.getSimpleName();
    /**
     * Lets the location and search callbacks reach the live instance; onDestroy clears it only
     * when it still points at this instance, so a newer instance keeps its reference.
     */
    private static BaiduMapTestActivity context;
    private MapView mMapView = null;
    private GpsHelperUtils gpsHelper = null;
    RoutePlanSearch mSearch = null;
    /**
     * First route line of the latest successful route search; onSearchMapWay sets it to null
     * before each new search, so the step buttons do nothing until a result arrives.
     */
    RouteLine route = null;
    OverlayManager routeOverlay = null;
    private TextView popupText = null;
    private InfoWindow mInfoWindow;
    private BaiduMap map;
    /**
     * Index into route.getAllStep() of the step last shown by onNodeClick; -1 means none shown
     * yet, and it is reset on every route result.
     */
    private int nodeIndex = -1;
    private float mapZoomLevel;
    /**
     * lat and lon are the target as passed in the intent; mlat and mlon are the device location,
     * both 0 until a usable fix, which onSearchMapWay reads as "not located yet".
     */
    private double lat, lon, mlat, mlon;
    private String curCity;
    /**
     * The target after conversion in initBaibuMap; used as map centre, target marker position,
     * nearby-search centre and route end point.
     */
    private LatLng desLatLng;
    private PoiSearch mPoiSearch;
    MPoiSearchResultListener mPoiSearchListener;
    /**
     * Category index 0 to 6 set by onTabClick; it selects the marker icon from poiSearchIcon, so
     * that array's order must match the case order in onTabClick.
     */
    private int curSearchIndex = -1;
    private String searchType;
    private int[] poiSearchIcon = {
            R.drawable.mark_bus, R.drawable.mark_subway,
            R.drawable.mark_school, R.drawable.mark_restaurant,
            R.drawable.mark_hospital, R.drawable.mark_bank_pin, R.drawable.mark_shopping
    };
    /**
     * Last successful nearby result per search keyword, created on the first success; a cached
     * keyword is redrawn without a new search.
     */
    Map<String, PoiResult> poiSearchCache = null;
    int[] overItms = {
            R.drawable.mark_bus, R.drawable.mark_subway,
            R.drawable.mark_school, R.drawable.mark_restaurant,
            R.drawable.mark_hospital, R.drawable.mark_bank_pin, R.drawable.mark_shopping
    };
    /**
     * True after a location callback whose type is not GPS, network or offline; onSearchMapWay
     * shows the error layout from it.
     */
    private boolean isShowGPSTips = false;
    private String title = "";
    /**
     * Route-mode popup, built on the first onSearchWay call and reused afterwards; building it is
     * also what creates mSearch.
     */
    PopupWindow pop;

    BaiduRoutePlanUtil baiduRoutePlanUtil;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //在使用SDK各组件之前初始化context信息，传入ApplicationContext
        SDKInitializer.initialize(getApplicationContext());
        // Makes the SDK take and return LatLng values in BD09LL; this and initialize run before
        // setContentView because the layout inflates the MapView.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        setContentView(R.layout.baidumap_test);
        context = this;

        mMapView = (MapView) findViewById(R.id.bmapView_test);
        // Callers must supply latitude, longitude and title extras; Bundle.getDouble yields 0 for
        // a missing key.
        lat = getIntent().getExtras().getDouble("latitude");
        lon = getIntent().getExtras().getDouble("longitude");
        title = getIntent().getExtras().getString("title");
        aq.id(R.id.topbar_title).text(title);
        aq.id(R.id.search_way).getButton().getBackground().setAlpha(180);
        aq.id(R.id.search_street).getButton().getBackground().setAlpha(180);
        // Location starts before the map exists; this is fine because the location callback only
        // writes fields and never touches the map.
        initLocation();//定位信息
        initBaibuMap();
        initTabs();
    }

    private void initBaibuMap() {
        // Converts the intent coordinates from the COMMON type into the SDK's system; later map
        // work uses desLatLng, while the second external-app intent still sends raw lat and lon.
        CoordinateConverter converter = new CoordinateConverter();
        converter.from(CoordinateConverter.CoordType.COMMON);
        LatLng sourceLatLng = new LatLng(lat, lon);
        desLatLng = converter.coord(sourceLatLng).convert();

        map = mMapView.getMap();
        map.setMyLocationEnabled(true);

        //获取UiSettings对象
        UiSettings mUiSettings = map.getUiSettings();
        mUiSettings.setZoomGesturesEnabled(true); //双指缩放
        mUiSettings.setScrollGesturesEnabled(true);//滑动地图
        mUiSettings.setRotateGesturesEnabled(true);//是否允许拖动地图时，手势旋转地图
        mMapView.showZoomControls(false);//是否显示默认的放大缩小控制
        // Places the target marker before the camera moves to it at zoom 17.
        clearMapWithoutTarget();
        MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLngZoom(desLatLng, 17f);
        map.animateMapStatus(u);
    }

    /**
     * Removes every overlay, including route lines and place markers, then re-adds the target
     * marker, so the target stays visible after any clearing.
     */
    private void clearMapWithoutTarget() {
        map.clear(); //清除地图其他的覆盖物
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.map_pop_target);
        OverlayOptions option = new MarkerOptions().position(desLatLng).icon(bitmap).perspective(true);
        map.addOverlay(option);//添加覆盖物
    }

    /**
     * Searches one keyword within 5000 metres of desLatLng, first page only; the result arrives
     * asynchronously in the shared listener, which is created once and then reused.
     */
    private void poiSearch(String type) {
        if (mPoiSearch != null) {
            // A search still in flight is dropped so its result cannot arrive under a newer tab.
            mPoiSearch.destroy();
        }
        mPoiSearch = PoiSearch.newInstance();
        if (mPoiSearchListener == null)
            mPoiSearchListener = new MPoiSearchResultListener();
        mPoiSearch.setOnGetPoiSearchResultListener(mPoiSearchListener);
        mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(type)
                .location(desLatLng).pageNum(0).radius(5000));
    }

    private void getOverlayOption() {
    }


    private void initTabs() {
        // AQuery finds the named callback by reflection, so onTabClick must stay public and take a
        // single View; renaming it silently breaks every tab.
        aq.id(R.id.busstop_btn).clicked(this, "onTabClick");
        aq.id(R.id.subway_btn).clicked(this, "onTabClick");
        aq.id(R.id.school_btn).clicked(this, "onTabClick");
        aq.id(R.id.foot_btn).clicked(this, "onTabClick");
        aq.id(R.id.hosiptal_btn).clicked(this, "onTabClick");
        aq.id(R.id.bank_btn).clicked(this, "onTabClick");
        aq.id(R.id.shopping_btn).clicked(this, "onTabClick");

    }

    /**
     * 切换周边poi搜索类型
     * @param v
     */
    public void onTabClick(View v) {
        // Hides the route summary panel and clears every tab's highlight before the new tab is
        // highlighted below.
        aq.id(R.id.routeline_ll).gone();
        resetTab();
        //稍后将地图中心移回目标点
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MapStatusUpdate u = MapStatusUpdateFactory
                .newLatLng(desLatLng);
                map.animateMapStatus(u,500);
            }
        },50);

        Drawable drawable = null;
        // Each case sets the icon index, the active icon and the keyword, which is both the search
        // term and the cache key. For example the subway button gives index 1, so its markers use
        // poiSearchIcon[1]. An unknown id keeps the previous index and keyword and leaves drawable
        // null.
        switch (v.getId()) {
            case R.id.busstop_btn:
                curSearchIndex = 0;
                drawable = getResources().getDrawable(R.drawable.icon_map_bus_act);
                searchType = "公交站";
                break;
            case R.id.subway_btn:
                curSearchIndex = 1;
                drawable = getResources().getDrawable(R.drawable.icon_map_subway_act);
                searchType = "地铁";
                break;
            case R.id.school_btn:
                curSearchIndex = 2;
                drawable = getResources().getDrawable(R.drawable.icon_map_school_act);
                searchType = "学校";
                break;
            case R.id.foot_btn:
                curSearchIndex = 3;
                drawable = getResources().getDrawable(R.drawable.icon_map_restaurant_act);
                searchType = "餐馆";
                break;
            case R.id.hosiptal_btn:
                curSearchIndex = 4;
                drawable = getResources().getDrawable(R.drawable.icon_map_hospital_act);
                searchType = "医院";
                break;
            case R.id.bank_btn:
                curSearchIndex = 5;
                drawable = getResources().getDrawable(R.drawable.icon_map_bank_act);
                searchType = "银行";
                break;
            case R.id.shopping_btn:
                curSearchIndex = 6;
                drawable = getResources().getDrawable(R.drawable.icon_map_shopping_act);
                searchType = "购物";
                break;
            default:
                break;
        }
        // On a cache hit the pending search is destroyed so a late result cannot redraw over the
        // cached markers, and the cached result goes straight to the listener; otherwise a fresh
        // search starts.
        if (poiSearchCache != null && poiSearchCache.get(searchType) != null) {
            if (mPoiSearch != null) {
                mPoiSearch.destroy();
                mPoiSearch = null;
            }
            mPoiSearchListener.onGetPoiResult(poiSearchCache.get(searchType));
        } else {
            poiSearch(searchType);
        }
        ((Button) v).setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        ((Button) v).setTextColor(Color.parseColor("#FF4E0A"));
    }

    private void initOverlay() {

    }


    //resetTabs
    private void resetTab() {
        // Child i of the tabs layout gets icon_tab[i] and black text, so the layout must hold only
        // Buttons, in icon_tab order, with no more children than icon_tab has entries.
        ViewGroup tabs = ((ViewGroup) aq.id(R.id.tabs).getView());
        int len = tabs.getChildCount();
        for (int i = 0; i < len; i++) {
            Button tempBtn = ((Button) tabs.getChildAt(i));
            tempBtn.setCompoundDrawablesWithIntrinsicBounds(null,
                    getResources().getDrawable(icon_tab[i]), null, null);
            tempBtn.setTextColor(getResources().getColor(R.color.black));
        }
    }

    int[] icon_tab = {
            R.drawable.icon_map_bus, R.drawable.icon_map_subway,
            R.drawable.icon_map_school, R.drawable.icon_map_restaurant,
            R.drawable.icon_map_hospital, R.drawable.icon_map_bank,
            R.drawable.icon_map_shopping
    };


    public void initLocation() {
        gpsHelper = new GpsHelperUtils();
        // Uses the static context, set in onCreate just before this call.
        gpsHelper.initLocation(context, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (location != null) {
                    int errcode = location.getLocType();
                    // A GPS, network or offline fix stores the city and coordinates and stops the
                    // client, so one good fix is kept; any other type sets the error flag and
                    // leaves the client running. A null location is ignored.
                    if (errcode != BDLocation.TypeGpsLocation && errcode != BDLocation.TypeNetWorkLocation && errcode != BDLocation.TypeOffLineLocation) {
                        isShowGPSTips = true;
                    } else {
                        isShowGPSTips = false;
                        curCity = location.getCity();
                        mlat = location.getLatitude();
                        mlon = location.getLongitude();
                        gpsHelper.stopClient();
                    }
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {

            }
        });
        gpsHelper.startGps();
    }

    @Override
    public void onDestroy() {
        if (mMapView != null)
            mMapView.onDestroy();
        if (mSearch != null)
            mSearch.destroy();
        if (mPoiSearch != null)
            mPoiSearch.destroy();
        if (gpsHelper != null)
            gpsHelper.stopClient();
        if (context == this)
            context = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // MapView needs the activity's resume and pause forwarded to it.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    /**
     * Opens the panorama screen with the converted target and the title currently shown in the top
     * bar.
     */
    public void onSearchStreet(View v) {
        Intent in = new Intent(this, BaiduMapPanoramaActivity.class);
        in.putExtra("title", aq.id(R.id.topbar_title).getText().toString());
        in.putExtra("latitude", desLatLng.latitude);
        in.putExtra("longitude", desLatLng.longitude);
        startActivity(in);
    }


    /**
     * Toggles the route-mode popup: the first call builds it, and later calls show or dismiss it
     * below the button, shifted up 2 dp.
     */
    public void onSearchWay(View v) {
        resetTab();
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
        } else if (pop != null && !pop.isShowing()) {
            pop.showAsDropDown(v, 0, -dip2px(this, 2));
        } else {
            View vPopWindow = LayoutInflater.from(this).inflate(R.layout.pop_map_search_way, null, false);
            // The two -2 sizes are WRAP_CONTENT; the last argument makes the popup focusable.
            pop = new PopupWindow(vPopWindow, -2, -2, true);
            // Consumes touches outside the popup and dismisses it.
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
            // PopupWindow needs a background drawable on older platform versions before outside
            // touches and the back key can dismiss it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setAnimationStyle(R.style.MenuPop);
            pop.showAsDropDown(v, 0, -dip2px(this, 2));
            AQuery maq = new AQuery(vPopWindow);
            // The three mode buttons call onSearchMapWay by name, which tells the modes apart by
            // view id.
            maq.id(R.id.way_bus_btn).clicked(this, "onSearchMapWay");
            maq.id(R.id.way_car_btn).clicked(this, "onSearchMapWay");
            maq.id(R.id.way_foot_btn).clicked(this, "onSearchMapWay");

            // Each external-app button is shown only if that app's package is installed; this one
            // sends the converted target and the title in a URI.
            if (IsInstallAppUtil.isInstall(this, "com.baidu.BaiduMap")) {
                maq.id(R.id.baidu_btn).visible();
                maq.id(R.id.baidu_btn).getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("baidumap://map/marker?location=" +
                                desLatLng.latitude + "," + desLatLng.longitude+"&title="+title+"&traffic=on&zoom=13"));
                        startActivity(intent);
                    }
                });
            }
            if (IsInstallAppUtil.isInstall(this, "com.autonavi.minimap")) {
                maq.id(R.id.gaode_btn).visible();
                maq.id(R.id.gaode_btn).getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse("androidamap://viewMap?sourceApplication=SampleAgentApp&poiname="
                                + title + "&lat=" +
                                lat + "&lon=" + lon + "&dev=0"));
                        startActivity(intent);
                    }
                });
            }

            // mSearch exists only after the popup is built, so route searches need onSearchWay
            // first; all six result kinds go to one handler.
            mSearch = RoutePlanSearch.newInstance();
            mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

                @Override
                public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {
                    routeLineSearchSuceess(indoorRouteResult);
                }

                @Override
                public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {
                    routeLineSearchSuceess(massTransitRouteResult);
                }

                @Override
                public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {
                    routeLineSearchSuceess(bikingRouteResult);
                }

                @Override
                public void onGetWalkingRouteResult(WalkingRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetTransitRouteResult(TransitRouteResult result) {
                    routeLineSearchSuceess(result);
                }

                @Override
                public void onGetDrivingRouteResult(DrivingRouteResult result) {
                    routeLineSearchSuceess(result);
                }
            });
        }
    }

    /**
     * 查找路线成功
     *
     * @param result
     */
    private void routeLineSearchSuceess(SearchResult result) {
        // Every error shows a toast, but only a null result or an ambiguous address returns here;
        // other errors fall through, and only NO_ERROR draws anything.
        map.hideInfoWindow();
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        }
        if (result == null || result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //无结果，或起终点、途经点地址有岐义
            return;
        }
        nodeIndex = -1;
        String routeWay = null;
        // Only the first route line of a walking, transit or driving result is drawn; its overlay
        // becomes the marker-click listener, replacing the activity.
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result instanceof WalkingRouteResult) {
                route = ((WalkingRouteResult) result).getRouteLines().get(0);
                WalkingRouteOverlay overlay = new BaiduRoutePlanUtil.MyWalkingRouteOverlay(map);
                map.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(((WalkingRouteResult) result).getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                routeWay = "步行方案";
            } else if (result instanceof TransitRouteResult) {
                route = ((TransitRouteResult) result).getRouteLines().get(0);
                TransitRouteOverlay overlay = new BaiduRoutePlanUtil.MyTransitRouteOverlay(map);
                map.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(((TransitRouteResult) result).getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                routeWay = "公交方案";
            } else if (result instanceof DrivingRouteResult) {
                route = ((DrivingRouteResult) result).getRouteLines().get(0);
                DrivingRouteOverlay overlay = new BaiduRoutePlanUtil.MyDrivingRouteOverlay(map);
                map.setOnMarkerClickListener(overlay);
                routeOverlay = overlay;
                overlay.setData(((DrivingRouteResult) result).getRouteLines().get(0));
                overlay.addToMap();
                overlay.zoomToSpan();
                routeWay = "驾车方案";
            }
            // Distance and duration of the stored line fill the summary panel, which is then
            // shown.
            int totalMile = route.getDistance();
            int totalTime = route.getDuration();

            aq.id(R.id.routes_way_tv).text(routeWay);
            aq.id(R.id.routes_time_tv).text(MathUtils.formatMinutes(totalTime));
            aq.id(R.id.routes_distance_tv).text(MathUtils.formatMeter(totalMile));
            aq.id(R.id.routeline_ll).visible();
        }
    }

    public void onSearchMapWay(View v) {
        // Shows or hides the location error layout from the latest location callback before
        // checking for a fix.
        if (isShowGPSTips) {
            aq.id(R.id.gps_err_ly).visible();
        } else {
            aq.id(R.id.gps_err_ly).gone();
        }
        map.hideInfoWindow();
        // Exactly 0,0 means no fix yet; the locating toast appears only when the error layout is
        // not already explaining why.
        if (mlat == 0 && mlon == 0) {
            if (!isShowGPSTips)
                GlobalApplication.showToast(getResources().getString(R.string.locating_tips));
            return;
        }
        LatLng stll = new LatLng(mlat, mlon);
        PlanNode stNode = PlanNode.withLocation(stll);
        PlanNode enNode = PlanNode.withLocation(desLatLng);
        route = null;
        // Clears the previous route and place markers but keeps the target marker.
        clearMapWithoutTarget();// 清除地图上的其他覆盖物（清除上一次查询路线的相关点，和mark线路）

        // The button id picks the mode; transit also needs curCity from the location fix. The
        // popup is dismissed after any search starts.
        if (v.getId() == R.id.way_car_btn) {
            mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        } else if (v.getId() == R.id.way_bus_btn) {
            mSearch.transitSearch((new TransitRoutePlanOption()).from(stNode).city(curCity).to(enNode));
        } else if (v.getId() == R.id.way_foot_btn) {
            mSearch.walkingSearch((new WalkingRoutePlanOption()).from(stNode).to(enNode));
        }
        pop.dismiss();
    }

    public void onRouteLineDetail(View v) {
        if (route == null)
            return;
        LatLng nodeLocation = null;
        String nodeTitle = null;
        // Builds the list for the detail screen: a "my position" entry first, then one entry per
        // step holding its instructions. Each step entry uses its mode's icon, except the last
        // step, which uses the target icon. For example, a three-step walking route gives four
        // entries: position, walk, walk, target.
        List<Object> objArrs = route.getAllStep();
        ArrayList<Map<String, Object>> lineArrs = new ArrayList<Map<String, Object>>();
        Map<String, Object> stepMap = new HashMap<String, Object>();
        stepMap.put("title", "我的位置");
        stepMap.put("navImage", R.drawable.map_pop_myposition);
        lineArrs.add(stepMap);
        int routeLineWay = -1;
        String routeLineWayName = null;

        int len = objArrs.size();
        for (int i = 0; i < len; i++) {
            Object step = objArrs.get(i);
            if (step instanceof DrivingRouteLine.DrivingStep) {
                nodeLocation = ((DrivingRouteLine.DrivingStep) step).getEntrance().getLocation();
                nodeTitle = ((DrivingRouteLine.DrivingStep) step).getInstructions();
                routeLineWay = R.drawable.icon_route_list_taxi;
                routeLineWayName = "驾车方案";
            } else if (step instanceof WalkingRouteLine.WalkingStep) {
                nodeLocation = ((WalkingRouteLine.WalkingStep) step).getEntrance().getLocation();
                nodeTitle = ((WalkingRouteLine.WalkingStep) step).getInstructions();
                routeLineWay = R.drawable.icon_route_list_walk;
                routeLineWayName = "步行方案";
            } else if (step instanceof TransitRouteLine.TransitStep) {
                nodeLocation = ((TransitRouteLine.TransitStep) step).getEntrance().getLocation();
                nodeTitle = ((TransitRouteLine.TransitStep) step).getInstructions();
                routeLineWay = R.drawable.icon_route_nearby_bus;
                routeLineWayName = "公交方案";
            }
            // If a step lacks a location or instructions, no detail screen opens at all.
            if (nodeLocation == null || nodeTitle == null) {
                return;
            }
            Map<String, Object> tempMap = new HashMap<String, Object>();
            tempMap.put("title", nodeTitle);
            if (i == len - 1) {
                tempMap.put("navImage", R.drawable.map_pop_target);
            } else {
                tempMap.put("navImage", routeLineWay);
            }
            lineArrs.add(tempMap);
        }

        Intent intent = new Intent(this, BaiduRouteLineActivity.class);
        // An ArrayList of HashMaps holding Strings and Integers is Serializable, so it can travel
        // as one extra; the mode name comes from the last step's type.
        intent.putExtra("routelineArrs", lineArrs);
        intent.putExtra("routeWayName", routeLineWayName);
        intent.putExtra("routeWayTime", aq.id(R.id.routes_time_tv).getText().toString());
        intent.putExtra("routeWayDistance", aq.id(R.id.routes_distance_tv).getText().toString());
        startActivity(intent);
    }

    public void onNodeClick(View v) {
        // Steps from next and previous. From -1, next goes to 0 and previous does nothing. With
        // three steps, three taps on next give 0, 1, 2, and a fourth stops because 2 is already
        // the last index; previous stops at 0.
        if (route == null || route.getAllStep() == null) {
            return;
        }
        if (nodeIndex == -1 && v.getId() == R.id.pre_btn) {
            return;
        }
        if (v.getId() == R.id.next_btn) {
            if (nodeIndex >= route.getAllStep().size() - 1) {
                return;
            }
            nodeIndex++;
        } else if (v.getId() == R.id.pre_btn) {
            if (nodeIndex <= 0) {
                return;
            }
            nodeIndex--;
        }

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
        // At exactly zoom 19 the camera only pans; below 19 it moves to the node at zoom 17; above
        // 19 it does not move.
        mapZoomLevel = map.getMapStatus().zoom;
        if (mapZoomLevel == (float) 19) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLng(nodeLocation);
            map.animateMapStatus(u, 500);
        }
        if (mapZoomLevel < (float) 19) {
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(nodeLocation, 17f);
            mMapView.getMap().animateMapStatus(u);
        }
        // Builds a new popup view each time and stores it in popupText, which onMarkerClick then
        // reuses.
        popupText = new TextView(context);
        popupText.setBackgroundResource(R.drawable.popup);
        popupText.setTextColor(Color.BLACK);
        // Integer division happens first: on a screen 1080 pixels wide, 1080 / 3 * 2 gives 720.
        popupText.setMaxWidth(CommonUtil.ScreenHelper.screenWidth() / 3 * 2);
        popupText.setGravity(Gravity.CENTER);
        popupText.setText(nodeTitle);
        InfoWindow infoWin = new InfoWindow(popupText, nodeLocation, 10);
        map.showInfoWindow(infoWin);
    }

    /**
     * poi搜索监听
     */
    class MPoiSearchResultListener implements OnGetPoiSearchResultListener {
        @Override
        public void onGetPoiDetailResult(PoiDetailResult result) {
        }

        /**
         * Runs for live searches and for cache hits from onTabClick; it clears the map first, so
         * error results also leave only the target marker.
         */
        @Override
        public void onGetPoiResult(PoiResult result) {
            clearMapWithoutTarget();// 清除地图上的其他覆盖物（清除上一次查询路线的相关点，和mark线路）
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                GlobalApplication.showToast("未找到结果");
            } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                //加入缓存使用
                if (poiSearchCache == null)
                    poiSearchCache = new HashMap<String, PoiResult>();
                // Stored under the keyword current when the callback runs, which is the latest
                // tab's keyword.
                poiSearchCache.put(searchType, result);
                List<PoiInfo> poiArrs = result.getAllPoi();
                int len = poiArrs.size();
                for (int i = 0; i < len; i++) {
                    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(poiSearchIcon[curSearchIndex]);
                    // Anchor (0.5, 1) puts the icon's bottom centre on the place; the title
                    // carries the place name that onMarkerClick shows.
                    OverlayOptions op = new MarkerOptions().anchor(0.5f, 1).position(poiArrs.get(i).location).icon(bitmap).title(poiArrs.get(i).name).perspective(true);
                    map.addOverlay(op);//添加覆盖物
                }
                // Makes the activity the marker-click listener again in place of any route
                // overlay, then zooms to 16.
                map.setOnMarkerClickListener(context);
                MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(16f);
                map.animateMapStatus(u, 500);
            }
        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    }

    @Override
    public void onInfoWindowClick() {
    }

    /**
     * marker/infowindow点击事件
     * @param marker
     * @return
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Only titled markers get a popup; the target marker has no title, so tapping it does
        // nothing but still consumes the click through the true return.
        if (!StringUtil.empty(marker.getTitle())) {
            if (popupText == null) {
                popupText = new TextView(context);
                popupText.setBackgroundResource(R.drawable.popup);
                popupText.setTextColor(Color.BLACK);
                popupText.setMaxWidth(CommonUtil.ScreenHelper.screenWidth() / 3 * 2);
                popupText.setGravity(Gravity.CENTER);
            }
            /**
             * 使用给定的显示对象以指定的地理位置构造一个InfoWindow。
             * view - 显示的view
             * position - 显示的地理位置
             * yOffset - InfoWindow的y偏移量
             */
            LatLng ll = marker.getPosition();
            popupText.setText(marker.getTitle());
            // Resets the gravity, because popupText may have come from onNodeClick with CENTER
            // gravity.
            popupText.setGravity(Gravity.CENTER_HORIZONTAL);
            InfoWindow mInfoWindow = new InfoWindow(popupText, ll, -dip2px(this,25));
            map.showInfoWindow(mInfoWindow);
        }
        return true;
    }

}
