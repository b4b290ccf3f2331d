package com.norvitor.util.sms;

/**
 * 
 * 
 * 用法示例: 用pdu数据串构造类,即可得到界面各项数据 参见main方法
 * 
 */

public class GSMDecodePdu {
	private String smscLen; // 信息中心号码长度

	private String smscAddrFormat; // 信息中心地址形式 91(138 X)标准,a1(10X)音频,a8(8X)USA

	private String smscAddr; // 信息中心地址

	private String basicParameter; // 00,04,08,0C

	private String addrLen; // 发送方地址长度

	private String addrFormat; // 发送方地址形式. 91(138 X)标准,a1(10X)音频,a8(8X)USA

	private String addr; // 发送方地址

	private String pid; // 协议标识

	private String msgCoding; // 用户信息字段编码方式

	private String dateTime; // 发送日期及时间

	private String msgLen; // 用户信息长度

	private String msgContent; // 用户信息

	public String getSource() {
		return addr;
	}

	public String getContent() {
		return msgContent;
	}

	/**
	 * 构造方法 通过一个符合数据格式的pdu串,构造类,即可使用属性的get方法得到所有数据项
	 * 
	 * @param src
	 *            符合pdu数据格式的串
	 */
	public GSMDecodePdu(String src) {
		// SMSC地址信息段
		smscLen = src.substring(0, 2); // 取长度
		// Fields are cut from the front in fixed widths, so each offset depends on all widths
		// before it; a short src throws StringIndexOutOfBoundsException.
		String temp = src.substring(smscLen.length()); // 得到剩余串

		smscAddrFormat = temp.substring(0, 2); // 取地址形式
		temp = temp.substring(smscAddrFormat.length()); // 得到剩余串

		// Assumes 14 hex digits whatever smscLen says; after interChange the last character is
		// dropped, and a 13-character result loses its first two.
		smscAddr = temp.substring(0, 14); // 取smscAddr
		smscAddr = GSMString.interChange(smscAddr);
		if (smscAddr != null && smscAddr.length() > 1) {
			smscAddr = smscAddr.substring(0, smscAddr.length() - 1);
			if (smscAddr.length() == 13)
				smscAddr = smscAddr.substring(2);
		}

		temp = temp.substring(14); // 得到剩余串

		// 基本参数
		basicParameter = temp.substring(0, 2); // 取基本参数串
		temp = temp.substring(basicParameter.length()); // 得到剩余串

		// 发送方信息段(手机号码)
		addrLen = temp.substring(0, 2); // 取到地址长度
		temp = temp.substring(addrLen.length()); // 得到剩余串

		addrFormat = temp.substring(0, 2); // 取地址形式
		temp = temp.substring(addrFormat.length()); // 得到剩余串

		// addrLen counts the digits; the field holds them in whole octets, an odd count padded
		// with F.
		int addrDigits = GSMString.HexStringtoInt(addrLen);
		int addrWidth = addrDigits + addrDigits % 2;
		addr = temp.substring(0, addrWidth); // 取发送方地址
		addr = GSMString.interChange(addr);
		// The padding F is dropped, and a 13-digit number loses its "86": 14 characters become
		// 13, then 11.
		if (addr != null && addr.length() % 2 == 0) {
			addr = addr.substring(0, addrDigits);
			if (addr.length() == 13)
				addr = addr.substring(2);
		}

		temp = temp.substring(addrWidth); // 得到剩余串

		// 协议标识
		pid = temp.substring(0, 2); // 取协议标识
		temp = temp.substring(pid.length()); // 得到剩余串

		// 信息编码方式
		msgCoding = temp.substring(0, 2); // 取编码方式
		temp = temp.substring(msgCoding.length()); // 得到剩余串

		// 信息时间
		dateTime = GSMString.interChange(temp.substring(0, 12)); // 取时间串
		// Skips the 12 timestamp digits plus 2 timezone digits; the 12 are later reformatted from
		// YYMMDDhhmmss to 20YY-MM-DD hh:mm:ss.
		temp = temp.substring(dateTime.length() + 2); // 跳过时间及时区,得到剩余串

		// 信息内容
		msgLen = temp.substring(0, 2); // 取信息长度
		temp = temp.substring(msgLen.length()); // 得到剩余串
		// Coding 08 is UCS2 and goes through unicode2gb; every other value is treated as 7-bit
		// packed text.
		if (msgCoding.equals("08"))
			msgContent = GSMString.unicode2gb(temp);
		else
			msgContent = GSMString.decode7bit(temp);

		// 下面格式化以下日期
		dateTime = "20" + dateTime.substring(0, 2) + "-"
				+ dateTime.substring(2, 4) + "-" + dateTime.substring(4, 6)
				+ " " + dateTime.substring(6, 8) + ":"
				+ dateTime.substring(8, 10) + ":" + dateTime.substring(10, 12);

		//msgLen是16进制表示
		int len = GSMString.HexStringtoInt(msgLen);
		// The hex length caps the decoded text, e.g. "05" keeps at most 5 characters; shorter text
		// is left as is.
		if (msgContent.length() > len)
			msgContent = msgContent.substring(0, len);

	}

	/** 返回发送方地址 */
	public String getaddr() {
		return addr;
	}

	/** 返回发送时间 */
	public String getdateTime() {
		return dateTime;
	}

	/** 返回信息内容 */
	public String getmsgContent() {
		return msgContent;
	}

	/**
	 * Debug dump, one "name:=value" line per parsed field.
	 */
	public String desMe() {
		String rtn = "";

		rtn += "smscLen:=" + smscLen + "\n";
		rtn += "smscAddrFormat:=" + smscAddrFormat + "\n";
		rtn += "smscAddr:=" + smscAddr + "\n";
		rtn += "basicParameter:=" + basicParameter + "\n";
		rtn += "addrLen:=" + addrLen + "\n";
		rtn += "addrFormat:=" + addrFormat + "\n";
		rtn += "addr:=" + addr + "\n";
		rtn += "pid:=" + pid + "\n";
		rtn += "msgCoding:=" + msgCoding + "\n";
		rtn += "dateTime:=" + dateTime + "\n";
		rtn += "msgLen:=" + msgLen + "\n";
		rtn += "msgContent:=" + msgContent + "\n";

		return rtn;
	}

	public static void main(String[] argv) {
		String str = "0891683108200105F0000D91685109903048F9000080105071639223064F60597D0021";
		System.err.println((new GSMDecodePdu(str)).desMe());

	}

}
