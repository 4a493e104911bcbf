/*
 * Provides static date helpers built on Calendar and SimpleDateFormat in the device's default
 * locale and time zone. Parsing goes through ParsePosition, so bad input yields null or falls back
 * to the current time instead of throwing ParseException. Differences and additions take a
 * datepart char: 'y' for years, 'M' for months, 'h' for hours, 'm' for minutes, 's' for seconds,
 * and any other char means days. The String and Date overloads convert to Calendar and delegate to
 * the Calendar versions, and every call builds a fresh formatter.
 */
package net.lanlalix.mobile.fw.util;

import android.util.Log;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil
{
	public static final String FORMAT_DS	= "yyyyMMddHHmmss";
	public static final String FORMAT_DT	= "yyyyMMdd";
	public static final String FORMAT_HMS	= "HHmmss";
	
	public static Calendar currCalendar()
	{
		Calendar cal =  Calendar.getInstance();
		cal.setTimeInMillis(System.currentTimeMillis());
		return cal;
	}

	public static Date currTime()
	{
		return currCalendar().getTime();
	}
	
	public static String currdate(String format)
	{
		return format(currCalendar(), format);
	}
	
    public static String format(long ktime , String format)
    {
        return format(new Date(ktime), format);
    }
	public static String format(Date obj, String format)
	{
		// The formatter is rebuilt on each call and uses the default zone. formatDate with a
		// TimeZone is the only method here that overrides it.
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.format(obj);
	}
	
	public static String format(Calendar calendar, String format)
	{
		return format(calendar.getTime(), format);
	}
	
	public static String format(String datetime, String srcformat, String destformat)
	{
		if(datetime==null){
            Log.e("devlog", "[DateUtil][format] param >> date is Null !!!!!!!");
            return "";
        }
		// Parsing with a ParsePosition returns null on failure and ignores trailing text after a
		// match. A null input is logged and returns an empty string.
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat sdf = new SimpleDateFormat(srcformat);
		Date parsedDate = sdf.parse(datetime, pos);
		if(parsedDate==null){
            Log.e("devlog", "[DateUtil][format] param >> date is unparsable !!!!!!!");
            return "";
        }
		return format(parsedDate, destformat);
	}
	
	public static Date parseDate(String datetime, String format)
	{
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		return sdf.parse(datetime, pos);
	}
	
	public static Calendar parseCalendar(String datetime, String format)
	{
		ParsePosition pos = new ParsePosition(0);
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		Date parsedDate = sdf.parse(datetime, pos);
		// Starting from currCalendar fixes the zone and locale; setTime replaces the instant, and
		// unparsable input keeps the current time.
		Calendar calendar = currCalendar();
		if (parsedDate != null)
			calendar.setTime(parsedDate);
		return calendar;
	}
	
	/**
	 * @param datepart y | M | d | h | m | s
	 * @param date1
	 * @param date2
	 * @return int
	 */
	public static int dateDiff(char datepart, Calendar date1, Calendar date2)
	{
		// Years and months compare calendar fields only, so December of one year against January
		// of the next gives 1 year.
		int diffYear = date2.get(Calendar.YEAR) - date1.get(Calendar.YEAR);
		if (datepart=='y')
		{
			return diffYear;
		}
		// For example, November to January of the next year gives 1 × 12 + (0 − 10) = 2 months.
		int diffMonth = diffYear*12 + (date2.get(Calendar.MONTH) - date1.get(Calendar.MONTH));
		if (datepart=='M')
		{
			return diffMonth;
		}
		// The remaining parts use the raw millisecond gap, truncated toward zero and negative when
		// date2 is earlier. For example, 90 minutes gives 1 for 'h'.
		long diffTime = date2.getTime().getTime() - date1.getTime().getTime();
		if (datepart=='h')
		{
			return new Long(diffTime/(60*60*1000)).intValue();
		}
		if (datepart=='m')
		{
			return new Long(diffTime/(60*1000)).intValue();
		}
		if (datepart=='s')
		{
			return new Long(diffTime/(1000)).intValue();
		}
		// Days count whole 24-hour spans: 47 hours gives 1. A 23-hour day across a daylight-saving
		// change gives 0.
		return new Long(diffTime/(24*60*60*1000)).intValue();
	}
	
	public static int dateDiff(char datepart, Date date1, Date date2)
	{
		Calendar cal1 = currCalendar();
		cal1.setTime(date1);
		Calendar cal2 = currCalendar();
		cal2.setTime(date2);
		return dateDiff(datepart, cal1, cal2);
	}
	
	public static int dateDiff(char datepart, String date1, String format1, String date2, String format2)
	{
		// parseCalendar substitutes the current time for unparsable strings, so bad input silently
		// measures against now.
		return dateDiff(datepart, parseCalendar(date1,format1), parseCalendar(date2,format2));
	}
	
	public static int dateDiff(char datepart, String date1, String date2, String format)
	{
		return dateDiff(datepart, parseCalendar(date1,format), parseCalendar(date2,format));
	}
	
	public static int dDay(char datepart, Calendar date1)
	{
		// The result is the target minus now, so a future date is positive.
		return dateDiff(datepart, currCalendar(), date1);
	}
	
	public static int dDay(char datepart, Date date1)
	{
		Calendar cal = currCalendar();
		cal.setTime(date1);
		return dDay(datepart, cal);
	}
	
	public static int dDay(char datepart, String date, String format)
	{
		return dDay(datepart, parseCalendar(date, format));
	}
	
	public static Calendar dateAdd(char datepart, int interval, Calendar date)
	{
		// A zero interval returns the same Calendar instance; any other interval returns a new
		// one. Callers must not rely on the result being a copy.
		if (interval == 0)
			return date;
		
		
		long millis = date.getTimeInMillis();
		// The copy uses the default zone, whatever zone the input Calendar had.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(millis);
		
		if (datepart=='y')
		{
			calendar.add(Calendar.YEAR, interval);
		}
		else if (datepart=='M')
		{
			// Calendar.add clamps the day of month, so January 31 plus one month lands on the last
			// day of February.
			calendar.add(Calendar.MONTH, interval);
		}
		else if (datepart=='h')
		{
			calendar.add(Calendar.HOUR_OF_DAY, interval);
		}
		else if (datepart=='m')
		{
			calendar.add(Calendar.MINUTE, interval);
		}
		else if (datepart=='s')
		{
			calendar.add(Calendar.SECOND, interval);
		}
		else
		{
			calendar.add(Calendar.DATE, interval);
		}
		return calendar;
	}
	
	public static Date dateAdd(char datepart, int interval, Date date)
	{
		if (interval == 0)
			return date;
		
		Calendar calendar = currCalendar();
		calendar.setTime(date);
		calendar = dateAdd(datepart, interval, calendar);
		return calendar.getTime();
	}
	
	public static String dateAdd(char datepart, int interval, String date, String format)
	{
		if (interval == 0)
			return date;
		
		// An unparsable date becomes the current time before the interval is added. It is then
		// re-formatted with the same pattern.
		Calendar calendar = parseCalendar(date, format);
		calendar = dateAdd(datepart, interval, calendar);
		return format(calendar, format);
	}
	
	/**
	 * 월 마다의 일자를 반환한다.
	 *
	 * @param year 년
	 * @param month 월 (1 ~ 12)
	 * @return 일 (from 28 to 31)
	 */
	public static int daysInMonth(int year, int month)
	{
		// Month is 1-based. The default branch returns 31 for months 1, 3, 5, 7, 8, 10 and 12, and
		// for any value outside 1 to 12.
		switch (month)
		{
			case 4:
			case 6:
			case 9:
			case 11:
				return 30;
				
			case 2:
				if (isLeapYear(year))
				{
					return 29;
				}
				else
				{
					return 28;
				}
			default:
				return 31;
		}
	}
	
	/**
	 * 년이 4년 주기인지 가려낸다. (단, 100년 주기는 제외, 400년 주기는 포함)
	 *
	 * @param year
	 *            년
	 * @return 윤년이면 true, 아니면 false.
	 */
	public static boolean isLeapYear(int year)
	{
		// For example, year 100 is not a leap year but 400 is.
		return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
	}
	
	public static int[] getYearArray(int range)
	{
		return getYearArray(range, 0);
	}
	
	/**
	 * Years count downward from the current year plus yearOffset. For example, range 3 with yearOffset 1 gives
	 * Y+1, Y, Y-1. A negative range throws NegativeArraySizeException.
	 */
	public static int[] getYearArray(int range, int yearOffset)
	{
		Calendar calendar = currCalendar();
		int year = calendar.get(Calendar.YEAR);
		year = year + yearOffset;
		int[] array = new int[range];
		for (int i=0; i<range; i++)
		{
			array[i] = year - i;
		}
		return array;
	}
	
	public static String getEngDate(String kordt)
	{
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		ParsePosition pos = new ParsePosition(0);
		Date date = dateFormat.parse(kordt, pos);
		// MMM gives the abbreviated English month, so month 3 formats as "Mar." followed by the
		// four-digit year.
		SimpleDateFormat engDateFormat = new SimpleDateFormat("MMM. yyyy", Locale.ENGLISH );
		return engDateFormat.format(date);
	}
	
	public static String formatDate(Date target, String format)
	{
		// Null passes through as null instead of throwing.
		return target == null ? null : new SimpleDateFormat(format).format(target);
	}
	
	public static String formatDate(Date target, String format, TimeZone tz)
	{
		if(target == null) return null;
		SimpleDateFormat sdf = new SimpleDateFormat(format);
		// The zone applies only to this formatter instance.
		sdf.setTimeZone(tz);
		return sdf.format(target);
	}
}
