/*
 * An exception that carries a list of ErrorInfo entries alongside its message; callers add errors
 * one at a time or in bulk, read them back through getErrVector, and toString renders them one per
 * line.
 */
package com.telvetor.vantage.commons;

import java.util.Iterator;
import java.util.Vector;

public class DeviceConstrainException extends Exception
{
		public DeviceConstrainException()
		{
			super();
		}
		
		public DeviceConstrainException(String arg0)
		{
			super(arg0);
		}

		private Vector errVector = new Vector(1);		
		
		public Vector getErrVector(){
			return errVector;	
		}
		
		/**
		*  To set Error code 
		*/
		public void addError(ErrorInfo err) {
			errVector.add(err);	
		}
		
		/**
		*  To set Error codes
		*/
		public void addError(Vector err) {
			errVector.addAll(err);	
		}
		
		
		/**
		*  toString 
		*/
		public String toString() {
				Iterator iterator = errVector.iterator();
				ErrorInfo err;
				String ret = "";
				while(iterator.hasNext())
				{
					err = (ErrorInfo) iterator.next();
					// Each entry adds one line. An empty list gives an empty string, and the
					// message passed to the constructor never appears.
					ret = ret + " error code: " + err.getErrCode() + "  error field: " + err.getErrField() + "\n";
				}
				return ret;
		}
		
}
