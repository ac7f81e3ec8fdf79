package com.telvetor.vantage.license;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * The product licence.
 */
public interface LicenseMgrLocal extends EJBLocalObject {

    public void editLicense(DynaBean license) throws LicenseMgrException;

    /** 0 no licence, 1 not right, 2 expired, 3 right. */
    public byte checkLicense() throws LicenseMgrException;

    public int getTotalDeviceNumber() throws LicenseMgrException;

    public int getCurrentDeviceNumber() throws LicenseMgrException;

    public DynaBean getLicenseBean() throws LicenseMgrException;

    /** Checks an activation key and SKU with the vendor's licence server. */
    public void checkSKUmFrMyTelveTor(String actKey, String sku) throws LicenseMgrException;
}
