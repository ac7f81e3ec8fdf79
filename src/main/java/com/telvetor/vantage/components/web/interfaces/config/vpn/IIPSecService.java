/*
 * Declares tunnel-wide operations: status by string id, all tunnels of a device as one DynaBean,
 * and two ways to delete.
 */
package com.telvetor.vantage.components.web.interfaces.config.vpn;

import org.apache.commons.beanutils.DynaBean;

/**
 * IPSec tunnels of a device: status, listing and deletion.
 */
public interface IIPSecService {

    /**
     * A second deletion call, apart from deleteTunnelLink below.
     */
    public void forceDeleteTunnelLink(String tunnelId) throws Exception;

    public DynaBean getTunnelStatusByID(String tunnelid) throws Exception;

    public void deleteTunnelLink(String tunnelid) throws Exception;

    public DynaBean getTunnelLinkAllByDevice(Long deviceId) throws Exception;

    public void destroy();
}
