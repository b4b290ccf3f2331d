/*
 * Drives a GSM modem on COM1 in PDU mode, with polling from main. getInstance opens and configures
 * the port, then sends reset, character-set and PDU-mode commands. Incoming bytes are collected in
 * serialEvent; when handleRecData reports a complete OK or ERROR reply, the text is stored in the
 * volatile RECMES, which isATSendOK and isATReadOK check twice at 500 ms intervals. Sending is
 * split across threads: outgoingSMS stores the PDU in smContent and issues AT+CMGS, and the event
 * thread writes that stored body when the ">" prompt arrives. incomingSMS reads and deletes
 * storage slot 1 only.
 */
package com.norvitor.util.sms;

import com.norvitor.util.EPUtilityString;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.TooManyListenersException;
import java.util.Vector;

import javax.comm.CommDriver;
import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
	<p>Description: 处理Modem收发短信的端口模块</p>
*/

public class GSMModemAdapterD implements SerialPortEventListener {

	/**
	 * Fixed index 1: each call reads and deletes only the message in slot 1.
	 */
	private static final String ATCMGR = "AT+CMGR=1";
	private static final String ATCMGD = "AT+CMGD=1";
	private static final String ATCMGS = "AT+CMGS=";
	private static final String ATENDFlag = "\u001a";
	/**
	 * Pending PDU body plus Ctrl-Z; set by outgoingSMS and consumed and cleared by handleRecData
	 * on the event thread.
	 */
	public String smContent;

	private static GSMModemAdapterD modem = null;
	private SerialPort sPort;
	/**
	 * "ERROR" doubles as the empty value, because isRecOK("ERROR") is false.
	 */
	private volatile String RECMES = "ERROR";
	/**
	 * Wraps back to 0 once it exceeds 3.
	 */
	private int errCount;
	private boolean isPduMode;


