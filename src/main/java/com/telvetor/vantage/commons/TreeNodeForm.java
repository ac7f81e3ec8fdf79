/*
 * Plain mutable holder for one tree node on the form side of TreeDataMgr: object2Xml copies it
 * into a TreeNode through its getters, and xml2Object builds one from a TreeNode through its
 * setters. The fields are public and also exposed through bean accessors, which BeanUtils needs in
 * order to find them by name.
 */
package com.telvetor.vantage.commons;

public class TreeNodeForm  {
	
	public String topoNodeID;
	public String label;
	public Byte nodeType;
	public String viewType;
	public String wanIP;
	public String accountID;
	public Long deviceID;
	public String name;
	public String path;
	public String deviceType;
	public String deviceStatus;
	public String accountName;
	public String accountNote;
	public byte isDeleted;
	public int alarmNum;
	
	
	public TreeNodeForm(){

		topoNodeID = "";
		label = "";
		wanIP = "0.0.0.0";
		nodeType = new Byte("1");
		viewType = "";
		accountID = "";
		deviceID = new Long("0");
		name  = "";
		deviceType = "";
		deviceStatus = "OFF";
		path = "";

	}

	/**
	 * The parameter order puts viewType before nodeType. Wan IP, path, account name and note are
	 * left null here, unlike in the no-argument constructor.
	 */
	public TreeNodeForm(String topoNodeID, String label, String viewType, Byte nodeType,
			String accountID, Long deviceID, String name, String deviceType,
			String deviceStatus) {
		
		this.topoNodeID = topoNodeID; 
		this.label = label;     
		this.nodeType = nodeType;     
		this.viewType = viewType;   
		this.accountID = accountID;  
		this.deviceID = deviceID;      
		this.name = name;
		this.deviceType = deviceType;
		this.deviceStatus = deviceStatus;
	}

	public String getTopoNodeID() {
		return topoNodeID;
	}

	public void setTopoNodeID(String topoNodeID) {
		this.topoNodeID = topoNodeID;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getViewType() {
		return viewType;
	}

	public void setViewType(String viewType) {
		this.viewType = viewType;
	}

	/**
	 * Returned as a Byte while TreeNodeType stores node type as text; BeanUtils converts between
	 * the two when copying.
	 */
	public Byte getNodeType() {
		return nodeType;
	}

	public void setNodeType(Byte nodeType) {
		this.nodeType = nodeType;
	}

	public String getAccountID() {
		return accountID;
	}

	public void setAccountID(String accountID) {
		this.accountID = accountID;
	}
	
	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	public String getAccountNote() {
		return accountNote;
	}

	public void setAccountNote(String accountNote) {
		this.accountNote = accountNote;
	}

	public Long getDeviceID() {
		return deviceID;
	}

	public void setDeviceID(Long deviceID) {
		this.deviceID = deviceID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public void setDeviceType(String deviceType) {
		this.deviceType = deviceType;
	}

	public String getDeviceStatus() {
		return deviceStatus;
	}
	
	public void setDeviceStatus(String deviceStatus) {
		this.deviceStatus = deviceStatus;
	}

	public String getWanIP() {
		return wanIP;
	}

	public void setWanIP(String wanIP) {
		this.wanIP = wanIP;
	}

	public byte getIsDeleted() {
		return isDeleted;
	}

	public void setIsDeleted(byte isDeleted) {
		this.isDeleted = isDeleted;
	}

	public int getAlarmNum() {
		return alarmNum;
	}

	public void setAlarmNum(int alarmNum) {
		this.alarmNum = alarmNum;
	}

	/**
	 * Lists eleven fields, one per line as Name=value, leaving out account name, account note,
	 * isDeleted and alarmNum. A default form prints Node Type=1, DeviceID=0 and Device Status=OFF
	 * among them.
	 */
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("TopoNodeID=" + topoNodeID  )
		.append("\nLabel=" + label)
		.append("\nPath=" + path)
		.append("\nView Type=" + viewType)
		.append("\nNode Type=" + nodeType)
		.append("\nAccountID=" + accountID)
		.append("\nDeviceID=" + deviceID)
		.append("\nName=" + name)
		.append("\nDevice Type=" + deviceType)
		.append("\nwan IP="+ wanIP)
		.append("\nDevice Status=" + deviceStatus);
		
		return sb.toString();
		
	}

}
