/*
 * Shows a full-screen popup with a grid of photo albums, built by ImageBucketAdapter_v4 from
 * albumModels and the sel index. Tapping a cell dismisses the popup and then reports its position
 * through SelCallback.enter. A click on the outside_layout view only dismisses and reports
 * nothing. The constructor completes all setup, including the Toast animation style and a
 * translucent dark background.
 */
package com.cyviro.xs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.androidquery.AQuery;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.view.adapter.ImageBucketAdapter_v4;

import java.util.List;

public class SelectPictureBucketPopWin_v4 extends PopupWindow {

	public View mMenuView;
	
	public Context context;

	public SelCallback selCallback;

	public List<AlbumModel> albumModels;
	
	public GridView  gridView;
	
	private AQuery aq;

	/**
	 * Context creates the window and the inflater, while act and sel go to the adapter. The
	 * inflated layout must contain both gridview and outside_layout, since both are used without
	 * null checks.
	 */
	public SelectPictureBucketPopWin_v4(Context context, Activity act, List<AlbumModel> albumModels, int sel, final SelCallback selCallback){
		super(context);
		this.selCallback = selCallback;
		this.albumModels = albumModels;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		mMenuView = inflater.inflate(R.layout.select_image_bucket, null);
		gridView = (GridView)mMenuView.findViewById(R.id.gridview);// 调用控件
		ImageBucketAdapter_v4 adapter = new ImageBucketAdapter_v4(act, albumModels,sel);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int positon,
					long id) {
				// Closing first means the callback runs with the popup already gone.
				dismiss();
				selCallback.enter(positon);
				
			}
		});
		// Because the popup fills the screen, this view gives a tap target that closes it without
		// a selection, so selCallback is not called.
		RelativeLayout ousideLayout = (RelativeLayout) mMenuView.findViewById(R.id.outside_layout);
		ousideLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		//设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		//设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		//设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		//设置SelectPicPopupWindow弹出窗体可点击
		this.setOutsideTouchable(true);
		// Focusable lets the popup receive key events such as back while it is shown.
		this.setFocusable(true);
		//设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Toast);
		//实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x90000000);
		//设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}
	
	/**
	 * Declared separately from the SelCallback in SelectPictureBucketPopWin, so callers implement
	 * this one for this popup.
	 */
	public interface SelCallback {
		public void enter(int positon);
	}
	
}
