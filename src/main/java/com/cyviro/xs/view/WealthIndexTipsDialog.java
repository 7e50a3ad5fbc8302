/*
 * Wraps a Dialog around a layout chosen by the caller, which must contain a Button with id ok.
 * Tapping it calls the optional ok() callback and then dismisses. The Set methods look up the
 * content, title and gift_gold views by id on each call, so the layout must contain those ids
 * before the matching method is used. Touches outside the dialog do not close it.
 */
package com.cyviro.xs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class WealthIndexTipsDialog {
	public Context context;
	public Dialog dialog;
	//原本dialog按钮
	public Button okButton;
	//原本dialog回调
	public TipsDialogCallBack dialogCallback;

	/**
	 * returnLayout must contain R.id.ok; otherwise findViewById returns null and
	 * setOnClickListener throws here.
	 */
	public WealthIndexTipsDialog(Context context, int returnLayout, TipsDialogCallBack dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.recommend_dialog);
		// A null callback leaves the field null; onClick checks for it before calling.
		if (dialogCallback != null)
		{
			this.dialogCallback = dialogCallback;
		}
		
		View view = LayoutInflater.from(context).inflate(returnLayout, null);
		dialog.setContentView(view);
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);
		dialog.setCanceledOnTouchOutside(false);
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				
				// The callback runs before the dismiss, while the dialog is still showing.
				if( dialogCallback != null )
					dialogCallback.ok();
				dialog.dismiss();
				
				break;
			default:
				break;
			}
		}
	};
	
	public void show() {
		dialog.show();
	}

	public TextView contentTextView;
	/**
	 * Needs R.id.content in the layout; the view is looked up again on every call.
	 */
	public void SetText(String content)
	{
		contentTextView = (TextView) dialog.findViewById(R.id.content);
		contentTextView.setText(content);
	}
	
	/**
	 * Needs both R.id.title and R.id.gift_gold in the layout.
	 */
	public void SetTitleAndGold(String title, String gold)
	{
		TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
		titleTextView.setText(title);
		
		TextView goldTextView = (TextView) dialog.findViewById(R.id.gift_gold);
		goldTextView.setText(gold);
		
	}
	
	
	public void SetButtonText(String btext)
	{
		okButton.setText(btext);
	}
	
	public boolean isShowing()
	{
		return dialog.isShowing();
	}
	
	//接口
	public interface TipsDialogCallBack{
		public abstract void ok();
	}
}
