package com.norvitor.util.sms;

import com.norvitor.util.EPUtilityDate;
import com.norvitor.util.EPUtilityFile;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.TooManyListenersException;

import javax.comm.CommDriver;
import javax.comm.CommPortIdentifier;
import javax.comm.PortInUseException;
import javax.comm.SerialPort;
import javax.comm.SerialPortEvent;
import javax.comm.SerialPortEventListener;
import javax.comm.UnsupportedCommOperationException;

/**
 * Drives one GSM modem over a serial port with AT commands. Replies arrive on the port's event
 * thread and are collected in inContent, which the sending methods poll.
 */
public class GSMModemSMSSender implements SerialPortEventListener {
	private static final String ATCMGL = "AT+CMGL"; // 读取所有信息
	private static final String ATCMGD = "AT+CMGD="; // 删除信息
	private static final String ATCMGS = "AT+CMGS="; // 发出信息
	/**
	 * Ctrl-Z (character 26) ends the message body that is typed after the ">" prompt of AT+CMGS.
	 */
	private static final String ATENDFlag = ((char) 26) + ""; // 结尾特殊控制字符
	private static final boolean isDebug = true;
	private static final String debugFile = "d:/temp/modem.log";
	/**
	 * Shared instance, created by the first getInstance call.
	 */
	private static GSMModemSMSSender modem;
	private boolean isPduMode; // 是否是PDU模式
	private SerialPort sPort; // 用于读、写端口
	private boolean isWaiting = false; // 是否正在等待
	private volatile String inContent = ""; // 每次serialEvent，读取的端口内容
	private ISMSHandle handle = null; // 回调类
	private String portName = "COM1"; // 端口名称

	/**
	 * 取得一个默认的Modem实例
	 */
	public static GSMModemSMSSender getInstance() {
		if (modem == null) {
			modem = new GSMModemSMSSender();
		}
		return modem;
	}

	/**
	 * 取得指定端口的Modem实例
	 * 
	 * @param portNo
	 *            端口名称
	 */
	public static GSMModemSMSSender getInstance(String portNo) {
		// Only the first call's port name is used. Later calls return the existing instance
		// whatever portNo is.
		if (modem == null) {
			modem = new GSMModemSMSSender(portNo);
		}
		return modem;
	}

	/**
	 * 设置回调接口类
	 */
	public GSMModemSMSSender setHandle(ISMSHandle instance) {
		this.handle = instance;
		return this;
	}

	/**
	 * Order matters: the driver is loaded before ports are listed, and the port listener must be
	 * in place before initModem, because readPortOK only sees replies through serialEvent.
	 */
	private GSMModemSMSSender() {
		initDriver();
		initSerialPort(this.portName);
		initModem();
	}

	private GSMModemSMSSender(String portNo) {
		this.portName = portNo;
		initDriver();
		initSerialPort(this.portName);
		initModem();
	}

	/**
	 * 初始化Modem Driver
	 */
	private void initDriver() {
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

	}

