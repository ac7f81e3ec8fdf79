/*
 * Receives a remote call carrying a bean and session details, packs all eight arguments into one
 * DynaData, and passes it to a JMX service on the first MBean server in this JVM by invoking that
 * service's getVantageMessage operation. Any failure is logged and sent back to the remote caller
 * as a RemoteException.
 */
package com.telvetor.vantage.comserver.vantageif;

import com.telvetor.vantage.comserver.commons.com.comdata.CipherElement;
import com.telvetor.vantage.comserver.commons.com.comdata.DynaData;

import java.net.InetAddress;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
* : This class is for VantageAdapter to invoke RMI calling
*		: Dynamic Bean between the Former and the Latter are the major data transfer
*/

public class ComServerVantageImpl implements ComServerVantageInt { 
    static Logger log =
            Logger.getLogger(ComServerVantageImpl.class);
	
	public void dynaBeanHandler(long sgid, InetAddress agentIP, int sgType,
                                boolean isSuccess, int functionID, DynaBean dynaBean, int sessionID,
                                CipherElement cipherElement) throws java.rmi.RemoteException {

		try{ 
			DynaData dynaData = new DynaData(sgid, agentIP,  sgType,
				     isSuccess,  functionID,  dynaBean,  sessionID,cipherElement); 

	    	 // findMBeanServer(null) lists every server in the JVM; if none exists, get(0) throws
	    	 // and the catch below turns that into a RemoteException.
	    	 MBeanServer server =(MBeanServer) MBeanServerFactory.findMBeanServer(null).get(0);
	         ObjectName adapterName = new ObjectName("jboss:service=VantageAdapterService"); 
	         System.out.println("[VantageAdapter]: DynaBean From VS to CS Now!");
	    	 // The signature array must name DynaData's class so the server can match the
	    	 // operation's parameter types.
	    	 server.invoke(adapterName, "getVantageMessage", new Object[] { dynaData}, new 
	                String[] { DynaData.class.getName() });
		 
		    }catch(Exception ex){
			log.error("dynaBeanHandler() error: ", ex);
			throw new java.rmi.RemoteException("dynaBeanHandler() error", ex);
		    } 
		
	} 

}
