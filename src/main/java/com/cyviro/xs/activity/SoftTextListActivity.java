/*
 * Shows a paged, pull-to-refresh list of news items for the project passed in the "detail" intent
 * extra, and opens a detail screen when a row is tapped. Each load sets cp and loadType, then
 * ajaxReq builds a paged URL and hands it to the inherited ajax call. The callbacks parse the
 * reply into currentNewsList, merge it into newsList, record isError and post a message to
 * mHandler chosen by loadType. The handler rebuilds the adapter rows from newsList through getData
 * and tells the PullDownView how the load ended, with -1 marking a failure. loadType, cp, isError
 * and noDataShown are shared by the request methods, the callbacks and the handler, so a request's
 * loadType must be set before its callback runs.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.entity.ProjectNewsEntity;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 精彩软文
 * 带adapter下拉列表
 */
public class SoftTextListActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener {
    @BindView(R.id.topbar_go_back_btn)
    ImageButton topbarGoBackBtn;
    @BindView(R.id.topbar_title)
    TextView topbarTitle;
    @BindView(R.id.shareBtn)
    ImageButton shareBtn;

    private SoftNewsAdapters mAdapter;
    private PullDownView mPullDownView;

    /**
     * newsList holds every item loaded so far across pages, while currentNewsList holds only the
     * latest page; onMore uses its size to decide whether another page exists.
     */
    private List<ProjectNewsEntity> newsList;
    private List<ProjectNewsEntity> currentNewsList;

    private ListView mListView;
    /**
     * These three codes tell the handler which PullDownView notify method to call.
     */
    private final int WHAT_DID_LOAD_DATA = 0;
    private final int WHAT_DID_REFRESH = 1;
    private final int WHAT_DID_MORE = 2;
    //当前页
    private int cp = 1;
    //每页条数
    private int ps = 10;
    //项目详情
    private ProjectEntity detail;
    private final String subject = "有礼送";

    /**
     * Takes "firstLoad", "refresh" or "loadMore"; the callbacks read it to pick the handler
     * message, and "loadMore" is the only value that keeps earlier items in newsList.
     */
    private String loadType = "firstLoad";

    @BindView(R.id.pull_down_view)
    PullDownView pullDownView;

    /**
     * Each callback sets isError just before posting to mHandler, so the handler reads the outcome
     * of the request that sent the message.
     */
    private boolean isError = false;
    private boolean noDataShown = false;
    /**
     * A Handler built with no looper argument uses the looper of the thread that creates the
     * activity, so handleMessage runs there and may touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    if (isError) {
                        // A failed first load reports -1 to the view and overlays the retry view
                        // through operateLoadFail.
                        mPullDownView.notifyDidLoad(-1);
                        operateLoadFail();
                    } else {
                        mAdapter.setList(getData());
                        mAdapter.notifyDataSetChanged();
                        mPullDownView.notifyDidLoad(newsList.size());
                        // After a successful load, the retry view that operateLoadFail put at
                        // child index 1 is taken away; removeViewAt(1) relies on it still being at
                        // that index.
                        View loadFailTipsView = mPullDownView.findViewById(
                                R.id.loadFailRl);
                        if (loadFailTipsView != null)
                            mPullDownView.removeViewAt(1);
                    }
                    break;
                case WHAT_DID_REFRESH:
                    List<Map<String, Object>> _data2 = getData();

                    if (isError) {
                        mPullDownView.notifyDidRefresh(-1);
                    } else {
                        mAdapter.setList(_data2);
                        mAdapter.notifyDataSetChanged();
                        // Refresh passes the total row count, while the load-more case below
                        // passes only the latest page's size.
                        mPullDownView.notifyDidRefresh(_data2.size());
                    }
                    break;
                case WHAT_DID_MORE:
                    if (isError) {
                        // A failed load-more steps cp back so the next onMore asks for the same
                        // page again, e.g. cp 3 goes to 4 in onMore, fails, and returns to 3.
                        cp--;
                        mPullDownView.notifyDidMore(-1);
                    } else {
                        mAdapter.setList(getData());
                        mAdapter.notifyDataSetChanged();
                        // Only the size of the newest page is reported, e.g. 4 when the last page
                        // holds four items, not the 14 rows now shown.
                        mPullDownView.notifyDidMore(currentNewsList.size());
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
        setContentView(R.layout.public_pull_down_view);
        ButterKnife.bind(this);
        topbarTitle.setText("精彩软文");
        // ajaxReq and onItemClick both read detail.tuanId, so the starting intent must carry a
        // ProjectEntity under "detail".
        detail = (ProjectEntity) this.getIntent().getSerializableExtra("detail");
        initView();
        loadData(false);
    }

    /**
     * Restarts at page 1 as a first load; needDialog is passed through to ajax unchanged.
     */
    private void loadData(boolean needDialog) {
        cp = 1;
        loadType = "firstLoad";
        ajaxReq(needDialog);
    }

