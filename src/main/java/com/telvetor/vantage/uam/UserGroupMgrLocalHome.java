package com.telvetor.vantage.uam;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the UserGroupMgr session bean.
 */
public interface UserGroupMgrLocalHome extends EJBLocalHome {

    public UserGroupMgrLocal create() throws CreateException;
}
