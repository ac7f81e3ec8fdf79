/*
 * Tests MACAddress.main by capturing what it prints for a single argument. Twelve hex digits in
 * mixed case are reported valid, while a colon-separated form or a non-hex digit is reported
 * invalid.
 */
package com.telvetor.vantage.applet.vpneditor;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class MACAddressTest {

	static String run(String mac) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true));
		try {
			MACAddress.main(new String[] { mac });
		} finally {
			// System.out is restored in the finally block, so a main that throws cannot leave
			// later tests writing into this buffer.
			System.setOut(old);
		}
		// trim removes surrounding whitespace such as a trailing line end, so only the message
		// itself is compared.
		return out.toString().trim();
	}

	@Test
	public void main() {
		assertEquals("Valid MAC", run("00A0c5123456"));
		assertEquals("Invalid MAC", run("00:A0:C5:12:34:56"));
		assertEquals("Invalid MAC", run("00A0C512345G"));
	}
}
