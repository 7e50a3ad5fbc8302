/*
 * Shows a request-to-join dialog that fills company, name and phone lines from
 * GlobalApplication.CURRENT_USER, each after a string-resource prefix. The ok button calls enter,
 * the call-service row calls callService, and the close button only dismisses; each of these
 * closes the dialog. Callers can change the title, the ok text and outside-touch cancelling before
 * calling show.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.popupwindow.ContactTipsPop_v4;

/**
 * 弹窗：申请加入联盟
 */
public class ApplyToJoinAllianceTipsDialog {
    public Context context;
    public Dialog dialog;
    public ApplyToJoinAllianceTipsDialogCallback dialogCallback;
    public Button okButton;
    public ImageButton closeButton;
    public TextView titleTV, companyTv, nameTv, telTv;
    public View lineView;
    private LinearLayout callLayout;
    private ContactTipsPop_v4 callPop;

    public ApplyToJoinAllianceTipsDialog(Context context, ApplyToJoinAllianceTipsDialogCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        View view = LayoutInflater.from(context).inflate(R.layout.apply_to_join_alliance_tips_dlg, null);
        dialog.setContentView(view);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);

        closeButton = (ImageButton) dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);

        titleTV = (TextView) dialog.findViewById(R.id.title_tv);
        companyTv = (TextView) dialog.findViewById(R.id.company_tv);
        nameTv = (TextView) dialog.findViewById(R.id.name_tv);
        telTv = (TextView) dialog.findViewById(R.id.tel_tv);
        // CURRENT_USER is read here, so it must be set before construction, and a null
        // CURRENT_USER throws. The text is set once and does not follow later changes to the user.
        companyTv.setText(context.getString(R.string.apply_to_join_alliance_dlg_text1) + GlobalApplication.CURRENT_USER.sellerShortName);
        nameTv.setText(context.getString(R.string.apply_to_join_alliance_dlg_text2) + GlobalApplication.CURRENT_USER.agentRealName);
        telTv.setText(context.getString(R.string.apply_to_join_alliance_dlg_text3) + GlobalApplication.CURRENT_USER.agentTel);

        callLayout = (LinearLayout) dialog.findViewById(R.id.call_service);
        callLayout.setOnClickListener(onClickListener);
    }

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setOkButtonText(String text) {
        okButton.setText(text);
    }

    /**
     * Dismissal by an outside touch bypasses onClickListener, so no callback runs on that path.
     */
    public void setCanceledOnTouchOutside(boolean isCan) {
        dialog.setCanceledOnTouchOutside(isCan);
    }

    /**
     * Created by a field initializer, so it exists before the constructor attaches it to the ok,
     * close and call-service views.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The constructor never attaches this listener to cancel or other_btn views, so
                // these two branches run only if a caller attaches the public listener to views
                // with those ids.
                case R.id.cancel: {
                    if (dialogCallback != null) {
                        dialogCallback.cancel();
                    }
                    dialog.dismiss();
                }
                break;
                case R.id.ok: {
                    if (dialogCallback != null) {
                        dialogCallback.enter();
                    }
                    dialog.dismiss();
                }
                break;
                case R.id.other_btn: {
                    dialog.dismiss();
                }
                break;
                // The close button dismisses without calling cancel, so callers are not told that
                // the dialog was closed this way.
                case R.id.close_btn: {
                    dialog.dismiss();
                }
                break;
                // callService runs before dismiss, while the dialog is still showing.
                case R.id.call_service:{
                    if (dialogCallback != null) {
                        dialogCallback.callService();
                    }
                    dialog.dismiss();
                }
                break;
            }
        }
    };

    /**
     * A caller must implement all three methods, even when some of the buttons are never used.
     */
    public interface ApplyToJoinAllianceTipsDialogCallback {

        void cancel();

        void enter();

        void callService();
    }
}
