/*
 * Shows a notice with a single ok button and blocks cancelling by the back key or by touches
 * outside the dialog. Ok is therefore the only way to close it. Pressing ok calls
 * OffLineDialogCallBack.ok, if a callback was given, and then dismisses.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class OffLineTipsDialog {
    public Context context;
    public Dialog dialog;
    public OffLineDialogCallBack dialogCallback;
    public Button okButton;
    public TextView contentTextView;

    public OffLineTipsDialog(Context context, OffLineDialogCallBack callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        if (callback != null) {
            this.dialogCallback = callback;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.off_line_tip_dialog, null);
        dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        // Together with the next line, this leaves the ok button as the only way to close the
        // dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();

    }

    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {

                case R.id.ok:
                    // The callback runs before the dismissal. A null callback just closes the
                    // dialog.
                    if (dialogCallback != null) {
                        dialogCallback.ok();
                    }
                    dialog.dismiss();
                    break;

            }
        }
    };

    public interface OffLineDialogCallBack {
        void ok();

    }


}
