/*
 * Shows a full-width search bar as a popup, with the field prefilled with the current filter text.
 * The caller's click listener handles the search button, the quit button and the outside area, and
 * its key listener handles keys typed in the field. The caller reads the query back with
 * getSearchContent.
 */
package com.cyviro.xs.dialog;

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

/**
 * Title:CustomersSearchDlg_v4<br>
 */
public class CustomersSearchDlg_v4 extends PopupWindow {
	public View mMenuView;
	private Context context;
	public EditText editContent;

	/**
	 * The search button, the quit button and the outside area share itemsOnClick, and keys typed
	 * in the field go to keyListener. The cursor is placed after the given filtuerText.
	 */
	public CustomersSearchDlg_v4(Context mContext,
			View.OnClickListener itemsOnClick,View.OnKeyListener keyListener,String filtuerText) {
		super(mContext);
		context = mContext;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.customers_search_v4, null);
		// The search button id comes from the base library's R class and must match the id in
		// customers_search_v4.
		ImageButton searchButton = (ImageButton)mMenuView.findViewById(com.app.baselibrary.R.id.search_button);
		searchButton.setOnClickListener(itemsOnClick);
		editContent = (EditText) mMenuView.findViewById(R.id.search_content);
		editContent.setHintTextColor(Color.GRAY);
		editContent.setText(filtuerText);
		editContent.requestFocus();
		// Places the cursor after the prefilled text. For example, "abc" gives position 3.
		editContent.setSelection(editContent.getText().length());
		editContent.setOnKeyListener(keyListener);
		
        Button quiteSearch = (Button) mMenuView.findViewById(R.id.quite_search);
        quiteSearch.setOnClickListener(itemsOnClick);
		LinearLayout outside = (LinearLayout)mMenuView.findViewById(R.id.outside_layout);
		outside.setOnClickListener(itemsOnClick);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗为可点击
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.searchWindowAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Resizes the popup window when the soft keyboard opens, rather than letting the keyboard
		// cover it.
		this.setSoftInputMode (WindowManager . LayoutParams. SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * Returns the raw text, untrimmed, and possibly empty.
	 */
	public String getSearchContent() {
		return editContent.getText().toString();
	}
}
