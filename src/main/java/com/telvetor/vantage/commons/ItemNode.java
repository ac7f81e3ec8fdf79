package com.telvetor.vantage.commons;

/**
 * A named item read from XML through a Castor mapping; prints as name=value.
 */
public class ItemNode implements java.io.Serializable {

	private String name;
	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String toString() {
		return name + "=" + value;
	}
}
