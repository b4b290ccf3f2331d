/*
 * Builds the hexadecimal PDU that sends one SMS: the recipient number, prefixed with 86 and passed
 * through GSMString.interChange, and the message converted by GSMString.gb2unicode, framed by
 * fixed header fields. The constructor computes sendLen, the octet count after the SMSC field, for
 * AT+CMGS. getGSMMessage prepends the "00" SMSC field. Calling setMsgContent later changes the
 * message but not sendLen.
 */
package com.norvitor.util.sms;

public class GSMEncodePdu {

	private static final String smscLen = "00"; // 信息中心号码长度

	private static final String basicParameter = "11"; // 00,04,08,0C

	private static final String rm = "00"; // 00 参考号

	/**
	 * 0D means 13 digits, which fits "86" plus an 11-digit number; other lengths still get this
	 * value.
	 */
	private static final String addrLen = "0D"; // 发送方地址长度
	private static final String addrFormat = "91"; // 发送方地址形式. 91(138 X)标准,a1(10X)音频,a8(8X)USA
	private String addr; // 发送方地址

	private static final String pid = "00"; // 协议标识

	private static final String msgCoding = "08"; // 用户信息字段编码方式

	private static final String vp = "00"; // 有效期

	private String msgLen; // 用户信息长度
	private String msgContent; // 用户信息

	private String sendLen;

	/**
	 * 构造
	 * 
	 * @param add
	 *            收短信的手机号
	 * @param msg
	 * 
	 * 
	 */
	public GSMEncodePdu(String add, String msg) {
		addr = GSMString.interChange("86" + add.trim()); // 给手机号码所有数字+"86"前缀
		setMsgContent(msg);

		// Every field is hex with two characters per octet, so halving gives octets; smscLen is
		// left out because AT+CMGS counts only what follows the SMSC field.
		sendLen = (basicParameter + rm + addrLen + addrFormat + addr + pid +
				msgCoding + vp + msgLen + msgContent).length()
				/ 2 + "";
	}

	public void setMsgContent(String msg) {
		msgContent = GSMString.gb2unicode(msg);

		// A null msg leaves msgLen unchanged.
		if (msg != null) {
			int len = msgContent.length();
			len = len / 2;
			// Halving turns hex characters into octets: 8 hex characters give 4, written "4" and
			// padded to "04" so the field stays one octet wide.
			msgLen = Integer.toHexString(len).toUpperCase();// 长度用16进制表示
			if (msgLen.length() < 2)
				msgLen = "0" + msgLen;
		}
	}

	public String getGSMMessage() {
		String rtn = "";

		rtn += smscLen + // 00 信息中心地址(用默认的00)
				basicParameter + // 基本参数
				rm + // 00 参考号
				addrLen + addrFormat + addr + pid + // 协议标识00
				msgCoding + // 编码方式
				vp + msgLen + msgContent;
		return rtn;
	}

	public String getSendLen() {
		return sendLen;
	}

	public String desMe() {
		String rtn = "";

		rtn += "addr:=" + addr + "\n";
		rtn += "msgLen:=" + msgLen + "\n";
		rtn += "msgContent:=" + msgContent + "\n";
		rtn += "SendLen:=" + sendLen + "\n";

		return rtn;
	}

	public static void main1(String[] arg) {
		GSMEncodePdu gsm = new GSMEncodePdu("13900000000", "你好");
		gsm.getGSMMessage();
		System.err.println(gsm.desMe());
	}

	public static void main(String[] argv) {
		
		GSMModemAdapter.getInstance();

		GSMEncodePdu gsm = new GSMEncodePdu("13900000000",
				"Your Message is 价格");

		String cmd = "AT+CMGS=" + gsm.getSendLen();
		// Ctrl-Z is the character that ends the PDU typed after the AT+CMGS prompt.
		String Ctrl_Z = (char) 0x1a + ""; // 10进制是26
	}
}
