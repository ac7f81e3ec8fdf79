package com.telvetor.vantage.maint.bean;

import com.telvetor.vantage.comserver.commons.com.info.DynaBeanBase;

import org.apache.commons.beanutils.DynaProperty;

/**
 * A device offered for a firmware upgrade: its id, name, model, current firmware and status.
 */
public class FirmUpgradeDevice extends DynaBeanBase {
	public void init() throws Exception {
		px = new DynaProperty[5];
		px[0] = new DynaProperty("id", Long.class);
		px[1] = new DynaProperty("name", String.class);
		px[2] = new DynaProperty("model", String.class);
		px[3] = new DynaProperty("fwVersion", String.class);
		px[4] = new DynaProperty("status", String.class);
	}
}
