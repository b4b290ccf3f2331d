/*
 * Runs GSMModemAdapter's loop on its own thread over two stored messages: an ISMSHandle answers
 * the first and then removes itself, so the second gets the adapter's default reply. The test
 * polls the outbox until both replies appear, then waits past the next listing to check that
 * nothing is answered twice.
 */
package com.norvitor.util.sms;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs on the modem stand-in of stubs/com/sun/comm; surefire gives each test class its own JVM.
 */
public class GSMModemAdapterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test(timeout = 90000)
	public void answersStoredMessagesAndDeletesThem() throws Exception {
		String first = GSMPduTest.deliverPdu("13800000001", "你好");
		File inbox = tmp.newFile("inbox.txt");
		Files.write(inbox.toPath(), (first + "\n" + GSMPduTest.deliverPdu("13800000002", "hi") + "\n").getBytes());
		File outbox = new File(tmp.getRoot(), "outbox.txt");
		System.setProperty("modem.inbox", inbox.getPath());
		System.setProperty("modem.outbox", outbox.getPath());

		final GSMModemAdapter adapter = GSMModemAdapter.getInstance();
		// The handler runs on the loop thread, and Vector's synchronised methods let the test read
		// what it recorded.
		final Vector calls = new Vector();
		// answers the first message, then leaves the second to the default reply
		adapter.setHandle(new ISMSHandle() {
			public String processSMS(String original, String source, String content) {
				calls.add(new String[] { original, source, content });
				// Removing the handler inside the call leaves the second message to the default
				// reply.
				adapter.setHandle(null);
				return "got " + content;
			}
		});
		Thread loop = new Thread(adapter);
		// A daemon thread does not keep the JVM alive once the test ends.
		loop.setDaemon(true);
		loop.start();
		// Polling ends when two replies are written; the test timeout bounds the wait.
		while (lines(outbox).size() < 2) {
			Thread.sleep(200);
		}
		assertEquals(1, calls.size());
		assertArrayEquals(new String[] { first, "13800000001", "你好" }, (String[]) calls.get(0));
		assertEquals(new GSMEncodePdu("13800000001", "got 你好").getGSMMessage(), lines(outbox).get(0));
		// The default reply puts "your message is" straight before the text, without a space.
		assertEquals(new GSMEncodePdu("13800000002", "your message is" + "hi").getGSMMessage(), lines(outbox).get(1));

		// the next listing, some 9 s on, finds both slots empty
		Thread.sleep(12000);
		// Still two lines: the answered messages are not answered again.
		assertEquals(2, lines(outbox).size());
	}

	private static List lines(File f) throws Exception {
		// A missing outbox counts as empty, since the loop may not have written yet.
		return f.exists() ? Files.readAllLines(f.toPath()) : new Vector();
	}
}
