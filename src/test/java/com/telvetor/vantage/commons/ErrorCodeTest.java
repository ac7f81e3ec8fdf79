/*
 * convertErrCodeToLabel maps numeric codes back to the names of their ErrorCode constants, for
 * example 73 to FIRMWARE_NOT_EXIST and 400 to DHCPIP_SAME_WITH_LANIP. It returns null for 0, which
 * has no label.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import org.junit.Test;

public class ErrorCodeTest {

	@Test
	public void convertErrCodeToLabel() {
		assertEquals("VPN_EXIST", ErrorCode.convertErrCodeToLabel(ErrorCode.VPN_EXIST));
		assertEquals("RESTORE_DIFFERENT_VERSION_FAIL", ErrorCode.convertErrCodeToLabel(70));
		assertEquals("FIRMWARE_NOT_EXIST", ErrorCode.convertErrCodeToLabel(73));
		assertEquals("DHCPIP_SAME_WITH_LANIP", ErrorCode.convertErrCodeToLabel(400));
		assertNull(ErrorCode.convertErrCodeToLabel(0));
	}
}
