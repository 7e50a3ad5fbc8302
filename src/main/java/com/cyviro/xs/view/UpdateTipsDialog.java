/*
 * Shows an app-update dialog as soon as it is constructed, with the version, size and formatted
 * change notes. The cancle flag decides whether the user may back out. The update button dismisses
 * the dialog and then calls enter() on the callback; the cancel button only dismisses it.
 */
package com.cyviro.xs.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 自定义更新提示框
 */
public class UpdateTipsDialog {
	public Context context;
	public Dialog dialog;
	//原本dialog回调
	public DialogCallback dialogCallback;
	public TextView vercodeTV;
	public TextView updateSizeTV;
	public TextView updateContentTV;
	public String vercode;
	public String updateSize;
	public Spanned spanned;
	public Button updateButton;
	public Button cancelButton;
	
	/**
	 * There is no separate show method; the dialog appears at the end of this constructor.
	 */
	public UpdateTipsDialog(Context context, String vercode,String updateSize,Spanned spanned,DialogCallback dialogCallback,boolean cancle) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		this.vercode=vercode;
		this.updateSize=updateSize;
		this.spanned=spanned;
		
		View view = LayoutInflater.from(context).inflate(R.layout.update_pop_win, null);
		dialog.setContentView(view);
		updateButton = (Button) dialog.findViewById(R.id.update_ok);
		updateButton.setOnClickListener(onClickListener);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
		View linevView=(View) view.findViewById(R.id.center_line);
		// When cancle is false, back presses are ignored and the cancel button and divider are
		// hidden, so update is the only way out.
		if (cancle) {
			dialog.setCancelable(true);
			cancelButton.setVisibility(View.VISIBLE);
			linevView.setVisibility(View.VISIBLE);
		}else {
			dialog.setCancelable(false);
			cancelButton.setVisibility(View.GONE);
			linevView.setVisibility(View.GONE);
		}
		vercodeTV = (TextView) dialog.findViewById(R.id.new_vercode);
		vercodeTV.setText(vercode);
		updateSizeTV = (TextView) dialog.findViewById(R.id.update_size);
		updateSizeTV.setText(updateSize);
		updateContentTV = (TextView) dialog.findViewById(R.id.update_content);
		updateContentTV.setText(spanned);
		dialog.show();
	}
	
	public View.OnClickListener onClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				dialog.dismiss();
				break;
			case R.id.update_ok:
				dialog.dismiss();
				// Called after dismissing, so dialogCallback must be non-null when the update
				// button is used.
				dialogCallback.enter();
			default:
				break;
			}
		}
	};
	
	//接口
	public interface DialogCallback{
		public abstract void enter();
	}
}
