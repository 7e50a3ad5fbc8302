/*
 * Builds a reusable tip or confirm dialog that callers configure through setters after
 * construction and then display with show(). Both buttons share one listener that switches on the
 * view id. OK dismisses and then calls the optional callback, while cancel only dismisses. The
 * content view must be set with SetContent before any of the content setters are used.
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

public class CommonTipsDialog {

    public Context context;

    public Dialog dialog;

    public CommonDialogCallback dialogCallback;

    public TextView titleTV;

    public TextView contentTV;

    public Button okButton;
    public Button cancelButton;

    /**
     * The callback is checked for null, so a tip dialog can be built without one.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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

    public CommonTipsDialog(Context context, CommonDialogCallback callBack) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        dialogCallback = callBack;

        View view = LayoutInflater.from(context).inflate(R.layout.common_tips_dialog, null);
        // The content view must be set before the button lookups below, because
        // dialog.findViewById searches that view.
        dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Dismisses without calling the callback.
     */
    public void dimiss() {
        dialog.dismiss();
    }

    /**
     * 不显示取消按钮
     */
    public void setNoCancelButton() {
        cancelButton.setVisibility(View.GONE);
    }

    /**
     * 设置内容
     */
    public void SetContent(String content) {
        // Looks up and stores contentTV. SetContentGravity, setContentTVLineSpc and
        // SetContentMagin dereference it, so they need this call first.
        contentTV = (TextView) dialog.findViewById(com.app.baselibrary.R.id.content);
        contentTV.setText(content);
    }

    /**
     * 设置内容对齐方式
     */
    public void SetContentGravity(int gravity) {
        contentTV.setGravity(gravity);
    }

    /**
     * 单击空白区域是否关闭
     */
    public void setCanceledOnTouchOutside(boolean flag) {
        dialog.setCanceledOnTouchOutside(flag);
    }

    /**
     * 标题为有 并设置标题内容 以及确定按钮内容
     */
    public void SettitleAndButton(String titleStr, String okbtnStr) {
        // Shows the title and its divider line, and relabels only the OK button.
        titleTV = (TextView) dialog.findViewById(android.support.v4.R.id.title);
        titleTV.setVisibility(View.VISIBLE);
        titleTV.setText(titleStr);
        okButton.setText(okbtnStr);
        dialog.findViewById(R.id.title_line).setVisibility(View.VISIBLE);
    }

    /**
     * 设置Button内容
     */
    public void SetButtonText(String cancleStr, String okStr) {
        okButton.setText(okStr);
        cancelButton.setText(cancleStr);
    }

    public void setContentTVLineSpc(int i) {
        // Adds i pixels of extra spacing between lines and keeps the default multiplier of 1.0.
        contentTV.setLineSpacing(i, 1.0f);
    }

    public void SetContentMagin(int left, int top, int right, int bottom) {
        // The cast requires the content view's parent to be a LinearLayout. The margins are in
        // pixels.
        LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) contentTV.getLayoutParams();
        param.setMargins(left, top, right, bottom);
    }

    public interface CommonDialogCallback {
        public void enter();
    }
}
