/*
 * Shows a single-choice list of CommonSelEntity titles in a full-screen popup with a dimmed
 * backdrop. Selection state lives in each entity's isSelected flag inside the caller's own list,
 * so highlighting carries over when the same list is passed to a new popup. A tap on an item's
 * text clears every flag, marks that item, redraws, reports its index and closes. A tap on
 * outside_layout only closes.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SelectTypePopWin extends PopupWindow {

    private ListView listView;
    public View mMenuView;
    public Context context;
    public List<AlbumModel> albumModels;
    public SelCallback selCallback;
    /**
     * The caller's list, not a copy: the click handler writes isSelected on these same entities.
     */
    private List<CommonSelEntity> data;

    public interface SelCallback{
        void enter(int selectedIndex);
    }


    /**
     * context is stored before the adapter is built, because convert reads colors from it.
     */
    public SelectTypePopWin(Context context, List<CommonSelEntity> data, final SelCallback selCallback) {
        super(context);
        this.context = context;
        this.data = data;
        this.selCallback = selCallback;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.select_comment_type_pop, null);
        // outside_layout must exist in select_comment_type_pop; a click on it dismisses without
        // reporting a selection.
        RelativeLayout rl = (RelativeLayout)mMenuView.findViewById(R.id.outside_layout);
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        listView = (ListView) mMenuView.findViewById(R.id.list_view);
        // Rows come from select_multi_item, and convert sets both row colors on every bind, so a
        // recycled row never keeps an old highlight.
        CommonAdapter<CommonSelEntity> adapter = new CommonAdapter<CommonSelEntity>(context, R.layout.select_multi_item,data) {
            @Override
            public void convert(ViewHolder helper, final CommonSelEntity item, final int position) {
                helper.setText(R.id.text_item,item.title);
                // A selected item gets the common_bg background with orange text, and any other
                // item gets white with C3A text.
                if (item.isSelected){
                    helper.setBackgroudColor(R.id.item_bg,context.getResources().getColor(R.color.common_bg));
                    helper.setTextColor(R.id.text_item,context.getResources().getColor(R.color.button_normal_orange));
                }else{
                    helper.setBackgroudColor(R.id.item_bg,context.getResources().getColor(R.color.white));
                    helper.setTextColor(R.id.text_item,context.getResources().getColor(R.color.C3A));
                }

                // The listener is on text_item, not on the list, so only taps on the text view
                // select; position is final so the listener can capture it.
                helper.getView(R.id.text_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears every flag first, so at most one entity is selected. For example,
                        // with three items and a tap on index 2, the flags end as false, false,
                        // true and enter(2) is called.
                        for(CommonSelEntity model:data){
                            model.isSelected = false;
                        }
                        data.get(position).isSelected = true;
                        // Redraws rows so the new highlight shows; this is harmless even though
                        // the popup is dismissed right after.
                        notifyDataSetChanged();

                        // The callback is optional; the selection is still stored and the popup
                        // still closes without it.
                        if (selCallback!=null){
                            selCallback.enter(position);
                        }
                        dismiss();
                    }
                });
            }
        };

        listView.setAdapter(adapter);

        //设置弹出窗体的View
        this.setContentView(mMenuView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可点击
        this.setOutsideTouchable(true);
        // Focusable and outside-touchable with the dim backdrop below as the background, so Back
        // or an outside touch can close it.
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_face_in_out_anim);

        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }
}
