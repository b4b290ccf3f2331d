/*
 * Static helpers that turn the current clock time into strings in several layouts, shift and
 * convert date strings, pad and quote strings, and read or write files. Most date methods take one
 * fresh Calendar or Date snapshot per call, zero-pad the month, day, hour, minute and second by
 * hand, and join them with separators. The only shared mutable state is the counter read by
 * getSysSeqNo, which is touched only inside that synchronized static method. organizeStr and
 * unOrgnize are paired conversions between a display form and a compact form of dates and amounts.
 * No method depends on another having been called first.
 */
package com.norvitor.util;

import com.norvitor.util.exception.EPException;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;
import java.util.StringTokenizer;

public final class EPUtilityBE {
    /**
     * Last digit of each getSysSeqNo result; it cycles through 1 to 9 and is never 0.
     */
    static int baseSeq = 1;

    /**
     * Builds seconds-since-midnight times ten plus the counter digit. The class lock keeps two
     * callers from reading the same counter value. The result is not zero-padded, so its length
     * varies, and the tenth call within one second repeats the first call's value.
     */
    public static synchronized String getSysSeqNo() {
        Calendar ca1 = new GregorianCalendar();

        int h = ca1.get(Calendar.HOUR_OF_DAY);
        int m = ca1.get(Calendar.MINUTE);
        int s = ca1.get(Calendar.SECOND);

        // Example: at 10:05:30 with baseSeq 3, (36000+300+30)*10+3 gives 363303. The largest
        // value, at 23:59:59 with digit 9, is 863999.
        int nSeq = (h * 60 * 60 + m * 60 + s) * 10 + baseSeq;
        baseSeq++;

        // Wrapping after 9 keeps the counter to one decimal digit, so it never carries into the
        // seconds part.
        if (baseSeq > 9) {
            baseSeq = 1;
        }

        String sSeq = String.valueOf(nSeq);

        return sSeq;
    }

    public static String getDateTime() {
        Date date = new Date();
        // A new formatter per call means no SimpleDateFormat instance is shared between threads.
        // The result is the same layout as packTime.
        SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String sDate = sDF.format(date);

        return sDate;
    }

    public static String getSysDateTime() {
        Date date = new Date();
        SimpleDateFormat sDF = new SimpleDateFormat("yyyy-MM-dd");
        String sDate = sDF.format(date);

        return sDate;
    }

    public static String getLowDataTime() {
        Date date = new Date();
        SimpleDateFormat sDF = new SimpleDateFormat("yyyyMMdd");
        String lDate = sDF.format(date);

        return lDate;
    }

    /**
    return: yyyy{sepa}MM{sepa}dd{sepa}HH{sepa}mm{sepa}ss
   **/
    public static String getDateTime(String sepa) {
        // All six fields come from one Calendar snapshot, so they stay consistent with each other.
        // With sepa "/" the result looks like "2007/08/18/10/05/09". A null sepa is appended as
        // the text "null".
        Calendar c = new GregorianCalendar();
        Date date = new Date();
        c.setTime(date);
        String sHour = null;
        String sMinute = null;
        String sSecond = null;
        String sYear = null;
        String sMonth = null;
        String sDay = null;

        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added. August (7) becomes 8, which is then padded
        // to "08".
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        sYear = String.valueOf(year);

        if (month < 10) {
            sMonth = new StringBuffer("0").append(month).toString();
        } else {
            sMonth = String.valueOf(month);
        }

        if (day < 10) {
            sDay = new StringBuffer("0").append(day).toString();
        } else {
            sDay = String.valueOf(day);
        }

        if (hour < 10) {
            sHour = new StringBuffer("0").append(hour).toString();
        } else {
            sHour = String.valueOf(hour);
        }

        if (minute < 10) {
            sMinute = new StringBuffer("0").append(minute).toString();
        } else {
            sMinute = String.valueOf(minute);
        }

        if (second < 10) {
            sSecond = new StringBuffer("0").append(second).toString();
        } else {
            sSecond = String.valueOf(second);
        }

        return new StringBuffer(sYear).append(sepa).append(sMonth).append(sepa).append(sDay)
                        .append(sepa).append(sHour).append(sepa).append(sMinute).append(sepa)
                        .append(sSecond).toString();
    }

