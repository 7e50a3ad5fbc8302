/*
 * Loads flea entries page by page from Define.URL_MY_FLEA_LIST into a pull-down list with refresh
 * and automatic loading of more pages. loadData, onRefresh and onMore set cp and loadType before
 * calling ajaxReq. The base class then calls a callback, which updates mList, sets isError and
 * posts a message matching loadType; the handler applies that message to the adapter and
 * PullDownView. isNoDataShown records that a null response swapped in a placeholder adapter, which
 * the next parsed response swaps back. Tapping a row opens FleaDetailActivity unless the
 * placeholder is showing.
 */
package com.cyviro.xs.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.androidquery.AQuery;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.FleaEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyFleaListActivity extends BaseQueryActivity implements
		PullDownView.OnPullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private final static String TAG = ITNewsActivity.class.getSimpleName();
	/**
	 * These message codes mirror the three loadType values; the callbacks choose one and the
	 * handler switches on it.
	 */
	private final static int WHAT_DID_LOAD_DATA = 0x0;
	private final static int WHAT_DID_REFRESH = 0x1;
	private final static int WHAT_DID_MORE = 0x2;
	private PullDownView mPullDownView;
	private ListView mListView;

	private ITNewsAdapter mAdapter;
	private List<FleaEntity> mList;

	/**
	 * cp is the 1-based page number and ps the page size; the first request sends the id
	 * "cp1-ps20".
	 */
	private int cp = 1;
	private int ps = 20;
	/**
	 * Holds "firstLoad", "refresh" or "loadMore". It is written by loadData, onRefresh and onMore
	 * and read by callbackSuccess to decide between replacing and appending.
	 */
	private String loadType = "firstLoad";
	/**
	 * Holds only the newest page; mList holds everything shown, in row order.
	 */
	private List<FleaEntity> currentList;
	private FleaEntity entity;
	/**
	 * The callbacks set this before posting, and the handler reads it to pick the failure branch.
	 */
	private boolean isError = false;
	/**
	 * True while the list view shows the noData string adapter instead of mAdapter. onItemClick
	 * reads it, and a successfully parsed page clears it.
	 */
	private boolean isNoDataShown = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA: {
				// A failed first load reports -1 and adds the reload view through operateLoadFail.
				if (isError) {
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
					break;
				}
				mAdapter.setList(getData());
				mAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(mList.size());
				// Removes the failure view that operateLoadFail placed at child index 1 once data
				// loads.
				if (new AQuery(mPullDownView).id(R.id.loadFailRl).getView() != null) {
					mPullDownView.removeViewAt(1);
				}
			}
				break;
			case WHAT_DID_REFRESH: {
				// Built before the error check; on failure the view only hears -1.
				List<Map<String, Object>> refreshMapList = getData();
				if (isError) {
					mPullDownView.notifyDidRefresh(-1);
					break;
				}

				mAdapter.setList(refreshMapList);
				mAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh(refreshMapList.size());
			}
				break;
			case WHAT_DID_MORE: {
				if (isError) {
					// Rolls back the increment made in onMore, so a failed page 2 leaves cp at 1
					// and the next attempt repeats page 2.
					cp--;
					mPullDownView.notifyDidMore(-1);
					break;
				}
				mAdapter.setList(getData());
				mAdapter.notifyDataSetChanged();
				// Reports only the size of the page just fetched.
				mPullDownView.notifyDidMore(currentList.size());
			}
				break;
			default: {
				break;
			}
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_pull_down_list);
		initView();
		loadData(false);
	}

	private void initView() {
		mList = new ArrayList<FleaEntity>();
		currentList = new ArrayList<FleaEntity>();
		aq.id(R.id.TopbarTitle).getTextView().setText("我的跳蚤");
		mPullDownView = (PullDownView) findViewById(R.id.common_pull_down_view);
		// Registers this activity as the pull listener and hands over the page size.
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		// The adapter starts empty because mList is empty; each from key maps to the view id at
		// the same index in to.
		mAdapter = new ITNewsAdapter(this, getData(), R.layout.flea_item,
				new String[] { "image", "title", "price", "address", "type" },
				new int[] { R.id.image, R.id.title, R.id.price, R.id.address,
						R.id.type });
		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		mListView.setOnItemClickListener(this);
	}

	private void ajaxReq(boolean isShowDiglog) {
		Map<String, String> params = new HashMap<String, String>();
		// For example, cp 4 and ps 20 send "cp4-ps20".
		params.put("id", "cp" + cp + "-ps" + ps);
		ajax(Define.URL_MY_FLEA_LIST, params, isShowDiglog);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void callbackSuccess(String url, String extendData) {
		// Cleared before parsing; a parse failure sets it again before posting.
		isError = false;
		if (extendData != null) {
			try {
				// A body without a "List" array throws here and lands in the catch, which sets
				// isError.
				JSONArray listArray = (JSONArray) new JSONObject(extendData)
						.get("List");
				List<FleaEntity> arrs = (List<FleaEntity>) JSONHelper
						.parseCollection(listArray.toString(),
								ArrayList.class, FleaEntity.class);
				// currentList holds just the newest page for the full-page check in onMore. If
				// parsing fails, the old page remains and failure is posted.
				currentList = arrs;
				// Because clearing happens only after a successful parse, a bad response on
				// refresh keeps the rows already shown.
				if (!"loadMore".equals(loadType)) {
					mList.clear();
				}
				mList.addAll(arrs);
				// Puts mAdapter back after a no-data response; otherwise the new rows would stay
				// hidden behind the placeholder.
				if (isNoDataShown) {
					isNoDataShown = false;
					mListView.setAdapter(mAdapter);
				}
			} catch (Exception e) {
				e.printStackTrace();
				isError = true;
			}
		} else {
			// A null body empties mList and shows the noData adapter. isError stays false, so the
			// handler takes its success branch with an empty list.
			mList.clear();
			mListView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, noData));
			isNoDataShown = true;
		}

		// Uses WHAT_DID_LOAD_DATA when loadType matches none of the three values.
		int loadTypeValue = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			loadTypeValue = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			loadTypeValue = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			loadTypeValue = WHAT_DID_MORE;
		}

		mHandler.sendEmptyMessage(loadTypeValue);

	}

	@Override
	protected void callbackError(String url, String title, String content) {
		int loadTypeValue = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			loadTypeValue = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			loadTypeValue = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			loadTypeValue = WHAT_DID_MORE;
		}
		// The flag must be set before the message is sent; the base class runs last.
		isError = true;
		Message msg = mHandler.obtainMessage(loadTypeValue);
		msg.sendToTarget();
		super.callbackError(url, title, content);
	}

	@Override
	protected void callbackNetworkError(String url) {
		int loadTypeValue = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			loadTypeValue = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			loadTypeValue = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			loadTypeValue = WHAT_DID_MORE;
		}
		// Uses the same order as callbackError: flag, message, then the base class.
		isError = true;
		mHandler.sendEmptyMessage(loadTypeValue);
		super.callbackNetworkError(url);
	}

	/**
	 * Called from the handler only after a failed first load, so the failure text and reload
	 * button apply. The lookup by R.id.loadFailRl prevents a second copy; the view goes in at
	 * child index 1, which the success path removes.
	 */
	private void operateLoadFail() {
		if (new AQuery(mPullDownView).id(R.id.loadFailRl).getView() == null) {
			View loadFailView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.net_err_tips_view, null);
			AQuery aq = new AQuery(loadFailView);
			if (isError) {
				aq.id(R.id.loadFailInfo).text("数据加载失败！");
				aq.id(R.id.reloadbtn).getButton().setOnClickListener(this);
			} else if (!isError && mList.isEmpty()) {
				aq.id(R.id.reloadbtn).getButton().setVisibility(View.GONE);
				aq.id(R.id.loadFailInfo).text("抱歉，没有找到相关信息！");
			}
			mPullDownView.addView(loadFailView, 1);
		}
	}

	/**
	 * Maps each entity in mList order to a row keyed like the adapter's from array. image is
	 * always empty, and type chooses buy_icon for fleaType "1" and sale_icon for any other value.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (FleaEntity entity : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", "");
			map.put("title", entity.fleaTitle);
			map.put("price", entity.fleaPrice);
			map.put("address", entity.address);
			map.put("type",
					entity.fleaType.equals("1") ? R.drawable.buy_icon
							: R.drawable.sale_icon);
			list.add(map);
		}
		return list;
	}

	/**
	 * setList replaces the backing rows by reference, so callers must call notifyDataSetChanged
	 * afterwards.
	 */
	class ITNewsAdapter extends MyBaseAdapter {

		public ITNewsAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> list) {
			mData = list;
		}

		@Override
		public void setViewImage(ImageView v, String value) {
			MyFleaListActivity.this.aq.id(v).image(value, true, true, 0, R.drawable.nopic, null,
					AQuery.FADE_IN_NETWORK);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reloadbtn:
			loadData(true);
			break;
		default:
			break;
		}

	}

	/**
	 * Depends on entity having just been set by onItemClick.
	 */
	private void showDetail() {
		Intent intent = new Intent(this, FleaDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("fleaId", entity.fleaId);
		startActivity(intent);
	}

	/**
	 * Resets to page 1; the reload button calls it with a progress dialog and onCreate without
	 * one.
	 */
	private void loadData(boolean isShowDiglog) {
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(isShowDiglog);
	}

	@Override
	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
		if (currentList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int index, long id) {
		// While the placeholder is shown, the tapped index refers to its rows rather than to
		// mList, which was cleared, so the tap is ignored.
		if (isNoDataShown) {
			return;
		}
		// The index matches mList because getData preserves its order.
		entity = mList.get(index);
		showDetail();
	}
}
