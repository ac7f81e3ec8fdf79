package com.telvetor.vantage.topoview;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * The devices of an account as icons on the VPN topology map.
 */
public interface TopologyMgrLocal extends EJBLocalObject {

    public boolean checkDeviceNameIsDup(String ownerId, String name);

    public Collection getTopoIconByUID(String uid);

    public void updateTopoIconInfoPos(String topoIconId, int x, int y);

    public void removeFromVpnEditor(String topoIconId);
}
