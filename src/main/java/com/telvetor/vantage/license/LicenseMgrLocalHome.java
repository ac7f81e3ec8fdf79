package com.telvetor.vantage.license;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the LicenseMgr session bean.
 */
public interface LicenseMgrLocalHome extends EJBLocalHome {

    public LicenseMgrLocal create() throws CreateException;
}
