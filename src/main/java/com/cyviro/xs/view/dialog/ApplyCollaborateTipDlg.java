/*
 * Shows a text-entry dialog whose chat button passes the trimmed input to a caller-supplied
 * callback and then closes it. The constructor inflates the layout, binds one shared click
 * listener to the cancel button, the chat button and the outer container, and focuses the edit
 * field; show() then displays it. Every dismissal, whatever triggers it, hides the soft keyboard
 * through the dismiss listener.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.base.EmojiEditText;

/**
 * 联动经纪人 提示弹框
 */
public class ApplyCollaborateTipDlg {

	private Context context;
	private Dialog dialog;
	private Button cancelButton;
	private Button chatButton;
	private EmojiEditText editText;
	private View outView;
	private CommonDialogCallback dialogCallback;

	public ApplyCollaborateTipDlg(final Context context, CommonDialogCallback dialogCallback) {
		this.context = context;
		dialog = new Dialog(context, R.style.recommend_dialog);
		this.dialogCallback = dialogCallback;
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.apply_collaborate_dlg, null);
		dialog.setContentView(layout);
		// Runs on every path that closes the dialog, so the keyboard raised for the focused field
		// does not stay up afterward.
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				Tools.hideSoftKeybord(context);
			}
		});
		cancelButton = (Button) dialog.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(onClickListener);
		chatButton = (Button) dialog.findViewById(R.id.chat);
		chatButton.setOnClickListener(onClickListener);
		outView = (View) dialog.findViewById(R.id.all_ly);
		outView.setOnClickListener(onClickListener);

		editText = (EmojiEditText) dialog.findViewById(R.id.edit_content);
		editText.requestFocus();
	}

	public View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Outer-area and cancel taps skip the callback but still fall through to the dismiss
			// below; only ids not listed here return early and leave the dialog open.
			switch (v.getId()) {
				case R.id.all_ly:
				case R.id.cancel:
					break;
				case R.id.chat:
					if (dialogCallback != null) {
						// Input is trimmed, so text made only of spaces reaches the callback as an
						// empty string.
						String str = editText.getText().toString().trim();
						dialogCallback.enter(str);
					}
					break;
				default:
					return;
			}
			dialog.dismiss();
		}
	};

	public void show() {
		dialog.show();

	}

	public interface CommonDialogCallback {
		void enter(String text);
	}

}
