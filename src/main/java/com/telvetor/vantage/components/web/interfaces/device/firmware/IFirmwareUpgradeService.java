/*
 * Declares firmware upgrade steps. Three getters fill a DynaBean with devices and firmwares, by
 * type, by item id or for the type view, and each returns a boolean. UpgradeDeviceWithFW applies
 * one item to a collection of device ids.
 */
package com.telvetor.vantage.components.web.interfaces.device.firmware;

import java.util.Collection;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;

/**
 * Firmware upgrade of devices.
 */
public interface IFirmwareUpgradeService {

    public void destroy();

    public boolean getDeviceAndFirmwaresByType(DynaBean fub, String prodLine, String devModel, String fitemID) throws Exception;

    public boolean getDeviceAndFirmwaresByID(DynaBean fub, long fitemID) throws Exception;

    public boolean getDeviceAndFirmwaresInTypeView(DynaBean fub, String prodline, String model, String fwItemID) throws Exception;

    public boolean UpgradeDeviceWithFW(DynaBean fub, Collection did, String model, String itemID) throws Exception;

    /**
     * Each of these four lists comes back as an untyped Vector and declares no exception.
     */
    public Vector getProductLine();

    public Vector getZywallModel();

    public Vector getAdslModel();

    public Vector getZyairModel();
}
