package com.telvetor.vantage.comserver.commons.com.info;

import org.apache.commons.beanutils.DynaProperty;

/**
 * One static DHCP rule: the MAC address given a fixed IP address, and its index in the table.
 */
public class DhcpRule extends DynaBeanBase {
	public void init() throws Exception {
		px = new DynaProperty[3];
		px[0] = new DynaProperty("macAddress", String.class);
		px[1] = new DynaProperty("ipAddress", String.class);
		px[2] = new DynaProperty("idx", Byte.class);
	}
}
