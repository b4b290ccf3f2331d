/*
 * Converts strings to and from Base64 text through one shared static encoder and decoder.
 * Characters become bytes either with the platform default charset or with a named charset. A null
 * or blank charset name falls back to the default, and each decode path, like the charset encode,
 * returns null instead of throwing when an IOException occurs. Two main methods run these from the
 * command line or with a fixed sample.
 */
package com.norvitor.util.base64;

import java.io.IOException;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

public class EPBASE64Coding {

	private static BASE64Encoder encoder = new BASE64Encoder();
	private static BASE64Decoder decoder = new BASE64Decoder();

	public static String encode(String s) {
		return encoder.encode(s.getBytes());
	}

	public static String decode(String s) {
		try {
			byte[] temp = decoder.decodeBuffer(s);
			return new String(temp);
		} catch (IOException e) {
		}
		return null;
	}

	public static String encode(String s, String codeset) {
		try {
			// Trimming makes a whitespace-only name count as absent. An unknown name makes
			// getBytes throw UnsupportedEncodingException, which is an IOException, so the method
			// returns null.
			if (codeset == null || codeset.trim().equals(""))
				return encoder.encode(s.getBytes());
			else
				return encoder.encode(s.getBytes(codeset));
		} catch (IOException e) {
		}
		return null;
	}

	public static String decode(String s, String codeset) {
		try {
			byte[] temp = decoder.decodeBuffer(s);
			if (codeset == null || codeset.trim().equals(""))
				return new String(temp);
			else
				return new String(temp, codeset);
		} catch (IOException e) {
		}
		return null;
	}

	public static void main1(String[] args) {
		// Needs a mode and a message, and a third argument names the charset. Any mode word other
		// than EN, in any case, decodes.
		if (args.length < 2) {
			System.out
					.println("Usage: EPBASE64Coding EN/DE Message (GB2312/UTF-8)");
			return;
		}
		String codeset = "";
		if (args.length > 2)
			codeset = args[2];
		if (args[0].trim().equalsIgnoreCase("EN")) {
			if (codeset.equals("")) {
				System.out.println(args[1] + " Encode is:**"
						+ encode(args[1].trim()));
			} else {
				System.out.println(args[1] + " Encode is:**"
						+ encode(args[1].trim(), codeset));
			}
		} else {
			if (codeset.equals("")) {
				System.out.println(args[1] + " Encode is:**"
						+ decode(args[1].trim()));
			} else {
				System.out.println(args[1] + " Decode is:**"
						+ decode(args[1].trim(), codeset));
			}
		}
	}

	public static void main(String[] args) {
		System.out.println(" 信息**"
				+ decode("8FD9662F6D4B9A8C4FE1606F")
				);
	}
}
