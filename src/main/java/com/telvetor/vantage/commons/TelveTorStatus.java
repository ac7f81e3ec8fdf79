/*
 * Models device state as a small fixed set of shared TelveTorStatus instances, each pairing a
 * label with a bit code built from on (1), alarm (2) and firmware (4). The set and unset methods
 * never change the current instance; they compute a new code by adding or masking one bit and let
 * changeStatus map that code to the matching constant. getTelveTorStatus turns a stored label back
 * into one of the same constants.
 */
package com.telvetor.vantage.commons;

import java.io.Serializable;

public class TelveTorStatus implements Serializable  {
	public static byte FLAG_ON=1;
	public static byte FLAG_OFF=0;
	public static byte FLAG_ALARM=2;
	public static byte FLAG_FW=4;
	
	public static final TelveTorStatus ON=new TelveTorStatus("On", FLAG_ON);
	public static final TelveTorStatus OFF=new TelveTorStatus("Off",FLAG_OFF);
	public static final TelveTorStatus ON_ALARM=new TelveTorStatus("On_Alarm",(byte)(FLAG_ON | FLAG_ALARM) );
	public static final TelveTorStatus OFF_ALARM=new TelveTorStatus("Off_Alarm",FLAG_ALARM);
	public static final TelveTorStatus ON_FW=new TelveTorStatus("On_Firmware",(byte)(FLAG_ON | FLAG_FW));
	public static final TelveTorStatus OFF_FW=new TelveTorStatus("Off_Firmware",FLAG_FW);
	public static final TelveTorStatus ON_ALARM_FW=new TelveTorStatus("On_Alarm_Firmware",
			(byte)(FLAG_ON | FLAG_ALARM | FLAG_FW));
	public static final TelveTorStatus OFF_ALARM_FW=new TelveTorStatus("Off_Alarm_Firmware",
			(byte)(FLAG_ALARM | FLAG_FW));
	    	
	String status;
	byte statusCode;
	
	private TelveTorStatus(String st, byte code){
		status=st;
		statusCode=code;
	}

	/**
	 * Uses only the three flag bits of code, not this instance's state, and returns the constant
	 * with exactly those bits; for example code 5 (on plus firmware) yields ON_FW.
	 */
	public TelveTorStatus changeStatus(byte code){
		if( (code & FLAG_ON)!=0 ){
			if( (code&FLAG_ALARM)!=0 ){
				if( (code&FLAG_FW)!=0 ) 
					return ON_ALARM_FW;
				return ON_ALARM;
			}
			if( (code&FLAG_FW)!=0 )
				return ON_FW;
			return ON;
		}  else{
			if( (code&FLAG_ALARM)!=0 ){
				if( (code&FLAG_FW)!=0 ) 
					return OFF_ALARM_FW;
				return OFF_ALARM;
			}
			if( (code&FLAG_FW)!=0 )
				return OFF_FW;
			return OFF;
		}	
	}
	
	public TelveTorStatus setAlarm(){
		return changeStatus((byte)(statusCode | FLAG_ALARM ));
	}
	
	public TelveTorStatus unSetAlarm(){
		// Masking with on and firmware clears the alarm bit: ON_ALARM_FW, code 7, becomes 7 & 5 =
		// 5, which is ON_FW.
		return changeStatus((byte)(statusCode&(FLAG_ON | FLAG_FW)));
	}
	
	public TelveTorStatus setFW(){
		return changeStatus((byte)(statusCode | FLAG_FW ));
	}
	
	public TelveTorStatus unSetFW(){
		return changeStatus((byte)(statusCode & (FLAG_ON | FLAG_ALARM)));
	}
	
	public TelveTorStatus setOn(){
		return changeStatus((byte)(statusCode | FLAG_ON ));
	}
	
	public TelveTorStatus setOff(){
		// Keeps alarm and firmware while clearing on, so ON_ALARM, code 3, becomes 3 & 6 = 2,
		// which is OFF_ALARM.
		return changeStatus((byte)(statusCode&(FLAG_ALARM|FLAG_FW)));
	}
	
	public boolean equals(TelveTorStatus status) {
		return this.status.equals(status.status);
	}
	
	/**
	 * Tests only the on bit, so OFF_ALARM_FW counts as off.
	 */
	public boolean isOff(){
		return (statusCode&FLAG_ON)==0;
	}
	
	public boolean isAlarm() {
		return (statusCode&FLAG_ALARM)!=0;
	}
	
	public String getLabel() {
		return status;
	}

	public byte getStatusCode() {
		return statusCode;
	}

	public static TelveTorStatus getTelveTorStatus(String label) {
		// Null or any label not among the eight constants gives null; matching is exact and
		// case-sensitive.
		if(label==null) return null;
		if(label.equals(ON.getLabel())) return ON;
		else if(label.equals(OFF.getLabel())) return OFF;
		else if(label.equals(ON_ALARM.getLabel())) return ON_ALARM;
		else if(label.equals(OFF_ALARM.getLabel())) return OFF_ALARM;
		else if(label.equals(ON_FW.getLabel())) return ON_FW;
		else if(label.equals(OFF_FW.getLabel())) return OFF_FW;
		else if(label.equals(ON_ALARM_FW.getLabel())) return ON_ALARM_FW;
		else if(label.equals(OFF_ALARM_FW.getLabel())) return OFF_ALARM_FW;
		return null;
	}
	
	public String toString() {
		return getLabel();
	}
}