	/**
	 * 初始化端口，并连接上
	 */
	private void initSerialPort(String name) {
		String strOwner = new String("modem");
		Enumeration portList;
		CommPortIdentifier portID;
		portList = CommPortIdentifier.getPortIdentifiers();

		while (portList.hasMoreElements()) {
			portID = (CommPortIdentifier) portList.nextElement();
			if (portID.getName().equals(name)) {
				try {
					// open waits up to 5000 ms. If another owner holds the port, sPort stays null.
					this.sPort = (SerialPort) portID.open(strOwner, 5000);
				} catch (PortInUseException e) {
					e.printStackTrace();
				}
				break;
			}
		}
		// If no port of this name could be opened, sPort stays null and no parameters or listener
		// are set.
		if (this.sPort == null) {
			return;
		} else {
			debugInfo("Port初始化成功！");
		}
		// 设置参数
		try {
			this.sPort
					.setSerialPortParams(9600, SerialPort.DATABITS_8,
							SerialPort.STOPBITS_1,
							SerialPort.PARITY_NONE);
			debugInfo("Port Parameter设置成功！");
		} catch (UnsupportedCommOperationException e) {
			e.printStackTrace();
		}
		// 设置监听器
		try {
			this.sPort.addEventListener(this);
			// Without this notification serialEvent is never called, inContent stays empty and
			// readPortOK keeps waiting.
			this.sPort.notifyOnDataAvailable(true);
			debugInfo("Port Listener设置成功！");
		} catch (TooManyListenersException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化Modem的参数，每条命令最多重试5次
	 */
	private void initModem() {
		if (this.sPort == null) {
			return;
		}
		// Each command is sent up to 6 times (one try plus 5 retries, stopping when ++i reaches
		// 6). A final failure is only logged, and setup goes on with the next command.
		int i = 0;
		while (true) {
			writePort("ATZ" + "\n");
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("Modem初始化ATZ成功！");
				break;
			} else {
				if (++i > 5) {
					debugInfo("Modem初始化ATZ Failed");
					break;
				}
			}
		}
		i = 0;
		while (true) {
			// Echo off keeps the sent command out of inContent, so only the modem's own reply is
			// matched.
			writePort("ATE0" + "\n");
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("Modem关闭回显成功！");
				break;
			} else {
				if (++i > 5) {
					debugInfo("Modem关闭回显 Failed");
					break;
				}
			}
		}
		i = 0;
		while (true) {
			writePort("AT+CSCS=\"GSM\"" + "\n");
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("Modem AT+CSCS=GSM设置成功！");
				break;
			} else {
				if (++i > 5) {
					debugInfo("Modem AT+CSCS=GSM设置Failed");
					break;
				}
			}
		}
		i = 0;
		while (true) {
			// PDU mode, matching the encoded text built by GSMEncodePdu.
			writePort("AT+CMGF=0" + "\n");
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("Modem AT+CMFG=0设置成功！");
				break;
			} else {
				if (++i > 5) {
					debugInfo("Modem AT+CMFG=0设置Failed");
					break;
				}
			}
		}
		i = 0;
		while (true) {
			// Turns off unsolicited new-message indications, so they do not mix into command
			// replies.
			writePort("AT+CNMI=0,0,0,0,0" + "\n");
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("Modem AT+CNMI=0,0,0,0,0设置成功！");
				break;
			} else {
				if (++i > 5) {
					debugInfo("Modem AT+CNMI=0,0,0,0,0设置Failed");
					break;
				}
			}
		}
		i = 0;
		while (true) {
			writePort("AT&W" + "\n");
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("Modem保存设置成功！");
				break;
			} else {
				if (++i > 5) {
					debugInfo("Modem保存设置Failed");
					break;
				}
			}
		}

	}

	/**
	 * 向串口写入指定内容
	 */
	private void writePort(String msg) {
		try {
			debugInfo("写端口内容:" + msg);
			// The buffer is cleared before each write, so readPortOK and readPortKH only look at
			// output that arrives afterwards, however fast it comes.
			this.inContent = "";
			// The writer is not closed: that would close the port's output stream.
			PrintWriter pw = new PrintWriter(this.sPort.getOutputStream());
			pw.print(msg);
			pw.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 读取返回的内容，并等待OK或ERROR
	 * 
	 * @return 读取是否成功
	 */
	private boolean readPortOK() {
		// Polls every 500 ms for up to 30 s. It returns true once "OK" appears anywhere in
		// inContent, and false on "ERROR", "AT?" or the time running out; "OK" is checked first.
		for (int wait = 0; wait < 60; wait++) {
			debugInfo("readOK:" + this.inContent);
			if (this.inContent.indexOf("OK") != -1) {
				return true;
			}
			if (this.inContent.indexOf("ERROR") != -1) {
				return false;
			}
			if (this.inContent.indexOf("AT?") != -1) {
				return false;
			}
			try {
				Thread.sleep(500);
			} catch (Exception ex) {
			}
		}
		return false;
	}

	/**
	 * 读取返回的内容，并等待输入提示符">"
	 */
	private boolean readPortKH() {
		// Waits up to 30 s for the ">" prompt, checking every 500 ms; false when the modem answers
		// ERROR instead or the time runs out.
		for (int wait = 0; wait < 60; wait++) {
			debugInfo("readKH:" + this.inContent);
			if (this.inContent.indexOf(">") != -1) {
				return true;
			}
			if (this.inContent.indexOf("ERROR") != -1) {
				return false;
			}
			try {
				Thread.sleep(500);
			} catch (Exception ex) {
			}
		}
		return false;
	}

	/**
	 * 关闭端口后重新连接并初始化Modem
	 */
	public void rebootModem() {
		try {
			if (this.sPort != null) {
				this.sPort.close();
			}
		} catch (Exception ex) {
		}
		try {
			// 5 second pause between closing and reopening the port.
			Thread.sleep(5000);
		} catch (Exception ex) {
		}

		initSerialPort(this.portName);
		initModem();
	}

	/**
	 * Runs on the port's event thread. Each byte becomes one char, so multibyte text is not
	 * decoded here.
	 */
	public synchronized void serialEvent(SerialPortEvent ev) {
		if (ev.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
			try {
				DataInputStream in = new DataInputStream(this.sPort
						.getInputStream());
				int c = 0;
				while ((c = in.read()) != -1) {
					this.inContent += (char) c;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 发送短信
	 * 
	 * @param mobileNo
	 *            移动号码
	 * @param content
	 *            短信内容
	 * @return 短信发送是否成功
	 */
	public boolean outgoingSMS(String mobileNo, String content) {
		debugInfo("发出去的短信内容:" + mobileNo + "/" + content);
		GSMEncodePdu gsm = new GSMEncodePdu(mobileNo, content);
		// Up to 10 attempts. Each one sends the length command, waits 600 ms and then for ">",
		// sends the PDU with Ctrl-Z unless ERROR came instead, waits 1 s plus the OK/ERROR reply,
		// and pauses 1 s before retrying.
		for (int i = 0; i < 10; i++) {
			writePort(ATCMGS + gsm.getSendLen() + "\n");
			try {
				Thread.sleep(600);
			} catch (Exception ex) {
			}
			if (readPortKH())
				writePort(gsm.getGSMMessage() + ATENDFlag);
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("成功发送短信");
				return true;
			}
			debugInfo("第" + (i + 1) + "次发送短信失败");
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
		}
		return false;
	}
	/**
	 * 指定尝试次数发送短信
	 * 
	 * @param mobileNo
	 *            移动号码
	 * @param content
	 *            短信内容
	 * @param times
	 * 			     尝试次数
	 * @return 短信发送是否成功
	 */
	public boolean outgoingSMS(String mobileNo, String content,int times) {
		debugInfo("发出去的短信内容:" + mobileNo + "/" + content);
		GSMEncodePdu gsm = new GSMEncodePdu(mobileNo, content);
		// Same as the two-argument version, but with the attempt count given. A times of 0 or less
		// sends nothing and returns false.
		for (int i = 0; i < times; i++) {
			writePort(ATCMGS + gsm.getSendLen() + "\n");
			try {
				Thread.sleep(600);
			} catch (Exception ex) {
			}
			if (readPortKH())
				writePort(gsm.getGSMMessage() + ATENDFlag);
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
			boolean succ = readPortOK();
			if (succ) {
				debugInfo("成功发送短信");
				return true;
			}
			debugInfo("第" + (i + 1) + "次发送短信失败");
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
			}
		}
		return false;
	}

	/**
	 * Writes to the console and appends to debugFile. File errors are ignored so logging never
	 * stops a send.
	 */
	private void debugInfo(String info) {
		if (!isDebug) {
			return;
		}
		info = "Debug " + EPUtilityDate.nowDateString10Heng() + " "
				+ EPUtilityDate.nowTimeString12Mao() + "     " + info;
		System.out.println(info);
		try {
			EPUtilityFile.appendFile(debugFile, info + "\r\n");
		} catch (Exception ex) {
		}
	}

	public static void main(String[] argv) {
		GSMModemSMSSender test = GSMModemSMSSender
				.getInstance("COM4");
		test.outgoingSMS("13800000001", "61儿童节快乐xxx，你好！");
		test.outgoingSMS("13800000001", "示例公司xxx，你好！",5);
		System.exit(0);
	}

}
