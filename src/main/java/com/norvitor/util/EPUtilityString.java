/*
 * Static text and number helpers that share no state apart from a logger. They cover substring
 * replacement and splitting, doubling single quotes for SQL literals, a reversible CRLF marker
 * encoding, currency formatting, fixed-width padding, wildcard matching and searches in Vectors
 * and arrays. FormatAmtByCCY rounds through FormatAmtOnlyByCCY and then inserts thousand
 * separators, and parseInt converts digit by digit through parseChar. The width helpers measure
 * strings in platform default charset bytes rather than chars, and the byte helpers copy slices of
 * arrays into new arrays.
 */
package com.norvitor.util;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Logger;

public final class EPUtilityString {
	/**
	 * Pad-side flags for fixedLength and fixedJustLength; any other value applies no padding.
	 */
	public static final String FLAG_LEFT = "L";
	public static final String FLAG_RIGHT = "R";

	static Logger logger = Logger.getLogger(EPUtilityString.class.getName());
	 
	public EPUtilityString() {
	}

	/**
	 * search a string sOrg and replace each sA to sB, and return a sNew
	 */
	public static String replaceAll(String sOrg, String sA, String sB) {
		String sResult = "";
		int nLen = sA.length();
		// Matches are replaced left to right without overlap, and replaced text is never rescanned
		// because sOrg is cut past each match: replaceAll("aaa", "aa", "b") gives "ba".
		int nLeft = sOrg.indexOf(sA);

		if (nLeft < 0)
			return sOrg; //no any sA can replace

		while (nLeft >= 0) {
			sResult += sOrg.substring(0, nLeft);
			int nRight = nLeft + nLen;
			sResult += sB;
			sOrg = sOrg.substring(nRight);
			nLeft = sOrg.indexOf(sA);
		}

		sResult += sOrg;
		
		return sResult;
	}

	/**
	 * input "abc,dfd,gh,ij" return a list(abc,dfd,gh,ij); empty pieces before
	 * the last separator are skipped, the part after it is always added
	 */
	public static ArrayList split(String oStr, String commaStr) {
		ArrayList keyList = new ArrayList();
		int index = oStr.indexOf(commaStr);
		String sKey;
		if (index >= 0) {
			// Trace ",a,,b," with ",": "" is skipped, "a" is kept, "" is skipped, "b" is kept,
			// then the empty tail is added, giving [a, b, ""]. Without a separator, the whole
			// string is the single element.
			while (index >= 0) {
				sKey = oStr.substring(0, index);
				oStr = oStr.substring(index + commaStr.length());
				index = oStr.indexOf(commaStr);
				if ((sKey != null) && (!sKey.equals("")))
					keyList.add(sKey);
			}
			keyList.add(oStr);
			return keyList;
		} else {
			keyList.add(oStr);
			return keyList;
		}
		
	}

	/**
	 * Doubles each single quote, for use in SQL literals.
	 */
	public static String doQuotMark(String oStr) {
		String quote = "'";
		if (oStr == null) {
			return "";
		}

		String sbConvert = null;
		if (oStr.indexOf(quote) != -1) {
			sbConvert = new String();
			int ia, ib = 0;

			// Example: "it's" gives "it''s". For "ab'", the quote is the last char, so the loop
			// stops with ib at the end and nothing more is appended, giving "ab''".
			while ((ia = oStr.indexOf(quote, ib)) != -1) {
				sbConvert += oStr.substring(ib, ia); //text before the quote
				sbConvert += "''"; //abc'xyz -> ''
				ib = ia + quote.length(); //goto next index
				if (ib >= oStr.length()) {
					break;
				}
			}
			if (ib < oStr.length()) {
				sbConvert +=
					oStr.substring(ib);
				//put the other it
			}
			
			return sbConvert.toString();
		} else {
			return oStr;
		}
	}

