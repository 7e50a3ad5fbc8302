/*
 * Wraps a general confirmation dialog with a title, body text, ok, cancel and close buttons, and
 * an optional hint line below. The constructor only inflates and wires the views. Callers set the
 * texts through the setters and then call show. Ok and cancel report to the optional callback
 * before dismissing, while the close button dismisses without telling anyone.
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

public class WarmTipsDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleTV;
    public TextView contentTV;
    public Button okButton;
    public Button cancelButton;
    public ImageButton closeButton;
    public View lineView;
    public WarmTipsCallback dialogCallback;
    private TextView underTipsTextView;

    /**
     * enter fires on the ok button and cancel on the cancel button. The close button fires
     * neither.
     */
    public interface WarmTipsCallback {
        void enter();

        void cancel();
    }

    public WarmTipsDialog(Context context, WarmTipsCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        View layout = LayoutInflater.from(context).inflate(R.layout.warm_tips_dlg, null);

        dialog.setContentView(layout);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        closeButton = (ImageButton) dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);
        titleTV = (TextView) dialog.findViewById(R.id.title_tv);
        underTipsTextView = (TextView) dialog.findViewById(R.id.under_tips_tv);
        // The hint line starts hidden and becomes visible only through setUnderTips.
        underTipsTextView.setVisibility(View.GONE);
    }

    public void show() {
        dialog.show();
    }

    /**
     * 设置取消按钮显示状态
     *
     * @param visible true为显示
     */
    public void setCancelButtonVisible(boolean visible) {
        // Only the button's visibility changes here. Its click handling stays wired, so showing it
        // again restores cancel callbacks.
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    public void setUnderTips(String tips) {
        // Setting any hint also reveals the line; nothing here hides it again.
        underTipsTextView.setText(tips);
        underTipsTextView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    /**
     * contentTV is looked up only in setContent, so call setContent before this method.
     */
    public void setContentGravity(int gravity) {
        contentTV.setGravity(gravity);
    }

    /**
     * The content view is looked up here rather than in the constructor, and this assignment is
     * what makes setContentGravity usable.
     */
    public void setContent(String content) {
        contentTV = (TextView) dialog.findViewById(R.id.content);
        contentTV.setText(content);
    }

    public void setOkButtonText(String text) {
        okButton.setText(text);
    }

    /**
     * Setting the text also makes the button visible, which undoes an earlier
     * setCancelButtonVisible(false).
     */
    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
    }

    public void setCanceledOnTouchOutside(boolean b) {
        dialog.setCanceledOnTouchOutside(b);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    // The callback is optional. When it is null, the button just closes the
                    // dialog.
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    if (dialogCallback != null) {
                        dialogCallback.cancel();
                    }
                    dialog.dismiss();
                    break;
                case R.id.close_btn:
                // other_btn is handled like the close button: it dismisses with no callback.
                case R.id.other_btn:
                    dialog.dismiss();
                    break;
            }
        }
    };
}
