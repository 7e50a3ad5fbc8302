/*
 * Manages a single static grid menu popup that switches MainActivity's tab host to one of four tab
 * tags, and marks the menu button as active while the popup is open. buildMenuPopupWindow creates
 * or reuses the popup, swaps the button's background and icon to the selected look, and shows the
 * popup under the given anchor. The dismiss listener puts the plain look back. The context passed
 * in must be an Activity whose layout holds menu_relative and menu_image, because both paths cast
 * it and look those views up.
 */
package com.cyviro.xs.popupwindow;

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
 * One shared popup, built on the first call and rebuilt when called from a different context. The
 * popup and adapter keep the context that built them, while mContext is replaced on every call and
 * is what the dismiss listener uses.
 */
public class MenuPopupWindow {
	public static PopupWindow menuPopupWindow;
	private static MyMenuPopupWindowAdapter menuPwAdapter;
	private static GridView gridView;
	private static Context mContext;
	
	public static void buildMenuPopupWindow(Context context, View v){
		mContext = context; 
		// The null test comes first so gridView is only read once a popup exists; a different
		// context rebuilds everything because the old grid was inflated from the previous context.
		if(menuPopupWindow == null || gridView.getContext() != context){ 
				
			LinearLayout linearlayout = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.menu_popup_window, null);
			gridView =  (GridView)linearlayout.findViewById(R.id.gv_dialog);
			menuPopupWindow = PopWindowLogic.buildQueryPopupWindow(mContext, linearlayout);
			
			// The from keys image and label must match the keys put by getMenuData, and they map
			// to the icon and text views of each grid item.
			menuPwAdapter = new MyMenuPopupWindowAdapter(mContext, getMenuData(), R.layout.menu_popup_window_item,
					new String[] { "image", "label" },
					new int[] { R.id.grid_item_image, R.id.grid_item_label });

			gridView.setAdapter(menuPwAdapter);
			gridView.setOnItemClickListener(onPopupWindowItemClickListener);
						
			menuPopupWindow.setOnDismissListener(onDismissListener);
			
		} 
		
		((Activity)mContext).findViewById(R.id.menu_relative).setBackgroundResource(R.color.buttom_color_text_selected);
		((ImageView)((Activity)mContext).findViewById(R.id.menu_image)).setImageResource(R.drawable.menu_white_list);
		
		// Runs on every call, including reuse, so the same popup is shown again under the new
		// anchor.
		menuPopupWindow.showAsDropDown(v);  
	}
	
	private static class MyMenuPopupWindowAdapter extends MyBaseAdapter {  
        
        public MyMenuPopupWindowAdapter(Context context,  
                List<? extends Map<String, ?>> data,  
                int resource, String[] from, int[] to) {  
            super(context, data, resource, from, to);  
        }  
  
        /**
         * Only delegates to MyBaseAdapter, so item views are bound exactly as the base class binds
         * them.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {  
            return super.getView(position, convertView, parent);  
  
        }   

    } 
	
	/**
	 * Icons and labels are paired by index, so both arrays must keep the same length and order;
	 * getMenuData walks mThumbIds and reads names at the same index.
	 */
	private static final Integer[] mThumbIds = { R.drawable.house,
			R.drawable.boutique,R.drawable.map_search,R.drawable.school_search };

	private static final String[] names = { "二手房", "精品房源", "地图找房","学区找房" };
	
	private static List<Map<String, Object>> getMenuData() {
		List<Map<String, Object>> gridItems = new ArrayList<Map<String, Object>>();
		for (int position = 0; position < mThumbIds.length; position++) {
			Map<String, Object> gridItem = new HashMap<String, Object>();
			gridItem.put("image", mThumbIds[position]);
			gridItem.put("label", names[position]);
			gridItems.add(gridItem);
		}

		return gridItems;
	}
	
	/**
	 * Grid position maps straight to a tab tag, e.g. position 2 selects tab_3_2; positions outside
	 * 0 to 3 only dismiss. An exception from the tab switch is printed, and since dismiss sits
	 * inside the try, the popup then stays open.
	 */
	private static AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			try{
				switch (pos) {
				case 0:
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3");
					break;
				case 1: 
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_1");
					break;
				case 2: 
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_2");
					break;		
				case 3:
					MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_3");
					break;	
				}  
				menuPopupWindow.dismiss();
			}catch(Exception e){
				e.printStackTrace();
			}			
		}
	};
	
	/**
	 * Restores the menu button's plain background and icon on the activity held in mContext, which
	 * is the one from the latest build call.
	 */
	private static PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {		
		
		@Override
		public void onDismiss() {
			((Activity)mContext).findViewById(R.id.menu_relative).setBackgroundResource(0);
			((ImageView)((Activity)mContext).findViewById(R.id.menu_image)).setImageResource(R.drawable.menu_list);
		}
	};
}
