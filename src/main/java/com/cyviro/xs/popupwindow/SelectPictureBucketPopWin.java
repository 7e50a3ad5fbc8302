/*
 * Shows image buckets in a full-screen grid over a dimmed backdrop and reports the tapped bucket
 * by its position. The adapter receives the activity, the bucket list and initPosition, and the
 * list is also kept in the public dataList field.
 */
package com.cyviro.xs.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.ImageBucketEntity;
import com.cyviro.xs.view.adapter.ImageBucketAdapter;

import java.util.List;

public class SelectPictureBucketPopWin extends PopupWindow {
	public Context context;
	public SelCallback selCallback;
	public View mMenuView;
	public GridView gridView;
	public List<ImageBucketEntity> dataList;

	/**
	 * The context argument is used only to inflate the layout and build the window; the adapter
	 * gets activity instead.
	 */
	public SelectPictureBucketPopWin(Context context, Activity activity, List<ImageBucketEntity> data, int initPosition, SelCallback selCallback) {
		super(context);
		this.selCallback =  selCallback;
		this.dataList = data;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mInflater.inflate(R.layout.select_image_bucket,
				null);
		gridView = mMenuView.findViewById(R.id.gridview);
		ImageBucketAdapter adapter = new ImageBucketAdapter(activity, data,
				initPosition);

		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// selCallback must be non-null, since it is used here without a check, after the
				// window has already been dismissed.
				SelectPictureBucketPopWin.this.dismiss();
				selCallback.enter(position);
			}
		});
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// 0x90000000 is ARGB: alpha 0x90 (144 of 255, about 56%) over black, which gives a partly
		// see-through dark backdrop.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Toast);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x90000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}





	public interface SelCallback {
		public void enter(int position);
	}
}
