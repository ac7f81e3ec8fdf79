/*
 * Holds the same three text fields as TopoView, but the fields are public as well as reachable
 * through getters and setters, so callers can set them either way.
 */
package com.telvetor.vantage.commons;

/**
 * Form-side copy of a topology view.
 */
public class TopoViewForm implements java.io.Serializable {

	public String topoViewID;
	public String name;
	public String note;

	public String getTopoViewID() {
		return topoViewID;
	}

	public void setTopoViewID(String topoViewID) {
		this.topoViewID = topoViewID;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}
}
