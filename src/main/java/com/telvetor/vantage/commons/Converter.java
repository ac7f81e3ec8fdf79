package com.telvetor.vantage.commons;

import com.telvetor.vantage.comserver.commons.Int.IntNum;

public class Converter {
	/**
	* @param mac[6] byte of mac address
	* @return sgid value of the mac address
	*/
	public static long MAC2SGID(byte[] mac)
	{

		//from mac bytes to long, two leading zero bytes
		return IntNum.get_long_64((byte) 0, (byte) 0, mac[0], mac[1], mac[2], mac[3], mac[4], mac[5]);
	}


	/**
	* @param mac[6] byte of mac address
	* @return hex string of mac address, upper case if upper is set
	*/
	public static String MAC2String(byte[] mac, boolean upper)
	{
		String string = "";
		// Each byte adds exactly two hex digits with no separator, so a 6-byte MAC gives 12
		// characters.
		for(int i = 0; i < mac.length; i++)
		{
			string = string + byte2String(mac[i], upper);
		}
		return string;
	}

	/**
	* @param ch byte
	* @return string of byte
	*/
	public static String byte2String(byte ch, boolean upper)
	{
		int value = ch;
		// Java bytes are signed, so adding 256 maps -128..-1 onto 128..255 and keeps both digits
		// in 0..15. For example, (byte)0xAB is -85, which becomes 171, then 10 and 11, giving
		// "AB".
		if(value < 0)
			value += 256;

		String result = "";
		result += getHex(value/16, upper);
		result += getHex(value%16, upper);
		return result;
	}

	/**
	* @param value int
	* @return string of value, A ~ F
	*/
	public static String getHex(int value, boolean upper)
	{
		if(value < 10) return String.valueOf(value);
		switch(value)
		{
			case 10: return upper ? "A":"a";
			case 11: return upper ? "B":"b";
			case 12: return upper ? "C":"c";
			case 13: return upper ? "D":"d";
			case 14: return upper ? "E":"e";
			case 15: return upper ? "F":"f";
		}
		// This is only reached for values above 15.
		return "0";
	}

	/**
	* @param mac string with length=12
	* @return byte[6] of the mac address
	*/
	public static byte[] string2MAC(String mac)
	{
		byte[] ret = new byte[6];
		// Only the first 12 characters are read, with no separators allowed; a shorter string
		// throws.
		for(int i = 0; i < 6; i++)
		{
			String hex = mac.substring(i * 2, (i + 1) * 2);
			// parseShort is used because "FF" is 255, which is outside byte range; the cast wraps
			// it to -1.
			ret[i] = (byte) Short.parseShort(hex, 16);
		}
		return ret;
	}

	public static long MAC2SGID(String mac)
	{
		return MAC2SGID(string2MAC(mac));
	}

	/**
	* @param s upper case hex string
	* @return byte[] after covert
	*/
	public static byte[] decodeFromHexString(String s)
	{

		// The length must be even, otherwise charAt(i + 1) runs past the end. Any character below
		// 'A' is read as a digit.
		byte[] data = new byte[s.length() / 2];

		for(int i = 0; i < s.length(); i = i + 2)
		{
			char c1 = s.charAt(i);
			char c2 = s.charAt(i + 1);

				//get the upper nibble
			if(c1 < 'A')
				data[i / 2] = (byte) ((c1 - '0') << 4);
			else
				data[i / 2] = (byte) ((c1 - 'A' + 10) << 4);

				//get the lower nibble
			if(c2 < 'A')
				data[i / 2] += (byte) ((c2 - '0'));
			else
				data[i / 2] += (byte) ((c2 - 'A' + 10));
		}

		return data;
	}

}
