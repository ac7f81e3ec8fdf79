/*
 * Tests how DynaActionFormEnhance.reset treats a form built from Struts configuration. setUp
 * declares a form bean "filter" with a Boolean, a primitive boolean and a String property, each
 * with an initial value, and ties a mapping to it through a module config. The tests expect reset
 * to set both boolean kinds to false and keep the String, and to change nothing without an
 * HttpServletRequest or a bean name.
 */
package com.telvetor.vantage.web.commons;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionFormClass;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;
import org.apache.struts.config.impl.ModuleConfigImpl;
import org.junit.Before;
import org.junit.Test;

public class DynaActionFormEnhanceTest {
    ActionMapping mapping;
    DynaActionFormEnhance form;

    /**
     * Builds a proxy of the given request interface whose every method returns null; a method with
     * a primitive return type would throw NullPointerException instead, as Proxy does when the
     * handler answers null for one.
     */
    static Object request(Class type) {
        return Proxy.newProxyInstance(DynaActionFormEnhanceTest.class.getClassLoader(), new Class[] {type},
            new InvocationHandler() {
                public Object invoke(Object p, Method m, Object[] a) {
                    return null;
                }
            });
    }

    @Before
    public void setUp() throws Exception {
        FormBeanConfig fbc = new FormBeanConfig();
        fbc.setName("filter");
        fbc.setType(DynaActionFormEnhance.class.getName());
        fbc.addFormPropertyConfig(new FormPropertyConfig("enabled", "java.lang.Boolean", "true"));
        fbc.addFormPropertyConfig(new FormPropertyConfig("nailUp", "boolean", "true"));
        fbc.addFormPropertyConfig(new FormPropertyConfig("name", "java.lang.String", "gw"));
        ModuleConfigImpl mc = new ModuleConfigImpl("");
        mc.addFormBeanConfig(fbc);
        mapping = new ActionMapping();
        mapping.setModuleConfig(mc);
        mapping.setName("filter");
        form = (DynaActionFormEnhance) DynaActionFormClass.createDynaActionFormClass(fbc).newInstance();
        // Gives each property its configured initial value (true, true and "gw"), which is found
        // through the mapping's name in its module config.
        form.initialize(mapping);
    }

    @Test
    public void resetClearsBooleansAndKeepsTheRest() {
        // Changed before reset, so the last assert shows reset keeps a String's current value
        // rather than restoring "gw".
        form.set("name", "branch");
        form.reset(mapping, (HttpServletRequest) request(HttpServletRequest.class));
        assertEquals(Boolean.FALSE, form.get("enabled"));
        assertEquals(Boolean.FALSE, form.get("nailUp"));
        assertEquals("branch", form.get("name"));
    }

    @Test
    public void resetLeavesTheFormWithoutBeanNameOrHttpRequest() {
        form.reset(mapping, (ServletRequest) request(ServletRequest.class));
        assertEquals(Boolean.TRUE, form.get("enabled"));
        // Second case: an HTTP request, but a mapping without a bean name.
        mapping.setName(null);
        form.reset(mapping, (HttpServletRequest) request(HttpServletRequest.class));
        assertEquals(Boolean.TRUE, form.get("nailUp"));
    }
}
