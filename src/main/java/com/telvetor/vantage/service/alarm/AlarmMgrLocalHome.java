package com.telvetor.vantage.service.alarm;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the AlarmMgr session bean.
 */
public interface AlarmMgrLocalHome extends EJBLocalHome {

    public AlarmMgrLocal create() throws CreateException;
}
