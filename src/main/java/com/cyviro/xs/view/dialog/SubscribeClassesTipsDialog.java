/*
 * Shows a purchase prompt with the original price struck through, plus a current price, title,
 * gift amount and content filled through setters. The ok button calls SubscribeDialogCallBack.ok()
 * and then dismisses; the close button and the cancel area only dismiss. A single onClickListener,
 * switching on view id, handles all three clickable views.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;

public class SubscribeClassesTipsDialog {

    public Context context;
    public Dialog dialog;
    public SubscribeDialogCallBack dialogCallback;
    public TextView contentTextView; //内容
    public Button okButton; //订阅
    private ImageButton cancelButton; //取消
    private RelativeLayout cancelLy; //取消
    private TextView originalPriceTv; //原价
    private TextView priceTv; //现价

    public SubscribeClassesTipsDialog(Context context,
                                    SubscribeDialogCallBack dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.recommend_dialog); // 创建自定义样式dialog
        // A null callback leaves the field null, and onClick checks for that before calling ok().
        if (dialogCallback != null) {
            this.dialogCallback = dialogCallback;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.buy_classes_dialog, null);
        dialog.setContentView(view);
        okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setOnClickListener(onClickListener);
        cancelButton =  dialog.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(onClickListener);
        originalPriceTv = dialog.findViewById(R.id.original_price_tv);
        originalPriceTv.getPaint().setAntiAlias(true);
        // Strike-through is added to the paint's flags.
        originalPriceTv.getPaint().setFlags(originalPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceTv = (TextView) dialog.findViewById(R.id.price_tv);
        cancelLy = (RelativeLayout) dialog.findViewById(R.id.cancel_ly);
        cancelLy.setOnClickListener(onClickListener);
        dialog.setCanceledOnTouchOutside(true);
    }


    /**
     * Sets only the current price; the struck-through original price keeps whatever the layout
     * gives it.
     */
    public void setPrice(String s) {
        priceTv.setText(s);
    }

    public interface SubscribeDialogCallBack {
        void ok();
    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancel_ly:
                case R.id.cancel_btn:
                    dialog.dismiss();
                    break;
                case R.id.ok:
                    // ok() runs before dismiss, so the callback sees the dialog still open.
                    if (dialogCallback != null) {
                        dialogCallback.ok();
                    }
                    dialog.dismiss();
                    break;

            }
        }
    };

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // Reports the wrapped Dialog's own showing state.
        return dialog.isShowing() ? true : false;
    }

    public void SetButtonText(String text) {
        okButton.setText(text);
    }

    public void SetText(String text) {
        // The content view is looked up on each call, so contentTextView stays null until SetText
        // has run once.
        contentTextView = (TextView) dialog.findViewById(R.id.content);
        contentTextView.setText(text);
    }

    /**
     * Both views are looked up on every call and are not kept in fields.
     */
    public void SetTitleAndGold(String title,String gold){
        TextView titleTextView = (TextView) dialog.findViewById(R.id.title);
        titleTextView.setText(title);
        TextView goldTextView = (TextView) dialog.findViewById(R.id.gift_gold);
        goldTextView.setText(gold);
    }
}
