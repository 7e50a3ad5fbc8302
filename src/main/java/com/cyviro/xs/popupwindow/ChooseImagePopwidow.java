/*
 * Shows a full-width bottom pop-up with three buttons. Two of them send their clicks to the
 * listener the caller passes in, and a cancel button only closes the window. The caller's listener
 * tells the two apart by the ids take_picture and choose_ablum and decides for itself whether to
 * dismiss. The buttons and the inflated view are public fields, so callers can reach them after
 * construction.
 */
package com.cyviro.xs.popupwindow;

import android.app.Activity;
import android.graphics.Color;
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
	 * btn_call and btn_paste forward to the caller's listener; btn_cancel is handled inside this
	 * class.
	 */
	public Button btn_call, btn_cancel, btn_paste;
	public View mMenuView;

	public ChooseImagePopwidow(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.pop_upload_header, null);
		btn_call = (Button) mMenuView.findViewById(R.id.take_picture);
		btn_paste = (Button) mMenuView.findViewById(R.id.choose_ablum);
		btn_cancel = (Button) mMenuView.findViewById(R.id.call_cancel);
		// Cancel closes the window without notifying the caller.
		btn_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				TranslateAnimation translateAnimation3 = new TranslateAnimation(
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 0.0f,
						Animation.RELATIVE_TO_SELF, 1);
				translateAnimation3.setDuration(500);
				dismiss();

			}
		});
		final LinearLayout linearLayout = (LinearLayout) mMenuView
				.findViewById(R.id.callphone_bg);

		btn_call.setOnClickListener(itemsOnClick);
		btn_paste.setOnClickListener(itemsOnClick);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		TranslateAnimation translateAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF,
				0.0f);
		translateAnimation1.setDuration(500L);
		TranslateAnimation translateAnimation2 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF,
				0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 1);
		translateAnimation2.setDuration(500);

		// Showing and hiding use the platform toast animation style.
		this.setAnimationStyle(android.R.style.Animation_Toast);
		ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
		// A fully transparent background, so only the inflated layout shows around the buttons.
		this.setBackgroundDrawable(dw);
	}
}
