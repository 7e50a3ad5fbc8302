/*
 * Full-screen confirm popup that shows a contact's name and phone number and hands the number back
 * to a callback when confirmed. The caller fills the text with setName and setTel. A tap on the
 * name, the number or the ok button passes the stored number to ContactCallback.enter and then
 * dismisses the window. Cancel or the out_ly view only dismiss it.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class ContactTipsPop_v4 extends PopupWindow {
	// 隐藏菜单View
	public View mMenuView; // 隐藏菜单View
	public EditText editContent;

	private Context context; // 上下文
	private ContactCallback callback;
	TextView nameTextView;
	TextView telTextView;
	/**
	 * Set only by setTel, so if that was never called, enter receives null.
	 */
	private String tel;
	public ContactTipsPop_v4(final Context context, ContactCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.contact_tips_pop, null);
		Button ok = (Button) mMenuView.findViewById(R.id.ok);
		ok.setOnClickListener(itemsOnClick);

		Button cancel = (Button) mMenuView.findViewById(R.id.cancel);
		cancel.setOnClickListener(itemsOnClick);
		// Tapping this view dismisses the window without calling the callback, like cancel.
		mMenuView.findViewById(R.id.out_ly).setOnClickListener(itemsOnClick);
		
		nameTextView = (TextView)mMenuView.findViewById(R.id.name);
		nameTextView.setOnClickListener(itemsOnClick);
		telTextView = (TextView)mMenuView.findViewById(R.id.tel);
		telTextView.setOnClickListener(itemsOnClick);
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
		// 点击窗体外部可关闭
		this.setOutsideTouchable(true);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.pop_face_in_out_anim);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x80000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	public void setName(String name) {
		this.nameTextView.setText(name);
	}

	/**
	 * Keeps the number for the callback as well as showing it. The value passed to enter is
	 * therefore the last one set here, not whatever the text view may display later.
	 */
	public void setTel(String tel) {
		this.tel = tel;
		this.telTextView.setText(tel);
	}
	/**
	 * 为弹出窗口实现监听类
	 */
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {

		// The callback is null-checked, so with a null callback the confirm taps just close the
		// window.
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.tel:
			case R.id.name:
			case R.id.ok:
				if(callback != null){
					callback.enter(tel);
				}
				dismiss();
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
	/**
	 * Receives the number from the most recent setTel call, which may be null.
	 */
	public interface ContactCallback {
		 void enter(String tel);
	}
}
