/*
 * Search popup whose text field is prefilled with a keyword, with a search button, a cancel button
 * and a backdrop that all go to the caller's click listener. Key events in the field go to the
 * caller's key listener. getSearchContent returns the field's current text. The window spans the
 * full width, wraps its height and resizes for the soft keyboard.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

public class CustomersSearchDlg_v4 extends PopupWindow {
	public EditText editContent;
	public View mMenuView;
	private Context context;

	/**
	 * The cursor is placed after the given keyWord.
	 */
	public CustomersSearchDlg_v4(Context context, View.OnClickListener itemsOnClick, View.OnKeyListener onKeyListener, String keyWord) {
		super(context);
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.customers_search_v4, null);
		
		//搜索按钮
		ImageButton searchBtn = (ImageButton) mMenuView.findViewById(R.id.search_button);
		searchBtn.setOnClickListener(itemsOnClick);
		
		editContent = (EditText) mMenuView.findViewById(R.id.search_content);
		editContent.setHintTextColor(Color.GRAY);
		editContent.setText(keyWord);
		// setSelection indexes the text length, so it must follow setText; keyword "abc" gives
		// length 3 and puts the cursor at 3.
		editContent.requestFocus();
		editContent.setSelection(editContent.getText().length());
		// The caller's key listener sees keys typed in the field, such as enter; this class does
		// not inspect keys itself.
		editContent.setOnKeyListener(onKeyListener);
		
		//取消按钮
		Button cancleButton = (Button) mMenuView.findViewById(R.id.quite_search);
		cancleButton.setOnClickListener(itemsOnClick);
		//透明区域
		LinearLayout layout = (LinearLayout) mMenuView.findViewById(R.id.outside_layout);
		// Backdrop clicks go to the same listener, so the caller decides whether an outside tap
		// closes the search.
		layout.setOnClickListener(itemsOnClick);

		// 设置SearchPopWindow的View
		this.setContentView(mMenuView);
		// 设置SearchPopWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置SearchPopWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SearchPopWindow弹出窗体可点击
		this.setOutsideTouchable(true);
		// 设置SearchPopWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SearchPopWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.searchWindowAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置SearchPopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// ADJUST_RESIZE makes the window shrink rather than sit under the soft keyboard.
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

	}
	
	/**
	 * Returns the text untrimmed, so blank or whitespace-only input reaches the caller as is.
	 */
	public String getSearchContent(){
		String content = editContent.getText().toString();
		return content;
	}

}
