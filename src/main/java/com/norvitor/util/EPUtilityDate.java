/*
 * Keeps a date as a compact digit string, normally yyyyMMdd, and turns it into dash, slash,
 * yyMMdd, MMddyyyy or user-ordered text. Instances are built from strings with or without '-' or
 * '/' separators. The static helpers parse that same yyyyMMdd form with SimpleDateFormat and
 * GregorianCalendar to shift dates by days or months and to count days between two instances.
 * Others step back a month, quarter or year on plain strings, format the current date and time,
 * and compute a two-digit check code.
 */
package com.norvitor.util;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.GregorianCalendar;
import java.util.Vector;

public class EPUtilityDate implements Serializable
{
	/**
	 * Digits of the date, normally yyyyMMdd; the empty string means no date, and every slicing
	 * getter returns "" in that case.
	 */
	private String date = "";

	public EPUtilityDate()
	{

	}

	/**
	 * Normalises the input to yyyyMMdd: null leaves the date empty, a string with no '-' or '/' is
	 * kept as given, and a separated one is rebuilt from its year, month and day pieces with a
	 * one-digit month or day zero-padded. Any six-character result is taken as yyMMdd and prefixed
	 * with "20", so "060718" and "06-7-18" both become "20060718".
	 */
	public EPUtilityDate(String dt)
	{
		if (dt == null)
			return;

		int point = dt.indexOf("-");
		// '-' is looked for first; '/' only matters when no dash appears.
		if (point == -1)
			point = dt.indexOf("/");

		if (point == -1)
		{
			this.date = dt;
			// The length test trims, but the stored value keeps any surrounding spaces.
			if (this.date.trim().length() == 6)
				this.date = "20" + this.date;
		}
		else
		{
			// Slashes become dashes so one split key covers both forms: if the split then yields
			// 2006, 7 and 8, the result is "20060708".
			dt = EPStringUtilLee.replaceAll(dt, "/", "-");
			Vector vc = EPStringUtilLee
					.splitStringByKey(dt, "-");
			String yr = (String) vc.get(0);
			String mn = (String) vc.get(1);
			if (mn.length() == 1)
				mn = "0" + mn;
			String dy = (String) vc.get(2);
			if (dy.length() == 1)
				dy = "0" + dy;
			this.date = yr + mn + dy;
			if (this.date.trim().length() == 6)
				this.date = "20" + this.date;
		}
	}

	/**
	 * Rebuilds yyyy-MM-dd from the stored digits, e.g. "20060718" gives "2006-07-18"; everything
	 * from index 6 on is taken as the day.
	 */
	public String getFormatHeng()
	{
		if (this.date.equals(""))
			return "";
		return this.date.substring(0, 4) + "-" + this.date.substring(4, 6)
				+ "-" + this.date.substring(6);
	}

	public String getDate()
	{
		return this.date;
	}

	/**
	 * Drops the century: "20060718" gives "060718".
	 */
	public String getSwiftDate()
	{
		if (this.date.equals(""))
			return "";
		return this.date.substring(2);
	}

	/**
	 * Year and month as yyyyMM, "200607" for "20060718".
	 */
	public String getMonth()
	{
		if (this.date.equals(""))
			return "";
		return this.date.substring(0, 6);
	}

	public String getYear()
	{
		if (this.date.equals(""))
			return "";
		return this.date.substring(0, 4);
	}

	public String getSQLFormat()
	{
		return this.date;
	}

	public String getFormatXieZ()
	{
		if (this.date.equals(""))
			return "";
		return this.date.substring(0, 4) + "/" + this.date.substring(4, 6)
				+ "/" + this.date.substring(6);
	}

	/**
	 * Reorders the stored digits by code YMD, MDY or DMY, joined by split with its surrounding
	 * spaces trimmed; "20060718" with "DMY" and " . " gives "18.07.2006". Any other code yields
	 * "".
	 */
	public String getUserDefinedFormat(String format, String split)
	{
		if (this.date.equals(""))
			return "";
		if (format.equals("YMD"))
		{
			return this.date.substring(0, 4) + split.trim()
					+ this.date.substring(4, 6) + split.trim()
					+ this.date.substring(6);
		}
		if (format.equals("MDY"))
		{
			return this.date.substring(4, 6) + split.trim()
					+ this.date.substring(6) + split.trim()
					+ this.date.substring(0, 4);
		}
		if (format.equals("DMY"))
		{
			return this.date.substring(6) + split.trim()
					+ this.date.substring(4, 6) + split.trim()
					+ this.date.substring(0, 4);
		}
		return "";
	}

