/*
 * Builds a full-width popup from select_popwind with three choice buttons and a cancel button. The
 * three choices share the caller's listener, which tells them apart by view id, while cancel
 * dismisses the popup. A touch listener on the root view dismisses the popup when a release lands
 * above the pop_layout panel, so tapping the dimmed area closes it.
 */
package com.cyviro.xs.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class SelectPopupWindow extends PopupWindow {

	private Button baidu, google,gaode;
	private Button cancel;
	private View mMenuView;

	/**
	 * The suppression covers FILL_PARENT, a deprecated name for MATCH_PARENT.
	 */
	@SuppressWarnings("deprecation")
	public SelectPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.select_popwind, null);
		baidu = (Button) mMenuView.findViewById(R.id.baidu_btn);
		gaode = (Button) mMenuView.findViewById(R.id.gaode_btn);
		google = (Button) mMenuView.findViewById(R.id.google_btn);
		cancel = (Button) mMenuView.findViewById(R.id.btn_cancel);
		// 取消按钮
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 销毁弹出框
				dismiss();
			}
		});
		// 设置按钮监听
		baidu.setOnClickListener(itemsOnClick);
		google.setOnClickListener(itemsOnClick);
		gaode.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.PopupWindowAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new View.OnTouchListener() {

			public boolean onTouch(View v, MotionEvent event) {

				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Example: with the panel's top at 400, a release at y 120 dismisses, while
					// one at y 450 does not.
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes ACTION_DOWN, which is needed for the later ACTION_UP to
				// reach this listener.
				return true;
			}
		});

	}

}
