/*
 * Holds one device icon as a read-only record: the constructor sets all six fields and no setters
 * exist. AccountVPNTopoView reads these values to build, label and place a TopoIcon.
 */
package com.telvetor.vantage.applet.vpneditor;

/**
 * A device icon of one account as the server keeps it: device ID, name, position and firmware.
 */
public class TopoIconInfoModel
{
    /**
     * Boxed, so it may be null; AccountVPNTopoView turns it into the icon's string key with
     * String.valueOf.
     */
    private Long id;
    private String name;
    private String accountID;
    /**
     * x and y are the icon's location in the viewer and are passed to setLocation unchanged.
     */
    private int x;
    private int y;
    private String fwVersion;

    public TopoIconInfoModel(Long id, String name, String accountID, int x, int y,
                             String fwVersion)
    {
        this.id = id;
        this.name = name;
        this.accountID = accountID;
        this.x = x;
        this.y = y;
        this.fwVersion = fwVersion;
    }

    public Long getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getAccountID()
    {
        return accountID;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public String getFwVersion()
    {
        return fwVersion;
    }
}
