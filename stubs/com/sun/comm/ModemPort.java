/*
 * Stand-in for a GSM modem on a serial port, the device side that these machines lack. Bytes
 * written to the port are typed into a modem in PDU mode; its answers are read from the port, and
 * the listener hears of them on the port's own thread a little after they are given.
 *
 * Commands end at CR or LF and are echoed while echo is on (at start and after ATZ, off after
 * ATE0). AT+CMGS=<n> prompts "> " for a PDU typed up to Ctrl-Z, answers "+CMGS: <ref>" and appends
 * the PDU as a line to the file named by the system property modem.outbox. Stored messages are
 * the SMS-DELIVER PDUs, one a line, of the file named by modem.inbox, loaded once into slots 1,
 * 2, ...; AT+CMGL lists them, AT+CMGR=<slot> reads one and AT+CMGD=<slot> empties one.
 */
package com.sun.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.List;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;

class ModemPort extends SerialPort implements Runnable {

	private static final char CTRL_Z = 26;

	private StringBuffer typed = new StringBuffer(); // the command line or PDU being typed
	private StringBuffer answer = new StringBuffer(); // what the modem said and nobody read yet
	private boolean echo = true;
	private boolean typingPdu = false; // after the "> " prompt of AT+CMGS
	private int reference = 0;
	private Vector slots = new Vector(); // PDU of slot n at n-1, null once deleted

	private SerialPortEventListener listener = null;
	private boolean notify = false;
	private boolean pending = false;

	ModemPort() {
		String inbox = System.getProperty("modem.inbox");
		if (inbox != null && inbox.length() > 0) {
			try {
				List lines = Files.readAllLines(Paths.get(inbox));
				for (int i = 0; i < lines.size(); i++) {
					String pdu = ((String) lines.get(i)).trim();
					if (pdu.length() > 0) {
						slots.add(pdu);
					}
				}
			} catch (IOException e) {
				System.err.println("modem: can not read inbox " + inbox + ": " + e);
			}
		}
		Thread events = new Thread(this, "ModemPort events");
		events.setDaemon(true);
		events.start();
	}

	public InputStream getInputStream() {
		return new InputStream() {
			public int read() {
				synchronized (ModemPort.this) {
					if (answer.length() == 0) {
						return -1;
					}
					char c = answer.charAt(0);
					answer.deleteCharAt(0);
					return c;
				}
			}
		};
	}

	public OutputStream getOutputStream() {
		return new OutputStream() {
			public void write(int b) {
				type((char) (b & 0xFF));
			}
		};
	}

	public void setSerialPortParams(int baudrate, int dataBits, int stopBits, int parity) {
	}

	public synchronized void addEventListener(SerialPortEventListener l) throws TooManyListenersException {
		if (listener != null) {
			throw new TooManyListenersException();
		}
		listener = l;
		notifyAll();
	}

	public synchronized void notifyOnDataAvailable(boolean enable) {
		notify = enable;
		notifyAll();
	}

	public synchronized void close() {
		listener = null;
		notify = false;
		super.close();
	}

	/**
	 * The port's event thread: a little after the modem answers, tells the listener.
	 */
	public void run() {
		while (true) {
			SerialPortEventListener l;
			try {
				synchronized (this) {
					while (!pending || listener == null || !notify) {
						wait();
					}
					pending = false;
				}
				Thread.sleep(100);
			} catch (InterruptedException e) {
				return;
			}
			synchronized (this) {
				l = listener;
			}
			if (l != null) {
				l.serialEvent(new SerialPortEvent(this, SerialPortEvent.DATA_AVAILABLE));
			}
		}
	}

	private void say(String s) {
		answer.append(s);
		pending = true;
		notifyAll();
	}

	private synchronized void type(char c) {
		if (typingPdu) {
			if (c == CTRL_Z) {
				typingPdu = false;
				send(typed.toString().trim());
				typed.setLength(0);
			} else if (c != '\r' && c != '\n') {
				typed.append(c);
			}
			return;
		}
		if (c != '\r' && c != '\n') {
			typed.append(c);
			return;
		}
		String line = typed.toString().trim();
		typed.setLength(0);
		if (line.length() == 0) {
			return;
		}
		if (echo) {
			say(line + "\r");
		}
		command(line.toUpperCase());
	}

	private void command(String cmd) {
		if (cmd.equals("ATZ") || cmd.equals("ATE0")) {
			echo = cmd.equals("ATZ");
			say("\r\nOK\r\n");
		} else if (cmd.startsWith("AT+CSCS=") || cmd.startsWith("AT+CMGF=") || cmd.startsWith("AT+CNMI=")
				|| cmd.equals("AT&W") || cmd.startsWith("AT+CKPD=")) {
			say("\r\nOK\r\n");
		} else if (cmd.startsWith("AT+CMGS=")) {
			typingPdu = true;
			say("\r\n> ");
		} else if (cmd.startsWith("AT+CMGL")) {
			for (int i = 0; i < slots.size(); i++) {
				String pdu = (String) slots.get(i);
				if (pdu != null) {
					say("\r\n+CMGL: " + (i + 1) + ",0,," + length(pdu) + "\r\n" + pdu);
				}
			}
			say("\r\n\r\nOK\r\n");
		} else if (cmd.startsWith("AT+CMGR=") || cmd.startsWith("AT+CMGD=")) {
			int slot = slot(cmd.substring(8));
			String pdu = slot < 0 ? null : (String) slots.get(slot);
			if (cmd.startsWith("AT+CMGD=") && slot >= 0) {
				slots.set(slot, null);
				say("\r\nOK\r\n");
			} else if (pdu == null) {
				say("\r\n+CMS ERROR: 321\r\n");
			} else {
				say("\r\n+CMGR: 0,," + length(pdu) + "\r\n" + pdu + "\r\n\r\nOK\r\n");
			}
		} else {
			say("\r\nERROR\r\n");
		}
	}

	private void send(String pdu) {
		String outbox = System.getProperty("modem.outbox");
		if (outbox != null && outbox.length() > 0) {
			try {
				Files.write(Paths.get(outbox), (pdu + "\n").getBytes(), StandardOpenOption.CREATE,
						StandardOpenOption.APPEND);
			} catch (IOException e) {
				System.err.println("modem: can not write outbox " + outbox + ": " + e);
			}
		}
		say("\r\n+CMGS: " + (++reference) + "\r\n\r\nOK\r\n");
	}

	/**
	 * Index of a slot number in slots, or -1 when there is no such slot.
	 */
	private int slot(String number) {
		try {
			int i = Integer.parseInt(number.trim()) - 1;
			return i >= 0 && i < slots.size() ? i : -1;
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	/**
	 * Length in octets of a PDU without its SMSC part.
	 */
	private static int length(String pdu) {
		return pdu.length() / 2 - Integer.parseInt(pdu.substring(0, 2), 16) - 1;
	}
}
