/*
 * Lets the user pick either one date or a date range on a calendar and returns the choice to the
 * calling screen as yyyy-MM-dd strings. The boolean "type" extra picks the mode in onCreate.
 * Single mode preselects the "date" extra or today, and range mode preselects
 * "startDate"/"endDate" when both are given. A tap in single mode returns result 210 with "date".
 * Completing a range calls getSelDate, which sets result 310 with "startDate" and "endDate", and
 * the back key returns 410 with no data.
 */
package com.cyviro.xs.activity;

import static com.squareup.timessquare.CalendarPickerView.SelectionMode.RANGE;
import static com.squareup.timessquare.CalendarPickerView.SelectionMode.SINGLE;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.squareup.timessquare.CalendarCellDecorator;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class CalanderPickerActivity extends BaseQueryActivity {
  private CalendarPickerView calendar;
  /**
   * Read from the "type" extra; false, the default when the extra is absent, means range mode.
   */
  private boolean isSingleSel=false;
  private Date selDate;
  private String dateString="";
  private Date startDate;
  private Date endDate;
  ImageButton topbarGoBackBtn;
  TextView topbarTitle;
  ImageButton shareBtn;
  RelativeLayout topbar;

  public CalanderPickerActivity    instance;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.project_agent_filter_v4);

    // Must follow setContentView, because binding looks the top-bar views up in the inflated
    // layout and topbarTitle is used on the next line.
    ButterKnife.bind(this);
    instance = this;
    topbarTitle.setText("选择日期");
    calendar = (CalendarPickerView) findViewById(R.id.calendar_view);
    // The selectable window runs from one year before now to three years after. nextMonth is also
    // advanced three years, so both modes share the same upper bound.
    Calendar nextYear = Calendar.getInstance();
    nextYear.add(Calendar.YEAR, 3);
    Calendar lastYear = Calendar.getInstance();
    lastYear.add(Calendar.YEAR, -1);
    Calendar nextMonth = Calendar.getInstance();
    nextMonth.add(Calendar.YEAR, 3);
    final ArrayList<Date> arrayList = new ArrayList<>();
    isSingleSel=getIntent().getBooleanExtra("type",false);
    if(isSingleSel){
      calendar.setDecorators(Collections.<CalendarCellDecorator>emptyList());
      dateString=getIntent().getStringExtra("date");
      Date nowdate=new Date();
      // A missing "date" extra gives null rather than "", so it goes to the parse branch. The
      // parse fails there and the catch falls back to today.
      if("".equals(dateString)){
        calendar.init(lastYear.getTime(), nextMonth.getTime())
          .inMode(SINGLE).withSelectedDate(nowdate);
      }else{
        // Any exception from parsing or from init lands in the catch, which rebuilds the calendar
        // with today selected.
        try {
          selDate=StringConverToDate(dateString);
          calendar.init(lastYear.getTime(), nextMonth.getTime())
            .inMode(SINGLE).withSelectedDate(selDate);
        } catch (Exception e) {
          e.printStackTrace();
          calendar.init(lastYear.getTime(), nextMonth.getTime())
            .inMode(SINGLE).withSelectedDate(nowdate);
        }
      }
      // The first tap ends the screen, so only one selection is ever returned.
      calendar.setOnDateSelectedListener(new CalendarPickerView.OnDateSelectedListener() {
        @Override
        public void onDateSelected(Date date) {
          Intent intent=new Intent();
          intent.putExtra("date",DateConverToString(date));
          setResult(210,intent);
          finish();
        }

        @Override public void onDateUnselected(Date date) {

        }
      });
    }else{
      // Both extras must be present. If the end string fails to parse after the start succeeded,
      // arrayList holds only the start date.
      if(getIntent().hasExtra("startDate")&&getIntent().hasExtra("endDate")){
        try {
          startDate=StringConverToDate(getIntent().getStringExtra("startDate"));
          arrayList.add(startDate);
          endDate=StringConverToDate(getIntent().getStringExtra("endDate"));
          arrayList.add(endDate);
        } catch (Exception e) {
          e.printStackTrace();
        }
        calendar.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        calendar.init(lastYear.getTime(), nextYear.getTime())
          .inMode(RANGE)
          .withSelectedDates(arrayList);
      }else{
        calendar.setDecorators(Collections.<CalendarCellDecorator>emptyList());
        Date nowdate=new Date();
        calendar.init(lastYear.getTime(), nextYear.getTime()).inMode(RANGE);
        // Nothing is preselected here, so the view is scrolled to today explicitly.
        calendar.scrollToDate(nowdate);
      }
      // Fires once the second date of a range is picked. The result must be set before finish so
      // the caller receives it.
      calendar.setDoubleDateSelectableFilter(new CalendarPickerView.OnDoubleSelectedListener() {
        @Override public void onDoubleDateSelected(Date objects, Date objects2) {
          getSelDate();
          finish();
        }
      });
    }
  }
  /**
   * In RANGE mode the selected dates are every day from start to end in order, so the first and
   * last entries are the bounds. For example, picking the 3rd and 5th gives [3rd, 4th, 5th], which
   * returns start 3rd and end 5th.
   */
  public void getSelDate(){
    SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
    List<Date> dates = calendar.getSelectedDates();
    Date starDate = dates.get(0);
    Date endDate = dates.get(dates.size() - 1);
    String startDatestr=DateConverToString(starDate);
    String endDatestr=DateConverToString(endDate);
    Intent intent=new Intent();
    intent.putExtra("startDate",DateConverToString(starDate));
    intent.putExtra("endDate",DateConverToString(endDate));
    setResult(310,intent);
  }
  /**
   * A new SimpleDateFormat is built per call because instances are not thread-safe. This pattern
   * must match StringConverToDate so values round-trip.
   */
  public static String DateConverToString(Date date){
    SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
    return  format.format(date);
  }
  /**
   * Parsing is lenient by default, so an out-of-range field rolls over; "2020-13-01" becomes
   * 2021-01-01. Unparseable text throws, and callers catch it.
   */
  public static Date StringConverToDate(String dateString) throws Exception{
    SimpleDateFormat  format = new SimpleDateFormat("yyyy-MM-dd");
    return  format.parse(dateString);
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Checking the repeat count means a held key acts only once. The result code is set with no
    // intent.
    if (keyCode == KeyEvent.KEYCODE_BACK&& event.getRepeatCount()==0) {
      setResult(410);
      finish();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
