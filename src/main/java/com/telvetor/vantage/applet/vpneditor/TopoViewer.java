/*
 * Shows the VPN editor's topology as a layered pane. A TopoIconPanel at layer 4 holds the device
 * icons and VPN link lines, and a LinkPanel at layer 600 above it receives lines passed to
 * drawLink. Icons and links are registered by string ID in two Hashtables, and each add, remove or
 * status change looks up those maps before reaching the icon panel. Right clicks run link
 * selection into selectedVPNLink, which LinkDetailAction then reads to list the VPN links between
 * the two endpoints in a modal dialog. Dropping a dragged icon on a different icon opens the IPSec
 * detail page for that pair.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.communicator.CommunicatorMgrFactory;
import com.telvetor.vantage.communicator.CommunicatorMgrIF;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JDialog;
import javax.swing.JLayeredPane;
import javax.swing.JPopupMenu;
import javax.swing.border.Border;

public class TopoViewer extends JLayeredPane {

	JDialog	ipSecDetailViewDlg;
	/**
	 * Filled by add(TopoIcon). addVPNLink resolves link endpoints here, so icons must be added
	 * before the links that join them.
	 */
	Map topoIcon_map = new Hashtable(); // String(topoIcon.ID), TopoIcon
	/**
	 * Filled by addVPNLink; used to find links for status changes and removal.
	 */
	Map link_map = new Hashtable(); // String(vpnLink.ID), VPNLink
	TopoIconPanel topoIcon_panel;
	VPNLinkPanel vpnLink_panel;
	LinkPanel link_panel;
	/**
	 * Result of the last right-click selection, or null if that click hit no link.
	 * LinkDetailAction reads its endpoints, so it must be non-null when that action runs.
	 */
	VPNLink selectedVPNLink = null;
	VPNLinkListTopoDialog vpnLinkListTopoDlg = null;
	JPopupMenu vpnLinkPopup;
	String accountID;
	
	public TopoViewer(String p_accountID, Dimension d) {
		super();
		accountID = p_accountID;

		setLayout(null);

		topoIcon_panel = new TopoIconPanel();
		// With a null layout, the panels get only the size set here; a panel without a size is
		// zero-sized and shows nothing.
		topoIcon_panel.setSize(d);

		Border etched = BorderFactory.createEtchedBorder();
		Border loweredBevel = BorderFactory.createLoweredBevelBorder();	
		Border emptyBorder = BorderFactory.createEmptyBorder();
		topoIcon_panel.setBorder(emptyBorder);

		link_panel = new LinkPanel();
		link_panel.setSize(d);

		vpnLink_panel = new VPNLinkPanel();
		vpnLink_panel.setBounds(0, 0, AccountVPNTopoView.TOPO_WIDTH, AccountVPNTopoView.TOPO_HEIGHT);

				
		// Higher layer numbers are painted on top, so whatever LinkPanel draws appears over the
		// icons and link lines.
		setLayer(link_panel, 600);
		add(link_panel);
		
		setLayer(topoIcon_panel, 4);
		add(topoIcon_panel);

		vpnLinkPopup = new JPopupMenu();
		vpnLinkPopup.add(new LinkDetailAction("Detail", this));		

		addMouseListener(new MouseAdapter() {
			public void mouseClicked(final MouseEvent me) {
				// Only right-button clicks select a link.
				if ((me.getModifiers() & InputEvent.BUTTON3_MASK) > 0) {
					Point p_link = me.getPoint();

					getLocation();

					selectedVPNLink = processLinkSelection(p_link);

					if (selectedVPNLink != null) {
					}
				}
			}
		});
	} 

	public void add(TopoIcon topoIcon) {
		System.out.println("enter TopoViewer.add()" + topoIcon.getID());
		// Index 0 puts the new icon first among the panel's children, which Swing paints last, so
		// it appears above earlier icons.
		topoIcon_panel.add(topoIcon, 0);
		topoIcon_panel.repaint();
		
		topoIcon.viewer = this;
		topoIcon_map.put(topoIcon.ID, topoIcon);
	}
	
	public void remove(String iconID) {
		// Unknown IDs are ignored. Links that use the removed icon are left in link_map and in the
		// panel.
		Object tmpTopoIcon =topoIcon_map.remove(iconID);
		if(tmpTopoIcon != null){
			topoIcon_panel.remove((Component) tmpTopoIcon);
			topoIcon_panel.repaint();
		}
		
	}
	
	public void drawLink(Line line) {
		link_panel.drawLink(line);
	}
	
	public void addVPNLink(String linkID, String srcID, String destID, int status) {
		// An ID missing from topoIcon_map gives a null end. The link is still stored, and the
		// panel skips it when painting and selecting.
		TopoIcon src = (TopoIcon)topoIcon_map.get(srcID);
		TopoIcon dest = (TopoIcon)topoIcon_map.get(destID);
		VPNLink link = new VPNLink(linkID, src, dest, status);
		link_map.put(link.ID, link);
		topoIcon_panel.addVPNLink(link);
	}	
	
	public void setVPNLinkStatus(String linkID, int status) {
		VPNLink link = (VPNLink)link_map.get(linkID);
		if (link!=null) {
			// Repaints only when the status actually changes; unknown link IDs are ignored.
			if (link.status!=status) {
				link.status = status;
				topoIcon_panel.repaint();
			}
		}
	}

	public void removeVPNLink(String linkID) {
		VPNLink link = (VPNLink)link_map.get(linkID);
		if (link==null) {
			return;
		}
			
		topoIcon_panel.removeVPNLink(link);
		link_map.remove(linkID);
	}	
	
	public void processMouseReleased(TopoIcon topoIcon, Point cursorPoint_onContentPanel) {
		// The point is in topoIcon_panel's coordinates. findComponentAt returns the deepest
		// component under it, and only a TopoIcon result opens the detail page.
		Component destComponent = topoIcon_panel.findComponentAt(cursorPoint_onContentPanel);
		TopoIcon destTopoIcon;
		
		if (destComponent instanceof TopoIcon) {
			destTopoIcon = (TopoIcon)destComponent;
			
			// Dropping an icon on itself does nothing except the cleanup below.
			if (destTopoIcon != topoIcon) {
				try {
					// The current time in milliseconds is sent as uniKey, along with both icon IDs
					// and each icon's fwVersion. The page opens in the applet's own frame
					// ("_self").
					String timestamp = String.valueOf(System.currentTimeMillis());
					
					try {
						JApplet a = AccountVPNView.getInstance();
						a.getAppletContext().showDocument(new URL(a.getCodeBase() + "/Monitor/VPN/configIPSecDetail.do" +
												  "?uniKey=" + timestamp +
										   		  "&dispatch=add" +
										   		  "&aEnd=" + topoIcon.ID + 
										   		  "&zEnd=" + destTopoIcon.ID + 
										   		  "&aEndFw=" + topoIcon.fwVersion +
										   		  "&zEndFw=" + destTopoIcon.fwVersion),
										   		  "_self");
					}
					catch(Exception ue) {
						ue.printStackTrace();
					}
									
									
				}
				catch(Exception e) {
				}
			}
		}
		
		// Runs whether or not the page was opened: it clears the icon's drawVPNLink flag and
		// passes null to the LinkPanel.
		topoIcon.drawVPNLink = false;
		drawLink(null);
	}
	
	/**
	 * Asks the server, through a communicator set to the HTTP-client tool, to remove the icon.
	 * Returns false if the call reports failure or throws. It does not change topoIcon_map or the
	 * panel; remove(String) does that.
	 */
	public boolean processIconRemove(String iconID) {
		System.out.println("TopoViewer - processIconRemove: remove icon: "+iconID);
		
		CommunicatorMgrFactory f = CommunicatorMgrFactory.getInstance();
		f.setCommunicatingTool(CommunicatorMgrFactory.TOOL_HTTPCLIENT);
		CommunicatorMgrIF c = f.createCommnicatorMgr();

		boolean success = false;
		try {
			System.out.println("begin to send");
			success = c.removeFromVpnEditor(iconID);
			System.out.println("send result: "+success);
		}
		catch (Exception e) {
			System.out.println("processIconRemove - Exception: "+e.getMessage());
		}
		
		return success;
	}
	
	protected VPNLink processLinkSelection(Point p_link) {
		return topoIcon_panel.processLinkSelection(p_link);
	}

	/**
	 * p is tested against getBounds, which is in the parent's coordinate space.
	 */
	public boolean contains(Point p) {
		Rectangle rect = new Rectangle();
		getBounds(rect);
		System.out.println("rect is :" + rect.getHeight() + "  & " + rect.getWidth());
		return rect.contains(p);
	}
	
	public Collection getTopoIconAll() {
		// A view of the Hashtable's values, so it reflects later adds and removes.
		return topoIcon_map.values();
	}

	/**
	 * Popup-menu action that lists all VPN links between the two ends of the selected link.
	 */
	public static class LinkDetailAction extends AbstractAction {

		TopoViewer viewer;

		public LinkDetailAction(String item, TopoViewer topoViewer) {
			super(item);
			viewer = topoViewer;
		}

		public void actionPerformed(ActionEvent evt) {
			// Both endpoint IDs must parse as longs; a non-numeric ID throws
			// NumberFormatException.
			Vector vec_vpnLinkZyWallPair = IPSecModelMgr.getInstance().getVPNLinkAllByZyWallPair(Long.parseLong(viewer.selectedVPNLink.src.ID), Long.parseLong(viewer.selectedVPNLink.dest.ID));
			
			// The dialog is created once and reused; each run gives it a new table model.
			if (viewer.vpnLinkListTopoDlg == null)
				viewer.vpnLinkListTopoDlg = new VPNLinkListTopoDialog(viewer);

			viewer.vpnLinkListTopoDlg.setTableModel(new VPNLinkTopoTableModel(vec_vpnLinkZyWallPair));
			// The dialog is modal, so show blocks until it closes.
			viewer.vpnLinkListTopoDlg.show();			

		}
	}
	
	public void setTopoIconName(String topoIconID, String iconName) {
		TopoIcon topoIcon = (TopoIcon)topoIcon_map.get(topoIconID);
		if (topoIcon!=null) {
			topoIcon.setLabel(iconName);	
		}
	}

	public void setTopoIconImage(String topoIconID, ImageIcon icon) {
		TopoIcon topoIcon = (TopoIcon)topoIcon_map.get(topoIconID);
		if (topoIcon!=null) {
			topoIcon.setIcon(icon);	
		}
	}
	
	public void paintAgain() {
		topoIcon_panel.repaint();
	}
}
