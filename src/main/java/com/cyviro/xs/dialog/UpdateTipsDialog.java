/*
 * Builds and immediately shows an app-update prompt. The constructor stores the version and notes,
 * inflates the layout and wires the update and cancel buttons. It then writes the version line and
 * the styled change notes and calls show itself, so callers need no separate show call. When
 * isCancelable is false, the cancel button is hidden and cancellation by back key or outside tap
 * is turned off. This leaves update as the only exit. Update dismisses first and then calls enter.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class UpdateTipsDialog {

    public Dialog dialog;
    public DialogCallback dialogCallback;

    public TextView vercodeTV,updateSizeTV,updateContentTV;
    public Context context;
    public String vercode,updateSize;
    public Spanned spanned;

    public Button cancelButton, updateButton;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.update_ok:
                    dialog.dismiss();
                    // The callback is called without a null check, so a non-null DialogCallback
                    // must be passed to the constructor.
                    dialogCallback.enter();
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public UpdateTipsDialog(Context context, String vercode,String updateSize,Spanned spanned, DialogCallback callback,boolean isCancelable) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        this.vercode = vercode;
        this.updateSize = updateSize;
        this.spanned = spanned;
        View mainView = LayoutInflater.from(context).inflate(R.layout.update_pop_win, null);
        dialog.setContentView(mainView);
        updateButton = (Button) dialog.findViewById(R.id.update_ok);
        updateButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        // setCancelable(false) blocks the back key and outside taps. Hiding cancel then leaves the
        // update button as the only way to close the dialog.
        if (!isCancelable) {
            dialog.setCancelable(false);
            cancelButton.setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
            cancelButton.setVisibility(View.VISIBLE);
        }
        vercodeTV = (TextView)dialog.findViewById(R.id.new_vercode);
        // The version line is the resource string with vercode appended directly. For example, a
        // resource text ending in a colon followed by "2.1.0" shows the two joined with no
        // separator added.
        vercodeTV.setText(context.getResources().getString(R.string.update_app_text7)+vercode);
        updateContentTV = (TextView)dialog.findViewById(R.id.update_content);
        // Passing a Spanned keeps its styling spans, such as bold or links, when displayed.
        updateContentTV.setText(spanned);
        dialog.show();
    }

    public interface DialogCallback {
        public void enter();
    }

}
