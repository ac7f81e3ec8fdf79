package com.telvetor.vantage.comserver.commons.com.comdata;

import java.io.Serializable;
import java.net.InetAddress;

import org.apache.commons.beanutils.DynaBean;

/**
 * A message between the management server and a device: the device (sgid, agentIP, sgType),
 * the function and its outcome, the data bean and the session.
 */
public class DynaData implements Serializable {
	public long sgid;
	public InetAddress agentIP;
	public int sgType;
	public boolean isSuccess;
	public int functionID;
	public DynaBean dynaBean;
	public int sessionID;
	public CipherElement cipherElement;

	public DynaData(long sgid, InetAddress agentIP, int sgType, boolean isSuccess, int functionID,
			DynaBean dynaBean, int sessionID, CipherElement cipherElement) {
		this.sgid = sgid;
		this.agentIP = agentIP;
		this.sgType = sgType;
		this.isSuccess = isSuccess;
		this.functionID = functionID;
		this.dynaBean = dynaBean;
		this.sessionID = sessionID;
		this.cipherElement = cipherElement;
	}

	public String toString() {
		return "DynaData: sgid=" + sgid + ", agentIP=" + agentIP + ", sgType=" + sgType
				+ ", isSuccess=" + isSuccess + ", functionID=" + functionID + ", sessionID=" + sessionID;
	}
}
