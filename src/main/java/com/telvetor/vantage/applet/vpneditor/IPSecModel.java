package com.telvetor.vantage.applet.vpneditor;

/**
 * One end of an IPSec tunnel: the rule held on one device.
 */
public class IPSecModel
{
    private long zyXELID;

    public IPSecModel(long zyXELID)
    {
        this.zyXELID = zyXELID;
    }

    public long getZyXELID()
    {
        return zyXELID;
    }
}
