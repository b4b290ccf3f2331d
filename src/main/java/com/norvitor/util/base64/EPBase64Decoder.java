package com.norvitor.util.base64;

import java.io.FilterInputStream;
import java.io.InputStream;
import java.util.Base64;

/**
 * Reads the bytes decoded from the Base64 text of the wrapped stream, -1 at its end; line breaks
 * are skipped and bad input throws an IOException.
 */
public class EPBase64Decoder extends FilterInputStream {

	public EPBase64Decoder(InputStream in) {
		super(Base64.getMimeDecoder().wrap(in));
	}
}
