/*
 * Static helpers for splitting strings, padding or cutting them to byte lengths, wildcard
 * matching, digit extraction, integer parsing, byte-array slicing and string lookups in Vectors.
 * The length-padding methods measure with getBytes, so lengths count bytes in the default charset
 * rather than characters. EPSequenceManager uses getPointInVector to locate its counter keys.
 */
package com.norvitor.util;

import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>Description: This is a java util package.</p>
 *
 */


public class EPStringUtilLee {

    /**
     * Flags choosing the padding side; any other flag value leaves the string unpadded.
     */
    public final static String FLAG_LEFT = "L";
    public final static String FLAG_RIGHT = "R";
    
  /**
   * @param String str
   * @param int len
   * @return Vector
   * split the string by the length given.
   */
  public static Vector splitStringByLength(String str, int len){
    // Cuts fixed-size pieces from the front, e.g. "abcdefg" with len 3 gives "abc", "def", "g";
    // when len equals the length the whole string is added once.
    Vector vc = new Vector();
    if ( len > str.length() ){
      vc.add(str);
      return vc;
    }
    
    while ( str.length() > len) {
      vc.add(str.substring(0 ,len));
      str = str.substring(len);
    }
    
    if ( str.length() > 0 ){
      vc.add(str);
    }
    
    return vc;
  }
  
  public static Vector splitStringByKey(String str, String key) {
     Vector vc = new Vector();
     if ( str == null){
       return vc;
     }
     // Each character of key is a separate delimiter and runs of delimiters yield no empty
     // entries, e.g. "a,,b" with "," gives "a", "b".
     StringTokenizer strK = new StringTokenizer(str, key);
     while (strK.hasMoreTokens()){
        String str1 = strK.nextToken();
        if ( str1.length() > 0){
          vc.add(str1);
        }
    }

    return vc;
  }

  public static Vector splitStringByKey1(String str, String key) {
     Vector vc = new Vector();
     if ( str == null){
       return vc;
     }
     StringTokenizer strK = new StringTokenizer(str, key);
     while (strK.hasMoreTokens()){
        String str1 = strK.nextToken();
        vc.add(str1);
    }

    return vc;
  }
  
  /**
   * Cuts the text at each occurrence of oldstr and rejoins the pieces with newstr, e.g. "a-b-c"
   * with "-" to "+" yields pieces a, b, c and then "a+b+c".
   */
  public static String replaceAll(String str, String oldstr, String newstr) {
     Vector vc = new Vector();
     // Whitespace-only input also returns "" rather than the original string.
     if ( str == null || str.trim().equals("")){
       return "";
     }
     int point;
     // An empty oldstr skips the loop, so the string comes back unchanged.
     while (oldstr.length() > 0 && (point = str.indexOf(oldstr)) >= 0){
        vc.add(str.substring(0, point));
        str = str.substring(point + oldstr.length());
    }
    vc.add(str);
		str = (String)vc.get(0);
		for (int i=1;i<vc.size();i++){
		  str += newstr + (String)vc.get(i);
		}
    return str;
  }  
  
  /**
   * pad the string with spaces up to the next multiple of len bytes
   */
  public static String fixedLength(String str, int len, String flagLR){
    // Pads to the next multiple of len bytes, e.g. "abcdef" (6 bytes) with len 4 gives pp 2 and
    // sps 2, so "abcdef  " with FLAG_RIGHT; an empty string becomes exactly len spaces.
    String rtn = str;
		if (str.equals("")){
			for (int i=0;i<len;i++){
				str += " ";
			}
			return str;
		}
    int ln = str.getBytes().length;
		if (len == ln){
			return str;
		}
    
		int pp = ln%len;
		if (pp == 0){
			return str;
		}
		int sps = len - ln%len;
		if ( flagLR.equals(FLAG_RIGHT)){
			for (int i=0; i<sps; i++){
				rtn += " ";
			}
		}
		if ( flagLR.equals(FLAG_LEFT)){
			for (int i=0; i<sps; i++){
				rtn = " " + rtn;
			}
			return rtn;
		}
		return rtn;
  }
    
