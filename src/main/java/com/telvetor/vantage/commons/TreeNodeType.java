package com.telvetor.vantage.commons;

/**
 * Class TreeNodeType.
 */
public abstract class TreeNodeType
implements java.io.Serializable 
{

	//--------------------------/
	//- Class/Member Variables -/
	//--------------------------/

	/**
	 * Field _topoNodeID
	 */
	private java.lang.String _topoNodeID;

	/**
	 * Field _label
	 */
	private java.lang.String _label;

	/**
	 * Field _path
	 */
	private java.lang.String _path;

	/**
	 * Field _nodeType
	 */
	private java.lang.String _nodeType;

	/**
	 * Field _viewType
	 */
	private java.lang.String _viewType;

	/**
	 * Field _accountID
	 */
	private java.lang.String _accountID;

	/**
	 * Field _deviceID
	 */
	private long _deviceID;

	/**
	 * keeps track of state for field: _deviceID
	 */
	private boolean _has_deviceID;

	/**
	 * Field _name
	 */
	private java.lang.String _name;

	/**
	 * Field _wanIP
	 */
	private java.lang.String _wanIP;

	/**
	 * Field _deviceType
	 */
	private java.lang.String _deviceType;

	/**
	 * Field _isDeleted
	 */
	private byte _isDeleted;

	/**
	 * keeps track of state for field: _isDeleted
	 */
	private boolean _has_isDeleted;

	/**
	 * Field _deviceStatus
	 */
	private java.lang.String _deviceStatus;

	/**
	 * Field _alarmNum
	 */
	private int _alarmNum;

	/**
	 * keeps track of state for field: _alarmNum
	 */
	private boolean _has_alarmNum;


	//----------------/
	//- Constructors -/
	//----------------/

	public TreeNodeType() 
	{
		super();
	} //-- com.telvetor.vantage.commons.TreeNodeType()


	//-----------/
	//- Methods -/
	//-----------/

	/**
	 * Method deleteAlarmNum.
	 */
	public void deleteAlarmNum()
	{
		// The delete methods only clear the flag. The stored value stays, and its getter keeps
		// returning it.
		this._has_alarmNum= false;
	} //-- void deleteAlarmNum() 

	/**
	 * Method deleteDeviceID.
	 */
	public void deleteDeviceID()
	{
		this._has_deviceID= false;
	} //-- void deleteDeviceID() 

	/**
	 * Method deleteIsDeleted.
	 */
	public void deleteIsDeleted()
	{
		this._has_isDeleted= false;
	} //-- void deleteIsDeleted() 

	/**
	 * Returns the value of field 'accountID'.
	 * 
	 * @return String
	 * @return the value of field 'accountID'.
	 */
	public java.lang.String getAccountID()
	{
		return this._accountID;
	} //-- java.lang.String getAccountID() 

	/**
	 * Returns the value of field 'alarmNum'.
	 * 
	 * @return int
	 * @return the value of field 'alarmNum'.
	 */
	public int getAlarmNum()
	{
		// Returns 0 when never set. Use hasAlarmNum to tell "unset" apart from a real zero.
		return this._alarmNum;
	} //-- int getAlarmNum() 

	/**
	 * Returns the value of field 'deviceID'.
	 * 
	 * @return long
	 * @return the value of field 'deviceID'.
	 */
	public long getDeviceID()
	{
		// Returns 0 when never set. Use hasDeviceID to tell "unset" apart from device 0.
		return this._deviceID;
	} //-- long getDeviceID() 

	/**
	 * Returns the value of field 'deviceStatus'.
	 * 
	 * @return String
	 * @return the value of field 'deviceStatus'.
	 */
	public java.lang.String getDeviceStatus()
	{
		return this._deviceStatus;
	} //-- java.lang.String getDeviceStatus() 

	/**
	 * Returns the value of field 'deviceType'.
	 * 
	 * @return String
	 * @return the value of field 'deviceType'.
	 */
	public java.lang.String getDeviceType()
	{
		return this._deviceType;
	} //-- java.lang.String getDeviceType() 

	/**
	 * Returns the value of field 'isDeleted'.
	 * 
	 * @return byte
	 * @return the value of field 'isDeleted'.
	 */
	public byte getIsDeleted()
	{
		// Returns 0 when never set. Use hasIsDeleted to tell "unset" apart from a stored 0.
		return this._isDeleted;
	} //-- byte getIsDeleted() 

	/**
	 * Returns the value of field 'label'.
	 * 
	 * @return String
	 * @return the value of field 'label'.
	 */
	public java.lang.String getLabel()
	{
		return this._label;
	} //-- java.lang.String getLabel() 

	/**
	 * Returns the value of field 'name'.
	 * 
	 * @return String
	 * @return the value of field 'name'.
	 */
	public java.lang.String getName()
	{
		return this._name;
	} //-- java.lang.String getName() 

	/**
	 * Returns the value of field 'nodeType'.
	 * 
	 * @return String
	 * @return the value of field 'nodeType'.
	 */
	public java.lang.String getNodeType()
	{
		// Held as text. TreeDataMgr turns it into a Byte with Byte.valueOf, so only values in
		// -128..127 survive that step.
		return this._nodeType;
	} //-- java.lang.String getNodeType() 

	/**
	 * Returns the value of field 'path'.
	 * 
	 * @return String
	 * @return the value of field 'path'.
	 */
	public java.lang.String getPath()
	{
		return this._path;
	} //-- java.lang.String getPath() 

	/**
	 * Returns the value of field 'topoNodeID'.
	 * 
	 * @return String
	 * @return the value of field 'topoNodeID'.
	 */
	public java.lang.String getTopoNodeID()
	{
		return this._topoNodeID;
	} //-- java.lang.String getTopoNodeID() 

	/**
	 * Returns the value of field 'viewType'.
	 * 
	 * @return String
	 * @return the value of field 'viewType'.
	 */
	public java.lang.String getViewType()
	{
		return this._viewType;
	} //-- java.lang.String getViewType() 

	/**
	 * Returns the value of field 'wanIP'.
	 * 
	 * @return String
	 * @return the value of field 'wanIP'.
	 */
	public java.lang.String getWanIP()
	{
		return this._wanIP;
	} //-- java.lang.String getWanIP() 

	/**
	 * Method hasAlarmNum.
	 * 
	 * @return boolean
	 */
	public boolean hasAlarmNum()
	{
		return this._has_alarmNum;
	} //-- boolean hasAlarmNum() 

	/**
	 * Method hasDeviceID.
	 * 
	 * @return boolean
	 */
	public boolean hasDeviceID()
	{
		return this._has_deviceID;
	} //-- boolean hasDeviceID() 

	/**
	 * Method hasIsDeleted.
	 * 
	 * @return boolean
	 */
	public boolean hasIsDeleted()
	{
		return this._has_isDeleted;
	} //-- boolean hasIsDeleted() 

	/**
	 * Method isValid.
	 * 
	 * @return boolean
	 */
	public boolean isValid()
	{
		try {
			validate();
		}
		catch (org.exolab.castor.xml.ValidationException vex) {
			// Only a ValidationException becomes false. Runtime exceptions still reach the caller.
			return false;
		}
		return true;
	} //-- boolean isValid() 

	/**
	 * Sets the value of field 'accountID'.
	 * 
	 * @param accountID the value of field 'accountID'.
	 */
	public void setAccountID(java.lang.String accountID)
	{
		this._accountID = accountID;
	} //-- void setAccountID(java.lang.String) 

	/**
	 * Sets the value of field 'alarmNum'.
	 * 
	 * @param alarmNum the value of field 'alarmNum'.
	 */
	public void setAlarmNum(int alarmNum)
	{
		this._alarmNum = alarmNum;
		// Setting the value always marks it present, even when the value is 0.
		this._has_alarmNum = true;
	} //-- void setAlarmNum(int) 

	/**
	 * Sets the value of field 'deviceID'.
	 * 
	 * @param deviceID the value of field 'deviceID'.
	 */
	public void setDeviceID(long deviceID)
	{
		this._deviceID = deviceID;
		// Setting the value always marks it present, even when the value is 0.
		this._has_deviceID = true;
	} //-- void setDeviceID(long) 

	/**
	 * Sets the value of field 'deviceStatus'.
	 * 
	 * @param deviceStatus the value of field 'deviceStatus'.
	 */
	public void setDeviceStatus(java.lang.String deviceStatus)
	{
		this._deviceStatus = deviceStatus;
	} //-- void setDeviceStatus(java.lang.String) 

	/**
	 * Sets the value of field 'deviceType'.
	 * 
	 * @param deviceType the value of field 'deviceType'.
	 */
	public void setDeviceType(java.lang.String deviceType)
	{
		this._deviceType = deviceType;
	} //-- void setDeviceType(java.lang.String) 

	/**
	 * Sets the value of field 'isDeleted'.
	 * 
	 * @param isDeleted the value of field 'isDeleted'.
	 */
	public void setIsDeleted(byte isDeleted)
	{
		this._isDeleted = isDeleted;
		// Setting the value always marks it present, even when the value is 0.
		this._has_isDeleted = true;
	} //-- void setIsDeleted(byte) 

	/**
	 * Sets the value of field 'label'.
	 * 
	 * @param label the value of field 'label'.
	 */
	public void setLabel(java.lang.String label)
	{
		this._label = label;
	} //-- void setLabel(java.lang.String) 

	/**
	 * Sets the value of field 'name'.
	 * 
	 * @param name the value of field 'name'.
	 */
	public void setName(java.lang.String name)
	{
		this._name = name;
	} //-- void setName(java.lang.String) 

	/**
	 * Sets the value of field 'nodeType'.
	 * 
	 * @param nodeType the value of field 'nodeType'.
	 */
	public void setNodeType(java.lang.String nodeType)
	{
		this._nodeType = nodeType;
	} //-- void setNodeType(java.lang.String) 

	/**
	 * Sets the value of field 'path'.
	 * 
	 * @param path the value of field 'path'.
	 */
	public void setPath(java.lang.String path)
	{
		this._path = path;
	} //-- void setPath(java.lang.String) 

	/**
	 * Sets the value of field 'topoNodeID'.
	 * 
	 * @param topoNodeID the value of field 'topoNodeID'.
	 */
	public void setTopoNodeID(java.lang.String topoNodeID)
	{
		this._topoNodeID = topoNodeID;
	} //-- void setTopoNodeID(java.lang.String) 

	/**
	 * Sets the value of field 'viewType'.
	 * 
	 * @param viewType the value of field 'viewType'.
	 */
	public void setViewType(java.lang.String viewType)
	{
		this._viewType = viewType;
	} //-- void setViewType(java.lang.String) 

	/**
	 * Sets the value of field 'wanIP'.
	 * 
	 * @param wanIP the value of field 'wanIP'.
	 */
	public void setWanIP(java.lang.String wanIP)
	{
		this._wanIP = wanIP;
	} //-- void setWanIP(java.lang.String) 

	/**
	 * Method validate
	 */
	public void validate()
	throws org.exolab.castor.xml.ValidationException 
	{
		// A fresh Castor Validator checks the runtime object, so a TreeNode is validated as a
		// TreeNode.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	} //-- void validate() 

}
