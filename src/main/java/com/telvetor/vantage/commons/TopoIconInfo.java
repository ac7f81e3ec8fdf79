/*
 * Castor-bound list of device icons, and the root of the icon XML. addTopoDeviceIcon appends in
 * order, getTopoDeviceIcon copies the list into a new array, and marshal and unmarshal convert the
 * whole object to and from XML with Castor's static Marshaller and Unmarshaller.
 */
package com.telvetor.vantage.commons;

import java.util.Vector;

/**
 * List of TopoDeviceIcon entries, the root of the topology-icon XML.
 */
public class TopoIconInfo implements java.io.Serializable {

	/**
	 * A Vector keeps insertion order and also keeps duplicates.
	 */
	private Vector _topoDeviceIconList = new Vector();

	public void addTopoDeviceIcon(TopoDeviceIcon vTopoDeviceIcon) {
		_topoDeviceIconList.addElement(vTopoDeviceIcon);
	}

	/**
	 * Returns a fresh array in list order.
	 */
	public TopoDeviceIcon[] getTopoDeviceIcon() {
		TopoDeviceIcon[] mArray = new TopoDeviceIcon[_topoDeviceIconList.size()];
		// The array is a copy, so changing it leaves the list unchanged, though both still refer
		// to the same icon objects.
		_topoDeviceIconList.copyInto(mArray);
		return mArray;
	}

	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public static TopoIconInfo unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (TopoIconInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(TopoIconInfo.class, reader);
	}
}
