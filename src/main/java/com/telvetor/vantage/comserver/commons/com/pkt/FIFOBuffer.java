package com.telvetor.vantage.comserver.commons.com.pkt;

import java.io.IOException;
import java.util.LinkedList;

/**
 * A bounded first-in first-out queue of packets. It does no locking of its own: callers
 * synchronize on the buffer.
 */
public class FIFOBuffer {
	private int size;
	private String name;
	private LinkedList list = new LinkedList();

	public FIFOBuffer(int size, String name) {
		this.size = size;
		this.name = name;
	}

	/**
	 * Appends data; refuses it when the buffer already holds size entries.
	 */
	public void addData(Object data) throws IOException {
		if (list.size() >= size) {
			throw new IOException("FIFO buffer " + name + " is full (" + size + ")");
		}
		list.addLast(data);
	}

	/**
	 * @return the oldest entry, removed from the buffer, or null when it is empty
	 */
	public Object getData() {
		if (list.isEmpty()) {
			return null;
		}
		return list.removeFirst();
	}

	public boolean hasMorePackets() {
		return !list.isEmpty();
	}
}
