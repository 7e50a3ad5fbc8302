/*
 * Shows a list dialog for choosing several AreaEntity items and hands the list back to a callback.
 * Tapping a row flips that entity's isSel flag and recolors its text, so the selection is kept in
 * the caller's own list rather than in a copy. The positive button passes that same list to the
 * callback and then dismisses. Cancel dismisses without the callback, but any flags flipped before
 * that stay flipped in the list. The dialog is built but not shown until show() is called.
 */
package com.cyviro.xs.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AreaEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class ChooseMultiDialog {

    private TextView titleView;

    private ListView listView;

    public Context context;

    public Dialog dialog;

    public ChooseMultiCallback dialogCallback;

    private List<AreaEntity> datas;

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id != R.id.cancel) {
                if (id == R.id.ok) {
                    dialog.dismiss();
                    showChoose();
                }
            } else {
                dialog.dismiss();
            }
        }
    };

    /**
     * dataList must be non-null because it is held by reference and iterated here. Every toggle
     * writes into it.
     */
    public ChooseMultiDialog(final Context context, List<AreaEntity> dataList, ChooseMultiCallback callBack) {
        this.context = context;
        dialog = new Dialog(context, R.style.dialog);
        this.dialogCallback = callBack;
        datas = dataList;

        View view = LayoutInflater.from(context).inflate(R.layout.select_multi, null);
        Button positive = (Button) view.findViewById(R.id.postive_btn);
        Button cancel = (Button) view.findViewById(R.id.cancel_btn);

        titleView = (TextView) view.findViewById(android.support.v4.R.id.title);
        listView = (ListView) view.findViewById(R.id.list_view);

        // Each row gets its text and its color set from isSel in both branches, so the row
        // reflects only its own entity's state.
        listView.setAdapter(new CommonAdapter<AreaEntity>(context, R.layout.select_multi_item, datas) {
            @Override
            public void convert(ViewHolder helper, final AreaEntity item, final int position) {
                helper.setText(R.id.text_item, item.areaName);
                final TextView textView = (TextView) helper.getView(R.id.text_item);
                if (item.isSel) {
                    textView.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
                } else {
                    helper.setTextColor(R.id.text_item, context.getResources().getColor(R.color.C3A));
                }

                // The tap reads the flag from item and writes the entry at position in datas. The
                // text color changes at once, without waiting for the adapter to redraw.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (item.isSel) {
                            ChooseMultiDialog.this.datas.get(position).isSel = false;
                            textView.setTextColor(context.getResources().getColor(R.color.C3A));
                        } else {
                            ChooseMultiDialog.this.datas.get(position).isSel = true;
                            textView.setTextColor(context.getResources().getColor(R.color.button_normal_orange));
                        }
                    }
                });
            }
        });

        // Scrolls to the first selected entity so it is in view. If none is selected, or the list
        // is empty, the list stays at the top.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSel) {
                listView.setSelection(i);
                break;
            }
        }

        // Reports the list first and then dismisses. Both buttons are looked up in the inflated
        // view.
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showChoose();
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
    }

    public void show() {
        dialog.show();
    }

    /**
     * Needs the layout to contain the title view, because titleView is used without a null check.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Passes the mutated list itself, so the callback sees the toggled isSel flags.
     */
    public void showChoose() {
        dialogCallback.enter(datas);
    }

    public interface ChooseMultiCallback {
        public void enter(List<AreaEntity> datas);
    }
}
