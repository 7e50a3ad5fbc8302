/*
 * Full-screen popup that lists commissioners by name and phone so the user can pick one. Tapping a
 * row stores that entry's saleTel in the phone field and dismisses, and the caller reads the
 * choice through getPhoneNum. The cancel button and the outside area both dismiss without changing
 * phone. The header text depends on whether the list is empty: a no-phone message or a call
 * prompt.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommissionerEntity;
import com.cyviro.xs.view.NoScollList;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class CallPhoneListPopWindow_v4 extends PopupWindow {
    private Context context;
    public RelativeLayout layout;

    public CommonAdapter<CommissionerEntity> adapter;
    public NoScollList listView;
    public List<CommissionerEntity> CommissionerEntities;
    public View mMenuView;
    public int position;
    /**
     * Holds the number from the last tapped row. It is unchanged when the popup is closed by
     * cancel or by the outside area.
     */
    public String phone = "";

    private View.OnClickListener onClickListener = new View.OnClickListener() {
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.cancle_button:
                // With the popup covering the whole screen, out_view receives taps around the
                // content and closes the popup the same way cancel does.
                case R.id.out_view:
                    dismiss();
                    break;
            }
        }
    };

    public CallPhoneListPopWindow_v4(Context context, List<CommissionerEntity> CommissionerEntities) {
        super(context);
        this.context = context;
        this.CommissionerEntities = CommissionerEntities;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.call_phone_list_pop_window_v4,
                null);
        TextView tips = (TextView) mMenuView.findViewById(R.id.tips);
        listView = (NoScollList) mMenuView.findViewById(R.id.sales_phone_list);
        // An empty list shows the no-phone message, and the list then has no rows.
        if (CommissionerEntities.size() <= 0) {
            tips.setText("暂无专员电话");
        } else {
            tips.setText("打电话给：");
        }
        adapter = new CommonAdapter<CommissionerEntity>(context, R.layout.commissioner_call_phone_item, CommissionerEntities) {
            @Override
            public void convert(ViewHolder holder, CommissionerEntity item, int position) {
                holder.setText(R.id.sale_name, item.saleName);
                holder.setText(R.id.sale_tel, item.saleTel);
                // Each of these views is tagged with its row index; for example, the third row
                // gets tag 2.
                holder.setTag(R.id.sale_tel, position);
                holder.setTag(R.id.sale_name, position);
                holder.setTag(R.id.commissioner_layout, position);
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the position reported by the list view as an index into the constructor's
                // list, the same list the adapter displays.
                phone = CallPhoneListPopWindow_v4.this.CommissionerEntities.get(position).saleTel;
                dismiss();
            }
        });
        Button cancleButton = (Button) mMenuView.findViewById(R.id.cancle_button);
        cancleButton.setOnClickListener(onClickListener);
        mMenuView.findViewById(R.id.out_view).setOnClickListener(onClickListener);
        this.setContentView(mMenuView);

        // The window fills the screen so that out_view can catch taps around the list.
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        // Being focusable lets the popup receive key events such as back.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.pop_face_in_out_anim);

        // The ColorDrawable paints the background of the full-screen window behind the list.
        ColorDrawable dw = new ColorDrawable(0x80000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * Returns the saleTel of the tapped row, or the field's initial value if no row was tapped.
     */
    public String getPhoneNum() {
        return phone;
    }
}
