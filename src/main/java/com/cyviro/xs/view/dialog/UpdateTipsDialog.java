/*
 * Builds and immediately shows an update prompt from its constructor arguments: a version label
 * made by appending the version string to a string resource, and rich-text release notes. The
 * constructor does all the work, so creating an instance is enough to put the dialog on screen.
 * The update button dismisses the dialog and then calls the callback's enter method. The cancel
 * button only dismisses and notifies no one.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class UpdateTipsDialog {
    public Context context;
    public Dialog dialog;
    public Button updateButton;
    public Button cancelButton;
    public TextView vercodeTV;
    public TextView updateContentTV;
    public TextView updateSizeTV;
    public DialogCallback dialogCallback;

    public String vercode;
    public String updateSize;
    public Spanned spanned;

    /**
     * Notified only when the user confirms the update; cancelling never reaches it.
     */
    public interface DialogCallback {
        void enter();
    }

    public UpdateTipsDialog(Context context, String vercode, String updateSize, Spanned spanned, DialogCallback dialogCallback, boolean isForec) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        this.vercode = vercode;
        this.updateSize = updateSize;
        this.spanned = spanned;

        View layout = LayoutInflater.from(context).inflate(R.layout.update_pop_win, null);

        dialog.setContentView(layout);
        updateButton = (Button) dialog.findViewById(R.id.update_ok);
        updateButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        // When isForec is false, back press cannot close the dialog and the cancel button is
        // removed, so the update button is the only way out. When true, both ways of closing are
        // allowed.
        if (!isForec) {
            dialog.setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
            cancelButton.setVisibility(View.VISIBLE);
        }
        vercodeTV = (TextView) dialog.findViewById(R.id.new_vercode);
        // The label is the resource text followed directly by vercode, with no separator added
        // here.
        vercodeTV.setText(context.getResources().getString(R.string.update_app_text7) + vercode);
        updateContentTV = (TextView) dialog.findViewById(R.id.update_content);
        updateContentTV.setText(spanned);
        // show runs inside the constructor, so the Context must be able to host a window when the
        // instance is created.
        dialog.show();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.update_ok:
                    dialog.dismiss();
                    // The dialog is dismissed before the callback runs. The callback is called
                    // without a null check, so the constructor needs a non-null one.
                    dialogCallback.enter();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };
}
