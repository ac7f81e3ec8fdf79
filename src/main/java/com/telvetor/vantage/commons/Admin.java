package com.telvetor.vantage.commons;

/**
 * An administrator entry of the admin XML.
 */
public class Admin implements java.io.Serializable {

	private String _id;
	private String _name;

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
}
