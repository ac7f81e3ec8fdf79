/*
 * Castor-bound list of TopoView entries. addTopoView appends in order, getTopoView copies the list
 * into a new array, and marshal and unmarshal convert the whole list to and from XML.
 */
package com.telvetor.vantage.commons;

import java.util.Vector;

/**
 * List of TopoView entries, the root of the topology-view XML.
 */
public class TopoViewInfo implements java.io.Serializable {

	private Vector _topoViewList = new Vector();

	public void addTopoView(TopoView vTopoView) {
		_topoViewList.addElement(vTopoView);
	}

	/**
	 * Returns a fresh array in list order.
	 */
	public TopoView[] getTopoView() {
		// The array's length is the list's current size, so an empty list gives an empty array,
		// never null.
		TopoView[] mArray = new TopoView[_topoViewList.size()];
		_topoViewList.copyInto(mArray);
		return mArray;
	}

	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public static TopoViewInfo unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (TopoViewInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(TopoViewInfo.class, reader);
	}
}
