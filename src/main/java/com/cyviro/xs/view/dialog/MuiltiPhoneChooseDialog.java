/*
 * Builds a dialog listing a commissioner's phone numbers so one can be picked for the call back,
 * and shows it before the constructor returns. The constructor inflates the layout, fills in the
 * name and, when the entity has phone entries, binds them through a QuickAdapter to the
 * non-scrolling list. Tapping a row passes that row's number to DialogCallback.enter and then
 * dismisses. The cancel button only dismisses.
 */
package com.cyviro.xs.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.entity.CommissionerPhoneEntity;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

//选用哪个号码回拨dialog
public class MuiltiPhoneChooseDialog {
    private Context context;
    private Dialog dialog;
    private DialogCallback dialogCallback;
    private CommissionerEntity entity;
    private Button cancelButton;
    private NoScollList noScollList;
    private TextView nameTextView;
    private QuickAdapter<CommissionerPhoneEntity> quickAdapter;
    /**
     * Used only by the cancel button; other ids are ignored, and cancelling never reaches the
     * callback.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(final View v) {
            if (v.getId() == R.id.cancel) {
                dialog.dismiss();
            }
        }

    };

    /**
     * There is no separate show step. data must be non-null, because saleName and the phone list
     * are read from it right away.
     */
    public MuiltiPhoneChooseDialog(Context context,CommissionerEntity data, DialogCallback dialogCallback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = dialogCallback;
        this.entity = data;
        View outerView = LayoutInflater.from(context).inflate(
                R.layout.muilti_phone_choose_pop, null);
        dialog.setContentView(outerView);
        //取消按钮
        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        dialog.setCancelable(true);
        cancelButton
                .setVisibility(View.VISIBLE);

        //名称
        nameTextView= (TextView) dialog.findViewById(R.id.name);
        nameTextView.setText(entity.saleName);

        noScollList= (NoScollList) dialog.findViewById(R.id.no_scroll_list_view);
        // With a null or empty phone list no adapter is attached, so the dialog shows just the
        // name and the cancel button.
        if (null!= entity.commissionerPhoneEntities && entity.commissionerPhoneEntities.size()>0) {
            quickAdapter = new QuickAdapter<CommissionerPhoneEntity>(context, R.layout.muilti_phone_choose_item) {
                @Override
                protected void convert(final BaseAdapterHelper helper, final CommissionerPhoneEntity item) {
                    helper.setText(R.id.phone_num,item.phone);
                    helper.setText(R.id.phone_type,item.phoneType);
                    // Each bound row gets its own listener that captures item, so the callback
                    // receives the number shown in that row, and dismissal follows the call.
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialogCallback.enter(item.phone);
                            dialog.dismiss();
                        }
                    });
                }
            };
            noScollList.setAdapter(quickAdapter);

            quickAdapter.addAllBeforeClean(entity.commissionerPhoneEntities);
        }
        dialog.show();
    }

    public interface DialogCallback {
        public void enter(String number);
    }

}
