/*
 * Shows a full-screen, dimmed update prompt with the given version text, size text and formatted
 * content. Both buttons report to the single listener the caller supplies. The popup itself never
 * dismisses on a click, so the caller's listener must tell the buttons apart and close the popup.
 */
package com.cyviro.xs.popupwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class UpdateTipsPopWin_v4 extends PopupWindow {

	public View mMenuView;
	private Context context;
	public Button updateButton,cancelButton;
	public TextView vercodeTV,updateSizeTV,updateContentTV;

	@SuppressWarnings("deprecation")
	@SuppressLint("InflateParams")
	public UpdateTipsPopWin_v4(Context context, OnClickListener clickListener,String vercode,String updateSize,Spanned updateContent) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.update_pop_win, null);
		
		updateButton = (Button) mMenuView.findViewById(R.id.update_ok);
		// The update and cancel buttons share this listener. The caller can tell them apart by the
		// ids update_ok and cancel, or through the public button fields.
		updateButton.setOnClickListener(clickListener);
		cancelButton = (Button) mMenuView.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(clickListener);
		
		vercodeTV = (TextView) mMenuView.findViewById(R.id.new_vercode);
		vercodeTV.setText(vercode);
		updateSizeTV = (TextView) mMenuView.findViewById(R.id.update_size);
		updateSizeTV.setText(updateSize);
		updateContentTV = (TextView) mMenuView.findViewById(R.id.update_content);
		// The content is a Spanned, so any styling the caller built into it is kept in the
		// TextView.
		updateContentTV.setText(updateContent);
		
		this.setContentView(mMenuView);
		this.setWidth(LayoutParams.MATCH_PARENT);
		this.setHeight(LayoutParams.MATCH_PARENT);
		// Taps outside do not dismiss the prompt, so closing it is left to the caller's button
		// handling.
		this.setOutsideTouchable(false);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.gold_with_drawal_tips_pop_anim);
		// ARGB black with alpha 0x90, which dims the screen more than the 0x60 used by the list
		// popups.
		ColorDrawable dw = new ColorDrawable(0x90000000);
		this.setBackgroundDrawable(dw);
	}

}
