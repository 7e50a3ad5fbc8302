/*
 * Shows the user's sell listings as a paged, pull-to-refresh list, shows the total count in a
 * popup, and opens a detail screen when a row is tapped. Each request goes out through ajaxReq
 * with the current page cp and page size ps, and the answer arrives in callbackSuccess,
 * callbackError or callbackNetworkError. Those callbacks update houseList and isError, then post a
 * message chosen from loadType to mHandler. mHandler rebuilds the adapter rows through getData and
 * tells the PullDownView how the load ended. loadData and onRefresh reset cp to 1, onMore advances
 * it only after a full page, and a failed load-more steps it back.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.common.Log;
import com.cyviro.xs.entity.SecondHandHousingEntity;
import com.cyviro.xs.util.DateTimeHelper;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhoneViewUtil;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.SellHouseListAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class SellHouseListActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener,View.OnClickListener,AdapterView.OnItemClickListener{
    private static final String TAG = SecondHandHousingActivity.class.getSimpleName();
    //pull down view
    private PullDownView mPullDownView;
    private ListView mListView;
    private SellHouseListAdapter mAdapter;

    /**
     * Message codes for mHandler, one per loadType value, so each finished request reports to the
     * matching PullDownView notify method.
     */
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;

    /**
     * Holds every row shown, across all pages loaded so far; getData builds the adapter rows from
     * it in the same order.
     */
    private List<SecondHandHousingEntity> houseList;
    private List<SecondHandHousingEntity> currentHouseList;//当前页签的数据
    /**
     * One-based page number sent as CurrentPage.
     */
    private int cp = 1;
    /**
     * Rows per page; also used by onMore, where a page of exactly this size means more pages may
     * follow.
     */
    private int ps = 20;

    /**
     * One of "firstLoad", "refresh" or "loadMore". It decides whether houseList is cleared on
     * success and which message the callbacks post.
     */
    private String loadType = "firstLoad";
    /**
     * Written by the callbacks just before they post to mHandler, and read there and in
     * operateLoadFail to choose the failure path.
     */
    private boolean isError = false;
    /**
     * True while the list shows the placeholder adapter instead of mAdapter; callbackSuccess swaps
     * mAdapter back and onItemClick ignores taps meanwhile.
     */
    private boolean noDataShown = false;
    private String checkedValue = "sf2-";//设置默认的选中值
    private View totalDataView;
    /**
     * Screen Y of the toplin view, measured once when the total popup is first built and used as
     * the popup's top offset.
     */
    private int sortbarY;
    private TextView totalDataTv;
    private PopupWindow totalDataPopupWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_sell_house_list);
        initView();
        loadData(false);
    }

    private void initView() {
        houseList = new ArrayList<SecondHandHousingEntity>();
        currentHouseList = new ArrayList<SecondHandHousingEntity>();
        mPullDownView = (PullDownView) findViewById(R.id.sell_house_list_pull_down_view);
        mPullDownView.setOnPullDownListener(this, ps);
        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);
        // houseList is still empty here, so the adapter starts with no rows. The key array and the
        // view id array pair up by position and must keep the same length and order.
        mAdapter = new SellHouseListAdapter(this, getData(), R.layout.my_sell_house_item,
                new String[] { "housePic","houseTitle", "housePrice","houseDetail","houseDesc","sellHouseType","updateTimeStr","newHouse","checkStatus","hot","good","owner"},
                new int[] { R.id.housePic,R.id.houseTitle,R.id.housePrice,R.id.houseDetail,R.id.houseDesc,R.id.sellHouseType,R.id.updateTimeStr,R.id.newHouse,R.id.checkStatus,R.id.hot,R.id.good,R.id.owner});
        mListView.setAdapter(mAdapter);
        mPullDownView.enableAutoFetchMore(true, 1);
        mListView.setOnItemClickListener(this);
    }

    /**
     * Callers set cp and loadType before calling, because the callbacks read both when the answer
     * arrives.
     */
    private void ajaxReq(boolean block) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("demandType", "4");
        params.put("CurrentPage", cp + "");
        params.put("PageSize", ps + "");
        ajax(Define.URL_QUERY_MYSELL_LIST, params, block);
        Log.e(TAG, Define.URL_QUERY_MYSELL_LIST + "?id=" + checkedValue + "cp" + cp + "-ps" + ps);
    }

    /**
     * A null result is treated as "no data": unless loading more, houseList is cleared and the
     * list switches to a one-column placeholder adapter.
     */
    protected void callbackSuccess(String url,String result) {
        JSONArray listArray;
        String totalSize = "0";
        boolean parseFailed = false;
        if (result != null) {
            if (noDataShown) {
                mListView.setAdapter(mAdapter);
                noDataShown = false;
            }
            try {
                JSONObject jo = new JSONObject(result);
                // Both "List" and "TotalSize" must be present; a missing key or a wrong type
                // throws into the catch, which sets parseFailed so the handler takes the failure
                // path.
                listArray = (JSONArray) jo.get("List");
                totalSize = jo.get("TotalSize").toString();
                List<SecondHandHousingEntity> list =(List<SecondHandHousingEntity>)JSONHelper.parseCollection(listArray.toString(), ArrayList.class, SecondHandHousingEntity.class);
                // Kept apart from houseList so onMore can see how many rows the last page
                // returned.
                currentHouseList = list;
                // Only a load-more request keeps the rows already fetched. A first load or a
                // refresh starts the list from scratch; a result that fails to parse keeps it.
                if(!"loadMore".equals(loadType))
                    houseList.clear();
                houseList.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
                parseFailed = true;
            }
        } else{ // 如果没有数据
            if(!"loadMore".equals(loadType))
                houseList.clear();
            mListView.setAdapter(new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, noData));
            noDataShown = true;
        }
        // The total count is shown only for first loads and refreshes that parse, not for each
        // extra page.
        if(!"loadMore".equals(loadType) && !parseFailed)
            showTotalDataPopupWindow(totalSize);
        // Maps loadType to the message code; an unknown value falls back to WHAT_DID_LOAD_DATA.
        int messageType = WHAT_DID_LOAD_DATA;
        if("firstLoad".equals(loadType))
            messageType = WHAT_DID_LOAD_DATA;
        else if("refresh".equals(loadType))
            messageType = WHAT_DID_REFRESH;
        else if("loadMore".equals(loadType))
            messageType = WHAT_DID_MORE;
        // Set before posting, since mHandler reads it only later, when the message is handled.
        isError = parseFailed;
        mHandler.sendEmptyMessage(messageType);
    }
    /**
     * Every error path marks isError and posts the same message a success would, so the
     * PullDownView is always told the request ended. The base class's own handling runs after.
     */
    protected void callbackError(String url,String code,String errMsg) {
            int messageType = WHAT_DID_LOAD_DATA;
            if("firstLoad".equals(loadType))
                messageType = WHAT_DID_LOAD_DATA;
            else if("refresh".equals(loadType))
                messageType = WHAT_DID_REFRESH;
            else if("loadMore".equals(loadType))
                messageType = WHAT_DID_MORE;
            isError = true;
            Message msg = mHandler.obtainMessage(messageType);
            msg.sendToTarget();
        super.callbackError(url, code, errMsg);
    }
    /*
    * 网络连接错误
    * */
    protected void callbackNetworkError(String url) {
        int messageType = WHAT_DID_LOAD_DATA;
        if("firstLoad".equals(loadType))
            messageType = WHAT_DID_LOAD_DATA;
        else if("refresh".equals(loadType))
            messageType = WHAT_DID_REFRESH;
        else if("loadMore".equals(loadType))
            messageType = WHAT_DID_MORE;
        isError = true;
        mHandler.sendEmptyMessage(messageType);
        super.callbackNetworkError(url);
    }
    //加载失败的组件
    private void operateLoadFail() {
        // The error view is added only if no view with id loadFailRl is present, so repeated
        // failures don't stack copies. The success branch of the handler removes child 1 when that
        // id is found.
        View tView =mPullDownView.findViewById(R.id.loadFailRl);
        if(tView==null){
            LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
            View errView = inflater.inflate(R.layout.net_err_tips_view, null);
            // On a failure the reload button is wired to this activity's onClick.
            if(isError){
                TextView tipsTv = (TextView) errView.findViewById(R.id.loadFailInfo);
                tipsTv.setText("数据加载失败！");
                View reload = errView.findViewById(R.id.reloadbtn);
                reload.setOnClickListener(SellHouseListActivity.this);
            }else if(!isError && houseList.isEmpty()){
                View reload = errView.findViewById(R.id.reloadbtn);
                reload.setVisibility(View.GONE);
                TextView tipsTv = (TextView) errView.findViewById(R.id.loadFailInfo);
                tipsTv.setText("抱歉，没有找到相关信息！");
            }
            // Inserted at index 1 of the PullDownView, the same index the handler removes.
            mPullDownView.addView(errView,1);
        }
    }
    /* 要绑定展示的数据适配 */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (SecondHandHousingEntity house : houseList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("housePic", Define.URL_FILE_SERVER + house.Pic);
            map.put("houseTitle", house.AreaName + " " + house.PropertyName);
            map.put("housePrice", getHousePrice(house));
            map.put("houseDetail", getHouseDetail(house));
            map.put("sellHouseType", getSellHouseType(house));
            map.put("houseDesc", house.TitleExtend);
            map.put("updateTimeStr", house.getUpdateTimeStr());
            map.put("newHouse", getHouseIsNew(house));
            map.put("checkStatus", getHouseCheckStatus(house));
            map.put("hot", getHouseHot(house));
            map.put("good", getHouseGood(house));
            map.put("owner", house.UserName + " " + house.PhoneNum);
            list.add(map);
        }
        return list;
    }

    /* 总价 */
    private String getHousePrice(SecondHandHousingEntity house) {
        // TotalPrice is shown in units of 万 (10,000). Example: 1500000 gives "150.0", the digits
        // after the point parse to 0, so "150" is kept. 1234567 gives "123.4567", which
        // DecimalFormat "0.0" rounds to "123.5".
        String cost = String.valueOf(house.TotalPrice / 10000.0);
        // Double's string form uses an exponent for very large or very small values, so there is
        // no plain fractional part to inspect; such values are formatted straight to one decimal.
        if (cost.indexOf("E") != -1) {
            cost = new DecimalFormat("0.0").format(Double.parseDouble(cost));
        } else {
            int pot = Integer.parseInt(cost.substring(cost
                    .indexOf(".") + 1));
            if (pot == 0) {
                cost = cost.substring(0, cost.indexOf("."));
            } else {
                cost = new DecimalFormat("0.0").format(Double
                        .parseDouble(cost));
            }
        }
        return cost + "万";
    }

    /* 详细描述信息 */
    private String getHouseDetail(SecondHandHousingEntity house) {
        // Example: Room 3, Hall 2, Area "89" gives "3房2厅 89平米 ", followed by the orientation label
        // looked up under "ParlorOrientation". An empty Area or the literal "null" becomes a
        // single space.
        String houseDetail = "";
        String hArea = house.Area;
        if (StringUtil.empty(hArea) || "null".equals(hArea)) {
            hArea = " ";
        } else {
            hArea = hArea + "平米 ";
        }
        houseDetail = house.Room + "房" + house.Hall + "厅 " + hArea;
        houseDetail = houseDetail
                + PropertyUtil
                .getConfigParamMapValue(
                        "ParlorOrientation",
                        String.valueOf(house.Orientation));
        return houseDetail;
    }

    private String getSellHouseType(SecondHandHousingEntity house) {
        // Channel 3 is labelled 自售; every other value is labelled 代售.
        String sellType = "代售";
        if(house.Channel==3)
            sellType = "自售";
        return sellType;
    }

    /* 获取是否为新盘 */
    private String getHouseIsNew(SecondHandHousingEntity house) {
        String resultVal = "";
        try {
            // Labelled new when pieceDay between now and the update time returns 2 or less; any
            // exception, such as an unreadable update time, yields an empty label.
            int day = DateTimeHelper.pieceDay(new Date(),
                    house.getUpdateTimeDate());
            if (day <= 2) {
                resultVal = "新盘";
            }
        } catch (Exception e) {
            resultVal = "";
        }
        return resultVal;
    }
    /* 未审标识 */
    private String getHouseCheck(SecondHandHousingEntity house) {
        String resultVal = "";
        if (house.ApproveStatus == 0
                || house.ApproveStatus == 4) {
            resultVal = "未审";
        }
        return resultVal;
    }
    //展示服务器返回的名字（自定义）
    private String getHouseCheckStatus(SecondHandHousingEntity house) {
        return house.DetailStatus;
    }

    /* 热门标识 */
    private String getHouseHot(SecondHandHousingEntity house) {
        String resultVal = "";
        // Strictly more than 200 views; exactly 200 is not labelled hot.
        if (house.BrowseCount > 200) {
            resultVal = "热门";
        }
        return resultVal;
    }

    /* 笋盘标识 */
    private String getHouseGood(SecondHandHousingEntity house) {
        String resultVal = "";
        if (house.IsHasSunPan) {
            resultVal = "笋盘";
        }
        return resultVal;
    }

    /**
     * First load: always starts again from page 1.
     */
    private void loadData(boolean block) {
        cp = 1;
        loadType = "firstLoad";
        ajaxReq(block);
    }

    /**
     * cp goes back to 1, but houseList is cleared only when the answer parses, so a failed refresh
     * keeps the old rows.
     */
    public void onRefresh() {
        cp = 1;
        loadType = "refresh";
        ajaxReq(false);
    }

    public void onMore() {
        // A page shorter than ps is taken as the last one. When the total is an exact multiple of
        // ps, one extra request returns an empty page, which then stops further loads.
        if(currentHouseList.size()==ps) {//判断是否还需要加载数据
            cp = cp + 1;
            loadType = "loadMore";
            ajaxReq(false);
        }
    }
    /**
     * Created with the activity on the UI thread, so the view updates below run there whatever
     * thread posted the message.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    if(isError){
                        // -1 tells the PullDownView the load failed.
                        mPullDownView.notifyDidLoad(-1);
                        operateLoadFail();
                    }else {
                        List<Map<String, Object>> listMapTmp = getData();
                        mAdapter.setList(listMapTmp);
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidLoad(houseList.size());
                        View tView =mPullDownView.findViewById(R.id.loadFailRl);
                        if(tView!=null){
                            mPullDownView.removeViewAt(1);
                        }
                    }
                    break;
                case WHAT_DID_REFRESH:
                    /* 获取网络抓取数据 */
                    if(isError){
                        mPullDownView.notifyDidRefresh(-1);
                    }else {
                        List<Map<String, Object>> fetchNewItems = getData();
                        mAdapter.setList(fetchNewItems);
                        mAdapter.notifyDataSetChanged();
                        // After a refresh houseList holds only the first page, so its full size is
                        // reported.
                        mPullDownView.notifyDidRefresh(fetchNewItems.size());
                    }
                    break;
                case WHAT_DID_MORE:
                    if(isError){
                        // Undoes the increment made in onMore, so the next attempt asks for the
                        // same page again.
                        cp--;
                        mPullDownView.notifyDidMore(-1);
                    }else {
                        List<Map<String, Object>> listMapTmp = getData();
                        mAdapter.setList(listMapTmp);
                        mAdapter.notifyDataSetChanged();
                        // Reports only the rows the new page added, not the running total.
                        mPullDownView.notifyDidMore(currentHouseList.size());
                    }
                    break;
            }
        };
    };

    @Override
    public  void onClick(View b_v) {
    }

    @Override
    public void onItemClick(AdapterView<?> av, View v, int position, long arg3) {
        // The position indexes houseList directly. This relies on the adapter rows being built
        // from houseList in the same order by getData. The no-data row has no entry.
        if (noDataShown) return;
        SecondHandHousingEntity house = houseList.get(position);
        Intent intent =new Intent(this, HouseSellEntrustDetailActivity.class);
        intent.putExtra("sellHouseId",house.Id);
        intent.putExtra("demandId",house.DemandId);
        startActivity(intent);
    }

    /**
     * The popup view and the toplin position are built once and reused on every later show.
     */
    private void buildTotalDataPopupWindow() {
        LayoutInflater inflater = LayoutInflater.from(SellHouseListActivity.this);
        totalDataView = inflater.inflate(R.layout.second_hand_house_total,null);
        totalDataTv = (TextView) totalDataView.findViewById(R.id.totalDataTv);
        View toplin = SellHouseListActivity.this.findViewById(R.id.toplin);
        int[] toplinLocation = new int[2];
        toplin.getLocationOnScreen(toplinLocation);
        sortbarY = toplinLocation[1];
        totalDataPopupWindow = PopWindowLogic.buildTotalDataPopupWindow(totalDataView,100);
    }
    /* 显示数据总数 */
    public void showTotalDataPopupWindow(String totalSize) {
        // Built lazily on the first successful first load or refresh.
        if(totalDataPopupWindow ==null)
            buildTotalDataPopupWindow();
        totalDataTv.setText("共有"+totalSize+"套二手房");
        totalDataPopupWindow.showAtLocation(totalDataView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, sortbarY);
        PhoneViewUtil.closePopWindow(totalDataPopupWindow);
    }

    @Override
    public void onDestroy() {
        // Dismissed before the activity is torn down so the popup does not outlive its window; any
        // exception from dismiss is ignored.
        if(totalDataPopupWindow!= null && totalDataPopupWindow.isShowing())
        {
            try{
                totalDataPopupWindow.dismiss();
            }catch (Exception e) {}
        }
        super.onDestroy();
    }
}
