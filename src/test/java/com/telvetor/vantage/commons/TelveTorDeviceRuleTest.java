/*
 * Checks the device rule table. The limit getters take a model name string and return per-model
 * counts. getDeviceBBChoice takes a device type and returns a DynaBean holding one Boolean flag
 * per section name.
 */
package com.telvetor.vantage.commons;

import static org.junit.Assert.*;

import org.apache.commons.beanutils.DynaBean;
import org.junit.Test;

public class TelveTorDeviceRuleTest {

	@Test
	public void limits() {
		// Each limit is specific to a model, so the five checks use five different models.
		assertEquals(12, TelveTorDeviceRule.getStaticRouteCount("ZYWALL70"));
		assertEquals(8, TelveTorDeviceRule.getStaticDHCPCount("ADSLP652HW31"));
		assertEquals(32, TelveTorDeviceRule.getWLANLocalUserCount("ZYWALL10W"));
		assertEquals(11, TelveTorDeviceRule.getNATSuaServerCount("ADSLP660R61"));
		assertEquals(10, TelveTorDeviceRule.getNATAddressMappingCount("ZYWALL2"));
	}

	@Test
	public void sectionFlags() {
		// The type can be looked up by its name string or taken from a constant. A concrete model
		// has its own family's sections set true and the other family's set false.
		DynaBean z = TelveTorDeviceRule.getDeviceBBChoice(TelveTorType.getTelveTorType("ZYWALL2"));
		assertEquals(Boolean.TRUE, z.get("generalZyWALL"));
		assertEquals(Boolean.TRUE, z.get("firewall"));
		assertEquals(Boolean.FALSE, z.get("wlan"));
		assertEquals(Boolean.FALSE, z.get("generalADSL"));
		DynaBean a = TelveTorDeviceRule.getDeviceBBChoice(TelveTorType.ADSLP650R31);
		assertEquals(Boolean.TRUE, a.get("lanADSL"));
		assertEquals(Boolean.FALSE, a.get("firewall"));
		assertEquals(Boolean.FALSE, a.get("lanZyWALL"));
		// The bare line constant, which has no model number, gets generalZyWALL false even though
		// its model ZYWALL2 gets true. So the flags are not carried over from the line to the
		// models, or back.
		DynaBean line = TelveTorDeviceRule.getDeviceBBChoice(TelveTorType.ZYWALL);
		assertEquals(Boolean.FALSE, line.get("generalZyWALL"));
	}
}
