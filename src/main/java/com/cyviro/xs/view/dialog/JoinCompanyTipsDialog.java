/*
 * Tip dialog built from join_company_tips_dialog, with OK and cancel buttons and setters for
 * content text, gravity, line spacing, margins, title and button labels. Both buttons dismiss the
 * dialog, and only OK calls the callback's enter(). contentTV is looked up only inside SetContent,
 * so SetContent has to run before SetContentGravity, setContentTVLineSpc or SetContentMagin.
 */
package com.cyviro.xs.view.dialog;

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
    public JoinCompanyTipsDialogCallBack dialogCallback;
    public TextView contentTV, titleTV;
    public Button cancelButton;
    public Button okButton;
    public View lineView;

    /**
     * 初始化提示框配置参数
     * 
     * @param context
     *            调用context
     * @param dialogCallback
     *            点击确定后的回调接口
     */
    public JoinCompanyTipsDialog(Context context,
                                 JoinCompanyTipsDialogCallBack dialogCallback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;

        View view = LayoutInflater.from(context).inflate(
                R.layout.join_company_tips_dialog, null);
        this.dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        lineView = dialog.findViewById(R.id.line_view);
    }

    public void show() {
        this.dialog.show();
    }

    public void setNoCancelButton() {
        cancelButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void SetContent(String text) {
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        contentTV.setText(text);

    }

    public void SetContentGravity(int gravity) {
        contentTV.setGravity(gravity);
    }

    /**
     * The constructor leaves outside-touch behaviour at whatever the dialog theme sets, and this
     * call overrides it.
     */
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.dialog.setCanceledOnTouchOutside(cancel);
    }

    /**
     * Makes the title and its title_line divider visible and replaces the OK label; the cancel
     * label is left unchanged.
     */
    public void SettitleAndButton(String title, String button) {
        titleTV = (TextView) dialog
                .findViewById(android.support.v4.R.id.title);
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText(title);
        okButton.setText(button);
        dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
    }

    public void SetButtonText(String cancelbutton, String okbutton) {
        okButton.setText(okbutton);
        cancelButton.setText(cancelbutton);
    }

    /**
     * nline is extra spacing in pixels added to each line. The multiplier of 1 keeps the font's
     * own line height unchanged.
     */
    public void setContentTVLineSpc(int nline) {
        contentTV.setLineSpacing(nline, 1);
    }

    /**
     * Margins are in pixels and are written into contentTV's existing layout params object. The
     * cast throws ClassCastException if contentTV's parent does not give it
     * LinearLayout.LayoutParams.
     */
    public void SetContentMagin(int left, int top, int right, int bottom) {
        LinearLayout.LayoutParams mlp = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
        mlp.setMargins(left, top, right, bottom);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.ok:
                    JoinCompanyTipsDialog.this.dialog.dismiss();
                    if (JoinCompanyTipsDialog.this.dialogCallback != null) {
                        JoinCompanyTipsDialog.this.dialogCallback.enter();
                    }
                    break;
                case R.id.cancel:
                    JoinCompanyTipsDialog.this.dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public interface JoinCompanyTipsDialogCallBack {
        void enter();

        void cancel();
    }

}
