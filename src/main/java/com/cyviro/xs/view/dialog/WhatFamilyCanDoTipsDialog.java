/*
 * Shows a fixed informational dialog from its own layout, with an ok button and a cancel button.
 * The callback is not taken by the constructor; it is set afterwards through setCallback and may
 * stay null. Ok notifies the callback, if one is set, before dismissing, while cancel only
 * dismisses.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;

public class WhatFamilyCanDoTipsDialog {
    private Context context;
    private Dialog dialog;
    private Button okBtn;
    private Button cancelButton;

    public DialogCallback dialogCallback;

    public WhatFamilyCanDoTipsDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.what_family_can_do_tips_dlg, null);
        dialog.setContentView(layout);
        okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * Can be called before or after show, because the click listener reads the field at click
     * time.
     */
    public void setCallback(DialogCallback dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback {
        void enter();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // enter runs before dismiss, so the callback sees the dialog still open.
                case R.id.ok_btn:
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    // Cancel notifies no callback; the interface has no method for it.
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