    /**
     * Builds fresh lists and a new adapter, so calling it again, as the retry button does, drops
     * every item loaded before.
     */
    private void initView() {
        newsList = new ArrayList<ProjectNewsEntity>();
        currentNewsList = new ArrayList<ProjectNewsEntity>();
        topbarTitle.setText("精彩软文");

        mPullDownView = (PullDownView) findViewById(R.id.pull_down_view);
        // ps is given to the view as its page size.
        mPullDownView.setOnPullDownListener(this, ps);

        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(1);
        // Each key in the from array matches a map key written by getData and is bound to the view
        // id at the same index in the to array.
        mAdapter = new SoftNewsAdapters(this, getData(), R.layout.soft_text_item,
                new String[]{"title", "photo", "simpleContent"}, new int[]{R.id.soft_title,
                R.id.text_img, R.id.soft_content});
        mListView.setAdapter(mAdapter);
        //设置点击背景色
        mListView.setSelector(R.color.list_item_selector);

        mPullDownView.enableAutoFetchMore(false, 1);
        mListView.setOnItemClickListener(this);
    }


    private void ajaxReq(boolean needDiglog) {
        // For example, cp 2 and ps 10 give "?tuanId=<id>&pageNum=2&rowsDisplayed=10" after the
        // base URL.
        String url = Define.URL_SOFTTEXT + "?tuanId=" + detail.tuanId + "&pageNum=" + cp + "&rowsDisplayed=" + ps;
        ajax(url, null, needDiglog);
    }

