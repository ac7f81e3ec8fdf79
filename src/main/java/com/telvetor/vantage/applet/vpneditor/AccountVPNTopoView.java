/*
 * Shows one account's devices and VPN links in a fixed 640 by 400 TopoViewer and rebuilds both on
 * refresh. refresh clears the viewer's links and then its icons. It then adds an icon for each
 * TopoIconInfoModel of the account at its stored position, adds each VPN link whose two end IDs
 * both name a shown icon, and repaints once.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.UIResource;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * The topology of one account: a TopoViewer with the account's device icons and the VPN links
 * between them.
 */
public class AccountVPNTopoView extends JPanel
{
    public static final int TOPO_WIDTH = 640;
    public static final int TOPO_HEIGHT = 400;

    TopoViewer viewer;
    String accountID;

    public AccountVPNTopoView(String accountID)
    {
        super(new BorderLayout());
        this.accountID = accountID;
        Dimension d = new Dimension(TOPO_WIDTH, TOPO_HEIGHT);
        viewer = new TopoViewer(accountID, d);
        viewer.setPreferredSize(d);
        add(viewer, BorderLayout.CENTER);
    }

    /**
     * Reloads the icons and links of the account from the server, replacing the ones shown. A
     * link is drawn only when both its ends are shown.
     */
    public void refresh()
    {
        // The key set is copied into a Vector so that entries can be removed from the map during
        // the loop without disturbing the iteration.
        Iterator it = new Vector(viewer.link_map.keySet()).iterator();
        while(it.hasNext())
            viewer.removeVPNLink((String)it.next());
        it = new Vector(viewer.topoIcon_map.keySet()).iterator();
        while(it.hasNext())
            viewer.remove((String)it.next());

        // One shared device image serves every icon; it is null if images/device.png cannot be
        // found beside UIResource.
        ImageIcon icon = (ImageIcon)UIResource.get("device");
        it = TopoIconInfoModelMgr.getInstance().getTopoIconInfoAllByAccount(accountID).iterator();
        while(it.hasNext())
        {
            TopoIconInfoModel model = (TopoIconInfoModel)it.next();
            // The icon's key is the device ID as text, so ID 17 gives "17"; the link end IDs below
            // are matched against these keys.
            TopoIcon topoIcon = new TopoIcon(icon, String.valueOf(model.getId()),
                                             model.getName(), model.getFwVersion());
            topoIcon.setLocation(model.getX(), model.getY());
            viewer.add(topoIcon);
        }

        it = IPSecModelMgr.getInstance().getVPNLinkAllByAccount(accountID).iterator();
        while(it.hasNext())
        {
            VPNLinkModel link = (VPNLinkModel)it.next();
            // A link is skipped unless both of its ends are keys of icons added just above.
            if(viewer.topoIcon_map.containsKey(link.getAEndIPSecID())
               && viewer.topoIcon_map.containsKey(link.getZEndIPSecID()))
            {
                viewer.addVPNLink(String.valueOf(link.getID()), link.getAEndIPSecID(),
                                  link.getZEndIPSecID(), link.getStatus());
            }
        }
        // Repaints once, after all removals and additions are done.
        viewer.paintAgain();
    }
}