    /**
     return : yyyy{sepa}MM{sepa}ddHH{hsepa}mm{hsepa}ss when longflag, else yyyy{sepa}MM{sepa}dd
     **/ 
    public static String getDateTime(String sepa, String hsepa, boolean longflag) {
        // The long form puts no separator between day and hour. With sepa "-" and hsepa ":" it
        // gives "2007-08-1810:05:09". The short form ignores hsepa and the time fields.
        Calendar c = new GregorianCalendar();
        Date date = new Date();
        c.setTime(date);
        String sHour = null;
        String sMinute = null;
        String sSecond = null;
        String sYear = null;
        String sMonth = null;
        String sDay = null;

        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        int second = c.get(Calendar.SECOND);

        sYear = String.valueOf(year);

        if (month < 10) {
            sMonth = new StringBuffer("0").append(month).toString();
        } else {
            sMonth = String.valueOf(month);
        }

        if (day < 10) {
            sDay = new StringBuffer("0").append(day).toString();
        } else {
            sDay = String.valueOf(day);
        }


        if (hour < 10) {
            sHour = new StringBuffer("0").append(hour).toString();
        } else {
            sHour = String.valueOf(hour);
        }

        if (minute < 10) {
            sMinute = new StringBuffer("0").append(minute).toString();
        } else {
            sMinute = String.valueOf(minute);
        }

        if (second < 10) {
            sSecond = new StringBuffer("0").append(second).toString();
        } else {
            sSecond = String.valueOf(second);
        }

        if(longflag==true) {
            return new StringBuffer(sYear).append(sepa).append(sMonth).append(sepa).append(sDay)
            .append(sHour).append(hsepa).append(sMinute).append(hsepa).append(sSecond).toString();
        }
        else {
            return new StringBuffer(sYear).append(sepa).append(sMonth).append(sepa).append(sDay).toString();
        }
    }

	/**
     * 获取当前日期字符串 yyyy-MM-dd
     * @return String
     */
	public static String getDateStr() {
		// Gives the same text as getSysDateTime, built by manual padding instead of a formatter.
		String sepa = "-";		
		Calendar c = new GregorianCalendar();
		Date date = new Date();
		c.setTime(date);		
		String sYear = null;
		String sMonth = null;
		String sDay = null;

		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);        
        
