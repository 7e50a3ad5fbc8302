/*
 * Builds a bottom popup holding two action buttons, take picture and choose album, whose clicks go
 * to the listener the caller passes in, plus a cancel button that only dismisses. Width fills the
 * parent, height wraps the content, and the popup takes focus.
 */
package com.cyviro.xs.view.popupwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class ChooseImagePopwidow extends PopupWindow {
	public Button btn_paste;
	public Button btn_call, btn_cancel;
	public View mMenuView;

	@SuppressWarnings("deprecation")
	public ChooseImagePopwidow(Activity context, OnClickListener itemsOnClick) {

		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_upload_header, null);

		btn_call = (Button) mMenuView.findViewById(R.id.take_picture);
		btn_paste = (Button) mMenuView.findViewById(R.id.choose_ablum);
		btn_cancel = (Button) mMenuView.findViewById(R.id.call_cancel);
		// Cancel closes the popup without reaching itemsOnClick, so the caller's listener only
		// ever sees the two action buttons.
		btn_cancel.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				TranslateAnimation ta = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 0,
						Animation.RELATIVE_TO_SELF, 1);
				ta.setDuration(500);
				dismiss();

			}
		});

		LinearLayout ll_popup = (LinearLayout) mMenuView
				.findViewById(R.id.callphone_bg);

		// Both buttons share itemsOnClick, which receives the clicked view and can tell them apart
		// by its id.
		btn_call.setOnClickListener(itemsOnClick);
		btn_paste.setOnClickListener(itemsOnClick);

		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setFocusable(true);

		TranslateAnimation ta = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1,
				Animation.RELATIVE_TO_SELF, 0);

		ta.setDuration(500);
		TranslateAnimation ta1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 0,
				Animation.RELATIVE_TO_SELF, 1);

		ta1.setDuration(500);

		// Show and hide motion comes from the platform toast animation style; the background is a
		// transparent ColorDrawable.
		this.setAnimationStyle(android.R.style.Animation_Toast);

		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);

		this.setBackgroundDrawable(dw);

	}

}
