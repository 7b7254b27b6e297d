package ir.norlarel.notebook;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/** A moment in the Solar Hijri (Persian) calendar, converted from the Gregorian one. */
public class SolarCalendar {

	// 1403/01/01 fell on 2024-03-20: days since 1970-01-01
	static final long FARVARDIN_1403 = 19802;

	int year, month, day, hour, minute, second;

	public SolarCalendar() {
		this(new Date());
	}

	public SolarCalendar(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		hour = c.get(Calendar.HOUR_OF_DAY);
		minute = c.get(Calendar.MINUTE);
		second = c.get(Calendar.SECOND);
		Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		long d = utc.getTimeInMillis() / 86400000L - FARVARDIN_1403;
		year = 1403;
		while (d < 0) {
			year--;
			d += daysOf(year);
		}
		while (d >= daysOf(year)) {
			d -= daysOf(year);
			year++;
		}
		// the first six months have 31 days, the next five 30, the last 29 or 30
		if (d < 186) {
			month = (int) d / 31 + 1;
			day = (int) d % 31 + 1;
		} else {
			month = (int) (d - 186) / 30 + 7;
			day = (int) (d - 186) % 30 + 1;
		}
	}

	/** The 33-year rule: eight leap years a cycle. */
	static int daysOf(int year) {
		switch (year % 33) {
		case 1: case 5: case 9: case 13: case 17: case 22: case 26: case 30:
			return 366;
		}
		return 365;
	}

	public String getDateTime() {
		return String.format(Locale.US, "%04d/%02d/%02d %02d:%02d", year, month, day, hour, minute);
	}

	public String getDateTimeFile() {
		return String.format(Locale.US, "%04d-%02d-%02d-%02d-%02d-%02d", year, month, day, hour, minute, second);
	}
}
