/*
 * Wraps a two-button share confirmation dialog whose buttons both go through one listener.
 * Optional setters adjust the button labels, hide cancel, or change outside-touch behaviour before
 * or after show(). OK dismisses first and then calls ShareDialogCallback.enter, while cancel only
 * dismisses.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 分享选择
 */
public class ShareDialog {
	public Dialog dialog;
	public ShareDialogCallback dialogCallback;
	public TextView cancelButton;
	public TextView okButton;
	public Context context;

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.cancel:
				dialog.dismiss();
				break;
			case R.id.ok:
				dialog.dismiss();
				if (dialogCallback != null) {
					// Here dismissal comes before the callback, the reverse of the order in the
					// save dialogs.
					dialogCallback.enter();
				}
				break;
			default:
				break;
			}
		}
	};

	public ShareDialog(Context context, ShareDialogCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.dialog);
		this.dialogCallback = dialogCallback;
		View view = LayoutInflater.from(context).inflate(R.layout.share_dialog, null);
		dialog.setContentView(view);
		okButton = (TextView) dialog.findViewById(R.id.ok);
		okButton.setOnClickListener(onClickListener);

		cancelButton = (TextView) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);

	}

	public void show() {
		dialog.show();
	}

	public void setNoCancelButton() {
		// GONE removes the cancel button from the layout entirely, so only OK remains.
		cancelButton.setVisibility(View.GONE);
	}

	public void setCanceledOnTouchOutside(boolean flag) {
		// The constructor leaves outside-touch handling to the dialog style. Passing true lets an
		// outside touch dismiss without calling enter.
		dialog.setCanceledOnTouchOutside(flag);
	}

	public void SettitleAndButton(String content, String okText) {
		okButton.setText(okText);
		dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
	}

	public void SetButtonText(String cancelText, String okText) {
		okButton.setText(okText);
		cancelButton.setText(cancelText);
	}

	public interface ShareDialogCallback {
		public void enter();
	}
}
