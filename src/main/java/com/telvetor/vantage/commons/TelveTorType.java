/*
 * A fixed set of device types. Each type is a shared instance that registers itself in a static
 * table by label when it is constructed, so getTelveTorType can find it from text. Equality and
 * hashing compare labels. Every table-size getter returns the same constant for every type.
 */
package com.telvetor.vantage.commons;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * Device models and product lines as shared instances, each with its label and the sizes of the
 * configuration tables the device holds.
 */
public class TelveTorType implements Serializable {

	/**
	 * Must be declared before the constants, because static fields initialise in text order and
	 * each constructor puts into this table, which would still be null if declared later.
	 */
	private static Hashtable types = new Hashtable();

	public static final TelveTorType ZYWALL = new TelveTorType("ZYWALL");
	public static final TelveTorType ADSL = new TelveTorType("ADSL");
	public static final TelveTorType ZYWALL2 = new TelveTorType("ZYWALL2");
	public static final TelveTorType ZYWALL2X = new TelveTorType("ZYWALL2X");
	public static final TelveTorType ZYWALL5 = new TelveTorType("ZYWALL5");
	public static final TelveTorType ZYWALL35 = new TelveTorType("ZYWALL35");
	public static final TelveTorType ZYWALL10W = new TelveTorType("ZYWALL10W");
	public static final TelveTorType ZYWALL70 = new TelveTorType("ZYWALL70");
	public static final TelveTorType ZYWALL_HOMEVPNII = new TelveTorType("ZYWALL_HOMEVPNII");
	public static final TelveTorType ZYWALL2_Kodak = new TelveTorType("ZYWALL2_Kodak");
	public static final TelveTorType ZYWALLP1 = new TelveTorType("ZYWALLP1");
	public static final TelveTorType ADSLP650R31 = new TelveTorType("ADSLP650R31");
	public static final TelveTorType ADSLP650R33 = new TelveTorType("ADSLP650R33");
	public static final TelveTorType ADSLP652HW31 = new TelveTorType("ADSLP652HW31");
	public static final TelveTorType ADSLP652HW33 = new TelveTorType("ADSLP652HW33");
	public static final TelveTorType ADSLP652HW37 = new TelveTorType("ADSLP652HW37");
	public static final TelveTorType ADSLP653HWI11 = new TelveTorType("ADSLP653HWI11");
	public static final TelveTorType ADSLP653HWI13 = new TelveTorType("ADSLP653HWI13");
	public static final TelveTorType ADSLP653HWI17 = new TelveTorType("ADSLP653HWI17");
	public static final TelveTorType ADSLP660R61 = new TelveTorType("ADSLP660R61");
	public static final TelveTorType ADSLP660HW61 = new TelveTorType("ADSLP660HW61");
	public static final TelveTorType ADSLP662HW61 = new TelveTorType("ADSLP662HW61");
	public static final TelveTorType ADSLP662HW63 = new TelveTorType("ADSLP662HW63");
	public static final TelveTorType ADSLP662HW61TURKEY = new TelveTorType("ADSLP662HW61TURKEY");
	public static final TelveTorType ZYAIRB1000 = new TelveTorType("ZYAIRB1000");

	String label;

	/**
	 * Private, so the only instances built through this constructor are the constants below. A
	 * deserialized copy is a new object that never goes through this constructor, but it still
	 * equals its constant by label.
	 */
	private TelveTorType(String label) {
		this.label = label;
		// A repeated label would replace the earlier entry in the lookup table.
		types.put(label, this);
	}

	public String getLabel() {
		return label;
	}

	/**
	 * Exact label match; null for a null or unknown label.
	 */
	public static TelveTorType getTelveTorType(String label) {
		if (label == null) return null;
		// The lookup is case-sensitive: "ZYWALL" gives ZYWALL, while "zywall" gives null.
		return (TelveTorType) types.get(label);
	}

	/**
	 * Compares labels, so a copy that travelled serialized equals its shared instance.
	 */
	public boolean equals(Object o) {
		// Two instances with the same label are equal even when they are different objects; null
		// or an object of another class gives false.
		return (o instanceof TelveTorType) && label.equals(((TelveTorType) o).label);
	}

	public int hashCode() {
		// Agrees with equals, so types work as keys in a Hashtable or HashMap.
		return label.hashCode();
	}

	/**
	 * This and every size getter below return one constant for all types, so ZYWALL and ADSL both
	 * give 12 static routes.
	 */
	public int getStaticRouteEntryNum() {
		return 12;
	}

	public int getStaticDhcpEntryNum() {
		return 8;
	}

	public int getWlanMacFilterEntryNum() {
		return 12;
	}

	public int getWlanLocalUserEntryNum() {
		return 32;
	}

	public int getNatSUAServerEntryNum() {
		return 11;
	}

	public int getNatAddrMappingEntryNum() {
		return 10;
	}

	public int getNatTriggerPortEntryNum() {
		return 12;
	}

	public int getMaxACLRuleNum() {
		return 10;
	}

	public int getMaxCustomPortNum() {
		return 10;
	}

	public String toString() {
		return label;
	}
}
