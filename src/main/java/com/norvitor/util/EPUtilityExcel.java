/*
 * Writes each element of lines, cast to String, as a text cell in column 0 of a sheet named
 * "Upcode", one row per element, using JExcelAPI. Any exception is printed and reported as false.
 */
package com.norvitor.util;

import com.norvitor.util.data.EPHashMapData;

import java.io.File;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

public class EPUtilityExcel
{

	public static boolean writeExcel(String filename, Vector lines)
	{
		try
		{
			WritableWorkbook workbook = Workbook.createWorkbook(new File(
					filename));
			WritableSheet sheet = workbook.createSheet("Upcode", 0);

			for (int i = 0; i < lines.size(); i++)
			{
				Label label = new Label(0, i, (String) lines.get(i));
				sheet.addCell(label);
			}
			workbook.write();
			workbook.close();
			return true;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			System.out.println(" Failed to write Excel:"+e.getMessage());
			return false;
		}
	}

	/**
	 * Demo: writes four labels to a fixed path.
	 */
	public static void main(String[] args)
	{
		EPHashMapData ehd = new EPHashMapData();
		Vector items = new Vector();
		items.add("field1");
		items.add("field2");
		items.add("field3");
		items.add("field4");
		writeExcel("d:\\test.xls", items);
	}
}
