package com.telvetor.vantage.maint.firmware;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the TelveTorFirmwareMgr session bean.
 */
public interface TelveTorFirmwareMgrLocalHome extends EJBLocalHome {

    public TelveTorFirmwareMgrLocal create() throws CreateException;
}
