/*
 * Lets the user pick one of a commissioner's phone numbers from a list and passes the chosen
 * number to DialogCallback. The constructor builds the list and shows the dialog at once, and
 * there is no separate show method. Tapping a row reports that row's phone and closes the dialog,
 * and cancel closes it without reporting anything.
 */
package com.cyviro.xs.dialog;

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

public class MuiltiPhoneChooseDialog {
    private Context context;
    private Dialog dialog;
    private DialogCallback dialogCallback;
    private Button cancelButton;
    private TextView nameTextView;
    private QuickAdapter<CommissionerPhoneEntity> quickAdapter;
    private NoScollList noScollList;
    private CommissionerEntity entity;

    /**
     * The entity must be non-null, because its saleName and phone list are read right away.
     */
    public MuiltiPhoneChooseDialog(Context context, CommissionerEntity commissionerEntity, DialogCallback callback) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callback;
        this.entity = commissionerEntity;

        View v = LayoutInflater.from(context).inflate(R.layout.muilti_phone_choose_pop, null);
        dialog.setContentView(v);

        cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(onClickListener);
        dialog.setCancelable(true);
        cancelButton.setVisibility(View.VISIBLE);
        nameTextView = (TextView) dialog.findViewById(R.id.name);
        nameTextView.setText(entity.saleName);
        noScollList = (NoScollList) dialog.findViewById(R.id.no_scroll_list_view);
        // The adapter is only built when there is at least one phone. Otherwise the list stays
        // empty and only the name and cancel button are shown.
        if (entity.commissionerPhoneEntities != null && entity.commissionerPhoneEntities.size() > 0) {
            quickAdapter = new QuickAdapter<CommissionerPhoneEntity>(this.context, R.layout.muilti_phone_choose_item) {
                @Override
                protected void convert(BaseAdapterHelper helper, final CommissionerPhoneEntity item) {
                    helper.setText(R.id.phone_num, item.phone);
                    helper.setText(R.id.phone_type, item.phoneType);
                    helper.getView(R.id.item_ly).setOnClickListener(new View.OnClickListener() {
                             @Override
                             public void onClick(View v) {
                                 // The callback is used without a null check, so a non-null
                                 // callback is needed for row taps. It runs before the dismissal.
                                 dialogCallback.enter(item.phone);
                                 dialog.dismiss();
                             }
                         }
                    );
                }
            };
            // The adapter is attached to the list first, and the phone entities are then loaded
            // into it.
            noScollList.setAdapter(quickAdapter);
            quickAdapter.addAllBeforeClean(entity.commissionerPhoneEntities);
        }
        // Showing from the constructor means that creating the object is enough to display it.
        dialog.show();

    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int viewId = v.getId();

            switch (viewId) {
                case R.id.cancel:
                    dialog.dismiss();
                    break;
            }
        }
    };

    public interface DialogCallback {
        void enter(String phone);
    }

}
