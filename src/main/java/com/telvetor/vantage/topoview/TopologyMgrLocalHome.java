package com.telvetor.vantage.topoview;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the TopologyMgr session bean.
 */
public interface TopologyMgrLocalHome extends EJBLocalHome {

    public TopologyMgrLocal create() throws CreateException;
}
