/*
 * Stand-in for the class javax.comm.CommPortIdentifier of the Java Communications API, which no registry serves. Only the
 * members the modem classes call are here.
 */
package javax.comm;

import java.util.Enumeration;
import java.util.Vector;

public class CommPortIdentifier {

	public static final int PORT_SERIAL = 1;

	private static Vector ports = new Vector();

	private String name;
	private int type;
	private CommDriver driver;
	private String owner = null;

	private CommPortIdentifier(String name, int type, CommDriver driver) {
		this.name = name;
		this.type = type;
		this.driver = driver;
	}

	/**
	 * Registers a port of a driver under its name.
	 */
	public static void addPortName(String portName, int portType, CommDriver driver) {
		ports.add(new CommPortIdentifier(portName, portType, driver));
	}

	/**
	 * Enumerates the registered ports, including those registered after this call.
	 */
	public static Enumeration getPortIdentifiers() {
		return ports.elements();
	}

	public String getName() {
		return name;
	}

	/**
	 * Gets the port from its driver. While another owner holds it, waits up to timeout ms for it to
	 * be closed, then throws PortInUseException.
	 */
	public synchronized CommPort open(String appName, int timeout) throws PortInUseException {
		long end = System.currentTimeMillis() + timeout;
		while (owner != null) {
			long left = end - System.currentTimeMillis();
			if (left <= 0) {
				throw new PortInUseException(owner);
			}
			try {
				wait(left);
			} catch (InterruptedException e) {
				throw new PortInUseException(owner);
			}
		}
		CommPort port = driver.getCommPort(name, type);
		port.identifier = this;
		owner = appName;
		return port;
	}

	synchronized void release() {
		owner = null;
		notifyAll();
	}
}
