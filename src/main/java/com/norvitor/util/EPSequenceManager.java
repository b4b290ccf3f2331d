/*
 * Hands out per-key counters as zero-padded strings, with one manager per unit name. Managers live
 * in two parallel static vectors, where index i of units names the manager at index i of
 * instances. getSequence first bumps the key's counter through calSeq, which is synchronized on
 * the manager, and then formats the number. Counters start at 1, are held only in memory and are
 * never reset.
 */
package com.norvitor.util;

import java.util.Vector;

/**
 * <p>Description: This is a java util package.</p>
 * <p> Singleton design</p>
 *
 */
public class EPSequenceManager {

    /**
     * Parallel to values: the counter for keys[i] is values[i].
     */
    private Vector keys = new Vector();
    private Vector values = new Vector();
    private static Vector instances = new Vector();
    private static Vector units = new Vector();

	/**
	 * static method for obtain the instance of EPSequenceManager
	 * @param unit String deploy unit name
	 * @return EPSequenceManager
	 */
	public static synchronized EPSequenceManager getInstance(String unit){
		EPSequenceManager instance = null;
		// The lookup is a linear scan with equals, so a null unit never matches and each call with
		// null adds another manager.
		for (int i=0; i<units.size(); i++){
			String un = (String)units.get(i);
			if ( un.equals(unit)){
				return (EPSequenceManager)instances.get(i);
			}
		}
		if ( instance == null) {
			instance = new EPSequenceManager(unit);
			instances.add(instance);
			units.add(unit);
		}
		return instance;
	}


	/**
	 * The unit name is not stored; the static vectors alone tie a manager to its unit.
	 */
	private EPSequenceManager(String unit){

	}

   /**
    * Pads to at least len digits and never truncates, e.g. the third call for a key with len 5
    * gives "00003", while a counter of 123456 prints as "123456".
    */
   public String getSequence(String key, int len){
       long seq = calSeq(key);
       String format = "";
       for (int i =0 ; i<len; i++ ){
           format += "0";
       }

       java.text.DecimalFormat decF = new java.text.DecimalFormat(format);
       StringBuffer sb = new StringBuffer(len);
      decF.format(seq, sb , new java.text.FieldPosition(0));
      return sb.toString();
   }

   private synchronized long calSeq(String key){
       // Keys are matched after trimming, so "A" and " A " share one counter.
       int point = EPStringUtilLee.getPointInVector(keys, key);
       if ( point == -1){
           keys.add(key);
           Long newLong = new Long(1);
           values.add(newLong);
           return 1;
       } else {
           long seq = ((Long)values.get(point)).longValue();
           seq++;
           values.set(point, new Long(seq));
           return seq;
       }
   }

   /**
    * Formats 1111111 with a seven-zero pattern to show the padding, which prints it unchanged.
    */
   public static void main(String[] args){
       long seq = 1111111;
       String format = "";
       int len = String.valueOf(seq).trim().length();
       for (int i =0 ; i<len; i++ ){
           format += "0";
       }
       java.text.DecimalFormat decF = new java.text.DecimalFormat(format);
       StringBuffer sb = new StringBuffer(len);
       decF.format(seq, sb , new java.text.FieldPosition(1));
       System.out.println("seq \t" + sb.toString());

   }
}
