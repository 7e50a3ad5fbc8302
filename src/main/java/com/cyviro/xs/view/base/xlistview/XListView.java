package com.cyviro.xs.view.base.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * ListView with pull-down-to-refresh above the rows and load-more below them. Pulling the top of
 * the list down past the header's height and letting go refreshes; tapping the footer, or pulling
 * the end of the list up, loads more. Each starts once and shows its progress until the owner calls
 * stopRefresh or stopLoadMore.
 */
public class XListView extends ListView {

    /**
     * What the list asks of its owner.
     */
    public interface IXListViewListener {
        public void onRefresh();

        public void onLoadMore();
    }

    static final int STATE_NORMAL = 0;
    static final int STATE_READY = 1;
    static final int STATE_LOADING = 2;

    /**
     * A pull moves the header by the finger's distance divided by this.
     */
    private static final float OFFSET_RADIO = 1.8f;
    /**
     * How far, in dp, the end of the list must be pulled up to load more.
     */
    private static final int PULL_LOAD_MORE_DELTA = 50;

    private IXListViewListener mListViewListener;
    private float mLastY = -1;

    private LinearLayout mHeaderView;
    private View mHeaderContent;
    private int mHeaderContentHeight;
    private TextView mHeaderHint;
    private TextView mHeaderTime;
    private ProgressBar mHeaderProgress;
    private int mHeaderState = STATE_NORMAL;
    private boolean mEnablePullRefresh = true;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHint;
    private ProgressBar mFooterProgress;
    private TextView mFooterSpace;
    private int mFooterState = STATE_NORMAL;
    private boolean mEnablePullLoad = false;
    private String mFooterText = "";
    private float mFooterPull = 0;

    public XListView(Context context) {
        super(context);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        mHeaderView = (LinearLayout) inflater.inflate(R.layout.pull_list_header, this, false);
        mHeaderContent = mHeaderView.findViewById(R.id.pull_list_header_content);
        mHeaderHint = (TextView) mHeaderView.findViewById(R.id.pull_list_header_hint);
        mHeaderTime = (TextView) mHeaderView.findViewById(R.id.pull_list_header_time);
        mHeaderProgress = (ProgressBar) mHeaderView.findViewById(R.id.pull_list_header_progress);
        // The header starts closed; its content's height is what a pull has opened of it (set inside the
        // header, as a list row of height 0 would be measured at its full height).
        mHeaderContentHeight = mHeaderContent.getLayoutParams().height;
        setHeaderHeight(0);
        addHeaderView(mHeaderView, null, false);

        mFooterView = inflater.inflate(R.layout.pull_list_footer, this, false);
        mFooterContent = mFooterView.findViewById(R.id.pull_list_footer_content);
        mFooterHint = (TextView) mFooterView.findViewById(R.id.pull_list_footer_hint);
        mFooterProgress = (ProgressBar) mFooterView.findViewById(R.id.pull_list_footer_progress);
        mFooterSpace = (TextView) mFooterView.findViewById(R.id.pull_list_footer_space);
        mFooterContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(mFooterView, null, false);
        // Load-more stays off until setPullLoadEnable(true).
        mFooterContent.setVisibility(View.GONE);
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListViewListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        mHeaderContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows or hides the footer; either way it returns to idle.
     */
    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (enable) {
            mFooterContent.setVisibility(View.VISIBLE);
        } else {
            mFooterContent.setVisibility(View.GONE);
        }
        setFooterState(STATE_NORMAL);
    }

    /**
     * Text the footer shows while idle, such as a count of the rows; "" brings back the default
     * "load more" text.
     */
    public void setFooterText(String text) {
        mFooterText = text == null ? "" : text;
        if (mFooterState == STATE_NORMAL) {
            setFooterState(STATE_NORMAL);
        }
    }

