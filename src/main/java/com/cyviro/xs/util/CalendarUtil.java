/*
 * Builds lists of consecutive days that start today, as Date objects or as formatted month, day
 * and weekday strings, and parses minute-precision timestamps.
 */
package com.cyviro.xs.util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarUtil {
	
	/**
	 * Returns count+1 entries: today, then the next count days. For example, count 2 gives three
	 * entries. A count of zero or less gives only today.
	 */
	public static List getAnyDateString(int count) {
		
		List<String> lDate = new ArrayList<String>();
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Weekday names follow the default locale.
		SimpleDateFormat sdf=   new SimpleDateFormat("M月d日 EE");
		String curDate = sdf.format(date);                          
		lDate.add(curDate);
		for (int i = 0; i < count; i++) {
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			date = calendar.getTime();
			curDate = sdf.format(date);
			lDate.add(curDate);
		}
		return lDate;
	}
	
	public static List<Date> getAnyDate(int count) {
		List<Date> lDate = new ArrayList<Date>();
		Date date = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
	
		lDate.add(date);
		for (int i = 0; i < count; i++) {
			// Adding to DAY_OF_MONTH rolls into the next month and year, so the end of a month is
			// handled.
			calendar.add(Calendar.DAY_OF_MONTH, 1);
			date = calendar.getTime();
			lDate.add(date);
		}
		return lDate;
	}
	
	/**
	 * Expects the yyyy-MM-dd HH:mm form; a parse failure is caught and the method returns null.
	 */
	public static Date str2Date(String str) {
		SimpleDateFormat sdf=   new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = null;
		try {
			date = sdf.parse(str);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return date;
	}
}
