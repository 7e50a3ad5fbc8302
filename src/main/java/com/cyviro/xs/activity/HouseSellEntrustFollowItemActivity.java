/*
 * Lists the follow-up records for one listing in a pull-down list. ajaxReq sends the resource id,
 * and callbackSuccess parses the "List" array into followRecordList. The callbacks then post a
 * message to mHandler, which updates the adapter and the pull-down view on the main thread.
 * loadType, set before each request, decides whether the callbacks post the first-load or the
 * refresh message. isError, set by each callback just before it posts, makes the handler take its
 * failure path. A failed first load inserts an error view with a reload button, and the next
 * successful first load removes it.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.FollowRecordEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BuyHouseListAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 出售房源委托跟进
 */
public class HouseSellEntrustFollowItemActivity extends BaseQueryActivity implements
        PullDownView.OnPullDownListener, View.OnClickListener {

    private static final String TAG = FollowRecordListActivity.class.getSimpleName();
    private int ps = 10;
    private String resourceId;
    private String demandId;
    private ListView mListView;
    private PullDownView mPullDownView;
    private List<FollowRecordEntity> followRecordList;
    private BuyHouseListAdapter mAdapter;
    /**
     * Either "firstLoad" or "refresh". It is set just before each request and read by the
     * callbacks to choose the message type.
     */
    private String loadType = "firstLoad";
    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    /**
     * Shared by the callbacks, which write it, and mHandler, which reads it. Every callback
     * assigns it before sending its message.
     */
    private boolean isError = false;
    /**
     * 用于异步更新
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On failure, -1 is reported and the failure view is added. On success, rows are
                // rebuilt from followRecordList and the count is reported. removeViewAt(1) relies
                // on operateLoadFail having inserted the failure view at child index 1.
                case WHAT_DID_LOAD_DATA:
                    if (isError) {
                        mPullDownView.notifyDidLoad(-1);
                        operateLoadFail();
                    } else {
                        mAdapter.setList(getData());
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidLoad(followRecordList.size());
                        if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
                            mPullDownView.removeViewAt(1);
                        }
                    }
                    break;
                case WHAT_DID_REFRESH:
                    // On error the adapter keeps its previous rows and -1 is reported. On success
                    // the rebuilt rows replace them, e.g. 7 records give notifyDidRefresh(7).
                    List<Map<String, Object>> dataList = getData();
                    if (isError) {
                        mPullDownView.notifyDidRefresh(-1);
                    } else {
                        mAdapter.setList(dataList);
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidRefresh(dataList.size());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.follow_record_list);
        initView();
        // The first request runs without a loading dialog.
        loadData(false);
    }


    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Extras are read only when "resourceId" is present. "demandId" must then be present too,
        // because toString is called on it directly.
        if (bundle != null && bundle.get("resourceId") != null) {
            resourceId = bundle.get("resourceId").toString();
            demandId = bundle.get("demandId").toString();
        }

        // Must exist before getData is called below, so the adapter starts with an empty row list.
        followRecordList = new ArrayList<>();
        mPullDownView = (PullDownView) findViewById(R.id.follow_record_list_pull_down_view);
        // 设置监听器
        mPullDownView.setOnPullDownListener(this, ps);
        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);
        // Each row map's keys FollowTime, UserName and Content fill the three view ids in the same
        // order.
        mAdapter = new BuyHouseListAdapter(this, getData(),
                R.layout.follow_record_item, new String[]{"FollowTime",
                "UserName", "Content",}, new int[]{R.id.FollowTime,
                R.id.UserName, R.id.Content});
        mListView.setAdapter(mAdapter);
        // 提示先在xml文件中将mPullDownView加载初始化,然后在设置自动加载
        mPullDownView.enableAutoFetchMore(true, 1);
    }

    /**
     * Sends only the resource id, as "id". The result comes back through callbackSuccess,
     * callbackError or callbackNetworkError.
     */
    private void ajaxReq(boolean loadDialog) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", resourceId);
        ajax(Define.URL_QUERY_FOLLOW_RECORD_LIST, maps, loadDialog);
    }

    @Override
    protected void callbackSuccess(String url, String retAjaxObj) {
        // Cleared first, so a null response or a parse failure leaves an empty list rather than
        // stale rows. A null response is still reported as a success; a parse failure as an error.
        followRecordList.clear();
        int what;
        boolean parseFailed = false;
        if (retAjaxObj != null) {
            try {
                JSONObject urlDatas = new JSONObject(retAjaxObj);
                // The response must be a JSON object holding a "List" array. A missing key or
                // another type throws, and the catch turns that into a parse failure.
                String recordListStr = ((JSONArray) urlDatas
                        .get("List")).toString();
                final List<FollowRecordEntity> followRecords = (List<FollowRecordEntity>) JSONHelper
                        .parseCollection(recordListStr, ArrayList.class,
                                FollowRecordEntity.class);
                followRecordList.addAll(followRecords);
            } catch (Exception e) {
                e.printStackTrace();
                parseFailed = true;
            }
        } else {
            // On a null response the list view's adapter is replaced by a plain one-line adapter
            // over noData.
            mListView.setAdapter(new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, noData));
        }
        // Any loadType other than "refresh" maps to the first-load message, e.g. pull-to-refresh
        // sends WHAT_DID_REFRESH, while the reload button sends WHAT_DID_LOAD_DATA.
        if ("firstLoad".equals(loadType)) {
            what = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else {
            what = WHAT_DID_LOAD_DATA;
        }
        // Set before sending so the handler takes the success branch unless parsing failed.
        isError = parseFailed;
        mHandler.sendEmptyMessage(what);
    }

    @Override
    protected void callbackError(String url, String retAjaxObj, String msg) {
        int what;
        if ("firstLoad".equals(loadType)) {
            what = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else {
            what = WHAT_DID_LOAD_DATA;
        }
        // Forces the handler's failure path. The message is queued before the base class handles
        // the error.
        isError = true;
        mHandler.obtainMessage(what).sendToTarget();
        super.callbackError(url, retAjaxObj, msg);
    }

    @Override
    protected void callbackNetworkError(String url) {
        int what;
        if ("firstLoad".equals(loadType)) {
            what = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else {
            what = WHAT_DID_LOAD_DATA;
        }
        // Same handling as callbackError: the failure path for whichever load type was in
        // progress.
        isError = true;
        mHandler.sendEmptyMessage(what);
        super.callbackNetworkError(url);
    }

    /**
     * Adds the failure view at most once, as child 1 of mPullDownView, which is the position the
     * handler later removes.
     */
    private void operateLoadFail() {
        if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
            LayoutInflater inflate = LayoutInflater
                    .from(getApplicationContext());
            View loadFailView = inflate
                    .inflate(R.layout.net_err_tips_view, null);

            if (isError) {
                TextView loadFailInfo = (TextView) loadFailView
                        .findViewById(R.id.loadFailInfo);
                loadFailInfo.setText("数据加载失败！");
                View reloadbtn = loadFailView
                        .findViewById(R.id.reloadbtn);
                reloadbtn.setOnClickListener(this);
            } else {
                if (!isError && followRecordList.isEmpty()) {
                    loadFailView.findViewById(R.id.reloadbtn).setVisibility(
                            View.GONE);
                    TextView loadFailInfo = (TextView) loadFailView
                            .findViewById(R.id.loadFailInfo);
                    loadFailInfo.setText("抱歉，没有找到相关信息！");
                }

            }
            mPullDownView.addView(loadFailView, 1);
        }
    }

    /**
     * Turns each record into a map keyed by the adapter's column names; an empty record list gives
     * an empty row list.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (FollowRecordEntity record : followRecordList) {
            Map<String, Object> map = new HashMap<>();
            map.put("FollowTime", record.FollowTime);
            map.put("UserName", record.UserName);
            map.put("Content", record.Content);
            data.add(map);
        }
        return data;
    }

    private void loadData(boolean loadDialog) {
        // Resets the type, so a reload counts as a first load and a success clears any failure
        // view.
        loadType = "firstLoad";
        ajaxReq(loadDialog);
    }

    @Override
    public void onMore() {
    }

    @Override
    public void onRefresh() {
        // Marks the request as a refresh, so the callbacks answer with WHAT_DID_REFRESH without a
        // dialog.
        loadType = "refresh";
        ajaxReq(false);
    }

    public void addNewFollowRecord(View v) {
        Intent intent = new Intent(this, WriteFollowActivity.class);
        // Request code 1 pairs with the check in onActivityResult.
        intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        intent.putExtra("demandId", demandId);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reloadbtn:
                // The reload button lives in the failure view; it reloads with a dialog.
                loadData(true);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 for request 1 reloads the list.
        if (resultCode == 2) {
            if (requestCode == 1) {
                loadData(true);
            }
        }

    }

}
