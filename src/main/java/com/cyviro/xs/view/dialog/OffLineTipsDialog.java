/*
 * Wraps a modal offline notice that is built by the constructor but appears only when show() is
 * called. The back key and touches outside cannot close it, so the ok button is the only way out.
 * That click runs the optional ok callback and then dismisses.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * 下线提示框
 */

public class OffLineTipsDialog {

    public Dialog dialog;
    public Context context;
    public TextView contentTextView;
    public Button okButton;
    public interface OffLineDialogCallBack{
        void ok();
    }

    public OffLineDialogCallBack dialogCallback;

    public OffLineTipsDialog(Context context,OffLineDialogCallBack dialogCallBack) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        // A null callback leaves the field null, and the click handler checks for that before
        // calling ok().
        if (null != dialogCallBack)
            this.dialogCallback = dialogCallBack;
        View outerView = LayoutInflater.from(context).inflate(
                R.layout.off_line_tip_dialog, null);
        dialog.setContentView(outerView);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }


    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            // The callback runs before dismiss(), so it sees the dialog still showing.
            if (v.getId() == R.id.ok) {
                if (null != dialogCallback) {
                    dialogCallback.ok();
                }
                dialog.dismiss();
            }
        }

    };

    public void show(){
        dialog.show();
    }

    /**
     * Reports the wrapped dialog's current visibility.
     */
    public boolean isShowing(){
        if (dialog.isShowing()) return true;
        return false;
    }

}
