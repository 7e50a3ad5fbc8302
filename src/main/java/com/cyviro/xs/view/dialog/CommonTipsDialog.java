/*
 * Shows a message dialog with OK and cancel buttons, both wired to onClickListener. Both buttons
 * dismiss the dialog, and OK also calls CommonDialogCallback.enter when a callback was given.
 * SetContent has to run before SetContentGravity, setContentTVLineSpc or SetContentMagin, because
 * contentTV is only assigned there.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class CommonTipsDialog {
	public Context context;
	public Dialog dialog;
	public TextView contentTV,titleTV;
	public Button okButton, cancelButton;

	public CommonDialogCallback dialogCallback;

	public OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ok:
				dialog.dismiss();
				// A null callback is allowed, and then OK just closes the dialog.
				if (dialogCallback != null) {
					dialogCallback.enter();
				}
				break;
			case R.id.cancel:
				dialog.dismiss();
				break;
			}
		}
	};

	public CommonTipsDialog(Context context, CommonDialogCallback dialogCallback) {
		this.context = context;
		this.dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		View view = LayoutInflater.from(context).inflate(
				R.layout.common_tips_dialog, null);
		dialog.setContentView(view);

		// The buttons are looked up through the dialog, which only works because setContentView
		// has already run.
		okButton = (Button) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
	}

	public void show() {
		dialog.show();
	}

	public void setNoCancelButton() {
		cancelButton.setVisibility(View.GONE);
	}

	/**
	 * The content TextView comes from the base library's id rather than this module's R.
	 */
	public void SetContent(String content) {
		contentTV = (TextView) dialog
				.findViewById(com.app.baselibrary.R.id.content);
		contentTV.setText(content);
	}

	public void SetContentGravity(int gravity) {
		contentTV.setGravity(gravity);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
	}

	/**
	 * Makes both the title and the title_line divider visible and sets the OK text, but leaves the
	 * cancel text as it was.
	 */
	public void SettitleAndButton(String titlestr, String okButttonText) {
		titleTV = (TextView) dialog.findViewById(android.support.v4.R.id.title);
		titleTV.setVisibility(View.VISIBLE);
		titleTV.setText(titlestr);
		okButton.setText(okButttonText);
		dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
	}

	public void SetButtonText(String CancelButtonText, String okButtontest) {
		okButton.setText(okButtontest);
		cancelButton.setText(CancelButtonText);
	}

	public void setContentTVLineSpc(int LineSpc) {
		// LineSpc is added as extra line spacing, with the spacing multiplier kept at 1.0.
		contentTV.setLineSpacing(LineSpc, 1.0f);
	}

	public interface CommonDialogCallback {
		void enter();
	}

	/**
	 * Changes the existing LinearLayout parameters in place, so contentTV's parent has to be a
	 * LinearLayout for the cast to succeed. The margins are in pixels.
	 */
	public void SetContentMagin(int left, int top, int right, int bottom) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) contentTV
				.getLayoutParams();
		params.setMargins(left, top, right, bottom);
	}
}
