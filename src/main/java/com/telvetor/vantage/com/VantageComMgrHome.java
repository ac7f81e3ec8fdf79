/*
 * Remote EJB home whose create returns a VantageComMgr session reference.
 */
package com.telvetor.vantage.com;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of VantageComMgr.
 */
public interface VantageComMgrHome extends EJBHome {
	public VantageComMgr create() throws CreateException, RemoteException;
}
