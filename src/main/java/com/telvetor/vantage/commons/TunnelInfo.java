/*
 * Castor-bound list of TelveTorTunnel entries, and the root of the tunnel XML. addTelveTorTunnel
 * appends in order, getTelveTorTunnel copies the list into a new array, and marshal and unmarshal
 * convert the whole list to and from XML.
 */
package com.telvetor.vantage.commons;

import java.util.Vector;

/**
 * List of TelveTorTunnel entries, the root of the tunnel XML.
 */
public class TunnelInfo implements java.io.Serializable {

	private Vector _telveTorTunnelList = new Vector();

	public void addTelveTorTunnel(TelveTorTunnel vTelveTorTunnel) {
		_telveTorTunnelList.addElement(vTelveTorTunnel);
	}

	/**
	 * Returns a fresh array in list order.
	 */
	public TelveTorTunnel[] getTelveTorTunnel() {
		// Returns a copy; an empty list gives a zero-length array, and the tunnel objects are
		// shared with the list.
		TelveTorTunnel[] mArray = new TelveTorTunnel[_telveTorTunnelList.size()];
		_telveTorTunnelList.copyInto(mArray);
		return mArray;
	}

	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public static TunnelInfo unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (TunnelInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(TunnelInfo.class, reader);
	}
}
