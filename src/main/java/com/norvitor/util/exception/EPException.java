/*
 * Checked exception that keeps its message and a printed stack trace as plain text in public
 * fields, so callers can show or log them without the Throwable. Wrapping another EPException
 * reuses its errorMessage, and any other cause supplies getMessage(). A static helper renders any
 * exception's trace the same way.
 */
package com.norvitor.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class EPException extends java.lang.Exception{
	public static final String SessionKey = "SessionKeyEPException" ;
	
	public String errorMessage = "";
	public String errorTrace = "";

	public EPException(String message) {
		this.errorMessage = message;
		this.errorTrace = setStackTrace(this);
	}

	/**
	 * The cause is not passed to super, so getCause() stays null and only these fields carry it;
	 * errorTrace starts empty, hence the leading newline.
	 */
	public EPException(Throwable t) {
		if (t instanceof EPException){
			this.errorMessage = ((EPException)t).errorMessage;
		}
		else{
			this.errorMessage = t.getMessage();
		}
		this.errorTrace += "\n" + setStackTrace(t);
	}

	/**
	 * The messages are joined by a newline: "save failed" with cause "disk full" gives "save
	 * failed\ndisk full", and a null cause message appends the text null.
	 */
	public EPException(String message,Throwable t) {
		this.errorMessage = message;
		if (t instanceof EPException){
			this.errorMessage += "\n" + ((EPException)t).errorMessage;
		}
		else{
			this.errorMessage += "\n" + t.getMessage();
		}
		this.errorTrace += "\n" + setStackTrace(t);
	}


	/**
	 * Returns t's printed trace as a string and assigns no field.
	 */
	protected String setStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		return sw.toString();
	}


	public String outputFailedMessage() {
		
		return(errorMessage);
	}
	
	public static String loggerException(Exception e){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return(sw.toString() + "\n");
	}
}
