/*
 * Stand-in for the JDK class sun.misc.CharacterEncoder, removed after Java 8 and served by no
 * registry. Only the member EPBASE64Coding calls is here.
 */
package sun.misc;

public abstract class CharacterEncoder {

	public abstract String encode(byte[] buf);
}
