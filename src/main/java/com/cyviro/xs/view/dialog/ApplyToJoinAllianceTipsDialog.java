/*
 * Shows a confirmation dialog for joining an alliance. It prefills three lines with the current
 * user's company short name, real name and phone, and reports the user's choice through a
 * three-method callback. The constructor inflates the layout, binds the ok button, the close
 * button and the call-service row to one shared listener, and fills the text views. Callers may
 * then change the title, the ok text and outside-touch cancelling before show(). Each handled
 * click dismisses the dialog, and runs the callback first where the case has one.
 */
package com.cyviro.xs.view.dialog;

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
import com.cyviro.xs.view.popupwindow.ContactTipsPop_v4;

public class ApplyToJoinAllianceTipsDialog {

    public Context context;
    public Dialog dialog;
    public TextView titleTV;
    public TextView companyTv, nameTv, telTv;
    public Button okButton;
    public ImageButton closeButton;
    /**
     * May be null; every callback invocation is guarded, so with a null callback the buttons just
     * close the dialog.
     */
    public ApplyToJoinAllianceTipsDialogCallback dialogCallback;
    public View lineView;
    private LinearLayout callLayout;
    private ContactTipsPop_v4 callPop;

    public ApplyToJoinAllianceTipsDialog(Context context, ApplyToJoinAllianceTipsDialogCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.apply_to_join_alliance_tips_dlg, null);
        dialog.setContentView(layout);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        closeButton = (ImageButton) dialog.findViewById(R.id.close_btn);
        closeButton.setOnClickListener(onClickListener);
        titleTV = (TextView) dialog.findViewById(R.id.title_tv);
        companyTv = (TextView) dialog.findViewById(R.id.company_tv);
        nameTv = (TextView) dialog.findViewById(R.id.name_tv);
        telTv = (TextView) dialog.findViewById(R.id.tel_tv);
        // GlobalApplication.CURRENT_USER must be set before construction. Each line is a
        // string-resource prefix followed by a user field; Java string concatenation writes a null
        // field as the text null.
        companyTv.setText(context.getString(R.string.apply_to_join_alliance_dlg_text1) + GlobalApplication.CURRENT_USER.sellerShortName);
        nameTv.setText(context.getString(R.string.apply_to_join_alliance_dlg_text2) + GlobalApplication.CURRENT_USER.agentRealName);
        telTv.setText(context.getString(R.string.apply_to_join_alliance_dlg_text3) + GlobalApplication.CURRENT_USER.agentTel);
        callLayout = (LinearLayout) dialog.findViewById(R.id.call_service);
        callLayout.setOnClickListener(onClickListener);
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ok and call-service notify the callback before dismissing, so a callback that reads
            // or changes this dialog still sees it showing; the close button only dismisses.
            switch (v.getId()) {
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
                    dialog.dismiss();
                    break;
                case R.id.call_service:
                    if (dialogCallback != null) {
                        dialogCallback.callService();
                    }
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    public void show() {
        dialog.show();
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    public void setOkButtonText(String okButtonStr) {
        okButton.setText(okButtonStr);
    }

    /**
     * Passing false keeps the dialog open when the user taps outside its window.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public interface ApplyToJoinAllianceTipsDialogCallback {
        void enter();

        void cancel();

        void callService();
    }

}
