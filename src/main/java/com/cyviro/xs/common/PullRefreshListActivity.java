/*
 * Pages entity lists into a pull-to-refresh list. Pull-down, pull-up, retry buttons and error
 * callbacks set page and loadType, then call ajaxReq. The outcome reaches mHandlerSendMessage,
 * which maps loadType to a message code. The handler then replaces, appends or updates the
 * adapter's data from mArrs and tells PullDownView the item count, or -1 when isError is set. On
 * success the handler reads mArrs, so it must be non-null by then. Overlays for network error,
 * login needed and empty data are inserted at child index 1 of mPullDownView.
 */
package com.cyviro.xs.common;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.AgentLoginActivity_v4;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.entity.XFJEntity;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.List;

public abstract class PullRefreshListActivity<T extends XFJEntity> extends XFJActivity implements PullDownView.OnPullDownListener, AdapterView.OnItemClickListener {

    /**
     * Message codes sent to mHandler; mHandlerSendMessage chooses one from loadType.
     */
    public static final int WHAT_DID_LOAD_DATA = 0;
    public static final int WHAT_DID_REFRESH = 1;
    public static final int WHAT_DID_MORE = 2;
    public static final int WHAT_DID_UPDATE = 3;

    /**
     * One of firstLoad, refresh, loadMore or update; mHandlerSendMessage matches these exact
     * strings.
     */
    public String loadType = "firstLoad";
    /**
     * 1-based page number: reset to 1 on refresh and reload, raised by onMore, and lowered again
     * when a load-more fails.
     */
    public int page = 1;
    public int rows = 20;
    public PullDownView mPullDownView;// 下拉刷新控件
    public ListView mListView;// Adapter绑定的ListView
    public List<T> mArrs = null;// Entity数据源
    public QuickAdapter<T> madapter = null;// 适配器ListViewAdapter
    /**
     * Written by mHandlerSendMessage just before it sends, and read by the handler to choose the
     * -1 path.
     */
    public boolean isError = false;   // 是否错误
    /**
     * Set to 2 by the warning, error and service-error callbacks, and to 3 by the login and
     * network callbacks.
     */
    public int errorType = 1; // 错误类型
    public boolean canPull = true;    // 是否可以上拉 下拉
    /**
     * Last inflated network-error overlay, kept so showNetworkError can tell whether it is still
     * attached.
     */
    private View mNetErrorView = null;

