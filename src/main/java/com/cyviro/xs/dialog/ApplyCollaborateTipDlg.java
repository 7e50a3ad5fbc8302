/*
 * Shows a dialog with a text box. The chat button passes the trimmed text to the callback and then
 * closes the dialog, while the cancel button or a tap on the outer layout only closes it. Every
 * dismissal hides the soft keyboard.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.Tools;
import com.cyviro.xs.view.base.EmojiEditText;

public class ApplyCollaborateTipDlg {
    private Context context;
    private Dialog dialog;
    private CommonDialogCallback dialogCallback;
    private Button cancelButton;
    private Button chatButton;
    private View outView;
    private EmojiEditText editText;

    public ApplyCollaborateTipDlg(Context context, CommonDialogCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        dialogCallback = callback;
        View view = LayoutInflater.from(
                context).inflate(R.layout.apply_collaborate_dlg, null);
        dialog.setContentView(view);

        // The listener runs on every dismissal path, including the back key and the button clicks
        // below, so the keyboard never stays open after the dialog closes.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                Tools.hideSoftKeybord(context); // 隐藏键盘
            }
        });

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        chatButton = (Button) dialog.findViewById(R.id.chat);
        chatButton.setOnClickListener(onClickListener);
        outView = dialog.findViewById(R.id.all_ly);
        outView.setOnClickListener(onClickListener);

        editText = (EmojiEditText) dialog.findViewById(R.id.edit_content);
        // Focusing the box up front sends typing to it as soon as the dialog shows.
        editText.requestFocus();
    }

    public void show() {
        dialog.show();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor registers it on the buttons.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Falls through, so a tap on the outer layout and the cancel button both just
                // dismiss, without a callback.
                case R.id.all_ly:
                case R.id.cancel: {
                    dialog.dismiss();
                }
                break;
                case R.id.chat: {
                    if (dialogCallback != null) {
                        // An empty or blank box reaches the callback as "", not null.
                        String comment = editText.getText().toString().trim();
                        dialogCallback.enter(comment);
                    }
                    // Dismissal comes after the callback and also happens when no callback was
                    // given.
                    dialog.dismiss();
                }
                break;
                default: {
                }
                break;
            }
        }
    };

    public interface CommonDialogCallback {
        void enter(String content);
    }
}
