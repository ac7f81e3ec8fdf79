package com.telvetor.vantage.commons;

import java.util.Vector;

/**
 * List of Admin entries, the root of the admin XML.
 */
public class AdminInfo implements java.io.Serializable {

	private Vector _adminList = new Vector();

	public void addAdmin(Admin vAdmin) {
		_adminList.addElement(vAdmin);
	}

	/**
	 * Returns a fresh array in list order.
	 */
	public Admin[] getAdmin() {
		Admin[] mArray = new Admin[_adminList.size()];
		_adminList.copyInto(mArray);
		return mArray;
	}

	public void marshal(java.io.Writer out)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	public static AdminInfo unmarshal(java.io.Reader reader)
	throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (AdminInfo) org.exolab.castor.xml.Unmarshaller.unmarshal(AdminInfo.class, reader);
	}
}
