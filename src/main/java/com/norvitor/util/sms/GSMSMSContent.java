/*
 * Holds one text message's source number, destination number and body, joined by colons in
 * toString.
 */
package com.norvitor.util.sms;

import java.io.Serializable;

public class GSMSMSContent implements Serializable {

	public String source = "13800000002"; // 短信来源号码
	public String dest = "13800000002"; // 短信发送号码
	public String content = ""; // 短信内容

	public String toString() {
		return source + ":" + dest + ":" + content;
	}
}
