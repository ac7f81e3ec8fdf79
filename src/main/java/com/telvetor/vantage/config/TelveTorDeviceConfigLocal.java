/*
 * Declares device configuration access: create devices, edit and read one tab's DynaBean per
 * device, check the full-feature state, and create, list, edit and delete contact info.
 */
package com.telvetor.vantage.config;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * Registered devices, their configuration by tab, and the customers' contact info.
 */
public interface TelveTorDeviceConfigLocal extends EJBLocalObject {

    public void createTelveTorDevice(DynaBean form) throws TelveTorDeviceConfigException;

    /**
     * Writes what getTabDynabean reads for the same device id and tab number.
     */
    public void editTelveTorDeviceConfig(DynaBean form, Long deviceId, int tab) throws TelveTorDeviceConfigException;

    public DynaBean getTabDynabean(Long deviceId, int tab) throws TelveTorDeviceConfigException;

    public boolean checkFullFeature(Long deviceId) throws TelveTorDeviceConfigException;

    public Collection getContactInfoAll() throws TelveTorDeviceConfigException;

    /**
     * Returns the new contact's Long id, the kind of id deleteContactInfo takes.
     */
    public Long createContactInfo(DynaBean contact) throws TelveTorDeviceConfigException;

    public void editContactInfo(DynaBean contact) throws TelveTorDeviceConfigException;

    public void deleteContactInfo(Long id) throws TelveTorDeviceConfigException;
}
