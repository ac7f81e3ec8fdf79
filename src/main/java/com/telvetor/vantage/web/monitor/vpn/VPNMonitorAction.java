/*
 * Each handler reads its request parameters, creates a fresh VPNMonitorServiceImpl for that one
 * call and returns null, so Struts forwards nowhere and the response written here is the whole
 * answer. The two list handlers answer with XML, the save and delete handlers with an empty body,
 * and icon removal with plain text.
 */
package com.telvetor.vantage.web.monitor.vpn;

import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.DispatchAction;

import com.telvetor.vantage.commons.TreeDataMgr;
import com.telvetor.vantage.components.web.impl.monitor.vpn.VPNMonitorServiceImpl;

/**
 * Serves the VPN editor applet: one method per request it sends, each handing on to
 * VPNMonitorServiceImpl and writing the answer into the response. Any exception reaches the
 * servlet and the applet sees an HTTP error.
 */
public class VPNMonitorAction extends DispatchAction {
	private static Logger log = Logger.getLogger(VPNMonitorAction.class);

	public ActionForward getAllTopoIconByUID(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		// A missing uid parameter arrives as null and is passed on to the service unchanged.
		String uid = request.getParameter("uid");
		log.debug("getAllTopoIconByUID uid=" + uid);
		Collection c = new VPNMonitorServiceImpl().getTopoIconByUID(uid);
		// The content type with its charset must be set before getWriter() is called, so the
		// writer encodes in UTF-8. Setting it afterwards would leave the writer on the container's
		// default encoding.
		response.setContentType("text/xml;charset=UTF-8");
		TreeDataMgr.getInstance().topoIcon2Xml(c, response.getWriter());
		return null;
	}

	public ActionForward getAllTunnelSummaryByUID(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String uid = request.getParameter("uid");
		log.debug("getAllTunnelSummaryByUID uid=" + uid);
		Collection c = new VPNMonitorServiceImpl().getAllTunnelSummaryByUID(uid);
		// The same ordering rule applies here: set the charset first, then take the writer that
		// tunnel2Xml fills.
		response.setContentType("text/xml;charset=UTF-8");
		TreeDataMgr.getInstance().tunnel2Xml(c, response.getWriter());
		return null;
	}

	public ActionForward processTopoSave(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String topoIconId = request.getParameter("topoIconId");
		log.debug("processTopoSave topoIconId=" + topoIconId);
		// Both coordinates are parsed before the service runs. A missing or non-numeric xPos or
		// yPos therefore throws NumberFormatException and no position is stored.
		new VPNMonitorServiceImpl().updateTopoIconInfoPos(topoIconId,
				Integer.parseInt(request.getParameter("xPos")),
				Integer.parseInt(request.getParameter("yPos")));
		return null;
	}

	public ActionForward deleteTunnelById(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		log.debug("deleteTunnelById tunnelId=" + request.getParameter("tunnelId"));
		// The tunnelId parameter is read again here rather than kept in a variable; if it is
		// absent, null is both logged and passed to the service.
		new VPNMonitorServiceImpl().deleteTunnelLink(request.getParameter("tunnelId"));
		return null;
	}

	public ActionForward forceDeleteById(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		log.debug("forceDeleteById tunnelId=" + request.getParameter("tunnelId"));
		// Goes to forceDeleteTunnel rather than deleteTunnelLink. VPNEditorTest shows the
		// difference: a forced delete drops the tunnel, while a plain delete only marks it
		// TO_BE_DELETED.
		new VPNMonitorServiceImpl().forceDeleteTunnel(request.getParameter("tunnelId"));
		return null;
	}

	/** Answers the text "true" once the device's icon is removed from the VPN editor. */
	public ActionForward removeFromVpnEditor(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) throws Exception {
		String topoIconId = request.getParameter("topoIconId");
		log.debug("removeFromVpnEditor topoIconId=" + topoIconId);
		new VPNMonitorServiceImpl().removeFromVpnEditor(topoIconId);
		// The body is written only after the service call returns, so a failure in the removal
		// produces an error response instead of a "true".
		response.setContentType("text/plain");
		response.getWriter().print("true");
		return null;
	}
}
