package com.telvetor.vantage.communicator;

/**
 * CommunicatorMgrIF over HTTP: each call is one request of the VPN monitor action, sent through
 * the shared Communicator.
 */
public class HttpCommunicatorMgr implements CommunicatorMgrIF
{
    public boolean removeFromVpnEditor(String iconID) throws Exception
    {
        Communicator cm = Communicator.getInstance();
        cm.setUrl("/vantage/monitor/vpn/vpnMonitor.do?method=removeFromVpnEditor&topoIconId="
                  + iconID);
        return "true".equals(cm.getText().trim());
    }
}
