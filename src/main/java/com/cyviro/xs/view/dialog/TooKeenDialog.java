/*
 * Shows a confirmation dialog with ok, cancel, close and an optional extra button. Setters change
 * texts and visibility; the under-tips line starts hidden, and the extra button shows only for
 * non-empty text. Clicks go through one listener: ok, cancel and the extra button each call their
 * TooKeenCallback method when a callback is set, then dismiss. The close button only dismisses.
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
import com.cyviro.xs.util.StringUtil;

public class TooKeenDialog {
    public Context context;
    public Dialog dialog;
    public TooKeenCallback dialogCallback;
    public View lineView;
    public TextView titleTV, contentTV;
    private TextView underTipsTextView;
    public Button okButton;
    public Button cancelButton;
    public ImageButton closeButton;
    public Button editButton;

    public TooKeenDialog(Context context, TooKeenCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog); // 创建自定义样式dialog
        this.dialogCallback = dialogCallback;
        View tookeen_dlg = LayoutInflater.from(context).inflate(
                R.layout.tookeen_dlg, null);
        dialog.setContentView(tookeen_dlg);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        closeButton = (ImageButton) dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);
        titleTV = (TextView) dialog.findViewById(R.id.title_tv);
        underTipsTextView = (TextView) dialog.findViewById(R.id.under_tips_tv);
        // Stays hidden until setUnderTips supplies text.
        underTipsTextView.setVisibility(View.GONE);
        editButton = (Button) dialog.findViewById(R.id.other_btn);
        editButton.setOnClickListener(onClickListener);
    }

    public void show() {
        dialog.show();
    }

    // 是否显示取消
    public void setCancelButtonVisible(boolean visible) {
        if (visible) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }
    }

    /**
     * Text that StringUtil.notEmpty rejects hides the button, so passing an empty string removes
     * the extra action.
     */
    public void setEditButtonText(String text){
        if (StringUtil.notEmpty(text)) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setText(text);
        }else {
            editButton.setVisibility(View.GONE);
        }
    }

    public void setUnderTips(String tips){
        underTipsTextView.setText(tips);
        underTipsTextView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String title){
        titleTV.setText(title);
    }

    /**
     * contentTV is assigned only inside setContent, so setContent must run before this method.
     */
    public void setContentGravity(int gravity){
        contentTV.setGravity(gravity);
    }
    public void setContent(String content){
        // Looked up here, not in the constructor, which leaves contentTV null until the first
        // call.
        contentTV = (TextView) dialog.findViewById(R.id.content);
        contentTV.setText(content);
    }

    public void setOkButtonText(String text){
        okButton.setText(text);
    }

    public void setCancelButtonText(String text){
        cancelButton.setText(text);
    }

    /**
     * Passes straight through to the Dialog; the constructor does not set it, so the Dialog's own
     * default applies until this is called.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside){
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    // 所有按钮在这
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel:
                    if (dialogCallback != null) {
                        dialogCallback.cancel();
                    }
                    dialog.dismiss();
                    break;
                case R.id.close_btn:
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    dialog.dismiss();
                    break;
                case R.id.other_btn:
                    if (dialogCallback != null) {
                        dialogCallback.edit();
                    }
                    dialog.dismiss();
                    break;
            }
        }
    };

    /**
     * edit() comes from the other_btn button shown by setEditButtonText; the close button has no
     * callback method.
     */
    public interface TooKeenCallback {
        void enter();

        void cancel();

        void edit();
    }

}
