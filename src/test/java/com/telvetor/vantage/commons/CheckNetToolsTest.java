/*
 * Tests the IPv4 helpers. checkMask accepts masks such as /24 and /30 but rejects one with a gap
 * in its set bits, an octet above 255, only three octets, and all zeros. checkSegment tells
 * whether two addresses fall in the same subnet under a mask.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import org.junit.Test;

public class CheckNetToolsTest {

	@Test
	public void checkMask() {
		assertTrue(CheckNetTools.checkMask("255.255.255.0"));
		assertTrue(CheckNetTools.checkMask("255.255.255.252"));
		assertFalse(CheckNetTools.checkMask("255.0.255.0"));
		assertFalse(CheckNetTools.checkMask("255.255.256.0"));
		assertFalse(CheckNetTools.checkMask("255.255.255"));
		assertFalse(CheckNetTools.checkMask("0.0.0.0"));
	}

	@Test
	public void checkSegment() {
		assertTrue(CheckNetTools.checkSegment("192.168.1.33", "255.255.255.0", "192.168.1.1"));
		assertFalse(CheckNetTools.checkSegment("192.168.1.33", "255.255.255.0", "192.168.2.1"));
		assertTrue(CheckNetTools.checkSegment("10.1.200.5", "255.255.0.0", "10.1.0.1"));
		// A second address that cannot be parsed makes checkSegment return false rather than
		// throw.
		assertFalse(CheckNetTools.checkSegment("10.1.200.5", "255.255.0.0", "x"));
	}
}
