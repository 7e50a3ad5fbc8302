// Stands in for the times-square fork's com.squareup.timessquare.CalendarPickerView. The served
// com.squareup:android-times-square:1.6.5 lacks the fork's setDoubleDateSelectableFilter and OnDoubleSelectedListener,
// and a class cannot be extended in place, so this is a small working replacement of the members the code calls:
// a list of months between two dates, whose days are picked one at a time (SINGLE) or as a start and an end (RANGE).
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CalendarPickerView extends ListView {

    public enum SelectionMode {
        SINGLE, RANGE
    }

    private final List<Calendar> months = new ArrayList<Calendar>();
    private final List<Date> selectedDates = new ArrayList<Date>();
    private final MonthAdapter adapter = new MonthAdapter();
    private Calendar minCal;
    private Calendar maxCal;
    private SelectionMode selectionMode = SelectionMode.SINGLE;
    private List<CalendarCellDecorator> decorators = Collections.emptyList();
    private OnDateSelectedListener dateListener;
    private OnDoubleSelectedListener doubleListener;

    public CalendarPickerView(Context context) {
        this(context, null);
    }

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDividerHeight(0);
        setAdapter(adapter);
    }

    /** Offers the days from minDate (included) to maxDate (excluded); selects nothing, in SINGLE mode. */
    public FluentInitializer init(Date minDate, Date maxDate) {
        // Null dates and a minDate not before maxDate are not rejected here, unlike times-square,
        // which throws IllegalArgumentException; with minDate after maxDate the loop below adds at
        // most one month.
        minCal = dayOf(minDate);
        maxCal = dayOf(maxDate);
        selectionMode = SelectionMode.SINGLE;
        selectedDates.clear();
        months.clear();
        Calendar month = (Calendar) minCal.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.before(maxCal)) {
            months.add((Calendar) month.clone());
            month.add(Calendar.MONTH, 1);
        }
        adapter.notifyDataSetChanged();
        return new FluentInitializer();
    }

    public class FluentInitializer {

        public FluentInitializer inMode(SelectionMode mode) {
            selectionMode = mode;
            return this;
        }

        public FluentInitializer withSelectedDate(Date date) {
            selectDate(date);
            scrollToDate(date);
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            for (Date date : dates) {
                selectDate(date);
            }
            if (!selectedDates.isEmpty()) {
                scrollToDate(selectedDates.get(0));
            }
            return this;
        }
    }

    public void setDecorators(List<CalendarCellDecorator> decorators) {
        this.decorators = decorators;
        adapter.notifyDataSetChanged();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        dateListener = listener;
    }

    public void setDoubleDateSelectableFilter(OnDoubleSelectedListener listener) {
        doubleListener = listener;
    }

    /** The selected days in order; in RANGE mode with both ends chosen, every day from start to end. */
    public List<Date> getSelectedDates() {
        return new ArrayList<Date>(selectedDates);
    }

    public void scrollToDate(Date date) {
        Calendar day = dayOf(date);
        for (int i = 0; i < months.size(); i++) {
            Calendar month = months.get(i);
            if (month.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                    && month.get(Calendar.MONTH) == day.get(Calendar.MONTH)) {
                setSelection(i);
                return;
            }
        }
    }

    /** Selects a day as a tap would, without telling the listeners; false when the day cannot be chosen. */
    private boolean selectDate(Date date) {
        Calendar day = dayOf(date);
        // A day outside the range is skipped silently and returns false, so withSelectedDate with
        // such a day selects nothing; times-square throws IllegalArgumentException for it.
        if (minCal == null || day.before(minCal) || !day.before(maxCal)) {
            return false;
        }
        if (selectionMode == SelectionMode.RANGE && selectedDates.size() == 1
                && day.getTime().after(selectedDates.get(0))) {
            Calendar next = dayOf(selectedDates.get(0));
            next.add(Calendar.DAY_OF_MONTH, 1);
            while (!next.after(day)) {
                selectedDates.add(next.getTime());
                next.add(Calendar.DAY_OF_MONTH, 1);
            }
        } else {
            selectedDates.clear();
            selectedDates.add(day.getTime());
        }
        adapter.notifyDataSetChanged();
        return true;
    }

    private void onDayClicked(Date date) {
        if (!selectDate(date)) {
            return;
        }
        Date day = dayOf(date).getTime();
        // Only selections are reported: onDateUnselected is never called here, while times-square
        // calls it for the days a new tap clears.
        if (dateListener != null) {
            dateListener.onDateSelected(day);
        }
        if (selectionMode == SelectionMode.RANGE && selectedDates.size() > 1 && doubleListener != null) {
            doubleListener.onDoubleDateSelected(selectedDates.get(0), selectedDates.get(selectedDates.size() - 1));
        }
    }

    private static Calendar dayOf(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal;
    }

    public interface OnDateSelectedListener {

        void onDateSelected(Date date);

        void onDateUnselected(Date date);
    }

    public interface OnDoubleSelectedListener {
        void onDoubleDateSelected(Date start, Date end);
    }

    /** One item per month: its title, then its weeks as rows of seven day cells. */
    private class MonthAdapter extends BaseAdapter {

        private final SimpleDateFormat titleFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());

        @Override
        public int getCount() {
            return months.size();
        }

        @Override
        public Object getItem(int position) {
            return months.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            LinearLayout monthView = new LinearLayout(context);
            monthView.setOrientation(LinearLayout.VERTICAL);
            Calendar month = months.get(position);
            TextView title = new TextView(context);
            title.setGravity(Gravity.CENTER);
            title.setText(titleFormat.format(month.getTime()));
            monthView.addView(title);

            Calendar cell = (Calendar) month.clone();
            int offset = (cell.get(Calendar.DAY_OF_WEEK) - cell.getFirstDayOfWeek() + 7) % 7;
            cell.add(Calendar.DAY_OF_MONTH, -offset);
            int thisMonth = month.get(Calendar.MONTH);
            do {
                LinearLayout week = new LinearLayout(context);
                week.setOrientation(LinearLayout.HORIZONTAL);
                for (int i = 0; i < 7; i++) {
                    week.addView(dayCell(context, cell, thisMonth),
                            new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
                    cell.add(Calendar.DAY_OF_MONTH, 1);
                }
                monthView.addView(week);
            } while (cell.get(Calendar.MONTH) == thisMonth);
            return monthView;
        }

        private TextView dayCell(Context context, Calendar cell, int thisMonth) {
            TextView dayView = new TextView(context);
            dayView.setGravity(Gravity.CENTER);
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            dayView.setPadding(0, padding, 0, padding);
            if (cell.get(Calendar.MONTH) != thisMonth) {
                return dayView;
            }
            final Date date = cell.getTime();
            dayView.setText(String.valueOf(cell.get(Calendar.DAY_OF_MONTH)));
            boolean selectable = !cell.before(minCal) && cell.before(maxCal);
            boolean selected = selectedDates.contains(date);
            dayView.setTextColor(selected ? Color.WHITE : selectable ? Color.BLACK : Color.LTGRAY);
            if (selected) {
                dayView.setBackgroundColor(Color.rgb(0x37, 0x8f, 0xe0));
            }
            dayView.setSelected(selected);
            dayView.setEnabled(selectable);
            if (selectable) {
                dayView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onDayClicked(date);
                    }
                });
            }
            for (CalendarCellDecorator decorator : decorators) {
                decorator.decorate(dayView, date);
            }
            return dayView;
        }
    }
}
