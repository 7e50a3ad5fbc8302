/*
 * Popup with two action buttons handled by a caller-supplied listener and a cancel button that
 * only dismisses. The window spans the full width, takes the inflated layout's height and uses the
 * platform toast animation over a dark translucent background.
 */
package com.cyviro.xs.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class ChooseImagePopwidow extends PopupWindow {
	/**
	 * btn_call is bound to the take_picture view and btn_paste to choose_ablum, so the caller's
	 * listener should tell them apart by those view ids.
	 */
	public Button btn_cancel, btn_call, btn_paste;
	public View mMenuView;

	/**
	 * The caller's listener is attached as given, so a click on an action button does not dismiss
	 * the popup by itself.
	 */
	public ChooseImagePopwidow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_upload_header, null);

		btn_call = (Button) mMenuView.findViewById(R.id.take_picture);
		btn_paste = (Button) mMenuView.findViewById(R.id.choose_ablum);
		btn_cancel = (Button) mMenuView.findViewById(R.id.call_cancel);
		// 取消按钮
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				TranslateAnimation animation = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,

						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1.0f);
				animation.setDuration(500);

				// 销毁弹出框
				dismiss();
			}
		});
		LinearLayout layout = (LinearLayout) mMenuView
				.findViewById(R.id.callphone_bg);
		// 设置按钮监听
		btn_call.setOnClickListener(itemsOnClick);
		// Both action buttons share one listener; any closing after a choice is up to that
		// listener.
		btn_paste.setOnClickListener(itemsOnClick);


		// 设置SelectPicPopupWindow的View
		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);

		TranslateAnimation showAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setDuration(500);

		TranslateAnimation hiddenAnimation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1.0f);
		hiddenAnimation.setDuration(500);

		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Toast);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
	}
}
