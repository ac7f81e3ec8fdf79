/*
 * Local business interface of the VPN link session bean. A tunnel is created from a form bean, and
 * the id it gets comes back as a string; VPNEditorTest parses that string as a Long. Later reads,
 * edits and deletes of a tunnel take that string id, while the per-device queries take a Long
 * device id instead.
 */
package com.telvetor.vantage.service.vpn;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * IPSec tunnels between two devices.
 */
public interface VPNLinkMgrLocal extends EJBLocalObject {

    public String addTunnelLink(DynaBean form) throws VPNLinkMgrException;

    public void editTunnelLink(DynaBean form) throws VPNLinkMgrException;

    public DynaBean getTunnelLink(String tunnelId) throws VPNLinkMgrException;

    public DynaBean getTunnelStatusByID(String tunnelId) throws VPNLinkMgrException;

    public DynaBean getTunnelLinkAllByDevice(Long deviceId) throws VPNLinkMgrException;

    public boolean isMoreAvailableIPSecEntry(Long deviceId) throws VPNLinkMgrException;

    public boolean isMoreAvailableIPSecEntry(Long deviceId, Long tunnelId) throws VPNLinkMgrException;

    public void deleteTunnelLink(String tunnelId) throws VPNLinkMgrException;

    public void forceDeleteTunnel(String tunnelId) throws VPNLinkMgrException;

    public Collection getAllTunnelSummaryByUID(String uid) throws VPNLinkMgrException;
}
