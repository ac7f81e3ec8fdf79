/*
 * Declares building-block access. Blocks are created, edited and found by name and type,
 * optionally with an owner, and found locals convert to DynaBeans. Each block keeps configuration
 * by tab: saveAsBB stores a device's tab configuration as a new block, and edit and get address
 * one tab of a block.
 */
package com.telvetor.vantage.config;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * Building blocks: their info and the configuration each keeps by tab.
 */
public interface BBMgrLocal extends EJBLocalObject {

    public Long createBBInfo(DynaBean info) throws TelveTorDeviceConfigException;

    public void editBBInfo(DynaBean info) throws TelveTorDeviceConfigException;

    /**
     * Returns block locals; convertLocalToDynaBean turns such a collection into beans.
     */
    public Collection getBBInfoByNameAndType(String name, String deviceType, String type) throws TelveTorDeviceConfigException;

    public Collection getBBInfoByNameAndTypeAndOwner(String name, String deviceType, String type, String owner) throws TelveTorDeviceConfigException;

    public Collection convertLocalToDynaBean(Collection bbInfos) throws TelveTorDeviceConfigException;

    /**
     * Takes the block info and a device's tab configuration in one call, naming the device and
     * tab.
     */
    public void saveAsBB(DynaBean info, Long deviceId, int tab, DynaBean config) throws TelveTorDeviceConfigException;

    public void editBBConfiguration(Long bbId, int tab, DynaBean config) throws TelveTorDeviceConfigException;

    public DynaBean getBBDynaBean(Long bbId, int tab) throws TelveTorDeviceConfigException;
}
