/*
 * Shows a confirmation dialog with a message and two buttons. The ok button only closes it. The
 * cancel button closes it and then calls the callback's enter, which makes cancel the action
 * button. An outside touch also closes the dialog, with no callback.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class CancelEditTipsDialog {
    public Context context;
    public Dialog dialog;
    public CancelCallback dialogCallback;
    public Button okButton, cancelButton;
    public TextView contentTV;
    public View lineView;

    public CancelEditTipsDialog(Context context, CancelCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.cancel_edit_tips_dialog, null);
        dialog.setContentView(view);
        // The id comes from com.app.baselibrary's R class, so the inflated layout must hold a view
        // with that id.
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        // 点击对话框外消失。
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    /**
     * The constructor never assigns lineView, so its divider is hidden only if a caller sets the
     * public field first.
     */
    public void setNoCancelButton() {
        cancelButton.setVisibility(View.GONE);
        if (lineView != null) {
            lineView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks the view up again before setting the text, then sets it.
     */
    public void SetContent(String content) {
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        contentTV.setText(content);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok: {
                    dialog.dismiss();
                }
                break;
                case R.id.cancel: {
                    // Dismissal comes before the callback, so enter runs with the dialog already
                    // closing.
                    dialog.dismiss();
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                }
                break;
            }
        }
    };

    public interface CancelCallback {
        void enter();
    }
}