	/**
	 * Replaces each CRLF with a marker string; dereplace0D0A reverses it.
	 */
	public static String replace0D0A(String oStr) {
		String crnl =
			new String(new char[] { '\r', '\n' });
		//  " \r\n "
		String specialStr = "~!@$%^";
		// Only the exact pair \r\n is replaced, and a lone \r or \n is kept. Example: "a\r\nb"
		// becomes a, then the marker, then b.
		if (oStr.indexOf(crnl) != -1) {
			int ia, ib = 0;

			StringBuffer sbConvert = new StringBuffer();

			while ((ia = oStr.indexOf(crnl, ib)) != -1) {
				sbConvert.append(oStr.substring(ib, ia));
				sbConvert.append(specialStr);

				ib = ia + crnl.length(); //goto next index

				if (ib >= oStr.length()) {
					break;

				}

			}

			if (ib < oStr.length()) {
				sbConvert.append(oStr.substring(ib));
				//put the other it
			}
			
			return sbConvert.toString();
		} else {
			return oStr;
		}
	}

	public static String dereplace0D0A(String oStr) {
		String crnl =
			new String(new char[] { '\r', '\n' });
		//  " \r\n "
		String specialStr = "~!@$%^";
		// Every occurrence of the marker becomes CRLF, so text that already held the marker before
		// replace0D0A does not survive a round trip unchanged.
		if (oStr.indexOf(specialStr) != -1) {
			int ia, ib = 0;

			StringBuffer sbConvert = new StringBuffer();
			while ((ia = oStr.indexOf(specialStr, ib)) != -1) {
				sbConvert.append(oStr.substring(ib, ia));
				sbConvert.append(crnl);

				ib = ia + specialStr.length(); //goto next index

				if (ib >= oStr.length()) {
					break;
				}
			}
			if (ib < oStr.length()) {
				sbConvert.append(oStr.substring(ib));
				//put the other it
			}
			
			return sbConvert.toString();
		} else {
			return oStr;
		}
	}

	
	public  static double parseDouble(String sDouble){
		double dbl = 0.00;
		// null, "" and exactly "NAN" give 0.0; any other non-numeric text makes Double.parseDouble
		// throw NumberFormatException.
		if ( sDouble != null && sDouble.length() > 0 && !sDouble.equals("NAN") )
			dbl = Double.parseDouble(sDouble);
		return dbl;
	}
	
	public static String FormatAmtByCCY(String sAmt, String CCY)
	{
		char cmin = '-';
		char cplus = '+';
		String SYS_AMTSPLIT=",";
		int dot;
		
		
		if(sAmt != null && sAmt.length() > 0)
		{
			sAmt = FormatAmtOnlyByCCY(sAmt,  CCY);
			dot=sAmt.indexOf(".");
			// With no decimal point, as for JPY, grouping counts from the end of the string.
			if(dot<=0)
				dot=sAmt.length();
			// min skips a leading sign so that no separator lands right after it.
			int min=0;
			if(sAmt.charAt(0)==cplus || sAmt.charAt(0)==cmin)
				min=1;
			String tmpstr="";
			tmpstr+=sAmt;
			// group the integer part by thousands
			for(int i=dot-3;i>min;i-=3)
			{
				// Commas are inserted right to left, so the smaller positions still to come stay
				// valid. Trace "1234567.89": dot is 7, and commas go in at 4 then 1, giving
				// "1,234,567.89". For "-1234.50", min is 1 and one comma goes in at 2, giving
				// "-1,234.50".
				tmpstr=(tmpstr.substring(0,i)+SYS_AMTSPLIT+tmpstr.substring(i));
			}
			sAmt=tmpstr;
		}
		else
			sAmt="";
		
		return sAmt;
		
	}
	
	
	
	public static String FormatAmtOnlyByCCY(String sAmt, String CCY)
	{
		int dot=0,dec=2;
		
		
		if(sAmt != null && sAmt.length() > 0)
		{
			// A missing currency is treated as USD. JPY rounds to 0 decimals and every other code
			// to 2.
			if(CCY == null || CCY.length() <= 0)
				CCY="USD";
			if(CCY.equalsIgnoreCase("JPY"))
				dec=0;
			
			BigDecimal bigdec= new BigDecimal(sAmt);
			
			BigDecimal bigdec1= new BigDecimal(1.00);
			
			// Dividing by one with scale dec and ROUND_HALF_UP rounds the amount: "2.345" becomes
			// "2.35", and "1234.5" with JPY becomes "1235". Non-numeric sAmt makes BigDecimal
			// throw NumberFormatException.
			BigDecimal val=bigdec.divide(bigdec1, dec, BigDecimal.ROUND_HALF_UP);
			
			sAmt=val.toString();
			dot=sAmt.indexOf(".");
			
	
		if(dec>0)
		{
			
			if(dot<0)
				sAmt +=".00";
			sAmt += "0000";
			
			// The string already has dec decimals here, so appending zeros and cutting at
			// dot+dec+1 leaves it as is: "2.35" plus "0000", cut to 4 chars, is "2.35".
			sAmt = sAmt.substring(0,dot+dec+1);
		}		
		}
		else
			sAmt="";
		
		return sAmt;		
		
	}
	
