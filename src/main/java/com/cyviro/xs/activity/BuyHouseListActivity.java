/*
 * Shows the user's own buy requests, fetched page by page from Define.URL_QUERY_MYBUY_LIST in a
 * PullDownView, with a first load, pull-to-refresh and load-more. loadData, onRefresh and onMore
 * set cp and loadType before ajaxReq. callbackSuccess, callbackError and callbackNetworkError then
 * set isError and post a message chosen from loadType to mHandler. The handler rebuilds the rows
 * with getData and reports the result to the PullDownView. A null response swaps in a plain
 * no-data adapter until a later response parses, and each non-loadMore success shows a popup with
 * the server's total count. houseList accumulates all pages, while currentHouseList holds only the
 * latest one.
 */
package com.cyviro.xs.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.R;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.BuyHouseEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.PhoneViewUtil;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.BuyHouseListAdapter;
import com.cyviro.xs.view.base.PullDownView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 买房列表
 */

public class BuyHouseListActivity extends BaseQueryActivity implements PullDownView.OnPullDownListener, View.OnClickListener,AdapterView.OnItemClickListener{
	private static final String TAG = BuyHouseListActivity.class
			.getSimpleName();
	
	/**
	 * Message codes posted to mHandler; callbackSuccess, callbackError and callbackNetworkError
	 * each repeat the same mapping from loadType to code.
	 */
	private static final int WHAT_DID_LOAD_DATA = 0;
	private static final int WHAT_DID_REFRESH = 1;
	private static final int WHAT_DID_MORE = 2;

	private PullDownView mPullDownView;
	private ListView mListView;
	private BuyHouseListAdapter mAdapter;

	/**
	 * Sent as CurrentPage; reset to 1 by loadData and onRefresh, raised by onMore, and lowered by
	 * mHandler after a failed load-more.
	 */
	private int cp = 1;// 当前页数
	private int ps = 20;
	private List<BuyHouseEntity> houseList;
	private List<BuyHouseEntity> currentHouseList;

