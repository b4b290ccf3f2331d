/*
 * Stand-in for the class javax.comm.PortInUseException of the Java Communications API, which no registry serves. Only the
 * members the modem classes call are here.
 */
package javax.comm;

public class PortInUseException extends Exception {

	public PortInUseException(String owner) {
		super("port in use by " + owner);
	}
}
