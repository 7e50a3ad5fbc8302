/*
 * Shows a pull-to-refresh list of follow records for one resource, fetched from the server by
 * resource id. onCreate reads the ids from the intent, builds the list view and starts a first
 * load, and onRefresh starts a refresh. Each request callback rebuilds followRecordList, sets the
 * shared isError flag and posts a message whose kind depends on loadType. mHandler then updates
 * the adapter and tells the PullDownView that the load or refresh finished, or it shows an error
 * tip with a reload button. When a record is saved in the write screen, the list is loaded again.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.FollowRecordEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.BuyHouseListAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 带看记录查看页面
 * 
 */
public class HouseBuyEntrustFollowItemActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener {

	private static final String TAG = FollowRecordListActivity.class.getSimpleName();

	private BuyHouseListAdapter mAdapter;

	private PullDownView mPullDownView;

	private ListView mListView;

	private static final int WHAT_DID_LOAD_DATA = 0;

	private static final int WHAT_DID_REFRESH = 1;

	/**
	 * Passed as the page argument when the PullDownView listener is set up in initView; it is not
	 * read anywhere else here.
	 */
	private int ps = 10;

	private List<FollowRecordEntity> followRecordList;

	/** 区分是首次加载（含点击‘重新加载按钮’）还是下拉刷新 */
	private String loadType = "firstLoad";
	
	private String resourceId;
	
	private String demandId;
	
