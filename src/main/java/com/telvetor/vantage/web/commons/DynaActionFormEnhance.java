package com.telvetor.vantage.web.commons;

import java.util.HashMap;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.action.DynaActionFormClass;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;

/**
 * A DynaActionForm whose reset also sets every boolean property to false.
 */
public class DynaActionFormEnhance extends DynaActionForm {

	/**
	 * Dynaclass associated with this instance
	 */
	protected DynaActionFormClass dynaClass = null;
	
	/**
	 * The Hashmap is with a default 16 capacity and 0.75 factor to extend table size automatically
	 */
	protected HashMap dynaValues = new HashMap();

	/**
	 * {@inheritDoc}
	 */
	public void initialize(ActionMapping mapping) {
		super.initialize(mapping);
	}

	/**
	 * {@inheritDoc}
	 * Boolean properties of the form bean are set to false.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request) {
		super.reset(mapping, request);

		
		String name = mapping.getName();
		// No form bean name or config means there are no properties to clear.
		if (name == null)
			return;
		FormBeanConfig config = mapping.getModuleConfig().findFormBeanConfig(name);
		if (config == null){
			return;
		}
		FormPropertyConfig[] configs = config.findFormPropertyConfigs();
		for (int i = 0; i < configs.length; i++) {
			// An unchecked checkbox sends no parameter, so without this a true value would survive
			// into the next request. Properties of other types are left as they are.
			if (configs[i].getType().equals("boolean") ||
				configs[i].getType().equals("java.lang.Boolean")) {
				this.set(configs[i].getName(), new Boolean(false));
			}
		}
	}

	/**
	 * Non-HTTP requests are ignored.
	 */
	public void reset(ActionMapping mapping, ServletRequest request) {
		// A non-HTTP request fails the cast and the form is left unreset.
		try {
			this.reset(mapping, (HttpServletRequest) request);
		} catch (ClassCastException cce) {
		}
	}
}
