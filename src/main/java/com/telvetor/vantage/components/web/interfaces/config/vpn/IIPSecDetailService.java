/*
 * Declares work on one IPSec tunnel. getTunnelLink reads it by string id, addTunnelLink returns a
 * String for a submitted form, and editTunnelLink applies a form.
 */
package com.telvetor.vantage.components.web.interfaces.config.vpn;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionForm;

/**
 * One IPSec tunnel: read, add and edit.
 */
public interface IIPSecDetailService {

    public DynaBean getTunnelLink(String tunnelid) throws Exception;

    public String addTunnelLink(ActionForm form) throws Exception;

    public void editTunnelLink(ActionForm form) throws Exception;

    public boolean isMoreAvailableIPSecEntry(Long deviceId) throws Exception;

    /**
     * The overload takes a tunnel id beside the device id.
     */
    public boolean isMoreAvailableIPSecEntry(Long deviceId, Long tunnelId) throws Exception;

    public void destroy();
}
