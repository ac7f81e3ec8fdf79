/*
 * Draws the VPN topology and finds which link a clicked point lies near. The drawing is a
 * background image, then one line per VPNLink between the centers of its two endpoint icons,
 * styled by the link's status. Links are held in a lazily created Vector: addVPNLink and
 * removeVPNLink change it and repaint, paintComponent reads it, and processLinkSelection searches
 * it in insertion order and records the hit in selectedLink. Endpoint icons are child components
 * whose location and size set where each line goes, so a moved icon carries its lines along on the
 * next repaint.
 */
package com.telvetor.vantage.applet.vpneditor;

import com.telvetor.vantage.applet.topoviewer.UIResource;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

public class TopoIconPanel extends JPanel {

	/**
	 * Created on the first addVPNLink. Until then it is null, which paintComponent and
	 * processLinkSelection treat as no links and removeVPNLink treats as a no-op.
	 */
	Vector vpnLink_vec;
	/**
	 * Last result of processLinkSelection; it is set to null when a click hits no link.
	 */
	VPNLink selectedLink = null;
	
	/**
	 * Maximum distance in pixels from a click to a link line for the link to count as selected.
	 * The distance is truncated to int before the comparison, so 5.9 passes.
	 */
	static final int ALLOWABLE_OFFSET = 5;
	
	public TopoIconPanel() {
		super();

		// Null layout: child icons keep the bounds they are given, and the line endpoints are
		// computed from those bounds.
		setLayout(null);
		setOpaque(true);
		setBorder(new BevelBorder(BevelBorder.LOWERED));		
	}
	
	public void addVPNLink(VPNLink link) {
		if (vpnLink_vec==null) {
			vpnLink_vec = new Vector();
		}
		vpnLink_vec.add(link);
		repaint();
	}
	