	public static String FormatRateOnlyByCCY(String sRate, String CCY)
	{
		int dot=0,dec=2;
		
		if(sRate != null && sRate.length() > 0)
		{
			if(CCY==null || CCY.length() <= 0)
				CCY="USD";
			// Rates keep 4 decimals for JPY and 2 otherwise; "110.123456" with JPY rounds to
			// "110.1235".
			if(CCY.equalsIgnoreCase("JPY"))
				dec=4;
			
			BigDecimal bigdec=new BigDecimal(sRate);
			
			BigDecimal bigdec1=new BigDecimal(1.0000);
			BigDecimal val=bigdec.divide(bigdec1, dec, BigDecimal.ROUND_HALF_UP);
			sRate = val.toString();
		
			dot=sRate.indexOf(".");
	
	
		if(dec>0)
		{
			
			if(dot<0)
				sRate +=".00";
			sRate += "0000";
			
			sRate = sRate.substring(0,dot+dec+1);
		}
		}	
		// A null rate returns "" here, and an empty rate passes through as "".
		if(sRate==null)
			sRate="";
		
		return sRate;	
	}	
	
	public static Vector splitStringByLength(String str, int len) {
		Vector vc = new Vector();
		// Cuts the string into pieces of len chars, with a shorter last piece: "abcdefg" with 3
		// gives [abc, def, g]. A len equal to or greater than the length returns the whole string
		// as one element.
		if((len) > str.length()) {
			vc.add(str);
			
			return vc;
		}
		while (str.length() > len) {
			vc.add(str.substring(0, len));
			str = str.substring(len);
		}
		if (str.length() > 0)
			vc.add(str);
		
		return vc;

	}
	public static Vector splitStringByKey(String str, String key) {
		Vector vc = new Vector();
		if (str==null)
			return vc;
		
		// Each char of key is a separate delimiter, and runs of delimiters produce no empty
		// tokens: "a,,b;c" with ",;" gives [a, b, c]. null input gives an empty Vector.
		StringTokenizer strK=new StringTokenizer(str,key);
		while (strK.hasMoreTokens()){
			String str1=strK.nextToken();
			if (str1.length() > 0) vc.add(str1);	
		}
		
		return vc;
	}
	
	public static Vector splitStringByKey1(String str, String key) {
		Vector vc = new Vector();
		if (str==null)
			return vc;
		
		// Same tokenizing as splitStringByKey; null input gives an empty Vector.
		StringTokenizer strK=new StringTokenizer(str,key);
		while (strK.hasMoreTokens()){
			String str1=strK.nextToken();
			vc.add(str1);	
		}
		
		return vc;
	}
	
