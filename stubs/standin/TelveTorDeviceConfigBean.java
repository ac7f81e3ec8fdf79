/*
 * Stand-in for the management server's session bean TelveTorDeviceConfig (home and bean in one):
 * registers devices, keeps a copy of each configuration tab a device saves, and the customers'
 * contact info, in the shared tables of Store. Missing data is reported as ROW_NOFOUND.
 */
package standin;

import com.telvetor.vantage.commons.DeviceTabID;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.components.web.commons.OptionsConstant;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;

public class TelveTorDeviceConfigBean extends LocalBean implements TelveTorDeviceConfigLocalHome, TelveTorDeviceConfigLocal {

	/**
	 * create() returns this same object, so every caller shares one bean and its tables in Store.
	 * An EJB container instead returns a separate local-object reference for each create() call on
	 * a local home.
	 */
	public TelveTorDeviceConfigLocal create() {
		return this;
	}

	static TelveTorDeviceConfigException error(int code, String field) {
		TelveTorDeviceConfigException e = new TelveTorDeviceConfigException("error code " + code + " on " + field);
		e.addError(new ErrorInfo(code, field));
		return e;
	}

	public void createTelveTorDevice(DynaBean form) throws TelveTorDeviceConfigException {
		synchronized (Store.class) {
			if (Store.devices.containsKey(form.get("id"))) {
				throw error(ErrorCode.KEY_DUPLICATE, "id");
			}
			Store.devices.put(form.get("id"), Store.copy(form));
		}
	}

	public void editTelveTorDeviceConfig(DynaBean form, Long deviceId, int tab) throws TelveTorDeviceConfigException {
		if (!Store.devices.containsKey(deviceId)) {
			throw error(ErrorCode.DEVICE_NOT_REGISTER, "deviceId");
		}
		Store.configs.put(deviceId + "/" + tab, Store.copy(form));
	}

	public DynaBean getTabDynabean(Long deviceId, int tab) throws TelveTorDeviceConfigException {
		if (tab == DeviceTabID.ZYWALLWAN_IPFORUI_TAB) {
			tab = DeviceTabID.ZYWALLWAN_IP_TAB;
		}
		DynaBean db = (DynaBean) Store.configs.get(deviceId + "/" + tab);
		if (db == null) {
			throw error(ErrorCode.ROW_NOFOUND, "tab " + tab);
		}
		return Store.copy(db);
	}

	/**
	 * True when the NAT mode saved last (NAT tab, else WAN IP tab) is Full Feature.
	 */
	public boolean checkFullFeature(Long deviceId) throws TelveTorDeviceConfigException {
		if (!Store.devices.containsKey(deviceId)) {
			throw error(ErrorCode.DEVICE_NOT_REGISTER, "deviceId");
		}
		int[] tabs = {DeviceTabID.NAT_TYPE_TAB, DeviceTabID.ZYWALLWAN_IP_TAB};
		for (int i = 0; i < tabs.length; i++) {
			DynaBean db = (DynaBean) Store.configs.get(deviceId + "/" + tabs[i]);
			if (db != null && db.getDynaClass().getDynaProperty("natMode") != null) {
				return String.valueOf(db.get("natMode")).equals(OptionsConstant.zwipNatOptions[2][1]);
			}
		}
		return false;
	}

	public Collection getContactInfoAll() {
		Vector all = new Vector();
		synchronized (Store.class) {
			for (Iterator it = Store.contacts.values().iterator(); it.hasNext();) {
				all.add(Store.copy((DynaBean) it.next()));
			}
		}
		return all;
	}

	public Long createContactInfo(DynaBean contact) {
		DynaBean c = Store.copy(contact);
		Long id = Store.nextId();
		c.set("id", id);
		synchronized (Store.class) {
			Store.contacts.put(id, c);
		}
		return id;
	}

	public void editContactInfo(DynaBean contact) throws TelveTorDeviceConfigException {
		synchronized (Store.class) {
			if (!Store.contacts.containsKey(contact.get("id"))) {
				throw error(ErrorCode.ROW_NOFOUND, "id");
			}
			Store.contacts.put(contact.get("id"), Store.copy(contact));
		}
	}

	public void deleteContactInfo(Long id) throws TelveTorDeviceConfigException {
		synchronized (Store.class) {
			if (Store.contacts.remove(id) == null) {
				throw error(ErrorCode.ROW_NOFOUND, "id");
			}
		}
	}
}
