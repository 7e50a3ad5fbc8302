/*
 * Static factories that configure PopupWindow instances around a given content view and return
 * them unshown, leaving the anchor and the show call to the caller. The query, sort, common and
 * room-number builders make focusable popups that accept outside touches and differ mainly in
 * width and background. The total-data builder makes an animated banner that takes neither touches
 * nor focus.
 */
package com.cyviro.xs.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;

/**
 * 通用popwindow弹窗封装，将可变的界面元素以参数的形式传入
 *
 */
public class PopWindowLogic
{
    /**
     * 构建查询框的通用popwindow，没有动画，全宽
     *
     * @param ctx         上下文
     * @param contentView 填充view
     */
    public static PopupWindow buildQueryPopupWindow(Context ctx, LinearLayout contentView)
    {
        //创建popwindow：宽高；外部可点击；是否获得焦点；背景图片
        PopupWindow pop = new PopupWindow(ctx);
        // An empty BitmapDrawable gives the popup a non-null background, which older platform
        // versions need before an outside tap or the back key dismisses it.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setWidth(LayoutParams.MATCH_PARENT);
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setContentView(contentView);
        return pop;
    }

    /**
     * 排序的通用popwindow，宽度取自popmenu_width_3
     */
    public static PopupWindow buildSortPopupWindow(Context ctx, LinearLayout contentView)
    {
        PopupWindow pop = new PopupWindow(ctx);
        pop.setBackgroundDrawable(new BitmapDrawable());
        // The width comes from the popmenu_width_3 dimension, already converted to whole pixels.
        pop.setWidth(ctx.getResources().getDimensionPixelSize(R.dimen.popmenu_width_3));
        pop.setHeight(LayoutParams.WRAP_CONTENT);
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.setContentView(contentView);
        return pop;
    }

    /**
     * 构建不可触摸、带动画的数据提示弹窗
     *
     * @param contentView 已设置的view
     * @param height      popwindow高度
     */
    public static PopupWindow buildTotalDataPopupWindow(View contentView, int height)
    {
        View tltleBar = contentView.findViewById(R.id.totalData);
        // Alpha 225 out of 255 makes the title bar's background slightly translucent.
        tltleBar.getBackground().setAlpha(225);
        LayoutParams linearParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // -1 is MATCH_PARENT for the width, and height is the caller's pixel value.
        PopupWindow popup = new PopupWindow(contentView, -1, height);
        popup.setAnimationStyle(R.style.popwin_anim_style);// 设置popupWindow显示效果动画
        popup.setContentView(contentView);// 设置要显示的view
        popup.setWidth(LayoutParams.MATCH_PARENT);
        // Touches pass through to the window underneath, so the banner never takes input.
        popup.setTouchable(false);// 是否获得触点
        popup.setOutsideTouchable(false);// 是否touch到外面
        popup.setFocusable(false); // 设置是否获得到焦点
        popup.setBackgroundDrawable(new BitmapDrawable());//设置一个空背景
        return popup;
    }

    /**
     * 弹窗内容通用的情况
     * 设置宽度，没有单独的动画效果
     *
     * @param contentView 填充view
     * @param width       弹窗宽度
     */
    public static PopupWindow buildCommPopupWindow(Context ctx, View contentView, int width)
    {
        // Unlike the query and sort builders, this one sets no background drawable, so the popup
        // keeps whatever the constructor gave it.
        PopupWindow popup = new PopupWindow(ctx);
        popup.setWidth(width);
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setContentView(contentView);
        return popup;
    }

    /**
     * 房间数筛选的弹窗
     *
     * @param contentView 填充view
     * @param width       弹窗宽度
     */
    public static PopupWindow buildRoomNumPopupWindow(Context ctx, View contentView, int width)
    {
        // Same settings as buildCommPopupWindow, except that touchability is left at its default.
        PopupWindow popup = new PopupWindow(ctx);
        popup.setWidth(width);
        popup.setHeight(LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.setFocusable(true);
        popup.setContentView(contentView);
        return popup;
    }
}
