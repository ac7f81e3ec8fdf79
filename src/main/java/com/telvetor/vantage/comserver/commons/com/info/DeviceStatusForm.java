package com.telvetor.vantage.comserver.commons.com.info;

import com.telvetor.vantage.commons.TelveTorStatus;
import com.telvetor.vantage.commons.TelveTorType;

import org.apache.commons.beanutils.DynaProperty;

/**
 * A registered device and its state: id (from the MAC), name, MAC, type, status and the
 * communication server's answer.
 */
public class DeviceStatusForm extends DynaBeanBase {
	public void init() throws Exception {
		px = new DynaProperty[6];
		px[0] = new DynaProperty("id", Long.class);
		px[1] = new DynaProperty("name", String.class);
		px[2] = new DynaProperty("mac", String.class);
		px[3] = new DynaProperty("type", TelveTorType.class);
		px[4] = new DynaProperty("status", TelveTorStatus.class);
		px[5] = new DynaProperty("comServer", String.class);
	}
}
