/*
 * Full-screen popup over a caller-chosen layout that closes on a tap of its all_ly area or its
 * cancel image. Both views share one listener that only dismisses, and nothing is reported back to
 * the caller.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cyviro.xs.activity.R;

public class GoldWithDrawalTipsPopWin_v4 extends PopupWindow{
	public LinearLayout layout;
	public View mMenuView;
	public ImageView cancel;
	//验证码
	public TextView vercodeTV;
	private Context context;
	private AQuery aq;
	/**
	 * Ignores which view was clicked; every click it receives dismisses the popup.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			GoldWithDrawalTipsPopWin_v4.this.dismiss();
		}
	};
	/**
	 * LayoutId must name a layout that contains an all_ly LinearLayout and a cancel ImageView, as
	 * both are cast and wired without checks.
	 */
	public GoldWithDrawalTipsPopWin_v4(Context context,int LayoutId) {
		super(context);
		this.context = context;
		aq = new AQuery(context);
		LayoutInflater mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = mLayoutInflater.inflate(LayoutId, null);
		layout = (LinearLayout) mMenuView.findViewById(R.id.all_ly);
		layout.setOnClickListener(onClickListener);
		cancel = (ImageView)mMenuView.findViewById(R.id.cancel);
		cancel.setOnClickListener(onClickListener);
		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);

		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);

		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setOutsideTouchable(false);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x90000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}
}
