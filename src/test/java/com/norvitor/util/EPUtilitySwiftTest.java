/*
 * Checks that EPUtilitySwift reads the value of a field tag from a message block and that parseTag
 * splits that value into its lines.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import java.util.Vector;

import org.junit.Test;

public class EPUtilitySwiftTest {

	/**
	 * The block uses CRLF line ends, and tag 70 runs over two lines.
	 */
	private static final String MT = "{4:\r\n:20:REF1\r\n:32A:060718USD1,00\r\n:70:LINE1\r\nLINE2\r\n:71A:OUR\r\n-}";

	@Test
	public void getsTagValue() throws Exception {
		assertEquals("REF1", EPUtilitySwift.getTagValue(MT, "20"));
		// The tag is trimmed, and a value spanning lines comes back joined with LF.
		assertEquals("LINE1\nLINE2", EPUtilitySwift.getTagValue(MT, " 70 "));
		assertEquals("OUR", EPUtilitySwift.getTagValue(MT, "71A"));
		assertEquals("", EPUtilitySwift.getTagValue(MT, "59"));
		// Plain LF line ends work, and the last tag needs no closing line.
		assertEquals("X", EPUtilitySwift.getTagValue(":20:ABC\n:21:X", "21"));
	}

	@Test
	public void parsesTagLines() throws Exception {
		Vector v = EPUtilitySwift.parseTag(MT, "70");
		assertEquals(2, v.size());
		assertEquals("LINE1", v.get(0));
		assertEquals("LINE2", v.get(1));
		assertEquals(1, EPUtilitySwift.parseTag(MT, "71A").size());
		assertEquals(0, EPUtilitySwift.parseTag(MT, "59").size());
		// A "-" line ends the block, so a tag after it is not found.
		assertEquals(0, EPUtilitySwift.parseTag(":20:A\n-\n:59:B", "59").size());
	}
}