	public static String formatSQLDate(String date)
	{
		return date;
	}

	/**
	 * Gives MMddyyyy with no separators, "07182006" for "20060718".
	 */
	public String getInformixFormat()
	{
		if (this.date.equals(""))
			return "";
		return this.date.substring(4, 6) + "" + this.date.substring(6) + ""
				+ this.date.substring(0, 4);
	}

	/**
	 * Parses date1 as yyyyMMdd, adds months (negative goes back) and formats the result the same
	 * way. Calendar addition clamps the day to the target month, so "20040131" plus 1 gives
	 * "20040229". Unparsable input prints the error and returns "".
	 */
	public static String calDateByMonths(String date1, int months)
	{
		String time = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		GregorianCalendar grc = new GregorianCalendar();
		try
		{
			grc.setTime(formatter.parse(date1));
			grc.add(GregorianCalendar.MONTH, months);
			time = formatter.format(grc.getTime());
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
		return time;
	}

	/**
	 * Builds a date from text like "Jul 18 2006": parts 0, 1 and 2 of the split on spaces are the
	 * month name, day and year, giving "20060718". A month name outside JAN to DEC falls back to
	 * January, and a one-digit day is zero-padded.
	 */
	public static EPUtilityDate calculateDate(String dateInfo)
	{
		String[] mons = { "JAN", "FEB", "MAR", "APR", "MAY", "JUN", "JUL",
				"AUG", "SEP", "OCT", "NOV", "DEC" };
		String[] ds = { "01", "02", "03", "04", "05", "06", "07", "08", "09",
				"10", "11", "12" };
		Vector items = EPStringUtilLee.splitStringByKey(dateInfo, " ");
		String mon = ((String) items.get(0)).toUpperCase();
		String day = ((String) items.get(1)).trim();
		if (day.length() < 2)
			day = "0" + day;
		int point = 0;
		for (int i = 0; i < mons.length; i++)
		{
			if (mons[i].equalsIgnoreCase(mon))
				point = i;
		}
		String date = (String) items.get(2) + ds[point] + day;
		return new EPUtilityDate(date);
	}

	/**
	 * Returns 0 when both stored strings are equal; otherwise the day count from date2 to date1
	 * plus one. So date1 "20060718" with date2 "20060717" gives 2, and the reversed pair gives 0.
	 * A parse failure prints the error and returns 1.
	 */
	public static int calDays(EPUtilityDate date1, EPUtilityDate date2)
	{
		int iDay = 0;

		if (date2.getDate().equals(date1.getDate()))
			return 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

		try
		{
			java.util.Date d1 = formatter.parse(date2.getDate());
			java.util.Date d2 = formatter.parse(date1.getDate());
			long time1 = d1.getTime();
			long time2 = d2.getTime();
			// Rounding rather than truncating absorbs the one-hour gap when a daylight-saving
			// change falls between the two midnights in the default time zone.
			iDay = (int) Math.round((time2 - time1) / (1000.0 * 3600 * 24));
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
		return iDay + 1;
	}

	/**
	 * Days from begin_date to end_date with no adjustment: "20060718" to "20070630" gives 347, and
	 * a later begin gives a negative count. Equal strings return 0 early, as does a parse failure
	 * after printing the error.
	 */
	public static int subDays(EPUtilityDate begin_date, EPUtilityDate end_date)
	{
		int iDay = 0;

		if (end_date.getDate().equals(begin_date.getDate()))
			return 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

		try
		{
			java.util.Date d2 = formatter.parse(end_date.getDate());
			java.util.Date d1 = formatter.parse(begin_date.getDate());
			long time1 = d1.getTime();
			long time2 = d2.getTime();
			iDay = (int) Math.round((time2 - time1) / (1000.0 * 3600 * 24));
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
		return iDay;
	}

	/**
	 * Reads only the first six characters, yyyyMM, of the argument and gives the first day of the
	 * month before: "20060718" gives "20060601". January rolls back to December of the previous year.
	 */
	public static EPUtilityDate calPreMonth(EPUtilityDate month)
	{
		String yr = month.getDate().substring(0, 4);
		String mn = month.getDate().substring(4, 6);
		if (mn.equals("01"))
		{
			mn = "12";
			// January goes through calPreYear on the year alone, so "20060115" yields "20051201".
			return new EPUtilityDate(EPUtilityDate.calPreYear(new EPUtilityDate(yr)).getDate()+ mn + "01");
		}
		else
		{
			int im = Integer.parseInt(mn);
			im--;
			mn = String.valueOf(im);
			if (mn.length() < 2)
				mn = "0" + mn;
			return new EPUtilityDate(yr + mn + "01");
		}
	}
	
	/**
	 * Expects the stored string to be a bare year such as "2006", which the constructor keeps as
	 * is, and returns "2005".
	 */
	public static EPUtilityDate calPreYear(EPUtilityDate year)
	{
		int iy = Integer.parseInt(year.getDate());
		iy--;
		return new EPUtilityDate(String.valueOf(iy));
	}

	/**
	 * Same step on a yyyyMM string, reading only its first six characters: "200607" gives "200606"
	 * and "200601" gives "200512".
	 */
	public static String calPreMonth(String yyyymm)
	{
		String yr = yyyymm.substring(0, 4);
		String mn = yyyymm.substring(4, 6);
		if (mn.equals("01"))
		{
			mn = "12";
			return calPreYear(yr) + mn;
		}
		else
		{
			int im = Integer.parseInt(mn);
			im--;
			mn = String.valueOf(im);
			if (mn.length() < 2)
				mn = "0" + mn;
			return yr + mn;
		}
	}

	/**
	 * Steps from a quarter-end month to the previous one: "200603" gives "200512" and "200609"
	 * gives "200606". Months other than 03, 06, 09 and 12 return "".
	 */
	public static String calPreQuater(String yyyymm)
	{
		String yr = yyyymm.substring(0, 4);
		String mn = yyyymm.substring(4, 6);
		if (mn.equals("03"))
			return calPreYear(yr) + "12";
		else if (mn.equals("06"))
			return yr + "03";
		else if (mn.equals("09"))
			return yr + "06";
		else if (mn.equals("12"))
			return yr + "09";
		else
			return "";
	}

	public static String calPreYear(String yyyy)
	{
		int iy = Integer.parseInt(yyyy);
		iy--;
		return String.valueOf(iy);
	}

	/**
	 * Adds days (negative goes back) to date1's yyyyMMdd value; "20061230" plus 3 gives
	 * "20070102". On a parse failure the error is printed and an empty-dated instance is returned.
	 */
	public static EPUtilityDate calDateByDays(EPUtilityDate date1, int days)
	{
		String newdate = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		GregorianCalendar grc = new GregorianCalendar();

		try
		{
			grc.setTime(formatter.parse(date1.getDate()));
			grc.add(GregorianCalendar.DAY_OF_MONTH, days);
			newdate = formatter.format(grc.getTime());
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
		return new EPUtilityDate(newdate);
	}

	/**
	 * Orders by plain string comparison, which follows date order only while both sides hold
	 * eight-digit yyyyMMdd values; only the sign of the result carries meaning.
	 */
	public static int compareDate(EPUtilityDate date1, EPUtilityDate date2)
	{
		return date1.getDate().compareTo(date2.getDate());
	}

	/**
	 * The current-time helpers each build a new formatter and read the clock in the default time
	 * zone at call time.
	 */
	public static String nowDateString8()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		java.util.Date currentTime_1 = new java.util.Date();
		String dateString = formatter.format(currentTime_1);
		return dateString;
	}

	public static String nowDateString10Heng()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		java.util.Date currentTime_1 = new java.util.Date();
		String dateString = formatter.format(currentTime_1);
		return dateString;
	}

	public static String nowDateString10Xie()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		java.util.Date currentTime_1 = new java.util.Date();
		String dateString = formatter.format(currentTime_1);
		return dateString;
	}

	public static String nowTimeString6()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
		java.util.Date currentTime = new java.util.Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}
	
