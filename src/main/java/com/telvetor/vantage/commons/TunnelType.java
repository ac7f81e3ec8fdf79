package com.telvetor.vantage.commons;

/**
 * Fields of a VPN tunnel as they travel in the tunnel XML; all values are held as text.
 */
public abstract class TunnelType implements java.io.Serializable {

	private String _id;
	private String _name;
	private String _status;
	private String _AEndIPSecID;
	private String _ZEndIPSecID;

	public String getId() {
		return _id;
	}

	public void setId(String id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}

	public String getAEndIPSecID() {
		return _AEndIPSecID;
	}

	public void setAEndIPSecID(String AEndIPSecID) {
		_AEndIPSecID = AEndIPSecID;
	}

	public String getZEndIPSecID() {
		return _ZEndIPSecID;
	}

	public void setZEndIPSecID(String ZEndIPSecID) {
		_ZEndIPSecID = ZEndIPSecID;
	}
}
