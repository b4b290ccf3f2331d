/*
 * Exercises EPUtilityString and EPStringUtilLee: literal replacement, splitting with their
 * different handling of empty pieces, quote doubling, line-break markers, currency-aware amount
 * and rate formatting, padding, wildcard matching and integer parsing.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Vector;

import org.junit.Test;

public class EPUtilityStringTest {

	@Test
	public void replacesAndSplits() {
		// The target is a literal, not a regular expression, and a replacement that contains it
		// does not cause further replacement.
		assertEquals("a-b-c", EPUtilityString.replaceAll("a.b.c", ".", "-"));
		assertEquals("xaax", EPUtilityString.replaceAll("xax", "a", "aa"));
		assertEquals("abc", EPUtilityString.replaceAll("abc", "z", "-"));
		// Three parts come back: the empty piece between the two commas is not returned, while the
		// empty piece after the last comma is.
		ArrayList l = EPUtilityString.split("abc,,gh,", ",");
		assertEquals(3, l.size());
		assertEquals("gh", l.get(1));
		assertEquals("", l.get(2));
		assertEquals(1, EPUtilityString.split("", ",").size());
		assertEquals("[a, b, c]", EPUtilityString.split("a<>b<>c", "<>").toString());
		// Each single quote is doubled, and null gives "".
		assertEquals("it''s ''x''", EPUtilityString.doQuotMark("it's 'x'"));
		assertEquals("", EPUtilityString.doQuotMark(null));
		// Only CRLF pairs become the marker; a lone LF stays, and dereplace0D0A restores the
		// pairs.
		String marked = EPUtilityString.replace0D0A("a\r\nb\nc\r\n");
		assertEquals("a~!@$%^b\nc~!@$%^", marked);
		assertEquals("a\r\nb\nc\r\n", EPUtilityString.dereplace0D0A(marked));
	}

	@Test
	public void formatsAmountsAndRates() {
		// Amounts get thousands separators and two decimals, JPY none with 0.5 rounded up, and a
		// null currency two.
		assertEquals("-1,234,567.50", EPUtilityString.FormatAmtByCCY("-1234567.5", "USD"));
		assertEquals("1,234,568", EPUtilityString.FormatAmtByCCY("1234567.5", "JPY"));
		assertEquals("123.00", EPUtilityString.FormatAmtByCCY("123", null));
		assertEquals("", EPUtilityString.FormatAmtByCCY("", "USD"));
		// The Only variants leave out grouping; 1234.565 gives 1234.57, and the currency code
		// matches ignoring case.
		assertEquals("1234.57", EPUtilityString.FormatAmtOnlyByCCY("1234.565", "EUR"));
		assertEquals("1235", EPUtilityString.FormatAmtOnlyByCCY("1234.5", "jpy"));
		// Rates keep four decimals for JPY and two for USD; null gives "".
		assertEquals("0.0071", EPUtilityString.FormatRateOnlyByCCY("0.0071234", "JPY"));
		assertEquals("1.24", EPUtilityString.FormatRateOnlyByCCY("1.235", "USD"));
		assertEquals("", EPUtilityString.FormatRateOnlyByCCY(null, "USD"));
		try {
			// Non-numeric amounts throw NumberFormatException.
			EPUtilityString.FormatAmtOnlyByCCY("12x", "USD");
			fail();
		} catch (NumberFormatException e) {
		}
	}

	@Test
	public void padsMatchesAndParses() {
		// "L" pads on the left and "R" on the right, with a space unless a pad string is given;
		// longer input is cut to its first characters.
		assertEquals("007", EPUtilityString.fixedJustLength("7", 3, "L", "0"));
		assertEquals("7--", EPUtilityString.fixedJustLength("7", 3, "R", "-"));
		assertEquals("ab ", EPUtilityString.fixedJustLength("ab", 3, "R"));
		assertEquals(" ab", EPUtilityString.fixedJustLength("ab", 3, "L"));
		assertEquals("abc", EPUtilityString.fixedJustLength("abcdef", 3, "L"));
		assertEquals("   ", EPUtilityString.fixedJustLength("", 3, "L"));
		// "?" matches one character and "*" any run; the input is trimmed first, a shorter input
		// fails, and an empty pattern matches anything.
		assertTrue(EPUtilityString.checkMatch("ABCD", "A?C*"));
		assertTrue(EPUtilityString.checkMatch(" ABCD ", "*CD"));
		assertFalse(EPUtilityString.checkMatch("ABCD", "A?D*"));
		assertFalse(EPUtilityString.checkMatch("ABC", "ABCD"));
		assertTrue(EPUtilityString.checkMatch("x", ""));
		// Leading zeros and a sign are accepted, other characters throw, and null gives 0.
		assertEquals(12, EPUtilityString.parseInt("0012"));
		assertEquals(-5, EPUtilityString.parseInt("-5"));
		try {
			EPUtilityString.parseInt("12a");
			fail();
		} catch (NumberFormatException e) {
		}
		assertEquals(0, EPUtilityString.parseInt("000"));
		assertEquals(0, EPUtilityString.parseInt(null));
	}

	@Test
	public void leeHelpers() {
		assertEquals("a--b-c", EPStringUtilLee.replaceAll("a..b.c", ".", "-"));
		assertEquals("\na\n", EPStringUtilLee.replaceAll("<br>a<br>", "<br>", "\n"));
		assertEquals("--", EPStringUtilLee.replaceAll("..", ".", "-"));
		assertEquals(-12, EPStringUtilLee.parseInt("-012"));
		try {
			EPStringUtilLee.parseInt("1x");
			fail();
		} catch (NumberFormatException e) {
		}
		// Blank input gives "".
		assertEquals("", EPStringUtilLee.replaceAll(" ", ".", "-"));
		// Unlike EPUtilityString.split, every empty piece is kept, the trailing one included, so
		// "a,,b," gives four entries.
		Vector v = EPStringUtilLee.splitStringBySingleChar("a,,b,", ",");
		assertEquals(4, v.size());
		assertEquals("", v.get(1));
		assertEquals("b", v.get(2));
		assertEquals("", v.get(3));
		v = EPStringUtilLee.splitStringBySingleChar("a,b", ",");
		assertEquals(2, v.size());
		assertEquals("b", v.get(1));
		assertEquals(1, EPStringUtilLee.splitStringBySingleChar("", ",").size());
		// fixedLength never cuts: "abcde" at width 4 still gains three spaces, "abcd" at width 2
		// comes back as it is, and "" becomes four spaces.
		assertEquals("abcde   ", EPStringUtilLee.fixedLength("abcde", 4, "R"));
		assertEquals("   abcde", EPStringUtilLee.fixedLength("abcde", 4, "L"));
		assertEquals("abcd", EPStringUtilLee.fixedLength("abcd", 2, "L"));
		assertEquals("    ", EPStringUtilLee.fixedLength("", 4, "L"));
	}
}