    @Override
    protected void callbackSuccess(String tag, String strResult) {
        boolean parseFailed = false;
        if (strResult != null) {
            // If the no-data rows were showing, the real adapter is put back before the new rows
            // arrive.
            if (noDataShown) {
                mListView.setAdapter(mAdapter);
                noDataShown = false;
            }
            try {
                // If parsing throws, currentNewsList and newsList keep their previous values, and
                // the message is sent as a failure.
                currentNewsList = (List<ProjectNewsEntity>) JSONHelper.parseCollection(
                        strResult, ArrayList.class, ProjectNewsEntity.class);
                // A first load or refresh replaces the list, while a load-more appends, e.g. 10
                // items plus a page of 4 gives 14.
                if (!"loadMore".equals(loadType)) {
                    newsList.clear();
                }
                newsList.addAll(currentNewsList);
            } catch (Exception e) {
                e.printStackTrace();
                parseFailed = true;
            }
        } else {
            // A null reply counts as no data: the list is cleared unless loading more, and the
            // noData rows replace the adapter; parseFailed stays false, so the handler treats this
            // as a success.
            if (!"loadMore".equals(loadType)) {
                newsList.clear();
            }
            mListView.setAdapter(new ArrayAdapter<String>(this,
                    android.R.layout.simple_list_item_1,
                    noData));
            noDataShown = true;
        }

        // Any loadType other than the three known values leaves WHAT_DID_LOAD_DATA.
        int whatId = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            whatId = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            whatId = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            whatId = WHAT_DID_MORE;
        }
        // isError is written only after the lists are updated, right before the message is posted.
        isError = parseFailed;
        this.mHandler.sendEmptyMessage(whatId);
    }

    /**
     * Every error reply posts with isError true, so the handler reports -1 and, when loading more,
     * steps cp back; the handler message is posted before the superclass handles the error.
     */
    @Override
    protected void callbackError(String tag, String strResult, String errorNo) {
        int whatId = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            whatId = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            whatId = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            whatId = WHAT_DID_MORE;
        }
        isError = true;
        // obtainMessage(whatId).sendToTarget() posts the same kind of empty message as
        // sendEmptyMessage.
        this.mHandler.obtainMessage(whatId).sendToTarget();

        super.callbackError(tag, strResult, errorNo);
    }

    @Override
    protected void callbackNetworkError(String tag) {
        int whatId = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            whatId = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            whatId = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            whatId = WHAT_DID_MORE;
        }
        isError = true;
        this.mHandler.sendEmptyMessage(whatId);
        super.callbackNetworkError(tag);
    }

    /**
     * Adds the retry view only once; the findViewById check keeps repeated failures from stacking
     * copies, and index 1 is where the success path removes it.
     */
    private void operateLoadFail() {
        if (mPullDownView.findViewById(
                R.id.loadFailRl) == null) {
            View loadFailTipsView = LayoutInflater.from(getApplicationContext()).inflate(
                    R.layout.net_err_tips_view, null);
            loadFailTipsView.setLayoutParams(
                    new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT));
            Button reloadbtn = (Button) loadFailTipsView
                    .findViewById(R.id.reloadbtn);
            reloadbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The retry button rebuilds the lists and adapter before reloading with a
                    // dialog.
                    initView();
                    loadData(true);
                }
            });
            mPullDownView.addView(loadFailTipsView, 1);
        }
    }

    /* 组装数据回调MyBaseAdapter的setList()方法 */
    private List<Map<String, Object>> getData() {
        // Builds one map per item in newsList, using the same keys as the adapter's from array,
        // and returns a new list on each call.
        final List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

        for (ProjectNewsEntity e : newsList) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("title", e.title);
            try {
                // Concatenating a null photoFile gives text ending in "null", like the catch
                // value, and setViewImage hides the image for both.
                map.put("photo", Define.URL_NEW_HOUSE_IMG + e.photoFile);
            } catch (Exception e2) {
                map.put("photo", "null");
            }
            map.put("simpleContent", e.simpleContent);
            list.add(map);
        }

        return list;
    }

    /**
     * Fills the rows with the maps from getData and loads photos at a width scaled by the stored
     * HD setting.
     */
    class SoftNewsAdapters extends MyBaseAdapter {
        public SoftNewsAdapters(Context context, List<? extends Map<String, ?>> list,
                                int resource, String[] from, int[] to) {
            super(context, list, resource, from, to);
        }

        @Override
        public void setList(List<Map<String, Object>> list) {
            // Swaps the data reference without copying, and callers follow it with
            // notifyDataSetChanged.
            this.mData = list;
        }

        @Override
        public void setViewImage(ImageView imageView, String value) {

            // A value ending in "null" means there is no photo, so the image is hidden rather than
            // loaded.
            if (value.endsWith("null")) {
                imageView.setVisibility(View.GONE);
            } else {
                // The width is 250 scaled by the stored HD factor and cut to int, e.g. a factor of
                // 2.0 gives w_500 in the resize query added below.
                int wPx = (int) (GlobalApplication.sharePreferenceUtil.getIsHDPhoto()
                        * 250.0F);
                imageView.setVisibility(View.VISIBLE);

                String url = value.trim() + "?x-oss-process=image/resize,w_" + wPx;
                GlideUtil.getInstance().loadImage(url, imageView);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Reloads from page 1 with a dialog when the view with the reloadbtn id is clicked.
        switch (view.getId()) {
            case R.id.reloadbtn:
                loadData(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1; the items already shown stay until the reply replaces them.
        cp = 1;
        loadType = "refresh";
        ajaxReq(false);
    }

    @Override
    public void onMore() {

        // Another page is requested only when the last one was full, e.g. with ps 10 a page of 7
        // means the end was reached and nothing is sent.
        if (currentNewsList.size() == ps) {
            cp++;
            loadType = "loadMore";
            ajaxReq(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        // The no-data row has no entry in newsList.
        if (noDataShown) return;
        Intent in = new Intent(
                SoftTextListActivity.this,
                SoftTextDetailActivity.class);
        in.putExtra("detail", detail);
        in.putExtra("newsEntity", newsList.get(position));
        in.putExtra("tuanId", detail.tuanId);
        startActivity(in);
    }
}
