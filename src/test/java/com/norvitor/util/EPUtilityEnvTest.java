/*
 * Checks that EPUtilityEnv.getEnv reads an environment variable set for the test run, and that
 * getEnvReturn picks the line separator from the os.name property.
 */
package com.norvitor.util;

import static org.junit.Assert.*;

import org.junit.Test;

public class EPUtilityEnvTest {

	@Test
	public void readsSetVariable() {
		// set by the surefire configuration in pom.xml
		assertEquals("set value", EPUtilityEnv.getEnv("EP_TEST_VAR", "none"));
	}

	@Test
	public void returnFollowsOsName() {
		String os = System.getProperty("os.name");
		try {
			// getEnvReturn reads os.name on each call, so changing the property here changes its
			// result; the finally block restores it for later tests.
			System.setProperty("os.name", "Linux");
			assertEquals("\n", EPUtilityEnv.getEnvReturn());
			System.setProperty("os.name", "Windows 10");
			assertEquals("\r\n", EPUtilityEnv.getEnvReturn());
		} finally {
			System.setProperty("os.name", os);
		}
	}
}
