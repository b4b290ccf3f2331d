/*
 * Drives a GSM modem on serial port COM1 with AT commands in PDU mode. The private constructor
 * loads the Win32 comm driver, opens and configures the port, registers the adapter as the port's
 * listener and sends a setup sequence. Replies arrive on the serial event thread and are appended
 * to the shared inContent buffer. writePort clears that buffer before each command, and
 * readPortOK/readPortKH poll it, so each command must be written before its reply is awaited, and
 * only one exchange can be in progress at a time. run() loops forever listing stored messages with
 * AT+CMGL and hands each to processIncomingSMS, which decodes it, replies through outgoingSMS and
 * then deletes it from the modem.
 */
package com.norvitor.util.sms;

import com.norvitor.util.EPUtilityDate;
import com.norvitor.util.EPUtilityFile;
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

public class GSMModemAdapter implements Runnable,SerialPortEventListener {

    private static final String ATCMGL = "AT+CMGL";
    private static final String ATCMGD = "AT+CMGD=";
    private static final String ATCMGS = "AT+CMGS=";
    /**
     * Ctrl-Z, which the modem takes as the end of the PDU body typed after the ">" prompt of
     * AT+CMGS.
     */
    private static final String ATENDFlag = "\u001a";

    /**
     * While true, every debugInfo line goes to standard output and is also appended to debugFile.
     */
    private static final boolean isDebug = true;
    private static final String debugFile = "d:/temp/modem.log";
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static GSMModemAdapter modem = null;
    private SerialPort sPort;
    private boolean isWaiting = false;
    /**
     * Volatile because the serial event thread appends to it while the polling loops read it on
     * the caller's thread; it only grows until the next writePort.
     */
    private volatile String inContent = "";
    /**
     * Optional; when it is null, processIncomingSMS replies to the sender with an echo of the
     * text.
     */
    private ISMSHandle handle = null;
    private boolean isPduMode;


    /**
     * The first call runs the constructor, which can block for the port wait plus up to 30 s for
     * each setup command.
     */
    public static GSMModemAdapter getInstance() {
        if (modem == null) {
            modem = new GSMModemAdapter();
        }
        return modem;
    }

    /**
     * Returns this so the call can be chained after getInstance.
     */
    public GSMModemAdapter setHandle(ISMSHandle instance) {
        handle = instance;
        return this;
    }

    /**
     * The order matters: the driver must be loaded before ports are enumerated, and the port must
     * be open with its listener set before initModem writes to it.
     */
    private GSMModemAdapter() {
        initDriver();
        initSerialPort("COM1");
        initModem();
    }

