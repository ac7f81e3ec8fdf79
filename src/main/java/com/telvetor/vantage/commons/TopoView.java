/*
 * Mutable bean holding one topology view's ID, name and note, all as text that may be null; it is
 * an element of the list held by TopoViewInfo.
 */
package com.telvetor.vantage.commons;

/**
 * A topology view entry of the topology-view XML.
 */
public class TopoView implements java.io.Serializable {

	private String _topoViewID;
	private String _name;
	private String _note;

	public String getTopoViewID() {
		return _topoViewID;
	}

	public void setTopoViewID(String topoViewID) {
		_topoViewID = topoViewID;
	}

	public String getName() {
		return _name;
	}

	public void setName(String name) {
		_name = name;
	}

	public String getNote() {
		return _note;
	}

	public void setNote(String note) {
		_note = note;
	}
}
