/*
 * Shows a full-screen filter panel with a single-choice area group and two on/off options, and
 * reports the choice through FilterCallBack. The constructor inflates the layout and wires every
 * button. It then sets the two options from the flags passed in. The group reports taps into
 * selectPosition through a stored callback. Each option's state lives only as one of two fixed
 * strings, and the click handlers, reset and the constructor all change the text view's
 * background, text color and that string together. Confirm hands selectPosition and both strings
 * to the callback, and area data arrives later through setData.
 */
package com.cyviro.xs.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.entity.AreaConditionEntity;
import com.cyviro.xs.entity.CommonSelEntity;
import com.cyviro.xs.view.base.SingleChooseAreaGroupView;

import java.util.List;

public class FilterNewHouseAreaConditionPopWin extends PopupWindow {

    //回调函数
    private FilterCallBack callBack;

    private Context popContext;

    //代表选择的是什么
    private int selectPosition;

    /**
     * 单选View
     */
    private SingleChooseAreaGroupView singleChooseAreaGroupView;

    /**
     * Holds either "dealRewardProject" or "notDealRewardProject". Every branch that changes it
     * also repaints dealRewardType, so the string and the look stay in step, and confirm passes it
     * on unchanged.
     */
    private String dealRewardTypeStr = "notDealRewardProject";

    /**
     * Same two-state scheme as dealRewardTypeStr, using "advanceCommissionProject" and
     * "notAdvanceCommissionProject".
     */
    private String advanceCommissionTypeStr = "notAdvanceCommissionProject";

    private TextView dealRewardType;

    private TextView advanceCommissionType;

    /**
     * Kept in a field rather than created inline, so setSelectedPosition can detach it and then
     * attach this same instance again.
     */
    private SingleChooseAreaGroupView.SingleClickCallBack singleClickCallBack = new SingleChooseAreaGroupView.SingleClickCallBack() {
        @Override
        public void clickPosition(int pos) {
            selectPosition = pos;

        }
    };

    private List<CommonSelEntity> fatherData;


