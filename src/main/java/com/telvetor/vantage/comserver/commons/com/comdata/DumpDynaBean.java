package com.telvetor.vantage.comserver.commons.com.comdata;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Lists the properties of a DynaBean, one "name = value" a line, for the log.
 */
public class DumpDynaBean {
	private DynaBean dynaBean;

	public DumpDynaBean(DynaBean dynaBean) {
		this.dynaBean = dynaBean;
	}

	public String toString() {
		if (dynaBean == null) {
			return "null";
		}
		StringBuffer sb = new StringBuffer();
		DynaProperty[] props = dynaBean.getDynaClass().getDynaProperties();
		for (int i = 0; i < props.length; i++) {
			String name = props[i].getName();
			sb.append(name).append(" = ").append(dynaBean.get(name)).append("\n");
		}
		return sb.toString();
	}
}
