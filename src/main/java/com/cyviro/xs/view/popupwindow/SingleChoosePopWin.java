/*
 * Shows a popup list of CommonSelEntity titles from which the user picks one. The constructor
 * inflates the layout, binds rows through CommonAdapter, scrolls to the first entry already
 * flagged selected and sizes the window from the item count. Tapping a row rewrites the isSelected
 * flags, reports the row index through SelCallback and dismisses; the cancel button dismisses
 * without reporting. addRidgepoleFootView can then add a footer row with its own callback and
 * taller height for short lists.
 */
package com.cyviro.xs.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AlbumModel;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.CommonAdapter;
import com.cyviro.xs.view.adapter.ViewHolder;

import java.util.List;

public class SingleChoosePopWin extends PopupWindow {

    public View mMenuView;
    private List<CommonSelEntity> data;
    private Button canelBtn;
    public Context context;
    private ListView listView;
    public List<AlbumModel> albumModels;
    public SelCallback selCallback;

    /**
     * data is kept by reference, so row taps change isSelected on the caller's own entities and
     * the caller's list holds the choice after the popup closes.
     */
    public SingleChoosePopWin(Context context, final List<CommonSelEntity> data, SelCallback selCallback) {
        super(context);
        this.context = context;
        this.data = data;
        this.selCallback = selCallback;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.single_choose_pop, null);
        canelBtn = (Button) mMenuView.findViewById(R.id.canel_btn);
        canelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        listView = (ListView) mMenuView.findViewById(R.id.list_view);
        listView.setAdapter(new CommonAdapter<CommonSelEntity>(context, R.layout.select_multi_item, this.data) {
            @Override
            public void convert(ViewHolder holder, final CommonSelEntity item, final int position) {
                holder.setText(R.id.text_item, item.title);
                // Both branches set both colours because ViewHolder row views can be reused and
                // would otherwise keep the previous row's colours.
                if (item.isSelected) {
                    holder.setBackgroudColor(R.id.item_bg, context.getResources().getColor(R.color.common_bg));
                    holder.setTextColor(R.id.text_item, context.getResources().getColor(R.color.button_normal_orange));
                } else {
                    holder.setBackgroudColor(R.id.item_bg, context.getResources().getColor(R.color.white));
                    holder.setTextColor(R.id.text_item, context.getResources().getColor(R.color.C3A));
                }
                holder.getView(R.id.text_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Every flag is cleared before the tapped one is set, so at most one entry
                        // is selected afterward, even if the caller passed several flagged.
                        for (CommonSelEntity item : SingleChoosePopWin.this.data) {
                            item.isSelected = false;
                        }

                        SingleChoosePopWin.this.data.get(position).isSelected = true;
                        notifyDataSetChanged();
                        // The callback receives the row's index within data and runs before
                        // dismiss.
                        if (SingleChoosePopWin.this.selCallback != null) {
                            selCallback.enter(position);
                        }

                        dismiss();
                    }
                });
            }
        });

        // Only the first flagged entry is scrolled to; with none flagged the list starts at the
        // top.
        for (int i = 0; i < data.size(); i++) {
            CommonSelEntity item = data.get(i);
            if (item.isSelected) {
                listView.setSelection(i);
                break;
            }

        }

        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        int height;
        // Height is 35dp per item plus one extra 35dp, capped at 245dp from six items up; for
        // example 3 items give (3+1)*35 = 140dp and 5 give 210dp.
        if (data.size() >= 6) {
            height = DensityUtil.dip2px(context,245);
        }else {
            height = DensityUtil.dip2px(context, (data.size() + 1) * 35);
        }
        this.setHeight(height);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        // With outside touches enabled and a background set, a tap outside the window dismisses
        // it.
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_translate_from_down_side);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x60000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    public interface AddRidgepoleCallback {
        public void callback();
    }

    public interface SelCallback {
        public void enter(int position);
    }

    /**
     * The footer tap runs callback then dismisses, so callback must be non-null; each call adds
     * another footer.
     */
    public void addRidgepoleFootView(final AddRidgepoleCallback callback) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.add_ridgepole_foot_view, null);
        RelativeLayout footLy = (RelativeLayout) view.findViewById(R.id.foot_ly);
        footLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback();
                dismiss();
            }
        });
        listView.addFooterView(view);
        // Under five items the height gains one 35dp row, e.g. 3 items go from 140dp to (3+2)*35 =
        // 175dp; from five items on the constructor's height stays.
        if (data.size() < 5) {
            this.setHeight(DensityUtil.dip2px(context, (data.size() + 2) * 35));
        }
    }
}
