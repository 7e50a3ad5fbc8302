/*
 * Loads flea entries page by page from Define.URL_GET_FLEA_LIST and shows them in a pull-down list
 * that supports refresh and automatic fetching of further pages. loadData, onRefresh and onMore
 * set cp and loadType, then call ajaxReq. The base class later calls one of the callback methods,
 * which fills mList, sets isError and posts a message whose code matches loadType. The handler
 * then rebuilds the adapter's rows from mList with getData and reports the outcome to
 * PullDownView. Tapping a row opens FleaDetailActivity for the matching entity.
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

public class FleaListActivity extends BaseQueryActivity implements
		PullDownView.OnPullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {

	private final static String TAG = ITNewsActivity.class.getSimpleName();
	/**
	 * There is one message code per loadType value; the callbacks pick the code and the handler
	 * switches on it.
	 */
	private final static int WHAT_DID_LOAD_DATA = 0x0;
	private final static int WHAT_DID_REFRESH = 0x1;
	private final static int WHAT_DID_MORE = 0x2;
	private PullDownView mPullDownView;
	private ListView mListView;

	private ITNewsAdapter mAdapter;
	private List<FleaEntity> mList;

	/**
	 * cp is the 1-based page number and ps the page size; together they form the request id, so
	 * page 3 gives "cp3-ps20".
	 */
	private int cp = 1;
	private int ps = 20;
	/**
	 * Holds "firstLoad", "refresh" or "loadMore". It is set just before each request and read by
	 * the callbacks to decide whether to replace or append and which message to post.
	 */
	private String loadType = "firstLoad";
	/**
	 * currentList is only the most recent page, while mList keeps every loaded entity in display
	 * order.
	 */
	private List<FleaEntity> currentList;
	private FleaEntity entity;
	/**
	 * Written by the callbacks before they post a message and read by the handler to choose the
	 * failure branch.
	 */
	private boolean isError = false;

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA: {
				// A failed first load reports -1 to the pull-down view and adds the reload view.
				if (isError) {
					mPullDownView
							.notifyDidLoad(-1);
					operateLoadFail();
					break;
				}
				mAdapter.setList(getData());
				mAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidLoad(mList.size());
				// operateLoadFail inserts the failure view at child index 1, so a later successful
				// load removes that same index.
				if (new AQuery(mPullDownView).id(R.id.loadFailRl).getView() != null) {
					mPullDownView.removeViewAt(1);
				}
			}
				break;
			case WHAT_DID_REFRESH: {
				// On error this list is built but not used; the view is only told that the refresh
				// failed.
				List<Map<String, Object>> refreshMapList = getData();
				if (isError) {
					mPullDownView
							.notifyDidRefresh(-1);
					break;
				}

				mAdapter.setList(refreshMapList);
				mAdapter.notifyDataSetChanged();
				mPullDownView.notifyDidRefresh(refreshMapList.size());
			}
				break;
			case WHAT_DID_MORE: {
				if (isError) {
					// Undoes the cp++ from onMore so the next scroll asks for the same page again;
					// for example, a failed request for page 3 leaves cp at 2.
					cp--;
					mPullDownView
							.notifyDidMore(-1);
					break;
				}
				mAdapter.setList(getData());
				mAdapter.notifyDataSetChanged();
				// Passes the size of the newly loaded page only, not the total in mList.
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
		aq.id(R.id.TopbarTitle).getTextView().setText("跳蚤市场");
		mPullDownView = (PullDownView) findViewById(R.id.common_pull_down_view);
		// The pull-down view receives this activity as its listener, together with the page size
		// ps.
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		// mList is still empty here, so the adapter starts with no rows. Each key in the from
		// array fills the view id at the same position in the to array.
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
		// With cp 2 and ps 20 the id sent is "cp2-ps20".
		params.put("id", "cp" + cp + "-ps" + ps);
		ajax(Define.URL_GET_FLEA_LIST, params, isShowDiglog);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	protected void callbackSuccess(String url, String extendData) {
		// First loads and refreshes replace the list, while loadMore appends to it.
		if (!"loadMore".equals(loadType)) {
			mList.clear();
		}
		boolean parseFailed = false;
		if (extendData != null) {
			try {
				// The response must be a JSON object whose "List" value is an array; a missing key
				// or another type throws and is caught below.
				JSONArray listArray = (JSONArray) new JSONObject(extendData)
						.get("List");
				List<FleaEntity> arrs = (List<FleaEntity>) JSONHelper
						.parseCollection(listArray.toString(),
								ArrayList.class, FleaEntity.class);
				// currentList keeps only the latest page, and onMore uses its size to decide
				// whether another page may exist. If parsing throws, the previous page stays and
				// a failure message is sent.
				currentList = arrs;
				mList.addAll(arrs);
			} catch (Exception e) {
				e.printStackTrace();
				parseFailed = true;
			}
		} else {
			// A null body replaces the list's adapter with a plain string adapter over noData.
			mListView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, noData));
		}

		// Falls back to WHAT_DID_LOAD_DATA if loadType matches none of the three values.
		int loadTypeValue = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			loadTypeValue = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			loadTypeValue = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			loadTypeValue = WHAT_DID_MORE;
		}

		// Set before posting so the handler takes the success branch unless parsing failed.
		isError = parseFailed;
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
		// The flag is set before the message is sent so the handler sees the failure; the base
		// class handling runs afterwards.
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
		// Follows the same order as callbackError: set the flag, post the message, then call the
		// base class.
		isError = true;
		mHandler.sendEmptyMessage(loadTypeValue);
		super.callbackNetworkError(url);
	}

	/**
	 * The handler calls this only after a failed first load, when isError is true, so the failure
	 * text and a reload button wired to onClick are shown. The lookup by R.id.loadFailRl keeps the
	 * view from being added twice.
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
	 * Turns each entity in mList into a row map keyed like the adapter's from array. Rows keep
	 * mList order so positions match list indexes. image is always empty, and type shows buy_icon
	 * when fleaType equals "1" and sale_icon otherwise.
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
	 * setList swaps the adapter's backing rows by reference, so callers must follow it with
	 * notifyDataSetChanged, as the handler does.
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
			FleaListActivity.this.aq.id(v).image(value, true, true, 0, R.drawable.nopic, null,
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
	 * Reads entity, which onItemClick sets just before calling this.
	 */
	private void showDetail() {
		Intent intent = new Intent(this, FleaDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("fleaId", entity.fleaId);
		startActivity(intent);
	}

	/**
	 * Starts again from page 1; onCreate calls it without a progress dialog and the reload button
	 * calls it with one.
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
		// The row index maps straight to mList because getData keeps mList order.
		entity = mList.get(index);
		showDetail();
	}
}
