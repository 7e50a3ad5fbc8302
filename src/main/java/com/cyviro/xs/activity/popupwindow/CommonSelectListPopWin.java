/*
 * Shows a 200dp-wide dropdown listing the houseTypeName of each HouseTypeEntity and reports a tap
 * through SelCallBack. A CommonAdapter fills one text view per row in convert. A tap sends the
 * name and position, then dismisses the popup.
 */
package com.cyviro.xs.activity.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.HouseTypeEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class CommonSelectListPopWin extends PopupWindow {

    private Context context;

    public View mMenuView;

    public SelCallBack callBack;

    /**
     * The adapter and click listener use the constructor parameters, not this field or callBack.
     * Reassigning either public field after construction changes neither the rows nor which
     * callback fires.
     */
    public List<HouseTypeEntity> data;

    /**
     * 弹出层选择
     */
    public interface SelCallBack {
        void enter(String houseTypeStr, int pos);
    }

    public CommonSelectListPopWin(Context context, List<HouseTypeEntity> data, SelCallBack callback) {
        super(context);
        this.context = context;
        this.callBack = callback;
        this.data = data;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.common_select_list_popwin, null);

        ListView mListView = (ListView) mMenuView.findViewById(R.id.common_list);
        CommonAdapter<HouseTypeEntity> adapter = new CommonAdapter<HouseTypeEntity>(
                context, R.layout.common_list_item,
                data) {
            @Override
            public void convert(ViewHolder holder, final HouseTypeEntity item, int position) {
                holder.setText(R.id.common_text, item.houseTypeName);
            }
        };
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows, so the name is the one in
                // the tapped row; the callback runs before dismiss.
                callback.enter(data.get(position).houseTypeName, position);
                dismiss();
            }
        });


        setContentView(mMenuView);
        // Width is a fixed 200dp converted to pixels by DensityUtil, while the height wraps the
        // list.
        setWidth(DensityUtil.dip2px(context, 200));
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.PopupWindowAnimation);
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        setBackgroundDrawable(dw);
        // Keeps the soft keyboard hidden while the list is shown.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
