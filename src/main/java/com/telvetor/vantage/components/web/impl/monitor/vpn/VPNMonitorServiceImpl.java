/*
 * Forwards VPN page requests to two backend managers. Tunnel summaries and tunnel deletion go to
 * the VPNLinkMgrLocal obtained through EJBResourceMgr.getTelveTorMgrLocal. Topology icon reads,
 * moves and removal go to EJBResourceMgr.getTopologyMgr(). Each method calls
 * EJBResourceMgr.getInstance() before its lookup and fetches the manager anew, so the class holds
 * no state and destroy has nothing to release.
 */
package com.telvetor.vantage.components.web.impl.monitor.vpn;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.interfaces.monitor.vpn.IVPNMonitorService;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocal;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocalHome;

import java.util.Collection;

public class VPNMonitorServiceImpl implements IVPNMonitorService {
	public void destroy() {

	}
	
	/**
	 * Retrieve all tunnel summaries shown in the VPN page
	 * 
	 * @param uid server's unique id
	 */
	public Collection getAllTunnelSummaryByUID(String uid) throws Exception {
		// The returned instance is discarded; each method in this class makes this call before its
		// static lookup.
		EJBResourceMgr.getInstance();
		// The lookup name and the home interface class are passed as a pair, and the result is
		// cast to the matching local interface.
		VPNLinkMgrLocal mgr = (VPNLinkMgrLocal) EJBResourceMgr
				.getTelveTorMgrLocal("VPNLinkMgrLocal",
						VPNLinkMgrLocalHome.class);

		return mgr.getAllTunnelSummaryByUID(uid);
	}

	public Collection getTopoIconByUID(String uid) throws Exception {
		EJBResourceMgr.getInstance();
		return EJBResourceMgr.getTopologyMgr().getTopoIconByUID(uid);
	}

	public void deleteTunnelLink(String tunnelId) throws Exception {
		EJBResourceMgr.getInstance();
		VPNLinkMgrLocal mgr = (VPNLinkMgrLocal) EJBResourceMgr
				.getTelveTorMgrLocal("VPNLinkMgrLocal",
				VPNLinkMgrLocalHome.class);
		mgr.deleteTunnelLink(tunnelId);
	}

	public void forceDeleteTunnel(String tunnelId) throws Exception {
		EJBResourceMgr.getInstance();
		VPNLinkMgrLocal mgr = (VPNLinkMgrLocal) EJBResourceMgr
				.getTelveTorMgrLocal("VPNLinkMgrLocal",
				VPNLinkMgrLocalHome.class);
		mgr.forceDeleteTunnel(tunnelId);
	}

	public void updateTopoIconInfoPos(String topoIconId, int x, int y) throws Exception {
		EJBResourceMgr.getInstance();
		EJBResourceMgr.getTopologyMgr().updateTopoIconInfoPos(topoIconId, x, y);
	}

	/**
	 * Takes the device's icon off the VPN editor.
	 */
	public void removeFromVpnEditor(String topoIconId) throws Exception {
		EJBResourceMgr.getInstance();
		EJBResourceMgr.getTopologyMgr().removeFromVpnEditor(topoIconId);
	}
}
