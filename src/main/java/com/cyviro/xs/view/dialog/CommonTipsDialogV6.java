/*
 * Wraps an Android Dialog that shows a message, an optional title and an OK/cancel button pair,
 * built from the common_tips_dialog_v6 layout. The constructor inflates the layout and routes both
 * buttons to the shared onClickListener. The setters then change the title, content and button
 * labels, or hide the cancel button, before show() is called. Both buttons dismiss the dialog, and
 * only OK goes on to call the callback's enter(), and only when a callback was given.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class CommonTipsDialogV6 {
    public Context context;
    public Dialog dialog;
    public CommonDialogCallback dialogCallback;
    public TextView contentTV, titleTV;
    public Button cancelButton;
    public Button okButton;
    public View lineView;

    /**
     * 初始化提示框配置参数
     *
     * @param context        调用context
     * @param dialogCallback 点击确定后的回调接口
     */
    public CommonTipsDialogV6(Context context,
                              CommonDialogCallback dialogCallback) {
        this.context = context;
        // The Dialog is created once with the R.style.dialog theme, and every setter and show()
        // work on this same instance.
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;

        View view = LayoutInflater.from(context).inflate(
                R.layout.common_tips_dialog_v6, null);
        this.dialog.setContentView(view);

        // The title and content views are looked up here as well as in the setters, so
        // setTitleAndContent works right after construction with no other setter called first.
        titleTV = (TextView) dialog
                .findViewById(android.support.v4.R.id.title);
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        lineView = dialog.findViewById(R.id.line_view);

        // A touch outside cancels the dialog without going through onClickListener, so enter() is
        // not called in that case.
        this.dialog.setCanceledOnTouchOutside(true);
    }

    public void show() {
        this.dialog.show();
    }

    /**
     * Hides the cancel button together with its divider line, leaving OK as the only button.
     */
    public void setNoCancelButton() {
        cancelButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
    }

    public void SetContent(String text) {
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        contentTV.setText(text);
    }

    /**
     * The title view and its title_line divider are made visible only here, so no title shows
     * unless this runs. The button argument replaces the OK label, not the cancel label.
     */
    public void SettitleAndButton(String title, String button) {
        titleTV = (TextView) dialog
                .findViewById(android.support.v4.R.id.title);
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText(title);
        okButton.setText(button);
        dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
    }

    /**
     * Argument order is cancel label first, then OK label.
     */
    public void SetButtonText(String cancelbutton, String okbutton) {
        okButton.setText(okbutton);
        cancelButton.setText(cancelbutton);
    }

    public void setTitleAndContent(String title, String content) {
        titleTV.setText(title);
        contentTV.setText(content);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // The dialog is dismissed before enter() runs, so it closes even if the callback
                // throws.
                case R.id.ok:
                    CommonTipsDialogV6.this.dialog.dismiss();
                    if (CommonTipsDialogV6.this.dialogCallback != null) {
                        CommonTipsDialogV6.this.dialogCallback.enter();
                    }
                    break;
                case R.id.cancel:
                    CommonTipsDialogV6.this.dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public interface CommonDialogCallback {
        void enter();
    }

}
