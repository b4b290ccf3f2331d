/*
 * Checks PDU encoding and decoding and GSMString's hex, UCS2 and 7-bit helpers against hex
 * assembled by hand or by deliverPdu.
 */
package com.norvitor.util.sms;

import static org.junit.Assert.*;

import org.junit.Test;

public class GSMPduTest {

	@Test
	public void encodesPduForNumberAndMixedText() {
		GSMEncodePdu pdu = new GSMEncodePdu(" 13900000000 ", "你好A");
		// The number is trimmed and gets an 86 prefix (13 digits, 0D, type 91, F-padded), then DCS
		// 08 for UCS2 and UDL 06, which is three characters at two octets each.
		assertEquals("0011000D91683109000000F00008000" + "64F60597D0041", pdu.getGSMMessage());
		// The 44 hex characters are 22 octets, and the send length of 21 leaves out the leading 00
		// SMSC octet.
		assertEquals("21", pdu.getSendLen());
		assertEquals(Integer.parseInt(pdu.getSendLen()) * 2 + 2, pdu.getGSMMessage().length());
	}

	/**
	 * An SMS-DELIVER PDU from the 11-digit number, sent 2006-11-21 13:04:15, with the text in UCS2.
	 */
	static String deliverPdu(String number, String text) {
		// The SMSC part is followed by first octet 04, a 13-digit international address, PID 00,
		// DCS 08, the swapped timestamp, zone 00 and a UDL in octets, e.g. 8 octets for "你好,
		// SMS!"... not hex.length()/2 of any other unit.
		String hex = GSMString.gb2unicode(text);
		return "0891683108200105F0" + "04" + "0D91" + GSMString.interChange("86" + number) + "00" + "08"
				+ GSMString.interChange("061121130415") + "00"
				+ String.format("%02X", hex.length() / 2) + hex;
	}

	@Test
	public void decodesUcs2Pdu() {
		String text = "你好, SMS!";
		GSMDecodePdu pdu = new GSMDecodePdu(deliverPdu("13800000001", text));
		assertEquals("13800000001", pdu.getSource());
		assertEquals("13800000001", pdu.getaddr());
		assertEquals("2006-11-21 13:04:15", pdu.getdateTime());
		assertEquals(text, pdu.getContent());
		assertEquals(text, pdu.getmsgContent());
		// a 5-digit service number, padded with F
		pdu = new GSMDecodePdu("0891683108200105F0" + "04" + "05A1" + "0180F6" + "00" + "08"
				+ GSMString.interChange("061121130415") + "00" + "04" + "4F60597D");
		// Swapping 0180F6 gives 10086F, and the F pad is dropped.
		assertEquals("10086", pdu.getSource());
		assertEquals("2006-11-21 13:04:15", pdu.getdateTime());
		assertEquals("你好", pdu.getContent());
	}

	@Test
	public void decodes7bitPduCappedByLength() {
		// With DCS 00, UDL 07 counts septets; the seven octets hold 49 bits, and the leftover bits
		// must not become an eighth character.
		String src = "0891683108200105F0" + "04" + "0D91683108000000F1" + "00" + "00" + "60112314305100" + "07"
				+ GSMString.encode7bit("abcdefg");
		assertEquals("abcdefg", new GSMDecodePdu(src).getContent());
	}

	@Test
	public void convertsUnicodeHex() {
		assertEquals("4F60597D0021", GSMString.gb2unicode("你好!"));
		assertEquals("你好!", GSMString.unicode2gb("4F60597D0021"));
		// Only complete four-digit groups are converted, so the trailing 59 is dropped.
		assertEquals("你", GSMString.unicode2gb("4F6059"));
		// Non-hex input comes back unchanged.
		assertEquals("4F6Z", GSMString.unicode2gb("4F6Z"));
		assertNull(GSMString.gb2unicode(null));
		assertEquals("683108000000F3", GSMString.interChange("8613800000003"));
		// An odd number that is already F-padded swaps the same as the unpadded one.
		assertEquals("683108000000F3", GSMString.interChange("8613800000003F"));
		assertEquals("你好", GSMString.HexToBuf("4f60597d"));
		assertEquals("你好", GSMString.HexToBuf("4F60597D"));
		assertEquals(31, GSMString.HexStringtoInt("01F"));
		assertEquals(0, GSMString.HexStringtoInt("xyz"));
	}

	@Test
	public void sevenBitRoundTrip() {
		assertEquals("E8329BFD06", GSMString.encode7bit("hello"));
		assertEquals("3c", GSMString.byte2hex((byte) 0x3C));
		assertEquals("ff", GSMString.byte2hex((byte) -1));
		String[] texts = { "a", "hello", "hellohel", "hellohell" };
		for (int i = 0; i < texts.length; i++) {
			assertEquals(texts[i], GSMString.decode7bit(GSMString.encode7bit(texts[i])));
		}
		// Eight characters at 7 bits make 56 bits, which is 7 octets or 14 hex characters.
		assertEquals(14, GSMString.encode7bit("hellohel").length());
		// Non-ASCII text yields null, as does odd-length hex on decoding.
		assertNull(GSMString.encode7bit("你好"));
		assertNull(GSMString.decode7bit("E83"));
	}
}
