/*
 * Transparent overlay that draws one red link line between two points, with a circle and cross
 * marker at each end. drawLink stores the line and requests a repaint. paint draws nothing until a
 * line has been set.
 */
package com.telvetor.vantage.applet.vpneditor;

import java.awt.Color;
import java.awt.Graphics;

import javax.swing.JComponent;

// This is an all-pass panel that is use to draw link line.
public class LinkPanel extends JComponent
{
    /**
     * Null until drawLink is first called, and paint returns early while it is null.
     */
    protected Line line;
    protected static final int BULLEYE_RADIUS = 3;
    protected static final int BULLEYE_DIAMETER = 6;
    
    public LinkPanel()
    {
        super();
        // Not opaque, so the components under this overlay stay visible around the line.
        setOpaque(false);
        setVisible(true);
        disableEvents(1999L);
    }
    
    public void drawLink(Line line)
    {
        this.line = line;
        repaint();
    }
    
    public void paint(Graphics g)
    {
        super.paintComponent(g);
        if(line == null)
            return;
            
        g.setColor(Color.red);
        
        // Draw link line
        g.drawLine(line.p1.x, line.p1.y, line.p2.x, line.p2.y);
        
        // Draw p1's bulleye
        g.drawArc(line.p1.x - BULLEYE_RADIUS, line.p1.y - BULLEYE_RADIUS, 
                    BULLEYE_DIAMETER, BULLEYE_DIAMETER, 0, 360);
        // Each cross arm spans twice BULLEYE_RADIUS, which is the circle's diameter, so the cross
        // fits the circle. For p1 at (10,20), the circle box starts at (7,17) with size 6, and the
        // arms run from y 17 to 23 and from x 7 to 13.
        g.drawLine(line.p1.x,line.p1.y-BULLEYE_RADIUS,line.p1.x,line.p1.y+BULLEYE_RADIUS);
        g.drawLine(line.p1.x-BULLEYE_RADIUS,line.p1.y,line.p1.x+BULLEYE_RADIUS,line.p1.y);
        
        // Draw p2's bulleye
        g.drawArc(line.p2.x - BULLEYE_RADIUS, line.p2.y - BULLEYE_RADIUS, 
                    BULLEYE_DIAMETER, BULLEYE_DIAMETER, 0, 360);
        g.drawLine(line.p2.x,line.p2.y - BULLEYE_RADIUS,line.p2.x,line.p2.y + BULLEYE_RADIUS);
        g.drawLine(line.p2.x - BULLEYE_RADIUS,line.p2.y,line.p2.x + BULLEYE_RADIUS,line.p2.y);
    }
}
