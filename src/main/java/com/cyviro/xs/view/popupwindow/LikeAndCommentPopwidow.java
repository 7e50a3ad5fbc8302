/*
 * Shows a small like/comment popup whose two rows forward their clicks to a listener supplied by
 * the caller, which tells them apart by view id (R.id.like or R.id.comment). Nothing in this class
 * calls dismiss(), so the caller's listener has to close the window itself.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

/**
 * 点赞和评论菜单
 *
 */
public class LikeAndCommentPopwidow extends PopupWindow{

	public View mMenuView;
	
	public Button btn_call;
	// 取消按钮
	public Button btn_cancel;
	public Button btn_paste;


	/**
	 * The size wraps the inflated content. Being outside-touchable and focusable with a non-null
	 * background lets a touch outside the popup, or the back key, close it.
	 */
	public LikeAndCommentPopwidow(Context context,View.OnClickListener listener) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.comment_like_pop, null);

		RelativeLayout likeMenu = (RelativeLayout)mMenuView.findViewById(R.id.like);

		RelativeLayout commentMenu = (RelativeLayout)mMenuView.findViewById(R.id.comment);
		likeMenu.setOnClickListener(listener);
		commentMenu.setOnClickListener(listener);


		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体外部可点击、可获取焦点
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.commentAndLikePopAnimation);
		// 实例化一个空的BitmapDrawable
		BitmapDrawable dw = new BitmapDrawable();
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

	}

	public void setMenuText(String like,String comment){

	}
}
