/*
 * Shows a full-screen, dimmed popup holding a TimesSquare CalendarPickerView for choosing a date
 * range. The calendar spans from one year before now to one year after, uses RANGE selection and
 * starts with today selected. Callers can reach the picker through the public mMenuView that holds
 * it.
 */
package com.cyviro.xs.activity.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.cyviro.xs.activity.R;
import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;

public class ProjectAgentFilterPopWin_v4 extends PopupWindow {
    public View mMenuView;

    private CalendarPickerView calendar;

    private Context context;

    public ProjectAgentFilterPopWin_v4(Context context) {
        super(context);
        this.context = context;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mMenuView = mInflater.inflate(R.layout.project_agent_filter_v4, null);

        // Both bounds are taken from the current time, so the range runs from one year back to one
        // year ahead of the moment the popup is built, and today falls inside it.
        Calendar nextYear = Calendar.getInstance();
        nextYear.add(Calendar.YEAR, 1);
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);

        calendar = (CalendarPickerView) mMenuView.findViewById(R.id.calendar_view);

        calendar.init(lastYear.getTime(), nextYear.getTime()) //
                .inMode(CalendarPickerView.SelectionMode.RANGE) //
                .withSelectedDate(new Date());

        // 设置弹出窗体的内容
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.update();
        this.setOutsideTouchable(true);

        // 设置弹出窗体动画效果
        this.setAnimationStyle(android.R.style.Animation_Toast);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }

    //过滤条件
    public void setFilterChecked(String filterTag) {

    }
}
