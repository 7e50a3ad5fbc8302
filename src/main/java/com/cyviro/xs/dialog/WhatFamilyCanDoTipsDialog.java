/*
 * Shows a fixed-layout prompt with ok and cancel buttons, taking only a context. The ok callback
 * is attached later with setCallback. The listener reads the callback field when a click happens,
 * so the callback can be set at any time before the user taps ok. Ok notifies and then dismisses.
 * Cancel only dismisses.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;

/**
 * 家族能做啥提示
 */
public class WhatFamilyCanDoTipsDialog {

    private Context context;
    private Dialog dialog;
    public DialogCallback dialogCallback;

    private Button okBtn,cancelButton;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The ok hook runs only if setCallback supplied a callback; otherwise the dialog
                // simply closes.
                case R.id.ok_btn:
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public WhatFamilyCanDoTipsDialog(Context ctx) {
        this.context = ctx;
        this.dialog = new Dialog(ctx, R.style.dialog);

        View mainView = LayoutInflater.from(ctx).inflate(R.layout.what_family_can_do_tips_dlg,  null);
        dialog.setContentView(mainView);
        okBtn = (Button) dialog.findViewById(R.id.ok_btn);
        okBtn.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
    }

    /**
     * 显示窗口
     */
    public void show() {

        // The constructor always assigns dialog, so this check only matters if the field were
        // cleared.
        if (dialog != null) {
            dialog.show();
        }
    }


    public void setCallback(DialogCallback dialogCallback) {
        // Replaces any earlier callback. Passing null makes ok just close the dialog.
        this.dialogCallback = dialogCallback;
    }

    public interface DialogCallback {
        public void enter();
    }
}
