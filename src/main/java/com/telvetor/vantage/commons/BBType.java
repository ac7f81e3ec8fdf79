package com.telvetor.vantage.commons;

import java.io.Serializable;

/**
 * Kinds of building block (a saved configuration section) as shared instances.
 */
public class BBType implements Serializable {

	public static final BBType ZYWALLLAN = new BBType("ZYWALLLAN");
	public static final BBType ADSLLAN = new BBType("ADSLLAN");
	public static final BBType ZYWALLWAN = new BBType("ZYWALLWAN");

	String label;

	private BBType(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public String toString() {
		return label;
	}
}
