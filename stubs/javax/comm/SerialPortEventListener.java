/*
 * Stand-in for the interface javax.comm.SerialPortEventListener of the Java Communications API, which no registry serves. Only the
 * members the modem classes call are here.
 */
package javax.comm;

import java.util.EventListener;

public interface SerialPortEventListener extends EventListener {

	public void serialEvent(SerialPortEvent ev);
}
