package com.telvetor.vantage.comserver.commons.com.pkt;

import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Test;

public class FIFOBufferTest {

	@Test
	public void firstInFirstOutAndRefusedWhenFull() throws Exception {
		FIFOBuffer buf = new FIFOBuffer(2, "test");
		buf.addData("a");
		buf.addData("b");
		try {
			buf.addData("c");
			fail();
		} catch (IOException e) {
		}
		assertEquals("a", buf.getData());
		buf.addData("c");
		assertEquals("b", buf.getData());
		assertEquals("c", buf.getData());
		assertFalse(buf.hasMorePackets());
		assertNull(buf.getData());
	}
}
