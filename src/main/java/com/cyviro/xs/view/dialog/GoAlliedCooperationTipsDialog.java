/*
 * Dialog built from go_to_allied_cooperation_dialog with an OK button and an image-button cancel,
 * both routed through one click listener to a two-method callback. Unlike cancel, OK does not
 * dismiss the dialog; it only calls enter(), so the caller closes it with dismiss() when ready.
 * Touches outside the dialog are ignored.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class GoAlliedCooperationTipsDialog {
    public Context context;
    public Dialog dialog;
    public CommonDialogCallback dialogCallback;
    public TextView contentTV, titleTV;
    public ImageButton cancelButton;
    public Button okButton;
    public View lineView;

    /**
     * @param context        调用context
     * @param dialogCallback 点击确定后的回调接口
     */
    public GoAlliedCooperationTipsDialog(Context context, CommonDialogCallback dialogCallback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;

        View view = LayoutInflater.from(context).inflate(
                R.layout.go_to_allied_cooperation_dialog, null);
        this.dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (ImageButton) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        this.dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // OK leaves the dialog on screen, and enter() is skipped when the callback is
                // null.
                case R.id.ok:
                    if (GoAlliedCooperationTipsDialog.this.dialogCallback != null) {
                        GoAlliedCooperationTipsDialog.this.dialogCallback.enter();
                    }
                    break;
                // Cancel notifies the callback before dismissing, and the dialog still closes when
                // no callback was given.
                case R.id.cancel:
                    if (GoAlliedCooperationTipsDialog.this.dialogCallback != null) {
                        GoAlliedCooperationTipsDialog.this.dialogCallback.cancel();
                    }
                    GoAlliedCooperationTipsDialog.this.dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * enter() fires on OK and cancel() on the cancel button; neither fires when the dialog is
     * closed by a back press.
     */
    public interface CommonDialogCallback {
        void enter();

        void cancel();
    }

}
