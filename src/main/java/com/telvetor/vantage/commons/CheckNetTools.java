package com.telvetor.vantage.commons;

/**
 * Checks of dotted IPv4 addresses and subnet masks.
 */
public class CheckNetTools {

	/**
	 * True for a contiguous mask such as 255.255.255.0; false for 255.0.255.0, 0.0.0.0 or bad text.
	 */
	public static boolean checkMask(String mask) {
		long m = toLong(mask);
		if (m <= 0) return false;
		long hostBits = ~m & 0xFFFFFFFFL;
		return (hostBits & (hostBits + 1)) == 0;
	}

	/**
	 * True when ip and gateway lie in the same subnet of the mask.
	 */
	public static boolean checkSegment(String ip, String mask, String gateway) {
		long i = toLong(ip);
		long m = toLong(mask);
		long g = toLong(gateway);
		if (i < 0 || m < 0 || g < 0) return false;
		return (i & m) == (g & m);
	}

	/**
	 * The address as an unsigned 32-bit value, or -1 when it is not four numbers 0..255.
	 */
	static long toLong(String ip) {
		if (ip == null) return -1;
		String[] parts = ip.split("\\.", -1);
		if (parts.length != 4) return -1;
		long value = 0;
		try {
			for (int i = 0; i < 4; i++) {
				int part = Integer.parseInt(parts[i]);
				if (part < 0 || part > 255) return -1;
				value = (value << 8) | part;
			}
		} catch (NumberFormatException e) {
			return -1;
		}
		return value;
	}
}
