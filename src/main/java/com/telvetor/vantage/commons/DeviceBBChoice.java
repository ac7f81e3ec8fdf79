/*
 * Declares a dynamic bean of eight Boolean flags, one per setting area from general ZyWALL to
 * firewall; init replaces the inherited px array with their descriptors.
 */
package com.telvetor.vantage.commons;

import com.telvetor.vantage.comserver.commons.com.info.DynaBeanBase;

import org.apache.commons.beanutils.DynaProperty;

public class DeviceBBChoice extends DynaBeanBase
{
	public void init() throws Exception
	{
		// Each call builds a new eight-slot array, so calling init again discards the earlier
		// descriptors.
		px = new DynaProperty[8];
		px[0] = new DynaProperty("generalZyWALL", Class.forName("java.lang.Boolean"));
		px[1] = new DynaProperty("generalADSL", Class.forName("java.lang.Boolean"));
		px[2] = new DynaProperty("lanZyWALL", Class.forName("java.lang.Boolean"));
		px[3] = new DynaProperty("lanADSL", Class.forName("java.lang.Boolean"));	
		px[4] = new DynaProperty("wlan", Class.forName("java.lang.Boolean"));
		px[5] = new DynaProperty("dmz", Class.forName("java.lang.Boolean"));	
		px[6] = new DynaProperty("logsetting", Class.forName("java.lang.Boolean"));
		px[7] = new DynaProperty("firewall", Class.forName("java.lang.Boolean"));	
	}
}
