package com.cyviro.xs.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.cyviro.xs.common.XFJActivity;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base for paged pull-to-refresh lists of row maps. ajaxReq fetches page (from 1) for loadType;
 * the subclass hands the rows to setListViewData and then calls mHandlerSendMessage, which updates
 * the list and the pull view. Each row shows its "title" and "remark".
 */
public abstract class PullDownRefreshActivity extends XFJActivity implements PullDownView.OnPullDownListener,
        AdapterView.OnItemClickListener {

    private static final int WHAT_DID_LOAD_DATA = 0;
    private static final int WHAT_DID_REFRESH = 1;
    private static final int WHAT_DID_MORE = 2;

    /**
     * firstLoad, refresh or loadMore: what started the pending request.
     */
    public String loadType = "firstLoad";
    public int page = 1;
    public int rows = 20;
    protected PullDownView mPullDownView;
    protected ListView mListView;
    private List<Map<String, Object>> listData = new ArrayList<Map<String, Object>>();
    private SimpleAdapter mAdapter;
    private boolean isError = false;

    @Override
    public void setRootView() {
        setContentView(R.layout.public_pull_down_view);
    }

    @Override
    public void initView() {
        mPullDownView = (PullDownView) findViewById(R.id.pull_down_view);
    }

    @Override
    public void initListViewAdapter() {
        mPullDownView.setOnPullDownListener(this, rows);
        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);
        mAdapter = new SimpleAdapter(this, listData, android.R.layout.simple_list_item_2,
                new String[]{"title", "remark"}, new int[]{android.R.id.text1, android.R.id.text2});
        mListView.setAdapter(mAdapter);
        mPullDownView.enableAutoFetchMore(true, 1);
        mListView.setOnItemClickListener(this);
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * The rows to show; they replace the list's rows when the next mHandlerSendMessage(false) runs.
     */
    public void setListViewData(List<Map<String, Object>> data) {
        listData.clear();
        listData.addAll(data);
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadType = "refresh";
        ajaxReq(false);
    }

    @Override
    public void onMore() {
        page++;
        loadType = "loadMore";
        ajaxReq(false);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int count = isError ? -1 : listData.size();
            if (!isError) {
                mAdapter.notifyDataSetChanged();
            }
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    mPullDownView.notifyDidLoad(count);
                    break;
                case WHAT_DID_REFRESH:
                    mPullDownView.notifyDidRefresh(count);
                    break;
                case WHAT_DID_MORE:
                    if (isError) {
                        // The failed page is asked for again on the next onMore.
                        page--;
                    }
                    mPullDownView.notifyDidMore(count);
                    break;
            }
        }
    };

    /**
     * Tells the list and the pull view how the request for loadType ended.
     */
    public void mHandlerSendMessage(boolean bError) {
        int what = WHAT_DID_LOAD_DATA;
        if ("refresh".equals(loadType)) {
            what = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            what = WHAT_DID_MORE;
        }
        isError = bError;
        mHandler.sendEmptyMessage(what);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
