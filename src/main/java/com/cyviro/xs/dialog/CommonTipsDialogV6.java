/*
 * Wraps an Android Dialog with a title, a message and an OK/cancel button pair, all inflated from
 * one layout in the constructor. Callers create it with a callback, adjust text, colors and
 * visibility through the setters, and then call show. Both buttons share one click listener. That
 * listener dismisses the dialog for either button, and only OK then calls the callback's enter.
 * Touching outside the dialog also closes it.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

/**
 * Title:提示Dialog<br>
 */
public class CommonTipsDialogV6 {
    public Context context;
    public Dialog dialog;
    public TextView titleTV;
    public TextView contentTV;
    public Button okButton;
    public Button cancelButton;
    public View lineView;

    public CommonDialogCallback dialogCallback;

    public CommonTipsDialogV6(Context mContext, CommonDialogCallback callback) {
        context = mContext;
        dialog = new Dialog(context, R.style.dialog);
        dialogCallback = callback;
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_tips_dialog_v6, null);

        dialog.setContentView(view);
        // These lookups go through the dialog, so they only find views after setContentView above.
        // The title and content ids come from other libraries' R classes and must match the ids
        // used in the inflated layout.
        titleTV = (TextView) dialog.findViewById(android.support.v4.R.id.title);
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        okButton = (Button) dialog.findViewById(R.id.ok);
        // onClickListener is a field initializer, which Java runs before the constructor body, so
        // it is already non-null when it is attached here.
        okButton.setOnClickListener(onClickListener);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        lineView = dialog.findViewById(R.id.line_view);

        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Hides the divider line together with the cancel button, leaving OK as the only button.
     */
    public void setNoCancelButton() {
        cancelButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    /**
     * Looks the content view up again before setting the text.
     */
    public void SetContent(String content) {
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        contentTV.setText(content);
    }

    public void setNoTitle() {
        titleTV.setVisibility(View.GONE);
    }

    public void setOkButtonColor(int color) {
        okButton.setTextColor(color);
    }
    public void setCancelButtonColor(int color) {
        cancelButton.setTextColor(color);
    }

    /**
     * Makes the title visible again even after setNoTitle, shows the title_line divider, and
     * relabels only the OK button.
     */
    public void SettitleAndButton(String title, String button) {
        titleTV = (TextView) dialog.findViewById(android.support.v4.R.id.title);
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText(title);
        okButton.setText(button);
        dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
    }

    /**
     * The cancel label comes first and the OK label second, which is the reverse of the on-screen
     * roles a caller might expect.
     */
    public void SetButtonText(String cancelButtonStr, String okButtonStr) {
        okButton.setText(okButtonStr);
        cancelButton.setText(cancelButtonStr);
    }


    /**
     * Leaves visibility unchanged, so a title hidden by setNoTitle stays hidden.
     */
    public void setTitleAndContent(String title, String content) {
        titleTV.setText(title);
        contentTV.setText(content);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The dialog is dismissed before enter runs. A null callback just closes the
                // dialog.
                case R.id.ok:
                    dialog.dismiss();
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Only OK reaches the callback. A cancel tap or an outside touch never notifies the caller.
     */
    public interface CommonDialogCallback {
        public void enter();
    }
}