  /**
   * just length
   */
  public static String fixedJustLength(String str, int	len, String flagLR){
	    // Pads with spaces to exactly len bytes or cuts to the first len bytes, e.g. "ab" with len
	    // 5 and FLAG_RIGHT gives "ab   ".
	    String rtn = str;
			if (str.equals("")){
				for (int i=0;i<len;i++){
					str += " ";
				}
				return str;
			}
			byte[] old = str.getBytes();
	    int ln = str.getBytes().length;
			if (len == ln){
				return str;
			}
			if(len<ln){
			  	byte[] ss=new byte[len];
			  	for (int i=0;i<len;i++){
			  	  	ss[i]=old[i];
			  	}
			  	String test=new String(ss);
			  	// If the cut text trims to blank, it is cut again one byte shorter and that result
			  	// is returned without a further check.
			  	if(!(test.trim().equals(""))){
			    	return test;
			  	}
			  	len=len-1;
			  	ss=new byte[len];
			  	for (int i=0;i<len;i++){
			    ss[i]=old[i];
			  	}
					return new String(ss);
				}else{
					
					int sps = len - ln;
					if(flagLR.equals(FLAG_RIGHT)){
					  	for (int i=0; i<sps; i++){
								rtn += " ";
			  	}
				}
				if(flagLR.equals(FLAG_LEFT)){
					for (int i=0; i<sps; i++){
						rtn = " " + rtn;
					}
					return rtn;
				}
				return rtn;
			}
        
  }

  
  /**
   * just length, use packStr to pack
   */
  public static String fixedJustLength(String str, int	len, String flagLR, String packStr){
	    // As fixedJustLength above, but packStr is added once per missing byte, so a packStr of
	    // more than one character makes the result longer than len; e.g. "ab", 5, "R", "0" gives
	    // "ab000".
	    String rtn = str;
			if (str.equals("")){
				for (int i=0;i<len;i++){
					str += packStr;
				}
				return str;
			}
			byte[] old = str.getBytes();
	    int ln = str.getBytes().length;
			if (len == ln){
				return str;
			}
			if(len<ln){
			  	byte[] ss=new byte[len];
			  	for (int i=0;i<len;i++){
			  	  	ss[i]=old[i];
			  	}
			  	String test=new String(ss);
			  	if(!(test.trim().equals(""))){
			    	return test;
			  	}
			  	len=len-1;
			  	ss=new byte[len];
			  	for (int i=0;i<len;i++){
			    ss[i]=old[i];
			  	}
					// On the shorter retry cut, packStr is appended once.
					return (new String(ss)) + packStr;
				}else{
					
					int sps = len - ln;
					if(flagLR.equals(FLAG_RIGHT)){
					  	for (int i=0; i<sps; i++){
								rtn = rtn + packStr;
			  	}
				}
				if(flagLR.equals(FLAG_LEFT)){
					for (int i=0; i<sps; i++){
						rtn = packStr + rtn;
					}
					return rtn;
				}
				return rtn;
			}
        
  }

  /**
   * get the first digit characters until the charactor is not the digit
   */
  public static String getFirstDigitString(String str){
      // Skips '/', '-' and '_' and stops at the first other non-digit, e.g. "12-34a5" gives
      // "1234".
      String rtn = "";
      for(int i=0;i<str.length();i++){
          char ch = str.charAt(i);
          if(ch == '/'	|| ch == '-' || ch == '_'){
              continue;
          }
          if(!Character.isDigit(ch)){
              return rtn;
          }
          rtn += ch;
      }
      return rtn;
  }
  
  /**
   * find the show times of one specific char
   * @param str String
   * @param key char
   * @return int times
   */
  public static int findShowTimes(String str, char key){
    int occs=0;
    for (int i=0;i<str.length();i++){
        if ( str.charAt(i) == key){
            occs++;
        }
    }
    return occs;
	}


