/*
 * Checks the MySQL text of each duration and time function, building every call through
 * Calls.callColumn and converting it with toMySQLSelect in the mySQL helper. The add and sub tests
 * expect the amount multiplied by a per-unit factor and added to or subtracted from the duration
 * inside parentheses, with no function name left. The "of" tests expect the duration divided by a
 * factor and floored. The rest cover calls renamed to other functions, optional arguments filled
 * in, and hour-window checks rendered as IF over a date comparison.
 */
package com.adventnet.swissqlapi.sql.functions.date;

import static com.adventnet.swissqlapi.sql.Calls.FROM;
import static com.adventnet.swissqlapi.sql.Calls.TO;
import static com.adventnet.swissqlapi.sql.Calls.callColumn;
import static org.junit.Assert.assertEquals;

import com.adventnet.swissqlapi.sql.exception.ConvertException;
import com.adventnet.swissqlapi.sql.functions.FunctionCalls;

import org.junit.Test;

public class DurationFunctionsTest
{
	/**
	 * Calls.column turns plain names such as dur into table columns and leaves quoted or numeric
	 * strings literal; only the printed MySQL text is returned, so each test compares strings.
	 */
	private static String mySQL(FunctionCalls call, String name, Object... arguments) throws ConvertException
	{
		return callColumn(call, name, arguments).toMySQLSelect(TO, FROM).toString();
	}

	@Test
	public void addDaysToDuration() throws Exception
	{
		// The amount 2 is multiplied by the day factor and added to dur, and the product stays
		// written out: (dur+(2*86400)).
		assertEquals("(dur+(2*86400))", mySQL(new adddaystoduration(), "ADDDAYSTODURATION", "dur", "2"));
	}

	@Test
	public void subDaysFromDuration() throws Exception
	{
		assertEquals("(dur-(2*86400))", mySQL(new subdaysfromduration(), "SUBDAYSFROMDURATION", "dur", "2"));
	}

	@Test
	public void addHoursToDuration() throws Exception
	{
		assertEquals("(dur+(2*3600))", mySQL(new addhourstoduration(), "ADDHOURSTODURATION", "dur", "2"));
	}

	@Test
	public void subHoursFromDuration() throws Exception
	{
		assertEquals("(dur-(2*3600))", mySQL(new subhoursfromduration(), "SUBHOURSFROMDURATION", "dur", "2"));
	}

	@Test
	public void addMinutesToDuration() throws Exception
	{
		assertEquals("(dur+(2*60))", mySQL(new addminutesstoduration(), "ADDMINUTESSTODURATION", "dur", "2"));
	}

	@Test
	public void subMinutesFromDuration() throws Exception
	{
		assertEquals("(dur-(2*60))", mySQL(new subminutesfromduration(), "SUBMINUTESFROMDURATION", "dur", "2"));
	}

	@Test
	public void addMonthsToDuration() throws Exception
	{
		// Months and years use their own fixed factors, in the same add and subtract shape as the
		// other units.
		assertEquals("(dur+(2*2629746))", mySQL(new addmonthstoduration(), "ADDMONTHSTODURATION", "dur", "2"));
	}

	@Test
	public void subMonthsFromDuration() throws Exception
	{
		assertEquals("(dur-(2*2629746))", mySQL(new submonthsfromduration(), "SUBMONTHSFROMDURATION", "dur", "2"));
	}

	@Test
	public void addWeeksToDuration() throws Exception
	{
		assertEquals("(dur+(2*604800))", mySQL(new addweekstoduration(), "ADDWEEKSTODURATION", "dur", "2"));
	}

	@Test
	public void subWeeksFromDuration() throws Exception
	{
		assertEquals("(dur-(2*604800))", mySQL(new subweeksfromduration(), "SUBWEEKSFROMDURATION", "dur", "2"));
	}

	@Test
	public void addYearsToDuration() throws Exception
	{
		assertEquals("(dur+(2*31556952))", mySQL(new addyearstoduration(), "ADDYEARSTODURATION", "dur", "2"));
	}

	@Test
	public void subYearsFromDuration() throws Exception
	{
		assertEquals("(dur-(2*31556952))", mySQL(new subyearsfromduration(), "SUBYEARSFROMDURATION", "dur", "2"));
	}

	@Test
	public void addSecondsToDuration() throws Exception
	{
		// Seconds take no factor, so the amount is added directly: (dur+2).
		assertEquals("(dur+2)", mySQL(new addsecondstoduration(), "ADDSECONDSTODURATION", "dur", "2"));
	}

	@Test
	public void subSecondsFromDuration() throws Exception
	{
		assertEquals("(dur-2)", mySQL(new subsecondsfromduration(), "SUBSECONDSFROMDURATION", "dur", "2"));
	}

	@Test
	public void daysOfDuration() throws Exception
	{
		assertEquals("FLOOR(dur/86400)", mySQL(new daysofduration(), "DAYSOFDURATION", "dur"));
	}

	@Test
	public void hoursOfDuration() throws Exception
	{
		assertEquals("FLOOR(dur/3600)", mySQL(new hoursofduration(), "HOURSOFDURATION", "dur"));
	}

