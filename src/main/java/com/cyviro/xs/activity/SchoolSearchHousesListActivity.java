/*
 * Shows a paged, pull-to-refresh list of second-hand houses for the SchoolSearchHousesEntity
 * passed in the intent, filtered by options the user picks from header popups. onCreate starts a
 * location client, builds the list, sends the first request and then wires the filter headers.
 * Every request goes through ajaxReq, and the base class answers with callbackSuccess,
 * callbackError or callbackNetworkError. Those callbacks update houseList and isError, then post a
 * message chosen from loadType to mHandler. mHandler rebuilds the adapter rows with getData and
 * tells PullDownView how many rows arrived. Because cp, loadType, isError, houseList and
 * currentHouseList are shared across this request-callback-handler round trip, each new request
 * must set cp and loadType before calling ajaxReq.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.cyviro.xs.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.SchoolSearchHousesEntity;
import com.cyviro.xs.entity.SecondHandHousingEntity;
import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhoneViewUtil;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.adapter.SecondHandHousingAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 二手房列表 （附近列表）
 */
public class SchoolSearchHousesListActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Message codes for mHandler. The first three tell it which PullDownView notify method ends
     * the pending load, and POPUP_WINDOW_CHECK moves the grid selection.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;
    private static final int POPUP_WINDOW_CHECK = 3;

    /**
     * Built once in initView over the rows from getData; the handler and the location listener
     * later replace its rows with setList.
     */
    private SecondHandHousingAdapter mAdapter;

    private PullDownView mPullDownView;
    private ListView mListView;
    /**
     * Page number sent as cp. loadData and onRefresh reset it to 1, onMore raises it, and a failed
     * page lowers it again.
     */
    private int cp = 1;
    /**
     * Page size sent as ps and also given to PullDownView. onMore fetches another page only when
     * the last page held exactly this many rows.
     */
    private int ps = 20;

    /**
     * Both stay 0 until onReceiveLocation sets them, so any request sent before a fix carries 0.0
     * for each.
     */
    private double lg = 0;// 经度
    private double lt = 0;// 纬度


    /**
     * One of firstLoad, refresh or loadMore. It is set just before each request and read in the
     * callbacks to decide whether rows are appended and which handler message to post.
     */
    private String loadType = "firstLoad";
    /**
     * Every callback sets this before it posts to mHandler; the handler reads it to choose between
     * the failure path and showing the rows.
     */
    private boolean isError = false;
    /**
     * True while the list shows the plain noData adapter instead of mAdapter. It blocks item
     * clicks and tells callbackSuccess to put mAdapter back.
     */
    private boolean noDataShown = false;

    //获取查询框的数据时的类别
    private String dataType = "";
    // 当前用户点选的查询条件值
    private String checkedValue = "sf2-";
    // 当前用户点选的房屋查询条件
    private Map<String, String> checkedMap;
    // popWindow中高亮显示的标签索引值
    private int checkIndex;

    // 查询条件根布局
    private LinearLayout apartmentView;
    private LinearLayout totalView;
    private LinearLayout acreageView;
    private LinearLayout sequenceView;
    private LinearLayout updatesView;

    // 颜色状态
    protected static ColorStateList NOT_CHOOSE = null;
    /**
     * Static color lists for the filter headers, loaded in initPopupWindow; resetQueryStyle and
     * onClick need them set first.
     */
    protected static ColorStateList CHOOSE = null;

    // 窗口
    private PopupWindow queryPopupWindow;
    private PopupWindow sortPopupWindow;
    private PopupWindow totalDataPopupWindow;
    /**
     * Screen y of the sort bar, measured once when the total-count popup is first built and used
     * as that popup's vertical offset.
     */
    private int sortbarY;// 悬浮在窗口顶部的高度数值

    // 适配器
    private MyQueryPopupWindowAdapter queryPwAdapter;
    private MySortPopupWindowAdapter sortPwAdapter;

    // 数据结果
    private List<SecondHandHousingEntity> houseList;
    /**
     * houseList holds every row shown so far across pages. currentHouseList holds only the most
     * recently parsed page and decides whether onMore may fetch again.
     */
    private List<SecondHandHousingEntity> currentHouseList;
    private TextView totalDataTv;

    // 总数提示的根布局
    private View totalDataView;

    // 高级搜索
    public GridView gridView;
    private ListView listView;

    // 百度地图
    private LocationClient mLocClient;
    private MyLocationListenner myListener = new MyLocationListenner();
    private GeoPoint myCurrentLocation = null;


    private static final String TAG = SecondHandHousingActivity.class.getSimpleName();

    /**
     * Passed in by the caller as the house extra. Its Name becomes the title, and switchToMap
     * forwards the whole entity.
     */
    private SchoolSearchHousesEntity house;

    /**
     * Read from the searchType intent extra and appended as the last segment of every request id.
     */
    private String searchType="";
    /**
     * Set up View
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // initLocation runs before the view exists; its listener later calls mAdapter, which
        // initView creates below.
        super.onCreate(savedInstanceState);
        initLocation();    //初始化百度地图模块
        setContentView(R.layout.school_search_second_hand_house);
        initView();
        // 初始化并加载数据
        loadData(false);
        // Header listeners, checkedMap and the color lists are set up only after the first request
        // is sent; the load callbacks do not read them.
        initPopupWindow();
    }

    /**
     * Init View
     */
    private void initView() {
        // Both lists start empty, so the adapter built below begins with no rows.
        houseList = new ArrayList<SecondHandHousingEntity>();
        currentHouseList = new ArrayList<SecondHandHousingEntity>();
        searchType=getIntent().getStringExtra("searchType");
        // The caller must supply the house extra, because its Name is read directly for the title
        // on the next line.
        house=(SchoolSearchHousesEntity) getIntent().getSerializableExtra("house");
        ((TextView)findViewById(R.id.TopbarTitle)).setText(house.Name);
        mPullDownView = (PullDownView) findViewById(R.id.second_hand_house_pull_down_view);
        // Registers this activity for onRefresh and onMore, and also hands over the page size ps.
        mPullDownView.setOnPullDownListener(this, ps);

        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);

        // The twelve keys in the from array map in order onto the twelve view ids, so getData must
        // put a value under each key for every row.
        mAdapter = new SecondHandHousingAdapter(
                this,
                getData(),
                R.layout.second_hand_house_item,
                new String[]{"housePic", "houseTitle", "housePrice", "houseDetail", "houseDesc", "distance", "updateTimeStr", "newHouse", "check", "checkStatus", "hot", "good"},
                new int[]{R.id.housePic, R.id.houseTitle, R.id.housePrice, R.id.houseDetail, R.id.houseDesc, R.id.distance, R.id.updateTimeStr, R.id.newHouse, R.id.check, R.id.checkStatus, R.id.hot, R.id.good});

        mListView.setAdapter(mAdapter);

        mPullDownView.enableAutoFetchMore(true, 1);   //autoFetchMore:true,脉冲到底部自动加载更多数据，设置autoFetchMore的最后一个参数：1，最后一行可见时 2，开始显示第一行时 3，滚动时（部分出现）  4，脉冲到底部

        // List clicks go to onItemClick, which maps the position back into houseList.
        mListView.setOnItemClickListener(this);
    }


    /**
     * Finds the five filter headers and routes their clicks to onClick, then seeds the filter
     * state and the header colors.
     */
    private void initPopupWindow() {
        //查询条件点击事件
        apartmentView = (LinearLayout) findViewById(R.id.apartmentView);
        apartmentView.setOnClickListener(this);

        totalView = (LinearLayout) findViewById(R.id.totalView);
        totalView.setOnClickListener(this);

        acreageView = (LinearLayout) findViewById(R.id.acreageView);
        acreageView.setOnClickListener(this);

        updatesView = (LinearLayout) findViewById(R.id.updatesView);
        updatesView.setOnClickListener(this);

        sequenceView = (LinearLayout) findViewById(R.id.sequenceView);
        sequenceView.setOnClickListener(this);

        // There is one entry for each dataType that onClick can set, so checkedMap.get(dataType)
        // in the popup adapters never returns null. An empty value means that filter is not
        // applied.
        checkedMap = new HashMap<String, String>();
        checkedMap.put("Ra-Rb", "");
        checkedMap.put("Tb", "");
        checkedMap.put("Db", "");
        checkedMap.put("upd", "");
        // Sort starts at sf2, which matches the initial checkedValue of sf2-, so the first request
        // and the map agree.
        checkedMap.put("sf", "sf2");

        Resources res = getBaseContext().getResources();
        CHOOSE = res.getColorStateList(R.color.buttom_color_text_selected);
        NOT_CHOOSE = res.getColorStateList(R.color.buttom_color_text_normal);
    }

    // 重置查询条件的状态
    private void resetQueryStyle() {
        ((TextView) apartmentView.getChildAt(0)).setTextColor(NOT_CHOOSE);
        ((ImageView) apartmentView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);

        ((TextView) totalView.getChildAt(0)).setTextColor(NOT_CHOOSE);
        ((ImageView) totalView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);

        ((TextView) acreageView.getChildAt(0)).setTextColor(NOT_CHOOSE);
        ((ImageView) acreageView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);

        ((TextView) sequenceView.getChildAt(0)).setTextColor(NOT_CHOOSE);
        ((ImageView) sequenceView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);

        ((TextView) updatesView.getChildAt(0)).setTextColor(NOT_CHOOSE);
        ((ImageView) updatesView.getChildAt(1)).setImageResource(R.drawable.dropmenunormal);
    }

    /**
     * Ajax request
     */
    @SuppressWarnings("unchecked")
    private void ajaxReq(boolean showView) {
        // Every filter is sent as one dash-joined id string. Example: checkedValue sf2-, cp 1, ps
        // 20 and no location fix give sf2-cp1-ps20-lg0.0-lt0.0- followed by searchType. If the
        // searchType extra was absent, string concatenation makes that last segment read null.
        Map params = new HashMap();

        //传入参数价格，户型，面积，排序，更新时间，经纬度
        params.put("id", checkedValue + "cp" + cp + "-ps" + ps + "-lg" + lg + "-lt" + lt + "-"+searchType);
        // showView is passed through to the base-class ajax call. Reloads and filter picks pass
        // true; the first load, refresh and paging pass false.
        ajax(Define.URL_SECOND_HAND_HOUSE_LIST, params, showView);
    }

    /**
     * Parses a page, merges it into houseList according to loadType, shows the total count and
     * posts the matching handler message.
     */
    @Override
    protected void callbackSuccess(String id, String result) {
        // Stays "0" if parsing fails; the count popup is then skipped.
        String totalSize = "0";
        boolean parseFailed = false;
        if (result != null) {
            if (noDataShown) {
                mListView.setAdapter(mAdapter);
                noDataShown = false;
            }
            try {
                // The reply must hold a List array and a TotalSize value. A missing key or bad
                // JSON throws before houseList is touched, which sets parseFailed.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = (JSONArray) jsonObject.get("List");
                totalSize = jsonObject.get("TotalSize").toString();

                // currentHouseList is replaced on every page, including the first, so onMore
                // always compares against the latest page size.
                currentHouseList = (List<SecondHandHousingEntity>) JSONHelper.parseCollection(jsonArray.toString(), ArrayList.class, SecondHandHousingEntity.class);
                // Rows accumulate only for loadMore. A first load or refresh starts from an empty
                // houseList; a result that fails to parse leaves the list as it is shown.
                if (!"loadMore".equals(loadType)) {
                    houseList.clear();
                }
                houseList.addAll(currentHouseList);

            } catch (Exception e) {
                e.printStackTrace();
                parseFailed = true;
            }
        } else {
            // With no result, non-paging loads drop the old rows, and the list switches to a
            // single-column placeholder built from noData.
            if (!"loadMore".equals(loadType)) {
                houseList.clear();
            }
            mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noData));
            noDataShown = true;
        }

        // The total-count popup appears only for a first load or refresh that parses, not when
        // appending a page.
        if (!"loadMore".equals(loadType) && !parseFailed) {
            // On a null result parseFailed stays false, so a first load still shows the popup with
            // totalSize at 0, reading 共有0套二手房.
            showTotalDataPopupWindow(totalSize);
        }

        // Maps loadType to a handler message; any other value falls back to WHAT_DID_LOAD_DATA.
        int what = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            what = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            what = WHAT_DID_MORE;
        }
        // A null result counts as success here, so the handler shows the possibly empty rows
        // rather than the failure view.
        isError = parseFailed;
        mHandler.sendEmptyMessage(what);

    }

    /**
     * 出现异常时 服务端返回错误代码
     *
     * @param id
     * @param errorCode
     * @param errorMsg
     */
    @Override
    protected void callbackError(String id, String errorCode, String errorMsg) {
        // Uses the same loadType-to-message mapping as callbackSuccess. isError is set before
        // posting so the handler takes the failure branch; for example, a failed loadMore rolls cp
        // back.
        int what = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            what = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            what = WHAT_DID_MORE;
        }
        isError = true;
        mHandler.obtainMessage(what).sendToTarget();
        super.callbackError(id, errorCode, errorMsg);
    }

    /**
     * 网络异常时
     */
    @Override
    protected void callbackNetworkError(String id) {
        // A network error is handled the same way as a server error code. The pending load ends
        // with -1, and only a first load shows the failure view.
        int what = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            what = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            what = WHAT_DID_MORE;
        }
        isError = true;
        mHandler.sendEmptyMessage(what);
        super.callbackNetworkError(id);
    }

    /**
     * 出现异常时加载失败
     */
    private void operateLoadFail() {
        // The failure view is inserted only once. While a view with id loadFailRl is already
        // inside mPullDownView, repeated failures add nothing.
        if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
            View loadFailView = LayoutInflater.from(
                    getApplicationContext()).inflate(
                    R.layout.net_err_tips_view, null);
            // On an error the reload button stays visible, and its click comes back to onClick,
            // which calls loadData(true).
            if (isError) {
                ((TextView) loadFailView.findViewById(R.id.loadFailInfo))
                        .setText("数据加载失败！");
                loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(this);
            } else if (!isError && houseList.isEmpty()) {
                loadFailView.findViewById(R.id.reloadbtn).setVisibility(
                        View.GONE);
                ((TextView) loadFailView.findViewById(R.id.loadFailInfo))
                        .setText("抱歉，没有找到相关信息！");
            }

            // Index 1 makes this the second child; the success branch of mHandler removes the
            // child at that same index.
            mPullDownView.addView(loadFailView, 1);
        }
    }

    /**
     * Starts over from page 1 as a firstLoad, so callbackSuccess replaces houseList instead of
     * appending to it.
     */
    private void loadData(boolean showView) {
        cp = 1;
        loadType = "firstLoad";
        ajaxReq(showView);
    }

    /**
     * A pull-down refresh also restarts at page 1, but it posts WHAT_DID_REFRESH, which leaves the
     * list as it is on failure.
     */
    @Override
    public void onRefresh() {
        cp = 1;
        loadType = "refresh";
        ajaxReq(false);
    }

    /**
     * Fetches the next page only if the last one was full. Example: with ps 20, a last page of 20
     * rows asks for cp 2, while a page of 13 rows sends nothing.
     */
    @Override
    public void onMore() {
        if (currentHouseList.size() == ps) {
            cp = cp + 1;
            loadType = "loadMore";
            ajaxReq(false);
        }
    }

    /**
     * Header clicks set dataType, which decides which option set the popup loads and which
     * checkedMap entry a pick updates.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.apartmentView: // 户型图
                dataType = "Ra-Rb";
                // The layout header shows four options per grid row; price, area and update time
                // use three.
                showQueryPopupWindow(v, 4);
                break;
            case R.id.totalView: // 单价
                dataType = "Tb";
                showQueryPopupWindow(v, 3);
                break;
            case R.id.acreageView: // 面积
                dataType = "Db";
                showQueryPopupWindow(v, 3);
                break;
            case R.id.updatesView:// 更新时间
                dataType = "upd";
                showQueryPopupWindow(v, 3);
                break;
            case R.id.sequenceView:// 排序
                dataType = "sf";
                showSortPopupWindow(v);
                break;
            // The reload button is not a filter header. It returns before the header styling
            // below, which casts v to a LinearLayout.
            case R.id.reloadbtn:
                loadData(true);
                return;
        }
        // All headers are reset before the clicked one is highlighted, so only one header shows as
        // chosen.
        resetQueryStyle();
        LinearLayout queryView = (LinearLayout) v;
        ((TextView) queryView.getChildAt(0)).setTextColor(CHOOSE);
        ((ImageView) queryView.getChildAt(1)).setImageResource(R.drawable.dropmenuhighlight);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position maps directly to houseList, because getData builds one row per entry
        // in the same order. The no-data row has no entry.
        if (noDataShown) return;
        SecondHandHousingEntity secondHandHousingEntity = houseList.get(position);
        Intent intent = new Intent(this, SecondHandHousingDetailActivity.class);
        intent.putExtra("Id", secondHandHousingEntity.Id);
        startActivity(intent);
    }

    /**
     * 悬浮窗口1
     * build Query Window
     */
    private void buildQueryPopupWindow() {
        // Built lazily by showQueryPopupWindow on first use. The adapter starts empty and receives
        // its options each time the popup opens.
        LinearLayout addressDiv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.second_hand_house_query, null);
        gridView = (GridView) addressDiv.findViewById(R.id.gv_dialog);
        queryPopupWindow = PopWindowLogic.buildQueryPopupWindow(this, addressDiv);

        queryPwAdapter = new MyQueryPopupWindowAdapter(
                this,
                new ArrayList<Map<String, Object>>(),
                R.layout.second_hand_house_query_text,
                new String[]{"ItemText", "ItemValue"},
                new int[]{R.id.tv_item_text, R.id.tv_item_value});

        gridView.setAdapter(queryPwAdapter);
        // Both popups share one item listener, which tells them apart only by which window is
        // showing.
        gridView.setOnItemClickListener(onPopupWindowItemClickListener);
    }

    /**
     * 悬浮窗口2
     * build Sort Window
     */
    private void buildSortPopupWindow() {
        // The sort popup follows the same lazy pattern, but its ListView shows one option per row.
        LinearLayout addressDiv = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.dialog, null);
        listView = (ListView) addressDiv.findViewById(R.id.lv_dialog);
        sortPopupWindow = PopWindowLogic.buildSortPopupWindow(this, addressDiv);

        sortPwAdapter = new MySortPopupWindowAdapter(
                this,
                new ArrayList<Map<String, Object>>(),
                R.layout.dialog_text,
                new String[]{"ItemText", "ItemValue"},
                new int[]{R.id.tv_item_text, R.id.tv_item_value});

        listView.setAdapter(sortPwAdapter);
        listView.setOnItemClickListener(onPopupWindowItemClickListener);
    }

    /**
     * 悬浮窗口3
     * build Total Data Window
     */
    private void buildTotalDataPopupWindow() {
        // Builds the count popup once, on the first call to showTotalDataPopupWindow.
        totalDataView = LayoutInflater.from(this).inflate(R.layout.second_hand_house_total, null);
        totalDataTv = (TextView) totalDataView.findViewById(R.id.totalDataTv);

        View sortbarView = this.findViewById(R.id.sortbar);
        int[] location = new int[2];
        // The sort bar's screen position is read only here, so every later popup reuses the same
        // sortbarY.
        sortbarView.getLocationOnScreen(location);
        sortbarY = location[1];

        totalDataPopupWindow = PopWindowLogic.buildTotalDataPopupWindow(totalDataView, sortbarView.getHeight());
    }

    /**
     * 悬浮窗口的处理
     * 查询条件窗口点开之后，会自动保持被选中的项焦点
     */
    private void popupWindowCheck() {
        // Queues POPUP_WINDOW_CHECK from a worker thread, so the grid selection runs on the main
        // thread after the current getView call has returned.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(POPUP_WINDOW_CHECK);
            }
        }).start();
    }

    // 查询框被点击的时候被调用的，滚动到当前选中项
    private void showQueryPopupWindow(View v, int columns) {
        if (queryPopupWindow == null) {
            buildQueryPopupWindow();
        }

        // All query filters share one grid, so the column count is set again on every open.
        gridView.setNumColumns(columns);

        // The popup is shown first and the options are swapped in afterwards. notifyDataSetChanged
        // then redraws the grid, and its getView calls mark the current choice.
        queryPopupWindow.showAsDropDown(v);

        queryPwAdapter.setList(getData(dataType));
        queryPwAdapter.notifyDataSetChanged();
    }

    //排序框被点击
    private void showSortPopupWindow(View v) {
        if (sortPopupWindow == null) {
            buildSortPopupWindow();
        }

        sortPopupWindow.showAsDropDown(v);

        sortPwAdapter.setList(getData(dataType));
        sortPwAdapter.notifyDataSetChanged();
    }

    /**
     * Called from callbackSuccess; for example, a TotalSize of 57 shows 共有57套二手房.
     */
    public void showTotalDataPopupWindow(String totalDataCount) {
        if (totalDataPopupWindow == null) {
            buildTotalDataPopupWindow();
        }

        totalDataTv.setText("共有" + totalDataCount + "套二手房");
        totalDataPopupWindow.showAtLocation(totalDataView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, sortbarY);
        PhoneViewUtil.closePopWindow(totalDataPopupWindow); // 自动隐藏
    }

    /*****************************************************************************************************************
     * 以下是处理数据
     *****************************************************************************************************************/

    // 悬浮窗口1的内容
    private class MyQueryPopupWindowAdapter extends MyBaseAdapter {
        public MyQueryPopupWindowAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        /**
         * Swaps the backing rows without notifying; callers follow with notifyDataSetChanged.
         */
        public void setList(List<Map<String, Object>> list) {
            mData = list;
        }

        /**
         * While rows are drawn, the row whose hidden value equals the current choice for dataType
         * is recorded as checkIndex. Index 0 is selected at once; higher indexes are selected
         * later through popupWindowCheck.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(R.id.tv_item_value);
            if (checkedMap.get(dataType).equals(textView.getText().toString())) {
                checkIndex = position;
                if (checkIndex > 0) {
                    popupWindowCheck();
                } else {
                    gridView.requestFocusFromTouch();
                    gridView.setSelection(checkIndex);
                }
            }

            return view;
        }
    }

    // 悬浮窗口2的内容
    private class MySortPopupWindowAdapter extends MyBaseAdapter {
        public MySortPopupWindowAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        public void setList(List<Map<String, Object>> list) {
            mData = list;
        }

        /**
         * The sort list selects the matching row at once, without the deferred step the grid uses.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = super.getView(position, convertView, parent);
            TextView textView = (TextView) view.findViewById(R.id.tv_item_value);
            if (checkedMap.get(dataType).equals(textView.getText().toString())) {
                checkIndex = position;
                listView.requestFocusFromTouch();
                listView.setSelection(checkIndex);
            }

            return view;
        }
    }

    /**
     * Records the picked option for the current dataType, rebuilds checkedValue from every
     * non-empty filter, reloads from page 1 and closes whichever popup is open.
     */
    private AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            TextView tv = (TextView) view.findViewById(R.id.tv_item_value);
            // The stored value is the config key shown in tv_item_value, not the label text.
            checkedMap.put(dataType, tv.getText().toString());
            // checkedValue is rebuilt from scratch each time, with each non-empty entry followed
            // by a dash. Segments follow HashMap key order, not the order the filters were set.
            // Example: sf2 plus a Tb value gives two dash-ended segments, which ajaxReq then
            // follows with cp.
            checkedValue = "";
            Iterator<String> it = checkedMap.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                if (StringUtil.notEmpty(checkedMap.get(key))) {
                    checkedValue += checkedMap.get(key) + "-";
                }
            }

            // loadData resets cp to 1 and loadType to firstLoad, so the new filter replaces the
            // list.
            loadData(true);

            if (queryPopupWindow != null && queryPopupWindow.isShowing()) {
                queryPopupWindow.dismiss();
            } else if (sortPopupWindow != null && sortPopupWindow.isShowing()) {
                sortPopupWindow.dismiss();
            }
        }
    };

    /**
     * Turns houseList into adapter rows, one per entry and in list order. That order is what lets
     * onItemClick index houseList by row position.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        Map<String, Object> map;
        for (SecondHandHousingEntity house : houseList) {
            map = new HashMap<String, Object>();
            // Pic is appended to the file server base URL.
            map.put("housePic", Define.URL_FILE_SERVER + house.Pic);
            map.put("houseTitle", house.AreaName + " " + house.PropertyName);
            map.put("housePrice", getHousePrice(house));
            map.put("houseDetail", getHouseDetail(house));
            map.put("houseDesc", house.TitleExtend);
            map.put("distance", getDistance(house));
            map.put("updateTimeStr", house.UpdateTimeStr);
            map.put("newHouse", getHouseIsNew(house));
            map.put("check", getHouseCheck(house));
            map.put("checkStatus", getHouseCheckStatus(house));
            map.put("hot", getHouseHot(house));
            map.put("good", getHouseGood(house));

            list.add(map);
        }

        return list;
    }

    /**
     * Builds popup options from the config map for dataType. Each key becomes ItemValue and its
     * text becomes ItemText; row order follows the map's key iteration.
     */
    private List<Map<String, Object>> getData(String dataType) {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        Map<String, Object> map;

        Map<String, String> data = PropertyUtil.getConfigParamMap(dataType);
        for (String key : data.keySet()) {
            map = new HashMap<String, Object>();
            map.put("ItemValue", key);
            map.put("ItemText", data.get(key));
            list.add(map);
        }

        return list;
    }

    /**
     * Shows TotalPrice in units of ten thousand with at most one decimal. Example: 1500000 gives
     * 150.0, whose fraction 0 is dropped to give 150万. 1234567 gives 123.4567, which is formatted
     * to one decimal as 123.5万.
     */
    private String getHousePrice(SecondHandHousingEntity house) {
        String prices = String.valueOf(house.TotalPrice/10000.0);

        try {
            // If the text after the dot does not parse as a long, as with an exponent form such as
            // 1.0E7, the exception is swallowed and the unformatted value is kept.
            String commerical=prices.substring(prices.indexOf(".")+1);
            Long value=Long.parseLong(commerical);
            if(value==0)
                prices=prices.substring(0,prices.indexOf("."));
            else
                prices=new DecimalFormat("0.0").format(Double.parseDouble(prices));
        } catch (Exception e) {

        }
        return prices + "万";
    }

    /**
     * Builds the room, hall, area and orientation line. Example: Room 3, Hall 2 and Area 89 give
     * 3房2厅 89平米 followed by the orientation text looked up under ParlorOrientation.
     */
    private String getHouseDetail(SecondHandHousingEntity house) {
        String DetailDesc = "";
        String Area = house.Area;
        // An empty Area or the text null is replaced by a single space, keeping the gap before the
        // orientation.
        if (StringUtil.empty(Area) || "null".equals(Area)) {
            Area = " ";
        } else {
            Area += "平米 ";
        }

        DetailDesc = house.Room + "房" + house.Hall + "厅" + " " + Area;
        DetailDesc += PropertyUtil.getConfigParamMapValue("ParlorOrientation", String.valueOf(house.Orientation));

        return DetailDesc;
    }

    private String getDistance(SecondHandHousingEntity house) {
        String distance = "未知";

        return distance;
    }

    private String getHouseIsNew(SecondHandHousingEntity house) {
        // 更新时间2天内显示为新盘
        try{
            // A difference of 2 still counts as new and 3 does not. Any exception, such as an
            // unreadable update date, leaves the tag empty instead of failing the row.
            if (DateTimeHelper.pieceDay(new Date(), house.getUpdateTimeDate())<=2) {
                return "新盘";
            }
        }catch (Exception e){

        }

        return "";
    }

    /**
     * Status 0 or 4 shows 未审; any other value shows nothing here.
     */
    private String getHouseCheck(SecondHandHousingEntity house) {
        if (house.ApproveStatus == 0 || house.ApproveStatus == 4) {
            return "未审";
        } else {
            return "";
        }
    }

    /**
     * Status 1 or 3 shows a review tag: fewer than 5 pictures gives 已审, and 5 or more gives 100%验.
     * A status such as 2 gets neither this tag nor 未审.
     */
    private String getHouseCheckStatus(SecondHandHousingEntity house) {
        if (house.ApproveStatus == 1 || house.ApproveStatus == 3) {
            // 根据图片多少显示标签
            if (house.PicCount < 5) {
                return "已审";
            } else {
                return "100%验";
            }
        } else {
            return "";
        }
    }

    /**
     * The count must be strictly above 200; exactly 200 gives no tag.
     */
    private String getHouseHot(SecondHandHousingEntity house) {
        if (house.BrowseCount > 200) {
            return "热门";
        } else {
            return "";
        }
    }

    private String getHouseGood(SecondHandHousingEntity house) {
        // 根据是否有笋盘字段显示标签
        if (house.IsHasSunPan) {
            return "笋盘";
        } else {
            return "";
        }
    }

    // 页面处理句柄
    private Handler mHandler = new Handler() {
        // Handles each finished load on the main thread. On error it ends the pull-down state with
        // -1; otherwise it rebuilds rows from houseList and reports a count.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    if (isError) {
                        // Only a failed first load shows the inline failure view; refresh and
                        // paging failures just end their indicators.
                        mPullDownView.notifyDidLoad(-1);
                        operateLoadFail();
                    } else {
                        mAdapter.setList(getData());
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidLoad(houseList.size());

                        // On success, any failure view left from an earlier attempt is removed.
                        if (mPullDownView.findViewById(R.id.loadFailRl) != null)
                            mPullDownView.removeViewAt(1);
                    }
                    break;
                case WHAT_DID_REFRESH:
                    // The rows are built before the error check but used only on success. The
                    // count reported is the whole list, since a refresh replaces houseList.
                    final List<Map<String, Object>> list = getData();
                    if (isError) {
                        mPullDownView.notifyDidRefresh(-1);
                    } else {
                        mAdapter.setList(list);
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidRefresh(list.size());
                    }
                    break;
                case WHAT_DID_MORE:
                    if (isError) {
                        // Undoes the increment from onMore, so the next onMore asks for the same
                        // page again.
                        cp--;
                        mPullDownView.notifyDidMore(-1);
                    } else {
                        mAdapter.setList(getData());
                        mAdapter.notifyDataSetChanged();
                        // Paging reports only the new page's size, while the first load reports
                        // the total.
                        mPullDownView.notifyDidMore(currentHouseList.size());
                    }
                    break;
                case POPUP_WINDOW_CHECK:
                    // Deferred selection for query-grid options past index 0, queued by
                    // popupWindowCheck.
                    gridView.requestFocusFromTouch();
                    gridView.setSelection(checkIndex);
                    break;
                default:
                    break;
            }
        }
    };

    /*****************************************************************************************************************
     * 以下是处理百度地图
     *****************************************************************************************************************/
    /**
     * 初始化百度地图
     */
    private void initLocation() {
        // The listener is registered before start, so the first fix reaches MyLocationListenner.
        mLocClient = new LocationClient(GlobalApplication.CONTEXT);
        mLocClient.registerLocationListener(myListener);

        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll");// 设置坐标类型

        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * 获取当前所在位置的事件监听
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Stores the fix as a GeoPoint in microdegrees and as lt and lg with fixed offsets
         * subtracted, then stops the client. Example: latitude 30.123456 becomes 30123456 in the
         * GeoPoint, because the int cast truncates.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix returns before stop is called, so the client is left running.
            if (location == null)
                return;

            double cLatitude = location.getLatitude();// 纬度
            double cLongitude = location.getLongitude(); // 经度

            myCurrentLocation = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));

            // Example: a fix at latitude 30.0 and longitude 120.0 stores lt of about 29.9935 and
            // lg of about 119.994. These values feed only requests made from now on, because
            // nothing here reloads.
            lt = cLatitude - 0.0065;
            lg = cLongitude - 0.006;

            Log.e(TAG, "得到当前坐标：" + myCurrentLocation.getLatitudeE6() + "-" + myCurrentLocation.getLongitudeE6());

            // Rows are rebuilt from the current houseList; no new request is sent.
            mAdapter.setList(getData());
            mAdapter.notifyDataSetChanged();

            if (mLocClient != null) {
                mLocClient.stop();
            }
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
    public void onDestroy() {
        // A count popup still on screen is dismissed before the activity goes away, and any
        // exception from dismiss is ignored.
        if (totalDataPopupWindow != null && totalDataPopupWindow.isShowing()) {
            try {
                totalDataPopupWindow.dismiss();// 退出的时候销毁PopupWindow
            } catch (Exception e) {
            }
        }

        // The client may still be running here, because the listener stops it only when a fix
        // arrives.
        if (mLocClient != null) {
            mLocClient.stop();
        }

        super.onDestroy();
    }
    /**
     * 地图模式切换
     */

    public void switchToMap(View v){
        // Opens the map view for the same house entity. The View parameter lets this method act as
        // a click handler.
        Intent intent = new Intent(this, SchoolSearchHousesMapActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("house",house);
        startActivity(intent);

    }
}