    /**
     * Blank room under the footer, as tall as the given text (such as "\n\n\n"), so the last rows
     * can scroll clear of anything lying over the bottom of the list. It stays whether or not
     * load-more is on.
     */
    public void setFooterTextHeight(String text) {
        mFooterSpace.setText(text);
        mFooterSpace.setVisibility(View.VISIBLE);
    }

    /**
     * Text of the last refresh time, shown under the header's hint.
     */
    public void setRefreshTime(String time) {
        mHeaderTime.setText(time);
    }

    /**
     * Ends the refresh shown by the header and closes it.
     */
    public void stopRefresh() {
        if (mHeaderState == STATE_LOADING) {
            setHeaderState(STATE_NORMAL);
        }
        setHeaderHeight(0);
    }

    /**
     * Ends the load shown by the footer.
     */
    public void stopLoadMore() {
        if (mFooterState == STATE_LOADING) {
            setFooterState(STATE_NORMAL);
        }
    }

    private void startRefresh() {
        setHeaderState(STATE_LOADING);
        setHeaderHeight(headerContentHeight());
        if (mListViewListener != null) {
            mListViewListener.onRefresh();
        }
    }

    /**
     * Starts a load unless load-more is off or a load is already running.
     */
    private void startLoadMore() {
        if (!mEnablePullLoad || mFooterState == STATE_LOADING) {
            return;
        }
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    private void setHeaderState(int state) {
        mHeaderState = state;
        mHeaderProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        switch (state) {
            case STATE_READY:
                mHeaderHint.setText(R.string.pull_refresh_hint_ready);
                break;
            case STATE_LOADING:
                mHeaderHint.setText(R.string.pull_refresh_hint_loading);
                break;
            default:
                mHeaderHint.setText(R.string.pull_refresh_hint_normal);
                break;
        }
    }

    private void setFooterState(int state) {
        mFooterState = state;
        mFooterProgress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        switch (state) {
            case STATE_READY:
                mFooterHint.setText(R.string.pull_more_hint_ready);
                break;
            case STATE_LOADING:
                mFooterHint.setText(R.string.pull_more_hint_loading);
                break;
            default:
                if (mFooterText.length() > 0) {
                    mFooterHint.setText(mFooterText);
                } else {
                    mFooterHint.setText(R.string.pull_more_hint_normal);
                }
                break;
        }
    }

    private int headerContentHeight() {
        return mHeaderContentHeight;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderContent.getLayoutParams();
        lp.height = Math.max(0, height);
        mHeaderContent.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                mFooterPull = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                int visibleHeight = mHeaderContent.getLayoutParams().height;
                if (mEnablePullRefresh && mHeaderState != STATE_LOADING && getFirstVisiblePosition() == 0
                        && (visibleHeight > 0 || deltaY > 0)) {
                    // Pulling the top down opens the header; past its full height a release
                    // refreshes.
                    setHeaderHeight(visibleHeight + (int) (deltaY / OFFSET_RADIO));
                    setHeaderState(mHeaderContent.getLayoutParams().height > headerContentHeight()
                            ? STATE_READY : STATE_NORMAL);
                    setSelection(0);
                    return true;
                }
                if (mEnablePullLoad && mFooterState != STATE_LOADING
                        && getLastVisiblePosition() == getCount() - 1 && (mFooterPull > 0 || deltaY < 0)) {
                    mFooterPull = Math.max(0, mFooterPull - deltaY / OFFSET_RADIO);
                    setFooterState(mFooterPull > pullLoadMoreDelta() ? STATE_READY : STATE_NORMAL);
                }
                break;
            default:
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && mHeaderState != STATE_LOADING) {
                    if (mEnablePullRefresh && mHeaderState == STATE_READY) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                }
                if (mFooterState == STATE_READY) {
                    mFooterPull = 0;
                    setFooterState(STATE_NORMAL);
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private float pullLoadMoreDelta() {
        return PULL_LOAD_MORE_DELTA * getResources().getDisplayMetrics().density;
    }
}
