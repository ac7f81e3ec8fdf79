/*
 * Creates buttons whose preferred, minimum and maximum sizes all equal the given width and height,
 * so no layout stretches or shrinks them.
 */
package com.telvetor.vantage.applet.topoviewer;

import java.awt.Dimension;

import javax.swing.JButton;

/**
 * Builds the applet's widgets at fixed sizes.
 */
public class UIFactory
{
    public static JButton createButton(String label, int width, int height)
    {
        JButton button = new JButton(label);
        // One Dimension is used for all three size setters.
        Dimension d = new Dimension(width, height);
        button.setPreferredSize(d);
        button.setMaximumSize(d);
        button.setMinimumSize(d);
        return button;
    }
}
