package com.telvetor.vantage.maint.firmware;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * Firmware records and device firmware upgrades.
 */
public interface TelveTorFirmwareMgrLocal extends EJBLocalObject {

    public void addTelveTorFirmware(String categoryNo, String model, String info) throws TelveTorFirmwareMgrException;

    /** A bean holding firmwareInfos. */
    public DynaBean getAllTelveTorFirmware() throws TelveTorFirmwareMgrException;

    /** Deletes the firmwareInfos of the form marked delActive. */
    public void deleteTelveTorFirmware(DynaBean form) throws TelveTorFirmwareMgrException;

    /** Beans holding firmInfo and deviceByModel. */
    public DynaBean getFirmwareDeviceByType(String prodLine, String model, String itemID) throws TelveTorFirmwareMgrException;

    public DynaBean getFirmwareDeviceByID(long itemID) throws TelveTorFirmwareMgrException;

    public DynaBean getFirmwareDeviceByTypeView(String prodLine, String model, String itemID) throws TelveTorFirmwareMgrException;

    public void UpgradeDeviceMsg(DynaBean form, Collection devices, String model, String itemID) throws TelveTorFirmwareMgrException;
}
