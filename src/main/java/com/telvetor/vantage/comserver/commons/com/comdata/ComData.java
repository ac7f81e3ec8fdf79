package com.telvetor.vantage.comserver.commons.com.comdata;

import java.io.Serializable;
import java.net.InetAddress;

/**
 * One UDP datagram: the first len bytes of data, and the address and port of the device.
 */
public class ComData implements Serializable {
	public byte[] data;
	public short len;
	public InetAddress IP;
	public int port;

	public ComData(byte[] data, short len, InetAddress IP, int port) {
		this.data = data;
		this.len = len;
		this.IP = IP;
		this.port = port;
	}
}
