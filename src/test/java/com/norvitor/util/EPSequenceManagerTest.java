/*
 * Checks that EPSequenceManager.getInstance returns one shared object per unit name and that
 * getSequence counts separately per unit and per key, zero-padding each value to the width asked
 * for; U2 starts its own count at 1 for the same key.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class EPSequenceManagerTest {

	@Test
	public void countsPerUnitAndKey() {
		EPSequenceManager unit = EPSequenceManager.getInstance("U1");
		assertSame(unit, EPSequenceManager.getInstance("U1"));
		assertEquals("00001", unit.getSequence("K", 5));
		// The key is trimmed, so " K " continues the count of "K" and yields 2.
		assertEquals("00002", unit.getSequence(" K ", 5));
		assertEquals("001", unit.getSequence("OTHER", 3));
		assertEquals("0001", EPSequenceManager.getInstance("U2").getSequence("K", 4));
		// The width applies to this call only: the third value for K comes back as "3" at width 1.
		assertEquals("3", unit.getSequence("K", 1));
	}
}
