/*
 * Shows a bottom popup with a tip text and three buttons that share one click listener, which maps
 * the clicked view id to a payment type for ChooseCallback.enter. The caller receives 1 for
 * ali_pay_btn and 2 for wechat_pay_btn; cancel only dismisses.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class ChoosePayTypePopWin extends PopupWindow {
	public interface ChooseCallback {
		public void enter(int type);
		public void chanel(int type);
	}
	public Context context;
	public ChooseCallback chooseCallback;
	public View mMenuView;
	private Button aliBtn;
	private Button wechatBtn;
	private Button cancelBtn;
	private TextView textView;

	@SuppressWarnings("deprecation")
	public ChoosePayTypePopWin(Context context,String tip, ChooseCallback chooseCallback) {
		super(context);
		this.context = context;
		this.chooseCallback = chooseCallback;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.choose_pay_type_pop, null);
		textView  = (TextView) mMenuView.findViewById(R.id.tips_text_view);
		textView.setText(tip);
		
		aliBtn = (Button) mMenuView.findViewById(R.id.ali_pay_btn);
		wechatBtn = (Button) mMenuView.findViewById(R.id.wechat_pay_btn);
		cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);
		// onClickListener is set by a field initializer, and those run before the constructor
		// body, so it is already assigned when these buttons are wired.
		aliBtn.setOnClickListener(onClickListener);
		wechatBtn.setOnClickListener(onClickListener);
		cancelBtn.setOnClickListener(onClickListener);

		this.setContentView(mMenuView);

		this.setWidth(LayoutParams.FILL_PARENT);
		this.setHeight(LayoutParams.WRAP_CONTENT);

		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);

		ColorDrawable dw = new ColorDrawable(0x60000000);

		this.setBackgroundDrawable(dw);

	}
	
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ali_pay_btn:
				// The callback runs before dismiss, so it fires while the popup is still showing.
				chooseCallback.enter(1);
				dismiss();
				break;
			case R.id.wechat_pay_btn:
				chooseCallback.enter(2);
				dismiss();
				break;
			// Cancel calls neither enter nor chanel; it just closes the popup.
			case R.id.cancel_btn:
				dismiss();
				break;
			default:
				break;
			}
		}
	};
}
