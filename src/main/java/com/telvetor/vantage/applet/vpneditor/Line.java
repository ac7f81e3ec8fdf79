package com.telvetor.vantage.applet.vpneditor;

import java.awt.Point;

/**
 * The drag line from p1 to p2, in viewer coordinates.
 */
public class Line
{
    public Point p1;
    public Point p2;

    public Line(Point p1, Point p2)
    {
        this.p1 = p1;
        this.p2 = p2;
    }
}
