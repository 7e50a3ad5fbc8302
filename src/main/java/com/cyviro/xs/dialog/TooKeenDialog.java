/*
 * Builds a prompt from a fixed layout with a title, content text, an optional under-tips line, and
 * ok, cancel, close and extra buttons. All four buttons share one click listener. It calls back to
 * the caller and then dismisses the dialog. The constructor inflates the layout and looks up most
 * views. The setters change text and visibility, and show() displays the dialog. setContent must
 * run before setContentGravity, because contentTV is only looked up in setContent and is null
 * until then.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.StringUtil;

public class TooKeenDialog {

    public Dialog dialog;
    public TooKeenCallback dialogCallback;

    public TextView titleTV, contentTV;
    public Context context;
    private TextView underTipsTextView;
    public View lineView;

    public Button okButton, cancelButton, editButton;
    public ImageButton closeButton;

    /**
     * The action is chosen by the clicked view's id. Ok calls enter, cancel calls cancel and
     * other_btn calls edit, each only when a callback was given, and then the dialog is dismissed.
     * Close only dismisses and reports nothing, so the caller cannot tell it from a back-key exit.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.ok:
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    dialog.dismiss();
                    break;
                case R.id.cancel:
                    if (dialogCallback != null) {
                        dialogCallback.cancel();
                    }
                    dialog.dismiss();
                    break;
                case R.id.close_btn:
                    dialog.dismiss();
                    break;
                case R.id.other_btn:
                    if (dialogCallback != null) {
                        dialogCallback.edit();
                    }
                    dialog.dismiss();
                    break;
            }
        }
    };

    public TooKeenDialog(Context context, TooKeenCallback callback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        // Inflating with a null parent means the root layout params declared in the layout file
        // are not applied at this point.
        View mainView = LayoutInflater.from(context).inflate(R.layout.tookeen_dlg, null);
        dialog.setContentView(mainView);

        okButton = (Button)dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button)dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        closeButton = (ImageButton)dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);

        titleTV = (TextView)dialog.findViewById(R.id.title_tv);

        underTipsTextView = (TextView)dialog.findViewById(R.id.under_tips_tv);
        // The under-tips line starts hidden and appears only once setUnderTips is called.
        underTipsTextView.setVisibility(View.GONE);

        editButton = (Button)dialog.findViewById(R.id.other_btn);
        editButton.setOnClickListener(onClickListener);
    }

    public void show() {
        dialog.show();
    }

    public void setCancelButtonVisible(boolean show) {
        cancelButton.setVisibility(show == true ? View.VISIBLE : View.GONE);
    }

    /**
     * The extra button is shown with the text only when StringUtil.notEmpty accepts it; otherwise
     * the button is hidden.
     */
    public void setEditButtonText(String text) {
        if(StringUtil.notEmpty(text)) {
            editButton.setVisibility(View.VISIBLE);
            editButton.setText(text);
        } else {
            editButton.setVisibility(View.GONE);
        }
    }

    public void setUnderTips(String text) {
        underTipsTextView.setText(text);
        underTipsTextView.setVisibility(View.VISIBLE);
    }

    public void setTitle(String text) {
        titleTV.setText(text);
    }

    /**
     * contentTV is only assigned in setContent, so this throws unless setContent ran first.
     */
    public void setContentGravity(int gravity) {
        contentTV.setGravity(gravity);
    }

    /**
     * The content view is looked up again on each call and kept in contentTV so that
     * setContentGravity can use it.
     */
    public void setContent(String text) {
        contentTV = (TextView)dialog.findViewById(R.id.content);
        contentTV.setText(text);
    }

    public void setOkButtonText(String text) {
        okButton.setText(text);
    }

    public void setCancelButtonText(String text) {
        cancelButton.setText(text);
    }

    public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
    }

    /**
     * Hooks for the ok, cancel and extra buttons. The close button triggers none of them.
     */
    public interface TooKeenCallback {
        public void enter();
        public void cancel();
        public void edit();
    }

}
