/*
 * Data object for one VPN link as listed in tables: the IDs of its two IPSec ends, the owning
 * account, a name, a sync flag and a status code. Each constructor fills a different subset of
 * these, and the fields it skips stay null or zero.
 */
package com.telvetor.vantage.applet.vpneditor;

public class VPNLinkModel {
	private String aEndIPSecID = null;
	private String zEndIPSecID = null;
	
	private String accountID = null;
	private Long ID;
	private byte syncFlag;
	private int status;
	private String name;

	/**
	 * The status value that isToBeDeleted compares against; VPNLinkTopoTableModel shows the same
	 * value, 8, as To_be_deleted.
	 */
	public static int TO_BE_DELETED = 0x8;

	
	public VPNLinkModel(Long 	id, 
							 String name,
							 String 	aEndIPSecID, 
							 String 	zEndIPSecID,
							 int 	status	) {
		this.setID(id);
		this.setAEndIPSecID(aEndIPSecID);
		this.setZEndIPSecID(zEndIPSecID);
		this.setName(name);
		this.setStatus(status);
	}

	/**
	 * Sets no name or status, so getName returns null and getStatus returns 0.
	 */
	public VPNLinkModel(Long ID,
						String accountID,
						String 	aEndIPSecID, 
						String 	zEndIPSecID
						) {
		this.setID(ID);
		this.setAEndIPSecID(aEndIPSecID);
		this.setZEndIPSecID(zEndIPSecID);
		this.setAccountID(accountID);
	}

	public VPNLinkModel(Long ID,
						String accountID,
						String 	aEndIPSecID, 
						String 	zEndIPSecID,
						byte syncFlag,
						int status) {
		this.setID(ID);
		this.setAEndIPSecID(aEndIPSecID);
		this.setZEndIPSecID(zEndIPSecID);
		this.setAccountID(accountID);
		this.setSyncFlag(syncFlag);
		this.setStatus(status);
	}	
	
	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getAEndIPSecID() {
		return this.aEndIPSecID;
	}
	
	public void setAEndIPSecID(String ID) {
		this.aEndIPSecID = ID;
	}

	public String getZEndIPSecID() {
		return this.zEndIPSecID;
	}
	
	public void setZEndIPSecID(String ID) {
		this.zEndIPSecID = ID;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}

	public Long getID() {
		return ID;
	}

	public void setID(Long id) {
		ID = id;
	}
	
	public byte getSyncFlag(){
		return this.syncFlag;
	}
	
	public void setSyncFlag(byte syncFlag){
		this.syncFlag = syncFlag;
	}	

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public boolean isToBeDeleted() {
		// An exact match, not a bit test: status 0x9 gives false even though the 0x8 bit is set.
		if (status == TO_BE_DELETED)
			return true;
		
		return false;
	}	
}
