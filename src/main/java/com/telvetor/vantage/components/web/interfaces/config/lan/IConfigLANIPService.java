/*
 * Declares the LAN IP page's service: a Struts-style execute entry point, convert and revert
 * pairs, and reading and writing a form's data for a device id under a configType.
 */
package com.telvetor.vantage.components.web.interfaces.config.lan;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;

/**
 * LAN IP configuration of a device or of a building block.
 */
public interface IConfigLANIPService {

    public void destroy();

    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * Form and bean overloads, paired as in DeviceConstantConvert, whose convert maps page label
     * to device value and revert the reverse.
     */
    public DynaActionForm convert(DynaActionForm form);

    public DynaBean convert(DynaBean db);

    public DynaActionForm revert(DynaActionForm dn);

    public DynaBean revert(DynaBean db);

    /**
     * setConfigData returns nothing, while getConfigData returns a DynaActionForm for the same
     * arguments.
     */
    public void setConfigData(DynaActionForm dform, Long deviceId, int configType) throws Exception;

    public DynaActionForm getConfigData(DynaActionForm dform, Long deviceId, int configType) throws Exception;
}
