/*
 * Shows a confirmation prompt with ok and cancel buttons from a fixed layout, with tapping outside
 * enabled as a way to close it. Ok dismisses and then notifies the callback once. Cancel and
 * outside taps only dismiss. Callers construct the dialog, optionally fill the public text views,
 * then call show().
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
 * 解绑微信提示
 */
public class UnbindWeChatTipsDialog {

    public Dialog dialog;
    public UnbindWeChatCallback dialogCallback;

    public TextView titleTV,contentTV;

    public Context context;

    public Button cancelButton, okButton;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The dialog is dismissed before enter runs, so the callback sees it already
                // closing.
                case R.id.ok:
                    dialog.dismiss();
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    break;
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public UnbindWeChatTipsDialog(Context context, UnbindWeChatCallback callback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        View mainView = LayoutInflater.from(context).inflate(R.layout.unbind_wechat_tips_dialog,
                null);
        dialog.setContentView(mainView);
        // The title view is found by the support library's title id, not an app-defined id. The
        // title and content views are only looked up here, and their text is left to callers
        // through the public fields.
        titleTV =(TextView) dialog.findViewById(android.support.v4.R.id.title);
        contentTV = (TextView) dialog.findViewById(R.id.content);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        // An outside tap closes the dialog like cancel, without any callback.
        dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        dialog.show();
    }

    public interface UnbindWeChatCallback {
        void enter();
    }
}