	/**
	 * The callbacks read this to decide whether to clear houseList, whether to show the total
	 * popup and which message to send, so it must be set before each ajaxReq.
	 */
	private String loadType = "firstLoad";// 加载类型refresh下拉刷新loadMore上滑加载更多
	private boolean isError = false;
	/**
	 * True while the ListView shows the ArrayAdapter over noData instead of mAdapter;
	 * callbackSuccess and onItemClick both check it.
	 */
	private boolean noDataAdapterSet = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_buy_house_list);
		initView();
		loadData(false);
	}

	private void initView() {
		houseList = new ArrayList<BuyHouseEntity>();
		currentHouseList = new ArrayList<BuyHouseEntity>();
		mPullDownView = (PullDownView) findViewById(R.id.my_buy_house_list_pull_down_view);
		mPullDownView.setOnPullDownListener(this, ps);
		mListView = mPullDownView.getListView();
		mListView.setDividerHeight(0);
		mAdapter = new BuyHouseListAdapter(this, getData(),
				R.layout.my_buy_house_item, new String[] { "entrustTypeImage",
						"houseTitle", "housePrice", "buyHouseRequire",
						"buyHouseCommunity","createTime" ,"buyHouseBrowseNum" }, new int[] { 
						R.id.entrustTypeImage,
						R.id.houseTitle, R.id.housePrice, R.id.buyHouseRequire,
						R.id.buyHouseCommunity,R.id.creatTime,R.id.buyHouseBrowseNum });
		mListView.setAdapter(mAdapter);
		// 设置可以自动获取更多 ，下拉、点击、无
		mPullDownView.enableAutoFetchMore(true, 1);
		mListView.setOnItemClickListener(this);

	}

	/**
	 * 数据请求
	 * 
	 * @param showBlockDialog
	 */
	private void ajaxReq(boolean showBlockDialog) {
		Map<String, String> params = new HashMap<String, String>();
		
		params.put("demandType", "5");// 我的求购列表接口固定用此参数，标识我的求购信息
		// For the third page with ps 20, the request carries CurrentPage "3" and PageSize "20".
		params.put("CurrentPage", cp + "");// 加载页数
		params.put("PageSize", ps + "");
		ajax(Define.URL_QUERY_MYBUY_LIST, params, showBlockDialog);
	}

	@Override
	protected void callbackSuccess(String flag, String result) {
		// A null result on refresh empties the list here; a parsed page clears it inside the try.
		if (!"loadMore".equals(loadType) && result == null) {
			houseList.clear();
		}

		// Stays "0" when the result is null, so the popup then reads 共有0条求购信息.
		String size = "0";
		boolean parseFailed = false;
		if (result != null) {
			try {
				JSONObject jsonObject = new JSONObject(result);
				JSONArray jsonArray = (JSONArray) jsonObject.get("List");
				// TotalSize is the server's overall count, not this page's size; it only feeds the
				// popup.
				size = jsonObject.get("TotalSize").toString();
				// Replaced with this page alone, which onMore compares against ps.
				currentHouseList = JSONHelper.parseCollection(jsonArray.toString(),
						ArrayList.class, BuyHouseEntity.class);
				if (!"loadMore".equals(loadType)) {
					houseList.clear();
				}
				houseList.addAll(currentHouseList);
				// Restores the real adapter after an earlier null result had replaced it.
				if (noDataAdapterSet) {
					mListView.setAdapter(mAdapter);
					noDataAdapterSet = false;
				}
			} catch (Exception e) {
				e.printStackTrace();
				parseFailed = true;
			}
		}else{
			// A null result shows the noData strings as a simple one-line list and sets the flag
			// so onItemClick ignores taps on that row.
			mListView.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, noData));
			noDataAdapterSet = true;
		}
		// A parse failure skips the popup, and load-more never shows it.
		if (!"loadMore".equals(loadType) && !parseFailed) {
			showTotalDataPopupWindow(size);
		}
		
		int what = WHAT_DID_LOAD_DATA;
		if (!"firstLoad".equals(loadType)) {
			if ("refresh".equals(loadType)) {
				what = WHAT_DID_REFRESH;

			} else if ("loadMore".equals(loadType)) {
				what = WHAT_DID_MORE;
			}
		}
		// A body that failed to parse counts as an error.
		isError = parseFailed;
		mHandler.sendEmptyMessage(what);
	}

	private View totalDataView;
	private int sortbarY;
	private PopupWindow totalDataPopupWindow;
	private TextView totalDataTv;
	
	/** 列表弹框显示共有多少条*/
	public void showTotalDataPopupWindow(String total) {
		// Built once on first use; sortbarY, the y position of toplin on screen at that moment, is
		// reused as the vertical offset for every later display.
		if (null == totalDataPopupWindow) {
			buildTotalDataPopupWindow();
		}
		totalDataTv.setText("共有" + total + "条求购信息");
		totalDataPopupWindow.showAtLocation(totalDataView, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, sortbarY);
		PhoneViewUtil.closePopWindow(totalDataPopupWindow);
	}
	/** 创建总数弹框*/
	private void buildTotalDataPopupWindow() {
		totalDataView = LayoutInflater.from(this).inflate(R.layout.second_hand_house_total, null);
		totalDataTv = (TextView) totalDataView.findViewById(R.id.totalDataTv);
		int location[] = new int[2];
		View toplin = findViewById(R.id.toplin);
		toplin.getLocationOnScreen(location);
		sortbarY = location[1];
		totalDataPopupWindow = PopWindowLogic.buildTotalDataPopupWindow(totalDataView, 100);
	}
	
	@Override
	protected void callbackError(String flag, String result, String url) {
		int what = WHAT_DID_LOAD_DATA;
		if (!"firstLoad".equals(loadType)) {
			if ("refresh".equals(loadType)) {
				what = WHAT_DID_REFRESH;
			} else if ("loadMore".equals(loadType)) {
				what = WHAT_DID_MORE;
			}
		}
		// Set before the message is queued so mHandler sees the error when it handles it;
		// super.callbackError runs only after the message is posted.
		isError = true;
		mHandler.obtainMessage(what).sendToTarget();
		super.callbackError(flag, result, url);
	}

	@Override
	protected void callbackNetworkError(String flag) {
		int what = WHAT_DID_LOAD_DATA;
		if (!"firstLoad".equals(loadType)) {
			if ("refresh".equals(loadType)) {
				what = WHAT_DID_REFRESH;

			} else if ("loadMore".equals(loadType)) {
				what = WHAT_DID_MORE;
			}
		}
		isError = true;
		mHandler.sendEmptyMessage(what);
		super.callbackNetworkError(flag);
	}

	/**
	 * 数据加载错误的界面
	 */
	private void operateLoadFail() {
		// The failure view is added only when none with loadFailRl is present, so repeated
		// failures do not stack views.
		if (mPullDownView.findViewById(R.id.loadFailRl) == null) {
			View loadFailView = LayoutInflater.from(
					getApplicationContext()).inflate(
							R.layout.net_err_tips_view, null);
			if (isError) {
				((TextView) loadFailView.findViewById(R.id.loadFailInfo))
				.setText("数据加载失败！");
				loadFailView.findViewById(R.id.reloadbtn).setOnClickListener(this);
			} else if (!isError && houseList.isEmpty()) {
				// For an empty result the reload button is hidden, leaving only the nothing-found
				// text.
				loadFailView.findViewById(R.id.reloadbtn).setVisibility(View.GONE);
				((TextView) loadFailView.findViewById(R.id.loadFailInfo))
				.setText("抱歉，没有找到相关信息！");
			}
			mPullDownView.addView(loadFailView, 1);
		}

	}

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case WHAT_DID_LOAD_DATA:
				// An empty successful first load still updates the adapter and reports a size of
				// 0; only errors bring up the failure view.
				if (!isError) {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidLoad(houseList.size());
					// Removes a failure view left by an earlier attempt.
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
					// -1 reports a failed refresh; the rows already shown stay in the adapter.
					mPullDownView.notifyDidRefresh(-1);
				} else {
					mAdapter.setList(data);
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidRefresh(data.size());
				}
				break;
			case WHAT_DID_MORE:
				if (isError) {
					// The next onMore then asks for the same page again.
					cp--;// 如果不成功把页码重置
					mPullDownView.notifyDidMore(-1);
				} else {
					mAdapter.setList(getData());
					mAdapter.notifyDataSetChanged();
					mPullDownView.notifyDidMore(currentHouseList.size());
				}
				break;
			}
		}
	};

	/**
	 * ListView的数据组装
	 * 
	 * @return
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> houseBuyList = new ArrayList<Map<String, Object>>();
		// One map per entity, keyed to the adapter's from array and in houseList order, so a
		// ListView position equals an index in houseList.
		for (BuyHouseEntity buyHouseEntitu : houseList) {
			Map<String, Object> map = new HashMap<String, Object>();
			//Ctype 求租 求购 域
			if("求购".equals(buyHouseEntitu.Ctype)){
				map.put("entrustTypeImage", R.drawable.buy_icon);
			}
			
			map.put("houseTitle", getHouseTitle(buyHouseEntitu));
			map.put("housePrice", "购房资金约" + getHousePrice(buyHouseEntitu));
			map.put("buyHouseRequire", getHouseDesc(buyHouseEntitu));
			map.put("buyHouseCommunity", getIntendCommunity(buyHouseEntitu));
			map.put("createTime", buyHouseEntitu.CreateTime);
			map.put("buyHouseBrowseNum", buyHouseEntitu.BrowseCount);
			houseBuyList.add(map);
		}
		return houseBuyList;
	}

	/**
	 * Builds ItemValue/ItemText pairs from the PropertyUtil config map for keyName, in the map's
	 * key-iteration order.
	 */
	private List<Map<String, Object>> getData(String keyName) {
		List<Map<String, Object>> spinnertData = new ArrayList<Map<String, Object>>();
		Map<String, String> spinnertDataMap = PropertyUtil
				.getConfigParamMap(keyName);
		Set<String> key = spinnertDataMap.keySet();
		for (Iterator<String> it = key.iterator(); it.hasNext();) {
			Map<String, Object> map = new HashMap<String, Object>();
			String keyMap = it.next();
			map.put("ItemValue", keyMap);
			map.put("ItemText", spinnertDataMap.get(keyMap));
			spinnertData.add(map);
		}
		return spinnertData;
	}

	/**
	 * 获取plv列表的标题
	 * 
	 * @param item
	 * @return
	 */
	private String getHouseTitle(BuyHouseEntity item) {
		String result = "";
		String type = item.PropertyTypeName;
		// The literal text "null" counts as an empty type, so the title is then just IndentId.
		if (StringUtil.notEmpty(type) && !"null".equals(type)) {
			result = type + " " + item.IndentId;
		} else {
			result = item.IndentId;
		}
		return result;
	}

	/**
	 * 获得plv列表的标题的价格
	 * 
	 * @param item
	 * @return
	 */
	private String getHousePrice(BuyHouseEntity item) {
		// Example: Price "500000" gives "50.0", shown as "50万"; "1234567" gives "123.4567",
		// formatted as "123.5万".
		String resultstr = String.valueOf(Double.parseDouble(item.Price)
				/ 10000);
		String priceStr = null;
		// Double.toString uses exponent notation for very small or very large values; for example,
		// Price "5" gives "5.0E-4", which is then formatted as "0.0万".
		if (resultstr.indexOf("E") != -1) {
			priceStr = new DecimalFormat("0.0").format(Double
					.parseDouble(resultstr));// 设置位数
		} else {
			// 去掉小数点后带的.0
			String suffixnum = resultstr.substring(resultstr.indexOf(".") + 1);
			if (Integer.parseInt(suffixnum) == 0) {
				priceStr = resultstr.substring(0, resultstr.indexOf("."));
			} else {
				priceStr = new DecimalFormat("0.0").format(Double
						.parseDouble(resultstr));
			}
		}
		return priceStr + "万";
	}

	/**
	 * 求购信息描述
	 * 
	 * @param item
	 * @return
	 */
	private String getHouseDesc(BuyHouseEntity item) {
		String result = "";
		if (StringUtil.notEmpty(item.CityStr)) {
			result += item.CityStr + " ";
		}
		result += item.LowerOfBedroom + "-";
		// An upper bound of "99" is shown as 任意房 instead of a number; with an empty CityStr, 2 to
		// 99 bedrooms and 80 to 120 m² the text is "2-任意房80-120平米", and an upper bound of 3 gives
		// "2-3房80-120平米".
		if (item.UpperOfBedroom.equals("99")) {
			result += "任意房";
		} else {
			result += item.UpperOfBedroom + "房";
		}
		result += item.LowerOfFloorArea + "-" + item.UpperOfFloorArea + "平米";
		return result;
	}

	
	/** 意向小区*/
	private String getIntendCommunity(BuyHouseEntity item) {
		String result = "意向小区:";
		// An empty or literal "null" property name leaves just the 意向小区: label.
		if (StringUtil.notEmpty(item.PropertyName)
				&& !"null".equals(item.PropertyName)) {
			result += item.PropertyName;
		}
		return result;
	}

	/*-------------------------刷新、加载更多---------------------B-o-t-t-o-m---------------------------------------*/

	/**
	 * 加载数据
	 * 
	 * @param showBlockDialog
	 */
	private void loadData(boolean showBlockDialog) {
		cp = 1;// 加载数据时加载第一页
		loadType = "firstLoad";
		ajaxReq(showBlockDialog);
	}

	/**
	 * 下拉加载数据
	 */
	public void onRefresh() {
		cp = 1;
		loadType = "refresh";
		ajaxReq(false);
	}

	/**
	 * 下拉更多
	 */
	public void onMore() {
		// There is no page cap here: another page is requested whenever the last one came back
		// full (20 rows with ps 20); a shorter page stops loading.
		if (currentHouseList.size() == ps) {
			cp++;
			loadType = "loadMore";
			ajaxReq(false);
		}
	}

	/**
	 * 打开求购详情页面
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The no-data row has no entry.
		if (noDataAdapterSet) return;
		// position indexes houseList directly; both the house Id and the DemandId are passed to
		// the detail page.
		BuyHouseEntity clickEntity = houseList.get(position);
		Intent intent = new Intent(this,HouseBuyEntrustDetailActivity.class);
		intent.putExtra("buyHouseId", clickEntity.Id);// 求购房源主键Id
		intent.putExtra("demandId", clickEntity.DemandId);// 求购委托主键Id
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reloadbtn:
			// Restarts from page 1 with the blocking dialog shown.
			loadData(true);
			break;
		default:
			break;
		}
	}

    @Override
    public void onDestroy() {
        // A showing popup is dismissed before the activity goes; any exception from dismiss is
        // ignored so super.onDestroy still runs.
        if (totalDataPopupWindow != null && totalDataPopupWindow.isShowing()) {
            try {
                totalDataPopupWindow.dismiss();
            } catch (Exception e) {
            }
        }
        super.onDestroy();
    }
}
