/*
 * Adds Castor XML marshalling, unmarshalling and validation to the tunnel fields inherited from
 * TunnelType.
 */
package com.telvetor.vantage.commons;

import java.io.Serializable;
import java.io.Writer;

import org.exolab.castor.xml.ValidationException;

public class TelveTorTunnel extends TunnelType implements Serializable {
	
	/**
	 * Turns the ValidationException thrown by validate into a false result, so callers can test
	 * validity without handling the exception.
	 */
	public boolean isValid() {
		try{
			this.validate();
			return true;
		} catch (ValidationException e) {
			return false;
		}	
	}
	
	public void marshal(Writer writer) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, writer);
	}

	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException,
			org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}
	
	public static TelveTorTunnel unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Castor builds an object of the requested class from the XML, so the cast to
		// TelveTorTunnel holds.
		return (TelveTorTunnel) org.exolab.castor.xml.Unmarshaller.unmarshal(com.telvetor.vantage.commons.TelveTorTunnel.class, reader);
	}
	
	public void validate() throws org.exolab.castor.xml.ValidationException {
		// A new Castor Validator is created for each call and checks this object, throwing
		// ValidationException when a constraint fails.
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}
}
