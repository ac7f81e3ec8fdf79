package com.telvetor.vantage.commons;

/**
 * A device icon of the VPN topology map: the device, its place on the map, firmware and status
 * label.
 */
public class TopoDeviceIcon implements java.io.Serializable {

	private Long _id;
	private String _name;
	private int _xPos;
	private int _yPos;
	private String _fwVersion;
	private String _status;

	public Long getId() {
		return _id;
	}

	public void setId(Long id) {
		_id = id;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public int getXPos() {
		return _xPos;
	}

	public void setXPos(int xPos) {
		_xPos = xPos;
	}

	public int getYPos() {
		return _yPos;
	}

	public void setYPos(int yPos) {
		_yPos = yPos;
	}

	public String getFwVersion() {
		return _fwVersion;
	}

	public void setFwVersion(String fwVersion) {
		_fwVersion = fwVersion;
	}

	public String getStatus() {
		return _status;
	}

	public void setStatus(String status) {
		_status = status;
	}
}
