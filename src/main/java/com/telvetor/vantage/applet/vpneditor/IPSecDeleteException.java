/*
 * Checked exception whose message AccountVPNView shows to the user in an error dialog.
 */
package com.telvetor.vantage.applet.vpneditor;

public class IPSecDeleteException extends Exception
{
    public IPSecDeleteException(String message)
    {
        super(message);
    }
}
