package com.telvetor.vantage.communicator;

/**
 * Requests the applet makes of the server beyond the model managers' own.
 */
public interface CommunicatorMgrIF
{
    /**
     * Takes the device icon off the account's VPN editor; true when the server did so.
     */
    public boolean removeFromVpnEditor(String iconID) throws Exception;
}
