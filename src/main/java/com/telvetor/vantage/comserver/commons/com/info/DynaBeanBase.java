package com.telvetor.vantage.comserver.commons.com.info;

import java.io.Serializable;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

/**
 * Base of the DynaBean descriptions: init() fills px, getInstance() makes a bean of those
 * properties.
 */
public abstract class DynaBeanBase implements Serializable {

	protected DynaProperty[] px;

	public abstract void init() throws Exception;

	/**
	 * A new, empty DynaBean with the properties init() declares.
	 */
	public DynaBean getInstance() {
		try {
			init();
			return new BasicDynaClass(getClass().getName(), null, px).newInstance();
		} catch (Exception e) {
			throw new IllegalStateException(getClass().getName() + ": " + e);
		}
	}
}
