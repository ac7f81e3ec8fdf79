/*
 * Stand-in for the management server's TelveTorFirmwareMgr session bean (local home and bean
 * in one): the firmware records of the repository (FirmwareInfo beans) in the Store, and the
 * firmware upgrade of the registered devices, which marks them with the firmware flag of their
 * status. The scope of a tree item (itemID) is the whole network here.
 */
package standin;

import com.telvetor.vantage.commons.TelveTorStatus;
import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.maint.bean.FirmUpgradeDevice;
import com.telvetor.vantage.maint.bean.FirmwareInfo;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrException;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrLocal;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrLocalHome;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;

public class TelveTorFirmwareMgrBean extends LocalBean implements TelveTorFirmwareMgrLocalHome, TelveTorFirmwareMgrLocal {

	public TelveTorFirmwareMgrLocal create() {
		return this;
	}

	/** info is the firmware's file name in the repository, kept as its alias. */
	public void addTelveTorFirmware(String categoryNo, String model, String info) throws TelveTorFirmwareMgrException {
		if (find(info) != null) {
			throw new TelveTorFirmwareMgrException("duplicate firmware " + info);
		}
		DynaBean fw = new FirmwareInfo().getInstance();
		Vector models = new Vector();
		models.add(model);
		fw.set("fwAlias", info);
		fw.set("model", models);
		fw.set("date", new SimpleDateFormat("MM/dd/yyyy").format(new Date()));
		fw.set("delActive", Boolean.FALSE);
		Store.firmwares.add(fw);
	}

	public DynaBean getAllTelveTorFirmware() {
		DynaBean ret = new LazyDynaBean();
		Vector fws = new Vector();
		for (Iterator it = Store.firmwares.iterator(); it.hasNext();) {
			fws.add(Store.copy((DynaBean) it.next()));
		}
		ret.set("firmwareInfos", fws);
		return ret;
	}

	public void deleteTelveTorFirmware(DynaBean form) {
		for (Iterator it = ((Collection) form.get("firmwareInfos")).iterator(); it.hasNext();) {
			DynaBean fw = (DynaBean) it.next();
			if (Boolean.TRUE.equals(fw.get("delActive"))) {
				Store.firmwares.remove(find((String) fw.get("fwAlias")));
			}
		}
	}

	public DynaBean getFirmwareDeviceByType(String prodLine, String model, String itemID) {
		DynaBean ret = new LazyDynaBean();
		Vector fws = new Vector();
		for (Iterator it = Store.firmwares.iterator(); it.hasNext();) {
			DynaBean fw = (DynaBean) it.next();
			if (((Collection) fw.get("model")).contains(model)) {
				fws.add(Store.copy(fw));
			}
		}
		Vector devices = new Vector();
		for (Iterator it = Store.devices.values().iterator(); it.hasNext();) {
			DynaBean device = (DynaBean) it.next();
			if (device.get("type") != null && ((TelveTorType) device.get("type")).getLabel().equals(model)) {
				DynaBean d = new FirmUpgradeDevice().getInstance();
				d.set("id", device.get("id"));
				d.set("name", device.get("name"));
				d.set("model", model);
				d.set("status", ((TelveTorStatus) device.get("status")).getLabel());
				devices.add(d);
			}
		}
		ret.set("firmInfo", fws);
		ret.set("deviceByModel", devices);
		return ret;
	}

	/** The device with that id and the firmwares of its model; null for an unknown device. */
	public DynaBean getFirmwareDeviceByID(long itemID) {
		DynaBean device = (DynaBean) Store.devices.get(new Long(itemID));
		if (device == null || device.get("type") == null) {
			return null;
		}
		DynaBean ret = getFirmwareDeviceByType(null, ((TelveTorType) device.get("type")).getLabel(), null);
		Collection devices = (Collection) ret.get("deviceByModel");
		for (Iterator it = devices.iterator(); it.hasNext();) {
			if (((Long) ((DynaBean) it.next()).get("id")).longValue() != itemID) {
				it.remove();
			}
		}
		return ret;
	}

	public DynaBean getFirmwareDeviceByTypeView(String prodLine, String model, String itemID) {
		return getFirmwareDeviceByType(prodLine, model, itemID);
	}

	/** devices holds the ids; a device unknown or already upgrading refuses the whole request. */
	public void UpgradeDeviceMsg(DynaBean form, Collection devices, String model, String itemID) throws TelveTorFirmwareMgrException {
		Vector found = new Vector();
		for (Iterator it = devices.iterator(); it.hasNext();) {
			Object id = it.next();
			DynaBean device = (DynaBean) Store.devices.get(new Long(String.valueOf(id)));
			if (device == null || (((TelveTorStatus) device.get("status")).getStatusCode() & TelveTorStatus.FLAG_FW) != 0) {
				throw new TelveTorFirmwareMgrException("device " + id + " unknown or already upgrading");
			}
			found.add(device);
		}
		for (Iterator it = found.iterator(); it.hasNext();) {
			DynaBean device = (DynaBean) it.next();
			device.set("status", ((TelveTorStatus) device.get("status")).setFW());
		}
	}

	private static DynaBean find(String alias) {
		for (Iterator it = Store.firmwares.iterator(); it.hasNext();) {
			DynaBean fw = (DynaBean) it.next();
			if (fw.get("fwAlias").equals(alias)) {
				return fw;
			}
		}
		return null;
	}
}
