/*
 * Converts between text and the hex strings used in modem PDUs: 7-bit packing and unpacking,
 * four-hex-digit UTF-16 code units, pair-swapped phone numbers and hex-to-int parsing. All methods
 * are static and keep no state; byteToHex serves both byte2hex and the digit lookup in HexToBuf.
 */
package com.norvitor.util.sms;

import com.norvitor.util.EPUtilityString;

public class GSMString {

	static public char byteToHex[] = { '0', '1', '2', '3', '4', '5', '6',
			'7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };

	/**
	 * Returns the two lowercase hex digits of temp, high one first, e.g. 0x3C gives "3c".
	 */
	static public String byte2hex(byte temp) {
		char ch = byteToHex[(temp >> 4) & 0x0f];
		return String.valueOf(ch) + byteToHex[(temp) & 0x0f]; // 0x0F 0000 1111
	}

	/**
	 * @brief 把输入的16进制数据的字符串转换成BUF并返回对应的Buf数据
	 * 每4个十六进制字符组成一个字符
	 */
	static public String HexToBuf(String text) {
		char temp[] = text.toCharArray(); /* 字符数组 */
		// One char per group of four hex digits, rounded up, so "4F60" yields the single char
		// 0x4F60.
		char result[] = new char[(temp.length + 3) / 4];
		int j = 0, count = 0, k = 0;
		for (int i = 0; i < temp.length; i++) {
			for (j = 0; j < 16; j++) {
				if (Character.toLowerCase(temp[i]) == byteToHex[j])
					break;
			}
			if (count == 0) { /* 高位 */
				result[k] |= ((j << 12) & (0xF000));
				result[k] &= 0xf000;
				count++;
			} else if (count == 1) {
				result[k] |= ((j << 8) & (0x0F00));
				result[k] &= 0xff00;
				count++;
			} else if (count == 2) {
				result[k] |= ((j << 4) & (0x00F0));
				result[k] &= 0xfff0;
				count++;
			} else {
				result[k] |= ((j & 0x000F));
				result[k] &= 0xffff;
				count = 0;
				k++;
			}
		}
		return new String(result);
	}

	/**
	 * @brief 字符串两两交换位置，长度为奇数时在最后补F。
	 * 
	 */
	static public String interChange(String code) {
		// Example "8613800000003": odd length ending in '3', so F is appended and the pairs swap
		// to "683108000000F3".
		if (code.length() % 2 != 0 && !code.substring(code.length() - 1, code.length()).equalsIgnoreCase("F")) {
			code += "F";
		}
		int nLength = code.length(); // 报文长度
		String[] tmp = new String[nLength];
		StringBuilder buf = new StringBuilder();
		for (int i = 0; i < nLength; i++) {
			tmp[i] = code.substring(i, i + 1);
		}
		/* 从第二位开始两两交换位置 */
		for (int i = 1; i < nLength; i += 2) {
			buf.append(tmp[i]);
			buf.append(tmp[i - 1]);
		}

		return buf.toString();
	}
	/**
	 * 7bit编码方法，只处理单字节字符
	 */
	static public String encode7bit(String src) {
		String result = null;
		byte left = 0;
		String hex = null;
		// 检查是否全部为单字节字符
		if (src != null && src.length() == src.getBytes().length) {
			result = "";
			byte value;
			byte b[] = src.getBytes();
			int j = 0;
			for (int i = 0; i < b.length; i++) {
				// Each group of eight chars packs into seven bytes: the group's first byte only
				// waits in left for the next one.
				j = i & 7; // 同i%8
				if (j == 0) {
					left = b[i]; // low bit set
				} else {
					// Example "AB": 0x41 waits in left, then 0x42<<7|0x41 gives byte 0x41 and left
					// becomes 0x21, so the result is "4121".
					value = (byte) (b[i] << (8 - j) | left);
					left = (byte) (b[i] >> j);
					hex = byte2hex(value);
					result += hex;
				}
				// 判断是不是最后一个字节，如果是且还有剩余的位（j != 7），把剩余的位也输出
				if (i == b.length - 1 && j != 7) {
					result += byte2hex(left);
				}
				
			}
			result = result.toUpperCase();
		}
		return result;
	}

	/**
	 * 7bit解码方法
	 */
	static public String decode7bit(String src) {
		String result = null;
		String temp = null;
		byte left = 0;
		/* 长度必须为偶数 */
		if (src != null && ((src.length() % 2)==0)) {
			result = "";
			int b[] = new int[src.length()/2]; 
			byte srcAscii;
			temp = src + "0";
			// i,i+1 采用每两个HEX数字为单位的组合方法 ， j为字节计数，k为字节内字位计数，
			// 每7个字节为一组
			// b[j]:为某一字节的HEX值
			for (int i = 0, j = 0, k = 0; i < temp.length() - 2; i += 2, j++) {
				b[j] = Integer.parseInt(temp.substring(i, i + 2), 16);
				// k is the byte's place in a group of seven; its low 7-k bits, shifted up by k,
				// join the carry to form a char, and its top k+1 bits become the new carry.
				k = j % 7;
				srcAscii = (byte) (b[j] << k & 0x7F | left);
				result += (char) srcAscii;
				left = (byte) (b[j] >>> (7 - k));
				// After a group's seventh byte the carry already holds a whole eighth char, so it
				// is emitted and cleared; "4121" decodes back to "AB".
				if (k == 6) {
					result += (char) left;
					left = 0; // 清零
				}
				if (j == src.length() / 2) {
					result += (char) left;
				}
			}
		}
		return result;
	}

	/**
	 * 把十六进制字符串转换成整数，出错时返回0
	 */
	static public int HexStringtoInt(String s) {
		int tt = 0;
		try {
			// Null, blank or unparsable input gives 0; "01F" gives 31.
			if (s == null || s.trim().length() == 0) {
				return 0;
			}
			tt = Integer.parseInt(s, 16);
		} catch (Exception ex) {

		}
		return tt;
	}

	/**
	 * 把unicode格式编码的字串，转换成gb2312字符串
	 */
	static public String unicode2gb(String hexString) {
		StringBuffer sb = new StringBuffer();
		if (hexString == null) {
			return null;
		}
		try {
			// Every four hex digits become one char; a shorter tail is ignored, and a non-hex
			// digit returns the input unchanged.
			for (int i = 0; i + 4 <= hexString.length();) {
				int j = Integer.parseInt(hexString.substring(i, i + 4), 16);
				sb.append((char) j);
				i += 4;
			}
			return sb.toString();
		} catch (NumberFormatException nfe) {
			return hexString;
		}
	}
	static public String gb2unicode(String gbString) {
		String result = "";
		if (gbString == null) {
			return null;
		}
		String temp = null;

		// 将gb字符串转换成字符数组
		char[] c = new char[gbString.length()];

		StringBuffer sb = new StringBuffer(gbString);

		sb.getChars(0, sb.length(), c, 0);

		for (int i = 0; i < c.length; i++) {
			int value;
			value = c[i];
			// 以四位十六进制方式输出。如"汉"输出"6c49"。与标准unicode码顺方向一致
			temp = Integer.toHexString(value);
			// Each char is padded to four digits, so "!" becomes "0021".
			result += EPUtilityString.fixedJustLength(temp, 4, "L", "0"); // 左补零
		}
		return result.toUpperCase();
	}

	public static void main(String[] argv) {
		String str = "你好!";
		System.err.println(GSMString.gb2unicode(str));
		str = "8613800000003";
		System.err.println(interChange(str));
		System.err.println(HexStringtoInt("01F"));
	}
}
