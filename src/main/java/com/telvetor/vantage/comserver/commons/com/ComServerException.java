package com.telvetor.vantage.comserver.commons.com;

/**
 * A failure of the communication server, e.g. the management server not reachable yet.
 */
public class ComServerException extends Exception {
	public ComServerException() {
		super();
	}
}
