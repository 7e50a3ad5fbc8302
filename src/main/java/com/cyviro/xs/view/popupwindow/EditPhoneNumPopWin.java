/*
 * Shows a phone-number EditText prefilled with the given text, plus a quit button that calls the
 * callback's cancel and then closes the popup. Callers read the edited text through getContent.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

/**
 * 
 * 编辑手机号弹窗
 * 
 */
public class EditPhoneNumPopWin extends PopupWindow {

	public View mMenuView;
	private Context context;
	public EditPhoneCallback editPhoneCallback;
	public EditText editContent;
	public EditPhoneNumPopWin(final Context context, String content, EditPhoneCallback editPhoneCallback) {
		super(context);
		this.context=context;
		this.editPhoneCallback=editPhoneCallback;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.edit_phone_num_pop, null);
		editContent = (EditText) mMenuView.findViewById(R.id.search_content);
		editContent.setHintTextColor(Color.GRAY);
		editContent.setText(content);
		// Places the cursor after the existing text; content must be non-null, since its length is
		// read.
		editContent.setSelection(content.length());
		Button quite = (Button) mMenuView.findViewById(R.id.quite);
		quite.setOnClickListener(onClickListener);
		LinearLayout outLayout = (LinearLayout) mMenuView
				.findViewById(R.id.outside_layout);
		
		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setOutsideTouchable(true);
		// Focus is needed for an EditText inside a PopupWindow to get the soft keyboard and typed
		// input.
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.editPhoneWindowAnimation);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// 软键盘弹出时调整窗体大小
		this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}
	
	/**
	 * 为弹出窗口实现监听类
	 * 
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.quite:
				// editPhoneCallback is called without a null check, so it must be set before quit
				// is tapped.
				editPhoneCallback.cancel();
				dismiss();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 获取输入内容
	 */
	public String getContent(){
		// Reads the live field, so it returns whatever has been typed so far, with no formatting
		// or checks.
		return editContent.getText().toString();
	}
	
	public interface EditPhoneCallback{
		void enter();
		void cancel();
	}

}
