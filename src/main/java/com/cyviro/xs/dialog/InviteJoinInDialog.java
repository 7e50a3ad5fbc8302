/*
 * Shows an invitation dialog whose four text fields (tip, second tip, company name and sender
 * name) are filled from constructor arguments. The ok and cancel buttons forward to
 * CommonDialogCallback.enter and cancel. Neither button closes the dialog itself, so the caller
 * must call dismiss(). Touches outside the dialog are ignored.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class InviteJoinInDialog {
    public Context context;
    public Dialog dialog;
    public TextView contentTV;
    public TextView titleTV;
    public View lineView;
    public CommonDialogCallback dialogCallback;
    public Button okButton;
    public Button cancelButton;
    /**
     * Neither branch dismisses the dialog; it stays on screen until the caller calls dismiss(). A
     * null callback makes both buttons do nothing.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            switch (viewId) {
                case R.id.cancel:
                    if (dialogCallback != null) {
                        dialogCallback.cancel();
                    }
                    break;
                case R.id.ok:
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    break;
            }
        }
    };
    private TextView titleTextView, titleTextView1, titleTextView2, titleTextView3;

    /**
     * Argument order maps to views as follows: tip goes to title_tv, tip1 to tip1, companyName to
     * company_name and fromWhoName to from_who.
     */
    public InviteJoinInDialog(Context context, String tip, String tip1, String companyName, String fromWhoName,
                              CommonDialogCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.invite_join_in_dialog, null);
        dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        titleTextView = (TextView) dialog.findViewById(R.id.title_tv);
        // Underline is added to the paint's flags; the next line keeps anti-aliasing on.
        titleTextView.getPaint().setFlags(titleTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        titleTextView.getPaint().setAntiAlias(true);

        titleTextView1 = (TextView) dialog.findViewById(R.id.tip1);
        titleTextView2 = (TextView) dialog.findViewById(R.id.company_name);
        titleTextView3 = (TextView) dialog.findViewById(R.id.from_who);

        titleTextView.setText(tip);
        titleTextView1.setText(tip1);
        titleTextView2.setText(companyName);
        titleTextView3.setText(fromWhoName);

        // Touches outside the dialog do not close it, so only the caller's dismiss() or the back
        // key does.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    /**
     * Reports the wrapped Dialog's isShowing state as it is.
     */
    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public interface CommonDialogCallback {
        void enter();

        void cancel();
    }
}
