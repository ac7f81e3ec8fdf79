package com.telvetor.vantage.comserver.vantageif;

import com.telvetor.vantage.comserver.commons.com.comdata.CipherElement;

import java.io.Serializable;
import java.net.InetAddress;
import java.rmi.Remote;
import java.rmi.RemoteException;

import org.apache.commons.beanutils.DynaBean;

/**
 * This interface is for the VantageAdapter calling
 **/

public interface ComServerVantageInt extends Remote, Serializable { 
    /**
     * Get the message from vs
     * @throws RemoteException
     */
    public void dynaBeanHandler(long sgid, InetAddress agentIP, int sgType, 
             boolean isSuccess, int functionID, DynaBean dynaBean, int sessionID, CipherElement cipherElement)
	throws RemoteException;


}
