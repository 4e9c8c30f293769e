/*
 * Tests DateParser and DateFormatter on Chinese date text, relative-time phrases parsed against a
 * fixed current time, and StringTrim's null handling.
 */
package gartezo.lib.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

public class UtilTest {

	@Test
	void formatsDates(){
		// parseTime takes a 1-based month, so 11 means November, while GregorianCalendar below
		// needs 10 for the same month.
		long t = DateParser.parseTime(2012, 11, 4, 10, 5, 30);
		assertEquals("10时5分30秒", DateFormatter.formatDate(t, DateFormatter.FLAG_HMS));
		assertEquals("2012年11月4日 10时5分", DateFormatter.formatDate(t, DateFormatter.FLAG_YMDHM));
		// The date-only format keeps a trailing space.
		assertEquals("2012年11月4日 ", DateFormatter.formatDate(t, DateFormatter.FLAG_YMD));
		assertEquals("2012年11月4日 ", DateParser.formatDate(t));
		// Any time below TIME_MIN formats as "INVALID".
		assertEquals("INVALID", DateParser.formatDate(DateParser.TIME_MIN - 1));
	}

	@Test
	void parsesDates(){
		long midnight = new GregorianCalendar(2012, 10, 4).getTimeInMillis();
		assertEquals(midnight, DateParser.parseFormatDate("2012年11月4日"));
		assertEquals(midnight, DateParser.parseTime(2012, 11, 4));

		// A fixed current time keeps the relative results independent of the clock.
		long now = 1700000000000L;
		// Surrounding spaces are ignored, and a full date parses to local midnight.
		assertEquals(midnight, DateParser.parseFriendFormatDate(now, " 2012年11月4日 "));
		// Chinese and English units are both accepted, with or without a space after the number.
		assertEquals(now - 5 * DateParser.MINUTE, DateParser.parseFriendFormatDate(now, "5分钟前"));
		assertEquals(now - 12 * DateParser.MINUTE, DateParser.parseFriendFormatDate(now, "12 minutes ago"));
		assertEquals(now - 3 * DateParser.HOUR, DateParser.parseFriendFormatDate(now, "3 小时前"));
		assertEquals(now - DateParser.HOUR, DateParser.parseFriendFormatDate(now, "1 hour ago"));
		assertEquals(now - 2 * DateParser.DAY, DateParser.parseFriendFormatDate(now, "2天前"));
		assertEquals(now - 4 * DateParser.DAY, DateParser.parseFriendFormatDate(now, "4 days ago"));
		// "刚刚" and "just now" both count as five minutes ago.
		assertEquals(now - 5 * DateParser.MINUTE, DateParser.parseFriendFormatDate(now, "刚刚"));
		assertEquals(now - 5 * DateParser.MINUTE, DateParser.parseFriendFormatDate(now, "just now"));
		// Null, blank or unrecognised text yields 0.
		assertEquals(0, DateParser.parseFriendFormatDate(now, null));
		assertEquals(0, DateParser.parseFriendFormatDate(now, "   "));
		assertEquals(0, DateParser.parseFriendFormatDate(now, "yesterday"));
	}

	@Test
	void trimsNullSafely(){
		// trim turns null into "" instead of throwing.
		assertEquals("", StringTrim.trim(null));
		assertEquals("a b", StringTrim.trim("  a b \t"));
	}
}
