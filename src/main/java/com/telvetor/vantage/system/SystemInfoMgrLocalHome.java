package com.telvetor.vantage.system;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the SystemInfoMgr session bean.
 */
public interface SystemInfoMgrLocalHome extends EJBLocalHome {

    public SystemInfoMgrLocal create() throws CreateException;
}
