/*
 * Holder tying a link ID to its two endpoint icons and the status code that picks how the link is
 * drawn.
 */
package com.telvetor.vantage.applet.vpneditor;

public class VPNLink {
	public String ID;
	public TopoIcon src;
	public TopoIcon dest;
	public int status;

	public VPNLink(String ID, TopoIcon src, TopoIcon dest, int status	) {
		this.ID = ID;
		this.src = src;
		this.dest = dest;
		this.status = status;
	}
}
