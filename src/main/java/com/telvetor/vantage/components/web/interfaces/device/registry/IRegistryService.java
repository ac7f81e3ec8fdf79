/*
 * Declares device registration. Each call returns a Collection, whether by hand with an owner id
 * or from parsed XML entries with an owner id.
 */
package com.telvetor.vantage.components.web.interfaces.device.registry;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

/**
 * Device registration, by hand or from an imported XML file.
 */
public interface IRegistryService {

    public Collection manualRegister(DynaBean dp, String ownerId) throws Exception;

    /**
     * The owner id is a Long here but a String in manualRegister.
     */
    public Collection xmlImportRegister(Long ownerid, Collection col) throws Exception;

    public Collection getOwner() throws Exception;

    public Collection importDevice(DynaBean dp) throws Exception;

    public void destroy();
}
