/*
 * Stand-in for the outside utility com.goaliest.util.GoalieBeanUtils (not served by any
 * registry): copies the properties two DynaBeans share, except the excluded ones, handing the
 * type conversion on to commons-beanutils.
 */
package com.goaliest.util;

import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;

public class GoalieBeanUtils {

	public static void copyProperties(DynaBean dest, DynaBean orig, Vector excludedNames) throws Exception {
		DynaProperty[] props = orig.getDynaClass().getDynaProperties();
		for (int i = 0; i < props.length; i++) {
			String name = props[i].getName();
			DynaProperty to = dest.getDynaClass().getDynaProperty(name);
			if (to == null || (excludedNames != null && excludedNames.contains(name))) {
				continue;
			}
			Object value = orig.get(name);
			if (value == null || to.getType().isInstance(value)) {
				dest.set(name, value);
			} else {
				BeanUtils.copyProperty(dest, name, value);
			}
		}
	}
}
