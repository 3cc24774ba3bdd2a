/*
 * Formats and parses date strings in the app's fixed patterns, mostly through the four shared
 * SimpleDateFormat constants, and turns a stored date-time string into a Chinese relative label.
 * parseDateTime picks the pattern by string length and feeds getRelativeTime and isToday. The
 * other helpers either build a new SimpleDateFormat on each call or wrap System.currentTimeMillis.
 */
package com.mimedex.hxxt.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	// 应用程序中使用的日期显示的格式
		public static final SimpleDateFormat DATE_TIME_FORMAT = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");

		public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
		
		public static final SimpleDateFormat DATE_MINUTE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");

		/** 精确到分钟的SimpleDateFormat对象 */
		public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm");
		
		/**
		 * formatDateTime and formatNow delegate here; time is epoch milliseconds, rendered in the
		 * default time zone.
		 */
		public static String formatTime(long time, SimpleDateFormat format) {
			return format.format(new Date(time));
		}

		/**
		 * 
		 * 获得系统当前时间
		 */
		public static String getCurrentDateTime() {
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			return DATE_TIME_FORMAT.format(curDate);
		}
		
		/**
		 * 获取当前日期
		 */
		public static String getCurrentDate() {
			Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
			return DATE_FORMAT.format(curDate);
		}

		/**
		 * 以 yyyy-MM-dd HH:mm:ss 格式返回时间表示
		 * 
		 * @param time 时间
		 * @return 对应格式的时间字符串
		 */
		public static String formatDateTime(long time) {
			return formatTime(time, DATE_TIME_FORMAT);
		}
		
		/**
		 * 
		 * 描述：获取当前的UCT时间的毫秒数.
		 */
		public static long getCurrentTimeMillis() {
			return System.currentTimeMillis();
		}
		
		/**
		 * 以 yyyy-MM-dd HH:mm:ss 格式返回当前的时间字符串表示
		 */
		public static String getNowDateTime() {
			return formatDateTime(getCurrentTimeMillis());
		}
		
		 /** 以指定的日期时间格式返回当前的时间字符串表示 */
	    public static String formatNow(SimpleDateFormat format){
	        return formatTime(getCurrentTimeMillis(), format);
	    }
	    
		/**
	     * 获取对应格式的{@link Date 日期}对象
	     *
	     * @param s 时间表现形式
	     * @return {@link Date 日期}对象
	     */
	    public static Date parseDateTime(String s) {
	        Date result = null;
	        try {
	            // A string of exactly 10 characters is read as yyyy-MM-dd; anything else must
	            // match yyyy-MM-dd HH:mm:ss, or null is returned.
	            if(s.length() == 10)
	                result = DATE_FORMAT.parse(s); //如果时间格式是 yyyy-MM-dd
	            else 
	                result = DATE_TIME_FORMAT.parse(s);
	        } catch (ParseException e) {
	             return null;
	        }
	        return result;
	    }

	    /**
	     * 根据指定的时间格式获取对应指定时间表现形式的{@link Date 日期}对象
	     *
	     * @param format 指定格式
	     * @param s 一个跟format相匹配的String格式的时间
	     * @return {@link Date 日期}对象，如果格式不匹配，则返回 null
	     */
	    public static Date parseDate(SimpleDateFormat format, String s) {
	        Date result = null;
	        try {
	           result = format.parse(s);
	        } catch (ParseException e) {
	           return null;
	        }
	        return result;
	    }

		/**
		 * 以 HH:mm 格式返回指定时间的时间表示
		 * 
		 * @param time 时间
		 * @return 对应格式的时间字符串
		 */
		public static String formatTimeOfDay(long time) {
			final Date date = new Date(time);
			return TIME_FORMAT.format(date);
		}

		/**
		 * 
		 * 获取时间的时、分
		 * @param time yyyy-MM-dd HH:mm 格式的时间
		 */
		public static String toHourMinute(String time) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			java.util.Date date = null;
			try {
				// A string without the HH:mm part fails here and yields an empty string.
				date = formatter.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}

			SimpleDateFormat formatter3 = new SimpleDateFormat("HH:mm");
			return formatter3.format(date);
		}
		
		/**
		 * Keeps only the yyyy-MM-dd part of a yyyy-MM-dd HH:mm string by parsing and reformatting
		 * it; input that cannot be parsed gives an empty string.
		 */
		public static String toDateOnly(String time)
		{
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			java.util.Date date = null;
			try {
				date = formatter.parse(time);
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}
			
			SimpleDateFormat formatter3 = new SimpleDateFormat("yyyy-MM-dd");
			return formatter3.format(date);
		}
		
		/**
		 * 以指定格式得到当前时间
		 * @return	yyyy-MM-dd HH:mm:ss
		 */
		public static String getCurrentDateTimeText() {
			// Gives the same output as getCurrentDateTime but uses its own formatter instead of
			// the shared DATE_TIME_FORMAT.
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			return format.format(new Date(System.currentTimeMillis()));
		}
		
		/**
		 * Turns a date string into a label: minutes or hours ago within the same local day, then
		 * 昨天 or 前天, then up to 10天前, and the plain yyyy-MM-dd date beyond ten days; input that
		 * cannot be parsed gives Unknown.
		 */
		public static String getRelativeTime(String dateString) {
			Date date = parseDateTime(dateString);
			if (date == null) {
				return "Unknown";
			}

			String relativeDatetime = "";
			
			Calendar now = Calendar.getInstance();
			String todayString = DATE_FORMAT.format(now.getTime());
			String orderTimeString = DATE_FORMAT.format(date);
			if (todayString.equals(orderTimeString)) {//日期是当天
				// Counts whole hours, truncated: 90 minutes gives 5,400,000 / 3,600,000 = 1, so
				// the label is 1小时前.
				int hours = (int) ((now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
				if (hours == 0) {//相差的小时数为0
					// Under an hour, the minute count is shown with a floor of 1, so a date 30
					// seconds ago gives 0 minutes and reads 1分钟前.
					relativeDatetime = Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1) + "分钟前";
				} else {
					relativeDatetime = hours + "小时前";
				}
			} else {//日期不是当天
				// The day numbers come from epoch days shifted by the local time zone offset, so
				// they follow local calendar days; the branch below handles days being 0.
				long orderDayInMillis = (date.getTime() + now.getTimeZone().getOffset(date.getTime())) / (1000 * 60 * 60 * 24);
				// Example: a date on the previous local day gives day numbers one apart, so days
				// is 1 and the label is 昨天.
				long currentDayInMillis = (now.getTimeInMillis() + now.getTimeZone().getOffset(now.getTimeInMillis())) / (1000 * 60 * 60 * 24);
				int days = (int) (currentDayInMillis - orderDayInMillis);
				if (days == 0) {
					int hours = (int) ((now.getTimeInMillis() - date.getTime()) / (1000 * 60 * 60));
					if (hours == 0) {//相差的小时数为0
						relativeDatetime = Math.max((now.getTimeInMillis() - date.getTime()) / (1000 * 60), 1) + "分钟前";
					} else {
						relativeDatetime = hours + "小时前";
					}
				} else if (days == 1) {
					relativeDatetime =  "昨天";
				} else if (days == 2) {
					relativeDatetime =  "前天";
				} else if (days > 2 && days <= 10) {
					relativeDatetime =  days + "天前";
				} else if (days > 10) {
					relativeDatetime = DATE_FORMAT.format(date);
				}
			}
			
			// A date on a later local day gives negative days, which matches no branch, so the
			// empty string is returned.
			return relativeDatetime;
		}
		
		/**
		 * 通过日期时间来判断是否是当天
		 * @param dateString 日期时间字符串
		 */
		public static boolean isToday(String dateString) {
			Date date = parseDateTime(dateString);
			Date todate = new Date();
			// A null from parseDateTime counts as not today; otherwise both dates are compared as
			// yyyy-MM-dd strings in the default time zone.
			return ((date != null) && DATE_FORMAT.format(todate).equals(DATE_FORMAT.format(date)));
		}
	
	public static String convertDateFormat(String strTime, String fromFormat,
			String toFormat) {
		String strRet = "";
		// Empty input and the literal text null both map to an empty string without parsing.
		if (TextUtils.isEmpty(strTime) || "null".equals(strTime)) {
			strRet = "";
		} else {

			try {
				SimpleDateFormat format1 = new SimpleDateFormat(fromFormat);
				// A string that does not match fromFormat throws ParseException here, which leaves
				// an empty result.
				Date date = format1.parse(strTime);
				format1 = new SimpleDateFormat(toFormat);
				strRet = format1.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
				strRet = "";
			}
		}
		return strRet;
	}
}
