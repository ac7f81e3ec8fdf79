/*
 * Web-layer pass-through from Struts-facing callers to the VPNLinkMgrLocal bean. It reads, adds
 * and edits one IPSec tunnel link, and checks whether more IPSec entries are available. Each
 * method fetches the bean through EJBResourceMgr on every call and keeps no state besides the
 * logger, so calls can come in any order. Only the add and edit paths translate
 * VPNLinkMgrException into a WebException carrying the bean's error vector. Reads and availability
 * checks let every exception propagate as thrown.
 */
package com.telvetor.vantage.components.web.impl.config.vpn;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.commons.util.Utils;
import com.telvetor.vantage.components.web.impl.config.ConfigurationServiceImpl;
import com.telvetor.vantage.components.web.interfaces.config.vpn.IIPSecDetailService;
import com.telvetor.vantage.service.vpn.VPNLinkMgrException;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocal;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocalHome;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.DynaActionForm;

public class IPSecDetailServiceImpl extends ConfigurationServiceImpl implements IIPSecDetailService {

    private Logger log = Logger.getLogger(this.getClass());

    public IPSecDetailServiceImpl () {
    }

    public DynaBean getTunnelLink(String tunnelid) throws Exception {
        VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
        
        DynaBean db = eb.getTunnelLink(tunnelid);
        log.debug(" getTunnelLink " + Utils.convertDynaBean(db) + ", id=" + tunnelid);
        return db;
    }
    
    /**
     * The form must be a DynaActionForm. Any other ActionForm fails the cast with a
     * ClassCastException, which the catch below does not translate. The string the bean returns is
     * logged and then handed back unchanged.
     */
    public String addTunnelLink(ActionForm form) throws Exception {
        VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
        
        try {
            String returnstr = eb.addTunnelLink((DynaActionForm)form);
            log.debug(" addTunnelLink " + returnstr + ", form=" + (DynaActionForm)form);
            return returnstr;
        }
        catch (VPNLinkMgrException ex) {
            throw new WebException(ex.getErrVector());
        }
     }
    
    public void editTunnelLink(ActionForm form) throws Exception  {
        VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
        try {
            // This is logged before the bean call, so the form shows in the debug log even when
            // the edit then fails.
            log.debug(" editTunnelLink form=" + (DynaActionForm)form);
            eb.editTunnelLink((DynaActionForm)form);
        }
        catch (VPNLinkMgrException ex) {
            throw new WebException(ex.getErrVector());
        }
    } 
    
     public boolean isMoreAvailableIPSecEntry(Long deviceId) throws Exception{
         VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
         log.debug(" isMoreAvailableIPSecEntry id=" + deviceId);
         return eb.isMoreAvailableIPSecEntry(deviceId);
     }   
     
     /**
      * This runs the same check as the one-argument overload but also passes tunnelId to the bean.
      * Both overloads return the bean's answer unchanged.
      */
     public boolean isMoreAvailableIPSecEntry(Long deviceId, Long tunnelId) throws Exception{
         VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
         log.debug(" isMoreAvailableIPSecEntry id1=" + deviceId + ",id2=" + tunnelId);
         return eb.isMoreAvailableIPSecEntry(deviceId, tunnelId);
     }   
}//end of class
