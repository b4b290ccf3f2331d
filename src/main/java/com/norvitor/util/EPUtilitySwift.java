/*
 * Pulls the text of a colon-delimited field such as :20: out of a message string. getTagValue
 * returns it as one string, and parseTag returns its lines as a Vector. Both first turn CRLF into
 * LF so that line-based markers match.
 */
package com.norvitor.util;

import com.norvitor.util.exception.EPException;

import java.util.Vector;

import org.apache.log4j.Logger;

public class EPUtilitySwift
{
	static public final String SEPARATOR = new String(new char[] { 0x0d, 0x0a, ':' });
	static public final String SEPARATOR2 = new String(new char[] { 0x0d, 0x0a });
	static public final String SEPARATOR21 = new String(new char[] { 0x0d });

	/**
	<p>----- getTagValue(String strMt, String strPattern) -----
	<p>取得電文中 :tag: 之後到下一個欄位或結尾為止的內容,找不到時回傳空字串
	@</p>
	*/
	static public String getTagValue(String strMt, String strPattern) throws EPException
	{
		// The tag is trimmed and wrapped in colons, so "20 " searches for ":20:". After CRLF
		// becomes LF, a field ends at the next "\n:" or, failing that, at "\n-}". For example,
		// "\n:20:ABC\n:21:X" with tag "20" gives "ABC". If neither marker follows, the rest of the
		// message is returned.
		strPattern = new StringBuffer(":").append(strPattern.trim()).append(":").toString();
		strMt = EPUtilityString.replaceAll(strMt, "\r\n", "\n");
		int nStart = strMt.indexOf(strPattern);
		if (nStart == -1)
		{
			return "";
		}
		strMt = strMt.substring(nStart + strPattern.length());
		int nEnd = strMt.indexOf("\n:");
		if (nEnd == -1)
		{
			nEnd = strMt.indexOf("\n-}");
		}
		if (nEnd == -1)
		{
			return strMt;
		}
		return strMt.substring(0, nEnd);
	}

	static Logger logger = Logger.getLogger(com.norvitor.util.EPUtilitySwift.class.getName());

	/**
	<p>----- parseTag(String strMt, String strPattern) -----
	<p>逐行取得 :tag: 欄位的內容(含後續的續行),遇到 '-' 開頭的行或下一個欄位時結束
	@</p>
	*/
	static public Vector parseTag(String strMt, String strPattern) throws EPException
	{
		Vector rtnVector = new Vector();
		strPattern = new StringBuffer(":").append(strPattern.trim()).append(":").toString();
		strMt = EPUtilityString.replaceAll(strMt, "\r\n", "\n");
		Vector vLine = EPUtilityString.splitStringByKey(strMt, "\n");

		// bStart is true while continuation lines belong to the wanted tag. A later line with the
		// same tag adds again. The first different tag seen after a match stops the loop, and a
		// line starting with '-' always stops it.
		boolean bStart = false;
		String strTemp = "";
		for (int i = 0; i < vLine.size(); i++)
		{
			strTemp = (String) vLine.get(i);
			if (strTemp.charAt(0) == '-')
			{
				break;
			}
			else if (strTemp.charAt(0) == ':')
			{
				if (strTemp.length() < strPattern.length())
				{
					bStart = false;
				}
				else if ((strTemp + " ").substring(0, strPattern.length()).equals(strPattern))
				{
					bStart = true;
					rtnVector.add(strTemp.substring(strPattern.length()));
				}
				else if (rtnVector.size() > 0)
				{
					break;
				}
				else
				{
					bStart = false;
				}
			}
			else if (bStart)
			{
				rtnVector.add(strTemp);
			}
		}
		return rtnVector;
	}
}
