/*
 * Shows an invitation to join an alliance. Cancel just closes it. Ok notifies the callback, closes
 * the dialog and then starts GetHappinessAllianceBenefitActivity from the stored context.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.GetHappinessAllianceBenefitActivity;
import com.cyviro.xs.activity.R;

public class JoinInAllianceDialog {

    public Context context;
    public Dialog dialog;
    public TextView contentTV;
    public TextView titleTV;
    public JoinAllianceDialogCallback dialogCallback;
    public Button okButton;
    public Button cancelButton;
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;

                case R.id.ok:
                    // The callback is called without a null check, so the constructor's callback
                    // must be non-null before ok is pressed. It runs before the dismissal and the
                    // activity launch.
                    dialogCallback.enter();
                    dialog.dismiss();
                    Intent i = new Intent(context, GetHappinessAllianceBenefitActivity.class);
                    context.startActivity(i);
                    break;
            }
        }
    };

    /**
     * Builds and wires the dialog without showing it; show() must be called separately.
     */
    public JoinInAllianceDialog(Context context, JoinAllianceDialogCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;

        View view = LayoutInflater.from(context).inflate(R.layout.join_in_alliance_dlg, null);
        dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

    }

    public void show() {
        dialog.show();
    }


    public interface JoinAllianceDialogCallback {
        void enter();
    }


}
