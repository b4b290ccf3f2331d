/*
 * Stand-in for the JDK class sun.misc.BASE64Decoder, removed after Java 8 and served by no
 * registry. Decodes through java.util.Base64, skipping line breaks; bad input is an IOException.
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder extends CharacterDecoder {

	public byte[] decodeBuffer(String text) throws IOException {
		try {
			return Base64.getMimeDecoder().decode(text);
		} catch (IllegalArgumentException e) {
			throw new IOException(e.getMessage());
		}
	}
}
