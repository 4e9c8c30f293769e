package gartezo.lib.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DateFormatter {
	
	/**
	 * 获取日期格式化的字符串。
	 * flag参数选择
	 * @param time 所要格式化的日期
	 * @param flag 可取：
	 * FLAG_YMD,FLAG_YMDHM
	 * 这要选择获取的日期精度
	 * @return
	 */
	public static String formatDate(long time,int flag){

		/**
		 * flag bit description
		 * 1:format year
		 * 2:format month
		 * 3:format day
		 * 4:format hour
		 * 5:format minute
		 * 6:format second
		 * */
		Calendar c = new GregorianCalendar();
		c.setTimeInMillis(time);
		
		StringBuilder sb = new StringBuilder();
		
		// Bits 1, 2, 4, 8, 16 and 32 select year, month, day, hour, minute and second. For example,
		// FLAG_YMD = 7 = 1+2+4.
		if((flag&1)==1)
			sb.append(c.get(Calendar.YEAR)+"年");
		if((flag&2)==2)
			sb.append((c.get(Calendar.MONTH)+1)+"月");
		if((flag&4)==4)
			sb.append(c.get(Calendar.DAY_OF_MONTH)+"日");
		// Appended whenever a date part was written, even if no time bit follows.
		if(sb.length()>0)
			sb.append(" ");
		if((flag&8)==8)
			sb.append(c.get(Calendar.HOUR_OF_DAY)+"时");
		if((flag&16)==16)
			sb.append(c.get(Calendar.MINUTE)+"分");
		if((flag&32)==32)
			sb.append(c.get(Calendar.SECOND)+"秒");
		
		return sb.toString();
		
	}
	
	public static final int FLAG_YMD = 7;
	public static final int FLAG_YMDHM = 31;
	/**
	 * 56 = 8+16+32: hour, minute and second.
	 */
	public static final int FLAG_HMS = 56;

	
}
