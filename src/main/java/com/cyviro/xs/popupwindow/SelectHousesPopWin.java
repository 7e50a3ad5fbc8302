/*
 * Same dropdown as the role picker, but over ProjectsSimpleEntity items. Each row shows the
 * project's projectName, and a tap passes the whole entity, not just the name, to the callback
 * before dismissing. It reuses the select_houses_pop layout and select_houses_item rows, sized
 * full width and wrapped to content, and closes on outside taps.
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
import com.cyviro.xs.entity.ProjectsSimpleEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SelectHousesPopWin extends PopupWindow {
	public Context context;
	public SelCallback selCallback;
	public View mMenuView;
	private  ListView listView;

	public SelectHousesPopWin(Context context, final List<ProjectsSimpleEntity> arr, SelCallback selCallback) {
		super(context);
		this.context = context;
	    this.selCallback = selCallback;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mInflater.inflate(R.layout.select_houses_pop,
				null);
		listView = (ListView)mMenuView.findViewById(R.id.list_view);
		listView.setAdapter(new CommonAdapter<ProjectsSimpleEntity>(context, R.layout.select_houses_item, arr) {
			@Override
			public void convert(ViewHolder holder, ProjectsSimpleEntity project, int position) {
				// Each list entry must be non-null, since projectName is read directly from it.
				holder.setText(com.app.baselibrary.R.id.content, project.projectName);
			}
		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a callback, taps are ignored and the window stays open.
                if(selCallback != null) {
					// arr is the same list given to the adapter, so position indexes it directly.
					// If the caller changes the list without refreshing the adapter, the two can
					// disagree.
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
		public void enter(ProjectsSimpleEntity project);
	}
}
