/*
 * Shows a bottom pop-up with a tips text and three buttons and reports a payment choice as an
 * integer code through ChooseCallback.enter. All three buttons share one click listener that
 * switches on the view id.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class ChoosePayTypePopWin extends PopupWindow{
	
	public ChooseCallback chooseCallback;
	
	public Context context;
	
	public View mMenuView;
	
	private TextView textView;

	private Button aliBtn,wechatBtn,cancelBtn;
	
	public ChoosePayTypePopWin(Context context,String tips, ChooseCallback chooseCallback) {
		super(context);
		this.context=context;
		this.chooseCallback=chooseCallback;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.choose_pay_type_pop, null);
		textView=(TextView)mMenuView.findViewById(R.id.tips_text_view);
		// tips is shown as given in the tips text view.
		textView.setText(tips);
		aliBtn=(Button)mMenuView.findViewById(R.id.ali_pay_btn);
		wechatBtn=(Button)mMenuView.findViewById(R.id.wechat_pay_btn);
		cancelBtn=(Button)mMenuView.findViewById(R.id.cancel_btn);
		aliBtn.setOnClickListener(onClickListener);
		wechatBtn.setOnClickListener(onClickListener);
		cancelBtn.setOnClickListener(onClickListener);
		this.setContentView(mMenuView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setOutsideTouchable(true);
		this.setFocusable(true);
		this.setAnimationStyle(R.style.pop_translate_from_down_side);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x60000000);
		this.setBackgroundDrawable(dw);

	}
	
	/**
	 * This field is initialised before the constructor body runs, so it is ready when the buttons
	 * are wired. ali_pay_btn sends code 1 and wechat_pay_btn sends code 2, each followed by
	 * dismiss; cancel_btn dismisses with no callback. The switch needs the R.id values to be
	 * compile-time constants.
	 */
	private View.OnClickListener onClickListener=new View.OnClickListener() {
		
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ali_pay_btn:
				chooseCallback.enter(1);
				dismiss();
				break;
			case R.id.wechat_pay_btn:
				chooseCallback.enter(2);
				dismiss();
				break;
			case R.id.cancel_btn:
				dismiss();
				break;
			}
		}
	};
	
	public interface ChooseCallback {
		public void enter(int type);

		public void chanel(int type);
	}
}
