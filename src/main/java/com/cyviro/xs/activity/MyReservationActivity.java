/*
 * Lists the signed-in agent's reservations in a pull-down list with paging. The list is first
 * loaded in onCreate, and can then be reloaded, refreshed by pulling, or extended by fetching more
 * at the bottom. Every path sets cp and loadType, then calls ajaxReq. The response callbacks merge
 * results into mList and post a message to mHandler whose code depends on loadType. mHandler
 * rebuilds the adapter rows through getData and reports a count to PullDownView, or -1 on failure.
 * operateLoadFail swaps in a failure view or an empty-state view when needed.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.RecommendEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyReservationActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener {

	ImageButton topbarGoBackBtn;
	TextView topbarTitle;
	ImageButton shareBtn;
	PullDownView pullDownView;

	private ListView mListView;

	private PullDownView mPullDownView;

	private GroupBuyListAdapter mAdapter;

	/**
	 * Message codes for mHandler, picked in mHandlerSendMessage from loadType: firstLoad maps to
	 * 0, refresh to 1, loadMore to 2.
	 */
	private final int WHAT_DID_LOAD_DATA = 0;

	private final int WHAT_DID_REFRESH = 1;

	private final int WHAT_DID_MORE = 2;

	/**
	 * Every entry loaded so far across pages, and the source of the adapter rows. It is cleared
	 * when a first load or refresh succeeds, and appended to when loadMore succeeds.
	 */
	private List<RecommendEntity> mList;

	/**
	 * Only the page parsed last. onMore compares its size with ps, and notifyDidMore receives its
	 * size.
	 */
	private List<RecommendEntity> currentList;

	/**
	 * 1-based page number sent as cur. It is reset to 1 by loadData and onRefresh, raised by
	 * onMore, and lowered again if a loadMore fails.
	 */
	private int cp = 1;

	private int ps = 20;

	/**
	 * One of "firstLoad", "refresh" or "loadMore". It decides both whether mList is cleared and
	 * which message code is sent.
	 */
	private String loadType = "firstLoad";

	/**
	 * Written by mHandlerSendMessage just before sending, and read by handleMessage and
	 * operateLoadFail instead of being carried in the message.
	 */
	private boolean isError = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.public_pull_down_view);
		// Binding must come before initView, which writes to topbarTitle.
		ButterKnife.bind(this);
		initView();
		loadData(false);
	}

	private void initView() {
		mList = new ArrayList<RecommendEntity>();
		currentList = new ArrayList<RecommendEntity>();
		this.topbarTitle.setText("我的预约");
		mPullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);//去掉listview分割线
		// The from keys must match the map keys that getData produces. mList is still empty here,
		// so the adapter starts with no rows.
		mAdapter = new GroupBuyListAdapter(this, getData(), R.layout.my_reservation_item, new String[] {
				"name","phone", "projectName", "address", "createTime" }, new int[] { R.id.name,R.id.phone,
				R.id.projectName, R.id.address, R.id.createTime });
		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);// 是否在底部自动加载更多
	}

	/**
	 * 请求
	 * @param isShowDialog
	 */
	private void ajaxReq(boolean isShowDialog) {
		// Example: with cp 2 and ps 20, the query ends "?phone=<agentTel>&cur=2&ps=20".
		StringBuilder url = new StringBuilder(Define.URL_GET_MY_RESERVATION);
		// 添加参数

		url.append("?phone=" + GlobalApplication.CURRENT_USER.agentTel).append("&cur="+cp).append("&ps="+ps);

		// No parameter object is passed; everything is in the query string. The outcome comes back
		// through the callback methods below.
		ajax(url.toString(), null, isShowDialog);
	}

	/**
	 * 响应成功
	 */
	protected void callbackSuccess(String url, String content) {
		try {
			JSONObject obj = new JSONObject(content);
			// The response needs a "list" JSON array. If it is missing or of another type, the
			// catch below reports an error, and mList is left as it was.
			this.currentList = (List<RecommendEntity>) JSONHelper.parseCollection(((JSONArray) obj.get("list")).toString(), ArrayList.class, RecommendEntity.class);

			// A first load or a refresh replaces the list with page 1. loadMore appends instead.
			// Example: mList holds 20, and a loadMore returns 5, so mList becomes 25 and
			// currentList 5.
			if (!"loadMore".equals(loadType)) {
				this.mList.clear();
			}
			this.mList.addAll(currentList);

			// View changes are left to mHandler, which runs them on the thread the activity was
			// created on.
			mHandlerSendMessage(false);
		} catch (Exception e) {
			e.printStackTrace();
			// A parse failure is reported exactly like a server or network error.
			mHandlerSendMessage(true);
		}
	}

	/**
	 * 设置错误
	 */
	protected void callbackError(String url, String errorCode, String errorMsg) {
		super.callbackError(url, errorCode, errorMsg);
		mHandlerSendMessage(true);
	}

	/**
	 * 设置错误
	 */
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		mHandlerSendMessage(true);
	}

	/**
	 * 发送消息
	 *
	 * @param isError
	 */
	private void mHandlerSendMessage(boolean isError) {
		int what = WHAT_DID_LOAD_DATA;
		if (!"firstLoad".equals(loadType)) {
			if ("refresh".equals(loadType)) {
				what = WHAT_DID_REFRESH;
			} else if ("loadMore".equals(loadType)) {
				what = WHAT_DID_MORE;
			}
		}
		this.isError = isError;
		mHandler.sendEmptyMessage(what);
	}

	/**
	 * The no-argument Handler uses the looper of the thread creating the activity, so
	 * handleMessage runs on that thread.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// Success needs both no error and a non-empty list. The failure view is removed at
				// index 1, the same index where operateLoadFail inserts it.
				if (!isError && !mList.isEmpty()) {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(mList.size());

					if (MyReservationActivity.this.findViewById(R.id.loadFailRl) != null) {
						mPullDownView.removeViewAt(1);
					}
				} else {
					// Reached on an error, or when the first page comes back empty. In both cases
					// operateLoadFail chooses which view to show.
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				}
				break;
			case WHAT_DID_REFRESH:
				if (!isError && !mList.isEmpty()) {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(mList.size());

					if (MyReservationActivity.this.findViewById(R.id.loadFailRl) != null) {
						mPullDownView.removeViewAt(1);
					}
				} else {
					mPullDownView.notifyDidRefresh(-1);
					operateLoadFail();
				}
				break;
			case WHAT_DID_MORE:
				// An empty page counts as success here and reports 0 rows, since only isError is
				// checked.
				if (!isError) {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(currentList.size());
				} else {
					// The page number is rolled back so the next onMore asks for the same page
					// again. Example: cp 3 fails, drops to 2, and the retry requests 3.
					cp = cp - 1;
					mPullDownView.notifyDidMore(-1);
				}
				break;
			}
		}
	};

	/**
	 * On error, a failure view is added once; the findViewById check prevents duplicates. On an
	 * empty success, every child is replaced by an empty-state view. In any other case, nothing
	 * changes.
	 */
	private void operateLoadFail() {

		if (isError && mPullDownView.findViewById(R.id.loadFailRl) == null) {

		    LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
		    View failView = inflater.inflate(R.layout.net_err_tips_view, null);
		    failView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		    Button reloadbtn = (Button)failView.findViewById(R.id.reloadbtn);
		    reloadbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    //重新加载
			    loadData(true);
			}
		    });
		    // Inserted at index 1, which is where mHandler later removes it with removeViewAt(1).
		    mPullDownView.addView(failView, 1);
		} else if (!isError && mList.isEmpty() && mPullDownView.findViewById(R.id.loadEmptyRl) == null) {
			LayoutInflater factory = LayoutInflater.from(this);
			View emptyView = factory.inflate(R.layout.load_empty_view, null);
			((TextView)emptyView.findViewById(R.id.text)).setText("您现在还没有预约项目~赶快预约吧");
			((ImageView)emptyView.findViewById(R.id.image)).setImageResource(R.drawable.no_reservation);
			((Button)emptyView.findViewById(R.id.submitdbtn)).setText("马上预约");
			emptyView.findViewById(R.id.submitdbtn).setOnClickListener(this);

			mPullDownView.removeAllViews();
			mPullDownView.addView(emptyView);
		}
	}

	/**
	 * The adapter's row data is replaced only by assignment in setList. Callers must follow
	 * setList with notifyDataSetChanged, as mHandler does.
	 */
	class GroupBuyListAdapter extends MyBaseAdapter {

		public GroupBuyListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> list) {
			this.mData = list;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
	}

	/**
	 * Builds a new row list on every call, turning each entity into a map keyed by the adapter's
	 * from names. Example: userName "X" becomes the row text "预约人：X".
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (RecommendEntity temp : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("projectName", temp.projectName);
			map.put("name", "预约人：" + temp.userName);
			map.put("phone", "联系电话："+temp.userPhone);
			map.put("address", "售楼地址："+temp.address);
			map.put("createTime", temp.createTime);
			list.add(map);
		}
		return list;
	}

	@Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.submitdbtn:
            //马上预约
            MainActivity.instance.main_tab_2.performClick();
            MainActivity.instance.tabHost.setCurrentTabByTag("main_tab_2");
            MyReservationActivity.this.finish();
            break;
	    case R.id.reloadbtn:
			//重新加载
			loadData(true);
			break;
        }
    }

    /**
     * isLoad is passed on as the show-dialog flag: false for the first load in onCreate, true for
     * a user reload.
     */
    private void loadData(boolean isLoad) {
		this.cp = 1;
		this.loadType = "firstLoad";

		ajaxReq(isLoad);
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1 without a dialog, and its results replace mList.
		this.cp = 1;
		this.loadType = "refresh";

		ajaxReq(false);
	}

	@Override
	public void onMore() {
		// Another page is requested only when the last page was full. Example: with ps 20, a page
		// of 20 moves cp up by one, while a page of 7 requests nothing.
		if(this.currentList.size()==this.ps){
			this.cp = this.cp + 1;
			this.loadType = "loadMore";

			ajaxReq(false);
		}
	}

}