	public static String fixedLength(String str, int len,String flagLR) {
		if(str.equals(""))
			for(int i=0;i<len;i++)
				str+=" ";
		String rtn=str;
		// Length is counted in default-charset bytes, and the string is padded up to the next
		// multiple of len: "abcde" with len 4 is 5 bytes, so 3 spaces are added, giving 8. An
		// empty string becomes len spaces, and a length that is already a multiple of len is
		// returned as is.
		int ln=str.getBytes().length;
		if(len==ln)
			return str;
		int pp=ln%len;
		if(pp==0)
			return str;
		else{
			int sps=len-ln%len;
			if(flagLR.equals(FLAG_RIGHT)){
				for(int i=0;i<sps;i++)
					rtn+=" ";
			}
			if(flagLR.equals(FLAG_LEFT)){
				for(int i=0;i<sps;i++)
					rtn=" "+rtn;
				
				return rtn;
			}else{
				
				return rtn;
			}
		}
	}
	
	
	public static String fixedJustLength(String str, int len,String flagLR) {
		String rtn=str;
		// An empty string always becomes len spaces, whatever the flag.
		if(str.equals("")){
			for(int i=0;i<len;i++)
				str+=" ";

			return str;
		}
		
		// Pads or cuts to exactly len default-charset bytes: "abc" with 5 and FLAG_LEFT gives "
		// abc", and "abcdef" with 4 gives "abcd".
		byte[] old=str.getBytes();
		int ln=str.getBytes().length;
		if(len==ln){

			return str;
		}
		
		if(len<ln){
			//remake to fit the length
			byte[] ss=new byte[len];
			for(int i=0;i<len;i++){
				ss[i]=old[i];
			}
			String test=new String(ss);
			// When the cut prefix is only whitespace, one byte fewer is kept: "    x" with 3
			// returns two spaces.
			if(test.trim().equals("")){
				len=len-1;
				ss=new byte[len];
				for(int i=0;i<len;i++){
					ss[i]=old[i];
				}
				
				return new String(ss);	
				
			}
			
			return test;
		}
		
		int sps=len-ln;
		if(flagLR.equals(FLAG_RIGHT)){
			for(int i=0;i<sps;i++)
				rtn+=" ";
		}
		if(flagLR.equals(FLAG_LEFT)){
			for(int i=0;i<sps;i++)
				rtn=" "+rtn;
			
			return rtn;
		}else{
			
			return rtn;
		}
		
		
	}
	public static String fixedJustLength(String str, int len,String flagLR,String packStr) {
		String rtn=str;
		if(str.equals("")){
			for(int i=0;i<len;i++)
				str+=packStr;

			return str;
		}
		
		// Works like the three-argument form with packStr as the fill, added once per missing
		// byte, so the result reaches len bytes only when packStr is one byte long. An
		// all-whitespace cut keeps len-1 bytes and then appends packStr.
		byte[] old=str.getBytes();
		int ln=str.getBytes().length;
		if(len==ln){

			return str;
		}
		
		if(len<ln){
			//remake to fit the length
			byte[] ss=new byte[len];
			for(int i=0;i<len;i++){
				ss[i]=old[i];
			}
			String test=new String(ss);
			if(test.trim().equals("")){
				len=len-1;
				ss=new byte[len];
				for(int i=0;i<len;i++){
					ss[i]=old[i];
				}	
				
				return new String(ss)+packStr;
				}
			
			return test;
		}
		
		int sps=len-ln;
		if(flagLR.equals(FLAG_RIGHT)){
			for(int i=0;i<sps;i++)
				rtn+=packStr;
		}
		if(flagLR.equals(FLAG_LEFT)){
			for(int i=0;i<sps;i++)
				rtn=packStr+rtn;
			
			return rtn;
		}else{
			
			return rtn;
		}
		
		
	}	

	public static String getFirstDigitString(String str){
		String rtn="";
		char ch;
		for(int i=0;i<str.length();i++)
		{
			ch=str.charAt(i);
			// separators such as in 14/06/97 are skipped
			if (ch=='/' || ch=='-' || ch=='_') continue;
			if(!Character.isDigit(ch)) break;else rtn+=ch;
		}	
		
		return rtn;
	}
	
	public static int findShowTimes(String str, char key) {
		int occs=0;
		for(int i=0;i<str.length();i++)
		{
			if(str.charAt(i)==key) occs++;
		}
		
		return occs;
		
	}
	
	public static boolean existInVector(Vector vc,String value) {
		for(int i=0;i<vc.size();i++){
			// Elements must be Strings, and both sides are trimmed, so " a" matches "a".
			if (((String)vc.get(i)).trim().equals(value.trim())) return true;
		}
		return false;
	}
	public static Vector totalVector(Vector src,Vector dest) {
		for(int i=0;i<src.size();i++){
			// dest is changed in place and returned, and src is left as is.
			dest.add(src.get(i));
		}
		return dest;
	}
	public static int getPointInVector(Vector vc,String value) {
		for(int i=0;i<vc.size();i++){
			// Returns the index of the first trimmed match, or -1.
			if (((String)vc.get(i)).trim().equals(value.trim())) return i;
		}
		return -1;
	}	
	public static int locatePosition(String[] objs,String value) {
		for(int i=0;i<objs.length;i++){
			if (objs[i].trim().equals(value.trim())) return i;
		}
		return -1;
	}	
			
	public static String spaceSingled(String str){
		str=str.trim();
		// Only ' ' splits tokens, so runs of spaces collapse: "  a   b  " gives "a b".
		StringTokenizer strK=new StringTokenizer(str," ");
		String rtn="";
		while (strK.hasMoreTokens()){
			String str1=strK.nextToken().trim();
			if (str1.length() > 0) {
				rtn=rtn+" "+str1;
			}
		}
		rtn=rtn.trim();
		
		return rtn;
	}

