/*
 * Shows a full-screen popup with a contact's name and phone number. Tapping OK, the name or the
 * number hands the number last given to setTel to the callback and then closes the popup; tapping
 * the outer layout or cancel only closes it. Call setTel before showing, or a confirming tap
 * passes null.
 */
package com.cyviro.xs.popupwindow;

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
	public View mMenuView;
	TextView nameTextView;
	TextView telTextView;

	public EditText editContent;
	private Context context;
	private ContactCallback callback;
	private String tel;
	/**
	 * OK, the number and the name act the same way. The callback runs before dismiss, and a null
	 * callback is allowed, so such a tap just closes the popup. Views whose ids are not listed
	 * here fall to default and do nothing.
	 */
	public View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
			case R.id.tel:
			case R.id.name:
				if (callback != null) {
					callback.enter(tel);
				}
				ContactTipsPop_v4.this.dismiss();
				break;
			case R.id.out_ly:
			case R.id.cancel:
				ContactTipsPop_v4.this.dismiss();
				break;
			default:
				break;
			}
		}
	};

	@SuppressWarnings("deprecation")
	public ContactTipsPop_v4(Context context, ContactCallback callback) {
		super(context);
		this.context = context;
		this.callback = callback;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root's own layout size is not applied, so width and height are
		// set on the window below.
		mMenuView = inflater.inflate(R.layout.contact_tips_pop, null);
		Button btn_enter = (Button) mMenuView.findViewById(R.id.ok);
		btn_enter.setOnClickListener(itemsOnClick);
		mMenuView.findViewById(R.id.out_ly).setOnClickListener(itemsOnClick);
		Button btn_cancel = (Button) mMenuView.findViewById(R.id.cancel);
		btn_cancel.setOnClickListener(itemsOnClick);
		nameTextView = (TextView) mMenuView.findViewById(R.id.name);
		nameTextView.setOnClickListener(itemsOnClick);
		telTextView = (TextView) mMenuView.findViewById(R.id.tel);
		telTextView.setOnClickListener(itemsOnClick);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// Focus lets the popup take touches and the back key; together with the background set
		// below, touches outside the content can also close it.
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
		nameTextView.setText(name);
	}

	/**
	 * Unlike setName, this also keeps the value, because the click handler passes this field, not
	 * the view's text, to the callback.
	 */
	public void setTel(String tel) {
		this.tel = tel;
		telTextView.setText(tel);
	}

	public interface ContactCallback {
		void enter(String tel);
	}
}
