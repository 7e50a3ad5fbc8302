package com.cyviro.xs.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.cyviro.xs.R;
import com.cyviro.xs.view.adapter.QuickAdapter;
import com.cyviro.xs.view.base.xlistview.XListView;
import com.google.gson.Gson;

/**
 * Base for BaseQueryActivity screens holding a pull-to-refresh XListView, like
 * BaseListFragmentActivity does for the fragment screens. Subclasses implement ajaxReq and read
 * page, rows and loadType to build each request.
 */
public abstract class BaseListActivity extends BaseQueryActivity implements XListView.IXListViewListener {

	/**
	 * This activity, for subclasses and their adapters.
	 */
	protected Context context;
	protected Gson gson = new Gson();

	protected QuickAdapter mAdapter;
	protected XListView mList;
	public int page = 1;
	public int rows = 20;
	public int total = 1000;
	public ViewAnimator switcher;
	public final int LOAD_REFRESH = 0;
	public final int LOAD_MORE = 1;
	/**
	 * Records which gesture started the pending request, so the result handler can tell a refresh
	 * from a page append.
	 */
	public int loadType = LOAD_REFRESH;
	/**
	 * Static, so every instance shares one value, set again on each onCreate.
	 */
	public static int imgaeWidth = 0;
	public static int imgaeHeight = 0;

	private Handler mHandler = new Handler();
	private boolean mFinishedStart = false;

	private Runnable mRequestFocus = new Runnable() {
		public void run() {
			mList.focusableViewAvailable(mList);
		}
	};

	private AdapterView.OnItemClickListener mOnClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
			onListItemClick((ListView) parent, v, position, id);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setImgaeWidthAndHeight();
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	@Override
	protected void onRestoreInstanceState(Bundle state) {
		// Must run before super so a list exists when the saved view state is restored into it.
		ensureList();
		super.onRestoreInstanceState(state);
	}

	@Override
	protected void onDestroy() {
		mHandler.removeCallbacks(mRequestFocus);
		super.onDestroy();
	}

	/**
	 * The layout must contain an XListView with id android.R.id.list and a ViewAnimator with id
	 * profileSwitcher.
	 */
	@Override
	public void onContentChanged() {
		super.onContentChanged();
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
		// On a later content change the kept adapter is attached to the newly found list.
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

	public XListView getListView() {
		ensureList();
		return mList;
	}

	public QuickAdapter getListAdapter() {
		return mAdapter;
	}

	/**
	 * With no content set yet, this loads the default layout, and onContentChanged then finds the
	 * list.
	 */
	private void ensureList() {
		if (mList != null) {
			return;
		}
		setContentView(R.layout.comm_refresh_listview);
	}

	public abstract void ajaxReq();

	/**
	 * Switcher children are 0 for loading, 1 for content and 2 for the error view.
	 */
	public void showLoading() {
		switcher.setDisplayedChild(0);
	}

	public void showContent() {
		switcher.setDisplayedChild(1);
	}

	public void showListEmpty(String content) {
		View rootView = LayoutInflater.from(this).inflate(R.layout.list_empty_tips, null);
		TextView bt = (TextView) rootView.findViewById(R.id.tips_text);
		bt.setText(content);
		ViewGroup root = (ViewGroup) findViewById(R.id.error_view);
		root.removeAllViews();
		root.addView(rootView);
		switcher.setDisplayedChild(2);
	}

	public void showError(View view) {
		// A null view falls back to the standard network-error view with its reload button.
		if (null == view) {
			showNetError();
		} else {
			ViewGroup root = (ViewGroup) findViewById(R.id.error_view);
			root.removeAllViews();
			root.addView(view);
			switcher.setDisplayedChild(2);
		}
	}

	public void showMyResourceEmpty() {
		showError(LayoutInflater.from(this).inflate(R.layout.my_resource_empty, null));
	}

	public void showCollaborateResourceEmpty() {
		showError(LayoutInflater.from(this).inflate(R.layout.collaborate_resource_empty, null));
	}

	public void showMyCustomerEmpty() {
		showError(LayoutInflater.from(this).inflate(R.layout.customer_empty, null));
	}

	public void showFilterMyCustomerEmpty() {
		showError(LayoutInflater.from(this).inflate(R.layout.filter_customer_empty, null));
	}

	public void showNetError() {
		View rootView = LayoutInflater.from(this).inflate(R.layout.net_err_tips_view, null);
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
		findViewById(R.id.shareBtn).setVisibility(View.VISIBLE);
		((ImageButton) findViewById(R.id.shareBtn)).setImageResource(resId);
		return (ImageButton) findViewById(R.id.shareBtn);
	}

	public void showAllNewsNetError() {
		findViewById(R.id.topbar).setVisibility(View.GONE);
		showNetError();
	}

	@Override
	protected void callbackNetworkError(String requestUrl) {
		super.callbackNetworkError(requestUrl);
		showNetError();
	}

	@Override
	public void onRefresh() {
		// Refresh always restarts from page 1.
		page = 1;
		loadType = LOAD_REFRESH;
		ajaxReq();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request, so ajaxReq sees the page to fetch.
		page = page + 1;
		loadType = LOAD_MORE;
		ajaxReq();
	}

	/**
	 * Height is always half the width: 720 gives 360.
	 */
	public void setImgaeWidthAndHeight() {
		imgaeWidth = 720;
		imgaeHeight = imgaeWidth / 2;
	}
}
