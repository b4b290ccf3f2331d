/*
 * Stand-in for the class javax.comm.CommPort of the Java Communications API, which no registry serves. Only the
 * members the modem classes call are here.
 */
package javax.comm;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class CommPort {

	/**
	 * The identifier that opened this port, set by CommPortIdentifier.open.
	 */
	CommPortIdentifier identifier;

	public abstract InputStream getInputStream() throws IOException;

	public abstract OutputStream getOutputStream() throws IOException;

	/**
	 * Frees the port, so that it can be opened again.
	 */
	public void close() {
		if (identifier != null) {
			identifier.release();
			identifier = null;
		}
	}
}
