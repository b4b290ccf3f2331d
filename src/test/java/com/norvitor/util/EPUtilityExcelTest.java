/*
 * Checks that EPUtilityExcel.writeExcel puts each Vector entry, Chinese text included, in its own
 * row of column one on a sheet named "Upcode", and that it returns false rather than throwing on
 * bad input.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Vector;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class EPUtilityExcelTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesLinesIntoFirstColumn() throws Exception {
		File f = new File(tmp.getRoot(), "t.xls");
		Vector lines = new Vector();
		lines.add("field1");
		lines.add("字段2");
		assertTrue(EPUtilityExcel.writeExcel(f.getPath(), lines));
		Workbook wb = Workbook.getWorkbook(f);
		Sheet sheet = wb.getSheet(0);
		assertEquals("Upcode", sheet.getName());
		assertEquals(2, sheet.getRows());
		assertEquals(1, sheet.getColumns());
		assertEquals("field1", sheet.getCell(0, 0).getContents());
		assertEquals("字段2", sheet.getCell(0, 1).getContents());
		wb.close();
	}

	@Test
	public void nonStringLineOrBadPathGivesFalse() {
		Vector lines = new Vector();
		// A non-String entry makes writeExcel report false instead of throwing.
		lines.add(new Integer(1));
		assertFalse(EPUtilityExcel.writeExcel(new File(tmp.getRoot(), "t.xls").getPath(), lines));
		// A path whose parent directory is missing also gives false.
		assertFalse(EPUtilityExcel.writeExcel(new File(tmp.getRoot(), "no/t.xls").getPath(), new Vector()));
	}
}
