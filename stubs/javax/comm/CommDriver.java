/*
 * Stand-in for the interface javax.comm.CommDriver of the Java Communications API, which no registry serves. Only the
 * members the modem classes call are here.
 */
package javax.comm;

/**
 * A driver registers its ports with CommPortIdentifier.addPortName in initialize() and hands a
 * port out through getCommPort when it is opened.
 */
public interface CommDriver {

	public void initialize();

	public CommPort getCommPort(String portName, int portType);
}
