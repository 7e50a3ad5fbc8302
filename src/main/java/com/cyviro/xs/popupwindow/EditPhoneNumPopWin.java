/*
 * Shows a popup with a text field prefilled from title and a quit button that calls
 * EditPhoneCallback.cancel and then dismisses. The caller reads the typed text through getContent.
 * The window spans the full width, wraps its content height and resizes with the soft keyboard.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class EditPhoneNumPopWin extends PopupWindow {

	public View mMenuView;
	public EditText editContent;
	public EditPhoneCallback editPhoneCallback;
	private Context context;

	public EditPhoneNumPopWin(Context context, String title, EditPhoneCallback _editPhoneCallback) {
		super(context);
		this.context = context;
		editPhoneCallback = _editPhoneCallback;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.edit_phone_num_pop, null);
		editContent = (EditText) mMenuView
				.findViewById(R.id.search_content);
		editContent .setHintTextColor(Color.GRAY); 
		editContent.setText(title);
		// title must not be null. The cursor goes after its last character, for example index 11
		// for an 11-character number.
		editContent.setSelection(title.length());
		Button quiteBtn = (Button) mMenuView
				.findViewById(R.id.quite);
		// onClickListener is a field initializer, which runs before this constructor body, so it
		// is already set here.
		quiteBtn.setOnClickListener(onClickListener);
		LinearLayout outside_layout = (LinearLayout) mMenuView
				.findViewById(R.id.outside_layout);

		// 设置PopWindow的View
		this.setContentView(mMenuView);
		// 设置PopWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置PopWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置PopWindow弹出窗体是否可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置PopWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.editPhoneWindowAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置PopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// With ADJUST_RESIZE the popup is resized while the soft keyboard is open instead of being
		// covered by it.
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	
	/**
	 * 获取搜索框中的内容
	 */
	public String getContent() {
		
		// Reads the field's current text at call time, so it includes any edits made after
		// construction.
		return this.editContent.getText().toString();
	}
	
	
	public interface EditPhoneCallback {
		void enter();
		
		void cancel();
	}

	/**
	 * Only the quit button uses this listener; editPhoneCallback must not be null when it is
	 * tapped.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {

			switch (v.getId()) {

			case R.id.quite:
				editPhoneCallback.cancel();
				dismiss();
				
				break;
			}
			
		}
	};
}
