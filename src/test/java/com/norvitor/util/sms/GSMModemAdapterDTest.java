/*
 * Feeds one delivered PDU into the modem inbox file, reads it with incomingSMS, then sends a reply
 * with outgoingSMS and checks that the outbox holds exactly the PDU GSMEncodePdu builds for that
 * reply. The file paths are passed as system properties before the adapter is created.
 */
package com.norvitor.util.sms;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs on the modem stand-in of stubs/com/sun/comm; surefire gives each test class its own JVM.
 */
public class GSMModemAdapterDTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 60000)
	public void readsSlotOneAndSendsBack() throws Exception {
		File inbox = tmp.newFile("inbox.txt");
		// The inbox holds one PDU per line, built by GSMPduTest.deliverPdu from a number and a
		// text.
		Files.write(inbox.toPath(), (GSMPduTest.deliverPdu("13800000001", "你好D") + "\n").getBytes());
		File outbox = new File(tmp.getRoot(), "outbox.txt");
		System.setProperty("modem.inbox", inbox.getPath());
		System.setProperty("modem.outbox", outbox.getPath());

		GSMModemAdapterD modem = GSMModemAdapterD.getInstance();
		GSMSMSContent in = modem.incomingSMS();
		assertEquals("13800000001", in.source);
		assertEquals("你好D", in.content);
		// A second read finds no message and gives null.
		assertNull(modem.incomingSMS());

		GSMSMSContent out = new GSMSMSContent();
		out.dest = in.source;
		out.content = "Your Message is " + in.content;
		assertTrue(modem.outgoingSMS(out));
		List lines = Files.readAllLines(outbox.toPath());
		assertEquals(1, lines.size());
		// The reply goes out as the PDU GSMEncodePdu builds for the same number and text.
		assertEquals(new GSMEncodePdu("13800000001", "Your Message is 你好D").getGSMMessage(), lines.get(0));
	}
}
