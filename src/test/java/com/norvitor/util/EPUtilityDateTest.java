/*
 * Exercises EPUtilityDate: parsing several date spellings into yyyyMMdd, formatting in fixed and
 * user-defined layouts, month, day, month-before and quarter arithmetic, month-name parsing, and
 * the check code computed from a 20-digit string.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class EPUtilityDateTest {

	@Test
	public void parsesAndFormats() {
		assertEquals("20060708", new EPUtilityDate("2006-7-8").getDate());
		assertEquals("20060708", new EPUtilityDate("2006/7/8").getDate());
		// Six digits are read as yyMMdd in the 2000s, and dashes and slashes may be mixed as
		// separators.
		assertEquals("20060718", new EPUtilityDate("060718").getDate());
		assertEquals("20061125", new EPUtilityDate("06-11/25").getDate());
		EPUtilityDate d = new EPUtilityDate("20060718");
		assertEquals("2006-07-18", d.getFormatHeng());
		assertEquals("2006/07/18", d.getFormatXieZ());
		assertEquals("060718", d.getSwiftDate());
		assertEquals("200607", d.getMonth());
		assertEquals("2006", d.getYear());
		assertEquals("07182006", d.getInformixFormat());
		// The separator is trimmed before use, so " . " gives dots; an unknown order code gives
		// "".
		assertEquals("2006.07.18", d.getUserDefinedFormat("YMD", " . "));
		assertEquals("07/18/2006", d.getUserDefinedFormat("MDY", "/"));
		assertEquals("18-07-2006", d.getUserDefinedFormat("DMY", "-"));
		assertEquals("", d.getUserDefinedFormat("XYZ", "-"));
		// A null date formats as "" instead of throwing.
		assertEquals("", new EPUtilityDate(null).getFormatHeng());
		assertEquals("2006-07-18", EPUtilityDate.formatDateHeng("20060718"));
		// Nine digits HHmmssSSS become HH:mm:ss.SSS.
		assertEquals("12:34:56.789", EPUtilityDate.formatTime9("123456789"));
		assertTrue(EPUtilityDate.compareDate(d, new EPUtilityDate("2007-06-30")) < 0);
	}

	@Test
	public void calculatesDates() {
		// Adding months clamps to the end of a shorter month: January 31 plus one month is
		// February 29 in the leap year 2004, and January 30 minus two months is November 30.
		assertEquals("20040229", EPUtilityDate.calDateByMonths("20040131", 1));
		assertEquals("20051130", EPUtilityDate.calDateByMonths("20060130", -2));
		// Unparsable input gives "".
		assertEquals("", EPUtilityDate.calDateByMonths("bad", 1));
		assertEquals("2005-01-29", EPUtilityDate.updateDateByMonths("2004-11-29", 2));
		EPUtilityDate d18 = new EPUtilityDate("20060718");
		// calDays gives 3 for July 20 against July 18, yet 0 for the same date twice.
		assertEquals(3, EPUtilityDate.calDays(new EPUtilityDate("20060720"), d18));
		assertEquals(0, EPUtilityDate.calDays(d18, d18));
		// subDays counts from the first date to the later second one: 13 days to the end of July,
		// 153 through December, 151 through May and 30 in June, 347 in all.
		assertEquals(347, EPUtilityDate.subDays(d18, new EPUtilityDate("2007-06-30")));
		assertEquals(0, EPUtilityDate.subDays(d18, d18));
		// The previous month of January wraps to December of the year before.
		assertEquals("200512", EPUtilityDate.calPreMonth("200601"));
		assertEquals("200606", EPUtilityDate.calPreMonth("200607"));
		// Only quarter-end months are accepted; 200604 gives "".
		assertEquals("200512", EPUtilityDate.calPreQuater("200603"));
		assertEquals("", EPUtilityDate.calPreQuater("200604"));
		assertEquals("200603", EPUtilityDate.calPreQuater("200606"));
		// The EPUtilityDate overload returns the first day of the previous month.
		assertEquals("20060601", EPUtilityDate.calPreMonth(d18).getDate());
		assertEquals("20051201", EPUtilityDate.calPreMonth(new EPUtilityDate("20060118")).getDate());
		// Adding and subtracting days crosses month and year ends.
		assertEquals("20060301", EPUtilityDate.calDateByDays(new EPUtilityDate("20060228"), 1).getDate());
		assertEquals("20051231", EPUtilityDate.calDateByDays(new EPUtilityDate("20060101"), -1).getDate());
		// Month abbreviations match in any case, and an unknown name falls back to January.
		assertEquals("20060708", EPUtilityDate.calculateDate("Jul 8 2006").getDate());
		assertEquals("20061225", EPUtilityDate.calculateDate("dec 25 2006").getDate());
		assertEquals("20060105", EPUtilityDate.calculateDate("XYZ 5 2006").getDate());
	}

	@Test
	public void calculatesCheckCode() {
		// groups 01..10 weighted 3,5,...,31: 1133 % 97
		assertEquals("66", EPUtilityDate.calCheckCode("01020304050607080910"));
		// a '9' at index 11: 2324 % 100
		assertEquals("24", EPUtilityDate.calCheckCode("01020304050967080910"));
		// An all-zero input gives the check code "00".
		assertEquals("00", EPUtilityDate.calCheckCode("00000000000000000000"));
	}
}
