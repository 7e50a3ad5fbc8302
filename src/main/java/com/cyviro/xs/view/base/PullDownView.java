package com.cyviro.xs.view.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * A list with pull-down-to-refresh and a "more" footer, paged by its owner. The owner loads a page
 * and reports it with notifyDidLoad, notifyDidRefresh or notifyDidMore, giving the number of rows
 * the page brought, or -1 when the load failed. A page with fewer rows than the page size given to
 * setOnPullDownListener is the last one: the footer goes away until a refresh brings a full page.
 */
public class PullDownView extends LinearLayout {

    public interface OnPullDownListener {
        public void onRefresh();

        public void onMore();
    }

    private static final float OFFSET_RADIO = 1.8f;

    private final LinearLayout mHeaderView;
    private final View mHeaderContent;
    private final TextView mHeaderHint;
    private final ProgressBar mHeaderProgress;
    private final ListView mListView;
    private final View mFooterContent;
    private final TextView mFooterHint;
    private final ProgressBar mFooterProgress;

    private OnPullDownListener mListener;
    private int mPageSize = 1;
    private boolean mAutoFetchMore = false;
    /**
     * False after setAutoLoadMore(false): the list is not paged and the footer never shows.
     */
    private boolean mMoreAllowed = true;
    private boolean mHasMore = false;
    private boolean mLoadingMore = false;
    private boolean mRefreshing = false;
    private boolean mReadyToRefresh = false;
    private float mDownY;
    private float mLastY;
    private final int mTouchSlop;

    public PullDownView(Context context) {
        this(context, null);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);

        mHeaderView = (LinearLayout) inflater.inflate(R.layout.pull_list_header, this, false);
        mHeaderContent = mHeaderView.findViewById(R.id.pull_list_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.pull_list_header_hint);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_list_header_progress);
        mHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        addView(mHeaderView);

        mListView = new ListView(context);
        mListView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View footer = inflater.inflate(R.layout.pull_list_footer, mListView, false);
        mFooterContent = footer.findViewById(R.id.pull_list_footer_content);
        mFooterHint = (TextView) footer.findViewById(R.id.pull_list_footer_hint);
        mFooterProgress = (ProgressBar) footer.findViewById(R.id.pull_list_footer_progress);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                fetchMore();
            }
        });
        mListView.addFooterView(footer, null, false);
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // With auto fetch on, the footer coming into view asks for the next page.
                if (mAutoFetchMore && visibleItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    fetchMore();
                }
            }
        });
        addView(mListView);
        // Until the first page is reported the footer shows that it is loading.
        showFooter(true);
    }

    /**
     * pageSize is the number of rows a full page brings.
     */
    public void setOnPullDownListener(OnPullDownListener listener, int pageSize) {
        mListener = listener;
        mPageSize = pageSize;
    }

    public ListView getListView() {
        return mListView;
    }

    /**
     * With enable, the next page is asked for as soon as the footer scrolls into view (when is 1,
     * "the last row is visible"); without it, only a tap on the footer asks.
     */
    public void enableAutoFetchMore(boolean enable, int when) {
        mAutoFetchMore = enable;
    }

    /**
     * False turns paging off: the footer is hidden and onMore is never called.
     */
    public void setAutoLoadMore(boolean enable) {
        mMoreAllowed = enable;
        mAutoFetchMore = mAutoFetchMore && enable;
        updateFooter();
    }

    /**
     * The first page has loaded with count rows, -1 for a failure.
     */
    public void notifyDidLoad(int count) {
        mLoadingMore = false;
        endRefresh();
        mHasMore = count >= mPageSize;
        updateFooter();
    }

    /**
     * A refresh has loaded the first page again with count rows, -1 for a failure (the rows and
     * the footer stay as they were).
     */
    public void notifyDidRefresh(int count) {
        endRefresh();
        if (count >= 0) {
            mHasMore = count >= mPageSize;
        }
        updateFooter();
    }

    /**
     * A further page has loaded with count rows, -1 for a failure (the footer stays, to try again).
     */
    public void notifyDidMore(int count) {
        mLoadingMore = false;
        if (count >= 0) {
            mHasMore = count >= mPageSize;
        }
        updateFooter();
    }

    private void fetchMore() {
        if (!mMoreAllowed || !mHasMore || mLoadingMore || mRefreshing) {
            return;
        }
        mLoadingMore = true;
        updateFooter();
        if (mListener != null) {
            mListener.onMore();
        }
    }

    private void startRefresh() {
        mRefreshing = true;
        mHeaderHint.setText(R.string.pull_refresh_hint_loading);
        mHeaderProgress.setVisibility(View.VISIBLE);
        setHeaderHeight(mHeaderContent.getLayoutParams().height);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void endRefresh() {
        mRefreshing = false;
        mReadyToRefresh = false;
        mHeaderHint.setText(R.string.pull_refresh_hint_normal);
        mHeaderProgress.setVisibility(View.INVISIBLE);
        setHeaderHeight(0);
    }

    private void updateFooter() {
        if (mLoadingMore) {
            showFooter(true);
        } else if (mMoreAllowed && mHasMore) {
            showFooter(false);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
    }

    private void showFooter(boolean loading) {
        mFooterContent.setVisibility(View.VISIBLE);
        mFooterProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        mFooterHint.setText(loading ? R.string.pull_more_hint_loading : R.string.pull_more_hint_normal);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    /**
     * Whether the list shows its first row from the top, so a pull down means refresh.
     */
    private boolean listAtTop() {
        if (mListView.getChildCount() == 0) {
            return true;
        }
        return mListView.getFirstVisiblePosition() == 0
                && mListView.getChildAt(0).getTop() >= mListView.getPaddingTop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getRawY();
                mLastY = mDownY;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && ev.getRawY() - mDownY > mTouchSlop && listAtTop()) {
                    mLastY = ev.getRawY();
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mRefreshing) {
                    return true;
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                setHeaderHeight(mHeaderView.getLayoutParams().height + (int) (deltaY / OFFSET_RADIO));
                // Past the header's full height a release refreshes.
                mReadyToRefresh = mHeaderView.getLayoutParams().height > mHeaderContent.getLayoutParams().height;
                mHeaderHint.setText(mReadyToRefresh ? R.string.pull_refresh_hint_ready : R.string.pull_refresh_hint_normal);
                return true;
            default:
                if (!mRefreshing) {
                    if (mReadyToRefresh) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                return true;
        }
    }
}
