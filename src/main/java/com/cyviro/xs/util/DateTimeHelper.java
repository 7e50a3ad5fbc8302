/*
 * Parses and formats dates for the app and turns time differences into display text. Two shared
 * static formatters handle the millisecond timestamp pattern and the short yyyy-MM-dd pattern,
 * while the "yyyy-MM-dd HH:mm:ss" helpers create a new formatter on each call. getRelativeDate
 * builds a localized "N units ago" string from string resources read through
 * GlobalApplication.CONTEXT, so that context must be set before it is called. pieceDay and getTime
 * work out differences by integer division of millisecond spans.
 */
package com.cyviro.xs.util;

import com.cyviro.xs.activity.R;
import com.cyviro.xs.app.GlobalApplication;
import com.cyviro.xs.common.Log;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间的解析与格式化工具
 */
public class DateTimeHelper {
	private static final String TAG = "DateTimeHelper";
	
	/**
	 * One shared instance, used by parseDateTimeFromSqlite for values such as
	 * "2011-01-01T08:30:00.000", with a literal 'T' and three millisecond digits.
	 */
	public static final DateFormat HYJ_DATETIME_FORMATTER = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS",Locale.CHINA);
	/**
	 * One shared instance, used by parseShortDate.
	 */
	public static final SimpleDateFormat HYJ_SHORTDATE_FORMATTER = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
	
	/**
	 * Returns null instead of throwing when the text does not match HYJ_DATETIME_FORMATTER, so
	 * callers must check for null.
	 */
	public static final Date parseDateTimeFromSqlite(String dateString) {
		try {
		    Log.v(TAG, String.format("in parseDateTime, dateString=%s", dateString));
		    return HYJ_DATETIME_FORMATTER.parse(dateString);
		} catch (ParseException e) {
			Log.w(TAG, "Could not parse Twitter date string: " + dateString);
			return null;
		}
	}

	/**
	 * 输出最近某次更新 是多久以前
	 * 
	 * @param date
	 */
	public static String getRelativeDate(Date date) {
		// A null date returns the fixed placeholder text before any resource is read.
		if(date==null) {
			return "暂无";
		}
		
		Date now = new Date();
		String prefix = GlobalApplication.CONTEXT.getString(R.string.tweet_created_at_beautify_prefix);
		String secUnit = GlobalApplication.CONTEXT.getString(R.string.tweet_created_at_beautify_sec);
		String minUnit = GlobalApplication.CONTEXT.getString(R.string.tweet_created_at_beautify_min);
		String hourUnit = GlobalApplication.CONTEXT.getString(R.string.tweet_created_at_beautify_hour);
		String dayUnit = GlobalApplication.CONTEXT.getString(R.string.tweet_created_at_beautify_day);
		String suffix = GlobalApplication.CONTEXT.getString(R.string.tweet_created_at_beautify_suffix);
		
		// Whole seconds, truncated; for example a gap of 7,300,999 ms gives 7300.
		long delta = (now.getTime() - date.getTime()) / 1000; // 相差秒数s
		
		if (delta < 0)
			delta = 0; // 考虑到网络耗时什么的，是有可能创建时间比现在还新的，这时就显示“几秒前”算了

		// Under 60 s the text has no prefix. Under 3600 s it shows minutes, under 86400 s hours,
		// and otherwise days, each truncated. For example 7300 s gives 7300/3600 = 2, so prefix +
		// "2" + hourUnit + suffix.
		if (delta < 60)
			return delta + secUnit + suffix;
		else if (delta < 60 * 60) {
			long minutes = delta / 60;
			return prefix + minutes + minUnit + suffix;
		} else if (delta < 60 * 60 * 24) {
			long hours = delta / 3600;
			return prefix + hours + hourUnit + suffix;
		} else {
			long days = delta / (3600 * 24);
			return prefix + days + dayUnit + suffix;
		}
	}

    /**
     * 获得当前时间的毫秒数
     * @return
     */
    public static long getNowTime() {

        // Current epoch milliseconds, read through the default Calendar.
        Calendar now = Calendar.getInstance();
        Date date=now.getTime();
        return date.getTime();
    }
	
    /**
     * 解析为短日期字符串，格式如：2011-01-01
     * @param date Data to be formatted.
     * @return String based on the selected format.
     */
    public static String parseShortDate(Date date) {  
        // Writes the date as yyyy-MM-dd using the shared HYJ_SHORTDATE_FORMATTER.
        return HYJ_SHORTDATE_FORMATTER.format(date);  
    }  
    
    /**
     * 两个时间相差的天数 （负数的话表示相差天数是负数）
     * 
     * @param endTime
     * @param startTime
     * @return
     */
    public static int pieceDay(Date endTime, Date startTime){

        // The division is long integer division and runs before the cast, so the result is
        // truncated toward zero. For example +36 h gives 1 and -36 h gives -1. The divisor
        // 86,400,000 fits in an int.
        return (int) Math.floor((float) ((endTime.getTime() - startTime.getTime())
                / (1000 * 3600 * 24)));
    }

    /**
     * 根据时间字符创，返回天和小时的时间字符串
     * @param dateStr
     * @return
     */
    public static String getTime(String dateStr) {
        // Both formatters use the same pattern and the default locale. Now is formatted and parsed
        // again, which drops its milliseconds, so both dates have whole-second precision.
        SimpleDateFormat format =   new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss" );
        SimpleDateFormat myFmt2=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String nowTime = myFmt2.format(new Date());
        try {
            Date now = format.parse(nowTime);
            Date date = format.parse(dateStr);
            // Milliseconds from now until dateStr; positive when dateStr is in the future.
            long l = date.getTime() - now.getTime();
            // Splits the span into days and the hours left over. For example 93,600,000 ms (26 h)
            // gives day = 1 and hour = 26 - 24 = 2.
            long day=l/(24*60*60*1000);
            long hour=(l/(60*60*1000)-day*24);
            long min=((l/(60*1000))-day*24*60-hour*60);
            String yMStrings = "";
            String sString = "";
            // A negative day or hour is shown as "0", so a past time such as -2 h becomes "0天0小时".
            // The log below still prints the raw values.
            if (day < 0) {
                yMStrings = String.valueOf(0);
            } else {
                yMStrings = String.valueOf(day);
            }
            if (hour < 0) {
                sString = String.valueOf(0);
            } else {
                sString = String.valueOf(hour);
            }

            Log.i("returnDate", day + "天"+hour+"小时");
            return  yMStrings + "天"+sString+"小时";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss"转成date类型
     * @param dateStr
     * @return
     */
    public static Date parseDateFromStr(String dateStr) throws ParseException {

        // A new formatter with the default locale on each call. A ParseException goes to the
        // caller instead of becoming null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.parse(dateStr);
    }
}
