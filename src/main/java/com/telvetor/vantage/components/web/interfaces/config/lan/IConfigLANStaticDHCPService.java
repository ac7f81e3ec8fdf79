/*
 * Declares the static DHCP service: get and set a form's data for one device id and configType,
 * and initForm to prepare a form.
 */
package com.telvetor.vantage.components.web.interfaces.config.lan;

import org.apache.struts.action.DynaActionForm;

/**
 * Static DHCP rules of a device's LAN configuration.
 */
public interface IConfigLANStaticDHCPService {

    public void destroy();

    public DynaActionForm getConfigData(DynaActionForm dform, Long deviceId, int configType) throws Exception;

    public void setConfigData(DynaActionForm dform, Long deviceId, int configType) throws Exception;

    public void initForm(DynaActionForm dform);
}