	public void removeVPNLink(VPNLink link) {
		if (vpnLink_vec==null) {
			return;
		}
		vpnLink_vec.remove(link);
		repaint();
	}
	
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);

		try {			
			ImageIcon bg_icon;
			int link_status;
			
			// The background is drawn at its natural size at the origin, not scaled to the panel.
			// If the resource is missing, only the links are drawn.
			bg_icon = (ImageIcon)UIResource.get("topo_background");				
			if (bg_icon!=null) {
				Image image = bg_icon.getImage();
				g.drawImage(image, 0, 0, image.getWidth(null), image.getHeight(null), null);
			}
			
			
			if (vpnLink_vec==null || vpnLink_vec.size()==0) {
				return;
			}
			
			VPNLink link;
			for (Iterator iterLink=vpnLink_vec.iterator(); iterLink.hasNext(); ) {
				link = (VPNLink)iterLink.next();				
				
				link_status = link.status;

				// getLocation returns a new Point, so shifting it to the icon center below does
				// not move the icon. A link whose endpoint ID was not found when it was created
				// has a null end and is skipped with a console message.
				Point src_point = link.src==null ? null : link.src.getLocation();
				if (src_point==null) {
					System.out.println("VPN Link "+link.ID+" src is null");
					continue;
				}
				
				Dimension icon_size = link.src.getSize();
				// Center of the icon: an icon at (100,40) with size 32x32 gives a line start of
				// (116,56).
				src_point.x += icon_size.width/2;
				src_point.y += icon_size.height/2;
				
				Point dest_point = link.dest==null ? null : link.dest.getLocation();
				if (dest_point==null) {
					System.out.println("VPN Link "+link.ID+" dest is null");
					continue;
				}
				icon_size = link.dest.getSize();			
				dest_point.x += icon_size.width/2;
				dest_point.y += icon_size.height/2;
				
				// Status picks the stroke. 4 and 5 are solid 2-pixel lines in gray and green. 2 is
				// a 4-pixel gray dash, 15 on and 15 off. 8 and 9 are 4-pixel dots, 5 on and 15
				// off, in gray and green. Any other status draws nothing.
				switch (link_status) {
					case 4:
						((Graphics2D)g).setStroke(new BasicStroke(2));
						g.setColor(Color.gray);
						g.drawLine(src_point.x, src_point.y, dest_point.x, dest_point.y);
						break;
					case 5:
						((Graphics2D)g).setStroke(new BasicStroke(2));
						g.setColor(Color.green);
						g.drawLine(src_point.x, src_point.y, dest_point.x, dest_point.y);
						break;
					case 2:
						float dash1[] = {15.0f, 15.0f};
						((Graphics2D)g).setStroke(new BasicStroke(4, 
						                                          BasicStroke.CAP_SQUARE, 
						                                          BasicStroke.JOIN_MITER, 
						                                          10.0f, 
						                                          dash1, 
						                                          0.0f));
						g.setColor(Color.gray);
						g.drawLine(src_point.x, src_point.y, dest_point.x, dest_point.y);
						break;
					case 8:
						float dash2[] = {5.0f, 15.0f};
						((Graphics2D)g).setStroke(new BasicStroke(4, 
																  BasicStroke.CAP_SQUARE, 
																  BasicStroke.JOIN_MITER, 
																  10.0f, 
																  dash2, 
																  0.0f));
						g.setColor(Color.gray);
						g.drawLine(src_point.x, src_point.y, dest_point.x, dest_point.y);
						break;					
					case 9:
						float dash3[] = {5.0f, 15.0f};
						((Graphics2D)g).setStroke(new BasicStroke(4, 
																  BasicStroke.CAP_SQUARE, 
																  BasicStroke.JOIN_MITER, 
																  10.0f, 
																  dash3, 
																  0.0f));
						g.setColor(Color.green);
						g.drawLine(src_point.x, src_point.y, dest_point.x, dest_point.y);
						break;					
					default:
						break;
				}
			}
		}
		catch (Exception e) {
			// An exception stops painting the remaining links for this pass; it is only printed.
			System.out.println("TopoIconPanel - paintComponent, Exception: "+e.getMessage());
		}
		
		
	}
	
	/**
	 * Returns the first link, in insertion order, whose line passes within ALLOWABLE_OFFSET pixels
	 * of p_link, or null, and stores the result in selectedLink. p_link is changed in place: its y
	 * is negated, so the caller's Point no longer holds the click location afterwards.
	 */
	public VPNLink processLinkSelection(Point p_link) {
		// Toggle the Y direction so that the line equations below work with a bottom-to-top Y axis.
		p_link.y = -p_link.y;
		Point src_point, dest_point;
		Dimension icon_size;
		int distance_to_the_line;
		VPNLink selected_link = null;
		
		if (vpnLink_vec==null) return selected_link;
		
		for (Iterator iterLink=vpnLink_vec.iterator(); iterLink.hasNext(); ) {
			VPNLink link = (VPNLink)iterLink.next();
			// Links with a missing end cannot be measured and are passed over.
			if (link.src==null || link.dest==null) continue;
			
			src_point = link.src.getLocation();
			icon_size = link.src.getSize();
			src_point.x += icon_size.width/2;
			// Icon centers get the same y flip as the click, so all three points share one
			// coordinate space.
			src_point.y = -(src_point.y+icon_size.height/2);
			
			dest_point = link.dest.getLocation();
			icon_size = link.dest.getSize();			
			dest_point.x += icon_size.width/2;
			dest_point.y = -(dest_point.y+icon_size.height/2);
			
			// Vertical and horizontal lines use the plain x or y offset and do not check whether
			// the click lies between the ends. A click anywhere in that column or row within 5
			// pixels matches.
			if (src_point.x==dest_point.x) {
				distance_to_the_line = Math.abs(p_link.x-src_point.x);
			}
			else if (src_point.y==dest_point.y) {
				distance_to_the_line = Math.abs(p_link.y-src_point.y);
			}
			else if (((src_point.x<=dest_point.x) && (src_point.x<=p_link.x) && (p_link.x<=dest_point.x)) ||
				     ((src_point.x>dest_point.x)  && (src_point.x>=p_link.x) && (p_link.x>=dest_point.x))) {
				if (((src_point.y<=dest_point.y) && (src_point.y<=p_link.y) && (p_link.y<=dest_point.y)) ||
				    ((src_point.y>dest_point.y)  && (src_point.y>=p_link.y) && (p_link.y>=dest_point.y))) {
					double x1 = src_point.x;
					double y1 = src_point.y;
					double x2 = dest_point.x;
					double y2 = dest_point.y;
					double x0 = p_link.x;	// x-axis
					double y0 = p_link.y;	// y-axis
					/*
						y = mx + b
					
						(y2 - y1)
					m = -----------
						(x2 - x1)
						
						
						(x2*y1 - x1*y2)
					b  = ----------------
						 (x2 - x1)
					
					 
					 | m*x0+b-y0 |
					--------------
					sqrt(1+m*m)
					 
					*/
					double m = (y2 - y1)/(x2 - x1);														// (y2 - y1)/(x2 - x1)
					double b = (((x2*y1) - (x1*y2))/(x2 - x1));											// (x2*y1 - x1*y2)/(x2 - x1)
					// Perpendicular distance to the infinite line through both centers. For
					// example, centers (0,0) and (10,10) with click (5,2) give m=1, b=0 and
					// |5-2|/sqrt(2)=2.12, which truncates to 2 and is within 5.
					distance_to_the_line = (int)(Math.abs((m*x0)+b-y0)/Math.sqrt(1+(m*m)));
				}
				else {
					continue;
				}
			}
			else {
				continue;
			}
			
			if (distance_to_the_line<=ALLOWABLE_OFFSET) {
				selected_link = link;
				break;
			}
		}
		
		selectedLink = selected_link;
		// Repaints only on a hit; a miss clears selectedLink without repainting.
		if (selectedLink!=null) {
			repaint();
		}
		
		return selected_link;
	}
}
