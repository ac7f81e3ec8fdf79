/*
 * A plain mutable bean for one device's Long ID, name, status and account UID; each getter returns
 * exactly what its setter last stored, with no checks, so any field may be null.
 */
package com.telvetor.vantage.applet.topoviewer;

import com.telvetor.vantage.commons.TelveTorStatus;

/**
 * A device as the applet knows it: its ID, name, status and the account it belongs to.
 */
public class TelveTorModel
{
    /**
     * Boxed Long, so it may be null; TelveTorModelMgr uses this value as the map key when the
     * model is added.
     */
    private Long ID;
    private String name;
    private TelveTorStatus telvetorStatus;
    private String accountUID;

    public Long getID()
    {
        return ID;
    }

    public void setID(Long id)
    {
        ID = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public TelveTorStatus getTelveTorStatus()
    {
        return telvetorStatus;
    }

    public void setTelveTorStatus(TelveTorStatus status)
    {
        telvetorStatus = status;
    }

    public String getAccountUID()
    {
        return accountUID;
    }

    public void setAccountUID(String accountUID)
    {
        this.accountUID = accountUID;
    }
}
