/*
 * Abstract logger with four level methods and chainable setters for user, debug echo and storage.
 * A factory returns a file-based logger for every type name.
 */
package com.norvitor.util.log;

public abstract class EPLogger {

	public static final String Logger_Type_File = "File";

	protected String user = "";

	protected boolean isDebug = false;

	protected String storage = ".";

	public static EPLogger getInstance(String type) {
		// type must not be null; any value, known or not, yields EPLoggerFile.
		if (type.equals(Logger_Type_File))
			return new EPLoggerFile();
		else
			return new EPLoggerFile(); // Default
	}

	public EPLogger() {
	}

	abstract public void warn(String e);

	abstract public void info(String e);

	abstract public void error(String e);

	abstract public void debug(String e);

	public EPLogger setUser(String str) {
		user = str;
		return this;
	}

	/**
	 * Debug can only be switched on; nothing here resets it.
	 */
	public EPLogger setDebug() {
		isDebug = true;
		return this;
	}

	public EPLogger setStorage(String str) {
		storage = str;
		return this;
	}
}
