/*
 * Shows a notice dialog whose only control is a close button. The title, body text and text
 * gravity are set through setters. No callback is involved, so closing the dialog informs no other
 * code.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 未开通提示框
 * 文件描述：未开通提示框
 */
public class WithoutOpeningTipsDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleTV;
    public TextView contentTV;
    public ImageButton closeButton;
    public View lineView;

    public WithoutOpeningTipsDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.without_opening_tips_dlg, null);
        dialog.setContentView(layout);
        closeButton = (ImageButton) dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);
        titleTV = (TextView) dialog.findViewById(R.id.title_tv);
        // Looked up once here, so setContentGravity works even before setContent is called.
        contentTV = (TextView) dialog.findViewById(R.id.content);
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setContentGravity(int gravity) {
        contentTV.setGravity(gravity);
    }

    public void setContent(String content) {
        // Finds the same content view again and reassigns the field before setting the text.
        contentTV = (TextView) dialog.findViewById(R.id.content);
        contentTV.setText(content);
    }

    public void setCanceledOnTouchOutside(boolean b) {
        // Affects only taps outside the dialog; the close button always dismisses.
        dialog.setCanceledOnTouchOutside(b);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.close_btn:
                    dialog.dismiss();
                    break;
            }
        }
    };
}
