/*
 * Stand-in for the management server's database: the in-memory tables that the session-bean
 * stand-ins share (one set per JVM). Keys are Long ids unless said otherwise.
 */
package standin;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import javax.ejb.EJBException;

import org.apache.commons.beanutils.BasicDynaClass;
import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.beanutils.LazyDynaBean;

public class Store {
	/** registered devices (DeviceStatusForm beans: id, name, mac, type, status) by device id */
	public static Hashtable devices = new Hashtable();
	/** owner (account) id as text by device id; a device without one belongs to every account */
	public static Hashtable owners = new Hashtable();
	/** device configuration by "deviceId/tab" */
	public static Hashtable configs = new Hashtable();
	/** customers' contact info */
	public static TreeMap contacts = new TreeMap();
	/** building-block info, and their configuration by "bbId/tab" */
	public static TreeMap bbInfos = new TreeMap();
	public static Hashtable bbConfigs = new Hashtable();
	/** IPSec tunnels by link id */
	public static TreeMap tunnels = new TreeMap();
	/** icon position (int[] {x, y}) by device id, and the ids taken off the VPN editor */
	public static Hashtable iconPos = new Hashtable();
	public static Vector iconRemoved = new Vector();
	/** current and history alarms, user accounts, user groups, firmware records */
	public static Vector alarms = new Vector();
	public static Vector historyAlarms = new Vector();
	public static Vector accounts = new Vector();
	public static Vector userGroups = new Vector();
	public static Vector firmwares = new Vector();
	/** system settings and the licence, by name */
	public static Hashtable system = new Hashtable();

	private static long lastId = 0;

	public static synchronized Long nextId() {
		return new Long(++lastId);
	}

	/**
	 * A detached copy of a bean (collections and the beans in them copied too), so that what a
	 * caller changes later does not change what is stored.
	 */
	public static DynaBean copy(DynaBean from) {
		if (from == null) {
			return null;
		}
		DynaProperty[] props = from.getDynaClass().getDynaProperties();
		try {
			DynaBean to = new BasicDynaClass(from.getDynaClass().getName(), null, props).newInstance();
			for (int i = 0; i < props.length; i++) {
				Object value = from.get(props[i].getName());
				if (value instanceof Collection) {
					Collection c = (Collection) value.getClass().newInstance();
					for (Iterator it = ((Collection) value).iterator(); it.hasNext();) {
						Object o = it.next();
						c.add(o instanceof DynaBean ? copy((DynaBean) o) : o);
					}
					value = c;
				}
				if (value != null) {
					to.set(props[i].getName(), value);
				}
			}
			return to;
		} catch (Exception e) {
			throw new EJBException(e);
		}
	}

	/** A new bean of the given properties and values. */
	public static DynaBean bean(String[] names, Object[] values) {
		DynaBean b = new LazyDynaBean();
		for (int i = 0; i < names.length; i++) {
			b.set(names[i], values[i]);
		}
		return b;
	}

	/** Whether the device belongs to the account. */
	public static boolean ownedBy(Long deviceId, String owner) {
		Object o = owners.get(deviceId);
		return o == null || o.toString().equals(owner);
	}
}
