/*
 * Stand-in for the JDK class sun.misc.BASE64Encoder, removed after Java 8 and served by no
 * registry. Encodes through java.util.Base64.
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder extends CharacterEncoder {

	public String encode(byte[] buf) {
		return Base64.getEncoder().encodeToString(buf);
	}
}
