/*
 * Round-trips a MAC address. MAC2SGID packs the twelve hex digits into one long, and string2MAC
 * parses either case into six signed bytes. MAC2String's flag chooses upper or lower case.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import org.junit.Test;

public class ConverterTest {

	@Test
	public void macToSgidAndBack() {
		assertEquals(0x00A0C5FF3456L, Converter.MAC2SGID("00A0C5FF3456"));
		byte[] mac = Converter.string2MAC("00a0c5ff3456");
		// 0xFF stored in a Java byte reads back as -1.
		assertEquals(-1, mac[3]);
		assertEquals("00A0C5FF3456", Converter.MAC2String(mac, true));
		assertEquals("00a0c5ff3456", Converter.MAC2String(mac, false));
	}

	@Test
	public void hexString() {
		assertArrayEquals(new byte[] { (byte) 0xAB, 0x10, 0x0F }, Converter.decodeFromHexString("AB100F"));
		// byte2String pads to two digits, so 15 becomes "0f" in lower case.
		assertEquals("0f", Converter.byte2String((byte) 15, false));
	}
}
