/*
 * Each level method prefixes the message with its level name and the current date and time from
 * EPUtilityDate. It echoes the line to standard output when debug is on, then appends it with a
 * newline to the path in storage. Exceptions while appending are caught and dropped, so a write
 * error does not reach the caller. The static log only prints a TEMP line and ignores module.
 */
package com.norvitor.util.log;

import com.norvitor.util.EPUtilityDate;
import com.norvitor.util.EPUtilityFile;

public class EPLoggerFile extends EPLogger{

	public EPLoggerFile() {
		super();
	}

	public void warn(String e) {
		e = "WARN " + EPUtilityDate.nowDateString10Heng()+ " "
			+ EPUtilityDate.nowTimeString12Mao()+ " " + e;
		if (isDebug)
			System.out.println(e);
		try {
			EPUtilityFile.appendFile(storage, e+"\n");
		} catch (Exception ex) {

		}
	}

	public void info(String e) {
		e = "INFO " + EPUtilityDate.nowDateString10Heng()+ " "
			+ EPUtilityDate.nowTimeString12Mao()+ " " + e;
		if (isDebug)
			System.out.println(e);
		try {
			EPUtilityFile.appendFile(storage, e+"\n");
		} catch (Exception ex) {

		}
	}

	public void debug(String e) {
		e = "DEBUG " + EPUtilityDate.nowDateString10Heng()+ " "
			+ EPUtilityDate.nowTimeString12Mao()+ " " + e;
		if (isDebug)
			System.out.println(e);
		try {
			EPUtilityFile.appendFile(storage, e+"\n");
		} catch (Exception ex) {

		}
	}

	public void error(String e) {
		e = "ERROR " + EPUtilityDate.nowDateString10Heng()+ " "
			+ EPUtilityDate.nowTimeString12Mao()+ " " + e;
		if (isDebug)
			System.out.println(e);
		try {
			EPUtilityFile.appendFile(storage, e+"\n");
		} catch (Exception ex) {

		}
	}

	/**
	 * Writes nothing to storage and uses no instance settings.
	 */
	public static void log(String module,String info) {
		info = "TEMP " + EPUtilityDate.nowDateString10Heng()+ " "
			+ EPUtilityDate.nowTimeString12Mao()+ " " + info;
		System.out.println(info);
	}
}
