/*
 * Checks the calendar conversion at year starts, on the last day of leap and common years, and
 * where the 31-day months give way to 30-day ones.
 */
package ir.norlarel.notebook;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class SolarCalendarTest {

	static SolarCalendar at(int year, int month, int day) {
		// Month is one-based here and shifted for Calendar; the fixed time 14:05:09 shows seconds
		// only in the file format.
		return new SolarCalendar(new GregorianCalendar(year, month - 1, day, 14, 5, 9).getTime());
	}

	@Test
	public void convertsAcrossYearMonthAndLeapEdges() {
		assertEquals("1405/01/01 14:05", at(2026, 3, 21).getDateTime());
		assertEquals("1403/12/30 14:05", at(2025, 3, 20).getDateTime());
		assertEquals("1404/01/01 14:05", at(2025, 3, 21).getDateTime());
		assertEquals("1405/09/27 14:05", at(2026, 12, 18).getDateTime());
		assertEquals("1403/01/01 14:05", at(2024, 3, 20).getDateTime());
		assertEquals("1402/12/29 14:05", at(2024, 3, 19).getDateTime());
		assertEquals("1399/12/30 14:05", at(2021, 3, 20).getDateTime());
		assertEquals("1402/06/31 14:05", at(2023, 9, 22).getDateTime());
		assertEquals("1402/07/01 14:05", at(2023, 9, 23).getDateTime());
		assertEquals("1405-09-27-14-05-09", at(2026, 12, 18).getDateTimeFile());
	}
}
