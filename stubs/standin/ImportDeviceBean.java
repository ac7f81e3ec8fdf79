/*
 * Stand-in for the management server's ImportDevice session bean (local home and bean in one):
 * reads a device list from XML and registers its devices in the Store for an owner. The file:
 *   <devices>
 *     <device><name>Branch-1</name><mac>0012A9000001</mac><type>ZYWALL35</type></device>
 *     ...
 *   </devices>
 * with the MAC as 12 hex digits and the type as a TelveTorType label.
 */
package standin;

import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.commons.TelveTorStatus;
import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.comserver.commons.com.info.DeviceStatusForm;
import com.telvetor.vantage.util.xmlimport.DeviceValidateException;
import com.telvetor.vantage.util.xmlimport.ImportDeviceException;
import com.telvetor.vantage.util.xmlimport.ImportDeviceLocal;
import com.telvetor.vantage.util.xmlimport.ImportDeviceLocalHome;

import java.io.Reader;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ImportDeviceBean extends LocalBean implements ImportDeviceLocalHome, ImportDeviceLocal {

	private static final String[] FIELDS = { "name", "mac", "type" };

	/**
	 * Unlike an EJB container, where create() on a local home returns a container-made local
	 * object, this stub returns itself, so the home and the bean are one instance. No container
	 * steps run around its calls, and devices it registers go straight into the static tables of
	 * Store.
	 */
	public ImportDeviceLocal create() {
		return this;
	}

	public Collection unmarshallFile(Reader reader) throws DeviceValidateException {
		Document doc;
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			doc = dbf.newDocumentBuilder().parse(new InputSource(reader));
		} catch (Exception e) {
			throw new DeviceValidateException(e.getMessage());
		}
		if (!"devices".equals(doc.getDocumentElement().getTagName())) {
			throw new DeviceValidateException("not a device list");
		}
		Vector ret = new Vector();
		NodeList list = doc.getElementsByTagName("device");
		for (int i = 0; i < list.getLength(); i++) {
			DynaBean device = new LazyDynaBean();
			for (int f = 0; f < FIELDS.length; f++) {
				NodeList value = ((Element) list.item(i)).getElementsByTagName(FIELDS[f]);
				device.set(FIELDS[f], value.getLength() == 0 ? "" : value.item(0).getTextContent().trim());
			}
			ret.add(device);
		}
		return ret;
	}

	public Vector deviceImport(Collection devices, Long ownerId) throws ImportDeviceException {
		if (devices == null || devices.isEmpty()) {
			ImportDeviceException e = new ImportDeviceException("no device");
			e.addError(new ErrorInfo(ErrorCode.DEVICEIMPORT_NODEVICE, null));
			throw e;
		}
		Vector ret = new Vector();
		for (Iterator it = devices.iterator(); it.hasNext();) {
			DynaBean d = (DynaBean) it.next();
			String name = (String) d.get("name");
			String mac = (String) d.get("mac");
			TelveTorType type = TelveTorType.getTelveTorType((String) d.get("type"));
			int code;
			if (mac == null || !mac.matches("[0-9A-Fa-f]{12}")) {
				code = ErrorCode.DEVICEIMPORT_WRONGMAC;
			} else if (type == null) {
				code = ErrorCode.DEVICEIMPORT_DEVICETYPE_INVALID;
			} else {
				code = register(device(name, mac, type), ownerId) ? ErrorCode.DEVICEIMPORT_SUCCESS : ErrorCode.DEVICEIMPORT_DUPLICATE;
			}
			ret.add(new ErrorInfo(code, name));
		}
		return ret;
	}

	/** Registers the device for the owner unless its id, or its name for the owner, is taken. */
	private static boolean register(DynaBean device, Long ownerId) {
		synchronized (Store.class) {
			Object id = device.get("id");
			String owner = String.valueOf(ownerId);
			if (Store.devices.containsKey(id) || new TopologyMgrBean().checkDeviceNameIsDup(owner, (String) device.get("name"))) {
				return false;
			}
			Store.devices.put(id, device);
			Store.owners.put(id, owner);
			return true;
		}
	}

	private static DynaBean device(String name, String mac, TelveTorType type) {
		DynaBean form = new DeviceStatusForm().getInstance();
		form.set("id", new Long(Converter.MAC2SGID(mac)));
		form.set("name", name);
		form.set("mac", mac);
		form.set("type", type);
		form.set("status", TelveTorStatus.OFF);
		return form;
	}
}
