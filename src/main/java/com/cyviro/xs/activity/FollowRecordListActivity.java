/*
 * Shows a pull-down list of follow-up records for the resourceId passed in the intent extras. Each
 * request goes through the inherited ajax call. The callbacks refill followRecordList, set isError
 * and post a handler message chosen from loadType. The handler then rebinds the adapter from
 * getData and tells the pull-down view how many rows arrived, or -1 on failure. loadType must be
 * set before every request, because all three callbacks read it. The reload button on the failure
 * panel, and a result code 2 from WriteFollowActivity, both start a new first load.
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

public class FollowRecordListActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener {
    private static final String TAG = FollowRecordListActivity.class.getSimpleName();
    private PullDownView mPullDownView;
    private ListView mListView;
    private BuyHouseListAdapter mAdapter;
    /**
     * Page size handed to the pull-down view in initView; ajaxReq does not send it with the
     * request.
     */
    private int ps = 10;
    private String resourceId;
    private String demandId;
    /**
     * Created in initView before the adapter, so the first getData call returns an empty list;
     * callbackSuccess clears it each time, so every response replaces the rows rather than
     * appending.
     */
    private List<FollowRecordEntity> followRecordList;

    /**
     * Either "firstLoad" or "refresh"; the callbacks map it to WHAT_DID_LOAD_DATA or
     * WHAT_DID_REFRESH.
     */
    private String loadType = "firstLoad";
    /**
     * Written by each callback just before it posts to mHandler, which reads it to pick the
     * success or failure branch.
     */
    private boolean isError = false;

    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;

    /**
     * Created with no looper argument during activity construction, so messages run on the main
     * thread and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA: {
                    if (isError) {
                        // -1 tells the pull-down view the load failed, then operateLoadFail
                        // inserts the failure panel.
                        mPullDownView.notifyDidLoad(-1);
                        operateLoadFail();
                    } else {
                        mAdapter.setList(getData());
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidLoad(followRecordList.size());
                        // A failure panel left by an earlier attempt sits at child index 1, where
                        // operateLoadFail added it, so it is removed by that index.
                        if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
                            mPullDownView.removeViewAt(1);
                        }
                    }
                    break;
                }
                case WHAT_DID_REFRESH: {
                    // Built before the error check, so on failure this list is discarded and the
                    // adapter keeps its old rows.
                    List<Map<String, Object>> list = getData();

                    if (isError) {
                        mPullDownView.notifyDidRefresh(-1);
                    } else {
                        mAdapter.setList(list);
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidRefresh(list.size());
                    }
                    break;
                }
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
        loadData(false);
    }

    private void initView() {
        Bundle b = getIntent().getExtras();
        // demandId is read only when resourceId is present in the extras.
        if (b != null) {
            //页面信息
            if (b.get("resourceId") != null) {
                this.resourceId = b.get("resourceId").toString();
                this.demandId = b.get("demandId").toString();
            }
        }

        followRecordList = new ArrayList<>();

        mPullDownView = (PullDownView) findViewById(R.id.follow_record_list_pull_down_view);
        // ps is passed as the page size the pull-down view works with.
        mPullDownView.setOnPullDownListener(this, ps);
        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);

        // Each key in the from-array matches a key that getData puts in every row map, and is
        // bound to the view id at the same index.
        mAdapter = new BuyHouseListAdapter(this, getData(), R.layout.follow_record_item,
                new String[]{"FollowTime", "UserName","Content"},
                new int[]{R.id.FollowTime, R.id.UserName,R.id.Content});

        mListView.setAdapter(mAdapter);

        //开启自动加载更多
        mPullDownView.enableAutoFetchMore(true, 1);

    }

    private void ajaxReq(boolean progressbar) {

        HashMap<String, String> map = new HashMap<String, String>();
        // Only the resource id is sent; demandId is used only when opening WriteFollowActivity.
        map.put("id", resourceId);

        ajax(Define.URL_QUERY_FOLLOW_RECORD_LIST, map, progressbar);

    }

    @Override
    protected void callbackSuccess(String _currentMethodName, String _content) {
        // Cleared first, so a parse failure below leaves an empty list instead of stale rows.
        followRecordList.clear();
        if (_content != null) {
            // Restores the real adapter in case an earlier null response swapped in the no-data
            // adapter.
            mListView.setAdapter(mAdapter);
            try {
                JSONObject jsonObject = new JSONObject(_content);
                // Expects a top-level object with a "List" array; a missing key or a different
                // type throws, is caught and printed, and leaves the list empty.
                JSONArray jsonList = (JSONArray) jsonObject.get("List");
                // 解析json数组字符串
                List<FollowRecordEntity> list = (List<FollowRecordEntity>) JSONHelper.parseCollection(jsonList.toString(), ArrayList.class, FollowRecordEntity.class);
                followRecordList.addAll(list);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //无记录提示
            mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, noData));
        }

        // Turns loadType into the handler's what-code; any other value gets WHAT_DID_LOAD_DATA.
        int skip = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType))
            skip = WHAT_DID_LOAD_DATA;
        else if ("refresh".equals(loadType))
            skip = WHAT_DID_REFRESH;

        // Reset before posting, so the handler takes the success branch even after an earlier
        // failure.
        isError = false;

        mHandler.sendEmptyMessage(skip);
    }

    @Override
    protected void callbackError(String _currentMethodName, String _code, String _errMsg) {
        int skip = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType))
            skip = WHAT_DID_LOAD_DATA;
        else if ("refresh".equals(loadType))
            skip = WHAT_DID_REFRESH;

        // Makes the handler report -1 and, on a first load, show the failure panel.
        isError = true;

        // Posted before the superclass error handling runs; the handler acts later, from the
        // message queue.
        mHandler.obtainMessage(skip).sendToTarget();

        super.callbackError(_currentMethodName, _code, _errMsg);

    }

    @Override
    protected void callbackNetworkError(String _currentMethodName) {
        int skip = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType))
            skip = WHAT_DID_LOAD_DATA;
        else if ("refresh".equals(loadType))
            skip = WHAT_DID_REFRESH;

        // Same flow as callbackError: flag the failure, queue the handler message, then defer to
        // the superclass.
        isError = true;

        mHandler.sendEmptyMessage(skip);

        super.callbackNetworkError(_currentMethodName);
    }


    /**
     * Adds the panel only if none exists yet, at index 1 of the pull-down view. In the error case
     * the reload button calls onClick; in the empty case the button is hidden and a not-found text
     * is shown instead.
     */
    private void operateLoadFail() {
        if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
            View loadFail = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
            if (isError) {
                ((TextView) loadFail.findViewById(R.id.loadFailInfo)).setText("数据加载失败！");
                loadFail.findViewById(R.id.reloadbtn).setOnClickListener(this);
            } else if (!isError && followRecordList.isEmpty()) {
                loadFail.findViewById(R.id.reloadbtn).setVisibility(View.GONE);
                ((TextView) loadFail.findViewById(R.id.loadFailInfo)).setText("抱歉，没有找到相关信息！");
            }
            mPullDownView.addView(loadFail, 1);
        }
    }

    /**
     * Copies each entity into a new map keyed like the adapter's from-array, so every call returns
     * a fresh list.
     */
    private List<Map<String, Object>> getData() {
        List<Map<String, Object>> list = new ArrayList<>();
        Map<String, Object> map;
        for (FollowRecordEntity item : followRecordList) {
            map = new HashMap<>();
            map.put("FollowTime", item.FollowTime);
            map.put("UserName", item.UserName);
            map.put("Content", item.Content);
            list.add(map);
        }
        return list;
    }

    private void loadData(boolean progressbar) {
        // Marks the reply as a first load, so the handler calls notifyDidLoad.
        loadType = "firstLoad";
        ajaxReq(progressbar);
    }

    @Override
    public void onRefresh() {
        // A reply to this request reaches WHAT_DID_REFRESH, which calls notifyDidRefresh with the
        // row count.
        loadType = "refresh";
        ajaxReq(false);
    }

    @Override
    public void onMore() {
    }

    /**
     * 新增跟进记录
     */
    public void addNewFollowRecord(View view) {
        Intent success = new Intent(this, WriteFollowActivity.class);
        success.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
        success.putExtra("demandId", demandId);
        // Request code 1 is checked in onActivityResult to reload after a record is written.
        startActivityForResult(success, 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reloadbtn: {
                // Passes true, so the retry shows a progress bar.
                loadData(true);
                break;
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Reloads only when the child returns result code 2 for request code 1; any other result
        // is ignored.
        switch (resultCode) {
            case 2: {
                if (requestCode == 1) {
                    loadData(true);
                }
                break;
            }
            default:
                break;
        }
    }
}
