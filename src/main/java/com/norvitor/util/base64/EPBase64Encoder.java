package com.norvitor.util.base64;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Base64;

/**
 * Writes the Base64 text of the bytes written to it into the wrapped stream; close() finishes the
 * last group and closes the wrapped stream.
 */
public class EPBase64Encoder extends FilterOutputStream {

	public EPBase64Encoder(OutputStream out) {
		super(Base64.getEncoder().wrap(out));
	}

	public void write(byte[] b, int off, int len) throws IOException {
		out.write(b, off, len);
	}
}
