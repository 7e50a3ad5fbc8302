/*
 * Shows a tips dialog whose title and body are set through setTitleAndContent. Pressing the cancel
 * button or the all_ly view closes it. The callback is stored in dialogCallback, and neither click
 * branch calls it.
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

public class RecommendBuyTipsDialog {

    public String contant;
    public String updateSize;
    public Context context;
    public Dialog dialog;
    public TextView contentTV,titleTV;
    public CommonDialogCallback dialogCallback;
    public Button okButton;
    public Button cancelButton;
    public Spanned spanned;
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                // A tap on the all_ly container closes the dialog the same way the cancel button
                // does.
                case R.id.all_ly:
                case R.id.cancel:
                    dialog.dismiss();
                    break;

            }
        }
    };
    public View outView;

    public RecommendBuyTipsDialog(Context context, CommonDialogCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog);
        this.dialogCallback = callback;
        this.contant = contant;
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_buy_tips_dialog, null);
        dialog.setContentView(view);


        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        titleTV = (TextView)dialog.findViewById(R.id.title);
        contentTV =  (TextView)dialog.findViewById(R.id.content);
        outView = dialog.findViewById(R.id.all_ly);
        outView.setOnClickListener(onClickListener);
    }

    /**
     * Sets both text views at once, and can be called before or after show().
     */
    public void setTitleAndContent(String Title, String Content){
        titleTV.setText(Title);
        contentTV.setText(Content);

    }
    public void show() {
        dialog.show();

    }

    public interface CommonDialogCallback {
        void enter();

    }

}
