package com.telvetor.vantage.components.web.interfaces.config.nat;

import org.apache.commons.beanutils.DynaBean;

/**
 * NAT configuration of a device.
 */
public interface IConfigNATService {

    public void editNAT(DynaBean dyna, Long deviceId, int restriction) throws Exception;

    public DynaBean getNATConfig(Long serialNum, int nat) throws Exception;

    public boolean isFullFeatureExist(Long serialNum) throws Exception;

    public void destroy();
}
