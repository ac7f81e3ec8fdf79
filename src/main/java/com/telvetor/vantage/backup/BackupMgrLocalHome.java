package com.telvetor.vantage.backup;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the BackupMgr session bean.
 */
public interface BackupMgrLocalHome extends EJBLocalHome {

    public BackupMgrLocal create() throws CreateException;
}
