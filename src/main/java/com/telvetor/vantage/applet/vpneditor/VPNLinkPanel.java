/*
 * Transparent component that draws a red line between the top-left corners of each link's endpoint
 * icons, while TopoIconPanel joins icon centers.
 */
package com.telvetor.vantage.applet.vpneditor;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JComponent;

public class VPNLinkPanel extends JComponent {

	/**
	 * Null until the first addVPNLink, which paint treats as no links.
	 */
	protected Vector vpnLink_vec = null;

	public VPNLinkPanel() {
		super();
		setOpaque(false);
		setVisible(true);

		// Every event type up to text events except mouse and mouse motion
		disableEvents(1999L);
	}

	public void addVPNLink(VPNLink link) {
		if (vpnLink_vec==null) {
			vpnLink_vec = new Vector();
		}
		vpnLink_vec.add(link);
		repaint();
	}
	
	public void paint(Graphics g) {
		System.out.println("VPNLinkPanel.paint() called");
		Point p1, p2;
		
		g.setColor(Color.blue);
		g.drawLine(0, 0, 300, 300);


		if (vpnLink_vec==null || vpnLink_vec.size()==0) {
			return;
		}
		
		g.setColor(Color.red);
		
		VPNLink link;
		for (Iterator iterLink=vpnLink_vec.iterator(); iterLink.hasNext(); ) {
			link = (VPNLink)iterLink.next();
			// Links with a missing end are skipped.
			if (link.src==null || link.dest==null) continue;
			
			p1 = link.src.getLocation();
			p2 = link.dest.getLocation();
			
			g.drawLine(p1.x, p1.y, p2.x, p2.y);
		}
	}

}