		sYear = String.valueOf(year);
		if (month < 10) {
			sMonth = new StringBuffer("0").append(month).toString();
		} else {
			sMonth = String.valueOf(month);
		}
		if (day < 10) {
			sDay = new StringBuffer("0").append(day).toString();
		} else {
			sDay = String.valueOf(day);
		}		 
		return new StringBuffer(sYear).append(sepa).append(
				sMonth).append(sepa).append(sDay).toString();
	}

    /**
      subM  --- minutes
      
    **/
    public static boolean checkLockTime(java.util.Date usingDate, int subM) {
        // Returns true only when strictly more than subM minutes separate usingDate from now,
        // counted to whole minutes with seconds ignored. Example: usingDate 10:00 and now 10:31
        // with subM 30 gives 31, so true; at 10:30 it gives 30, so false. A usingDate in the
        // future gives a negative difference, so false.
        int nSubDay = 0;
        Calendar c1 = new GregorianCalendar();
        java.util.Date currentDate = new java.util.Date();
        c1.setTime(currentDate);

        Calendar c2 = new GregorianCalendar();
        c2.setTime(usingDate);

        int year1 = c1.get(Calendar.YEAR);
        int month1 = c1.get(Calendar.MONTH);
        int day1 = c1.get(Calendar.DAY_OF_MONTH);
        int hour1 = c1.get(Calendar.HOUR_OF_DAY);
        int minute1 = c1.get(Calendar.MINUTE);

        int year2 = c2.get(Calendar.YEAR);
        int month2 = c2.get(Calendar.MONTH);
        int day2 = c2.get(Calendar.DAY_OF_MONTH);
        int hour2 = c2.get(Calendar.HOUR_OF_DAY);
        int minute2 = c2.get(Calendar.MINUTE);

        // Whole calendar days between the two dates, so 23:50 to 00:10 of the next day gives
        // (0+24-23)*60+10-50 = 20 minutes.
        nSubDay = (int) (java.time.LocalDate.of(year1, month1 + 1, day1).toEpochDay()
                - java.time.LocalDate.of(year2, month2 + 1, day2).toEpochDay());

        // Each whole day counts as 24 hours before the minute parts are subtracted.
        long sub = ((hour1 + nSubDay * 24) - hour2) * 60 + minute1 - minute2;
        // The minute difference goes to standard output with no line break.
        System.out.print(sub);

        if (sub > subM) {
            return true;
        } else {
            return false;
        }
    }
    
    /**
     * Formats the current time moved back by interval hours as yyyy-MM-dd HH:mm:ss. A negative
     * interval moves the time forward.
     */
    public static String getUnlockTime(int interval) {
        Calendar ca1 = new GregorianCalendar();
        
        Date date = new Date();
        
        ca1.setTime(date);
        
        String sHour = null;
		String sMinute = null;
		String sSecond = null;
		String sYear = null;
		String sMonth = null;
		String sDay = null;
       
    	// The Calendar is lenient by default, so an hour below 0 rolls back into the previous day.
    	// At 01:30 with interval 3, the hour is set to -2, and the reads below give 22:30 of the
    	// day before.
    	ca1.set(Calendar.HOUR_OF_DAY, ca1.get(Calendar.HOUR_OF_DAY) - interval);
    	
    	int year = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH) + 1;
		int day = ca1.get(Calendar.DAY_OF_MONTH);
		int hour = ca1.get(Calendar.HOUR_OF_DAY);
		int minute = ca1.get(Calendar.MINUTE);
		int second = ca1.get(Calendar.SECOND);

		sYear = String.valueOf(year);

		if (month < 10) {
			sMonth = new StringBuffer("0").append(month).toString();
		} else {
			sMonth = String.valueOf(month);
		}

		if (day < 10) {
			sDay = new StringBuffer("0").append(day).toString();
		} else {
			sDay = String.valueOf(day);
		}

		if (hour < 10) {
			sHour = new StringBuffer("0").append(hour).toString();
		} else {
			sHour = String.valueOf(hour);
		}

		if (minute < 10) {
			sMinute = new StringBuffer("0").append(minute).toString();
		} else {
			sMinute = String.valueOf(minute);
		}

		if (second < 10) {
			sSecond = new StringBuffer("0").append(second).toString();
		} else {
			sSecond = String.valueOf(second);
		}
		return new StringBuffer(sYear).append("-").append(
				sMonth).append("-").append(sDay).append(" ").append(sHour)
				.append(":").append(sMinute).append(":").append(sSecond)
				.toString();
    }
    
    public static long getTime() {
        return System.currentTimeMillis();
    }
    
    public static String getClassType(String in) {
        // Null and every unrecognised name fall back to CHAR_CELL.
        String type = "CHAR_CELL";
        if (in==null) {
            return type;
        }
        
        // Matching ignores case, so "amt" gives FLT_CELL and "longvarchar" gives TEXT_CELL.
        if (in.equalsIgnoreCase("CHAR")) type = "CHAR_CELL";
        else if (in.equalsIgnoreCase("TIME")) type = "TIME_CELL";
        else if (in.equalsIgnoreCase("CCY")) type = "CCY_CELL";
        else if (in.equalsIgnoreCase("DATE")) type = "DATE_CELL";
        else if (in.equalsIgnoreCase("VARCHAR") || in.equalsIgnoreCase("TXT") || in.equalsIgnoreCase("LONGVARCHAR")) type = "TEXT_CELL";
        else if (in.equalsIgnoreCase("FLOAT") || in.equalsIgnoreCase("FLT") || in.equalsIgnoreCase("AMT")) type = "FLT_CELL";
        else if (in.equalsIgnoreCase("RATE")) type = "RATE_CELL";
        else if (in.equalsIgnoreCase("INTEGER") || in.equalsIgnoreCase("INT") ) type = "INT_CELL";
        
        return type;
    }
    
    /**
     * Converts a value into its compact form by type: "Date" or "Amount", in any case. Other types
     * come back unchanged, and so do null or empty strings. Any failure becomes an EPException.
     * Examples are a date shorter than 8 characters, or a null type with a non-empty str.
     */
    public static String organizeStr(String str, String type) throws EPException {
    	try{
    		if (str==null || str.equals("")) return str;
    		
    		if (type.equalsIgnoreCase("Date")) {
    			//from 2007-08-18 to 070818
    			String y = str.substring(2, 4);
    			String m = str.substring(5, 7);
    			// Everything from position 8 on is kept, so "2007-08-18 10:00" becomes "070818
    			// 10:00".
    			String d = str.substring(8);
    			return new StringBuffer(y).append(m).append(d).toString();
    		}
    		else if (type.equalsIgnoreCase("Amount")) {
    			// Only a dot after the first character counts as a decimal point. "100" becomes
    			// "100,", and ".5" also takes the appended-comma branch and becomes ".5,".
    			if (str.indexOf(".")>0) {
    				return EPUtilityString.replaceAll(str, ".", ",");
    			}
    			else return new StringBuffer(str).append(",").toString();
    		}
    		return str;
    	}
    	catch(Exception e) {
    		throw new EPException(e);
    	}
    }
    
    /**
     * Reverses the compact forms made by organizeStr. A date such as "070818" becomes
     * "2007-08-18", and the century is always taken as 20. Short input or a null type is wrapped
     * in an EPException.
     */
    public static String unOrgnize(String str, String type) throws EPException {
    	try{
    		if (str==null || str.equals("")) return str;
    		
    		if (type.equalsIgnoreCase("Date")) {
    			String y = str.substring(0, 2);
    			String m = str.substring(2, 4);
    			String d = str.substring(4);
    			return new StringBuffer("20").append(y).append("-").append(m).append("-").append(d).toString();
    		}
    		else if (type.equalsIgnoreCase("Amount")) {
    			return EPUtilityString.replaceAll(str, ",", ".");
    		}
    		return str;
    	}
    	catch(Exception e) {
    		throw new EPException(e);
    	}
    }
    
    /**
     * Gives the same layout as the no-argument getDateTime, built by manual padding.
     */
    public static String packTime(){
		//return yyyy-mm-dd hh:mm:ss
		java.util.Calendar ca1 = new java.util.GregorianCalendar();
		Date date = new Date();
		ca1.setTime(date);
		
		String sHour=null, sMinute=null, sSecond=null, sYear=null, sMonth=null, sDay = null;
		
		int year = ca1.get(Calendar.YEAR);
		int month = ca1.get(Calendar.MONTH)+1;
		int day = ca1.get(Calendar.DAY_OF_MONTH);
		int hour = ca1.get(Calendar.HOUR_OF_DAY);
		int minute = ca1.get(Calendar.MINUTE);
		int second = ca1.get(Calendar.SECOND);
		
		sYear = String.valueOf(year);
		
		if(month < 10)
			sMonth = new StringBuffer("0").append(month).toString();
		else
			sMonth = String.valueOf(month);
		
		if(day < 10)
			sDay = new StringBuffer("0").append(day).toString();
		else
			sDay = String.valueOf(day);
		
		if(hour < 10)
			sHour = new StringBuffer("0").append(hour).toString();
		else
			sHour = String.valueOf(hour);
		
		if(minute < 10)
			sMinute = new StringBuffer("0").append(minute).toString();
		else
			sMinute = String.valueOf(minute);
		
		if(second < 10)
			sSecond = new StringBuffer("0").append(second).toString();
		else
			sSecond = String.valueOf(second);
		
		String time = new StringBuffer(sYear).append("-").append(sMonth).append("-")
		                .append(sDay).append(" ").append(sHour).append(":").append(sMinute).append(":")
		                .append(sSecond).toString();
		return time;
	}
    
    public static String  dateAddDays(String sDate, int days ) {
		// Strings shorter than 10 characters come back unchanged, so an unpadded "2007-8-1" is not
		// shifted. A longer string not in yyyy-mm-dd form makes java.sql.Date.valueOf throw
		// IllegalArgumentException.
		if ( sDate == null || sDate.length() < 10 ) {
			return sDate;
		}
		// Example: "2007-08-30" with days 5 gives "2007-09-04", and a negative count moves the
		// date back.
		java.sql.Date sqldate = java.sql.Date.valueOf(sDate);
		if ( sqldate == null ) {
			return sDate;
		}
		// Days are added as calendar days, so a daylight-saving change does not shift the date.
		java.sql.Date newdate = java.sql.Date.valueOf(sqldate.toLocalDate().plusDays(days));
		return newdate.toString();
	}

    public static String  timeAddDays(String sDate, int days ) {
		// A bare 10-character date passes this length check but fails Timestamp.valueOf, which
		// needs a time part. Such input throws IllegalArgumentException.
		if ( sDate == null || sDate.length() < 10 ) {
			return sDate;
		}
		// Example: "2007-08-30 23:10:00" with days 2 gives "2007-09-01 23:10:00".
		java.sql.Timestamp sqldate = Timestamp.valueOf(sDate);
		if ( sqldate == null ) {
			return sDate;
		}
		java.sql.Timestamp newtime = Timestamp.valueOf(sqldate.toLocalDateTime().plusDays(days)); 
		// Keeps the first 19 characters of Timestamp.toString(), dropping the fraction, so
		// "2007-08-18 10:00:00.0" becomes "2007-08-18 10:00:00".
		return newtime.toString().substring(0, 19);
	}
    
    /**
     * Returns 17 digits, yyyyMMddHHmmssSSS, with unitStr appended after trimming when it is not
     * null. At 2007-08-18 10:05:09.007 with unit " A ", the result is "20070818100509007A". Two
     * calls in the same millisecond give the same string.
     */
    public synchronized static String getTimeStamp(String unitStr) {
        //yyyyMMddHHmmssSSS && unit(optional)
		String timeStr = "";
		Calendar cal = Calendar.getInstance();
		
		String str = Integer.toString(cal.get(Calendar.YEAR));
		int month = cal.get(Calendar.MONTH) +1;
		int day = cal.get(Calendar.DAY_OF_MONTH);
		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int milliSecond = cal.get(Calendar.MILLISECOND);
		
		if(month < 10)
			timeStr = new StringBuffer(timeStr).append("0").append(month).toString();
		else
			timeStr = new StringBuffer(timeStr).append(month).toString();
		if(day < 10)
			timeStr = new StringBuffer(timeStr).append("0").append(day).toString();
		else
			timeStr = new StringBuffer(timeStr).append(day).toString();
		if(hour < 10)
			timeStr = new StringBuffer(timeStr).append("0").append(hour).toString();
		else
			timeStr = new StringBuffer(timeStr).append(hour).toString();
		if(minute < 10)
			timeStr = new StringBuffer(timeStr).append("0").append(minute).toString();
		else
			timeStr = new StringBuffer(timeStr).append(minute).toString();
		if(second < 10)
			timeStr = new StringBuffer(timeStr).append("0").append(second).toString();
		else
			timeStr = new StringBuffer(timeStr).append(second).toString();
		
		// Milliseconds are padded to three digits: 7 becomes "007" and 45 becomes "045".
		if( milliSecond < 100 ) {
			if ( milliSecond >= 10) 
				timeStr = new StringBuffer(timeStr).append("0").append(milliSecond).toString();
			else
				timeStr = new StringBuffer(timeStr).append("00").append(milliSecond).toString();
		}
		else
			timeStr = new StringBuffer(timeStr).append(milliSecond).toString();
		// The year is kept apart while the other fields are built, and is put in front only here.
		timeStr = new StringBuffer("").append(str).append(timeStr).toString();
		if( unitStr!= null ) {
			timeStr = new StringBuffer(timeStr).append(unitStr.trim()).toString();
		}
		return timeStr;
	}
    
    public static boolean isWinOS() {
    	Properties prop = System.getProperties();
    	// If the os.name property is missing, the default "WINDOWS" is used, so the method returns
    	// true. The check is a case-insensitive substring match.
    	String osname = prop.getProperty("os.name","WINDOWS").toUpperCase();
        int point = osname.indexOf("WINDOWS");
        
	    if(point>=0)
	    	return true;
        else
        	return false;	
    }
    
    /**
     * 2006-12-04 -> 20061204
     * @param	DateStr String
     * @return	DateStr String
     */ 
    public static String DataTenToE(String DateStr) throws StringIndexOutOfBoundsException {
        // Null or empty input gives null. Otherwise fixed positions are cut, so input shorter than
        // 10 characters throws StringIndexOutOfBoundsException.
        if(DateStr != null && !DateStr.equals(""))
           return new StringBuffer(DateStr.substring(0,4)).append(DateStr.substring(5,7)).append(DateStr.substring(8,10)).toString();
        return null;
    }  
    
    // eg: 20060405 ==> 2006-04-05
    public static String DataEToTen(String dateStr) throws Exception{
    	// Null input throws NullPointerException here. Input under 8 characters is returned as is,
    	// and characters past the eighth are dropped, so "20060405123" becomes "2006-04-05".
    	if(dateStr.length()<8){
    		return dateStr;
    	}
    	return new StringBuffer(dateStr.substring(0,4)).append("-").append(dateStr.substring(4,6)).append("-").append(dateStr.substring(6,8)).toString();
    }
    
    /**
     * 字符串按字节长度补位(type: 1-左方向补"0"；2-左方向补空格；3-右方向补空格；其他-不补位),长度位数
     * @param str String
     * @param type int
     * @param len int
     * @return String
     * @throws EPException
     */
    public static String format(String str,int type,int len) throws EPException {
        // Length is measured in bytes of the platform default charset. A string already longer
        // than len is returned as is, and a type other than 1, 2 or 3 leaves it unchanged. A null
        // str becomes an EPException.
        try {
			/*
			 * 错误：汉字长度为2
			 * */
			int strLen = str.getBytes().length;
			if(strLen > len)
				return str;
			// Examples: type 1 with "42" and len 5 gives "00042"; type 3 with "ab" and len 4 gives
			// "ab  ".
			while(strLen<len){
					if(type==1){//左方向补0
						str = new StringBuffer("0").append(str).toString();
					}else if(type==2){//左方向补空格
						str = new StringBuffer(" ").append(str).toString();
					}else if(type==3){//右方向补空格
						str = new StringBuffer(str).append(" ").toString();
					}else{
						break;
					}
					strLen = str.getBytes().length;
			}
			return str;
		} catch (Exception e) {
			e.printStackTrace();
			throw new EPException(e);
		}
    }
    
    public static String nowDateString(){//得到今天日期的字面：yyyymmdd
    	SimpleDateFormat formatter = new SimpleDateFormat ("yyyyMMdd");
    	java.util.Date currentTime_1 = new java.util.Date();
    	String dateString = formatter.format(currentTime_1);
    	return dateString;
    }
    
    public static String nowTimeString(){//得到当前时间的字面：HHmmss
    	SimpleDateFormat formatter = new SimpleDateFormat ("HHmmss");
    	java.util.Date currentTime = new java.util.Date();
    	String dateString = formatter.format(currentTime);
    	return dateString;
    }

	/**
	 * 将分隔的参数串转换为JS参数列表：a,b -> 'a','b'
	 *
	 * @param paras String
	 * @param sep String
	 * @return String
	 * @throws EPException
	 */
    public static String formatJsPara(String paras, String sep) throws EPException{
    	// Blank or null input gives an empty string.
    	if (paras==null || paras.trim().length()<=0) return "";
    	// Every character of sep acts as a delimiter, and empty tokens are skipped, so "a,,b" with
    	// "," gives "'a','b'".
    	StringTokenizer strTok = new StringTokenizer(paras, sep);
    	StringBuffer bf = new StringBuffer();
    	while(strTok.hasMoreTokens()){
    		bf.append(new StringBuffer("'").append(strTok.nextToken()).append("',").toString());
    	}
    	String rtnStr = bf.toString();
    	// This drops the trailing comma added after the last token.
    	if(rtnStr.length()>1)
    		rtnStr = rtnStr.substring(0, rtnStr.length()-1);
    	return rtnStr;
    }

	/**
	 * 将字符串写入目录strDir下的文件strFile，目录不存在时创建
	 *
	 * @param str String
	 * @param strFile String
	 * @param strDir String
	 * @return boolean
	 */
    public static boolean writeFile(String str, String strFile, String strDir) {
        // Creates any missing directories, then overwrites strFile with the text encoded in the
        // platform default charset. Any exception is printed and reported as false instead of
        // being thrown.
        try{
            File dirStr = new File(strDir);
            File aFile = new File(strDir, strFile);
            if(!dirStr.exists()){
                dirStr.mkdirs();
            }
            FileOutputStream out = new FileOutputStream(aFile);
            out.write(str.getBytes());
            out.close();
            return true;
        }catch(Exception e){
           System.out.println("can not write file:"+e.getMessage());
           return false;
        }
    }
	
	/**
	 * 读取文件内容为字符串
	 *
	 * @param ff File 
	 * @return String
	 * @throws Exception
	 */
	public static String readFile(File ff) throws Exception{
		// Reads characters in the platform default charset, in 512-character chunks. It stops
		// after the first read that returns fewer than 512, including -1 at end of file.
		// Exceptions are printed and then rethrown.
		try{
			FileReader fd = new FileReader(ff);
			String ts = "";
			boolean ok = true;
			String rtn = "";
			while(ok){
				char[] chs = new char[512];
				int len = fd.read(chs, 0, 512);
				if(len>0){
					ts = new String(chs, 0, len);
					rtn = new StringBuffer(rtn).append(ts).toString();
				}
				if(len<512)
					ok = false;
			}
			fd.close();
			return rtn;
		}catch(Exception e){
			e.printStackTrace();
			throw e;
		} 
	}
    
	/**
	 * Reads bytes in 2048-byte chunks into memory. The loop stops after the first read that
	 * returns fewer than 2028 bytes, including -1 at end of stream.
	 */
	public static String readFileBuf(File afile) throws Exception{
		BufferedInputStream bis = new BufferedInputStream(new FileInputStream(afile));
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		boolean ok = true;
		while(ok){
			byte[]   buff   =   new   byte[2048];
			int bytesRead = bis.read(buff, 0, buff.length);
			if (bytesRead > 0) {
				bytes.write(buff, 0, bytesRead);
			}
			if(bytesRead<2028){
				ok = false;
			}
		}
		bis.close();
		// The whole content is decoded at once with the platform default charset.
		return bytes.toString();
	}
	
	//小时补足两位：8:09:09 -> 08:09:09
	public static String FormatTime(String time){
		String time1 = time;
		if(time.length()==8){
			//已是hh:mm:ss格式
		}
		else{
			 String hh = time1.substring(0, time1.indexOf(":"));
			 if(hh.length() == 1){
				 hh = "0"+hh;
			 }
			 time1 = hh + time1.substring(time1.indexOf(":"),time.length());
		}
		return time1;
	}
	
	/**
	 * Prints "08:09:09" as a sample run of FormatTime.
	 */
	public static void main(String[] args) throws EPException, Exception {
		System.out.println(FormatTime("8:09:09"));
	}
    
}
