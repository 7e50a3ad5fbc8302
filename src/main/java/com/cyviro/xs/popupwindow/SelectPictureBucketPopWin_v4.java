/*
 * Variant of the bucket picker over AlbumModel items. The bucket_gridview grid lists albums
 * through ImageBucketAdapter_v4, and a tap closes the window and reports the position. A tap on
 * the outside_layout area also closes it. Unlike the other picker, its height wraps to content.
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
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.view.adapter.ImageBucketAdapter_v4;

import java.util.List;

public class SelectPictureBucketPopWin_v4 extends PopupWindow {
	public Context context;
	public SelCallback selCallback;
	public View mMenuView;
	public GridView gridView;
	public List<AlbumModel> albumModels;

	public SelectPictureBucketPopWin_v4(Context context, Activity activity, List<AlbumModel> data, int initPosition, SelCallback selCallback) {
		super(context);
		this.selCallback =  selCallback;
		this.albumModels = data;
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mInflater.inflate(R.layout.select_image_bucket,
				null);
		gridView = mMenuView.findViewById(R.id.bucket_gridview);
		ImageBucketAdapter_v4 adapter_v = new ImageBucketAdapter_v4(activity, data,
				initPosition);
		gridView.setAdapter(adapter_v);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
				// Dismisses first, then calls enter. selCallback must not be null, since it is
				// used without a check.
				SelectPictureBucketPopWin_v4.this.dismiss();
				selCallback.enter(position);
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
		// Being focusable, touchable outside and given a background drawable lets a touch outside
		// the window close it.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Toast);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x90000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// The layout's outside_layout view catches taps around the grid and dismisses without
		// calling the callback, so such a tap means no selection.
		RelativeLayout relativeLayout = mMenuView.findViewById(R.id.outside_layout);
		relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

	}





	public interface SelCallback {
		public void enter(int position);
	}
}
