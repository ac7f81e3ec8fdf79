/*
 * Answers per-device-type questions for configuration screens. The count getters take a type name,
 * resolve it through TelveTorType.getTelveTorType on each call and return the matching entry limit
 * held by that type. getDeviceBBChoice builds a DynaBean of eight boolean section flags, first
 * clearing them all and then switching on those that apply to the group the given type belongs to.
 * The last two getters read ACL rule and custom service limits straight from a TelveTorType
 * instance, so callers that already hold the type skip the name lookup.
 */
package com.telvetor.vantage.commons;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * Per-device-type limits and configuration-section flags, all read from TelveTorType.
 */
public class TelveTorDeviceRule {
	static Logger log = Logger.getLogger(TelveTorDeviceRule.class);

	/**
	 * Table size comes from the type that getTelveTorType resolves from the name, not from the local
	 * value.
	 */
	public static int getStaticRouteCount(String type) {
        int entries=12;
        return TelveTorType.getTelveTorType(type).getStaticRouteEntryNum();
    }

	/**
	 * Follows the same pattern as the static-route count: the limit comes from the type looked up
	 * by name on each call, as do the WLAN and NAT counts below.
	 */
	public static int getStaticDHCPCount(String type) {
    	int entries=8;
        return TelveTorType.getTelveTorType(type).getStaticDhcpEntryNum();
    }
	
	public static int getWLANMacFilterCount(String type) {
    	int entries=12;
        return TelveTorType.getTelveTorType(type).getWlanMacFilterEntryNum();
    }
	
	public static int getWLANLocalUserCount(String type) {
    	int entries=32;
        return TelveTorType.getTelveTorType(type).getWlanLocalUserEntryNum();
    }
	
	public static int getNATSuaServerCount(String type) {
    	int entries=11;
        return TelveTorType.getTelveTorType(type).getNatSUAServerEntryNum();
    }
	
	public static int getNATAddressMappingCount(String type) {
    	int entries=10;
        return TelveTorType.getTelveTorType(type).getNatAddrMappingEntryNum();
    }
	
	public static int getNATTiggerportCount(String type) {
    	int entries=12;
        return TelveTorType.getTelveTorType(type).getNatTriggerPortEntryNum();
    }
	
	// Flags telling which configuration sections apply to the given device type
	public static DynaBean getDeviceBBChoice(TelveTorType type) {
		// A bean is built on each call from DeviceBBChoice and filled with the eight flags set
		// below.
		DeviceBBChoice bbForm=new DeviceBBChoice();
		DynaBean result= bbForm.getInstance();
		// Every flag is cleared first so each property has a value even for a type that matches no
		// group below; such a type gets all eight flags false.
		result.set("generalZyWALL", new Boolean(false)); 
		result.set("generalADSL", new Boolean(false));
		result.set("lanZyWALL", new Boolean(false));
		result.set("lanADSL", new Boolean(false)); 
		result.set("wlan", new Boolean(false)); 
		result.set("dmz", new Boolean(false));
		result.set("logsetting", new Boolean(false));
		result.set("firewall", new Boolean(false));
		
    	// The groups are separate if blocks rather than else-if, and they only ever set flags to
    	// true, so their order does not matter. The calls to type.equals mean type must not be
    	// null. Example: ZYWALL10W gets generalZyWALL, lanZyWALL, wlan, logsetting and firewall,
    	// while dmz and both ADSL flags stay false.
    	if (type.equals(TelveTorType.ZYWALL2) || type.equals(TelveTorType.ZYWALL2X) 
    			|| type.equals(TelveTorType.ZYWALL_HOMEVPNII) ||type.equals(TelveTorType.ZYWALL2_Kodak) ) {
    		result.set("generalZyWALL", new Boolean(true)); 
    		result.set("lanZyWALL", new Boolean(true));
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	if (type.equals(TelveTorType.ZYWALL10W)) {
    		result.set("generalZyWALL", new Boolean(true));
    		result.set("lanZyWALL", new Boolean(true));
    		result.set("wlan", new Boolean(true)); 
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	if (type.equals(TelveTorType.ZYWALL70) || type.equals(TelveTorType.ZYWALL5) 
    			|| type.equals(TelveTorType.ZYWALL35)) {
	        result.set("generalZyWALL", new Boolean(true));
	        result.set("lanZyWALL", new Boolean(true));
	        result.set("wlan", new Boolean(true));
    		result.set("dmz", new Boolean(true));
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	if (type.equals(TelveTorType.ADSLP652HW31) || type.equals(TelveTorType.ADSLP652HW33) 
    			|| type.equals(TelveTorType.ADSLP652HW37)) {
    		result.set("generalADSL", new Boolean(true));
    		result.set("lanADSL", new Boolean(true));
    		result.set("wlan", new Boolean(true));
    		result.set("dmz", new Boolean(true));
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	if (type.equals(TelveTorType.ADSLP662HW61) || type.equals(TelveTorType.ADSLP662HW63)
    			|| type.equals(TelveTorType.ADSLP662HW61TURKEY)) {
    		result.set("generalADSL", new Boolean(true));
    		result.set("lanADSL", new Boolean(true));
    		result.set("wlan", new Boolean(true));
    		result.set("dmz", new Boolean(true));
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	// This group turns on only the ADSL general and LAN sections; wlan, dmz, logsetting and
    	// firewall stay false.
    	if (type.equals(TelveTorType.ADSLP650R33) || type.equals(TelveTorType.ADSLP650R31)
    			|| type.equals(TelveTorType.ADSLP660R61)) {
    		result.set("generalADSL", new Boolean(true));
    		result.set("lanADSL", new Boolean(true));
    	}
    	if (type.equals(TelveTorType.ADSLP660HW61)) {
    		result.set("generalADSL", new Boolean(true));  
    		result.set("lanADSL", new Boolean(true)); 
    		result.set("wlan", new Boolean(true)); 
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	// Boolean.TRUE and the autoboxed literal true both store a Boolean true value, the same as
    	// new Boolean(true) in the other blocks.
    	if(type.equals(TelveTorType.ZYWALLP1)){
	    	result.set( "generalZyWALL", Boolean.TRUE );
	    	result.set( "lanZyWALL", true );
	    	result.set( "logsetting", Boolean.TRUE );
			result.set( "firewall", true );
	    }
    	if(type.equals(TelveTorType.ADSLP653HWI11) || type.equals(TelveTorType.ADSLP653HWI13) 
    			|| type.equals(TelveTorType.ADSLP653HWI17)) {
    		result.set("generalADSL", new Boolean(true));
    		result.set("lanADSL", new Boolean(true)); 
    		result.set("wlan", new Boolean(true)); 
    		result.set("dmz", new Boolean(true));
    		result.set("logsetting", new Boolean(true));
    		result.set("firewall", new Boolean(true));
    	}
    	
		return result;
	}

	
	/**
	 * Takes the resolved type rather than a name and returns its maximum ACL rule count.
	 */
	public static int getMaxRuleNum(TelveTorType type) {
		return type.getMaxACLRuleNum();
	}

	/**
	 * Returns the type's maximum number of custom ports, used here as the service limit.
	 */
	public static int getMaxServiceNum(TelveTorType type) {
		return type.getMaxCustomPortNum();
	}

}
