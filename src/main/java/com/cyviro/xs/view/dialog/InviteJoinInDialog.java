/*
 * Invitation dialog that fills four text views from constructor arguments, with the first one
 * underlined, and reports OK and cancel clicks to a two-method callback. Neither button dismisses
 * the dialog in this class. The caller decides when to call dismiss(), and can check isShowing()
 * first. Outside touches do not close it.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class InviteJoinInDialog {

    public Context context;
    public Dialog dialog;
    public CommonDialogCallback dialogCallback;
    public TextView contentTV, titleTV;
    public Button cancelButton;
    /**
     * These four views are filled once in the constructor from title, title1, title2 and title3,
     * in that order, and no method changes them afterwards.
     */
    private TextView titleTextView;
    private TextView titleTextView1;
    private TextView titleTextView2;
    private TextView titleTextView3;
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
    public InviteJoinInDialog(Context context, String title, String title1, String title2, String title3,
            CommonDialogCallback dialogCallback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;

        View view = LayoutInflater.from(context).inflate(
                R.layout.invite_join_in_dialog, null);
        this.dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        titleTextView = (TextView) dialog.findViewById(R.id.title_tv);
        // Underline is added to the paint's flags; the next line keeps anti-aliasing on.
        titleTextView.getPaint().setFlags(titleTextView.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
        titleTextView.getPaint().setAntiAlias(true);
        titleTextView1 = (TextView) dialog.findViewById(R.id.tip1);
        titleTextView2 = (TextView) dialog.findViewById(R.id.company_name);
        titleTextView3 = (TextView) dialog.findViewById(R.id.from_who);
        titleTextView.setText(title);
        titleTextView1.setText(title1);
        titleTextView2.setText(title2);
        titleTextView3.setText(title3);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.ok:
                    if (InviteJoinInDialog.this.dialogCallback != null) {
                        InviteJoinInDialog.this.dialogCallback.enter();
                    }
                    break;
                // Like OK, cancel only forwards to the callback and leaves the dialog showing, so
                // with a null callback both buttons do nothing.
                case R.id.cancel:
                    if (InviteJoinInDialog.this.dialogCallback != null) {
                        InviteJoinInDialog.this.dialogCallback.cancel();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Reports the wrapped Dialog's state, so callers can check it before calling show() or
     * dismiss().
     */
    public boolean isShowing() {
        if (dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }

    public interface CommonDialogCallback {
        void enter();

        void cancel();
    }

}
