/*
 * Shows a dialog with an OK button and an image-button close control, and reports both taps to the
 * caller through its own callback interface. OK does not close the dialog, so the caller decides
 * when to call dismiss. The close control notifies the callback first and then dismisses. Touching
 * outside does not close it.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class GoAlliedCooperationTipsDialog {
    public Context     context;
    public Dialog      dialog;
    public TextView    titleTV;
    public TextView    contentTV;
    public Button      okButton;
    public ImageButton cancelButton;
    public View        lineView;

    public CommonDialogCallback dialogCallback;


    public GoAlliedCooperationTipsDialog(Context mContext, CommonDialogCallback callback) {
        context = mContext;
        dialog = new Dialog(context, R.style.dialog);
        dialogCallback = callback;
        View view = LayoutInflater.from(mContext).inflate(R.layout.go_to_allied_cooperation_dialog, null);

        dialog.setContentView(view);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);

        cancelButton = (ImageButton) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        // An outside touch does not close the dialog, so every exit goes through the two buttons
        // or the caller.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ok:

                    // Leaves the dialog open, so the callback or its owner must call dismiss when
                    // it is finished.
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    break;
                case R.id.cancel:

                    // cancel runs before dismiss, while the dialog is still showing.
                    if (dialogCallback != null) {
                        dialogCallback.cancel();
                    }
                    dialog.dismiss();

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Differs from CommonTipsDialogV6.CommonDialogCallback, which has the same simple name, by
     * adding cancel, so implementations are not interchangeable.
     */
    public interface CommonDialogCallback {
        public void enter();

        public void cancel();
    }
}
