/*
 * Dialog offering to join the alliance, built from join_in_alliance_dlg. OK calls the callback's
 * enter(), dismisses the dialog and then starts GetHappinessAllianceBenefitActivity from the
 * stored context. Cancel only dismisses. enter() is called without a null check, so the
 * constructor needs a non-null callback.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.GetHappinessAllianceBenefitActivity;
import com.cyviro.xs.activity.R;

/**
 * Get Happiness 联盟购房对话框
 */
public class JoinInAllianceDialog {
    public Context context;
    public Dialog dialog;
    public JoinAllianceDialogCallback dialogCallback;
    public TextView contentTV, titleTV;
    public Button cancelButton;
    public Button okButton;

    /**
     * 初始化提示框配置参数
     * 
     * @param context
     *            调用context
     * @param dialogCallback
     *            点击确定后的回调接口
     */
    public JoinInAllianceDialog(Context context,
            JoinAllianceDialogCallback dialogCallback) {
        this.context = context;
        this.dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;

        View view = LayoutInflater.from(context).inflate(
                R.layout.join_in_alliance_dlg, null);
        this.dialog.setContentView(view);

        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
    }

    public void show() {
        this.dialog.show();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                // The callback runs first, while the dialog is still showing; then the dialog
                // closes and the benefit activity starts.
                case R.id.ok:
                    JoinInAllianceDialog.this.dialogCallback.enter();
                    JoinInAllianceDialog.this.dialog.dismiss();
                    // The Intent carries no extras and is started from the same context the dialog
                    // was built with.
                    Intent intent = new Intent(context, GetHappinessAllianceBenefitActivity.class);
                    context.startActivity(intent);
                    break;
                case R.id.cancel:
                    JoinInAllianceDialog.this.dialog.dismiss();
                    break;

                default:
                    break;
            }
        }
    };

    public interface JoinAllianceDialogCallback {
        void enter();
    }

}