    /**
     * dealRewardTypeFlag and advanceCommissionTypeFlag must not be null, because equals is called
     * on each; any value other than the selected string shows that option as off.
     */
    public FilterNewHouseAreaConditionPopWin(Context context, List<AreaConditionEntity> data, FilterCallBack callBack, String dealRewardTypeFlag, String advanceCommissionTypeFlag) {
        super(context);
        //初始化数据
        popContext = context;
        //回调
        this.callBack = callBack;

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then installed as the window's content further down.
        mMenuView = inflater.inflate(R.layout.filter_new_house_condition, null);

        outSideView = mMenuView.findViewById(R.id.out_side_view);

        dealRewardType = (TextView) mMenuView.findViewById(R.id.dealRewardType);
        // Each tap flips the option. From off it gets the selected background, orange text and
        // "dealRewardProject"; from on it returns to the unselected background, color c6 and
        // "notDealRewardProject".
        dealRewardType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (dealRewardTypeStr.equals("notDealRewardProject")) {
                    FilterNewHouseAreaConditionPopWin.this.dealRewardType.setBackgroundDrawable(popContext.getResources()
                            .getDrawable(R.drawable.edit_customer_check_box_sel_bg));
                    FilterNewHouseAreaConditionPopWin.this.dealRewardType.setTextColor(popContext.getResources()
                            .getColor(R.color
                                    .button_normal_orange));

                    dealRewardTypeStr = "dealRewardProject";
                } else {
                    FilterNewHouseAreaConditionPopWin.this.dealRewardType.setBackgroundDrawable(popContext.getResources()
                            .getDrawable(R.drawable.edit_customer_check_box_unsel_bg));
                    FilterNewHouseAreaConditionPopWin.this.dealRewardType.setTextColor(popContext.getResources()
                            .getColor(R.color.c6));

                    dealRewardTypeStr = "notDealRewardProject";
                }
            }
        });

        advanceCommissionType = (TextView) mMenuView.findViewById(R.id.advanceCommissionType);
        // Same toggle as the deal reward option, applied to the advance commission view and its
        // string.
        advanceCommissionType.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (advanceCommissionTypeStr.equals("notAdvanceCommissionProject")) {
                    FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setBackgroundDrawable(popContext
                            .getResources()
                            .getDrawable(R.drawable.edit_customer_check_box_sel_bg));
                    FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setTextColor(popContext.getResources()
                            .getColor(R.color.button_normal_orange));
                    advanceCommissionTypeStr = "advanceCommissionProject";
                } else {
                    FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setBackgroundDrawable(popContext
                            .getResources()
                            .getDrawable(R.drawable.edit_customer_check_box_unsel_bg));
                    FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setTextColor(popContext.getResources()
                            .getColor(R.color.c6));
                    advanceCommissionTypeStr = "notAdvanceCommissionProject";
                }
            }
        });

        drawercancel = (Button) mMenuView.findViewById(R.id.drawercancel);
        // Cancel closes the window without calling the callback, so toggles or taps made since
        // opening are not reported.
        drawercancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                FilterNewHouseAreaConditionPopWin.this.dismiss();
            }
        });

        drawer_reset = (TextView) mMenuView.findViewById(R.id.drawer_reset);
        // The group view field is read only when reset is tapped, so it is fine that it is
        // assigned after this listener is built.
        drawer_reset.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //直接重置默认选项即可
                singleChooseAreaGroupView.resetAllSelect();
                // Reset puts the state back to position 0 with both options off, but it neither
                // calls the callback nor closes the window; the cleared values reach the caller
                // only on a later confirm.
                selectPosition = 0;

                FilterNewHouseAreaConditionPopWin.this.dealRewardType.setBackgroundDrawable(popContext.getResources()
                        .getDrawable
                                (R.drawable.edit_customer_check_box_unsel_bg));
                FilterNewHouseAreaConditionPopWin.this.dealRewardType.setTextColor(popContext.getResources()
                        .getColor(R.color.c6));
                dealRewardTypeStr = "notDealRewardProject";
                FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setBackgroundDrawable(popContext
                        .getResources()
                        .getDrawable(R.drawable.edit_customer_check_box_unsel_bg));
                FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setTextColor(popContext.getResources()
                        .getColor(R.color.c6));

                advanceCommissionTypeStr = "notAdvanceCommissionProject";
            }
        });


        drawer_confirm = (TextView) mMenuView.findViewById(R.id.drawer_confirm);
        // Only when a callback is set does confirm report the three values and close the window.
        drawer_confirm.setOnClickListener(new View.OnClickListener() {

                                              @Override
                                              public void onClick(View v) {
                                                  if (FilterNewHouseAreaConditionPopWin.this.callBack != null) {
                                                      FilterNewHouseAreaConditionPopWin.this.callBack.enter
                                                              (selectPosition, dealRewardTypeStr, advanceCommissionTypeStr);
                                                      FilterNewHouseAreaConditionPopWin.this.dismiss();
                                                  }
                                              }
                                          }

        );

        // Sets the deal reward option from the caller's flag, painting it the same way a tap
        // would.
        if (dealRewardTypeFlag.equals("dealRewardProject")) {
            dealRewardTypeStr = "dealRewardProject";
            FilterNewHouseAreaConditionPopWin.this.dealRewardType.setBackgroundDrawable(popContext.getResources()
                    .getDrawable(
                            R.drawable.edit_customer_check_box_sel_bg));

            FilterNewHouseAreaConditionPopWin.this.dealRewardType.setTextColor(popContext.getResources()
                    .getColor(R.color
                            .button_normal_orange));
        } else {
            FilterNewHouseAreaConditionPopWin.this.dealRewardType.setBackgroundDrawable(popContext.getResources
                    ().getDrawable
                    (R.drawable.edit_customer_check_box_unsel_bg));
            FilterNewHouseAreaConditionPopWin.this.dealRewardType.setTextColor(popContext.getResources()
                    .getColor(R.color.c6));

            dealRewardTypeStr = "notDealRewardProject";
        }

        // Same initial setup for the advance commission option, from its own flag.
        if (advanceCommissionTypeFlag.equals("advanceCommissionProject")) {
            FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setBackgroundDrawable(popContext
                    .getResources()
                    .getDrawable(R.drawable.edit_customer_check_box_sel_bg));
            FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setTextColor(popContext.getResources()
                    .getColor(R.color.button_normal_orange));
            advanceCommissionTypeStr = "advanceCommissionProject";
        } else {
            FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setBackgroundDrawable(popContext
                    .getResources()
                    .getDrawable(R.drawable.edit_customer_check_box_unsel_bg));
            FilterNewHouseAreaConditionPopWin.this.advanceCommissionType.setTextColor(popContext.getResources()
                    .getColor(R.color.c6));
            advanceCommissionTypeStr = "notAdvanceCommissionProject";
        }

        // Taps on the area outside the panel content go to the shared listener, which closes the
        // window.
        outSideView.setOnClickListener(onClickListener);

        singleChooseAreaGroupView = (SingleChooseAreaGroupView) mMenuView.findViewById(R.id.group_view);
        // From here on, each tap in the group writes its index into selectPosition.
        singleChooseAreaGroupView.setSingleClickCallBack(singleClickCallBack);

        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the window receive key events such as back, and outside touches are
        // delivered to it as well.
        this.setOutsideTouchable(true);
        this.setFocusable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_face_in_out_anim);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

    }

    /**
     * 设置区域数据
     */
    public void setData(List<AreaConditionEntity> data) {
        // Fills the area choices by handing the list to the group view. selectPosition is left
        // unchanged, so it may still hold an index picked from earlier data.
        singleChooseAreaGroupView.setCheckData(data);
    }

    /**
     * Selects an item from code. The click callback is detached around setChecked, so no callback
     * it raises can overwrite selectPosition. selectPosition is set to value, so confirm reports
     * the item shown as selected.
     */
    public void setSelectedPosition(int value) {
        singleChooseAreaGroupView.setSingleClickCallBack(null);
        singleChooseAreaGroupView.setChecked(value);
        selectPosition = value;
        singleChooseAreaGroupView.setSingleClickCallBack(singleClickCallBack);
    }

    // 父布局
    private View mMenuView;

    //点击取消
    private Button drawercancel;

    private TextView drawer_confirm;

    private TextView drawer_reset;

    private View outSideView;

    /**
     * Shared by click sources; only a view whose id is out_side_view dismisses the window.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.out_side_view) {
                dismiss();
            }
        }
    };


    /**
     * 该类编写接口处理点击事件
     */
    public interface FilterCallBack {
        /**
         * area2 receives selectPosition: the index last tapped or set through setSelectedPosition,
         * or 0 if nothing was chosen or after reset.
         */
        public void enter(int area2, String dealRewardType, String advanceCommissionType);

        public void reset();
    }

}
