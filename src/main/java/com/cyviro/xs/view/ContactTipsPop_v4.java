/*
 * Full-screen popup that shows a contact's name and number and hands the number to a callback.
 * Clicking OK, the name or the number passes the stored tel to the callback without closing the
 * popup, while cancel or the backdrop only dismiss. tel is assigned only by setTel, so it must be
 * called to give the callback a number.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class ContactTipsPop_v4 extends PopupWindow {
	public EditText editContent;
	public View mMenuView;
	TextView nameTextView;
	TextView telTextView;
	private Context context;
	/**
	 * Null until setTel runs, and the callback then receives null.
	 */
	private String tel;
	private ContactCallback callback;
	public interface ContactCallback{
		public void enter(String tel);
	}
	
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				// These three cases do not dismiss, so the callback decides whether the popup
				// stays open.
				case R.id.ok:
				case R.id.name:
				case R.id.tel:
					if(callback != null){
						callback.enter(tel);
					}
					break;
				case R.id.cancel:
				case R.id.out_ly:
					dismiss();
					break;
				default:
					break;
				}
		}
	};
	
	public ContactTipsPop_v4(Context context,ContactCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.contact_tips_pop, null);
	
		//确认
		Button enterButton = (Button) mMenuView.findViewById(R.id.ok);
		enterButton.setOnClickListener(itemsOnClick);
		//透明区域
		View outvView = (View)mMenuView.findViewById(R.id.out_ly);
		outvView.setOnClickListener(itemsOnClick);
		//取消
		Button cancleButton = (Button) mMenuView.findViewById(R.id.cancel);
		cancleButton.setOnClickListener(itemsOnClick);
		
		nameTextView = (TextView) mMenuView.findViewById(R.id.name);
		nameTextView.setOnClickListener(itemsOnClick);
		telTextView = (TextView) mMenuView.findViewById(R.id.tel);
		telTextView.setOnClickListener(itemsOnClick);

		// 设置SearchPopWindow的View
		this.setContentView(mMenuView);

		// 设置SearchPopWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SearchPopWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SearchPopWindow弹出窗体可点击
		this.setOutsideTouchable(true);
		// 设置SearchPopWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SearchPopWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置SearchPopWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/**
	 * Only changes the shown name; the callback never receives it.
	 */
	public void setName(String name){
		nameTextView.setText(name);
	}
	/**
	 * Stores the value for the callback as well as showing it, so the number passed to enter
	 * matches the one on screen.
	 */
	public void setTel(String tel){
		this.tel = tel;
		telTextView.setText(tel);
	}
	
	

}