	public static String nowTimeString8Mao()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
		java.util.Date currentTime = new java.util.Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	/**
	 * Weights the first twenty characters, read as ten two-digit numbers, by the primes 3 to 31
	 * and sums them; a shorter or non-numeric input throws. If index 11 is '9' the sum is reduced
	 * mod 100, otherwise mod 97, and a one-digit remainder is zero-padded. With
	 * "01010101010101010101" the sum is 158, index 11 is '1', and 158 mod 97 gives "61".
	 */
	public static String calCheckCode(String accNo)
	{
		int[] nNum =
		{ 3, 5, 7, 11, 13, 17, 19, 23, 29, 31 };
		int dac = 0;

		// weighted sum of the first ten two-digit groups
		for (int nLoop = 0; nLoop < 10; nLoop++)
		{
			String tmpStr = accNo.substring(nLoop * 2, nLoop * 2 + 2);
			dac += Integer.parseInt(tmpStr) * nNum[nLoop];
		}
		if (accNo.charAt(11) == '9')
		{
			System.out.println(" is 9");
			dac = dac % 100;
		}
		else
		{
			System.out.println(" is not 9");
			dac = dac % 97;
		}

		String retCode = Integer.toString(dac);
		retCode = retCode.length() == 2 ? retCode : "0" + retCode;
		return retCode;
	}

