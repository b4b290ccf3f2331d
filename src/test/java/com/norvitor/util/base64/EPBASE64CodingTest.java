/*
 * Checks EPBASE64Coding on text with and without a named character set, its null results for
 * unknown sets and bad input, and the EPPasswordEncrypt round trip with its EPExceptionEncrypt
 * failures.
 */
package com.norvitor.util.base64;

import static org.junit.Assert.*;

import com.norvitor.util.EPPasswordEncrypt;
import com.norvitor.util.exception.EPExceptionEncrypt;

import org.junit.Test;

public class EPBASE64CodingTest {

	@Test
	public void encodesAndDecodesTextWithAndWithoutCodeset() {
		assertEquals("aGVsbG8=", EPBASE64Coding.encode("hello"));
		assertEquals("hello", EPBASE64Coding.decode("aGVsbG8="));
		String gb = EPBASE64Coding.encode("你好", "GB2312");
		assertEquals("xOO6ww==", gb);
		assertEquals("你好", EPBASE64Coding.decode(gb, "GB2312"));
		// A blank or null character set falls back to the default, and decoding skips line breaks.
		assertEquals("aGVsbG8=", EPBASE64Coding.encode("hello", " "));
		assertEquals("hello", EPBASE64Coding.decode("aGVs\nbG8=", null));
	}

	@Test
	public void unknownCodesetOrBadTextGivesNull() {
		// An unknown character set or input that is not valid Base64 gives null instead of
		// throwing.
		assertNull(EPBASE64Coding.encode("hello", "NO-SUCH-SET"));
		assertNull(EPBASE64Coding.decode("aGVsbG8=", "NO-SUCH-SET"));
		assertNull(EPBASE64Coding.decode("a"));
	}

	@Test
	public void passwordRoundTrip() throws Exception {
		String enc = EPPasswordEncrypt.encryptPwd("abcdefg");
		// encryptPwd yields plain Base64 of the password.
		assertEquals("YWJjZGVmZw==", enc);
		assertEquals("abcdefg", EPPasswordEncrypt.decryptPwd(enc));
		StringBuffer longPwd = new StringBuffer();
		// 5000 characters check that long input survives the round trip.
		for (int i = 0; i < 5000; i++) {
			longPwd.append((char) ('a' + i % 26));
		}
		assertEquals(longPwd.toString(), EPPasswordEncrypt.decryptPwd(EPPasswordEncrypt.encryptPwd(longPwd.toString())));
	}

	@Test
	public void nullBlankOrBadPasswordThrows() {
		// null is passed to encryptPwd; blank text and the invalid "Y" go to decryptPwd.
		String[] bad = { null, " ", "Y" };
		for (int i = 0; i < bad.length; i++) {
			try {
				if (i == 0) {
					EPPasswordEncrypt.encryptPwd(bad[i]);
				} else {
					EPPasswordEncrypt.decryptPwd(bad[i]);
				}
				fail("no exception for " + bad[i]);
			} catch (EPExceptionEncrypt e) {
			}
		}
	}
}
