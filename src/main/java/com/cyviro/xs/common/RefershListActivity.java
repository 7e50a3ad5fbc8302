/*
 * List screen on XListView whose ViewAnimator switches between loading, content, error and
 * network-error panels by child index 0 to 3. onCreate sets the layout, stores the instance in
 * static aty and finds the views. It then runs addListViewHeader, onActivityStart and initListView
 * in that order, so a subclass can set the pull flags in onActivityStart before the list reads
 * them. Refresh resets page to 1. Load more advances only while the adapter holds fewer items than
 * total; both then call the subclass's ajaxReq.
 */
package com.cyviro.xs.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ViewAnimator;

import com.cyviro.xs.activity.BaseQueryActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

/**
 * Activity is simple list view activity, which is similar to ListFragment.<br>
 *
 */
public abstract class RefershListActivity extends BaseQueryActivity implements XListView.IXListViewListener {

    public static final String TAG = "RefershListActivity";


    /**
     * Both default to false and are copied to the list only once, in initListView.
     */
    private boolean PullLoadEnable;
    private boolean PullRefreshEnable;

    public boolean isPullLoadEnable() {
        return PullLoadEnable;
    }

    public void setPullLoadEnable(boolean pullLoadEnable) {
        PullLoadEnable = pullLoadEnable;
    }

    public boolean isPullRefreshEnable() {
        return PullRefreshEnable;
    }

    public void setPullRefreshEnable(boolean pullRefreshEnable) {
        PullRefreshEnable = pullRefreshEnable;
    }

    public static Activity aty; // 该类的本体对象
    public ViewAnimator switcher;
    public int page = 1;
    public int rows = 20;
    /**
     * Stays -1 until a subclass sets it, and load more stops at once until then, since no count is
     * below -1.
     */
    public int total = -1;
    private QuickAdapter mAdapter;
    private XListView mListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.comm_refresh_listview);
        aty = this;    //本体对象赋值
        switcher = (ViewAnimator) this.findViewById(R.id.profileSwitcher);
        mListView = (XListView) findViewById(android.R.id.list);
        addListViewHeader();
        onActivityStart();
        initListView();
    }

    /**
     * handle soft input show and hide
     */
    @Override
    protected void onRestart() {
        // Set before super.onRestart so the keyboard stays hidden when the screen comes back.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        // Cleared only if it still points here, so a newer instance's reference is kept.
        if (aty == this) {
            aty = null;
        }
        super.onDestroy();
    }

    public void setmAdapter(QuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    public QuickAdapter getmAdapter() {
        // Built lazily by the subclass on first use.
        if (mAdapter == null)
            mAdapter = setAdapter(mAdapter);
        return mAdapter;
    }

    public XListView getmListView() {
        return mListView;
    }

    private void initListView() {
        mListView.setAdapter(getmAdapter());
        mListView.setPullLoadEnable(isPullLoadEnable());
        mListView.setPullRefreshEnable(isPullRefreshEnable());
        mListView.setXListViewListener(this);
    }

    @Override
    public void onRefresh() {
        this.page = 1;
        loadType = LOAD_REFRESH;
        this.ajaxReq();
    }

    @Override
    public void onLoadMore() {
        // Example: total 45 with 40 items shown gives 40 < 45, so page 3 is requested; once 45 are
        // shown, the footer message appears instead.
        if (mAdapter.getCount() < total) {
            this.page += 1;
            loadType = LOAD_MORE;
            this.ajaxReq();
        } else {
            mListView.stopLoadMore();
            mListView.setFooterText("没有数据了");
        }

    }

    public final int LOAD_REFRESH = 0;
    public final int LOAD_MORE = 1;
    /**
     * Set to LOAD_REFRESH or LOAD_MORE just before each ajaxReq call.
     */
    public int loadType = 0;

    public void showLoading() {
        // Panel indexes follow the switcher's child order in the layout.
        switcher.setDisplayedChild(0);
    }

    public void showContent() {
        switcher.setDisplayedChild(1);
    }

    public void showError() {
        switcher.setDisplayedChild(2);
    }

    public void showNeterror() {
        switcher.setDisplayedChild(3);
    }

    public void addListViewHeader() {

    }

    public abstract QuickAdapter setAdapter(QuickAdapter adp);

    public abstract void onActivityStart();

    public abstract void ajaxReq();
}
