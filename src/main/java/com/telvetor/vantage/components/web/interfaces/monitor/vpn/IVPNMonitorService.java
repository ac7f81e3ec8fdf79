package com.telvetor.vantage.components.web.interfaces.monitor.vpn;

import java.util.Collection;

/**
 * Tunnels and topology icons of an account, as the VPN monitor shows them.
 */
public interface IVPNMonitorService {

    public void destroy();

    public Collection getAllTunnelSummaryByUID(String uid) throws Exception;

    public Collection getTopoIconByUID(String uid) throws Exception;

    public void deleteTunnelLink(String tunnelId) throws Exception;

    public void forceDeleteTunnel(String tunnelId) throws Exception;

    public void updateTopoIconInfoPos(String topoIconId, int x, int y) throws Exception;

    public void removeFromVpnEditor(String topoIconId) throws Exception;
}
