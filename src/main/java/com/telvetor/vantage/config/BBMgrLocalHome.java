package com.telvetor.vantage.config;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the BBMgr session bean.
 */
public interface BBMgrLocalHome extends EJBLocalHome {

    public BBMgrLocal create() throws CreateException;
}
