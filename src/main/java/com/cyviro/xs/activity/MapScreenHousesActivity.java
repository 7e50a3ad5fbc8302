/*
 * Lets the user pick one option for each of three filter types, "Tb", "Db_short" and "Ra-Rb", from
 * grids filled by PropertyUtil config maps. The selection map comes in as the first element of the
 * "list" extra, keyed by type. Grid clicks overwrite the entry for their own type.
 * immediatelySearch sends the map back with a dash-joined string of the chosen values under result
 * code 1.
 */
package com.cyviro.xs.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.cyviro.xs.common.Log;
import com.cyviro.xs.util.PropertyUtil;
import com.cyviro.xs.util.StringUtil;
import com.cyviro.xs.view.adapter.MyBaseAdapter;
import com.cyviro.xs.view.base.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapScreenHousesActivity extends BaseQueryActivity {
	
	private static final String TAG = MapScreenHousesActivity.class.getSimpleName();

	public MyGridView totalView;
	public MyGridView acreageView;
	public MyGridView apartmentView;

	private MyScreenAdapter mAdapter;
	/**
	 * Highlight and normal text colours, loaded in initView before any adapter renders.
	 */
	protected static ColorStateList CHOOSE;

	protected static ColorStateList NOT_CHOOSE;
	
	/**
	 * Maps each data type to the chosen option's value; adapters read it to highlight items, and
	 * clicks write it.
	 */
	private Map<String, String> checkedMap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.map_screen_houses_view);
		initView();
	}

	private void initView() {
		totalView = (MyGridView) findViewById(R.id.gv_total);
		acreageView = (MyGridView) findViewById(R.id.gv_acreage);
		apartmentView = (MyGridView) findViewById(R.id.gv_apartment);
		apartmentView.setNumColumns(4);
		
		Resources resource = getBaseContext().getResources();
		CHOOSE = resource.getColorStateList(R.color.btn_bg);
		NOT_CHOOSE = resource.getColorStateList(R.color.black);
		
		// Expects the caller to put a map as the first item of the "list" parcelable list, which
		// is then cast unchecked.
		checkedMap = (Map<String, String>) getIntent().getParcelableArrayListExtra("list").get(0);
		
		createAdapter("Tb", totalView);
		createAdapter("Db_short", acreageView);
		createAdapter("Ra-Rb", apartmentView);
	}
	
	private void createAdapter(String dataType, GridView gridView) {
		mAdapter = new MyScreenAdapter(this, dataType, getData(dataType),
				R.layout.map_screen_houses_text,
				new String[] { "ItemText", "ItemValue" },
				new int[] { R.id.tv_item_text, R.id.tv_item_value });
		gridView.setAdapter(mAdapter);
		// Each grid gets its own listener, so a click only writes the entry for that grid's type.
		gridView.setOnItemClickListener(new GridViewItemClickListener(dataType));
	}
	
	/* 点击事件监听 */
	private class GridViewItemClickListener implements AdapterView.OnItemClickListener {
		private String dataType;
		public GridViewItemClickListener(String datatype){
			this.dataType = datatype;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Clearing all children first keeps a single highlighted item per grid.
			for (int i = 0; i < parent.getChildCount(); i++) {
				View layout = parent.getChildAt(i);
				TextView tv = (TextView) layout.findViewById(R.id.tv_item_text);	//获取子项中的TextView对象
				tv.setTextColor(NOT_CHOOSE);
				tv.getPaint().setFakeBoldText(false); 
			}
			
			View layout = view;
			//获得该view对象中的TextView对象
			TextView tv = (TextView) layout.findViewById(R.id.tv_item_text);
			//设置选中颜色并加粗
	        tv.setTextColor(CHOOSE);
	        tv.getPaint().setFakeBoldText(true);
	        
	        //获取选中参数
	        TextView tvValue = (TextView) layout.findViewById(R.id.tv_item_value);
	        // The hidden value view, not the visible label, supplies the stored value.
	        checkedMap.put(dataType, tvValue.getText().toString());
	        
		}
	}
	/* 设置需要绑定的信息 */
	private List<Map<String, Object>> getData(String dataType) {
		List<Map<String, Object>> list = new ArrayList<>();
		Map<String, String> map = PropertyUtil.getConfigParamMap(dataType);
		Map<String, Object> itemMap;
		// Each config entry becomes one item, with the key as ItemValue and the mapped label as
		// ItemText. Item order follows the map's key iteration.
		for (String key : map.keySet()) {
			itemMap = new HashMap<>();
			itemMap.put("ItemValue", key);
			itemMap.put("ItemText", map.get(key));
			list.add(itemMap);
		}
		return list;
	}
	
	private class MyScreenAdapter extends MyBaseAdapter{
		private String dataType;
		public MyScreenAdapter(Context context,String dataType, List<? extends java.util.Map<String,?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
			this.dataType = dataType;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = super.getView(position, convertView, parent);
			TextView nameTV = (TextView) view.findViewById(R.id.tv_item_text);
			TextView valueTV = (TextView) view.findViewById(R.id.tv_item_value);
			// Applies the highlight when the item's value matches the stored choice for this type,
			// so earlier picks show when the screen opens.
			if(checkedMap.get(dataType).equals(valueTV.getText().toString())){
				nameTV.setTextColor(CHOOSE);
				nameTV.getPaint().setFakeBoldText(true);
			}
			return view;
		}

	}
	
	public void immediatelySearch(View view){
		String checkedValue = "";
		// Empty choices are skipped; values "1", "" and "3" give "1-3", in the map's iteration
		// order.
		for(String key : checkedMap.keySet()){
			if(StringUtil.notEmpty(checkedMap.get(key))){
				checkedValue += checkedMap.get(key) + "-";
			}
		}
		
		if(StringUtil.notEmpty(checkedValue)){
			// Drops the trailing dash; if every choice is empty, the string stays empty.
			checkedValue = checkedValue.substring(0, checkedValue.length() - 1);
		}
		
		Log.e(TAG, "马上搜索：" + checkedValue );
		
		ArrayList list = new ArrayList<>();
		list.add(checkedMap);
		Intent intent = new Intent();
	    intent.putParcelableArrayListExtra("list", list);
	    intent.putExtra("checkedValue", checkedValue); 
        // The updated map goes back as the sole element of the "list" extra, mirroring how it came
        // in.
        setResult(1, intent);
        finish();
	}
}
