/*
 * Checks that TelveTorStatus transitions return other constants rather than changing the receiver,
 * so chained calls compare by identity with assertSame, and that lookup by label returns null for
 * text it does not match and for null.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import org.junit.Test;

public class TelveTorStatusTest {

	@Test
	public void transitions() {
		TelveTorStatus s = TelveTorStatus.OFF.setOn().setAlarm().setFW();
		assertSame(TelveTorStatus.ON_ALARM_FW, s);
		assertSame(TelveTorStatus.ON_FW, s.unSetAlarm());
		// s is still ON_ALARM_FW here, because unSetAlarm on the line above returned a new
		// constant without changing s.
		assertSame(TelveTorStatus.OFF_ALARM, s.setOff().unSetFW());
		assertTrue(s.setOff().isOff() && s.setOff().isAlarm());
		assertFalse(TelveTorStatus.ON_FW.isAlarm());
		// The code asserted for ON_ALARM_FW is 7.
		assertEquals(7, s.getStatusCode());
	}

	@Test
	public void labels() {
		assertSame(TelveTorStatus.OFF_ALARM_FW, TelveTorStatus.getTelveTorStatus("Off_Alarm_Firmware"));
		// Only the exact label finds a constant: the short lowercase "on" gives null.
		assertNull(TelveTorStatus.getTelveTorStatus("on"));
		assertNull(TelveTorStatus.getTelveTorStatus(null));
	}
}
