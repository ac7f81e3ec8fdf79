package com.telvetor.vantage.comserver.commons.Int;

/**
 * Packs bytes into numbers and takes the high half of a number.
 */
public class IntNum {

	/**
	 * @return the long whose bytes, most significant first, are b0 .. b7
	 */
	public static long get_long_64(byte b0, byte b1, byte b2, byte b3, byte b4, byte b5, byte b6, byte b7) {
		byte[] b = new byte[] { b0, b1, b2, b3, b4, b5, b6, b7 };
		long ret = 0;
		for (int i = 0; i < b.length; i++) {
			ret = (ret << 8) | (b[i] & 0xFF);
		}
		return ret;
	}

	/**
	 * @return the upper 16 bits of value
	 */
	public static short getHigh_16(int value) {
		return (short) (value >>> 16);
	}

	/**
	 * @return the upper 8 bits of value
	 */
	public static byte getHigh_8(short value) {
		return (byte) ((value >> 8) & 0xFF);
	}
}
