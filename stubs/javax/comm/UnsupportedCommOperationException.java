/*
 * Stand-in for the class javax.comm.UnsupportedCommOperationException of the Java Communications API, which no registry serves. Only the
 * members the modem classes call are here.
 */
package javax.comm;

public class UnsupportedCommOperationException extends Exception {
}