  /**
   * In the Vector
   */
  public static boolean existInVector(Vector vc, String value){
    // Both sides are trimmed before comparing, so " a" matches "a".
    for (int i=0; i<vc.size(); i++){
      if ( ((String) vc.get(i)).trim().equals(value.trim()) ){
        return true;
      }
    }
    return false;
  }
  
  
  /**
   * total Vector
   */
  public static Vector totalVector(Vector src, Vector dest){
    // Appends into dest itself and returns that same Vector.
    for (int i=0; i<src.size(); i++){
      dest.add(src.get(i));
    }
    return dest;
  }
  
  
  /**
   * In the Vector, return the point of the value
   */
  public static int getPointInVector(Vector vc, String value){
    // Returns the first index whose trimmed value equals the trimmed search value, or -1 if none
    // does.
    for (int i=0; i<vc.size(); i++){
      if ( ((String) vc.get(i)).trim().equals(value.trim()) ){
        return i;
      }
    }
    return -1;
  }


  

  /**
   * collapse runs of spaces into single spaces and trim the result
   */
  public static String spaceSingled(String str) {
     // Splits on spaces only, e.g. "  a   b  c " gives "a b c"; tabs and other whitespace stay
     // inside tokens.
     str = str.trim();
     StringTokenizer strK = new StringTokenizer(str, " ");
     String rtn = "";
     while (strK.hasMoreTokens()){
        String str1 = strK.nextToken().trim();
        if ( str1.length() > 0){
          rtn += " " + str1;
        }
    }
    rtn = rtn.trim();
    return rtn;
  }


  /**
   * match the value against a format where '?' matches any char and a
   * leading or trailing '*' matches any suffix or prefix
   */
  public static boolean checkMatch(String value, String format){
      // Both inputs are trimmed first, and an empty format matches any value.
      format = format.trim();
      value = value.trim();
      
      if (format.equals("")){
          return true;
      }
      // A leading '*' keeps only the value's tail, e.g. "*bc" against "xabc" compares "bc" with
      // "bc".
      if (format.charAt(0)=='*'){
          format = format.substring(1);
          if (value.length() < format.length()){
              return false;
          }
          value = value.substring(value.length()-format.length(),value.length());
      }
      // With stars at both ends the value is cut twice, e.g. "*b*" against "abc" first keeps "bc"
      // and then "b", then compares it with "b".
      if (format.length() > 0 && format.charAt(format.length()-1)=='*'){
          format = format.substring(0, format.length()- 1);
          if (value.length() < format.length()){
              return false;
          }
          value = value.substring(0,format.length());
      }
      if (format.length() != value.length()){
          return false;
      }
      for (int i=0;i<format.length();i++){
          if ((format.charAt(i)!='?') && (format.charAt(i)!= value.charAt(i))){
              return false;
          }
      }
      return true;
  }


  //parse to integer
  public static int parseInt(String str){
      // Null gives 0, leading zeros are stripped, a leading '-' negates, and any other non-digit
      // makes parseChar throw NumberFormatException.
      if (str == null) {
        return 0;
      }
      // The appended space stops the zero-stripping loop on all-zero input, e.g. "000" becomes "
      // ", then "" after trim, and returns 0.
      str += " ";
      while(true){
          if (str.charAt(0)!='0'){
              break;
          }
          str = str.substring(1);
      }
      str = str.trim();
      if (str.equals("")) {
        return 0;
      }
      // For "-12" the sign counts as 0, giving 12 and then -12.
      int num = str.charAt(0) == '-' ? 0 : parseChar(str.charAt(0));
      for(int i=1;i<str.length();i++){
          num = num*10 + parseChar(str.charAt(i));
      }
      return str.charAt(0) == '-' ? -num : num;
  }


  private static int parseChar(char ch){
      if (ch == '0') {
        return 0;
      }
      if (ch == '1') {
        return 1;
      }
      if (ch == '2') {
        return 2;
      }
      if (ch == '3') {
        return 3;
      }
      if (ch == '4') {
        return 4;
      }
      if (ch == '5') {
        return 5;
      }
      if (ch == '6') {
        return 6;
      }
      if (ch == '7') {
        return 7;
      }
      if (ch == '8') {
        return 8;
      }
      if (ch == '9') {
        return 9;
      }
      throw new NumberFormatException("not a digit: " + ch);
  }


