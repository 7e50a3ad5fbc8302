/*
 * Shows the current agent's group-buy projects in a pull-down list with refresh and automatic
 * load-more. Each load path sets loadType and calls ajaxReq. The callbacks parse the "list" array
 * into mList, which is cleared unless loading more, and keep the latest page in currentList.
 * mHandlerSendMessage then turns loadType into a handler message; the handler rebuilds the adapter
 * data from mList and reports the result to the PullDownView. Errors travel through the isError
 * field, which the handler and operateLoadFail read after it is set.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.ProjectEntity;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyGroupByListActivity extends BaseQueryActivity implements
		PullDownView.OnPullDownListener, AdapterView.OnItemClickListener,
		View.OnClickListener {

	private PullDownView mPullDownView;
	private ListView mListView;
	/**
	 * mList holds every loaded project in display order. getData maps it to adapter rows and
	 * onItemClick indexes it by list position, so both rely on that order.
	 */
	private List<ProjectEntity> mList;
	private GroupBuyListAdapter mAdapter;

	private int cp = 1; // 当前第几页
	private int ps = 20;// 每页记录数
	/**
	 * currentList holds only the most recent page. Its size decides whether onMore fetches again,
	 * and it is the count reported after a load-more.
	 */
	private List<ProjectEntity> currentList;
	/** 加载类型 **/
	private String loadType = "firstLoad";
	/** 是否加载失败 **/
	private boolean isError = false;
	/** 加载数据 **/
	private static final int WHAT_DID_LOAD_DATA = 0;
	/** 刷新数据 **/
	private static final int WHAT_DID_REFRESH = 1;
	/** 加载更多 **/
	private static final int WHAT_DID_MORE = 2;

	/**
	 * Each message rebuilds the whole row list from mList through getData and swaps it into the
	 * adapter before calling notifyDataSetChanged.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// A first load with data removes any fail view left at child index 1 by an earlier
				// failed load. An error or an empty result reports -1 and adds that fail view
				// instead.
				if (!isError && !mList.isEmpty()) {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(mList.size());
					if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
						mPullDownView.removeViewAt(1);
					}
				} else {
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				}
				break;
			case WHAT_DID_REFRESH:
				List<Map<String, Object>> list = getData();
				if (isError) {
					mPullDownView.notifyDidRefresh(-1);
				} else {
					mAdapter.setList(list);
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(list.size());
				}
				break;
			case WHAT_DID_MORE:
				if (isError) {
					// A failed load-more rolls the page counter back, so the next attempt asks for
					// the same page again.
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_group_by_list);
		initView();
		loadData(false);
	}

	private void initView() {
		mList = new ArrayList<ProjectEntity>();
		currentList = new ArrayList<ProjectEntity>();

		mPullDownView = (PullDownView) findViewById(R.id.new_houses_group_buy_pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);

		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		// The from keys must match the map keys written in getData so that groupPic, title and
		// remark bind to the matching views.
		mAdapter = new GroupBuyListAdapter(MyGroupByListActivity.this,
				getData(), R.layout.new_houses_group_buy_item, new String[] {
						"groupPic", "title", "remark" }, new int[] {
						R.id.groupPic, R.id.title, R.id.remark });

		mListView.setAdapter(mAdapter);
		mPullDownView.enableAutoFetchMore(true, 1);

		mListView.setOnItemClickListener(this);
	}

	private void ajaxReq(boolean isShowDialog) {
		Map<String, String> params = new HashMap<String, String>();
		ajax(Define.URL_GET_GROUP_BUY_LIST
				+ "?token="
				+ GlobalApplication.sharePreferenceUtil.getAgent().agentToken
				+ "&xfjid=" + GlobalApplication.CURRENT_USER.agentId, null,
				isShowDialog);
	}

	@Override
	protected void callbackSuccess(String url, String callbackMsg) {
		try {
			if (callbackMsg != null) {
				// Refresh and first load replace the list, while load-more appends to it. A null
				// response skips parsing but is still reported as a success, with the list
				// unchanged.
				if (!"loadMore".equals(loadType)) {
					mList.clear();
				}
				JSONObject jsonResult = new JSONObject(callbackMsg);
				List<ProjectEntity> _list = (List<ProjectEntity>) JSONHelper
						.parseCollection(((JSONArray) jsonResult.get("list")).toString(),
								ArrayList.class, ProjectEntity.class);
				currentList = _list;
				mList.addAll(_list);
			}
			mHandlerSendMessage(false);
		} catch (Exception e) {
			e.printStackTrace();
			mHandlerSendMessage(true);
		}
	}

	@Override
	protected void callbackError(String url, String code, String callbackMsg) {
		super.callbackError(url, code, callbackMsg);
		mHandlerSendMessage(true);
	}

	@Override
	protected void callbackNetworkError(String urlMark) {
		super.callbackNetworkError(urlMark);
		mHandlerSendMessage(true);
	}

	private void mHandlerSendMessage(boolean isError) {
		int what = WHAT_DID_LOAD_DATA;
		// An unknown loadType falls back to the first-load message. isError is stored before
		// sending, so the handler reads the value for this response.
		if ("firstLoad".equals(loadType)) {
			what = WHAT_DID_LOAD_DATA;
		} else if ("refresh".equals(loadType)) {
			what = WHAT_DID_REFRESH;
		} else if ("loadMore".equals(loadType)) {
			what = WHAT_DID_MORE;
		}
		this.isError = isError;
		mHandler.sendEmptyMessage(what);
	}

	/**
	 * 加载失败的操作
	 */
	private void operateLoadFail() {
		// The null check means the fail view is added only once, so repeated failures do not stack
		// copies. Both the error case and the empty case wire the reload button to onClick, which
		// restarts with a first load.
		if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
			View loadFailView = LayoutInflater.from(getApplicationContext())
					.inflate(R.layout.net_err_tips_view, null);
			if (isError) {
				((TextView) loadFailView.findViewById(R.id.loadFailInfo))
						.setText("数据加载失败！");
				loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(
						MyGroupByListActivity.this);
			} else if (!isError && mList.isEmpty()) {
				loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(
						MyGroupByListActivity.this);
				((TextView) loadFailView.findViewById(R.id.loadFailInfo))
						.setText("抱歉，没有找到相关信息！");
			}
			mPullDownView.addView(loadFailView, 1);
		}
	}

	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		for (Iterator<ProjectEntity> iterator = mList.iterator(); iterator
				.hasNext();) {
			ProjectEntity groupBuyEntity = iterator.next();
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("groupPic", groupBuyEntity.mainImage.trim());
			map.put("title", groupBuyEntity.projectName);
			map.put("remark", groupBuyEntity.tuanAboutPhone);
			data.add(map);
		}
		return data;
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

	class GroupBuyListAdapter extends MyBaseAdapter {

		public GroupBuyListAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public void setList(List<Map<String, Object>> mlist) {
			// Only the reference is swapped, so callers follow this with notifyDataSetChanged to
			// redraw.
			this.mData = mlist;
		}

		@Override
		public void setViewImage(ImageView v, String value) {
			GlideUtil.getInstance().loadImage(value, v);
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			View itemView = super.getView(position, view, parent);

			ImageView iv = (ImageView) itemView.findViewById(R.id.groupPic);
			int space = DisplayUtil
					.dip2px(40, CommonUtil.ScreenHelper.density());
			// The image height is set to half of the screen width less a 40dp margin. For example,
			// on a 1080 px screen where 40dp comes to 120 px, the height is (1080 - 120) / 2 = 480
			// px.
			int width = (int) ((CommonUtil.ScreenHelper.screenWidth() - space) / 2.0);
			iv.getLayoutParams().height = width;
			return itemView;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> listView, View view, int position,
			long id) {
		Intent intent = new Intent(MyGroupByListActivity.this,
				GroupBuyDetailActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// position indexes mList directly. This relies on getData building the rows from mList in
		// the same order.
		intent.putExtra("Id", mList.get(position).tuanId);
		intent.putExtra("type", 1);
		startActivity(intent);
	}

	private void loadData(boolean isShowDialog) {
		// loadData and onRefresh both reset to the first page. loadData is also the reload
		// button's path, and it is the only one that can show a progress dialog.
		cp = 1;
		loadType = "firstLoad";
		ajaxReq(isShowDialog);
	}

	@Override
	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
		// More is requested only when the last page was full. With ps at 20, a page of 20 advances
		// cp to 2, while a shorter page stops further loading.
		if (currentList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}
}
