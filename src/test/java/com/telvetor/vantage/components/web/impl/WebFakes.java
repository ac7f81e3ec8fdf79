/*
 * Builds what the facade tests pass to Struts execute methods. Requests and sessions are dynamic
 * proxies over plain maps, the mapping's module config is read from the web app's
 * struts-config.xml when that file exists, and forms are DynaActionForms made from that config.
 * Tests use them in this order: boot, mapping, register, session(param(...)), request(session,
 * ...), form(mapping), then the facade call. register and code wrap the registry facade and the
 * error list of a WebException.
 */
package com.telvetor.vantage.components.web.impl;

import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.impl.device.registry.RegistryServiceImpl;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.apache.commons.digester.Digester;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.action.DynaActionFormClass;
import org.apache.struts.config.ConfigRuleSet;
import org.apache.struts.config.FormBeanConfig;
import org.apache.struts.config.FormPropertyConfig;
import org.apache.struts.config.ModuleConfig;
import org.apache.struts.config.impl.ModuleConfigImpl;

/** Test fakes for the facades: request and session, Struts mapping and forms, the booted stand-in. */
public class WebFakes {

    /**
     * The test classes call this before register or any EJBResourceMgr lookup.
     */
    public static void boot() throws Exception {
        standin.JBossStandIn.boot();
    }

    /** A request or session over plain maps: parameters, attributes. */
    public static Object fake(Class type, final Map params, final Map attrs, final Object session) {
        // One handler serves both interfaces. getParameter reads params, the three attribute
        // methods use attrs, getSession returns session, and every other method returns null. A
        // method with a primitive return type would then throw NullPointerException when the proxy
        // unboxes that null.
        return Proxy.newProxyInstance(WebFakes.class.getClassLoader(), new Class[] {type}, new InvocationHandler() {
            public Object invoke(Object p, Method m, Object[] a) {
                String n = m.getName();
                if (n.equals("getParameter")) return params.get(a[0]);
                if (n.equals("getSession")) return session;
                if (n.equals("getAttribute")) return attrs.get(a[0]);
                // There is no return here, so setAttribute and removeAttribute fall through to the
                // null return, which a void method ignores.
                if (n.equals("setAttribute")) attrs.put(a[0], a[1]);
                if (n.equals("removeAttribute")) attrs.remove(a[0]);
                return null;
            }
        });
    }

    /**
     * The session holds "param", the device table built by param(), and "user" set to "admin". The
     * building-block tests look blocks up with owner "admin".
     */
    public static HttpSession session(Hashtable param) {
        Map attrs = new HashMap();
        attrs.put("param", param);
        attrs.put("user", "admin");
        return (HttpSession) fake(HttpSession.class, null, attrs, null);
    }

    /**
     * params alternate name and value, so {"actionType", "save"} maps actionType to save. An odd
     * length throws ArrayIndexOutOfBoundsException at i + 1. Request attributes start empty, so
     * whatever the facade stores there, such as Struts errors, can be read after execute.
     */
    public static HttpServletRequest request(HttpSession session, String[] params) {
        Map p = new HashMap();
        for (int i = 0; i < params.length; i += 2) {
            p.put(params[i], params[i + 1]);
        }
        return (HttpServletRequest) fake(HttpServletRequest.class, p, new HashMap(), session);
    }

    /** The module config of the web app's struts-config.xml (or an empty one), plus this form bean. */
    public static ActionMapping mapping(String formName, String[] props) throws Exception {
        ModuleConfig mc = new ModuleConfigImpl("");
        // The path is relative to the working directory, so the module config stays empty when
        // tests run from another directory.
        File f = new File("src/main/webapp/WEB-INF/struts-config.xml");
        if (f.exists()) {
            Digester d = new Digester();
            d.setValidating(false);
            // Maps the Struts 1.2 DTD's public id to the copy inside the Struts jar, and
            // validation is off, so parsing needs only that resource.
            d.register("-//Apache Software Foundation//DTD Struts Configuration 1.2//EN",
                    ActionMapping.class.getResource("/org/apache/struts/resources/struts-config_1_2.dtd").toString());
            d.addRuleSet(new ConfigRuleSet());
            d.push(mc);
            d.parse(f);
        }
        // InfoStatus is added only when the parsed config lacks it, so a definition in
        // struts-config.xml wins.
        if (mc.findFormBeanConfig("InfoStatus") == null) {
            mc.addFormBeanConfig(formBean("InfoStatus", new String[] {"name", "java.lang.String", "uid", "java.lang.String",
                "category", "java.lang.Byte", "type", "com.telvetor.vantage.commons.BBType",
                "deviceType", "com.telvetor.vantage.commons.TelveTorType", "id", "java.lang.Long",
                "level", "com.telvetor.vantage.commons.BBLevel", "note", "java.lang.String"}));
        }
        // The requested bean is added last, and the mapping carries its name, so form(m) finds
        // this definition.
        mc.addFormBeanConfig(formBean(formName, props));
        ActionMapping m = new ActionMapping();
        m.setModuleConfig(mc);
        m.setName(formName);
        // The "success" forward exists so that execute can return it; the LAN test checks its
        // name.
        m.addForwardConfig(new ActionForward("success", "/ok.jsp", false));
        return m;
    }

    /** A dynamic form bean of name, type pairs (String properties start as ""). */
    static FormBeanConfig formBean(String name, String[] props) {
        FormBeanConfig fbc = new FormBeanConfig();
        fbc.setName(name);
        fbc.setType(DynaActionForm.class.getName());
        // props holds name and type pairs. Each String property starts as "" and every other type
        // starts as null, which is why a fresh form reads lanIp as "".
        for (int i = 0; i < props.length; i += 2) {
            fbc.addFormPropertyConfig(new FormPropertyConfig(props[i], props[i + 1],
                    props[i + 1].equals("java.lang.String") ? "" : null));
        }
        return fbc;
    }

    public static DynaActionForm form(ActionMapping m) throws Exception {
        // Builds the dynamic class from the form bean config named by the mapping, then initialize
        // sets each property to its initial value.
        DynaActionForm f = (DynaActionForm) DynaActionFormClass.createDynaActionFormClass(
                m.getModuleConfig().findFormBeanConfig(m.getName())).newInstance();
        f.initialize(m);
        return f;
    }

    /** Registers a device through the registry facade and gives its id. */
    public static Long register(String mac, String name, String type) throws Exception {
        // A LazyDynaBean takes any property name. manualRegister is called with owner "owner1",
        // and the id is read as a Long from the first bean it returns.
        DynaBean dp = new LazyDynaBean();
        dp.set("mac", mac);
        dp.set("name", name);
        dp.set("type", type);
        DynaBean d = (DynaBean) new RegistryServiceImpl().manualRegister(dp, "owner1").iterator().next();
        return (Long) d.get("id");
    }

    /** The first error code a WebException carries. */
    public static int code(WebException e) {
        // Only the first ErrorInfo is read; any later ones are ignored.
        return ((ErrorInfo) e.getExceptionVector().get(0)).getErrCode();
    }

    /**
     * deviceId is stored as a String and bbFlag as Boolean.FALSE; the building-block test replaces
     * bbFlag with TRUE to edit a block.
     */
    public static Hashtable param(Long deviceId, String nodeType, String deviceType) {
        Hashtable p = new Hashtable();
        p.put("nodeType", nodeType);
        p.put("deviceId", deviceId.toString());
        p.put("deviceType", deviceType);
        p.put("bbFlag", Boolean.FALSE);
        return p;
    }
}
