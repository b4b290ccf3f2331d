/*
 * Sends texts through the sender on COM4 across two modem reboots, then reads the outbox file,
 * where the modem port appends each received PDU as a line, to check that only the accepted sends
 * arrived, in order, as the hex GSMEncodePdu builds. The outbox path reaches the port through the
 * modem.outbox system property.
 */
package com.norvitor.util.sms;

import static org.junit.Assert.*;

import com.sun.comm.Win32Driver;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.List;

import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs on the modem stand-in of stubs/com/sun/comm; surefire gives each test class its own JVM.
 */
public class GSMModemSMSSenderTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 90000)
	public void sendsBeforeAndAfterReboot() throws Exception {
		File outbox = new File(tmp.getRoot(), "outbox.txt");
		// The port reads this property at each send, so it has to be set before the first
		// outgoingSMS.
		System.setProperty("modem.outbox", outbox.getPath());
		// another owner holds COM4 first: the sender is made without its port, and gets it on reboot
		new Win32Driver().initialize();
		Enumeration ports = CommPortIdentifier.getPortIdentifiers();
		CommPortIdentifier com4 = (CommPortIdentifier) ports.nextElement();
		// If COM4 were not registered, nextElement would throw NoSuchElementException rather than
		// loop forever.
		while (!com4.getName().equals("COM4")) {
			com4 = (CommPortIdentifier) ports.nextElement();
		}
		CommPort held = com4.open("other", 0);
		GSMModemSMSSender sender = GSMModemSMSSender.getInstance("COM4");
		held.close();
		sender.rebootModem();
		assertTrue(sender.outgoingSMS("13800000001", "61儿童节快乐xxx，你好！"));
		assertTrue(sender.outgoingSMS("13800000002", "second", 1));
		// A false result must leave no outbox line, which is why only three lines are expected
		// below.
		assertFalse(sender.outgoingSMS("13800000003", "never", 0));
		sender.rebootModem();
		assertTrue(sender.outgoingSMS("13800000004", "after reboot"));
		// Each send appends its PDU plus a newline, so the lines map one to one onto the
		// successful sends.
		List lines = Files.readAllLines(outbox.toPath());
		assertEquals(3, lines.size());
		assertEquals(new GSMEncodePdu("13800000001", "61儿童节快乐xxx，你好！").getGSMMessage(), lines.get(0));
		assertEquals(new GSMEncodePdu("13800000002", "second").getGSMMessage(), lines.get(1));
		assertEquals(new GSMEncodePdu("13800000004", "after reboot").getGSMMessage(), lines.get(2));
	}
}
