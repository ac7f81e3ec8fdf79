/*
 * Stand-in for the management server's session bean VPNLinkMgr (home and bean in one): IPSec
 * tunnels between two registered devices, kept in Store. A tunnel is the saved form plus linkId,
 * linkName, sgidA, sgidZ (the two devices) and status: 2 to be created (after add or edit),
 * 8 to be deleted, as the applet reads them; 4 (normal) is what the device's answer would set.
 * The form gives the name as linkName (or name), the ends as sgidA/sgidZ (or aEnd/zEnd) and, to
 * edit, the tunnel as linkId (or id). A device holds 10 IPSec entries (ZyWALL 35: 35, ZyWALL 70:
 * 100), each tunnel taking one at both ends.
 */
package standin;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.service.vpn.VPNLinkMgrException;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocal;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocalHome;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.beanutils.LazyDynaBean;

public class VPNLinkMgrBean extends LocalBean implements VPNLinkMgrLocalHome, VPNLinkMgrLocal {
	public static final byte TO_BE_CREATED = 2;
	public static final byte TO_BE_DELETED = 8;

	public VPNLinkMgrLocal create() {
		return this;
	}

	static VPNLinkMgrException error(int code, String field) {
		VPNLinkMgrException e = new VPNLinkMgrException("error code " + code + " on " + field);
		e.addError(new ErrorInfo(code, field));
		return e;
	}

	/** The first of the two properties the form has, as text. */
	static String prop(DynaBean form, String name, String other) {
		Object v = form.getDynaClass().getDynaProperty(name) != null ? form.get(name) : form.get(other);
		return v == null ? null : v.toString();
	}

	public synchronized String addTunnelLink(DynaBean form) throws VPNLinkMgrException {
		return save(form, null).toString();
	}

	public synchronized void editTunnelLink(DynaBean form) throws VPNLinkMgrException {
		DynaBean old = tunnel(prop(form, "linkId", "id"));
		if (((Byte) old.get("status")).byteValue() == TO_BE_DELETED) {
			throw error(ErrorCode.VPN_EDIT_TUNNEL_STATUS_ERROR, "status");
		}
		save(form, (Long) old.get("linkId"));
	}

	private Long save(DynaBean form, Long linkId) throws VPNLinkMgrException {
		String name = prop(form, "linkName", "name");
		Long[] ends = {Long.valueOf(prop(form, "sgidA", "aEnd")), Long.valueOf(prop(form, "sgidZ", "zEnd"))};
		for (int i = 0; i < 2; i++) {
			if (!Store.devices.containsKey(ends[i])) {
				throw error(ErrorCode.DEVICE_NOT_REGISTER, i == 0 ? "sgidA" : "sgidZ");
			}
		}
		for (Iterator it = Store.tunnels.values().iterator(); it.hasNext();) {
			DynaBean t = (DynaBean) it.next();
			if (t.get("linkName").equals(name) && !t.get("linkId").equals(linkId)) {
				throw error(ErrorCode.VPN11_DUPLICATE_NAME, "linkName");
			}
		}
		for (int i = 0; i < 2; i++) {
			if (!isMoreAvailableIPSecEntry(ends[i], linkId)) {
				throw error(ErrorCode.IPSEC_FULL, i == 0 ? "sgidA" : "sgidZ");
			}
		}
		if (linkId == null) {
			linkId = Store.nextId();
		}
		List names = Arrays.asList(new String[] {"linkId", "linkName", "status", "sgidA", "sgidZ"});
		Object[] values = {linkId, name, new Byte(TO_BE_CREATED), ends[0], ends[1]};
		DynaBean copy = Store.copy(form);
		DynaProperty[] props = copy.getDynaClass().getDynaProperties();
		LazyDynaBean t = new LazyDynaBean("tunnel");
		for (int i = 0; i < props.length; i++) {
			if (!names.contains(props[i].getName()) && copy.get(props[i].getName()) != null) {
				t.set(props[i].getName(), copy.get(props[i].getName()));
			}
		}
		for (int i = 0; i < values.length; i++) {
			t.set((String) names.get(i), values[i]);
		}
		Store.tunnels.put(linkId, t);
		return linkId;
	}

	private DynaBean tunnel(String tunnelId) throws VPNLinkMgrException {
		DynaBean t = null;
		try {
			t = (DynaBean) Store.tunnels.get(Long.valueOf(tunnelId));
		} catch (NumberFormatException e) {
		}
		if (t == null) {
			throw error(ErrorCode.ROW_NOFOUND, "linkId");
		}
		return t;
	}

	public DynaBean getTunnelLink(String tunnelId) throws VPNLinkMgrException {
		return Store.copy(tunnel(tunnelId));
	}

	public DynaBean getTunnelStatusByID(String tunnelId) throws VPNLinkMgrException {
		DynaBean t = tunnel(tunnelId);
		return Store.bean(new String[] {"linkId", "status"}, new Object[] {t.get("linkId"), t.get("status")});
	}

	public DynaBean getTunnelLinkAllByDevice(Long deviceId) {
		Vector links = new Vector();
		for (Iterator it = Store.tunnels.values().iterator(); it.hasNext();) {
			DynaBean t = (DynaBean) it.next();
			if (deviceId.equals(t.get("sgidA")) || deviceId.equals(t.get("sgidZ"))) {
				links.add(Store.copy(t));
			}
		}
		return Store.bean(new String[] {"deviceId", "tunnelLinks"}, new Object[] {deviceId, links});
	}

	public boolean isMoreAvailableIPSecEntry(Long deviceId) {
		return isMoreAvailableIPSecEntry(deviceId, null);
	}

	/** Whether the device has a free IPSec entry, not counting the tunnel tunnelId. */
	public boolean isMoreAvailableIPSecEntry(Long deviceId, Long tunnelId) {
		int used = 0;
		for (Iterator it = Store.tunnels.values().iterator(); it.hasNext();) {
			DynaBean t = (DynaBean) it.next();
			if (!t.get("linkId").equals(tunnelId) && (deviceId.equals(t.get("sgidA")) || deviceId.equals(t.get("sgidZ")))) {
				used++;
			}
		}
		DynaBean d = (DynaBean) Store.devices.get(deviceId);
		String type = d == null ? "" : String.valueOf(d.get("type"));
		return used < (type.equals("ZYWALL35") ? 35 : type.equals("ZYWALL70") ? 100 : 10);
	}

	public synchronized void deleteTunnelLink(String tunnelId) throws VPNLinkMgrException {
		tunnel(tunnelId).set("status", new Byte(TO_BE_DELETED));
	}

	public synchronized void forceDeleteTunnel(String tunnelId) throws VPNLinkMgrException {
		Store.tunnels.remove(tunnel(tunnelId).get("linkId"));
	}

	/** The account's tunnels as linkId, linkName, status, sgidA, sgidZ. */
	public Collection getAllTunnelSummaryByUID(String uid) {
		Vector summary = new Vector();
		for (Iterator it = Store.tunnels.values().iterator(); it.hasNext();) {
			DynaBean t = (DynaBean) it.next();
			if (Store.ownedBy((Long) t.get("sgidA"), uid) || Store.ownedBy((Long) t.get("sgidZ"), uid)) {
				summary.add(Store.bean(new String[] {"linkId", "linkName", "status", "sgidA", "sgidZ"},
						new Object[] {t.get("linkId"), t.get("linkName"), t.get("status"), t.get("sgidA"), t.get("sgidZ")}));
			}
		}
		return summary;
	}
}