    /**
     * Loads the native win32com library and creates the driver by reflection; reflection failures
     * are printed and construction goes on.
     */
    private void initDriver() {
        String driverName = "com.sun.comm.Win32Driver";
        CommDriver driver = null;
        try {
            System.loadLibrary("win32com");
            driver = (CommDriver)Class.forName(driverName).newInstance();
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
     *
     * @param portName 通讯口
     */
    private void initSerialPort(String portName) {

        // The owner name passed to open identifies this application as the port's holder to other
        // javax.comm users.
        String owner = new String("modem");
        Enumeration portList = CommPortIdentifier.getPortIdentifiers();
        while(portList.hasMoreElements()) {
            CommPortIdentifier portID = (CommPortIdentifier) portList.nextElement();
            if (portID.getName().equals(portName)) {
                try {
                    // Waits up to 5000 ms for the port. If another owner keeps it, sPort stays null.
                    sPort = (SerialPort) portID.open(owner, 5000);
                } catch (PortInUseException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
        // If no port named portName could be opened, sPort stays null and no parameters or
        // listener are set.
        if (sPort != null) {
            debugInfo("Port初始化成功！");
            try {
                //波特率，数据位数，停止位和校检方式
                sPort.setSerialPortParams (9600,                //波特率9600bps
                    SerialPort.DATABITS_8,  //八位字节数据
                    SerialPort.STOPBITS_1,  //1 stop bits
                    SerialPort.PARITY_NONE);   //无校检
                debugInfo("Port Parameter设置成功！");
            } catch (UnsupportedCommOperationException e) {
                e.printStackTrace();
            }
            try {
                // The listener routes DATA_AVAILABLE events to serialEvent, which is the only
                // writer that fills inContent.
                sPort.addEventListener(this);
                sPort.notifyOnDataAvailable(true);
                debugInfo("Port Listener设置成功！");
            } catch (TooManyListenersException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Modem 初始化设置
     */
    private void initModem() {
        // Without an open port every later write would fail, so setup is skipped entirely.
        if (sPort == null) return;
//		关闭回显
        writePort("ATE0");
        if (readPortOK()) {
            debugInfo("Modem关闭回显成功！");
        } else {
            debugInfo("Modem关闭回显 Failed");
        }
//		Modem 初始化ATZ
        writePort("ATZ");
        if (readPortOK()) {
            debugInfo("Modem初始化ATZ成功！");
        } else {
            debugInfo("Modem初始化ATZ Failed");
        }
        writePort("AT+CSCS=\"GSM\"");
        if (readPortOK()) {
            debugInfo("Modem AT+CSCS=GSM设置成功");
        } else {
            debugInfo("Modem AT+CSCS=GSM设置Failed");
        }

        // PDU mode is the format GSMDecodePdu and GSMEncodePdu work with.
        writePort("AT+CMGF=0");
        if (readPortOK()) {
            debugInfo("Modem AT+CMFG=0设置成功！");
        } else {
            debugInfo("Modem AT+CMFG=0设置Failed");
        }
        // With these indications disabled the modem keeps new messages in storage instead of
        // pushing them, so run() has to fetch them by polling.
        writePort("AT+CNMI=0,0,0,0,0");
        if (readPortOK()) {
            debugInfo("Modem AT+CNMI=0,0,0,0,0设置成功！");
        } else {
            debugInfo("Modem AT+CNMI=0,0,0,0,0设置Failed");
        }
	    writePort("AT&W");
	    if (readPortOK()) {
		    debugInfo("Modem保存设置成功！");
	    } else {
		    debugInfo("Modem保存设置Failed");
	    }
    }


    /** 写COM口
     * @param msg
     */
    private void writePort(String msg) {
        try {
            debugInfo("写端口内容:" + msg);
	        // Clearing the buffer before each write means the next read looks only at the reply to
	        // this command, however fast it comes.
	        inContent = "";
            // The writer is not closed: that would close the port's output stream.
            PrintWriter pw = new PrintWriter(this.sPort.getOutputStream() );
            // println ends the command with the platform line separator, and flush pushes it to
            // the port at once.
            pw.println(msg);
            pw.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** 读COM口
     */
    private boolean readPortOK() {
        // Loops every 100 ms, for up to 30 s, until OK, ERROR or "AT?" appears anywhere in the
        // buffer. The checks run in that order.
        for (int wait = 0; wait < 300; wait++) {
            debugInfo("readOK串口数据:"+inContent);
            // OK is tested first, so a buffer that holds both OK and ERROR counts as success; for
            // example "\r\nERROR\r\n" returns false on the first pass.
            if (inContent.indexOf("OK") != -1) {
                return true;
            } else if (inContent.indexOf("ERROR") != -1) {
                return false;
            } else if (inContent.indexOf("AT?") != -1) {
                return false;
            }
            try {
                Thread.sleep(100);
            }
            catch (Exception e) {
            }
        }
        // 300 passes of 100 ms give the 30 s limit.
        return false;
    }

    /** 读COM口
     */
    private boolean readPortKH() {
        // Waits, again for up to 30 s, for the ">" prompt the modem gives after AT+CMGS before it
        // accepts the PDU body; false when the modem answers ERROR instead or the time runs out.
        for (int wait = 0; wait < 300; wait++) {
            debugInfo("readKH串口数据:"+inContent);
            if (inContent.indexOf(">") != -1) {
                return true;
            } else if (inContent.indexOf("ERROR") != -1) {
                return false;
            }
            try {
                Thread.sleep(100);
            }
            catch (Exception e) {
            }
        }
        return false;
    }



	/**
	 * Drains bytes until read returns -1, casting each byte to a char, so only single-byte
	 * characters arrive intact in inContent.
	 */
	public synchronized void serialEvent(SerialPortEvent ev) {
		int c = 0;
		if (ev.getEventType() == SerialPortEvent.DATA_AVAILABLE) {
			try {
				DataInputStream in = new DataInputStream(this.sPort.getInputStream());
				while ( (c = in.read()) != -1) {

					inContent += (char) c;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}



    /**
     * Never returns; the 6 s pause lets the modem finish the whole listing before readPortOK looks
     * for OK.
     */
    public void run() {
        while (true) {
            writePort(GSMModemAdapter.ATCMGL);
            try {
                Thread.sleep(6000);
            }
            catch (Exception e) {}

            if (readPortOK()) { //AT+CMGL执行成功，
                // The listing is split into a separate vector first because processIncomingSMS
                // writes new commands, which clear inContent.
                Vector vc = EPUtilityString.splitStringByKey(inContent, "\r\n");
                while (vc.size() > 0) {
                    String line = ( (String) vc.remove(0)).trim();
                    if (line.equals("")) {
                        continue;
                    }
                    else if (line.equalsIgnoreCase("OK")) {
                        continue;
                    }
                    else if (line.indexOf("CMGL:") == -1) {
                        continue;
                    }
                    // For a header such as "+CMGL: 3,0,,24", begin is just past "CMGL:" and end is
                    // the first comma, so the trimmed substring " 3" gives storage index 3.
                    int begin = line.indexOf("CMGL:") + 5; //CMGL长度
	                int end = line.indexOf(",");

                    //随机SM序列号
                    int smsPoint = Integer.parseInt(line.substring(begin, end).trim());
                    // The line after each header holds the message PDU, and it is removed so the
                    // loop does not treat it as a header.
                    String smsContent = ( (String) vc.remove(0));
                    //处理具体的消息
                    this.processIncomingSMS(smsPoint,smsContent);
                }
            }
            else { //AT+CMGL execute fail
                // After a failed listing the adapter waits, sends a keypad-press command, waits 10
                // s, and then repeats the whole setup before polling again.
                debugInfo("AT+CMGL执行失败");
                try{Thread.sleep(3000);}
                catch(Exception e){}
                //退出PanelMode
                writePort("AT+CKPD=\"P\"");
                try{Thread.sleep(10000);}
                catch(Exception e){}

                //重新初始化设置
                this.initModem();
            }

        }
    }

    /**
     * 处理具体的短信
     * @param point
     * @param content
     */
    public void processIncomingSMS(int point, String content) {
	    // The raw PDU is written to a log file before decoding.
	    EPUtilityFile.writeFile(content,"d:/incomee.log");
        GSMDecodePdu pdu = new GSMDecodePdu(content);
        debugInfo("接收到的短信内容:"+pdu.getSource()+"/"+pdu.getContent());
        if (handle != null) {
            //调用接口处理
            String response = handle.processSMS(content,pdu.getaddr(),pdu.getContent());
            debugInfo("应用返回的处理结果:\n"+response);
            this.outgoingSMS(pdu.getSource(),response);
        }
        else {
            this.outgoingSMS(pdu.getSource(),"your message is"+pdu.getContent());
        }
	    //删除短信
        writePort(ATCMGD+String.valueOf(point).trim());
	    try{Thread.sleep(1000);}catch(Exception e){}
	    boolean succ = readPortOK();
	    if (succ) {
	        debugInfo("成功删除Modem中的短信");
	    }
    }

    /**
     * 发出去的短信
     * @param dest
     * @param content
     */
    public void outgoingSMS(String dest,String content) {
        debugInfo("发出去的短信内容:"+dest+"/"+content);
	    GSMEncodePdu gsm = new GSMEncodePdu(dest, content);
	    //重发了10次
	    for (int i = 0; i < 10; i++) {
		    writePort (ATCMGS + gsm.getSendLen());
		    try{Thread.sleep(600);}catch(Exception e){}
		    if (this.readPortKH())
			    writePort ( gsm.getGSMMessage() +ATENDFlag);
		    try{Thread.sleep(1000);}catch(Exception e){}
	        boolean succ = readPortOK();
	        if (succ) {
	            debugInfo("成功发送短信");
			    break;
	        } else {
		        debugInfo("第"+(i+1)+"次发送短信失败");
	        }
		    try{Thread.sleep(1000);}catch(Exception e){}
	    }
	}

    private void debugInfo(String info) {
        // Exceptions from appending to the file are swallowed, so logging can never stop the modem
        // loop.
        if (!GSMModemAdapter.isDebug) return;
        info = "Debug "+EPUtilityDate.nowDateString10Heng()+" "+EPUtilityDate.nowTimeString12Mao()+" "+info;
        System.out.println(info);
        try {
            EPUtilityFile.appendFile(debugFile, info+"\n");
        }catch(Exception e){}
    }



    public static void main(String[] argv) {
	    // No handler is set here, so every message gets the echo reply; run blocks this thread
	    // forever.
	    GSMModemAdapter test = GSMModemAdapter.getInstance();
	    test.run();
    }
}
