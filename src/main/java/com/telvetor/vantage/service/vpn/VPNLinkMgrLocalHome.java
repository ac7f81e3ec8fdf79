package com.telvetor.vantage.service.vpn;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the VPNLinkMgr session bean.
 */
public interface VPNLinkMgrLocalHome extends EJBLocalHome {

    public VPNLinkMgrLocal create() throws CreateException;
}
