/*
 * Declares licence work: edit, check and read the licence and its device counts, and read or set
 * the communication server's address.
 */
package com.telvetor.vantage.components.web.interfaces.system.license;

import org.apache.commons.beanutils.DynaBean;

/**
 * Licence status and the communication server's address.
 */
public interface ILicenseMgtService {

    public void destroy();

    public void editLicense(DynaBean myBean) throws Exception;

    /**
     * Returns a boolean, while LicenseMgrLocal.checkLicense reports one of four byte codes.
     */
    public boolean checkLicense() throws Exception;

    public String getLicenseStatus() throws Exception;

    public int getTotalDeviceNumber() throws Exception;

    public int getCurrentDeviceNumber() throws Exception;

    public String getComServerIP() throws Exception;

    public void setComServerIP(String comServerIP) throws Exception;

    public DynaBean getLicenseBean() throws Exception;

    public boolean isLicenseNull() throws Exception;

    /**
     * Upgrades from a licence bean without naming a server, unlike LicenseMgrLocal's online check.
     */
    public void upgradeLicenseOffline(DynaBean license) throws Exception;
}
