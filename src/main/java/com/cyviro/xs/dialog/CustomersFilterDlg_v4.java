/*
 * Shows a full-screen, dimmed popup with four filter rows (all, important, normal, gone). The
 * caller's listener handles every row tap and a tap on the outside area. The class itself only
 * marks the active choice by making one check image visible. Condition codes are "" for all and
 * "1", "2", "3" for the other rows. setFilterChecked moves the mark when the choice changes while
 * the popup exists.
 */
package com.cyviro.xs.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

/**
 * Title:客户过滤对话框<br>
 */
public class CustomersFilterDlg_v4 extends PopupWindow {

	public View mMenuView;
	private Context context;
	private String condition;
	public ImageView importantImage;
	public ImageView normalImage;
	public ImageView goneImage;
	public ImageView allImage;

	public CustomersFilterDlg_v4(Context mContext,
			View.OnClickListener itemsOnClick, String condition) {
		super(mContext);
		context = mContext;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.customers_filter_v4, null);
		// All rows share itemsOnClick, so the caller must tell them apart by view id and decide
		// when to dismiss.
		RelativeLayout filterAll = (RelativeLayout) mMenuView
				.findViewById(R.id.filter_all);
		filterAll.setOnClickListener(itemsOnClick);
		RelativeLayout filterImportant = (RelativeLayout) mMenuView
				.findViewById(R.id.filter_important);
		filterImportant.setOnClickListener(itemsOnClick);
		RelativeLayout filterNormal = (RelativeLayout) mMenuView
				.findViewById(R.id.filter_normal);
		filterNormal.setOnClickListener(itemsOnClick);
		RelativeLayout filterGone = (RelativeLayout) mMenuView
				.findViewById(R.id.filter_gone);
		filterGone.setOnClickListener(itemsOnClick);
		// Taps on the surrounding area also go to itemsOnClick rather than closing the popup
		// directly here.
		LinearLayout outside = (LinearLayout) mMenuView
				.findViewById(R.id.outside_layout);
		outside.setOnClickListener(itemsOnClick);
		importantImage = (ImageView) mMenuView
				.findViewById(R.id.filter_important_image);
		normalImage = (ImageView) mMenuView
				.findViewById(R.id.filter_normal_image);
		goneImage = (ImageView) mMenuView.findViewById(R.id.filter_gone_image);
		allImage = (ImageView) mMenuView.findViewById(R.id.filter_all_image);
		// Only turns the matching image on and hides none. An unknown or null condition marks
		// nothing.
		if ("".equals(condition)) {
			allImage.setVisibility(View.VISIBLE);
		} else if ("1".equals(condition)) {
			importantImage.setVisibility(View.VISIBLE);
		} else if ("2".equals(condition)) {
			normalImage.setVisibility(View.VISIBLE);
		} else if ("3".equals(condition)) {
			goneImage.setVisibility(View.VISIBLE);
		}
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// A focusable popup takes key input, including the back key, away from the window beneath
		// it.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}

	/**
	 * Hides all four marks first, so at most one is visible afterwards. "".equals(null) is false,
	 * so null leaves all hidden.
	 */
	public void setFilterChecked(String condition) {
		allImage.setVisibility(View.GONE);
		importantImage.setVisibility(View.GONE);
		normalImage.setVisibility(View.GONE);
		goneImage.setVisibility(View.GONE);
		if ("".equals(condition)) {
			allImage.setVisibility(View.VISIBLE);
		} else if ("1".equals(condition)) {
			importantImage.setVisibility(View.VISIBLE);
		} else if ("2".equals(condition)) {
			normalImage.setVisibility(View.VISIBLE);
		} else if ("3".equals(condition)) {
			goneImage.setVisibility(View.VISIBLE);
		}
	}

}
