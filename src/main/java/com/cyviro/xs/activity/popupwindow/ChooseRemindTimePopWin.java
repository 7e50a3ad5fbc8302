/*
 * Shows a bottom popup with three wheels for picking a reminder date, hour and minute, and reports
 * the pick as a Date plus formatted text. The constructor splits an optional starting Date into a
 * date label, an hour and a minute string. It builds the wheel lists in initData, binds them with
 * setDates, setHours and setMins, and moves each wheel to its matching entry. The positive button
 * calls showChoose, which maps the three wheel positions back into mDates, mHours and mMins and
 * hands the result to the callback before the popup is dismissed.
 */
package com.cyviro.xs.activity.popupwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.cyviro.xs.activity.R;
import com.cyviro.xs.util.CalendarUtil;
import com.contrarywind.view.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChooseRemindTimePopWin extends PopupWindow {

    public ChooseRemindTimeCallback dialogCallback;

    private RelativeLayout centerLineLy;

    public Context context;

    /**
     * Starting selections as wheel labels. Each stays null when no Date is given, except
     * mCurrentMin, which starts empty; in either case the matching set* method leaves that wheel
     * at its default item.
     */
    private String mCurrentHour;
    private String mCurrentMin = "";
    private String mCurrentDate;
    private WheelView mDateView;
    private WheelView mHourView;
    private WheelView mMinsView;

    private List<String> mHours;
    private List<String> mMins;

    /**
     * Parallel lists: the date wheel shows mDateStrs, and showChoose reads mDates at the same
     * position, so both must have the same length and order.
     */
    private List<Date> mDates;
    private List<String> mDateStrs;

    /**
     * On the ok id this dismisses first and then reports the wheels through showChoose; on the
     * cancel id it only dismisses.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ok:
                    dismiss();
                    showChoose();
                    break;
                case R.id.cancel:
                    dismiss();
                    break;
            }
        }
    };


    public ChooseRemindTimePopWin(Context context, Date date, ChooseRemindTimeCallback dialogCallback) {
        super(context);
        this.context = context;
        this.dialogCallback = dialogCallback;
        if (date != null) {
            // Default-locale label for the date. setDates selects the date wheel item whose text
            // equals it; if no item equals it, the wheel stays where it is.
            SimpleDateFormat myFmt2 = new SimpleDateFormat("M月d日 EE");
            mCurrentDate = myFmt2.format(date);
            // Locale.US keeps the digits ASCII so they can equal the mHours and mMins labels. For
            // 09:07 the text is "9:07": the hour matches "9", but "07" is not a multiple of five,
            // so the minute wheel keeps its default item.
            String time = new SimpleDateFormat("H:mm", Locale.US).format(date);
            // The time text is split on ":". Here times[0] becomes the unpadded 24-hour hour and
            // times[1] the two-digit minute.
            String[] times = time.split(":");
            mCurrentHour = times[0];
            mCurrentMin = times[1];
        }

        initData();

        LayoutInflater inflater = LayoutInflater.from(context);

        View mMenuView = inflater.inflate(R.layout.choose_remind_time_pop, null);
        centerLineLy = (RelativeLayout) mMenuView.findViewById(R.id.center_line_ly);

        Button postiveBtn = (Button) mMenuView.findViewById(R.id.postive_btn);
        Button cancelBtn = (Button) mMenuView.findViewById(R.id.cancel_btn);

        // The positive button reports before dismissing; the cancel button below only dismisses
        // and never calls the callback.
        postiveBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showChoose();
                dismiss();
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mDateView = (WheelView) mMenuView.findViewById(R.id.id_date);
        mHourView = (WheelView) mMenuView.findViewById(R.id.id_hour);
        mMinsView = (WheelView) mMenuView.findViewById(R.id.id_min);
        // Rebuilds all four lists; the set* calls below bind adapters to the lists present at this
        // point, and showChoose reads the same ones.
        initData();

        // Hours and minutes wrap around, so scrolling past 23 returns to 0 and past 55 to 00; the
        // date wheel stops at its first and last entries.
        mMinsView.setCyclic(true);
        mHourView.setCyclic(true);
        mDateView.setCyclic(false);

        mDateView.setDividerColor(Color.WHITE);
        mHourView.setDividerColor(Color.WHITE);
        mMinsView.setDividerColor(Color.WHITE);

        // Adapters must be attached before setDefaultChoose, which moves the wheels by index.
        setDates();
        setHours();
        setMins();
        setDefaultChoose();

        // 设置弹出窗体的内容
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.pop_translate_from_down_side);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x80000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    public void initData() {
        // Both lists come from CalendarUtil with the same argument 30. Only the first label is
        // replaced with the fixed text for today; the Date at index 0 is unchanged.
        mDates = CalendarUtil.getAnyDate(30);
        mDateStrs = CalendarUtil.getAnyDateString(30);
        mDateStrs.set(0, "今天");

        mHours = new ArrayList<>();
        mMins = new ArrayList<>();

        // Hour labels are unpadded, "0" to "23", to match the H pattern used in the constructor.
        for (int h = 0; h < 24; h++) {
            mHours.add(h + "");
        }
        // 分钟以5分钟为间隔
        for (int m = 0; m < 60; m++) {
            // Keeps only multiples of five, giving twelve two-digit labels "00", "05", … "55".
            if (m % 5 == 0) {
                mMins.add(String.format("%02d", m));
            }
        }

    }

    private void setDates() {
        // set date
        mDateView.setAdapter(new ArrayWheelAdapter<String>(mDateStrs));
        if (mCurrentDate != null && !"".equals(mCurrentDate)) {
            // The loop continues after a match, so if several labels are equal the last one wins.
            for (int i = 0; i < mDateStrs.size(); i++) {
                if (mCurrentDate.equals(mDateStrs.get(i))) {
                    mDateView.setCurrentItem(i);
                }
            }
        }
    }

    private void setHours() {
        // set hour
        mHourView.setAdapter(new ArrayWheelAdapter<String>(mHours));
        if (mCurrentHour != null && !"".equals(mCurrentHour)) {
            for (int i = 0; i < mHours.size(); i++) {
                if (mCurrentHour.equals(mHours.get(i))) {
                    mHourView.setCurrentItem(i);
                }
            }
        }
    }

    private void setMins() {
        // set min
        mMinsView.setAdapter(new ArrayWheelAdapter<String>(mMins));
        if (mCurrentMin != null && !"".equals(mCurrentMin)) {
            for (int i = 0; i < mMins.size(); i++) {
                if (mCurrentMin.equals(mMins.get(i))) {
                    mMinsView.setCurrentItem(i);
                }
            }
        }
    }

    /**
     * 初始化默认选择
     */
    private void setDefaultChoose() {
        // The wheels are reset to index 0 only when all three starting strings are empty; null
        // values do not count as empty here.
        if ("".equals(mCurrentDate)
                && "".equals(mCurrentHour)
                && "".equals(mCurrentMin)) {
            mDateView.setCurrentItem(0);
            mHourView.setCurrentItem(0);
            mMinsView.setCurrentItem(0);
        }
    }

    /**
     * 弹出层选择
     */
    public interface ChooseRemindTimeCallback {
        /**
         * Receives the chosen Date and the text that showChoose formats from it.
         */
        void enter(Date date, String str);
    }

    public void showChoose() {


        // All three indices start at 0 and mp is read last, so if any read throws, every wheel
        // falls back to index 0.
        int dp = 0;
        int hp = 0;
        int mp = 0;
        try {
            dp = mDateView.getCurrentItem();
            hp = mHourView.getCurrentItem();
            mp = mMinsView.getCurrentItem();
        } catch (Exception e) {
            dp = 0;
            hp = 0;
        }
        // This is the Date object stored in mDates, changed in place: the day comes from the date
        // wheel, while hour, minute and seconds are overwritten.
        final Date checkDate = mDates.get(dp);
        final String hour = mHours.get(hp);
        final String mins = mMins.get(mp);

        checkDate.setHours(Integer.parseInt(hour));
        checkDate.setMinutes(Integer.parseInt(mins));
        checkDate.setSeconds(0);


        // Default-locale pattern with a 12-hour clock and an am/pm marker: hour 14 and minute 05
        // print as 02:05 after the afternoon marker.
        SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-ddEE aahh:mm");
        final String chooseTime = myFmt2.format(checkDate);

        dialogCallback.enter(checkDate, chooseTime);
    }
}
