/*
 * Exercises the static helpers of EPUtilityBE: field conversion with organizeStr and unOrgnize,
 * date and time arithmetic, lock expiry, string padding and date reshaping, timestamps, and
 * writing and reading text files. The file tests use a JUnit temporary folder, so each run starts
 * from an empty directory tree.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import com.norvitor.util.exception.EPException;

import java.io.File;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EPUtilityBETest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void organizesAndRestoresFields() throws Exception {
		// A "Date" field goes from yyyy-MM-dd to yyMMdd and back; the type name is matched
		// ignoring case, as "DATE" and "amount" show.
		assertEquals("070818", EPUtilityBE.organizeStr("2007-08-18", "Date"));
		assertEquals("2007-08-18", EPUtilityBE.unOrgnize("070818", "DATE"));
		assertEquals("12,50", EPUtilityBE.organizeStr("12.50", "Amount"));
		// An amount's decimal point becomes a comma, and a comma is appended when the value has no
		// point.
		assertEquals("100,", EPUtilityBE.organizeStr("100", "amount"));
		assertEquals("12.50", EPUtilityBE.unOrgnize("12,50", "Amount"));
		assertEquals("abc", EPUtilityBE.organizeStr("abc", "Other"));
		assertEquals("", EPUtilityBE.organizeStr("", null));
		try {
			// Text too short to be a yyyy-MM-dd date makes organizeStr throw EPException.
			EPUtilityBE.organizeStr("2007", "Date");
			fail();
		} catch (EPException e) {
		}
	}

	@Test
	public void addsDays() {
		assertEquals("2007-09-12", EPUtilityBE.dateAddDays("2007-08-18", 25));
		assertEquals("2007-08-17", EPUtilityBE.dateAddDays("2007-08-18", -1));
		// Text that does not parse as a full date comes back unchanged instead of throwing.
		assertEquals("2007-8", EPUtilityBE.dateAddDays("2007-8", 1));
		assertEquals("2007-08-19 10:00:00", EPUtilityBE.timeAddDays("2007-08-18 10:00:00", 1));
		assertNull(EPUtilityBE.timeAddDays(null, 1));
		TimeZone zone = TimeZone.getDefault();
		try {
			// summer time ends on 2026-10-25 in Berlin
			TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin"));
			// Both sums cross the night summer time ends, and both still land exactly two calendar
			// days on, with the time of day kept at 10:00:00.
			assertEquals("2026-10-26", EPUtilityBE.dateAddDays("2026-10-24", 2));
			assertEquals("2026-10-26 10:00:00", EPUtilityBE.timeAddDays("2026-10-24 10:00:00", 2));
		} finally {
			// The default zone is process-wide, so it is put back even when an assertion fails.
			TimeZone.setDefault(zone);
		}
	}

	@Test
	public void lockExpiresAfterDays() {
		Date threeDaysAgo = new Date(System.currentTimeMillis() - 3L * 24 * 3600 * 1000);
		// A lock taken three days ago counts as expired against a limit of 2000, and one taken now
		// does not against 10.
		assertTrue(EPUtilityBE.checkLockTime(threeDaysAgo, 2000));
		assertFalse(EPUtilityBE.checkLockTime(new Date(), 10));
	}

	@Test
	public void formatsStrings() throws Exception {
		// Mode 1 pads on the left with zeros, mode 2 on the left with spaces, mode 3 on the right
		// with spaces; any other mode, or input already longer than the width, returns the input
		// as it is.
		assertEquals("00042", EPUtilityBE.format("42", 1, 5));
		assertEquals("   42", EPUtilityBE.format("42", 2, 5));
		assertEquals("42   ", EPUtilityBE.format("42", 3, 5));
		assertEquals("42", EPUtilityBE.format("42", 9, 5));
		assertEquals("123456", EPUtilityBE.format("123456", 1, 5));
		// formatJsPara splits on the separator, drops empty pieces, wraps each piece in single
		// quotes and joins them with commas; blank input gives "".
		assertEquals("'a','b'", EPUtilityBE.formatJsPara("a,,b", ","));
		assertEquals("'a'", EPUtilityBE.formatJsPara("a", ","));
		assertEquals("", EPUtilityBE.formatJsPara(" ", ","));
		// DataTenToE strips the dashes; empty input gives null.
		assertEquals("20061204", EPUtilityBE.DataTenToE("2006-12-04"));
		assertNull(EPUtilityBE.DataTenToE(""));
		// DataEToTen puts dashes into the first eight characters and ignores the rest; shorter
		// input is returned unchanged.
		assertEquals("2006-04-05", EPUtilityBE.DataEToTen("20060405xx"));
		assertEquals("200604", EPUtilityBE.DataEToTen("200604"));
		// A one-digit hour is padded with a zero.
		assertEquals("08:09:09", EPUtilityBE.FormatTime("8:09:09"));
		assertEquals("10:09:09", EPUtilityBE.FormatTime("10:09:09"));
		// The stamp is 17 digits starting with "20", followed by the trimmed suffix, and by
		// nothing when the suffix is null.
		assertTrue(EPUtilityBE.getTimeStamp(" U1 ").matches("20\\d{15}U1"));
		assertTrue(EPUtilityBE.getTimeStamp(null).matches("20\\d{15}"));
	}

	@Test
	public void writesAndReadsFiles() throws Exception {
		// The directories a/b do not exist yet, so writeFile must create the missing parents.
		File dir = new File(tmp.getRoot(), "a/b");
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 600; i++) {
			text.append((char) ('a' + i % 26));
		}
		assertTrue(EPUtilityBE.writeFile(text.toString(), "t.txt", dir.getPath()));
		assertEquals(text.toString(), EPUtilityBE.readFile(new File(dir, "t.txt")));
		assertEquals(text.toString(), EPUtilityBE.readFileBuf(new File(dir, "t.txt")));
		// 700 three-byte characters: the first 2048-byte chunk ends inside the 683rd
		String wide = new String(new char[700]).replace('\0', '中');
		assertTrue(EPUtilityBE.writeFile(wide, "w.txt", dir.getPath()));
		assertEquals(wide, EPUtilityBE.readFileBuf(new File(dir, "w.txt")));
		// Writing a file named "b" into a, where b is already a directory, makes writeFile return
		// false.
		assertFalse(EPUtilityBE.writeFile("x", "b", new File(tmp.getRoot(), "a").getPath()));
		try {
			// A missing file makes readFile throw instead of returning empty text.
			EPUtilityBE.readFile(new File(dir, "none.txt"));
			fail();
		} catch (Exception e) {
		}
	}
}
