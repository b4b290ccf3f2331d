/*
 * Checks that EPHashMapData.addMap overwrites existing keys, and how EPException,
 * EPExceptionEncrypt and EPExceptionOld take their messages, causes, codes and stack traces from
 * what they wrap.
 */
package com.norvitor.util.exception;

import static org.junit.Assert.*;

import com.norvitor.util.data.EPHashMapData;

import java.io.IOException;

import org.junit.Test;

public class EPExceptionTest {

	@Test
	public void addMapOverwritesKeys() {
		EPHashMapData a = new EPHashMapData();
		a.put("K1", "a1");
		a.put("K2", "a2");
		EPHashMapData b = new EPHashMapData();
		b.put("K1", "b1");
		b.put("K3", "b3");
		// Keys of the added map win, and keys only in the target stay, giving three entries.
		a.addMap(b);
		assertEquals(3, a.size());
		assertEquals("b1", a.get("K1"));
		assertEquals("a2", a.get("K2"));
	}

	@Test
	public void epExceptionCarriesMessageAndTrace() {
		IOException io = new IOException("io failed");
		EPException e = new EPException(io);
		// The message comes from the cause, and errorTrace starts with a newline followed by the
		// cause's stack trace.
		assertEquals("io failed", e.outputFailedMessage());
		assertTrue(e.errorTrace.startsWith("\njava.io.IOException: io failed"));
		EPException outer = new EPException(new EPException("inner"));
		// Wrapping an EPException takes its errorMessage; a context text is put before it with a
		// newline.
		assertEquals("inner", outer.errorMessage);
		EPException ctx = new EPException("ctx", io);
		assertEquals("ctx\nio failed", ctx.errorMessage);
		assertTrue(ctx.errorTrace.startsWith("\njava.io.IOException: io failed"));
		assertEquals("ctx\ninner", new EPException("ctx", new EPException("inner")).errorMessage);
		EPExceptionEncrypt enc = new EPExceptionEncrypt("bad", io);
		assertEquals("bad", enc.getMessage());
		assertSame(io, enc.getCause());
		assertSame(io, new EPExceptionEncrypt(io).getCause());
		// Without a cause, errorTrace holds the exception's own trace.
		assertTrue(new EPException("m").errorTrace.contains("EPException"));
		assertTrue(EPException.loggerException(io).endsWith("\n"));
	}

	@Test
	public void epExceptionOldCarriesCodeMessageAndTrace() {
		IOException io = new IOException("io failed");
		// EPExceptionOld keeps the code, the cause's message, the cause itself and its stack
		// trace.
		EPExceptionOld e = new EPExceptionOld("C1", io);
		assertEquals("C1", e.getErrorCode());
		assertEquals("io failed", e.getMsg());
		assertSame(io, e.getOriginalEx());
		assertTrue(e.getStackInfo().startsWith("java.io.IOException: io failed"));
		e.setResultErrMsg("result");
		// Copying from another EPExceptionOld keeps its code, cause, trace and result message.
		EPExceptionOld flat = new EPExceptionOld(e);
		assertEquals("C1", flat.getErrorCode());
		assertSame(io, flat.getOriginalEx());
		assertEquals(e.getStackInfo(), flat.getStackInfo());
		assertEquals("result", flat.getResultErrMsg());
		// Given a new code, the wrapper uses that code; with no cause at all the message is null.
		assertEquals("C2", new EPExceptionOld("C2", e).getErrorCode());
		assertNull(new EPExceptionOld("C3").getMsg());
	}
}
