/*
 * Shows a two-column filter: the left list holds the categories and the right list holds the child
 * options of the category at index clickType. Taps on the right write selPosition and isSelected
 * straight into the caller's CommonSelEntity objects. Both adapters then redraw, so the left title
 * color and the right highlight follow. Taps on the left change clickType and reload the right
 * list. OK hands the same, now changed, list to the callback, while reset only notifies the
 * callback and closes, leaving the entities as they are.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.util.DensityUtil;
import com.cyviro.xs.view.adapter.BaseAdapterHelper;
import com.cyviro.xs.view.adapter.QuickAdapter;

import java.util.ArrayList;
import java.util.List;

public class FilterSecondaryConditionPopWin extends PopupWindow {

    //回调函数
    private FilterSecondaryConditionCallBack callBack;
    private ListView regionListView;
    private ListView plateListView;
    private Button resetButton;
    private Button okButton;
    private QuickAdapter<String> childAdapter;

    private Context popContext;
    private String showString = "不限";
    private QuickAdapter<CommonSelEntity> fatherAdaper;
    private List<CommonSelEntity> fatherData;
    /**
     * Index into fatherData of the category whose children are shown; it starts at the first
     * category.
     */
    private int clickType = 0;

    public FilterSecondaryConditionPopWin(Context context, List<CommonSelEntity> data, FilterSecondaryConditionCallBack
            callBack) {

        super(context);
        //初始化数据
        this.popContext = context;
        //回调
        this.callBack = callBack;
        //子菜单数据
        this.fatherData = new ArrayList<CommonSelEntity>();
        // The caller's list is kept by reference, so every tap edits the caller's entities
        // directly before ok is pressed.
        this.fatherData = data;
        /*父布局*/
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.filter_customer_condition, null);
        regionListView = (ListView) mMenuView.findViewById(R.id.listView);
        plateListView = (ListView) mMenuView.findViewById(R.id.listView2);

        resetButton = (Button) mMenuView.findViewById(R.id.reset);
        //点击重置
        resetButton.setOnClickListener(onClickListener);

        okButton = (Button) mMenuView.findViewById(R.id.ok);
        //点击完成
        okButton.setOnClickListener(onClickListener);

        //处理下级菜单适配器数据
        childAdapter = new QuickAdapter<String>(popContext, R.layout.filtter_customer_condition_item) {

            @Override
            protected void convert(BaseAdapterHelper helper, final String item, final int position) {
                super.convert(helper, item, position);
                TextView tv = helper.getView(R.id.item_tv);
                tv.setText(item);
                //二级标题选中高亮
                if (fatherData.get(clickType).selPosition == position) {
                    tv.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
                } else {
                    tv.setTextColor(popContext.getResources().getColor(R.color.c6));

                }

                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        fatherData.get(clickType).selPosition = position;

                        // Index 0 counts as no filter: picking it clears isSelected, and any other
                        // index sets it. Example: tapping the third child stores selPosition 2 and
                        // isSelected true, so that category's title turns orange.
                        if (position == 0) {

                            fatherData.get(clickType).isSelected = false;
                        } else {

                            fatherData.get(clickType).isSelected = true;
                        }
                        // Both lists redraw: the left one for the title color and the right one to
                        // move the highlight.
                        fatherAdaper.notifyDataSetChanged();
                        childAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            protected void convert(BaseAdapterHelper helper, String item) {
            }
        };
        plateListView.setAdapter(childAdapter);
        // data must hold at least one category, since get(0) is read here; an empty list throws.
        childAdapter.addAllBeforeClean(fatherData.get(clickType).child);

        //处理上级菜单适配器数据
        fatherAdaper = new QuickAdapter<CommonSelEntity>(popContext, R.layout.filtter_customer_condition_item) {
            @Override
            protected void convert(final BaseAdapterHelper helper, final CommonSelEntity item, final int position) {
                super.convert(helper, item, position);
                final TextView tv = helper.getView(R.id.item_tv);
                tv.setText(item.title);

                if (item.isSelected) {
                    tv.setTextColor(popContext.getResources().getColor(R.color.button_normal_orange));
                } else {
                    tv.setTextColor(popContext.getResources().getColor(R.color.c6));
                }

                // The current category gets a white background and the others get common_bg,
                // marking which category the right list belongs to.
                if (position == clickType) {
                    tv.setBackgroundColor(popContext.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundColor(popContext.getResources().getColor(R.color.common_bg));
                }

                tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // Painted at once, so the tapped row turns white before the redraw below
                        // repaints every row.
                        tv.setBackgroundColor(popContext.getResources().getColor(R.color.white));
                        clickType = position;

                        // Replaces the right list with the new category's children; their
                        // highlight comes from that category's stored selPosition.
                        childAdapter.addAllBeforeClean(fatherData.get(clickType).child);

                        //修改为选中标题颜色
                        fatherAdaper.notifyDataSetChanged();
                    }
                });


            }

            @Override
            protected void convert(BaseAdapterHelper helper, CommonSelEntity item) {
            }
        };

        regionListView.setAdapter(fatherAdaper);
        fatherAdaper.addAllBeforeClean(fatherData);

        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(DensityUtil.dip2px(popContext, 350));
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_face_in_out_anim);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    // 父布局
    private View mMenuView;
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Both buttons close the window after notifying; a null callback only skips the
            // notification.
            switch (v.getId()) {
                case R.id.reset:
                    if (callBack != null) {
                        callBack.reset();
                    }
                    dismiss();
                    break;
                case R.id.ok:
                    if (callBack != null) {
                        // The list passed back is the one the taps changed, so its selPosition and
                        // isSelected fields carry the result.
                        callBack.enter(fatherData);
                    }
                    dismiss();
                    break;
            }
        }
    };

    public interface FilterSecondaryConditionCallBack {
        public void enter(List<CommonSelEntity> data);

        public void reset();
    }
}
