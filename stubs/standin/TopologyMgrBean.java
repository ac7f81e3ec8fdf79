/*
 * Stand-in for the management server's session bean TopologyMgr (home and bean in one): the
 * registered devices of Store seen as icons of an account's VPN topology map, with the position
 * the editor saved for each (new icons are laid out five to a row).
 */
package standin;

import com.telvetor.vantage.commons.TopoDeviceIcon;
import com.telvetor.vantage.topoview.TopologyMgrLocal;
import com.telvetor.vantage.topoview.TopologyMgrLocalHome;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;

public class TopologyMgrBean extends LocalBean implements TopologyMgrLocalHome, TopologyMgrLocal {

	public TopologyMgrLocal create() {
		return this;
	}

	public boolean checkDeviceNameIsDup(String ownerId, String name) {
		for (Iterator it = Store.devices.values().iterator(); it.hasNext();) {
			DynaBean d = (DynaBean) it.next();
			if (d.get("name") != null && d.get("name").equals(name) && Store.ownedBy((Long) d.get("id"), ownerId)) {
				return true;
			}
		}
		return false;
	}

	public Collection getTopoIconByUID(String uid) {
		Vector icons = new Vector();
		for (Iterator it = new TreeMap(Store.devices).values().iterator(); it.hasNext();) {
			DynaBean d = (DynaBean) it.next();
			Long id = (Long) d.get("id");
			if (!Store.ownedBy(id, uid) || Store.iconRemoved.contains(id)) {
				continue;
			}
			int[] pos = (int[]) Store.iconPos.get(id);
			if (pos == null) {
				pos = new int[] {50 + 100 * (icons.size() % 5), 50 + 100 * (icons.size() / 5)};
			}
			TopoDeviceIcon icon = new TopoDeviceIcon();
			icon.setId(id);
			icon.setName((String) d.get("name"));
			icon.setXPos(pos[0]);
			icon.setYPos(pos[1]);
			icon.setFwVersion(d.getDynaClass().getDynaProperty("fwVersion") == null ? "" : (String) d.get("fwVersion"));
			icon.setStatus(String.valueOf(d.get("status")));
			icons.add(icon);
		}
		return icons;
	}

	public void updateTopoIconInfoPos(String topoIconId, int x, int y) {
		Store.iconPos.put(Long.valueOf(topoIconId), new int[] {x, y});
	}

	public void removeFromVpnEditor(String topoIconId) {
		Store.iconRemoved.add(Long.valueOf(topoIconId));
	}
}
