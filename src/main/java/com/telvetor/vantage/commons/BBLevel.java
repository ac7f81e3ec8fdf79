package com.telvetor.vantage.commons;

import java.io.Serializable;

/**
 * Building-block level: whether a building block is shared with all users or kept by its owner.
 */
public class BBLevel implements Serializable {

	public static final BBLevel PUBLIC = new BBLevel("Public");
	public static final BBLevel PRIVATE = new BBLevel("Private");

	String label;

	private BBLevel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String toString() {
		return label;
	}
}
