package com.telvetor.vantage.maint.bean;

import com.telvetor.vantage.comserver.commons.com.info.DynaBeanBase;

import java.util.Vector;

import org.apache.commons.beanutils.DynaProperty;

/**
 * A firmware of the repository: alias, the models it fits, version, release date, the admin who
 * added it, and whether it is marked for deletion.
 */
public class FirmwareInfo extends DynaBeanBase {
	public void init() throws Exception {
		px = new DynaProperty[6];
		px[0] = new DynaProperty("fwAlias", String.class);
		px[1] = new DynaProperty("model", Vector.class);
		px[2] = new DynaProperty("version", String.class);
		px[3] = new DynaProperty("date", String.class);
		px[4] = new DynaProperty("admin", String.class);
		px[5] = new DynaProperty("delActive", Boolean.class);
	}
}
