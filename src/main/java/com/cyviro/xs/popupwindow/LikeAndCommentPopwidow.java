/*
 * Builds a small pop-up with two tappable areas, like and comment, that both report to one
 * caller-supplied listener; the caller tells them apart by view id (R.id.like or R.id.comment).
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

/**
 * 点赞和评论菜单
 * 
 */
public class LikeAndCommentPopwidow extends PopupWindow {

	public View mMenuView;

	public Button btn_call, btn_cancel, btn_paste;

	/**
	 * The listener is not wrapped, so the window stays open after a tap unless the listener itself
	 * dismisses it.
	 */
	public LikeAndCommentPopwidow(Context context,View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.comment_like_pop, null);
		
		RelativeLayout likeLayout = (RelativeLayout)mMenuView.findViewById(R.id.like);
		RelativeLayout commentLayout = (RelativeLayout)mMenuView.findViewById(R.id.comment);
		likeLayout.setOnClickListener(itemsOnClick);
		commentLayout.setOnClickListener(itemsOnClick);
		
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.WRAP_CONTENT);// WRAP_CONTENT
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT); // WRAP_CONTENT
		// 设置外部可点击、弹出窗体可点击
		this.setOutsideTouchable(true);
		// Outside-touchable plus focusable, with a non-null background, lets a touch outside the
		// window or the back key close it.
		this.setFocusable(true);

		this.setAnimationStyle(R.style.commentAndLikePopAnimation);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new BitmapDrawable());

	}

	public void setMenuText(String call, String paste) {
	}
}
