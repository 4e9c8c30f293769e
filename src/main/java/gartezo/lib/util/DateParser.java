/*
 * Turns date text into epoch milliseconds in the default time zone. parseFriendFormatDate tries a
 * full Chinese date first, then day, hour and minute offsets in Chinese or English, then a
 * just-now phrase. Each offset is subtracted from the caller's now. parseFormatDate handles the
 * full form, parseTime builds a timestamp from separate fields, and formatDate renders one through
 * DateFormatter.
 */
package gartezo.lib.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateParser {
	
	/**
	 * Each pattern is used with String.matches, so it must cover the whole trimmed text, as in "5
	 * 分钟前" or "1 minute ago".
	 */
	private static final String REG_MIN = "(\\d+ ?分钟前$)|(\\d+ minute(s)? ago$)";
	private static final String REG_HOUR = "(\\d+ ?小时前$)|(\\d+ hour(s)? ago$)";
	private static final String REG_DAY = "(\\d+ ?天前$)|(\\d+ day(s)? ago$)";
	private static final String REG_ZH_FULL = "^\\d{4}年\\d{1,2}月\\d{1,2}日$";
	
	public static final long MINUTE = 1000*60;
	public static final long HOUR = MINUTE*60;
	public static final long DAY = HOUR*24;
	public static final long HALF_HOUR = HOUR/2;
	
	public final static long TIME_MIN = 630720000000L;
	
	/**
	 * 获取中文格式普通时间 例如：2009年1月1日 将其装换为时间戳格式 <br>
	 * 例如：<br>
	 * <code>parseFormatDate("2012年11月4日")</code>
	 * 此时，会返回2012年11月4日当天0时0分0秒的时间戳。
	 * @param dateText 2012年11月4日格式的文本，不是所有的文本都可以在此被解析，所以请用REG_ZH_FULL来判断再放参数进来
	 * @return
	 */
	public static long parseFormatDate(String dateText){
		/*日期格式为：2012年11月4日*/
		int year = 1970;
		int month = 1;
		int day = 1;
		
		String str="";
		for(int i=0;i<dateText.length();i++){
			char ch = dateText.charAt(i);
			// The digits collected before each marker become that field, and a missing number
			// keeps the default of 1970, 1, 1. For 2012年11月4日 this gives 2012, 11 and 4, and month
			// 11 becomes calendar index 10.
			if(ch=='年'){
				if(str.length()>0){
					year = Integer.parseInt(str);
				}
				str = "";
			}else if(ch=='月'){
				if(str.length()>0){
					month = Integer.parseInt(str);
				}
				str = "";
			}else if(ch=='日'){
				if(str.length()>0){
					day = Integer.parseInt(str);
				}
				str = "";
			}else{
				str += ch;
			}
		}

		GregorianCalendar gc = new GregorianCalendar(year, month-1, day);
		
		return gc.getTimeInMillis();
	}
	
	/**
	 * 
	 * @param now 当前标准时间戳
	 * @param dateText
	 * @return
	 */
	public static long parseFriendFormatDate(long now,String dateText){
		
		if(dateText==null)
			return 0;
		dateText = dateText.trim();
		if(dateText.equals(""))
			return 0;
		
		/*接下来根据日期格式来处理*/
		if(dateText.matches(REG_ZH_FULL)){
			return parseFormatDate(dateText);
		}else if(dateText.matches(REG_DAY)){
			// Removes everything from the first non-digit onward, so "3 天前" leaves "3" and the
			// result is now minus three days.
			int days = Integer.parseInt(
					dateText.replaceFirst("\\D.*$", ""));
			return now-DAY*days;
		}else if(dateText.matches(REG_HOUR)){
			int hours = Integer.parseInt(
					dateText.replaceFirst("\\D.*$", ""));
			return now-HOUR*hours;
		}else if(dateText.matches(REG_MIN)){
			int minutes = Integer.parseInt(
					dateText.replaceFirst("\\D.*$", ""));
			return now-MINUTE*minutes;
		}else if(dateText.equals("刚刚") || dateText.endsWith("just now")){
			// Just-now text is treated as five minutes before now.
			return now-5*MINUTE;
		}else{
			return 0;
		}
		
	}

	public static long parseTime(int year,int month,int day){
		return parseTime(year, month, day, 0, 0, 0);
	}
	
	public static long parseTime(int year,int month,int day,int hour){
		return parseTime(year, month, day, hour, 0, 0);
	}
	
	public static long parseTime(int year,int month,int day,int hour,int minute){
		return parseTime(year, month, day, hour, minute, 0);
	}
	
	/**
	 * Month is 1-based. The given fields replace those of the current time, and out-of-range
	 * values roll over because the calendar is lenient.
	 */
	public static long parseTime(int year,int month,int day,int hour,int minute,int sec){
		// Starts from the current time; milliseconds are cleared so equal arguments give equal times.
		Calendar c = new GregorianCalendar();
		
		c.set(Calendar.YEAR, year);
		c.set(Calendar.MONTH, month-1);
		c.set(Calendar.DAY_OF_MONTH, day);
		c.set(Calendar.HOUR_OF_DAY, hour);
		c.set(Calendar.MINUTE, minute);
		c.set(Calendar.SECOND, sec);
		c.set(Calendar.MILLISECOND, 0);
		
		return c.getTimeInMillis();
	}
	
	public static String formatDate(long time){
		// Valid dates come back with a trailing space added by DateFormatter, as in "2012年11月4日 ".
		if(time<TIME_MIN)
			return "INVALID";
		return DateFormatter.formatDate(time, DateFormatter.FLAG_YMD);
	}
	
}
