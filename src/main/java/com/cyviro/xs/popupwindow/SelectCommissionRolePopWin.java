/*
 * Shows a full-width dropdown list of role strings and hands the tapped string to a callback. The
 * same list object feeds both the adapter and the click lookup, so positions line up only while
 * the list is not changed behind the adapter. The window is focusable and closes on an outside
 * tap.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SelectCommissionRolePopWin extends PopupWindow {
	public Context context;
	public SelCallback selCallback;
	public View mMenuView;
	private  ListView listView;

	public SelectCommissionRolePopWin(Context context,final List<String> arr, SelCallback selCallback) {
		super(context);
		this.context = context;
	    this.selCallback = selCallback;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mInflater.inflate(R.layout.select_houses_pop,
				null);
		listView = (ListView)mMenuView.findViewById(R.id.list_view);
		// Each row shows its string in the content view of select_houses_item, addressed through
		// the base library's R class.
		listView.setAdapter(new CommonAdapter<String>(context, R.layout.select_houses_item, arr) {
			@Override
			public void convert(ViewHolder holder, String role, int position) {
				holder.setText(com.app.baselibrary.R.id.content, role);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no callback, a tap does nothing and the window stays open. Dismissal
                // happens only after enter returns.
                if(selCallback != null) {
					// Example: tapping position 1 of the list ["A", "B"] passes "B".
					selCallback.enter(arr.get(position));
					dismiss();
                }
            }
        });
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_pull_down_up);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	public interface SelCallback {
		public void enter(String role);
	}
}
