/*
 * Shows a paged list of houses from Define.URL_GET_SUN_PAN_HOUSE inside a PullDownView, with a
 * first load, pull-to-refresh and load-more. Each entry path sets cp and loadType, then calls
 * ajaxReq. The base class answers through callbackSuccess, callbackError or callbackNetworkError,
 * which record isError and post a message chosen from loadType to mHandler. The handler rebuilds
 * the adapter rows from mList through getData and reports the outcome to the PullDownView, or
 * shows the failure view instead. mList holds every loaded row, while currentList holds only the
 * last page, which onMore checks before asking for another.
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

import com.cyviro.xs.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.BoutiqueHousesEntity;
import com.cyviro.xs.popupwindow.MenuPopupWindow;
import com.cyviro.xs.util.CommonUtil;
import com.cyviro.xs.util.DisplayUtil;
import com.cyviro.xs.util.GlideUtil;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BoutiqueHousesActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener, AdapterView.OnItemClickListener {
	private static final String TAG = BoutiqueHousesActivity.class.getSimpleName();

	/**
	 * Message codes for mHandler; mHandlerSendMessage picks one from loadType so the handler knows
	 * which PullDownView notify method to call.
	 */
	private final int WHAT_DID_LOAD_DATA = 0;//执行loaddata
	private final int WHAT_DID_REFRESH = 1;
	private final int WHAT_DID_MORE = 2;

	private PullDownView mPullDownView;
	private ListView mListView;
	private BoutiqueHousesAdapter mAdapter;

	/**
	 * Reset to 1 by loadData and onRefresh, raised by onMore, and lowered again by mHandler when a
	 * load-more fails.
	 */
	private int cp = 1;// 当前页数
	private int ps = 10;//每页显示多少
	private String sort = "-sf2";
	private List<BoutiqueHousesEntity> mList;
	/**
	 * Only the rows of the most recent successful response; onMore compares its size with ps to
	 * decide whether to request another page.
	 */
	private List<BoutiqueHousesEntity> currentList;
	private BoutiqueHousesEntity clickHouse;

	/**
	 * Must be set before ajaxReq, because the callbacks read it to choose between clearing or
	 * appending mList and to pick the message sent to mHandler.
	 */
	private String loadType = "firstLoad";//加载类型refresh下拉刷新loadMore上滑加载更多
	private boolean isError = false;

	/**
	 * Inflated on the first failure and reused for later ones.
	 */
	private View loadFailView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.boutique_houses_list);
		initView();
		loadData(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		MainActivity.instance.tab_3 = "tab_3_1";
	}

	private void initView() {
		mList = new ArrayList<BoutiqueHousesEntity>();
		currentList = new ArrayList<BoutiqueHousesEntity>();

		mPullDownView = (PullDownView) findViewById(R.id.boutique_houses_pull_down_view);
		// Registers this activity for onRefresh and onMore and passes the page size ps.
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		mAdapter = new BoutiqueHousesAdapter(this, getData(), R.layout.boutique_houses_item, new String[] { "title", "sunPanReason", "pic", "groupTime" }, new int[] { R.id.title, R.id.sun_pan_reason, R.id.pic,R.id.group_time });
		mListView.setAdapter(mAdapter);

		// 设置可以自动获取更多 ，下拉、点击、无
		mPullDownView.enableAutoFetchMore(true, 1);

		mListView.setOnItemClickListener(this);
	}

	private void ajaxReq(boolean showBlockDialog) {
		Map<String, String> params = new HashMap<String, String>();
		// The page, size and sort are packed into one id value; on the first page this gives
		// "cp1-ps10-sf2".
		params.put("id", "cp" + cp + "-ps" + ps + sort);
		ajax(Define.URL_GET_SUN_PAN_HOUSE, params, showBlockDialog);
	}

	@Override
	protected void callbackSuccess(String flag, String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// Rows come from the "List" array of the response object; a missing key or a non-array
			// value throws and goes to the error path below.
			JSONArray jsonArray = (JSONArray) jsonObject.get("List");
			String clistArrayStr = jsonArray.toString();
  
			List<BoutiqueHousesEntity> parsedList = JSONHelper.parseCollection(clistArrayStr, ArrayList.class, BoutiqueHousesEntity.class);
			// A null parse result is turned into an exception so it takes the same error path as
			// malformed JSON.
			if (parsedList == null) {
				throw new IllegalStateException("empty parse result");
			}
			// First load and refresh replace the accumulated rows; only loadMore appends, so the
			// list grows page by page.
			if (!"loadMore".equals(loadType)) {
				mList.clear();
			}
			mList.addAll(parsedList);
			currentList = parsedList;
		} catch (Exception e) {
			e.printStackTrace();
			mHandlerSendMessage(true);
			// Returning here keeps the success message from being posted after the error message.
			return;
		}
		// Only reached when parsing succeeded.
		mHandlerSendMessage(false);
	}

	@Override
	protected void callbackError(String flag, String result, String url) {
		super.callbackError(flag, result, url);
		mHandlerSendMessage(true);
	}
	
	@Override
	protected void callbackNetworkError(String flag) {
		super.callbackNetworkError(flag);
		mHandlerSendMessage(true);
	}

	/**
	 * The parameter hides the field and is copied into it. For firstLoad, what stays WHAT_DID_LOAD_DATA.
	 */
	private void mHandlerSendMessage(boolean isError) {
		// Example: after onRefresh, loadType is "refresh", so what becomes WHAT_DID_REFRESH; any
		// unrecognised value keeps WHAT_DID_LOAD_DATA.
		int what = WHAT_DID_LOAD_DATA;
		if (!"firstLoad".equals(loadType)) {
			if ("refresh".equals(loadType)) {
				what = WHAT_DID_REFRESH;

			} else if ("loadMore".equals(loadType)) {
				what = WHAT_DID_MORE;
			}
		}
		// isError is written before the message is posted, and mHandler reads it when it handles
		// that message.
		this.isError = isError;
		mHandler.sendEmptyMessage(what);
	}

	/**
	 * A failure shows a load-failed text and an empty successful result shows a nothing-found
	 * text; in both cases the reload button is wired to onClick.
	 */
	private void operateLoadFail() {
		if (loadFailView == null) {
			loadFailView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.net_err_tips_view, null);
		}
		
		if (isError) {
			((TextView) loadFailView.findViewById(R.id.loadFailInfo)).setText("数据加载失败！");
			loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(this);

		} else if (!isError && mList.isEmpty()) {
			((TextView) loadFailView.findViewById(R.id.loadFailInfo)).setText("抱歉，没有找到相关信息！");
			loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(this);
			
		}
		// When there are more than two children, index 1 holds a failure view added earlier, so it
		// is removed before the new one goes into the same index, leaving only one on screen.
		if (mPullDownView.getChildCount() > 2) {
			mPullDownView.removeViewAt(1);
		}
		mPullDownView.addView(loadFailView, 1);
	}

	/**
	 * Builds one map per entity, keyed to match the adapter's from array and in mList order, so
	 * list positions line up with onItemClick.
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> houseList = new ArrayList<Map<String, Object>>();
		for (BoutiqueHousesEntity bh : mList) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("groupTime", bh.getUpdateTime());
			map.put("title", getHouseTitle(bh));
			map.put("sunPanReason", bh.SunPanReason);
			// Pic is prefixed with the file server URL to give the address that setViewImage
			// loads.
			map.put("pic", Define.URL_FILE_SERVER + bh.Pic);
			houseList.add(map);
		}
		return houseList;
	}

	/**
	 * 获取小区标题
	 * @param item
	 * @return
	 */
	private String getHouseTitle(BoutiqueHousesEntity item) {
		String result = item.PropertyName + " " + item.Room + "房" + item.Hall + "厅" + item.Area + "平米 ";
		return result + getHousePrice(item);
	}
	
	private String getHousePrice(BoutiqueHousesEntity item) {
		String resultstr = String.valueOf(item.TotalPrice / 10000);
		String suffixnum = resultstr.substring(resultstr.indexOf(".") + 1);
		// Example: a quotient printed as "150.0" loses its fraction and gives "150万", while
		// "150.5" is kept as "150.5万".
		if (Integer.parseInt(suffixnum) == 0) {
			resultstr = resultstr.substring(0, resultstr.indexOf("."));//去掉小数点后带的.0
		}
		return resultstr + "万";
	}

	public void showMenuList(View v) {
		MenuPopupWindow.buildMenuPopupWindow(this, v);
	}
	
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// An empty successful first load is handled like a failure, so the nothing-found
				// view replaces the list.
				if (!isError && !mList.isEmpty()) {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(mList.size());
					// Removes a failure view left by an earlier attempt now that data has arrived.
					if (mPullDownView.findViewById(R.id.loadFailRl) != null) {
						mPullDownView.removeViewAt(1);
					}
				} else {
					mPullDownView.notifyDidLoad(-1);
					operateLoadFail();
				}
				break;
			case WHAT_DID_REFRESH:
				List<Map<String, Object>> data = getData();
				if (isError) {
					// -1 reports a failed refresh; the rows already in the adapter stay on screen.
					mPullDownView.notifyDidRefresh(-1);
					
				} else {
					mAdapter.setList(data);
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(data.size());
				}
				break;
			case WHAT_DID_MORE:
				if (isError) {
					// Steps the page back so the next onMore asks for the same page again.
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

	/** 更多的不动产*/
	class BoutiqueHousesAdapter extends MyBaseAdapter {
		public BoutiqueHousesAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		
		@SuppressWarnings("unchecked")
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			
			ImageView img = (ImageView) view.findViewById(R.id.pic);
			
			// The 40dp side padding is converted to pixels and subtracted from the screen width,
			// and the rest is divided by the fixed ratio; for example, a width of 1080px with
			// 120px of padding gives 960 / 1.8028… ≈ 532px.
			int imgPadding = DisplayUtil.dip2px(40, CommonUtil.ScreenHelper.density());
			// 按固定宽高比计算图片高度
			double imgHeight = (CommonUtil.ScreenHelper.screenWidth() - imgPadding) / 1.8028169014084507;
			img.getLayoutParams().height = (int) imgHeight;
			return view;
		}

		@Override
		public void setViewImage(ImageView iv, String value) {
			GlideUtil.getInstance().loadImage(value, iv);
		}
		
		@Override
		public void setList(List<Map<String, Object>> list) {
			// Swaps the backing data by reference; every caller follows this with
			// notifyDataSetChanged.
			mData = list;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reloadbtn:
			// Restarts from page 1 with the blocking dialog shown.
			loadData(true);
			break;
		}
	}

	/**
	 * 显示此房源详细页面
	 */
	private void showHouseDetail() {
		Intent intent = new Intent(BoutiqueHousesActivity.this, SecondHandHousingDetailActivity.class);
		intent.putExtra("Id", clickHouse.Id);
		startActivity(intent);
	}

	/*-------------------------刷新、加载更多---------------------B-o-t-t-o-m---------------------------------------*/

	private void loadData(boolean showBlockDialog) {
		cp = 1;// 加载数据时加载第一页
		loadType = "firstLoad";
		ajaxReq(showBlockDialog);
	}

	@Override
	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	@Override
	public void onMore() {
		// Past page 5 no request is made, and 0 tells the PullDownView there is nothing more to
		// load.
		if (cp > 5) {
			mPullDownView.notifyDidMore(0);//传0代表不会再刷新
			return;
		}
		// A page shorter than ps is taken as the last one, so cp is not advanced; with ps 10, a
		// page of 7 rows stops further loading.
		if (currentList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position indexes mList directly, which matches the order in which getData built the
		// adapter rows.
		clickHouse = mList.get(position);
		showHouseDetail();
	}
}
