/*
 * Builds a comment bar inside a popup window: an emoji-capable text box plus a send button whose
 * clicks go to the caller's listener. Callers fill or read the box through setTextView, showHint
 * and getEditTextString. setEntity switches the bar between a sendable state and a locked one,
 * based on the attached topic's post status. The button's state is recomputed only when setEntity
 * is called.
 */
package com.cyviro.xs.view.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.ResourceCommentEntity;
import com.cyviro.xs.entity.TopicListItemEntity;
import com.cyviro.xs.util.emojiParser;

public class TopicRecoverBarPopupWindow extends PopupWindow {
	public View mMenuView;
	public EmojiEditText editText;
	private Context context;
	public Button submitBtn;
	public ResourceCommentEntity commentEntity;

	public TopicListItemEntity entity;

	/**
	 * The popup is fully built here but not shown; the caller positions and shows it, and
	 * itemsOnClick receives only send-button clicks.
	 */
	public TopicRecoverBarPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);

		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.topic_comment_bar, null);

		// 初始化控件
		editText = (EmojiEditText) mMenuView.findViewById(R.id.comment_content);
		submitBtn = (Button) mMenuView.findViewById(R.id.sendform);
		// Focus is requested up front so the cursor sits in the box once the popup appears;
		// setFocusable below is what lets the popup window take keyboard input at all.
		editText.requestFocus();
		editText.setCursorVisible(true);
		// 设置按钮监听
		submitBtn.setOnClickListener(itemsOnClick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(android.R.style.Animation_Toast);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		// ADJUST_RESIZE makes the window resize when the soft keyboard opens, so the bar can stay
		// visible above it.
		this.setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	private void SetEntity(ResourceCommentEntity tem) {
		commentEntity = tem;
	}

	/**
	 * Shows the text after emojiParser.demojizedText converts it, then moves the cursor to the
	 * end; an empty string leaves the selection alone.
	 */
	public void setTextView(String string) {
		editText.setText(emojiParser.demojizedText(string));
		if (string.length() > 0) {
			editText.setSelection(string.length());
		}
	}

	/**
	 * 返回拿到内容，并清空输入框
	 * 
	 * @return String 输入内容
	 */
	public String getEditTextString() {
		// The text is trimmed before returning, so "  ok " yields "ok" and a box holding only
		// spaces yields an empty string.
		String content = getEditText().getText().toString().trim();
		getEditText().setText("");
		return content;
	}

	/**
	 * The grey hint colour here overrides any hint colour that setButton applied earlier.
	 */
	public void showHint(String str) {
		editText.setHint(str);
		editText.setHintTextColor(Color.LTGRAY);
	}

	public EmojiEditText getEditText() {
		return editText;
	}

	public Button getSubmitBtn() {
		return submitBtn;
	}

	public TopicListItemEntity getEntity() {
		return entity;
	}

	/**
	 * Setting the entity always re-applies the button state, and every branch of that also clears
	 * the typed text.
	 */
	public void setEntity(TopicListItemEntity entity) {
		this.entity = entity;
		setButton();
	}

	/**
	 * Three cases. No entity gives an enabled send button in dark text. An entity whose
	 * threadPostStatus is the string "0" locks the bar: threadPostStatusStr becomes the hint and
	 * the button is greyed and disabled. Any other status, including null, enables sending.
	 */
	private void setButton() {
		if (entity == null) {
			editText.setText("");
			submitBtn.setText(context.getResources().getString(
                    R.string.send_comment));
			submitBtn.setClickable(true);
			submitBtn.setTextColor(Color.parseColor("#333333"));
		} else {
			if ("0".equals(entity.threadPostStatus)) {
				editText.setText("");
				editText.setHint(entity.threadPostStatusStr);
				editText.setHintTextColor(Color.parseColor("#cccccc"));
				submitBtn.setText(context
                        .getResources().getString(R.string.cannot_send));
				// setClickable(false) is what stops taps from reaching the listener; the grey
				// colour only signals it.
				submitBtn.setClickable(false);
				submitBtn.setTextColor(Color.parseColor("#cccccc"));
			} else {
				editText.setText("");
				submitBtn.setText(context
                        .getResources().getString(R.string.send_comment));
				submitBtn.setClickable(true);
				submitBtn.setTextColor(Color.parseColor("#333333"));
			}
		}

	}
}
