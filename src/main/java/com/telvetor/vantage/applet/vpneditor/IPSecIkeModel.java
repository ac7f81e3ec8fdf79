package com.telvetor.vantage.applet.vpneditor;

/**
 * The IKE settings of an IPSec tunnel.
 */
public class IPSecIkeModel
{
}
