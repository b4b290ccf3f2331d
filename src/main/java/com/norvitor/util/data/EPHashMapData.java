/*
 * A raw-typed HashMap whose addMap copies every entry of another such map into this one; equal
 * keys take the other map's value.
 */
package com.norvitor.util.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

public class EPHashMapData extends HashMap implements Serializable {
	/**
	 * add one map to current map.
	 * 
	 * @param map
	 */
	public void addMap(EPHashMapData map) {
		Iterator iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			// Keys and values are cast to String, so an entry of any other type ends the copy with
			// ClassCastException.
			String fieldName = (String) iterator.next();
			String fieldValue = (String) map.get(fieldName);
			this.put(fieldName, fieldValue);
		}
	}

	public static void main(String argv[]) {
		EPHashMapData data = new EPHashMapData();
		data.put("KEY1", "Key1");
		// The second put replaces the first, so this prints Key2.
		data.put("KEY1", "Key2");
		System.out.println((String) data.get("KEY1"));
	}

}
