/*
 * PopupWindow form of the update prompt, reusing the update_pop_win layout as a full-screen,
 * focusable window over a half-transparent black background (alpha 0x90) with no outside touch.
 * The caller passes one listener shared by the update_ok and cancel buttons, so it must tell them
 * apart by view id. The caller must also show and dismiss the window itself.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.cyviro.xs.activity.R;

/**
 * 自定义更新提示框
 */
public class UpdateTipsPopWin_v4 extends PopupWindow {
	private Context context;
	private AQuery aq;
	public View mMenuView;
	public Button updateButton;
	public Button cancelButton;
	public TextView vercodeTV;
	public TextView updateSizeTV;
	public TextView updateContentTV;
	
	/**
	 * Texts are set once here; the fields stay public, so callers can change them before showing.
	 */
	public UpdateTipsPopWin_v4(Context context, View.OnClickListener itemsOnClick,String vercode,String updateSize,Spanned spanned) {
		super(context);
		this.context = context;
		this.aq = new AQuery(context);
		// Inflated with a null parent, so the root's own layout parameters are not applied.
		LayoutInflater inflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
		updateContentTV.setText(spanned);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);

		// 设置弹出窗体的宽
		this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体的高
		this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		
		// 设置外部是否可触摸
		this.setOutsideTouchable(false);
		
		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);

		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x90000000);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
	}
}
