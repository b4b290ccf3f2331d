/*
 * Stand-in for the Windows serial port driver com.sun.comm.Win32Driver, which these machines lack.
 * It registers COM1 to COM4, each backed by the GSM modem stand-in ModemPort.
 */
package com.sun.comm;

import java.util.Hashtable;

import javax.comm.CommDriver;
import javax.comm.CommPort;
import javax.comm.CommPortIdentifier;

public class Win32Driver implements CommDriver {

	private Hashtable ports = new Hashtable();

	public void initialize() {
		for (int i = 1; i <= 4; i++) {
			CommPortIdentifier.addPortName("COM" + i, CommPortIdentifier.PORT_SERIAL, this);
		}
	}

	/**
	 * Hands out the port of that name; its modem is made at the first open and kept after that.
	 */
	public synchronized CommPort getCommPort(String portName, int portType) {
		if (!ports.containsKey(portName)) {
			ports.put(portName, new ModemPort());
		}
		return (CommPort) ports.get(portName);
	}
}