	public static boolean checkMatch(String value,String format) {
		format=format.trim();
		value=value.trim();
		if (format.equals("")) {
			
			return true;
		}
		// A leading '*' compares only the value's tail of the pattern's length, a trailing '*'
		// only its head, and '?' matches any one char. "report.txt" matches "*.txt", and a lone
		// "*" or an empty format matches anything. A '*' anywhere else is compared literally.
		if(format.charAt(0)=='*') {
			format=format.substring(1);
			if (value.length() < format.length()) {
				
				return false;
			}
			value=value.substring(value.length()-format.length(),value.length());
		}
		if(format.length() > 0 && format.charAt(format.length()-1)=='*') {
			format=format.substring(0,format.length()-1);
			if (value.length() < format.length()){

				return false;
			}
			value=value.substring(0,format.length());
		}
		if (format.length() != value.length()) {
			
			return false;
		}
		for(int i=0;i<format.length();i++){
			if (format.charAt(i) == '?') continue;
			if (format.charAt(i) != value.charAt(i))	{
				
				return false;
			}
		}
		
		return true;
	}
	
	public static int parseInt(String str){
		if (str==null) return 0;
		// The appended space stops the zero-stripping loop at the end of the string, so "000"
		// becomes "" and returns 0 instead of running past the end; "007" gives 7.
		str+=" ";
		while(str.charAt(0)=='0')
			str=str.substring(1);
		str=str.trim();
		if (str.equals("")) return 0;
		// A leading '-' makes the result negative; any other char that is not a digit throws
		// NumberFormatException. Overflow wraps without error.
		int num=str.charAt(0)=='-' ? 0 : parseChar(str.charAt(0));
		for(int i=1;i<str.length();i++)
			num=num*10+parseChar(str.charAt(i));
		return str.charAt(0)=='-' ? -num : num;
		
		
	}
	private static int parseChar(char ch){
		// Maps '0' through '9' to their values and throws NumberFormatException for any other
		// char, including a space inside the number.
		if (ch=='0') {
			return 0;
		}
		if (ch=='1') {
			return 1;
		}
		if (ch=='2') {
			return 2;
		}
		if (ch=='3') {
			return 3;
		}
		if (ch=='4') {
			return 4;
		}
		if (ch=='5') {
			return 5;
		}
		if (ch=='6') {
			return 6;
		}
		if (ch=='7') {
			return 7;
		}
		if (ch=='8') {
			return 8;
		}
		if (ch=='9') {
			return 9;
		}
		throw new NumberFormatException("not a digit: " + ch);
	}
	
	public static String getStrFromBytes(byte[] bts,int begin,int length){
		// A begin past the end gives "". A length of 0 means up to the end, and a length past the
		// end is clamped. For 10 bytes, begin 4 with length 0 copies 6 bytes, decoded with the
		// default charset.
		if(begin>bts.length-1)
			return "";
		if(length==0)
			length=bts.length-begin;
		
		if(length>bts.length-begin)
			length=bts.length-begin;
		byte[] rtn=new byte[length];
		for(int i=begin;i<begin+length;i++)
			rtn[i-begin]=bts[i];
		return new String(rtn);
		
	}
	public static byte[] subByte(byte[] bts, int begin,int end){
		byte[] rtn;
		
		// end is exclusive and clamped to the array length, and a begin past the end gives an
		// empty array. For 10 bytes, subByte(bts, 8, 20) returns 2 bytes.
		if(begin>bts.length-1){
				rtn=new byte[0];
				return rtn;
		}

		
		if(end>bts.length)
			end=bts.length;

		rtn=new byte[end-begin];
			for(int i=begin;i<end;i++){
				rtn[i-begin]=bts[i];	
			}
			return rtn;	
}

public static byte[] subByte(byte[] bts,int begin)	{
		byte[] rtn;
		
		// Copies from begin to the end of the array; a begin past the end gives an empty array.
		if(begin>bts.length-1){
				rtn=new byte[0];
				return rtn;
		}
		rtn=new byte[bts.length-begin];
			for(int i=begin;i<bts.length;i++){
				rtn[i-begin]=bts[i];	
			}
			return rtn;	
		}	
}
