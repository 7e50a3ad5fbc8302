/*
 * Full-screen update prompt that shows a new version code, a size string and styled release notes,
 * and routes both of its buttons to one listener supplied by the caller.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class UpdateTipsPopWin_v4 extends PopupWindow {

	public View mMenuView;
	public Button updateButton;
	public TextView updateContentTV;
	public TextView vercodeTV;
	public TextView updateSizeTV;
	private Context context;
	public Button cancelButton;
	
	/**
	 * The same itemsOnClick receives clicks from update_ok and cancel, so the caller tells them
	 * apart by the clicked view's id; neither button dismisses the window here, so that listener
	 * must call dismiss itself.
	 */
	public UpdateTipsPopWin_v4(Context context, View.OnClickListener itemsOnClick,String vercode,String updateSize,Spanned updateContent) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.update_pop_win, null);
		updateButton = (Button) mMenuView.findViewById(R.id.update_ok);
		updateButton.setOnClickListener(itemsOnClick);
		
		cancelButton = (Button) mMenuView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(itemsOnClick);
		
		vercodeTV = (TextView) mMenuView.findViewById(R.id.new_vercode);
		vercodeTV.setText(vercode);
		
		updateSizeTV = (TextView) mMenuView.findViewById(R.id.update_size);
		updateSizeTV.setText(updateSize);
		
		updateContentTV = (TextView) mMenuView.findViewById(R.id.update_content);
		updateContentTV.setText(updateContent);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体外部不可点击
		this.setOutsideTouchable(false);
		// Outside touches are turned off, so taps beyond the content do not close the window.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x90000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

}