	public static GSMModemAdapterD getInstance() {
		if (modem == null) {
			modem = new GSMModemAdapterD();
			// Port setup and the modem commands run before the first instance is returned.
			modem.init("COM1");
		}
		return modem;
	}

/**
 * Returns null when no port matches portName or the port stays in use after the 5000 ms wait;
 * otherwise the port is set to 9600 bps, 8N1.
 */
private SerialPort getSerialPort(String portName) {
	SerialPort sPort = null;
	String owner = new String("modem");
	int keeptime = 5000;
	Enumeration portList = CommPortIdentifier.getPortIdentifiers();
	String driverName = "com.sun.comm.Win32Driver";
	CommDriver driver = null;
	try {
		System.loadLibrary("win32com");
		driver = (CommDriver) Class.forName(driverName).newInstance();
		driver.initialize();
	} catch (InstantiationException e1) {
		e1.printStackTrace();
	} catch (IllegalAccessException e1) {
		e1.printStackTrace();
	} catch (ClassNotFoundException e1) {
		e1.printStackTrace();
	}
	while (portList.hasMoreElements()) {
		CommPortIdentifier portID = (CommPortIdentifier) portList.nextElement();
		if (portID.getName().equals(portName)) {
			try {
				sPort = (SerialPort) portID.open(owner, keeptime);
			} catch (PortInUseException e) {
				e.printStackTrace();
			}
			break;
		}
	}
	if (sPort != null) {
		try {
			sPort.setSerialPortParams(9600, //波特率9600bps
				SerialPort.DATABITS_8, //八位字节数据
				SerialPort.STOPBITS_1, //1 stop bits
				SerialPort.PARITY_NONE); //无校检
		} catch (UnsupportedCommOperationException e) {
			e.printStackTrace();
		}
	}
	return sPort;
}

private boolean init(String comName) {
	boolean result = false;
	String msg = null;
	sPort = getSerialPort(comName);
	if (sPort != null) {
		// The listener is registered before the first command so its reply reaches serialEvent;
		// each command then waits up to about 1 s for OK.
		listenSerialPort(sPort);
		msg = "ATZ";
		sendMsg(msg);
		if (isATSendOK()) {
			System.err.println("初始化成功！");
		}
		msg = "AT+CSCS=\"GSM\"";
		sendMsg(msg);
		if (isATSendOK()) {
			System.err.println("编码设置成功！");
		}
		msg = "AT+CMGF=0";
		sendMsg(msg);
		if (isATSendOK()) {
			System.err.println("通讯编码设置成功！");
		}
	}

	return result;
}

public void sendMsg(String msg) {
	// Does nothing when msg or the port is null.
	if (msg != null && sPort != null) {
		try {
			// The writer is not closed: that would close the port's output stream.
			PrintWriter pw = new PrintWriter( sPort.getOutputStream());
			pw.println(msg);
			pw.flush();
		}
		catch (IOException e) {              e.printStackTrace();           }
	}
}

private void listenSerialPort(SerialPort sPort) {
	if (sPort != null) {
		try {
			sPort.addEventListener(this);
			sPort.notifyOnDataAvailable(true);
		}
		catch (TooManyListenersException e) {
			e.printStackTrace();
		}

	}
}

/**
 * A fresh buffer is used for each event, so handleRecData only sees bytes delivered by this event;
 * the buffer restarts after each completed reply.
 */
public synchronized void serialEvent(SerialPortEvent ev) {
	int c = 0;
	StringBuffer sb = null;
	if (ev.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
		try {
			DataInputStream in = new DataInputStream( sPort.getInputStream());
			sb = new StringBuffer();
			while ( (c = in.read()) != -1) {
				sb.append( (char) c);
				if (handleRecData(sb)) {
					RECMES = sb.toString().trim();
					sb = new StringBuffer();
				}
			}
			sb = new StringBuffer();
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}
}

private boolean isRecOK(String data) {
	String OK_FLAG = "OK";
	int index1 = -1;
	if (data != null) {

		index1 = data.indexOf(OK_FLAG);
		// OK must sit at index above 0: "\r\nOK\r\n" gives index 2 and true, while text starting
		// with "OK" gives false.
		if (index1 > 0) {
			return true;
		}
	}
	return false;
}

/**
 * 检查发送应答：+CMGS:序列号 后面跟 \r\n\r\nOK\r\n
 * @param data
 * @return
 */
private boolean isSendOK(String data) {
	String FLAG = "+CMGS:";
	int index = -1;
	int index2 = -1;
	if (data != null) {

		index = data.indexOf(FLAG);
		if (index > 0) {
			index += FLAG.length();
			if (index < data.length()) {
				String temp = data.substring(index);
				index = 0; //序列号
				byte[] b = temp.getBytes();
				for (int i = 0; i < b.length; i++) {
					if (b[i] == (byte) 13) {
						index2 = i;
						break;
					}
				}
				if (index2 < temp.length() && index2 > index + 1) {
					String t1 = temp.substring(index + 1, index2);
					int seqid = -1;
					try {
						seqid = Integer.parseInt(t1);
						System.err.println("seqID:" + seqid);
					}
					catch (NumberFormatException e) {
						e.printStackTrace();
						return false;
					}
					if ( (index2 + 8 == temp.length()) && b[index2] == (byte) 13) {
						index2++;
						if (b[index2] == (byte) 10) {
							index2++;
							if (b[index2] == (byte) 13) {
								index2++;
								if (b[index2] == (byte) 10) {
									index2++;
									if (b[index2] == (byte) 79) {
										index2++;
										if (b[index2] == (byte) 75) {
											index2++;
											if (b[index2] == (byte) 13) {
												index2++;
												if (b[index2] == (byte) 10) {
													return true;
												}
											}
										}
									}
								}
							}
						}
					}

					return false;
				}
				else {
					return false;
				}
			}
		}
	}
	return false;
}

private boolean isRecError(String data) {
	String FLAG = "ERROR";
	int index1 = 0;
	if (data != null) {

		index1 = data.indexOf(FLAG);
		// ERROR must be followed directly by CR LF: "\r\nERROR\r\n" has index 2, 2 + 7 <= 9, and
		// the rest is "\r\n", so the result is true; a bare "ERROR" waits for its line end.
		if (index1 >= 0 && index1 + 7 <= data.length()) {
			String t = data.substring(index1 + 5);
			byte[] b = t.getBytes();
			if (b.length >= 2) {
				if (b[0] == 13) {
					if (b[1] == 10) {
						return true;
					}
				}
			}
		}
	}
	return false;
}

private boolean isRecData(String data) {
	String BEGIN_FLAG = "+CMT:";
	int index0 = -1;
	int index1 = -1;
	int index2 = -1;
	if (data != null) {

		index0 = data.indexOf(BEGIN_FLAG);
		if (index0 >= 0 && index0 < data.length()) {
			return true;
		}
	}
	return false;
}


/**
 * 处理串口收到的数据，收到完整的OK或ERROR应答时返回true
 * @param sb
 * @return
 */
private boolean handleRecData(StringBuffer sb) {
	boolean flag = false;
	String BEGIN_FLAG = "+CMT:";
	int index0 = -1;
	int index1 = -1;
	int index2 = -1;
	String data = null;
	if (sb != null) {
		data = sb.toString();
		if (isRecOK(data)) {
			return true;
		}
		else if (isRecError(data)) {
			errCount++;
			if (errCount > 3) {
				errCount = 0;
			}
			return true;
		}
		else if (sb.toString().indexOf(">") != -1 && smContent != null) {
			System.err.println("run here");
			System.err.println("smContent== " + smContent);
			// Writes the stored body from the event thread and then clears smContent, so a later
			// ">" in the same buffer does not send it again.
			sendMsg(smContent);
			smContent = null;

		}
		else if ( (index0 = data.lastIndexOf(BEGIN_FLAG)) >= 0 &&
			index0 < data.length()) {
			data = data.substring(index0);
			if ( (index1 = data.indexOf("\r\n")) != -1 &&
				index1 + 2 < data.length()) {
				data = data.substring(index1 + 2);
				if ( (index2 = data.indexOf("\r\n")) > 1 &&
					index2 < data.length()) {
					data = data.substring(0, index2);
					if (data != null) {
						int len1 = data.length();
					}
				}

			}

		}
	}
	return flag;
}

/**
 * A success resets RECMES to "ERROR", so one reply is counted only once; that lets loops calling
 * this method end when no new OK arrives within about 1 s.
 */
public boolean isATSendOK() {
	for (int i = 0; i < 2; i++) {
		try {
			Thread.sleep(500);
			if (isRecOK(RECMES)) {
				RECMES = "ERROR";
				return true;
			}
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	return false;
}

/**
 * Unlike isATSendOK, this leaves RECMES in place and returns the reply text itself, or "ERROR"
 * after about 1 s.
 */
public String isATReadOK() {
	for (int i = 0; i < 2; i++) {
		try {
			Thread.sleep(500);
			if (isRecOK(RECMES)) {
				return RECMES;
			}
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	return "ERROR";
}

public GSMSMSContent incomingSMS() {
	GSMSMSContent sms = new GSMSMSContent();
	String mes = null;
	modem.sendMsg(ATCMGR);
	mes = modem.isATReadOK();
	System.err.println(mes);
	if (!mes.equalsIgnoreCase("ERROR")) {
		Vector vc = EPUtilityString.splitStringByKey(mes, "\r\n");
		for (int i = 0; i < vc.size(); i++) {
			String info = (String) vc.get(i);
			// The first line must be the echoed command, which relies on echo staying on because
			// init never sends ATE0.
			if (i == 0 && info.indexOf("AT+CMGR=1") == -1) {
				return null;
			}
			// Any line of at least 44 characters is taken as the PDU, and the last such line wins;
			// sms is returned even when no line qualified.
			if (info.trim().length() >= 44) {
				System.err.println("111111111111111===" + info);
				GSMDecodePdu pdu = new GSMDecodePdu(info);
				System.err.println(pdu.desMe());
				sms.source = pdu.getSource();
				sms.content = pdu.getContent();
				System.err.println("incomging SMS:" + sms.toString());
			}
		}
		modem.sendMsg(ATCMGD);
		// Keeps consuming OK replies until none arrives within a 1 s window.
		while (modem.isATSendOK()) {
			;
		}
		System.err.println("删除成功");
		return sms;
	}
	else {
		return null;
	}
}

public boolean outgoingSMS(GSMSMSContent sms) {
	System.err.println("outgoing SMS:" + sms);
	System.err.println("sms.dest===" + sms.dest);
	System.err.println("sms.content===" + sms.content);
	GSMEncodePdu gsm = new GSMEncodePdu(sms.dest, sms.content);
	String cmd = ATCMGS + gsm.getSendLen();
	// The body is stored before the command goes out, so it is already present when the event
	// thread sees the prompt.
	GSMModemAdapterD.modem.smContent = gsm.getGSMMessage() +
		ATENDFlag;
	modem.sendMsg(cmd);
	boolean sent = false;
	// sent becomes true if at least one OK arrives; the loop ends after a 1 s window with no new
	// OK.
	while (modem.isATSendOK()) {
		sent = true;
	}
	System.err.println("发送结束");
	// True only when the modem answered OK.
	return sent;
}


	public static void main(String[] argv) {
	  GSMModemAdapterD test = getInstance();

	  // Checks slot 1 every second and echoes each received text back to its sender with a prefix.
	  while (true) {
		  try {
			Thread.sleep(1000);
		  }
		  catch (Exception e) {}
	      GSMSMSContent in_sms = test.incomingSMS();
	      if(in_sms!=null){
	        GSMSMSContent Out_sms = new GSMSMSContent();;
	        Out_sms.dest = in_sms.source;
	        Out_sms.content = "Your Message is " + in_sms.content;
	        test.outgoingSMS(Out_sms);
	      }
	  }
	}
}