	/**
	 * Same as calDateByMonths but reads and writes yyyy-MM-dd; "2004-11-29" plus 2 gives
	 * "2005-01-29".
	 */
	public static String updateDateByMonths(String date1, int months)
	{
		String time = "";
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
		GregorianCalendar grc = new GregorianCalendar();
		try
		{
			grc.setTime(formatter.parse(date1));
			grc.add(GregorianCalendar.MONTH, months);
			time = formatter.format(grc.getTime());
		}
		catch (Exception e)
		{
			System.out.println(e.getMessage());
		}
		return time;
	}

	/**
	 * Day and month names follow the default locale, and z prints the default time zone's short
	 * name.
	 */
	public static String nowFullLongtString()
	{
		SimpleDateFormat formatter = new SimpleDateFormat(
				"EEE, dd MMM yyyy HH:mm:ss z");
		java.util.Date currentTime = new java.util.Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	public static String nowTimeString9()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmssSSS");
		java.util.Date currentTime = new java.util.Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	public static String nowTimeString10()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmss.SSS");
		java.util.Date currentTime = new java.util.Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}
	
	public static String nowTimeString12Mao()
	{
		SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss.SSS");
		java.util.Date currentTime = new java.util.Date();
		String dateString = formatter.format(currentTime);
		return dateString;
	}

	/**
	 * Static counterparts of the slash and dash getters for a yyyyMMdd string; "" comes back
	 * unchanged.
	 */
	public static String formatDateXieZ(String date)
	{
		if (date.equals(""))
			return "";
		return date.substring(0, 4) + "/" + date.substring(4, 6) + "/"
				+ date.substring(6);
	}

	public static String formatDateHeng(String date)
	{
		if (date.equals(""))
			return "";
		return date.substring(0, 4) + "-" + date.substring(4, 6) + "-"
				+ date.substring(6);
	}

	/**
	 * "143005" gives "14:30:05"; index 4 onward is the seconds.
	 */
	public static String formatTime6(String time)
	{
		if (time.equals(""))
			return "";
		return time.substring(0, 2) + ":" + time.substring(2, 4) + ":"
				+ time.substring(4);
	}

	/**
	 * Splits HHmmssSSS such as "143005123" into "14:30:05.123".
	 */
	public static String formatTime9(String date)
	{
		if (date.equals(""))
			return "";
		return date.substring(0, 2) + ":" + date.substring(2, 4) + ":"
				+ date.substring(4, 6) + "." + date.substring(6);
	}


	
	/**
	 * Demo run: prints the sign of comparing two dates, the 347-day span between them, a two-month
	 * shift and the month-day tail of a dash date.
	 */
	public static void main(String[] argv)
	{
		String tradeDate = "2006-07-18";
		System.out.println("d"+EPUtilityDate.compareDate(new EPUtilityDate("2006-07-18"),new EPUtilityDate("2007-06-30")));
		System.out.println("dd == "+subDays(new EPUtilityDate("2006-07-18"),new EPUtilityDate("2007-06-30")));
		System.out.println("20041129 + 3 month =" + EPUtilityDate.updateDateByMonths("2004-11-29", 2));
		int year = Integer.parseInt(tradeDate.substring(0, 4));
		System.out.println("year=="+tradeDate.substring(4));
	}
}
