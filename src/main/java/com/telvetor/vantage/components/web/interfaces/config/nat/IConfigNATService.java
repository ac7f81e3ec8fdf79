/*
 * Declares NAT access by device id and tab id. getNATConfig returns a tab's DynaBean, editNAT
 * takes one back, and isFullFeatureExist answers yes or no for a device.
 */
package com.telvetor.vantage.components.web.interfaces.config.nat;

import org.apache.commons.beanutils.DynaBean;

/**
 * NAT configuration of a device.
 */
public interface IConfigNATService {

    public void editNAT(DynaBean dyna, Long deviceId, int tabId) throws Exception;

    public DynaBean getNATConfig(Long deviceId, int tabId) throws Exception;

    public boolean isFullFeatureExist(Long deviceId) throws Exception;

    public void destroy();
}
