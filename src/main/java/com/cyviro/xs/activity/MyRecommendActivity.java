/*
 * Lists the current user's recommendations for one status (1–4, taken from the "status" extra) in
 * a PullDownView with refresh and automatic load-more, 20 rows per page. Each network callback
 * stores its outcome in isError and posts a message chosen by loadType to mHandler. mHandler
 * rebuilds the row maps from mList through getData, refreshes the adapter and notifies the
 * PullDownView, or shows failure or empty UI through operateLoadFail. loadData and onRefresh
 * restart at page 1, while onMore moves to the next page only after a full page. Tapping a row
 * opens MyRecommendDetailActivity with that entity.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.R;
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

/**
 * 我的推荐
 */
public class MyRecommendActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {
	/**
	 * Message codes matching the three loadType strings.
	 */
	private final int WHAT_DID_LOAD_DATA = 0;
	private final int WHAT_DID_REFRESH = 1;
	private final int WHAT_DID_MORE = 2;
	private PullDownView mPullDownView;
	private ListView mListView;
	private GroupBuyListAdapter mAdapter;
	private List<RecommendEntity> mList;
	private List<RecommendEntity> currentList;
	/**
	 * cp is the 1-based page sent as cur; ps is the page size, sent as ps and also handed to the
	 * PullDownView.
	 */
	private int cp = 1, ps = 20;
	/**
	 * totalSize holds the server's "totalsize" text for the header; loadType is one of
	 * "firstLoad", "refresh" or "loadMore".
	 */
	private String totalSize, loadType = "firstLoad";
	/**
	 * Written by mHandlerSendMessage before posting, because the message carries only its code;
	 * read by the handler and operateLoadFail.
	 */
	private boolean isError = false;
	private int status;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merge_pull_down_view);
		initView();
		loadData(false);
	}

	private void initView() {
		mList = new ArrayList<RecommendEntity>();
		currentList = new ArrayList<RecommendEntity>();
		status = getIntent().getIntExtra("status", 1);
		mPullDownView = (PullDownView) findViewById(R.id.pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		// The keys in from fill the view ids in to, pair by pair, in order.
		mAdapter = new GroupBuyListAdapter(this, getData(), R.layout.my_recommend_item, new String[] { "totalDataTv", "name", "phone", "projectName", "recommendPolicy", "statusName", "createTime" }, new int[] { R.id.totalDataTv, R.id.name, R.id.phone, R.id.projectName, R.id.recommendPolicy, R.id.statusName,
				R.id.createTime });
		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);
		mListView.setOnItemClickListener(this);
	}

	// 请求网络数据
	private void ajaxReq(boolean flag) {
		// The user's phone is sent as vip; for example cp 2, ps 20 and status 3 give
		// "...&cur=2&ps=20&status=3".
		String url = Define.URL_GET_MY_RECOMMEND + "?vip=" + GlobalApplication.CURRENT_USER.agentTel + "&cur=" + cp + "&ps=" + ps + "&status=" + status;
		ajax(url, null, flag);
	}

	// 网络请求成功
	protected void callbackSuccess(String url, String json) {
		try {
			// Every load except loadMore drops the accumulated rows, so page 1 replaces them.
			if (!"loadMore".equals(loadType)) {
				mList.clear();
			}
			JSONObject jo = new JSONObject(json);
			JSONArray ja = (JSONArray) jo.get("list");
			totalSize = jo.get("totalsize").toString();
			List<RecommendEntity> list = (List<RecommendEntity>) JSONHelper.parseCollection(ja.toString(), ArrayList.class, RecommendEntity.class);
			// Only the latest page is kept here, so onMore and WHAT_DID_MORE can judge by its
			// size.
			currentList = list;
			mList.addAll(list);
			mHandlerSendMessage(false);
		} catch (Exception e) {
			e.printStackTrace();
			mHandlerSendMessage(true);
		}
	}

	// 网络请求返回错误信息
	protected void callbackError(String url, String errorCode, String errorMsg) {
		super.callbackError(url, errorCode, errorMsg);
		mHandlerSendMessage(true);
	}

	// 网络请求异常
	protected void callbackNetworkError(String url) {
		super.callbackNetworkError(url);
		mHandlerSendMessage(true);
	}

	private void mHandlerSendMessage(boolean isError) {
		// Falls back to WHAT_DID_LOAD_DATA if loadType matches none of the known values.
		int msgWhat = WHAT_DID_LOAD_DATA;
		if ("firstLoad".equals(loadType)) {
			msgWhat = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			msgWhat = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			msgWhat = WHAT_DID_MORE;
		}
		this.isError = isError;
		mHandler.sendEmptyMessage(msgWhat);
	}

	private void operateLoadFail() {
		if (isError) {
			// The failure view is added only once, checked by its id, at child index 1, which the
			// success path later removes; its button reloads through loadData(true).
			if (findViewById(R.id.loadFailRl) == null) {
				View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
				v.setLayoutParams(params);
				Button reloadbtn = (Button) v.findViewById(R.id.reloadbtn);
				reloadbtn.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						loadData(true);
					}
				});
				mPullDownView.addView(v, 1);
			}
		} else {// 是否无数据
			// With status 1, the empty state is left to the parent activity group, so this screen
			// must be hosted in a MyRecommendActivityGroup. Other statuses replace the
			// PullDownView contents with a zero-count header, such as "共有0条预定数据" for status 3.
			if (mList.isEmpty() && findViewById(R.id.loadEmptyRl) == null) {
				if (status == 1) {
					MyRecommendActivityGroup parent = (MyRecommendActivityGroup) getParent();
					parent.noData();
				} else {
					View layout = LayoutInflater.from(this).inflate(R.layout.my_recommend_total, null);
					TextView totalDataTv = (TextView) layout.findViewById(R.id.totalDataTv);
					totalDataTv.setText("共有0条" + getStatusName() + "数据");
					mPullDownView.removeAllViews();
					mPullDownView.addView(layout);
				}
			}

		}
	}

	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// A failed or empty first load reports -1; a successful one also removes a failure
				// view left at index 1 by an earlier attempt.
				if (isError || mList.isEmpty()) {
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(mList.size());
					if (findViewById(R.id.loadFailRl) != null) {
						mPullDownView.removeViewAt(1);
					}
				}
				break;
			case WHAT_DID_REFRESH:
				if (isError || mList.isEmpty()) {
					// The adapter is reset even on failure, because a refresh has already cleared
					// mList.
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(-1);
					operateLoadFail();
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(mList.size());
				}
				break;
			case WHAT_DID_MORE:
				if (isError) {
					// A failed page rolls cp back so the next onMore asks for the same page again;
					// a successful one reports only the new page's size.
					cp--;
					mPullDownView.notifyDidMore(-1);
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(currentList.size());
				}
				break;
			}
		}
	};

	/**
	 * Every map gets the same header text, but getView shows it only on row 0.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		for (RecommendEntity entity : mList) {
			map = new HashMap<String, Object>();
			// A totalSize of "35" with status 2 gives "共有35条上门数据".
			map.put("totalDataTv", "共有" + totalSize + "条" + getStatusName() + "数据");
			map.put("name", entity.userName);
			map.put("phone", entity.userPhone);
			map.put("projectName", "推荐购买：" + entity.projectName);
			map.put("recommendPolicy", "平均佣金：" + entity.recommendPolicy);
			map.put("statusName", entity.statusName);
			map.put("createTime", entity.createTime);
			list.add(map);
		}
		return list;
	}

	private String getStatusName() {
		if (status == 1) {
			return "报名";
		} else if (status == 2) {
			return "上门";
		} else if (status == 3) {
			return "预定";
		} else if (status == 4) {
			return "成交";
		}
		// Any status outside 1–4 gets an empty label.
		return "";
	}

	// 重新加载数据
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reloadbtn:
			loadData(true);
			break;
		}
	}

	/**
	 * flag is passed on to ajax: onCreate passes false and the reload buttons pass true.
	 */
	private void loadData(boolean flag) {
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(flag);
	}

	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	public void onMore() {
		// Any page shorter than ps is taken as the end: after 20 rows page 2 is requested, and
		// after 13 nothing happens.
		if (currentList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mList directly, since the adapter's maps are built from mList in the
		// same order.
		RecommendEntity entity = mList.get(position);
		Intent intent = new Intent(this, MyRecommendDetailActivity.class);
		intent.putExtra("entity", entity);
		startActivity(intent);
	}

	class GroupBuyListAdapter extends MyBaseAdapter {

		public GroupBuyListAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		public void setList(List<Map<String, Object>> data) {
			// Replaces the base adapter's mData, so the following notifyDataSetChanged shows the
			// rebuilt rows.
			mData = data;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			TextView statusName = (TextView) view.findViewById(R.id.statusName);
			RecommendEntity entity = mList.get(position);
			// iconType must be non-null; "fail" and "money" have their own icons, and any other
			// value gets the success icon.
			if (entity.iconType.equals("fail")) {
				statusName.setCompoundDrawablesWithIntrinsicBounds(MyRecommendActivity.this.getResources().getDrawable(R.drawable.recommend_fail), null, null, null);
			} else if (entity.iconType.equals("money")) {
				statusName.setCompoundDrawablesWithIntrinsicBounds(MyRecommendActivity.this.getResources().getDrawable(R.drawable.recommend_money), null, null, null);
			} else {
				statusName.setCompoundDrawablesWithIntrinsicBounds(MyRecommendActivity.this.getResources().getDrawable(R.drawable.recommend_success), null, null, null);
			}
			// The total header is shown on row 0 and explicitly hidden on every other row, since a
			// reused view may still have it visible.
			if (position == 0) {
				LinearLayout totalData = (LinearLayout) view.findViewById(R.id.totalData);
				totalData.setVisibility(View.VISIBLE);
			} else {
				LinearLayout totalData = (LinearLayout) view.findViewById(R.id.totalData);
				totalData.setVisibility(View.GONE);
			}
			return view;
		}
	}
}
