/*
 * Exercises EPUtilityFile: writing, reading and appending text, writing bytes, copying, renaming
 * and moving files, listing files and subdirectories, filtering by extension, and bulk deletion
 * with a kept name; the last test checks that the "File" EPLogger writes one formatted line per
 * level into a file.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import com.norvitor.util.log.EPLogger;

import java.io.File;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EPUtilityFileTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesReadsAndAppends() throws Exception {
		String dir = tmp.getRoot().getPath();
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < 1200; i++) {
			text.append((char) ('a' + i % 26));
		}
		String f = new File(dir, "a.txt").getPath();
		assertTrue(EPUtilityFile.writeFile(text.toString(), f));
		assertEquals(text.toString(), EPUtilityFile.readFile(f));
		// The two-argument appendFile takes a full path; the three-argument form takes a directory
		// and a file name, creating the file on first use, so "one" then "two" gives "onetwo".
		EPUtilityFile.appendFile(f, "\nend");
		assertEquals(text + "\nend", EPUtilityFile.readFile("a.txt", dir));
		EPUtilityFile.appendFile(dir, "b.txt", "one");
		EPUtilityFile.appendFile(dir, "b.txt", "two");
		assertEquals("onetwo", EPUtilityFile.readFile("b.txt", dir));
		assertTrue(EPUtilityFile.writeFile("中文", "c.txt", dir));
		// readJSPFile returns the Chinese text writeFile stored unchanged.
		assertEquals("中文", EPUtilityFile.readJSPFile(new File(dir, "c.txt").getPath()));
		assertTrue(EPUtilityFile.writeFile(new byte[] { 1, 2 }, "d.bin", dir));
		assertEquals(2, new File(dir, "d.bin").length());
		// Reading a directory or a missing file gives "", unlike EPUtilityBE.readFile, which
		// throws.
		assertEquals("", EPUtilityFile.readFile(dir));
		assertEquals("", EPUtilityFile.readFile("none.txt", dir));
		// Unlike EPUtilityBE.writeFile, a missing parent directory is not created and the call
		// returns false.
		assertFalse(EPUtilityFile.writeFile("x", new File(dir, "no/x").getPath()));
	}

	@Test
	public void copiesMovesRenamesListsAndDeletes() throws Exception {
		File from = tmp.newFolder("from");
		File to = tmp.newFolder("to");
		tmp.newFolder("from", "sub");
		EPUtilityFile.writeFile("data", new File(from, "a.txt").getPath());
		// copyFile returns "" on success and a non-empty message when the source is missing.
		assertEquals("", EPUtilityFile.copyFile("a.txt", from.getPath(), to.getPath()));
		assertTrue(EPUtilityFile.copyFile("none.txt", from.getPath(), to.getPath()).length() > 0);
		assertEquals("data", EPUtilityFile.readFile("a.txt", to.getPath()));
		assertTrue(EPUtilityFile.renameFile("a.txt", "b.txt", to.getPath()));
		assertTrue(new File(to, "b.txt").exists());
		assertFalse(new File(to, "a.txt").exists());
		// Renaming or moving a file that is gone returns false.
		assertFalse(EPUtilityFile.renameFile("a.txt", "d.txt", to.getPath()));
		assertFalse(EPUtilityFile.moveFile("a.txt", to.getPath(), from.getPath()));
		assertFalse(EPUtilityFile.moveFile(new File(to, "a.txt").getPath(), new File(from, "d.txt").getPath()));
		assertTrue(EPUtilityFile.moveFile("b.txt", to.getPath(), from.getPath()));
		assertEquals("data", EPUtilityFile.readFile("b.txt", from.getPath()));
		assertTrue(EPUtilityFile.moveFile(new File(from, "b.txt").getPath(), new File(to, "c.txt").getPath()));
		assertTrue(new File(to, "c.txt").exists());

		// After the copies and moves, "from" still holds a.txt and the sub directory; getFileList
		// lists only the file, getDirList only the directory.
		Vector files = EPUtilityFile.getFileList(from.getPath());
		assertEquals(1, files.size());
		assertEquals("a.txt", files.get(0));
		Vector dirs = EPUtilityFile.getDirList(from.getPath());
		assertEquals(1, dirs.size());
		assertEquals("sub", dirs.get(0));
		assertEquals(0, EPUtilityFile.getFileList(new File(from, "none").getPath()).size());
		// For a missing directory getFileList gives an empty Vector but getDirList gives null.
		assertNull(EPUtilityFile.getDirList(new File(from, "none").getPath()));

		// EPFileFilter accepts names by extension.
		assertEquals(1, from.list(new EPFileFilter("txt")).length);
		assertEquals(0, from.list(new EPFileFilter("xml")).length);

		EPUtilityFile.writeFile("k", new File(from, "KEEP1.log").getPath());
		EPUtilityFile.writeFile("d", new File(from, "drop1.log").getPath());
		EPUtilityFile.writeFile("x", new File(from, "x").getPath());
		// Files are removed unless their name matches "keep" ignoring case, as KEEP1.log shows;
		// names without an extension go too, and the sub directory is left in place.
		EPUtilityFile.delAllFile(from.getPath(), "keep");
		assertTrue(new File(from, "KEEP1.log").exists());
		assertFalse(new File(from, "drop1.log").exists());
		assertFalse(new File(from, "x").exists());
		assertFalse(new File(from, "a.txt").exists());
		assertTrue(new File(from, "sub").exists());
	}

	@Test
	public void fileLoggerWritesEachLevel() {
		String f = new File(tmp.getRoot(), "log.txt").getPath();
		// setStorage returns the logger, so the file target can be set in the same expression.
		EPLogger log = EPLogger.getInstance("File").setStorage(f);
		log.info("I1");
		log.warn("W1");
		log.error("E1");
		log.debug("D1");
		String[] lines = EPUtilityFile.readFile(f).split("\n");
		assertEquals(4, lines.length);
		String[] levels = { "INFO", "WARN", "ERROR", "DEBUG" };
		for (int i = 0; i < 4; i++) {
			// Each line holds the level, a date and time to milliseconds, and the message.
			assertTrue(lines[i], lines[i].matches(levels[i] + " \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\\.\\d{3} " + levels[i].charAt(0) + "1"));
		}
	}
}
