/*
 * Stand-in for the JDK class sun.misc.CharacterDecoder, removed after Java 8 and served by no
 * registry. Only the member EPBASE64Coding calls is here.
 */
package sun.misc;

import java.io.IOException;

public abstract class CharacterDecoder {

	public abstract byte[] decodeBuffer(String text) throws IOException;
}
