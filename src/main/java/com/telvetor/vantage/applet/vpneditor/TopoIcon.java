/*
 * Draggable device icon on the topology view: a JLabel showing the device image with the device
 * name centred over it in white. A press records the pointer in last_pos, in parent coordinates,
 * and a right-button press offers a VPN and Remove popup. A left-button drag then moves the icon
 * by the pointer's movement. In VPN mode the drag instead asks the viewer to draw a line from the
 * icon centre to the pointer, and the release hands the end point to the viewer. The viewer field
 * has to be set by other code before any drag, release or remove.
 */
package com.telvetor.vantage.applet.vpneditor;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;

public class TopoIcon extends JLabel
{
    // Mouse related variable
    protected Point last_pos;
    
    /**
     * Turned on by processVPNMode through the popup's VPN item. Nothing in this class turns it
     * off, so later drags of this icon draw lines instead of moving it.
     */
    protected boolean drawVPNLink = false;
    
    /**
     * Set only by the four-argument constructor, and null otherwise.
     */
    protected String fwVersion;
    
    // These fields represent JLabel structure.
    protected String ID;
    protected String label;
    
    /**
     * Not assigned in this class. Drag, release and remove all reach the viewer through it, so it
     * must be set before the user interacts with the icon.
     */
    protected TopoViewer viewer;

    /** Creates a new instance of TopoIcon */
    public TopoIcon(ImageIcon icon, String iconID, String deviceName)
    {
        super(icon);
        ID = iconID;
        
        label = deviceName;        
        
        // Sizes the label to its image, so paintComponent centres the name over the image's
        // bounds.
        this.setSize(icon.getIconWidth(), icon.getIconHeight());
        this.addMouseMotionListener(
            new TopoIconMouseMotionListener(this));
        this.addMouseListener(
            new TopoIconMouseListener(this));    
    }
    
    public TopoIcon(ImageIcon icon, String iconID, String deviceName, String fwVersion)
    {
        super(icon);
        ID = iconID;
        
        label = deviceName;        
        this.fwVersion = fwVersion;
        
        this.setSize(icon.getIconWidth(), icon.getIconHeight());
        this.addMouseMotionListener(
            new TopoIconMouseMotionListener(this));
        this.addMouseListener(
            new TopoIconMouseListener(this));    
    }
    
    public String getID()
    {
        return ID;
    }
    
    public void setLabel(String l)
    {
        label = l;
        repaint();
    }
    
    public void processVPNMode()
    {
        drawVPNLink = true;
    }
    
    /**
     * Moves the icon, or stretches a link line, while the left button is held.
     */
    protected static class TopoIconMouseMotionListener extends MouseMotionAdapter
    {
        private final TopoIcon topoIcon;
                
        protected TopoIconMouseMotionListener(TopoIcon icon)
        {
            topoIcon = icon;
        }

        public void mouseDragged(MouseEvent e) 
        {
            // Left-Button is pressed.
            if((e.getModifiers() & InputEvent.BUTTON1_MASK) > 0)
            {        
                // Get device coordinate
                Point p = topoIcon.getLocation();
                
                // Get Mouse coordinate
                Point pt = e.getPoint();
                // The event point is relative to the icon, and adding the icon's location gives
                // parent coordinates. For example, an icon at (100,50) with the pointer at (10,5)
                // gives (110,55).
                pt.translate(p.x, p.y);
                
                // move topoIcon if it's not out of panel
                Dimension dim = topoIcon.viewer.getSize();
                // A point outside the viewer is ignored, so the icon stops at the edge and
                // last_pos keeps its older value.
                if (pt.x > dim.getWidth() || pt.y > dim.getHeight()
                                            || pt.x < 0 || pt.y < 0)
                {
                    return;
                }
                
                // If this is in VPN link mode, then draw a line
                if(topoIcon.drawVPNLink)
                {
                    // Get p to be point of center
                    p.translate(topoIcon.getWidth()/2,topoIcon.getHeight()/2);
                    // The line runs from the icon centre to the pointer. A 40 by 30 icon at
                    // (100,50) starts it at (120,65).
                    topoIcon.viewer.drawLink(new Line(p,pt));
                }
                else
                {
                    // Recalculate p to be Upper-left corner
                    p.translate(pt.x-topoIcon.last_pos.x,pt.y-topoIcon.last_pos.y);
                    
                    // Set to new coordinate
                    topoIcon.setLocation(p);
                
                    // Renew last_pos
                    topoIcon.last_pos = pt;
                    
                    // Moving by the pointer's movement keeps the grab offset. With last_pos at
                    // (110,55) and the pointer at (115,60), an icon at (100,50) moves to (105,55),
                    // and last_pos becomes (115,60).
                    topoIcon.viewer.repaint();
                }
            }
        }
    }
    
