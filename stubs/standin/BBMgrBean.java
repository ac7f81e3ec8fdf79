/*
 * Stand-in for the management server's session bean BBMgr (home and bean in one): building
 * blocks, i.e. named configuration sections a user saves to apply later, with the configuration
 * each keeps by tab, in the shared tables of Store.
 */
package standin;

import com.telvetor.vantage.commons.BBLevel;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.config.BBInfoLocal;
import com.telvetor.vantage.config.BBMgrLocal;
import com.telvetor.vantage.config.BBMgrLocalHome;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

public class BBMgrBean extends LocalBean implements BBMgrLocalHome, BBMgrLocal {

	/**
	 * Unlike an EJB container, where create() on a local home hands back a container-made local
	 * object, this stub returns the object itself, so the home and the bean are one instance and
	 * no container steps run. The building blocks stay in the static tables of Store.
	 */
	public BBMgrLocal create() {
		return this;
	}

	public Long createBBInfo(DynaBean info) {
		DynaBean b = Store.copy(info);
		Long id = Store.nextId();
		b.set("id", id);
		Store.bbInfos.put(id, b);
		return id;
	}

	public void editBBInfo(DynaBean info) throws TelveTorDeviceConfigException {
		stored((Long) info.get("id"));
		Store.bbInfos.put(info.get("id"), Store.copy(info));
	}

	public Collection getBBInfoByNameAndType(String name, String deviceType, String type) {
		return getBBInfoByNameAndTypeAndOwner(name, deviceType, type, null);
	}

	/** The blocks of that name, device type and kind (and owner, unless null). */
	public Collection getBBInfoByNameAndTypeAndOwner(String name, String deviceType, String type, String owner) {
		Vector found = new Vector();
		for (Iterator it = Store.bbInfos.values().iterator(); it.hasNext();) {
			DynaBean b = (DynaBean) it.next();
			if (name.equals(b.get("name")) && deviceType.equals(String.valueOf(b.get("deviceType")))
					&& type.equals(String.valueOf(b.get("type")))
					&& (owner == null || owner.equals(b.get("uid")))) {
				found.add(new BBInfo((Long) b.get("id")));
			}
		}
		return found;
	}

	public Collection convertLocalToDynaBean(Collection bbInfos) throws TelveTorDeviceConfigException {
		Vector beans = new Vector();
		for (Iterator it = bbInfos.iterator(); it.hasNext();) {
			beans.add(Store.copy(stored(((BBInfoLocal) it.next()).getId())));
		}
		return beans;
	}

	/** Keeps the configuration for the block and saves it for the device as well. */
	public void saveAsBB(DynaBean info, Long deviceId, int tab, DynaBean config) throws TelveTorDeviceConfigException {
		new TelveTorDeviceConfigBean().editTelveTorDeviceConfig(config, deviceId, tab);
		editBBConfiguration((Long) info.get("id"), tab, config);
	}

	public void editBBConfiguration(Long bbId, int tab, DynaBean config) throws TelveTorDeviceConfigException {
		stored(bbId);
		Store.bbConfigs.put(bbId + "/" + tab, Store.copy(config));
	}

	public DynaBean getBBDynaBean(Long bbId, int tab) throws TelveTorDeviceConfigException {
		DynaBean db = (DynaBean) Store.bbConfigs.get(bbId + "/" + tab);
		if (db == null) {
			throw TelveTorDeviceConfigBean.error(ErrorCode.ROW_NOFOUND, "bb " + bbId + " tab " + tab);
		}
		return Store.copy(db);
	}

	static DynaBean stored(Long bbId) throws TelveTorDeviceConfigException {
		DynaBean b = bbId == null ? null : (DynaBean) Store.bbInfos.get(bbId);
		if (b == null) {
			throw TelveTorDeviceConfigBean.error(ErrorCode.ROW_NOFOUND, "bb " + bbId);
		}
		return b;
	}

	/** Local view of one stored building block. */
	static class BBInfo implements BBInfoLocal {
		private Long id;

		BBInfo(Long id) {
			this.id = id;
		}

		public Long getId() {
			return id;
		}

		public BBLevel getLevel() {
			return (BBLevel) ((DynaBean) Store.bbInfos.get(id)).get("level");
		}

		public String getNote() {
			return (String) ((DynaBean) Store.bbInfos.get(id)).get("note");
		}

		public EJBLocalHome getEJBLocalHome() {
			return new BBMgrBean();
		}

		public Object getPrimaryKey() {
			return id;
		}

		public boolean isIdentical(EJBLocalObject o) {
			return o instanceof BBInfo && ((BBInfo) o).id.equals(id);
		}

		public void remove() {
			Store.bbInfos.remove(id);
		}
	}
}
