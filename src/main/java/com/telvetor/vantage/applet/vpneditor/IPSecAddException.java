/*
 * Checked exception that carries no message or cause of its own.
 */
package com.telvetor.vantage.applet.vpneditor;

public class IPSecAddException extends Exception
{
}
