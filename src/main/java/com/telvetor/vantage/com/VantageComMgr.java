package com.telvetor.vantage.com;

import java.net.InetAddress;
import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * Remote session bean of the management server that receives the communication server's
 * messages (device answers and its registration).
 */
public interface VantageComMgr extends EJBObject {
	public void receiveHandler(long sgid, InetAddress agentIP, int sgType, boolean isSuccess,
			int functionID, DynaBean dynaBean, int sessionID) throws RemoteException;
}
