/*
 * Robolectric tests that drive the app through AppDriver, read the texts it shows and compare the
 * salah object's times with an independent solar computation in sun and asr. Settings are written
 * in memory through statemanager. clockAt moves the device clock by replacing the default time
 * zone, and restoreZone puts it back after each test. Times are compared in decimal hours, to
 * within one minute.
 */
package b4a.score.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galrivio.millionislam.AppDriver;
import com.galrivio.millionislam.main;
import com.galrivio.millionislam.qshow;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Prayer times (salah) from main's and the quiz's menus, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class SalahTest {
	/**
	 * The settings the prayer times use, in the order saved() reads them.
	 */
	static final String[] KEYS = {"Lat", "Lng", "CTimeZone", "CityName", "CalMethod", "AsrMethod", "ManualTime"};
	/**
	 * One minute in hours, the tolerance for every compared time.
	 */
	static final double MIN = 1 / 60.0;
	/**
	 * Taken once when the class loads, so that any test's clockAt can be undone.
	 */
	static final TimeZone ZONE = TimeZone.getDefault();
	AppDriver app;
	main m;

	@After
	public void restoreZone() {
		TimeZone.setDefault(ZONE);
	}

	/** Starts main as a new process would and lets the splash go. */
	salah startMain() throws Exception {
		app = new AppDriver();
		m = app.start(main.class);
		app.idle(21_000);
		// Returns the salah object of the newly current main, on which the direct-call tests work.
		return main.mostCurrent._mysalah;
	}

	static void set(String... kv) throws Exception {
		// Arguments come as key, value pairs; with a null BA they change only statemanager's
		// in-memory set, which the app reads within this process.
		for (int i = 0; i < kv.length; i += 2)
			statemanager._setsetting(null, kv[i], kv[i + 1]);
	}

	static Map<String, String> saved() throws Exception {
		Map<String, String> out = new HashMap<>();
		// A null default makes an unset key show as null in the map.
		for (String k : KEYS)
			out.put(k, statemanager._getsetting2(null, k, null));
		return out;
	}

	/** The device's zone is set so that its clock reads h:m:05 now. */
	static Calendar clockAt(int h, int min) {
		long day = 86_400_000L, now = System.currentTimeMillis();
		// The offset is the target time of day plus 5 s, minus the current UTC time of day,
		// wrapped into -12 h to +12 h; at 08:00:00 UTC, asking for 10:00 gives 7,205,000 ms, which
		// is +2:00:05.
		long off = Math.floorMod((h * 60 + min) * 60_000L + 5_000 - now % day + day / 2, day) - day / 2;
		TimeZone.setDefault(new SimpleTimeZone((int) off, "clock"));
		return Calendar.getInstance();
	}

	/**
	 * NOAA's solar equations for the day: {noon, noon - ha, noon + ha, declination}, where ha is the
	 * hour angle at which the sun's centre stands alt degrees above the horizon; hours in zone tz.
	 */
	static double[] sun(Calendar day, double lat, double lng, double tz, double alt) {
		// Integer Julian day number from the calendar date; the term - 0.5 + (12 - tz)/24 moves it
		// to local noon of that day in zone tz.
		int y = day.get(Calendar.YEAR), mo = day.get(Calendar.MONTH) + 1, a = (14 - mo) / 12, yy = y + 4800 - a, mm = mo + 12 * a - 3;
		double jd = day.get(Calendar.DAY_OF_MONTH) + (153 * mm + 2) / 5 + 365 * yy + yy / 4 - yy / 100 + yy / 400 - 32045 - 0.5 + (12 - tz) / 24;
		double t = (jd - 2451545) / 36525, l0 = Math.toRadians((280.46646 + t * (36000.76983 + t * 0.0003032)) % 360);
		double ma = Math.toRadians(357.52911 + t * (35999.05029 - 0.0001537 * t)), e = 0.016708634 - t * (0.000042037 + 0.0000001267 * t);
		double c = Math.sin(ma) * (1.914602 - t * (0.004817 + 0.000014 * t)) + Math.sin(2 * ma) * (0.019993 - 0.000101 * t) + Math.sin(3 * ma) * 0.000289;
		double om = Math.toRadians(125.04 - 1934.136 * t), lam = l0 + Math.toRadians(c - 0.00569 - 0.00478 * Math.sin(om));
		double eps = Math.toRadians(23 + (26 + (21.448 - t * (46.815 + t * (0.00059 - t * 0.001813))) / 60) / 60 + 0.00256 * Math.cos(om));
		double decl = Math.asin(Math.sin(eps) * Math.sin(lam)), v = Math.pow(Math.tan(eps / 2), 2);
		double eot = 4 * Math.toDegrees(v * Math.sin(2 * l0) - 2 * e * Math.sin(ma) + 4 * e * v * Math.sin(ma) * Math.cos(2 * l0)
				- 0.5 * v * v * Math.sin(4 * l0) - 1.25 * e * e * Math.sin(2 * ma));
		// Noon in hours: 720 minutes, less 4 minutes per degree of longitude and the equation of
		// time, shifted by the zone.
		double noon = (720 - 4 * lng - eot + tz * 60) / 60, fi = Math.toRadians(lat);
		// If the sun never reaches alt on that day, the acos argument leaves [-1, 1] and ha is
		// NaN.
		double ha = Math.toDegrees(Math.acos((Math.sin(Math.toRadians(alt)) - Math.sin(fi) * Math.sin(decl)) / (Math.cos(fi) * Math.cos(decl)))) / 15;
		return new double[] {noon, noon - ha, noon + ha, Math.toDegrees(decl)};
	}

	/** The time of Asr: the shadow is factor lengths of the object plus its shadow at noon. */
	static double asr(Calendar day, double lat, double lng, double tz, double factor) {
		double decl = sun(day, lat, lng, tz, 0)[3];
		// The altitude whose cotangent is factor + tan|lat - decl|; the abs keeps the noon
		// shadow's length right when the sun passes north of the zenith, as in Mecca in June.
		return sun(day, lat, lng, tz, Math.toDegrees(Math.atan(1 / (factor + Math.tan(Math.toRadians(Math.abs(lat - decl)))))))[2];
	}

	static Calendar date(int y, int mo, int d) {
		return new GregorianCalendar(y, mo - 1, d);
	}

	static double hours(String hm) {
		Matcher x = Pattern.compile("(\\d+):(\\d+) (AM|PM)").matcher(hm);
		assertTrue(hm, x.matches());
		// 12 % 12 is 0, so 12:30 AM is 0.5 and 12:30 PM is 12.5; the minutes may be a single
		// digit.
		return Integer.parseInt(x.group(1)) % 12 + (x.group(3).equals("PM") ? 12 : 0) + Integer.parseInt(x.group(2)) / 60.0;
	}

	static View find(View v, Predicate<View> p) {
		// Depth-first, parent before children; the first match wins.
		if (p.test(v))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), p);
				if (f != null)
					return f;
			}
		return null;
	}

	/** The panel's message that starts with start, or null. */
	TextView message(String start) {
		// Searches the whole view tree of the top activity's window.
		return (TextView) find(app.top().getWindow().getDecorView(),
				v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith(start));
	}

	@Test
	public void settingsAreChosenFromTheListsSavedAndKeptAfterARestart() throws Exception {
		startMain();
		// The answers are given in the order of the lists, and then menu item 1 runs through them.
		AppDriver.answerWith(1); // السعودية
		AppDriver.answerWith(0); // مكة المكرمة
		AppDriver.answerWith(3); // أم القرى
		AppDriver.answerWith(1); // الامام ابو حنيفة
		AppDriver.type("15"); // the minutes
		AppDriver.menu(m, 1);
		Map<String, String> want = Map.of("Lat", "21.3891", "Lng", "39.8579", "CTimeZone", "3", "CityName", "مكة المكرمة",
				"CalMethod", "4", "AsrMethod", "2", "ManualTime", "15");
		// A fresh start must read the saved values back from the file.
		startMain();
		assertEquals(want, saved());
		AppDriver.answerWith(0); // مصر
		// Choosing a country and then cancelling the city list must change nothing that was saved.
		AppDriver.answer(Dialog::cancel); // the city list is cancelled
		AppDriver.menu(m, 1);
		assertEquals(want, saved());
	}

	@Test
	public void prayerTimesShowTheCityAndTodaysSixTimesUntilTouched() throws Exception {
		startMain();
		set("Lat", "21.3891", "Lng", "39.8579", "CTimeZone", "3", "CityName", "مكة المكرمة");
		AppDriver.menu(m, 2);
		app.idle(0);
		// Texts in screen order: the city, then six name and time pairs.
		List<String> t = app.texts();
		int c = t.indexOf("مكة المكرمة");
		List<String> names = new ArrayList<>();
		double[] h = new double[6];
		for (int i = 0; i < 6; i++) {
			names.add(t.get(c + 1 + 2 * i));
			h[i] = hours(t.get(c + 2 + 2 * i));
			assertTrue(t.toString(), i == 0 || h[i] > h[i - 1]);
		}
		assertEquals(List.of("الفجر", "الشروق", "الظهر", "العصر", "المغرب", "العشاء"), names);
		// -0.833 degrees is the usual altitude for sunrise and sunset; Dhuhr is compared with
		// noon, and Maghrib with sunset.
		double[] s = sun(Calendar.getInstance(), 21.3891, 39.8579, 3, -0.833);
		assertEquals(s[1], h[1], MIN);
		assertEquals(s[0], h[2], MIN);
		assertEquals(s[2], h[4], MIN);
		// Touching the panel, the city label's grandparent, must remove the times.
		app.click((View) app.findText("مكة المكرمة").getParent().getParent());
		assertNull(app.findText("الظهر"));
	}

	@Test
	public void nextPrayerShowsTheTimeLeftOrTomorrowsFajrUntilTouched() throws Exception {
		startMain(); // the settings' defaults: Cairo, the Egyptian method
		// At 10:00:05 the next prayer is Dhuhr, so the time left is noon minus 10 hours.
		Calendar day = clockAt(10, 0);
		AppDriver.menu(m, 3);
		app.idle(0);
		TextView msg = message("الصلاة القادمة");
		Matcher x = Pattern.compile("الصلاة القادمة  الظهر\nالوقت المتبقى حتى الصلاه   (\\d+) ساعه (\\d+) دقيقة").matcher(msg.getText());
		assertTrue(msg.getText().toString(), x.matches());
		double left = Integer.parseInt(x.group(1)) + Integer.parseInt(x.group(2)) * MIN;
		assertEquals(sun(day, 30.046495, 31.395709, 2, 0)[0] - 10, left, MIN);
		app.click((View) msg.getParent());
		assertNull(message("الصلاة القادمة"));

		// At 23:00 Fajr has passed, so tomorrow's Fajr is next; the time left is the hour to
		// midnight plus Fajr's hour, with two minutes' tolerance for the seconds and the rounding.
		day = clockAt(23, 0);
		day.add(Calendar.DATE, 1);
		AppDriver.menu(m, 3);
		app.idle(0);
		msg = message("الصلاة القادمة");
		x = Pattern.compile("الصلاة القادمة  الفجر\nبعد (\\d+) ساعه (\\d+) دقيقة").matcher(msg.getText());
		assertTrue(msg.getText().toString(), x.matches());
		left = Integer.parseInt(x.group(1)) + Integer.parseInt(x.group(2)) * MIN;
		assertEquals(1 + sun(day, 30.046495, 31.395709, 2, -19.5)[1], left, 2 * MIN);
	}

	@Test
	public void theQuizAnnouncesAPrayerWhoseTimeHasComeOnce() throws Exception {
		startMain();
		app.click(app.tagged(1)); // play
		app.idle(5_000);
		// asking the audience stops the quiz's clock, so the quiz stays while the player reads
		app.click(qshow.mostCurrent._imageview2.getObject());
		salah s = qshow.mostCurrent._mysalah;
		// 12:00 fixes today's date for the computed Dhuhr, and the clock is then set to the Dhuhr
		// minute itself.
		clockAt(12, 0); // the day of the check
		s._getsalattimenow();
		long dhuhr = Math.round(s._sdhuhr * 60);
		clockAt((int) (dhuhr / 60), (int) (dhuhr % 60));
		// Nothing is shown until the periodic check runs.
		assertNull(message("حان الان"));
		app.idle(55_000); // the minute's check
		TextView msg = message("حان الان");
		assertEquals("حان الان وقت صلاة  الظهر", msg.getText().toString());
		app.click((View) msg.getParent());
		// Back in the same minute after the message is dismissed, another check must neither show
		// it again nor leave the quiz.
		clockAt((int) (dhuhr / 60), (int) (dhuhr % 60));
		app.idle(60_000);
		assertTrue(app.top() instanceof qshow);
		assertNull(message("حان الان"));
	}

	@Test
	public void timesForAFixedPlaceAndDateFollowTheSunTheMethodAndTheShift() throws Exception {
		salah s = startMain();
		double lat = 30.0444, lng = 31.2357;
		set("Lat", "30.0444", "Lng", "31.2357", "CTimeZone", "2", "CalMethod", "1", "AsrMethod", "1", "ManualTime", "0");
		// 21 March 2024: the sun's mean longitude has passed 0 and its right ascension not yet
		for (Calendar day : new Calendar[] {date(2024, 6, 21), date(2024, 3, 21)}) {
			// Passes day, month and year, then three zeros; the expected times use Fajr at 19.5
			// and Isha at 17.5 degrees below the horizon for CalMethod 1, and an Asr factor of 1.
			s._getsalattime(day.get(Calendar.DAY_OF_MONTH), day.get(Calendar.MONTH) + 1, day.get(Calendar.YEAR), 0, 0, 0);
			double[] rise = sun(day, lat, lng, 2, -0.833), fajr = sun(day, lat, lng, 2, -19.5), isha = sun(day, lat, lng, 2, -17.5);
			double[] got = {s._sfajr, s._ssunrise, s._sdhuhr, s._sasr, s._smaghrib, s._sisha};
			double[] want = {fajr[1], rise[1], rise[0], asr(day, lat, lng, 2, 1), rise[2], isha[2]};
			for (int i = 0; i < 6; i++)
				assertEquals(day.getTime() + " " + i, want[i], got[i], MIN);
			// Sunset and Maghrib hold the same value.
			assertEquals(s._smaghrib, s._ssunset, 0);
		}
		Calendar day = date(2024, 6, 21);
		// Fajr and Isha depressions for methods 2 to 5; method 4's Isha is 90 minutes after
		// Maghrib instead, so its 0 is unused.
		double[][] angles = {{15, 15}, {18, 17}, {18.5, 0}, {18, 18}};
		for (int method = 2; method <= 5; method++) {
			set("CalMethod", "" + method);
			s._getsalattime(21, 6, 2024, 0, 0, 0);
			assertEquals(sun(day, lat, lng, 2, -angles[method - 2][0])[1], s._sfajr, MIN);
			assertEquals(method == 4 ? s._smaghrib + 1.5 : sun(day, lat, lng, 2, -angles[method - 2][1])[2], s._sisha, MIN);
		}
		set("CalMethod", "4");
		s._getsalattime(11, 3, 2024, 0, 0, 0); // in Ramadan Umm al-Qura's Isha is two hours after Maghrib
		// 11 March 2024 falls in Ramadan 1445, which the Hijri test shows begins on 10 March.
		assertEquals(s._smaghrib + 2, s._sisha, 1e-9);

		// Mecca on 21 June: the sun passes north of the zenith, the shadow at noon points south
		set("Lat", "21.3891", "Lng", "39.8579", "CTimeZone", "3", "AsrMethod", "2");
		s._getsalattime(21, 6, 2024, 0, 0, 0);
		// Factor 2 for AsrMethod 2, and factor 1 for AsrMethod 1.
		assertEquals(asr(day, 21.3891, 39.8579, 3, 2), s._sasr, MIN);
		set("AsrMethod", "1");
		s._getsalattime(21, 6, 2024, 0, 0, 0);
		assertEquals(asr(day, 21.3891, 39.8579, 3, 1), s._sasr, MIN);
		double[] before = {s._sfajr, s._ssunrise, s._sdhuhr, s._sasr, s._ssunset, s._smaghrib, s._sisha};
		set("ManualTime", "30");
		s._getsalattime(21, 6, 2024, 0, 0, 0);
		double[] after = {s._sfajr, s._ssunrise, s._sdhuhr, s._sasr, s._ssunset, s._smaghrib, s._sisha};
		// A ManualTime of 30 moves all seven times by exactly half an hour.
		for (int i = 0; i < 7; i++)
			assertEquals(before[i] + 0.5, after[i], 1e-9);
	}

	@Test
	public void hijriDatesFollowTheTabularCalendar() throws Exception {
		salah s = startMain();
		assertEquals("1/رمضان/1445", s._calhigree(10, 3, 2024));
		// the arithmetical calendar from the astronomical epoch (ICU's islamic-tbla), day by day
		android.icu.util.IslamicCalendar ic = new android.icu.util.IslamicCalendar(android.icu.util.TimeZone.GMT_ZONE);
		ic.setCalculationType(android.icu.util.IslamicCalendar.CalculationType.ISLAMIC_TBLA);
		Calendar g = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
		g.clear();
		g.set(2023, 0, 1);
		Map<Integer, String> months = new HashMap<>();
		// 1200 days from 1 January 2023 cover more than three Hijri years; each day and year must
		// equal ICU's, and each ICU month must always get the same name.
		for (int i = 0; i < 1200; i++, g.add(Calendar.DATE, 1)) {
			ic.setTimeInMillis(g.getTimeInMillis());
			String[] p = s._calhigree(g.get(Calendar.DAY_OF_MONTH), g.get(Calendar.MONTH) + 1, g.get(Calendar.YEAR)).split("/");
			assertEquals(g.getTime().toString(), ic.get(ic.DAY_OF_MONTH) + "/" + ic.get(ic.EXTENDED_YEAR), p[0] + "/" + p[2]);
			assertEquals(g.getTime().toString(), months.computeIfAbsent(ic.get(ic.MONTH), k -> p[1]), p[1]);
		}
		assertEquals(12, new HashSet<>(months.values()).size());
		// ICU months are 0-based: 0 is Muharram and 8 is Ramadan.
		assertEquals("محرم", months.get(0));
		assertEquals("رمضان", months.get(8));
	}

	@Test
	public void hoursAndTimeLeftAreWrittenToTheMinuteAtTheirBoundaries() throws Exception {
		salah s = startMain();
		// Minutes are rounded and not zero-padded, so 5.05 h is 5 h 3 min. 11.9999 rounds up to
		// 12:0 PM, 23.9999 and 24.5 wrap to the AM hours past midnight, and 25 gives an empty
		// string.
		String[][] hours = {{"5.05", "5:3 AM"}, {"11.5", "11:30 AM"}, {"11.9999", "12:0 PM"}, {"12.5", "12:30 PM"},
				{"13.75", "1:45 PM"}, {"23.9999", "12:0 AM"}, {"24.5", "12:30 AM"}, {"25", ""}};
		for (String[] h : hours)
			assertEquals(h[0], h[1], s._formathourstr(Double.parseDouble(h[0])));
		// Under an hour only minutes are written; 0.9999 rounds to a whole hour and then shows 0
		// minutes.
		String[][] left = {{"0", "0 دقيقة"}, {"0.5", "30 دقيقة"}, {"0.9999", "1 ساعه 0 دقيقة"}, {"1.25", "1 ساعه 15 دقيقة"},
				{"10.0", "10 ساعه 0 دقيقة"}};
		for (String[] l : left)
			assertEquals(l[0], l[1], s._formatdiff(Double.parseDouble(l[0])));
	}
}
