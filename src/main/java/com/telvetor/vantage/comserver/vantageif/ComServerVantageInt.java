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
    public void dynaBeanHandler(long serverKey, InetAddress ipAddress, int port, 
             boolean isSSL, int request_id, DynaBean dynaBean, int plugId, CipherElement cipherKey)
	throws RemoteException;


}
