/*
 * Shows a one-button tip dialog whose layout resource is chosen by the caller, so one class can
 * back several tip screens. The layout must contain a view with id ok. SetText also needs a
 * content view, and SetTitleAndGold needs title and gift_gold views. Touching outside does not
 * close the dialog. Pressing ok notifies the optional callback and then dismisses.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class WealthIndexTipsDialog {
    public Context context;
    public Dialog dialog;
    public Button okButton;
    public TextView contentTextView;
    public TipsDialogCallBack dialogCallback;

    public interface TipsDialogCallBack {
        public void ok();
    }

    public WealthIndexTipsDialog(Context context, int res, TipsDialogCallBack dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);//定义基础dialog样式
        // A null callback leaves the field null, and the click handler checks for that.
        if (dialogCallback != null)
            this.dialogCallback = dialogCallback;
        View view = LayoutInflater.from(context).inflate(res, null);
        dialog.setContentView(view);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Reports whether the wrapped dialog is currently on screen.
     */
    public boolean isShowing() {
        if (dialog.isShowing())
            return true;
        else
            return false;
    }

    public void SetButtonText(String str) {
        okButton.setText(str);
    }

    /**
     * The content view is looked up again on each call, so this works with any chosen layout that
     * has an id content.
     */
    public void SetText(String strContent) {
        contentTextView = (TextView) dialog.findViewById(R.id.content);
        contentTextView.setText(strContent);
    }

    /**
     * Both views are looked up on every call. The second argument is shown in the gift_gold view.
     */
    public void SetTitleAndGold(String strTitle, String strGild) {
        ((TextView) dialog.findViewById(R.id.title)).setText(strTitle);
        ((TextView) dialog.findViewById(R.id.gift_gold)).setText(strGild);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    if (dialogCallback != null) {
                        dialogCallback.ok();
                    }
                    // Dismiss follows the callback, so ok always closes the dialog whether or not
                    // a callback exists.
                    dialog.dismiss();
                    break;
            }
        }
    };
}
