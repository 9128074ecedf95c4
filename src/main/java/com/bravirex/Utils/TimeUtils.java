/*
 * Formats the current system time, read from System.currentTimeMillis, into several string layouts
 * in the default time zone, and parses one of those layouts back into a Date. Each formatting
 * method builds a fresh SimpleDateFormat per call, so no formatter state is shared between calls
 * or threads. Each one falls back to getCalendarTime and then to an empty string.
 */
package com.bravirex.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	public static String getCurrentTime() {
		String exceptionTimeString = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		exceptionTimeString = sdf.format(new Date(System.currentTimeMillis()));
		if (exceptionTimeString == null) {
			exceptionTimeString = getCalendarTime();
		}
		if (exceptionTimeString == null) {
			exceptionTimeString = "";
		}
		return exceptionTimeString;
	}

	public static String getAlarmTime() {
		String exceptionTimeString = null;
		// HH is the zero-padded 24-hour field, so 9:05:07 in the evening renders as 21:05:07.
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
		exceptionTimeString = sdf.format(new Date(System.currentTimeMillis()));
		if (exceptionTimeString == null) {
			exceptionTimeString = getCalendarTime();
		}
		if (exceptionTimeString == null) {
			exceptionTimeString = "";
		}
		return exceptionTimeString;
	}
	
	public static String getAlarmTimeDay() {
		String exceptionTimeString = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		exceptionTimeString = sdf.format(new Date(System.currentTimeMillis()));
		if (exceptionTimeString == null) {
			exceptionTimeString = getCalendarTime();
		}
		if (exceptionTimeString == null) {
			exceptionTimeString = "";
		}
		return exceptionTimeString;
	}

	public static String createID() {
		String exceptionTimeString = null;
		// Digits only, fourteen characters; two calls within the same second return equal strings.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		exceptionTimeString = sdf.format(new Date(System.currentTimeMillis()));
		if (exceptionTimeString == null) {
			exceptionTimeString = getCalendarTime();
		}
		if (exceptionTimeString == null) {
			exceptionTimeString = "";
		}
		return exceptionTimeString;
	}
	
	public static String getDayTime() {
		String exceptionTimeString = null;
		// The CJK characters are not pattern letters, so SimpleDateFormat copies them into the
		// output as literal separators.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
		exceptionTimeString = sdf.format(new Date(System.currentTimeMillis()));
		if (exceptionTimeString == null) {
			exceptionTimeString = getCalendarTime();
		}
		if (exceptionTimeString == null) {
			exceptionTimeString = "";
		}
		return exceptionTimeString;
	}

	public static String getCalendarTime() {
		Calendar calendar = Calendar.getInstance();
		int hour, minute, second, year, month, day;
		year = calendar.get(Calendar.YEAR);
		// Calendar.MONTH counts from zero, so adding one makes January 1; none of these fields are
		// zero-padded, so 9:05:07 comes out as 9:5:7.
		month = calendar.get(Calendar.MONTH) + 1;
		day = calendar.get(Calendar.DAY_OF_MONTH);
		hour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		second = calendar.get(Calendar.SECOND);
		return "" + year + "年" + month + "月" + day + "日" + hour + ":" + minute
				+ ":" + second;
	}
	
	 public static Date stringToDate(String dateStr){ 
	        
	        // Expects the layout produced by getCurrentTime; any exception from parse is printed
	        // and null is returned, so callers must handle null.
	        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"); 
	        Date date=null;
	        try {
				date = sdf.parse(dateStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return date; 
	    } 
	 public static String getCurrentTimeHour() {
			String exceptionTimeString = null;
			// Cut at the hour, so every call within the same hour returns the same string.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时");
			exceptionTimeString = sdf.format(new Date(System.currentTimeMillis()));
			if (exceptionTimeString == null) {
				exceptionTimeString = getCalendarTime();
			}
			if (exceptionTimeString == null) {
				exceptionTimeString = "";
			}
			return exceptionTimeString;
		}
}
