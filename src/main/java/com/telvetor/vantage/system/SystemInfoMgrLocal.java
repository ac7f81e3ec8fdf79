package com.telvetor.vantage.system;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * General system settings and the server's addresses.
 */
public interface SystemInfoMgrLocal extends EJBLocalObject {

    public void setGeneralSystemBean(DynaBean form) throws SystemInfoMgrException;

    /** Null when never set. */
    public DynaBean getGeneralSystemBean() throws SystemInfoMgrException;

    /** Holds comserverIP. */
    public DynaBean getServerBean() throws SystemInfoMgrException;

    public void saveComServerIP(String comServerIP) throws SystemInfoMgrException;
}
