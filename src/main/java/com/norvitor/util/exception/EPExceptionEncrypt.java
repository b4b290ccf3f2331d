/*
 * Checked exception whose four constructors pass message and cause unchanged to Exception.
 */
package com.norvitor.util.exception;

public class EPExceptionEncrypt extends Exception {

	public EPExceptionEncrypt() {
		super();
	}

	public EPExceptionEncrypt(String s) {
		super(s);
	}

	public EPExceptionEncrypt(String s, Throwable throwable) {
		super(s, throwable);
	}

	public EPExceptionEncrypt(Throwable throwable) {
		super(throwable);
	}
}
