package com.norvitor.util.sms;

/**
 * Callback set through setHandle. processSMS returns the reply content, or empty on error or when
 * nothing is to be returned.
 */
public interface ISMSHandle {
	/**
	 * 处理接收到的短信内容
	 * 
	 * @param original
	 *            原始内容 数字原始格式
	 * @param source
	 *            发送地址
	 * @param content
	 *            短信内容
	 * @return 处理后的内容，错误或无需返回为空
	 */
	public String processSMS(String original, String source, String content);
}
