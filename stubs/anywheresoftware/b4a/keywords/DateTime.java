/* Runtime stand-in (stubs/): dates and times as milliseconds, in the device's time zone. */
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTime {
	private static String dateFormat = "MM/dd/yyyy";
	private static String timeFormat = "HH:mm:ss";

	public long getNow() {
		return System.currentTimeMillis();
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String format) {
		dateFormat = format;
	}

	public String Date(long ticks) {
		return new SimpleDateFormat(dateFormat, java.util.Locale.US).format(new Date(ticks));
	}

	public String Time(long ticks) {
		return new SimpleDateFormat(timeFormat, java.util.Locale.US).format(new Date(ticks));
	}

	private static Calendar at(long ticks) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(ticks);
		return c;
	}

	public long Add(long ticks, int years, int months, int days) {
		Calendar c = at(ticks);
		c.add(Calendar.YEAR, years);
		c.add(Calendar.MONTH, months);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	public int GetYear(long ticks) {
		return at(ticks).get(Calendar.YEAR);
	}

	public int GetMonth(long ticks) {
		return at(ticks).get(Calendar.MONTH) + 1;
	}

	public int GetDayOfMonth(long ticks) {
		return at(ticks).get(Calendar.DAY_OF_MONTH);
	}

	public int GetHour(long ticks) {
		return at(ticks).get(Calendar.HOUR_OF_DAY);
	}

	public int GetMinute(long ticks) {
		return at(ticks).get(Calendar.MINUTE);
	}
}