	/**
	 * Each callback writes this just before it posts to mHandler, and the handler reads it to
	 * choose between its success and failure paths, so it must be set before the message is sent.
	 */
	private boolean isError = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.follow_record_list);
		initView();
		loadData(false);
	}

	private void initView() {
		Bundle extras = getIntent().getExtras();
		// demandId is read only when resourceId is present, so the two extras travel together;
		// without extras both fields stay null and the request goes out with a null id.
		if (extras != null && extras.get("resourceId") != null) {
			resourceId = extras.get("resourceId").toString();
			demandId = extras.get("demandId").toString();
		}

		followRecordList = new ArrayList<FollowRecordEntity>();
		mPullDownView = (PullDownView) findViewById(R.id.follow_record_list_pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		// The key array must match the keys that getData puts in each map; the list starts from
		// the still-empty followRecordList.
		mAdapter = new BuyHouseListAdapter(HouseBuyEntrustFollowItemActivity.this, getData(), R.layout.follow_record_item,
				new String[] { "FollowTime", "UserName", "Content" }, new int[] { R.id.FollowTime, R.id.UserName, R.id.Content });
		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);

	}

	private void ajaxReq(boolean progress) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", resourceId);
		ajax(Define.URL_QUERY_FOLLOW_RECORD_LIST, params, progress);
	}

	@Override
	protected void callbackSuccess(String url, String result) {
		// The list is cleared first so each response replaces it rather than appending; when
		// parsing fails the list is left empty.
		followRecordList.clear();
		boolean parseFailed = false;

		if (result != null) {
			JSONObject rs;
			try {
				rs = new JSONObject(result);
				// Example: {"List":[a,b,c]} yields three records. A body without "List", or one
				// that is not JSON, throws; the exception is caught and the load is marked as
				// failed.
				JSONArray array = (JSONArray) rs.get("List");
				List<FollowRecordEntity> res = (List) JSONHelper.parseCollection(array.toString(), ArrayList.class,
						FollowRecordEntity.class);
				followRecordList.addAll(res);
			} catch (Exception e) {
				e.printStackTrace();
				parseFailed = true;
			}
		} else {
			// A null body leaves the list empty and swaps in a plain adapter over noData, but
			// isError stays false, so the handler still takes its success path.
			mListView.setAdapter(new ArrayAdapter<String>(HouseBuyEntrustFollowItemActivity.this, android.R.layout.simple_list_item_1, noData));
		}

		// "firstLoad" maps to WHAT_DID_LOAD_DATA and "refresh" maps to WHAT_DID_REFRESH; any other
		// value falls back to 0, which equals WHAT_DID_LOAD_DATA.
		int msgFlag = "firstLoad".equals(loadType) ? WHAT_DID_LOAD_DATA : "refresh".equals(loadType) ? WHAT_DID_REFRESH : 0;
		isError = parseFailed;
		mHandler.sendEmptyMessage(msgFlag);
	}

	@Override
	protected void callbackError(String url, String msg, String exceptionMsg) {
		super.callbackError(url, msg, exceptionMsg);
		// Only "refresh" selects WHAT_DID_REFRESH; every other loadType goes through the
		// first-load path, which is the one that shows the error tip.
		int msgFlag = !loadType.equals("firstLoad") && "refresh".equals(loadType) ? WHAT_DID_REFRESH : WHAT_DID_LOAD_DATA;
		isError = true;
		mHandler.obtainMessage(msgFlag).sendToTarget();
	}

	@Override
	protected void callbackNetworkError(String url) {
		int msgFlag = !"firstLoad".equals(loadType) && "refresh".equals(loadType) ? WHAT_DID_REFRESH : WHAT_DID_LOAD_DATA;
		isError = true;
		mHandler.sendEmptyMessage(msgFlag);
		// The failure message is queued before the base class handles the network error.
		super.callbackNetworkError(url);
	}

	@SuppressWarnings("unchecked")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				if (isError) {
					// -1 reports a failed load to the PullDownView, and then the error tip is
					// added.
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(followRecordList.size());
					// operateLoadFail inserts the tip view at index 1, so removing index 1 takes
					// it out after a later successful load.
					if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
						mPullDownView.removeViewAt(1);
					}
				}
				break;
			case WHAT_DID_REFRESH:
				// The map list is built for both outcomes; on failure it goes unused and the
				// adapter keeps its previous rows.
				List list = getData();
				if (isError) {
					mPullDownView.notifyDidRefresh(-1);
				} else {
					mAdapter.setList(list);
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(list.size());
				}
				break;
			}
		}
	};

	private void operateLoadFail() {
		// 在Pull-down-view中添加加载错误提示转化为View
		if (!(mPullDownView.findViewById(R.id.loadFailRl) != null)) {
			View errTipView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
			if (isError) {
				TextView et = (TextView) errTipView.findViewById(R.id.loadFailInfo);
				et.setText("数据加载失败！");
				// The reload button calls onClick, which starts a new first load with a progress
				// indicator.
				errTipView.findViewById(R.id.reloadbtn).setOnClickListener(this);
			} else if (!isError && followRecordList.isEmpty()) {
				errTipView.findViewById(R.id.reloadbtn).setVisibility(View.GONE);
				TextView et = (TextView) errTipView.findViewById(R.id.loadFailInfo);
				et.setText("抱歉，没有找到相关信息！");
			}
			// Index 1 is the position that the success path in mHandler removes, so the two must
			// stay in step.
			mPullDownView.addView(errTipView, 1);
		}
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		for (FollowRecordEntity record : followRecordList) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("FollowTime", record.FollowTime);
			item.put("UserName", record.UserName);
			item.put("Content", record.Content);
			data.add(item);
		}
		return data;
	}

	@Override
	public void onRefresh() {
		// loadType is set before the request so that the callback posts WHAT_DID_REFRESH.
		this.loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
	}

	private void loadData(boolean progress) {
		// The mode is reset so that callbacks report a first load, even after earlier refreshes.
		this.loadType = "firstLoad";
		ajaxReq(progress);
	}

	public void addNewFollowRecord(View v) {
		Intent intent = new Intent(this, WriteFollowActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		intent.putExtra("demandId", demandId);
		// Request code 1 pairs with the check in onActivityResult.
		startActivityForResult(intent, 1);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.reloadbtn) {
			loadData(true);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result code 2 for request 1 reloads the list so that the new record appears.
		if (resultCode == 2 && requestCode == 1) {
			loadData(true);
		}
	}

}
