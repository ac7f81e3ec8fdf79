/*
 * Declares the WAN tabs' service, reached only through a Struts-style execute, plus destroy.
 */
package com.telvetor.vantage.components.web.interfaces.config.wan;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * WAN configuration tabs of a device or building block.
 */
public interface IZWANService {

    public void destroy();

    /**
     * Has the signature of a Struts Action's execute, so it takes the mapped request and returns
     * the forward to show.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) throws Exception;
}