    protected static class TopoIconMouseListener extends MouseAdapter
    {
        private final TopoIcon topoIcon;
                
        protected TopoIconMouseListener(TopoIcon icon)
        {
            topoIcon = icon;
        }
        
        /**
         * last_pos is set on every press, in parent coordinates, because the drag handler measures
         * each move from it.
         */
        public void mousePressed(MouseEvent mouseEvent)
        {
            // Get device coordinate
            Point p = topoIcon.getLocation();
            
            // Renew last_pos
            topoIcon.last_pos = mouseEvent.getPoint();
            
            topoIcon.last_pos.translate(p.x, p.y);
            
            // A right-button press also opens the VPN and Remove popup at the pointer, positioned
            // in icon coordinates.
            if((mouseEvent.getModifiers() & InputEvent.BUTTON3_MASK) > 0)
            {
                JPopupMenu popup = new JPopupMenu();
                System.out.println("Prepare to show popup");
                popup.add(new VPNAction("VPN", topoIcon));
                popup.add(new RemoveAction("Remove", topoIcon));
                popup.show(topoIcon, 
                            mouseEvent.getPoint().x,
                            mouseEvent.getPoint().y);
            }
        }
        
        public void mouseReleased(MouseEvent mouseEvent)
        {
            if(topoIcon.drawVPNLink)
            {
                // Get device coordinate
                Point p = topoIcon.getLocation();
                
                // Get Mouse coordinate
                Point pt = mouseEvent.getPoint();
                pt.translate(p.x,p.y);
                
                // Only in VPN mode, the viewer receives this icon and the release point in parent
                // coordinates.
                topoIcon.viewer.processMouseReleased(topoIcon,pt);
            }
        }
    }
    
    /**
     * Asks the viewer to remove the icon by id, then refreshes AccountVPNView's whole topology
     * view. Any exception is printed, and the view is then not refreshed.
     */
    public static class RemoveAction extends AbstractAction 
    {
        TopoIcon icon;
        
        public RemoveAction(String label, TopoIcon icon) 
        {
            super(label);
            this.icon = icon;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            System.out.println("send remove request, then remove the icon: " 
                    + icon.ID);
                    
            try
            {
                icon.viewer.processIconRemove(icon.ID);
                
                System.out.println("remove icon on the panel");
                
                System.out.println("refresh the whole panel");
                AccountVPNView.getInstance().topoView.refresh();
            }
            catch(Exception ex)
            {
                System.out.println("RemoveAction - actionPerformed, "+
                                "Exception: " + ex.toString());
            }
        }
    }
            
    /**
     * Turns on link drawing for its icon; it does not open or draw anything itself.
     */
    public static class VPNAction extends AbstractAction 
    {
        TopoIcon icon;
        
        public VPNAction(String label, TopoIcon icon) 
        {
            super(label);
            this.icon = icon;
        }
        
        public void actionPerformed(ActionEvent e)
        {
            icon.processVPNMode();
        }
    }
    
    /**
     * Stores its icon and invoker but adds no menu items of its own.
     */
    public static class VPNPopup extends JPopupMenu 
    {
        TopoIcon topoIcon;
        Component invoker;
        public VPNPopup(TopoIcon icon, Component invoker) 
        {
            topoIcon = icon;
            this.invoker = invoker;
        }
    }
    
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);
        
        // Get the bound of the text and center the text
        FontMetrics metrics = this.getFontMetrics(this.getFont());
        Rectangle2D textBound = metrics.getStringBounds(label, g);        
         
        g.setColor(Color.white);
        
        // x centres the text width, and y puts the baseline at half of the icon height plus the
        // text height. For example, a 40 by 30 icon with 24 by 12 text draws at (8,21).
        g.drawString(label, 
            (this.getWidth() - (int)textBound.getWidth()) / 2, 
            (this.getHeight() + (int)textBound.getHeight()) / 2);
    }
}
