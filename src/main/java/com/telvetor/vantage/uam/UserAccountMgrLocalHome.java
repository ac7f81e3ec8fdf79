package com.telvetor.vantage.uam;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the UserAccountMgr session bean.
 */
public interface UserAccountMgrLocalHome extends EJBLocalHome {

    public UserAccountMgrLocal create() throws CreateException;
}
