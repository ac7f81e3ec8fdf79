/*
 * Holds an error code and the name of the field it concerns; only the constructor sets them.
 */
package com.telvetor.vantage.commons;

import java.io.Serializable;

public class ErrorInfo implements Serializable {
	private int errCode;
	private String errField;
	
	public ErrorInfo(int errCode, String errField) {
		this.errCode = errCode;
		this.errField = errField;
	}
	
	public int getErrCode() {
		return errCode;
	}

	public String getErrField() {
		return errField;
	}
	
	
}
