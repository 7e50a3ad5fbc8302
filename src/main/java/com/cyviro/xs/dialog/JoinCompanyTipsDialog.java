/*
 * Shows a tips dialog with ok and cancel buttons, plus setters for title, content text, button
 * labels, gravity, line spacing and margins. The content-related setters rely on contentTV, which
 * is only looked up in SetContent, so SetContent must come before SetContentGravity,
 * setContentTVLineSpc and SetContentMagin. Cancel dismisses without notifying the callback. Ok
 * dismisses and then calls enter.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class JoinCompanyTipsDialog {
    public Context context;
    public Dialog dialog;
    public TextView titleTV,contentTV;
    public JoinCompanyTipsDialogCallBack dialogCallback;
    public Button okButton,cancelButton;
    public View lineView;
    /**
     * Cancel never calls the callback's cancel(); it only dismisses. Ok dismisses first and then
     * calls enter(), so a callback that shows another dialog does so after this one is gone.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;

                case R.id.ok:
                    dialog.dismiss();

                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }

                    break;

            }
        }
    };
    public JoinCompanyTipsDialog(Context context, JoinCompanyTipsDialogCallBack callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        View view = LayoutInflater.from(context).inflate(R.layout.join_company_tips_dialog, null);
        dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);

        // A divider next to the cancel button, hidden together with it by setNoCancelButton.
        lineView = dialog.findViewById(R.id.line_view);

    }

    public void show() {
        dialog.show();

    }

    /**
     * Hides both the cancel button and its divider, so ok is left as the only action.
     */
    public void setNoCancelButton(){
        cancelButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }
    /**
     * The only place where contentTV is assigned, so the other content setters need this to be
     * called first.
     */
    public void SetContent(String content){
        contentTV = (TextView)dialog.findViewById(R.id.content);
        contentTV.setText(content);
    }

    public void SetContentGravity(int gravity){
        contentTV.setGravity(gravity);
    }

    public void setCanceledOnTouchOutside(boolean flag){
        dialog.setCanceledOnTouchOutside(flag);
    }

    /**
     * Shows the title and its title_line divider and relabels the ok button. The cancel button's
     * label is left unchanged.
     */
    public void SettitleAndButton(String title,String button){
        titleTV = (TextView)dialog.findViewById(R.id.title);
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText(title);
        okButton.setText(button);
        dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
    }

    /**
     * The cancel label is the first argument and the ok label is the second.
     */
    public void SetButtonText(String Cancel,String Enter){
        okButton.setText(Enter);
        cancelButton.setText(Cancel);
    }

    /**
     * Adds spc pixels of extra spacing between lines and keeps the line-height multiplier at 1.0.
     */
    public void setContentTVLineSpc(int spc){
        contentTV.setLineSpacing(spc,1.0f);
    }

    /**
     * Changes the margins on the existing LayoutParams object in place. The cast requires
     * contentTV to sit inside a LinearLayout.
     */
    public void SetContentMagin(int left,int top,int right,int buttom){
        LinearLayout.LayoutParams bd_ll_Params = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
        bd_ll_Params.setMargins(left, top, right,buttom);//4个参数按顺序分别是左上右下
    }

    public interface JoinCompanyTipsDialogCallBack {

        void enter();

        void cancel();
    }


}
