/*
 * Shows the user's available balance and a list of income and spending records, and opens an
 * exchange screen from the submit button. onCreate shows the balance from the intent extra, then
 * requests both the balance and the record list. callbackSuccess tells the responses apart by url
 * prefix, either refreshing the balance header or building the list. Coming back from the exchange
 * screen reloads both and marks that the previous screen should refresh; goBack reports this with
 * result code 1.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Define;
import com.cyviro.xs.entity.AgentEntity;
import com.cyviro.xs.entity.MyGoldDetailEntity;
import com.cyviro.xs.util.JSONHelper;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.util.Utility;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class WealthIncomeXFBActivity extends BaseQueryActivity {

	private List<MyGoldDetailEntity> mList;
	private ListView mListView;
	
	private MyAdapter mAdapter;
	
	private int cp = 1;
	private int ps = 100;
	
	/**
	 * Single row shown through an ArrayAdapter when the parsed record list is null or empty.
	 */
	private String[] noData = {"您还没有任何收入哦，赶紧加油吧~！"};
	/**
	 * Blue for gains and red for spending, picked per row in MyAdapter.
	 */
	private final int add_color = Color.parseColor("#179AEC");
	private final int minus_color = Color.parseColor("#FF6767");

	TextView TopbarTitle;
	TextView availableGold;
	Button submitBtn;
	TextView title;
	ListView viewList;
	private String availableGoldStr;
	// 判断是否需要告诉上一个界面，需要刷新数据
	private boolean isWighdrawal = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wealth_index_xfb);
		// Binding must come before initView, which reads availableGold and submitBtn.
		ButterKnife.bind(this);
		availableGoldStr = getIntent().getStringExtra("availableXfb");
		initView();
		// Same view as the bound viewList field, looked up again by the same id.
		mListView = (ListView) findViewById(R.id.view_List);
		loadData();
	}

	private void loadData()
	{
		// Both requests send the stored agent's uid and token as query parameters; callbackSuccess
		// tells the responses apart by url prefix.
		AgentEntity agent = GlobalApplication.sharePreferenceUtil.getAgent();
		//需要加载已有的金额信息
		ajax(Define.URL_GET_MY_GOLE + "?agentUid=" + agent.agentUid + "&agentToken=" + agent.agentToken, null, true);
		//加载金额明细
		ajax(Define.URL_GET_MY_XFB_DETAIL + "?agentUid=" + agent.agentUid + "&agentToken=" + agent.agentToken, null, true);

	}
	private void initView()
	{
		// When the extra is empty, 0 is shown and parsed instead.
		if( StringUtil.empty(availableGoldStr) ){
			availableGoldStr = "0";
		}
		availableGold.setText(availableGoldStr);
		// The font shrinks as the amount grows: above 999999 it is 44, above 99999 it is 52,
		// otherwise 60; for example, 150000 gets 52.
		if( Float.parseFloat(availableGoldStr) > 999999 ){
			availableGold.setTextSize(44.0f);
		} else if ( Float.parseFloat(availableGoldStr) > 99999 ) {
			availableGold.setTextSize(52.0f);
		} else {
			availableGold.setTextSize(60.0f);
		}
		// Submit works only for a positive balance; at zero or below, the button gets the other
		// background and loses its listener.
		if( Float.parseFloat(availableGoldStr) > 0){
			submitBtn.setBackgroundResource(R.drawable.tuan_button);
			submitBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					submit();
				}
			});
		} else {
			submitBtn.setBackgroundResource(R.drawable.tuan_button_h);
			submitBtn.setOnClickListener(null);
		}
	}
	
	protected void callbackSuccess(String url, String response) {
		try {
			// startsWith is used because the urls built in loadData carry a query string after
			// these bases.
			if (url.startsWith(Define.URL_GET_MY_GOLE)) {
				JSONObject obj = new JSONObject(response);
				availableGoldStr = obj.getString("availableXfb");
				initView();
			} else if (url.startsWith(Define.URL_GET_MY_XFB_DETAIL)) {
				mList = (List<MyGoldDetailEntity>) JSONHelper.parseCollection(
						response, ArrayList.class, MyGoldDetailEntity.class);
				if (mList != null && mList.size() > 0) {
					mAdapter = new MyAdapter(
							this,
							getData(),
							R.layout.wealth_index_income_item,
							new String[] { "name", "gold", "detail", "time" },
							new int[] { R.id.name, R.id.gold, R.id.detail, R.id.time });
					mListView.setAdapter(mAdapter);
					Utility.setListViewHeightBasedOnChildren(mListView);
					availableGold.setFocusable(true);
					availableGold.setFocusableInTouchMode(true);
					availableGold.requestFocus();// 重新获取焦点
				} else {
					mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.wealth_index_no_data_view, noData));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one row map per record, in mList order, which MyAdapter relies on when it reads mList
	 * by position. A detailType of "0" marks spending and gets a minus sign; any other value gets
	 * a plus. For example, gold 20 with type "0" shows "- 20".
	 */
	private List<Map<String, Object>> getData() {

		List<Map<String, Object>> list = new ArrayList<>();

		Map<String, Object> map = null;
		for (MyGoldDetailEntity mn : mList) {
			map = new HashMap<>();
			map.put("name", mn.detailTitle);
			if ("0".equals(mn.detailType)) {
				map.put("gold", "- " + mn.gold);
			} else {
				map.put("gold", "+ " + mn.gold);
			}
			map.put("detail", mn.detailDesc);
			map.put("time", mn.createTime);
			list.add(map);
		}
		return list;
	}

	public void submit() {
		startActivityForResult(new Intent(this, ExchangeCoinListActivity.class), 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result code from the exchange screen triggers the reload and the refresh flag,
		// including a cancelled exchange.
		if (requestCode == 1) {
			// 从兑换页面返回后，需要刷新数据
			isWighdrawal = true;
			loadData();
		}
	}

	@Override
	public void goBack(View view) {
		if (isWighdrawal) {
			// Result code 1 tells the caller to refresh; if no exchange was opened, no result is
			// set.
			this.setResult(1);
		}
		finish();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{ 
		// Back is consumed; only the first, non-repeated back press closes the screen. Other keys go
		// to the default handling.
		if( keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0){ 
			goBack(null); 
		} 
		return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event); 
	}

	class MyAdapter extends MyBaseAdapter {

		public MyAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource,
				String[] from, int[] to) {
			super(context, data, resource, from, to);
		}
		
		/**
		 * Colours the amount with the same detailType rule as getData, reading mList at this row's
		 * position.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView = super.getView(position, convertView, parent);
			TextView goldView = (TextView) rowView.findViewById(R.id.gold);
			if ("0".equals(mList.get(position).detailType)) {
				goldView.setTextColor(minus_color);
			} else {
				goldView.setTextColor(add_color);
			}
			return rowView;
			
		}
	}
}
