package com.telvetor.vantage.applet.topoviewer;

import java.net.URL;
import java.util.Hashtable;

import javax.swing.ImageIcon;

/**
 * The applet's images by key, read once from images/KEY.png beside this class. An unknown key
 * gives null.
 */
public class UIResource
{
    private static Hashtable resource_map = new Hashtable();

    public static synchronized Object get(String key)
    {
        Object resource = resource_map.get(key);
        if(resource == null)
        {
            URL url = UIResource.class.getResource("images/" + key + ".png");
            if(url == null)
                return null;
            resource = new ImageIcon(url);
            resource_map.put(key, resource);
        }
        return resource;
    }
}
