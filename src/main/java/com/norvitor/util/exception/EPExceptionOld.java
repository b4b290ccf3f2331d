/*
 * Checked exception carrying an error code, a result message, the wrapped cause with its message
 * and trace as text, and user, task and logged-flag fields set after construction. Wrapping
 * another EPExceptionOld copies its stored cause, trace, message and result message rather than
 * capturing new ones, so the innermost details pass outward through each layer. Any other
 * Throwable becomes the cause and supplies message and trace.
 */
package com.norvitor.util.exception;

import java.io.PrintWriter;
import java.io.StringWriter;

public class EPExceptionOld extends Exception {

	private Throwable	t = null;	
	private String 		sStackTrace = "" ;
	private String 		errorCode;
	private String 		errorMsg;
	/**
	 * Starts false and changes only through setIsLoged.
	 */
	private boolean	bLoged = false;
	private String 		userID = null;
	private String 		taskID = null;
	private String		resultErrMsg;

	public EPExceptionOld(String sErrorCode, String resultMsg) {
		errorCode = sErrorCode;
		resultErrMsg = resultMsg;
	}

	public EPExceptionOld(String sErrorCode) {
		errorCode = sErrorCode;
	}

	/**
	 * A null t skips the instanceof branch and throws NullPointerException at getMessage().
	 */
	public EPExceptionOld(Throwable t) {
		if (t instanceof EPExceptionOld) {
			setOriginalEx((EPExceptionOld)t);
		} else {
			this.t = t;
			this.errorMsg = t.getMessage();
			setStackTrace(t);
		}
	}
	public EPExceptionOld(String sErrorCode, Throwable t) {
		errorCode = sErrorCode;
		if (t instanceof EPExceptionOld) {
			setOriginalEx((EPExceptionOld)t);
		} else {
			this.t = t;
			this.errorMsg = t.getMessage();
			setStackTrace(t);
		}
	}
	
	public String getErrorCode() {
		return errorCode;
	}

	public void setIsLoged(boolean b) {
		bLoged = b ;
	}
	
	public boolean getIsLoged() {
		return bLoged ;
	}
	
	public String getUserID() {
		return userID;
	}
	
	public void setUserID(String userID) {
		this.userID = userID ;
	}	

	public String getTaskID() {
		return taskID ;
	}
	
	public void setTaskID(String taskID) {
		this.taskID = taskID ;
	}	

	public String getStackInfo() {
		return sStackTrace;
	}

	protected void setStackTrace(Throwable t) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		sStackTrace = sw.toString() + "\n" ;
	}

	public Throwable getOriginalEx() {
		return(this.t);
	}

	public String getMsg() {
		return errorMsg;
	}

	/**
	 * In the two-argument constructor errorCode is set before this runs, so an explicit code wins.
	 * new EPExceptionOld("E2", inner) keeps E2, while new EPExceptionOld(inner) takes inner's E1.
	 */
	private void setOriginalEx(EPExceptionOld e) {
		this.t = e.getOriginalEx();
		this.sStackTrace = e.getStackInfo();
		this.errorMsg = e.getMsg();
		this.resultErrMsg = e.getResultErrMsg();
		if (errorCode == null)
			errorCode = e.getErrorCode();
	}
	
	public String getResultErrMsg() {
		return resultErrMsg;
	}
	
	public void setResultErrMsg(String sResultErrMsg) {
		resultErrMsg = sResultErrMsg;
	}
	
	public static String loggerException(Exception e){
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		e.printStackTrace(pw);
		return(sw.toString() + "\n");
	}
}