	@Test
	public void minutesOfDuration() throws Exception
	{
		assertEquals("FLOOR(dur/60)", mySQL(new minutesofduration(), "MINUTESOFDURATION", "dur"));
	}

	@Test
	public void monthsOfDuration() throws Exception
	{
		assertEquals("FLOOR(dur/2629746)", mySQL(new monthsofduration(), "MONTHSOFDURATION", "dur"));
	}

	@Test
	public void secondsOfDuration() throws Exception
	{
		// Seconds likewise take no divisor, leaving only FLOOR(dur).
		assertEquals("FLOOR(dur)", mySQL(new secondsofduration(), "SECONDSOFDURATION", "dur"));
	}

	@Test
	public void endOfHour() throws Exception
	{
		// One is added to the hour of t, joined with ':00:00' and wrapped in TIME.
		assertEquals("TIME(CONCAT(HOUR(t)+1, ':00:00'))", mySQL(new endofhour(), "ENDOFHOUR", "t"));
	}

	@Test
	public void timeToMin() throws Exception
	{
		assertEquals("(TIME_TO_SEC(t)/60)", mySQL(new timetomin(), "TIMETOMIN", "t"));
	}

	@Test
	public void truncMicrosec() throws Exception
	{
		// Expected to become a call of another name with the argument kept as it is.
		assertEquals("ZR_TRUNC_MICROSEC(t)", mySQL(new truncmicrosec(), "TRUNCMICROSEC", "t"));
	}

	@Test
	public void timeDiffInDuration() throws Exception
	{
		assertEquals("ZR_TIME_DIFF_IN_DURATION(a, b)", mySQL(new timediffinduration(), "TIMEDIFFINDURATION", "a", "b"));
	}

	@Test
	public void timestampDiffInDuration() throws Exception
	{
		// SECOND is put first as the unit, then the two arguments in their source order.
		assertEquals("TIMESTAMPDIFF(SECOND, a, b)", mySQL(new timestampdiffinduration(), "TIMESTAMPDIFFINDURATION", "a", "b"));
	}

	@Test
	public void timestampDiffInDurationWithOneArgumentEndsAtNow() throws Exception
	{
		// With one argument, now() is filled in as the end timestamp.
		assertEquals("TIMESTAMPDIFF(SECOND, a, now())", mySQL(new timestampdiffinduration(), "TIMESTAMPDIFFINDURATION", "a"));
	}

	@Test
	public void isLastNHour() throws Exception
	{
		// The quoted time is joined to current_date() with a space, the window runs from 3 hours
		// before current_timestamp() up to it, and the comparison is wrapped in IF(..., 1, 0).
		assertEquals("IF(DATE_SUB(current_timestamp(), interval 3 hour) <= CONCAT(current_date(), ' ', '09:00:00') AND CONCAT(current_date(), ' ', '09:00:00') <= current_timestamp(), 1, 0)", mySQL(new islastnhour(), "ISLASTNHOUR", "'09:00:00'", "3"));
	}

	@Test
	public void isNextNHour() throws Exception
	{
		// The window here runs from one hour ahead to 3+1 hours ahead, with the sum left
		// unevaluated.
		assertEquals("IF(DATE_ADD(current_timestamp(), interval 1 hour) <= CONCAT(current_date(), ' ', '09:00:00') AND CONCAT(current_date(), ' ', '09:00:00') <= DATE_ADD(current_timestamp(), interval 3+1 hour), 1, 0)", mySQL(new isnextnhour(), "ISNEXTNHOUR", "'09:00:00'", "3"));
	}

	@Test
	public void isPreviousNHour() throws Exception
	{
		// The mirror case: from 3+1 hours back to one hour back.
		assertEquals("IF(DATE_SUB(current_timestamp(), interval 3+1 hour) <= CONCAT(current_date(), ' ', '09:00:00') AND CONCAT(current_date(), ' ', '09:00:00') <= DATE_SUB(current_timestamp(), interval 1 hour), 1, 0)", mySQL(new ispreviousnhour(), "ISPREVIOUSNHOUR", "'09:00:00'", "3"));
	}

	@Test
	public void makeTimeWithOneArgumentPadsMinutesAndSeconds() throws Exception
	{
		// Missing minutes and seconds are filled with 0, and the name prints in lower case.
		assertEquals("maketime(5, 0, 0)", mySQL(new maketime(), "MAKETIME", "5"));
	}

	@Test
	public void makeTimeWithTwoArgumentsPadsSeconds() throws Exception
	{
		assertEquals("maketime(5, 30, 0)", mySQL(new maketime(), "MAKETIME", "5", "30"));
	}

	@Test
	public void makeTimeWithThreeArgumentsConvertsThem() throws Exception
	{
		// A call given as an argument is converted too, so HOURSOFDURATION(dur) prints as
		// FLOOR(dur/3600) inside maketime.
		assertEquals("maketime(FLOOR(dur/3600), 30, 0)", mySQL(new maketime(), "MAKETIME",
				callColumn(new hoursofduration(), "HOURSOFDURATION", "dur"), "30", "0"));
	}
}
