/*
 * Shows an information-only dialog with a title, content and a close button, and offers no
 * callback to the caller. The constructor inflates the layout and looks up all three views. The
 * setters change text, gravity and outside-tap behaviour, and show() displays the dialog. The only
 * ways out are the close button, the back key, and outside taps when enabled.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class WithoutOpeningTipsDialog {

    public Dialog dialog;

    public TextView titleTV, contentTV;
    public Context context;
    public View lineView;

    public ImageButton closeButton;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Close is the only wired button; it dismisses without notifying anyone.
            switch (view.getId()) {
                case R.id.close_btn:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public WithoutOpeningTipsDialog(Context context) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        View mainView = LayoutInflater.from(context).inflate(R.layout.without_opening_tips_dlg, null);
        dialog.setContentView(mainView);
        closeButton = (ImageButton)dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);
        titleTV = (TextView)dialog.findViewById(R.id.title_tv);
        // contentTV is found here already, so setContentGravity works even before setContent.
        contentTV = (TextView)dialog.findViewById(R.id.content);
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String text) {
        titleTV.setText(text);
    }

    public void setContentGravity(int gravity) {
        contentTV.setGravity(gravity);
    }

    public void setContent(String text) {
        // This repeats the constructor's lookup of the same id, so contentTV ends up pointing at
        // the same view.
        contentTV = (TextView)dialog.findViewById(R.id.content);
        contentTV.setText(text);
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        // Pass true to let a tap outside the dialog dismiss it, the same as the close button.
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

}
