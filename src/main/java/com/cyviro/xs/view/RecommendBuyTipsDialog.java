/*
 * Wraps a Dialog in the recommend_dialog style with the recommend_buy_tips_dialog layout. The
 * cancel button and the all_ly view share one listener that closes the dialog. Callers construct
 * it, fill it with setTitleAndContent, then call show.
 */
package com.cyviro.xs.view;

import android.app.Dialog;
import android.content.Context;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class RecommendBuyTipsDialog {
    public CommonDialogCallback dialogCallback;
    public Context context;
    public Dialog dialog;
    public View outView;
    public Button okButton;
    public Button cancelButton;
    public TextView titleTV;
    public TextView contentTV;
    public String contant;
    public String updateSize;
    public Spanned spanned;

    /**
     * Both the cancel button and the all_ly view dismiss the dialog, and clicks from any other
     * view id are ignored.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cancel:
                case R.id.all_ly:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public RecommendBuyTipsDialog(
            final Context context, CommonDialogCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        this.dialogCallback = dialogCallback;
        this.contant = contant;

        // The content view must be set before the dialog.findViewById lookups below, or they find
        // nothing and the setOnClickListener calls fail.
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_buy_tips_dialog, null);
        dialog.setContentView(view);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        titleTV = (TextView) dialog.findViewById(R.id.title);
        contentTV = (TextView) dialog.findViewById(R.id.content);

        outView = dialog.findViewById(R.id.all_ly);
        outView.setOnClickListener(onClickListener);
    }

    /**
     * Relies on the text views found in the constructor, and can be called before or after show.
     */
    public void setTitleAndContent(String title, String content) {
        titleTV.setText(title);
        contentTV.setText(content);
    }

    public void show() {
        dialog.show();
    }

    /**
     * enter takes no arguments.
     */
    public interface CommonDialogCallback {
        void enter();
    }
}
