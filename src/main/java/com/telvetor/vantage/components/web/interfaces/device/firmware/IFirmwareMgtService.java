/*
 * Declares firmware record handling: list into a DynaActionForm, delete those it names, give the
 * repository path and update a category and model's info.
 */
package com.telvetor.vantage.components.web.interfaces.device.firmware;

import org.apache.struts.action.DynaActionForm;

/**
 * Firmware records: list, add and delete.
 */
public interface IFirmwareMgtService {

    public void destroy();

    public DynaActionForm getAllFirmwares(DynaActionForm daf) throws Exception;

    public void deleteFirmwares(DynaActionForm daf) throws Exception;

    public String getFirmwareRepositoryPath();

    public void updateFirmwareInfos(String categoryNo, String model, String info) throws Exception;
}