  /**
   * get string from bytes when code is Chinese
   * @param bts byte[]
   * @param begin int
   * @param length int
   * @return String
   */
  public static String getStrFromBytes(byte[] bts,int begin,int length){
      // A length of 0 means up to the end, and longer lengths are clamped, e.g. 10 bytes with
      // begin 8 and length 5 copies 2 bytes; decoding uses the default charset.
      if (begin>bts.length-1){
          return "";
      }
      if (length==0){
          length=bts.length-begin;
      }
      if (length>bts.length-begin){
          length=bts.length-begin;
      }
      byte rtn[]=new byte[length];
      for (int i=begin;i<begin+length; i++){
          rtn[i-begin]=bts[i];
      }
      return (new String(rtn));
  }



  //sub byte
  public static byte[] subByte(byte[] bts,int begin,int end){
      // end is exclusive and clamped to the array length, and a begin past the last byte yields an
      // empty array.
      if (begin>bts.length-1){
          return new byte[0];
      }
      if (end>bts.length){
          end=bts.length;
      }
      byte rtn[]=new byte[end-begin];
      for (int i=begin;i<end; i++){
          rtn[i-begin]=bts[i];
      }
      return rtn;
  }
  
  
  /**
   * sub the byte from the begin
   * @param bts byte[]
   * @param begin int
   * @return byte[]
   */
  public static byte[] subByte(byte[] bts,int begin){
      if (begin>bts.length-1){
          return new byte[0];
      }
      // Copies from begin through the last byte.
      byte rtn[]=new byte[bts.length-begin];
      for (int i=begin;i<bts.length; i++){
          rtn[i-begin]=bts[i];
      }
      return rtn;
  }




  //pickupDigit
  public static String pickupDigit(String old){
      // Keeps only the characters '0' to '9'; if there are none, the trimmed input is returned
      // unchanged.
      String rtn="";
      old = old.trim();
      for (int i=0;i<old.length();i++){
          if (old.charAt(i)>'9' || old.charAt(i)<'0'){
              continue;
          }
          rtn += old.charAt(i);
      }
      if (rtn.trim().equals("")){
          rtn = old;
      }
      return rtn;
  }


  public static void main(String[] argv){
    String eee = "示例商贸集团";
    // Pads a non-ASCII sample to 70 bytes; the printed length counts characters, so it is below 70
    // wherever the default charset uses more than one byte per character.
    String nn = EPStringUtilLee.fixedJustLength(eee, 70, "R");
    System.out.println("length=***" + nn.length() + "***");
    System.out.println("eee=***" + nn + "***");

    System.out.println("eee=***" + EPStringUtilLee.pickupDigit("1234567890 INTERIM STATEMENT ACCT"));


  }
  
  
  
  
  
  /**
   * @param String str
   * @param ch String
   * @return Vector
   * split the string by the single char given.
   */
  public static Vector splitStringBySingleChar(String str, String ch){
    // Unlike splitStringByKey, empty fields are kept, e.g. "a,,b," with "," gives "a", "", "b",
    // "". Null gives an empty Vector, blank input gives a one-element Vector holding it, and a ch
    // longer than one character never matches.
    Vector vc = new Vector();
    if ( str == null ){
      return vc;
    }else{
      if ( str.trim().equals("") ){
        vc.add(str);
        return vc;
      }
    }
    
    String item = "";
    for( int i=0; i<str.length(); i++ ){
      if ( ((str+" ").substring(i, i+1)).equals(ch) ){
        vc.add(item);
        item = "";
        continue;
      }
      
      item += (str+" ").substring(i, i+1) ;
    }
    // A trailing delimiter adds one final empty field; otherwise the pending item is added.
    if ( (str.substring(str.length()-1)).equals(ch) ){
      vc.add("");
    }else{
      vc.add(item);
    }
    return vc;
  }
}
