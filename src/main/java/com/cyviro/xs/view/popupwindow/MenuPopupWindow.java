/*
 * A four-entry navigation grid, shown as a drop-down, that switches MainActivity's tab host to a
 * house-search tab. State lives only in static fields, so there is at most one popup at a time.
 * buildMenuPopupWindow creates the popup when none exists, marks the activity's menu button as
 * active, and shows the popup below the given view. Choosing an entry switches tabs and dismisses
 * the popup. The dismiss listener restores the button and clears every static reference, so the
 * next build call starts from scratch.
 */
package com.cyviro.xs.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.MainActivity;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.PopWindowLogic;
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A single static popup is shared by all callers. It is built when shown and released again when
 * it is dismissed.
 */
public class MenuPopupWindow {

	/**
	 * Null whenever no popup has been built or the last one was dismissed.
	 */
	public static PopupWindow menuPopupWindow;
	private static MyMenuPopupWindowAdapter menuPwAdapter;
	private static GridView gridView;
	private static Context mContext;
	/**
	 * Parallel to names: index i gives grid position i, which the item click handler maps to a tab
	 * tag. getMenuData reads names using this array's length, so both arrays must stay the same
	 * length.
	 */
	private static final Integer[] mThumbIds = {R.drawable.house,R.drawable.boutique,R.drawable.map_search,R.drawable.school_search};
	private static final String[] names = {"二手房","精品房源","地图找房","学区找房"};
	/**
	 * context must be an Activity that contains menu_relative and menu_image. mContext, the grid and
	 * the adapter hold that context until the popup is dismissed.
	 */
	public static void buildMenuPopupWindow(Context context, View view) {
		mContext = context;
		// A popup left over from an earlier call is reused as it is; only mContext is replaced,
		// while the grid and adapter keep the context they were built with.
		if(menuPopupWindow==null){
			LinearLayout layout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.menu_popup_window,null);
			gridView = (GridView)layout.findViewById(R.id.gv_dialog);
			menuPopupWindow = PopWindowLogic.buildQueryPopupWindow(mContext, layout);
			// The keys "image" and "label" must match those written by getMenuData; their values
			// are bound to grid_item_image and grid_item_label in that order.
			menuPwAdapter = new MyMenuPopupWindowAdapter(mContext, getMenuData(), R.layout.menu_popup_window_item, new String[]{"image","label"}, new int[]{R.id.grid_item_image, R.id.grid_item_label});
			gridView.setAdapter(menuPwAdapter);
			gridView.setOnItemClickListener(onPopupWindowItemClickListener);
			// Without this listener the static fields would stay set and later calls would reuse
			// the dismissed popup.
			menuPopupWindow.setOnDismissListener(onDismissListener);
		}
		((Activity)mContext).findViewById(R.id.menu_relative).setBackgroundResource(R.color.buttom_color_text_selected);
		((ImageView)((Activity)mContext).findViewById(R.id.menu_image)).setImageResource(R.drawable.menu_white_list);
		menuPopupWindow.showAsDropDown(view);
	}
	/**
	 * If switching tabs throws, the exception is printed and swallowed, and dismiss() is skipped,
	 * so the popup stays open.
	 */
	private static AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
			try {
				switch (position) {
				case 0:// 二手房
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3");
					break;
				case 1:// 精品房源
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_1");
					break;
				case 2:// 地图找房
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_2");
					break;
				case 3:// 学区找房
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_3");
					break;
				default:
					break;
				}
				// Dismissing fires onDismissListener, which clears the static state.
				menuPopupWindow.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
	/**
	 * Restores the menu button's normal background and icon, then drops every static reference.
	 * This must happen in this order because mContext is still needed to find the views.
	 */
	private static PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

		@Override
		public void onDismiss() {
			((Activity)mContext).findViewById(R.id.menu_relative).setBackgroundResource(0);
			((ImageView)((Activity)mContext).findViewById(R.id.menu_image)).setImageResource(R.drawable.menu_list);
			// With this reset, the next buildMenuPopupWindow call takes the creation branch again.
			menuPopupWindow = null;
			menuPwAdapter = null;
			gridView = null;
			mContext = null;
		}
	};
	/**
	 * Builds one map per entry; for example, index 0 gives image = R.drawable.house and label =
	 * names[0].
	 */
	private static List<Map<String, Object>> getMenuData() {
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < mThumbIds.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("image", mThumbIds[i]);
			map.put("label",  names[i]);
			data.add(map);
		}
		return data;
	}
	/**
	 * Adds no behaviour; getView simply uses MyBaseAdapter's binding.
	 */
	private static class MyMenuPopupWindowAdapter extends MyBaseAdapter{
		public MyMenuPopupWindowAdapter(Context context,
				List<? extends Map<String, ?>> data, int resource, String[] from,
				int[] to) {
			super(context, data, resource, from, to);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return super.getView(position, convertView, parent);
		}
		
	}
}
