/*
 * Small popup with a like entry, a comment entry and a text field, sized to its own content. The
 * caller passes one click listener that both entries share, so that listener must tell them apart
 * by view id (like or comment). getSearchContent reads whatever is typed in the field at the time
 * of the call.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;

/**
 * 评论，点赞弹出框
 * 
 */
public class CommentAndLikePop extends PopupWindow {
	// 隐藏菜单View
	public View mMenuView; // 隐藏菜单View
	public EditText editContent;

	private Context context; // 上下文

	public CommentAndLikePop(final Context context, View.OnClickListener onClickListener) {
		super(context);
		this.context = context;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.comment_like_pop, null);

		// 点赞
		RelativeLayout like = (RelativeLayout) mMenuView.findViewById(R.id.like);
		like.setOnClickListener(onClickListener);
		// 评论
		RelativeLayout comment = (RelativeLayout) mMenuView.findViewById(R.id.comment);
		comment.setOnClickListener(onClickListener);
		editContent = (EditText) mMenuView.findViewById(R.id.edit_content);
		//测量大小
		mMenuView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// Measuring with UNSPECIFIED specs lets the content take its natural size. That width and
		// height are then fixed on the window, so later changes to the content do not resize it.
		int width = mMenuView.getMeasuredWidth();
		int height = mMenuView.getMeasuredHeight();

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(width);
		// 设置弹出窗体的高
		this.setHeight(height);
		// 点击窗体外部可关闭
		this.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.searchWindowAnimation);
		// 实例化一个ColorDrawable颜色为透明
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		// Asks the window to resize, rather than be covered, when the soft keyboard opens for the
		// edit field.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Returns the field's current text as a String each time it is called.
	 */
	public String getSearchContent() {
		return editContent.getText().toString();
	}

}
