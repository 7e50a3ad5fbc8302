/*
 * Wraps a styled Dialog that has a content text, an OK button and a cancel button that can be
 * hidden, and reports OK through a callback. The constructor inflates the layout and wires both
 * buttons to one listener. The setters then change the content, gravity, title and button
 * visibility.
 */
package com.cyviro.xs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class CommonTipsDialog {
	public TextView titleTV, contentTV;
	public Button cancelButton;
	public Button okButton;
	public Context context;
	public  Dialog dialog;
	public View lineView;
	public CommonDialogCallback dialogCallback;
	/**
	 * Called for OK only; cancel never reaches it.
	 */
	public interface CommonDialogCallback{
		public void enter();
	}
	public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
	            case R.id.cancel:
	                dialog.dismiss();
	                break;
	            // The dialog is dismissed before enter runs, so enter runs with the dialog already
	            // closed; with a null callback, OK just closes.
	            case R.id.ok:
	                dialog.dismiss();
	                if(dialogCallback != null){
	                	dialogCallback.enter();
	                }
                    break;
                default:
                    break;
            }
        }
    };
	
	public CommonTipsDialog(Context context,CommonDialogCallback callback) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = callback;
		View view = LayoutInflater.from(context).inflate(R.layout.common_tips_dialog, null);
		dialog.setContentView(view);// 设置布局
		// Views are looked up on the dialog only after setContentView, since findViewById searches
		// the content that was set.
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);
		cancelButton= (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
		lineView= dialog.findViewById(R.id.line_view);
	}
	
	public void show(){
		dialog.show();
	}
	
	
	/**
	 * Hides the divider together with the cancel button.
	 */
	public void setNoCancelButton(){
		cancelButton.setVisibility(View.GONE);
		lineView.setVisibility(View.GONE);
	}
	
	/**
	 * Looks up the content view on each call and keeps it in contentTV for SetContentGravity.
	 */
	public void SetContent(String contant){
		contentTV = (TextView)dialog.findViewById(R.id.content);
		contentTV.setText(contant);
	}
	/**
	 * contentTV is assigned only in SetContent, so that must be called first; type is a Gravity
	 * value such as Gravity.CENTER.
	 */
	public void SetContentGravity(int type){	//设置对话框内容布局方式
		contentTV.setGravity(type);
	}
	public void setCanceledOnTouchOutside(boolean isCan){
		dialog.setCanceledOnTouchOutside(isCan);
	}
		
	/**
	 * Shows the title and its divider and relabels only the OK button; the cancel label stays as
	 * the layout sets it.
	 */
	public void  SettitleAndButton(String title,String bString){
		titleTV = (TextView)dialog.findViewById(R.id.title);
		titleTV.setVisibility(View.VISIBLE);
		titleTV.setText(title);		
		okButton.setText(bString);
		View view = (View)dialog.findViewById(R.id.title_line);
		view.setVisibility(View.VISIBLE);
	}
}
