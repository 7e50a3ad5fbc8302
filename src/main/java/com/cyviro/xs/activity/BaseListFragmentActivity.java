/*
 * Base activity for list screens that binds an XListView with pull-to-refresh and load-more to a
 * QuickAdapter, tracks paging, and flips a ViewAnimator between loading (child 0), content (child
 * 1) and error or empty (child 2) panes. Pull gestures set page and loadType, then call the
 * subclass's ajaxReq. A network failure reported through callbackNetworkError swaps in a reload
 * tip whose button calls ajaxReq again. The layout must hold android.R.id.list; if no list exists
 * when one is first needed, a default refresh-list layout is installed. A touch outside a focused
 * EditText also hides the soft keyboard.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyviro.xs.R;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;

public abstract class BaseListFragmentActivity extends
		BaseQueryFragmentActivity implements XListView.IXListViewListener {

	public final String TAG = getClass().getSimpleName();
	
	protected QuickAdapter mAdapter;
	protected XListView mList;
	/**
	 * Page numbers start at 1: onRefresh resets the page to 1 and onLoadMore advances it, both
	 * before ajaxReq reads it.
	 */
	public int page = 1;
	public int rows = 20;
	public int total = 1000;
	public ViewAnimator switcher;
	public final int LOAD_REFRESH = 0;
	public final int LOAD_MORE = 1;
	/**
	 * Set by onRefresh and onLoadMore just before ajaxReq, so the request handling can tell a
	 * refresh from a next-page load.
	 */
	public int loadType = LOAD_REFRESH;
	/**
	 * Static, so every instance shares these values; each onCreate sets them again through
	 * setImgaeWidthAndHeight.
	 */
	public static int imgaeWidth = 0;
	public static int imgaeHeight = 0;

	private Handler mHandler = new Handler();
	/**
	 * Stays false until the first onContentChanged; after that, any later content change
	 * reattaches the current adapter to the newly found list.
	 */
	private boolean mFinishedStart = false;

	public BaseListFragmentActivity() {
		super();
	}

	/**
	 * Posted from onContentChanged and removed in onDestroy, so a pending run is dropped once the
	 * activity is destroyed.
	 */
	private Runnable mRequestFocus = new Runnable() {
		public void run() {
			mList.focusableViewAvailable(mList);
		}
	};

	/**
	 * Forwards row clicks to the onListItemClick hook, casting the parent to the list view.
	 */
	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position,
				long id) {
			onListItemClick((ListView) parent, v, position, id);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setImgaeWidthAndHeight();
	}
	@Override
	public Resources getResources() {
		 // Each call applies a fresh default Configuration to the resources, so user settings such
		 // as a larger font scale are reset to defaults (fontScale 1.0) before the resources are
		 // returned.
		 Resources resources = super.getResources();
	     Configuration configuration = new Configuration();
	     configuration.setToDefaults();
	     resources.updateConfiguration(configuration, resources.getDisplayMetrics());
	     return resources;
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	protected void onRestoreInstanceState(Bundle state) {
		// The list is ensured before super restores state, so the saved view state has a list to
		// be applied to.
		ensureList();
		super.onRestoreInstanceState(state);
	}

	protected void onDestroy() {
		mHandler.removeCallbacks(mRequestFocus);
		super.onDestroy();
	}

	public void onContentChanged() {
		super.onContentChanged();
		// The show methods use these child indexes: 0 for loading, 1 for content, 2 for error or
		// empty.
		switcher = (ViewAnimator) findViewById(R.id.profileSwitcher);
		mList = (XListView) findViewById(android.R.id.list);
		if (mList == null) {
			throw new RuntimeException(
					"Your content must have a ListView whose id attribute is "
							+ "'android.R.id.list'");
		}
		mList.setOnItemClickListener(mOnClickListener);
		mList.setXListViewListener(this);
		mList.setPullLoadEnable(true);
		mList.setPullRefreshEnable(true);
		// The first content change leaves the adapter alone; later ones, such as a new content
		// view, reattach mAdapter to the new list.
		if (mFinishedStart) {
			setListAdapter(mAdapter);
		}
		mHandler.post(mRequestFocus);
		mFinishedStart = true;
	}

	public void setListAdapter(QuickAdapter adapter) {
		synchronized (this) {
			ensureList();
			mAdapter = adapter;
			mList.setAdapter(mAdapter);
		}
	}

	public void setSelection(int position) {
		mList.setSelection(position);
	}

	public int getSelectedItemPosition() {
		return mList.getSelectedItemPosition();
	}

	public long getSelectedItemId() {
		return mList.getSelectedItemId();
	}

	public XListView getListView() {
		ensureList();
		return mList;
	}

	public QuickAdapter getListAdapter() {
		return mAdapter;
	}

	/**
	 * setContentView triggers onContentChanged, which fills mList or throws if the layout has no
	 * such list.
	 */
	private void ensureList() {
		if (mList != null) {
			return;
		}
		setContentView(R.layout.comm_refresh_listview);
	}

	public abstract void ajaxReq();

	public void showLoading() {
		switcher.setDisplayedChild(0);
	}

	public void showContent() {
		switcher.setDisplayedChild(1);
	}

	public void showListEmpty(String content) {
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.list_empty_tips, null);
		TextView bt = (TextView) rootView.findViewById(R.id.tips_text);
		bt.setText(content);
		ViewGroup root = (ViewGroup) findViewById(R.id.error_view);
		// The error_view container is cleared first, so only the newest tip view is shown.
		root.removeAllViews();
		root.addView(rootView);
		switcher.setDisplayedChild(2);
	}

	public void showError(View view) {
		if (null == view) {
			showNetError();
		} else {
			ViewGroup root = (ViewGroup) findViewById(R.id.error_view);
			root.removeAllViews();
			root.addView(view);
			switcher.setDisplayedChild(2);
		}
	}

	public void showNetError() {
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.net_err_tips_view, null);
		Button bt = (Button) rootView.findViewById(R.id.reloadbtn);
		ViewGroup root = (ViewGroup) findViewById(R.id.error_view);
		bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ajaxReq();
				showLoading();
			}
		});
		root.removeAllViews();
		root.addView(rootView);
		switcher.setDisplayedChild(2);
	}

	public void noTitleBar() {
		findViewById(R.id.topbar).setVisibility(View.GONE);
	}

	public ImageButton SetTopButton(int resId) {
		// Makes shareBtn visible with the given image and returns it, so the caller can attach its
		// own click listener.
		findViewById(R.id.shareBtn).setVisibility(View.VISIBLE);
		((ImageButton) findViewById(R.id.shareBtn)).setImageResource(resId);
		return (ImageButton) findViewById(R.id.shareBtn);
	}

	public void showNetWorkErr() {
		switcher.setDisplayedChild(2);
	}

	public void showAllNewsNetError() {
		// Same reload tip as showNetError, but the top bar is hidden first.
		findViewById(R.id.topbar).setVisibility(View.GONE);
		View rootView = LayoutInflater.from(this).inflate(
				R.layout.net_err_tips_view, null);
		Button bt = (Button) rootView.findViewById(R.id.reloadbtn);
		ViewGroup root = (ViewGroup) findViewById(R.id.error_view);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ajaxReq();
				showLoading();
			}
		});
		root.removeAllViews();
		root.addView(rootView);
		switcher.setDisplayedChild(2);
	}

	/**
	 *  请求网络异常
	 */
	@Override
	protected void callbackNetworkError(String requestUrl) {
		super.callbackNetworkError(requestUrl);
		// After the base handling, the error pane shows the reload tip.
		showNetError();
	}
	
	/**
	 * 请求失败
	 */
	@Override
	protected void callbackError(String requestUrl, String title,
			String content) {
		super.callbackError(requestUrl, title, content);
	}
	
	@Override
	public void onRefresh() {
		// For example, after two load-more calls page is 3; a refresh resets it to 1.
		page = 1;
		loadType = LOAD_REFRESH;
		ajaxReq();
	}

	@Override
	public void onLoadMore() {
		// Page 1 becomes 2 before ajaxReq runs; nothing here moves it back if that request fails.
		page = page + 1;
		loadType = LOAD_MORE;
		ajaxReq();
	}
	public void setImgaeWidthAndHeight(){
		DisplayUtil.dip2px(60.0F, CommonUtil.ScreenHelper.density());
		// The width is fixed at 720, so the height is 360.
		imgaeWidth = 720; 
		imgaeHeight = imgaeWidth/2;
	}
	
	
	@Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down can hide the keyboard, and it uses the focused view's window token;
        // the event is then dispatched as usual.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

	/**
	 * Whether a touch outside the focused EditText should hide the soft keyboard.
	 */
	@Override
	public boolean isShouldHideInput(View v, MotionEvent event) {
		// Only a focused EditText qualifies; a null or other focused view returns false and the
		// keyboard stays open.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The comparisons are strict, so a touch exactly on an edge counts as outside. For
			// example, with left 100 and width 200 (right 300), x = 150 returns false, while x =
			// 100 or x = 300 returns true.
			return !(event.getX() > left) || !(event.getX() < right)
					|| !(event.getY() > top) || !(event.getY() < bottom);
		}
		return false;
	}
}