    public enum LoadType {
        RED,
        GREEN,
        BLANK,
        YELLOW
    }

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
        mPullDownView.setOnPullDownListener(this, page);
        mListView = mPullDownView.getListView();
        mListView.setDividerHeight(0);
        // The subclass builds or reuses the adapter; on the first call it receives the current
        // field, which is null.
        madapter = getListViewAdapter(madapter);
        mListView.setAdapter(madapter);
        mPullDownView.enableAutoFetchMore(true, 1);
        // Item clicks reach onItemClick, which is empty here for subclasses to override.
        mListView.setOnItemClickListener(this);

    }

    public abstract QuickAdapter<T> getListViewAdapter(QuickAdapter<T> mAdapter);

    public QuickAdapter<T> getMadapter() {
        return madapter;
    }

    public PullDownView getmPullDownView() {
        return mPullDownView;
    }

    public ListView getListView() {
        return mListView;
    }

    public List<T> getmArrs() {
        return mArrs;
    }

    public void setmArrs(List<T> mArrs) {
        this.mArrs = mArrs;
    }

    @Override
    public void onClick(View v) {
        // Replaces FrameActivity's dispatch to initListeners; only the reload button is handled.
        switch (v.getId()) {
            case R.id.reloadbtn:
                // Reload starts over from page 1 as a first load.
                page = 1;
                loadType = "firstLoad";
                ajaxReq(false);
                break;
        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadType = "refresh";
        ajaxReq(false);
    }

    @Override
    public void onMore() {
        // Advances before the request so ajaxReq fetches the next page; the handler undoes this on
        // error.
        page++;
        loadType = "loadMore";
        ajaxReq(false);
    }

    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the activity.
     * mHandlerSendMessage can therefore be called from any thread, while the list updates run on
     * that thread.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // The network error view is shown whenever NETWORK_STATUS is -1, on top of the
            // handling below.
            if (GlobalApplication.NETWORK_STATUS == -1) {
                showNetworkError();
            }
            switch (msg.what) {
                case WHAT_DID_LOAD_DATA:
                    if (isError) {
                        // -1 tells PullDownView the load failed, in place of an item count.
                        mPullDownView.notifyDidLoad(-1);
                    } else {
                        // First load and refresh replace the list contents; load more only
                        // appends.
                        getListViewAdapter().addAllBeforeClean(getmArrs());
                        mPullDownView.notifyDidLoad(getmArrs().size());
                    }
                    break;
                case WHAT_DID_REFRESH:
                    if (isError) {
                        mPullDownView.notifyDidRefresh(-1);
                    } else {
                        getListViewAdapter().addAllBeforeClean(getmArrs());
                        mPullDownView.notifyDidRefresh(getmArrs().size());
                    }
                    break;
                case WHAT_DID_MORE:
                    if (isError) {
                        // Example: loading page 3 fails, page drops back to 2, and the next onMore
                        // asks for page 3 again.
                        page -= 1;
                        mPullDownView.notifyDidMore(-1);
                    } else {
                        getListViewAdapter().addAll(getmArrs());
                        mPullDownView.notifyDidMore(getmArrs().size());
                    }
                    break;
                case WHAT_DID_UPDATE:
                    if (isError) {
                        mPullDownView.notifyDidRefresh(-1);
                    } else {
                        // Update goes through updateAll but reports to PullDownView as a refresh.
                        getListViewAdapter().updateAll(getmArrs());
                        mPullDownView.notifyDidRefresh(getmArrs().size());
                    }
                    break;
            }
        }
    };

    // 按加载类型通知Handler更新列表
    public void mHandlerSendMessage(boolean bError) {
        // Defaults to first load, so a loadType that matches none of the strings is handled as
        // one.
        int mHandlerOrder = WHAT_DID_LOAD_DATA;
        if ("firstLoad".equals(loadType)) {
            mHandlerOrder = WHAT_DID_LOAD_DATA;
        } else if ("refresh".equals(loadType)) {
            mHandlerOrder = WHAT_DID_REFRESH;
        } else if ("loadMore".equals(loadType)) {
            mHandlerOrder = WHAT_DID_MORE;
        } else if ("update".equals(loadType)) {
            mHandlerOrder = WHAT_DID_UPDATE;
        }
        // Must be stored before sending, because the handler reads this field and not the message.
        isError = bError;
        mHandler.sendEmptyMessage(mHandlerOrder);
    }

    public QuickAdapter<T> getListViewAdapter() {
        // Calls the subclass factory with the existing adapter but returns the field itself, which
        // stays null until initListViewAdapter has set it.
        if (madapter != null) {
            getListViewAdapter(madapter);
        }
        return madapter;
    }

    /**
     * 显示网络错误
     */
    public void showNetworkError() {
        // Skips inflating a second overlay while the previous one is still a child of
        // mPullDownView.
        if (mNetErrorView != null && mNetErrorView.getParent() == mPullDownView) {
            return;
        }
        View netLayout = LayoutInflater.from(this.getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
        mNetErrorView = netLayout;
        netLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        Button reloadbtn = (Button) netLayout.findViewById(R.id.reloadbtn);
        reloadbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the current loadType; load more asks again for the page that failed.
                if ("loadMore".equals(loadType)) {
                    page++;
                }
                ajaxReq(false);
                // Index 1 is where addView placed the overlay below.
                mPullDownView.removeViewAt(1);
            }
        });
        // Inserted as child 1, after mPullDownView's first child; the button handlers remove it by
        // that index.
        mPullDownView.addView(netLayout, 1);
    }

    /**
     * 显示用户未登录错误
     */
    public void showUserNeedLoginError() {
        // Uses aty as the context; this overlay offers a login button in place of a retry.
        View noMessageLayout = LayoutInflater.from(aty).inflate(R.layout.load_empty_view, null);
        noMessageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        TextView text = (TextView) noMessageLayout.findViewById(R.id.text);
        text.setText("您现在还没登录");
        ImageView image = (ImageView) noMessageLayout.findViewById(R.id.image);
        image.setImageResource(R.drawable.no_message);
        Button reloadBtn = (Button) noMessageLayout.findViewById(R.id.submitdbtn);
        reloadBtn.setText("马上登录");
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the login screen for a result with request code 100, then drops the
                // overlay.
                showActivity(aty, AgentLoginActivity_v4.class, null, 100);
                mPullDownView.removeViewAt(1);
            }
        });
        mPullDownView.addView(noMessageLayout, 1);
    }

    /**
     * 显示数据为空错误
     */
    public void showDataEmptyError() {
        View noMessageLayout = LayoutInflater.from(aty).inflate(R.layout.load_empty_view, null);
        noMessageLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        TextView text = (TextView) noMessageLayout.findViewById(R.id.text);
        text.setText("还没有数据");
        ImageView image = (ImageView) noMessageLayout.findViewById(R.id.image);
        image.setImageResource(R.drawable.no_message);
        Button reloadBtn = (Button) noMessageLayout.findViewById(R.id.submitdbtn);
        // The button is hidden, so nothing in this overlay removes it.
        reloadBtn.setVisibility(View.GONE);
        mPullDownView.addView(noMessageLayout, 1);
    }

    protected void callbackTipWarn(String code, String title, String content, String extend) {
        super.callbackTipWarn(code, title, content, extend);
        // Each callback runs the parent's handling first, then records the error type and reports
        // failure, so the pending load or refresh finishes with -1.
        errorType = 2;
        mHandlerSendMessage(true);
    }

    protected void callbackError(String err_code, String err_title, String err_message) {
        super.callbackError(err_code, err_title, err_message);
        errorType = 2;
        mHandlerSendMessage(true);
    }

    protected void callbackServiceError(String requestUrl) {
        super.callbackServiceError(requestUrl);
        errorType = 2;
        mHandlerSendMessage(true);
    }

    protected void callbackNeedLogin() {
        super.callbackNeedLogin();
        errorType = 3;
        mHandlerSendMessage(true);
    }

    protected void callbackNetworkError(String code) {
        super.callbackNetworkError(code);
        errorType = 3;
        mHandlerSendMessage(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
