/*
 * Shows a dropdown grid of four house-search shortcuts under a menu button and highlights that
 * button while the popup is open. buildMenuPopupWindow stores the caller's context, builds the
 * popup through PopWindowLogic when needed, then highlights the button and shows the popup.
 * Tapping a cell switches MainActivity's tab host to a matching tab and dismisses the popup. The
 * dismiss listener then restores the button's look through the stored context. The mThumbIds and
 * names arrays are combined in parallel by getMenuData into adapter rows keyed "image" and
 * "label".
 */
package com.cyviro.xs.view;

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
import com.cyviro.xs.view.adapter.MyBaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds one shared popup in static fields. It is built on the first call and reused afterwards
 * from the same context, so the grid, adapter and listeners are set up once per context.
 */
public class MenuPopupWindow {

    private static Context mContext = null;

    public static PopupWindow menuPopupWindow = null;
    private static GridView gridView = null;

    private static MyMenuPopupWindowAdapter menuPwAdapter = null;
    /**
     * Parallel to names: index i supplies the icon and names[i] the label, and the index is also
     * the grid position that the click switch maps to a tab, so reordering either array changes
     * which tab a cell opens.
     */
    private static final Integer[] mThumbIds = {
            R.drawable.house,
            com.baidu.navisdk.R.drawable.nsdk_drawable_common_btn_white_selector,
            R.drawable.map_search,
            R.drawable.school_search
    };

    private static final String[] names = {
            "二手房",
            "精品房源",
            "地图找房",
            "学区找房"
    };

    /**
     * Positions 0 to 3 select "tab_3", "tab_3_1", "tab_3_2" and "tab_3_3" in order, and any other
     * position only dismisses. If the tab switch throws, for example because MainActivity.instance
     * is null, dismiss is skipped and the exception is only printed.
     */
    private static AdapterView.OnItemClickListener onPopupWindowItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
            try {
                switch (position) {
                    case 0:
                        //找房
                        MainActivity.instance.tabHost.setCurrentTabByTag("tab_3");
                        break;
                    case 1:
                        //精品房源
                        MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_1");
                        break;
                    case 2:
                        //地图找房
                        MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_2");
                        break;
                    case 3:
                        //学区房
                        MainActivity.instance.tabHost.setCurrentTabByTag("tab_3_3");
                        break;
                    default:
                        break;
                }
                menuPopupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Reads mContext, which is the context from the latest build call. That context must be an
     * Activity containing menu_relative and menu_image, or the cast or lookup fails. Resource 0
     * clears the highlight background.
     */
    private static PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {

        @Override
        public void onDismiss() {
            ((Activity) mContext).findViewById(R.id.menu_relative).setBackgroundResource(0);
            ((ImageView) ((Activity) mContext).findViewById(R.id.menu_image)).setImageResource(R.drawable.menu_list);
        }

    };

    public static void buildMenuPopupWindow(Context context, View v) {
        // Assigned before the reuse check, so a reused popup's dismiss listener still restores the
        // button in the current activity.
        mContext = context;
        // Later calls from the same context skip construction and only re-highlight and show.
        if (menuPopupWindow == null || gridView.getContext() != context) {
            // The popup is rebuilt when none exists yet or when the grid belongs to a different
            // context. The null check comes first, so gridView is never dereferenced before it is
            // set.
            LinearLayout menuPopupWindowLayout = (LinearLayout) LayoutInflater
                    .from(mContext).inflate(
                            R.layout.menu_popup_window, null);

            gridView = (GridView) menuPopupWindowLayout
                    .findViewById(R.id.gv_dialog);

            //create popup window
            menuPopupWindow = PopWindowLogic
                    .buildQueryPopupWindow(context,
                            menuPopupWindowLayout);

            // The from keys must match the map keys written by getMenuData, so "image" fills
            // grid_item_image and "label" fills grid_item_label.
            menuPwAdapter = new MyMenuPopupWindowAdapter(mContext, getMenuData(), R.layout.menu_popup_window_item,
                    new String[]{"image", "label"}, new int[]{R.id.grid_item_image, R.id.grid_item_label});
            //set data
            gridView.setAdapter(menuPwAdapter);
            gridView.setOnItemClickListener(onPopupWindowItemClickListener);
            menuPopupWindow.setOnDismissListener(onDismissListener);
        }

        ((Activity) mContext).findViewById(R.id.menu_relative).setBackgroundResource(R.color.buttom_color_text_selected);
        ((ImageView) ((Activity) mContext).findViewById(R.id.menu_image)).setImageResource(R.drawable.menu_white_list);
        // The popup is anchored directly below v, after the button has been switched to its
        // selected look.
        menuPopupWindow.showAsDropDown(v);

    }

    /**
     * Builds one row per icon; for example, i = 2 yields {"image": R.drawable.map_search, "label":
     * "地图找房"}. The loop is bounded by mThumbIds.length, so names must be at least that long.
     */
    private static List<Map<String, Object>> getMenuData() {
        List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < mThumbIds.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", mThumbIds[i]);
            map.put("label", names[i]);
            list.add(map);
        }
        return list;

    }

    private static class MyMenuPopupWindowAdapter extends MyBaseAdapter {

        public MyMenuPopupWindowAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
                                        String[] from, int[] to) {
            super(context, data, resource, from, to);
        }

        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {

            // Returns the base adapter's row view unchanged.
            View v = super.getView(position, convertView, parent);

            return v;
        }
    }
}
