/*
 * Popup with like and comment rows, both routed to the caller's listener, and a text field whose
 * text getSearchContent returns. The layout is measured before it becomes the content, so the
 * window is sized to the layout's natural width and height rather than to its parent.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

public class CommentAndLikePop extends PopupWindow {
	public View mMenuView;
	public EditText editContent;
	private Context context;
	public CommentAndLikePop(Context context, View.OnClickListener itemsOnClick) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 		mMenuView = inflater.inflate(R.layout.comment_like_pop, null);
		RelativeLayout like = (RelativeLayout) mMenuView.findViewById(R.id.like);
		like.setOnClickListener(itemsOnClick);
		
		RelativeLayout comment = (RelativeLayout) mMenuView.findViewById(R.id.comment);
		comment.setOnClickListener(itemsOnClick);
		editContent = (EditText) mMenuView.findViewById(R.id.edit_content);
		
		// UNSPECIFIED specs with size 0 let the view report its natural size with no parent limit.
		// The result is taken once at construction, so later content changes do not resize the
		// window.
		mMenuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int viewWidth = mMenuView.getMeasuredWidth();
		int viewHeight = mMenuView.getMeasuredHeight();

		// 设置SearchPopWindow的View
		this.setContentView(mMenuView);
		// 设置SearchPopWindow弹出窗体的宽
		this.setWidth(viewWidth);
		// 设置SearchPopWindow弹出窗体的高
		this.setHeight(viewHeight);
		// 设置SearchPopWindow弹出窗体可点击
		this.setOutsideTouchable(true);
		// 设置SearchPopWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SearchPopWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.searchWindowAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置SearchPopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// ADJUST_RESIZE lets the window resize when the soft keyboard opens for the text field.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}
	
	/**
	 * Returns the field's current text, untrimmed and empty when nothing was typed.
	 */
	public String getSearchContent(){
		return editContent.getText().toString();
	}




}
