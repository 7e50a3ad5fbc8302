/*
 * Shows a help dialog from the how_to_get_mission_dlg layout, with one button that closes it.
 * show() displays it, and a callback can be stored in dialogCallback through setCallback.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.cyviro.xs.activity.R;

public class HowToGetMissionDialog {
    private Dialog dialog;
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            // Only the button with the cancel id is handled, and it simply dismisses.
            if (viewId == R.id.cancel) {
                dialog.dismiss();
            }

        }
    };
    private Context context;
    private Button cancelButton;
    public DialogCallback dialogCallback;


    /**
     * Builds and wires the dialog without showing it; the caller must call show().
     */
    public HowToGetMissionDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        View v = LayoutInflater.from(context).inflate(R.layout.how_to_get_mission_dlg, null);
        dialog.setContentView(v);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void setCallback(DialogCallback callback) {
        this.dialogCallback = callback;
    }

    public interface DialogCallback {
        void enter();
    }
}
