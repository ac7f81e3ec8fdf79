package com.telvetor.vantage.components.web.commons;

import com.telvetor.vantage.topoview.TopologyMgrLocal;
import com.telvetor.vantage.topoview.TopologyMgrLocalHome;

import java.lang.reflect.InvocationTargetException;

import javax.naming.InitialContext;

import org.apache.log4j.Logger;

/**
 * Finds the management server's session beans: looks the local home up in JNDI and creates the
 * bean from it.
 */
public class EJBResourceMgr {

    private static Logger log = Logger.getLogger(EJBResourceMgr.class);

    private static EJBResourceMgr instance = null;

    public static EJBResourceMgr getInstance() {
        if (instance == null) {
            instance = new EJBResourceMgr();
        }
        return instance;
    }

    /**
     * Looks up the home bound under jndiName in the default InitialContext and returns what its
     * create() gives.
     */
    public static Object getTelveTorMgrLocal(String jndiName, Class homeClass) throws Exception {
        log.debug("lookup " + jndiName);
        Object home = new InitialContext().lookup(jndiName);
        try {
            return homeClass.getMethod("create", new Class[0]).invoke(home, new Object[0]);
        } catch (InvocationTargetException e) {
            if (e.getTargetException() instanceof Exception) {
                throw (Exception) e.getTargetException();
            }
            throw (Error) e.getTargetException();
        }
    }

    public static TopologyMgrLocal getTopologyMgr() throws Exception {
        return (TopologyMgrLocal) getTelveTorMgrLocal("TopologyMgrLocal", TopologyMgrLocalHome.class);
    }
}
