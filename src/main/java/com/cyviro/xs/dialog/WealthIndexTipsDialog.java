/*
 * Shows a one-button popup whose layout the caller passes as a layout resource id. It uses its own
 * recommend_dialog style. The layout must contain an ok button, and the content, title and
 * gift_gold views that the setters look up by id. Outside taps do not close the popup. Ok notifies
 * the optional callback and then dismisses.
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
 * 财富值指数弹层
 */
public class WealthIndexTipsDialog {

    public Dialog dialog;
    public TipsDialogCallBack dialogCallback;
    public Context context;
    public TextView contentTextView;

    public Button okButton;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ok:
                    if (dialogCallback != null) {
                        dialogCallback.ok();
                    }
                    dialog.dismiss();
                    break;
            }
        }
    };

    public WealthIndexTipsDialog(Context context, int custom_view, TipsDialogCallBack callback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.recommend_dialog);
        // With a null callback the field stays null, and the click listener skips the ok hook.
        if (callback != null) {
            this.dialogCallback = callback;
        }
        // custom_view must be a layout resource containing a view with id ok. Otherwise the lookup
        // below returns null and setting its listener throws.
        View mainView = LayoutInflater.from(context).inflate(custom_view, null);
        dialog.setContentView(mainView);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);

        // Touching outside does not dismiss the popup, so the user has to press ok or the back
        // key.
        dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // This gives the same result as dialog.isShowing(), returned as true or false.
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }


    public void SetButtonText(String text) {
        okButton.setText(text);
    }

    public void SetText(String text) {
        // The content view is looked up on each call, so it works with any layout that has a
        // content id.
        contentTextView = (TextView) dialog.findViewById(R.id.content);
        contentTextView.setText(text);
    }

    /**
     * Both views are found on every call. A layout without the title or gift_gold ids makes this
     * throw.
     */
    public void SetTitleAndGold(String titleName, String gold) {
        TextView title = (TextView) dialog.findViewById(R.id.title);
        title.setText(titleName);
        TextView gold_tv = (TextView) dialog.findViewById(R.id.gift_gold);
        gold_tv.setText(gold);
    }
    public interface TipsDialogCallBack {
        public void ok();
    }
}
