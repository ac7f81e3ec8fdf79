/*
 * Web-layer pass-through to the VPNLinkMgrLocal bean for deleting tunnels, reading a tunnel's
 * status and listing a device's tunnel links. Each method looks the bean up through EJBResourceMgr
 * on every call and holds no state besides the logger. No exception is caught here, so bean and
 * lookup failures reach the caller as thrown, not wrapped in WebException.
 */
package com.telvetor.vantage.components.web.impl.config.vpn;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.util.Utils;
import com.telvetor.vantage.components.web.impl.config.ConfigurationServiceImpl;
import com.telvetor.vantage.components.web.interfaces.config.vpn.IIPSecService;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocal;
import com.telvetor.vantage.service.vpn.VPNLinkMgrLocalHome;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class IPSecServiceImpl extends ConfigurationServiceImpl implements IIPSecService {

    private Logger log = Logger.getLogger(this.getClass());

    public IPSecServiceImpl () {
    }

     /**
      * This calls the bean's forceDeleteTunnel, a different bean method from the deleteTunnelLink
      * used by deleteTunnelLink below. The id is logged before the call, so it appears even if the
      * delete fails.
      */
     public void forceDeleteTunnelLink(String tunnelId) throws Exception {
         VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
         log.debug("forceDeleteTunnelLink tunnelid=" +  tunnelId);
         eb.forceDeleteTunnel(tunnelId);
     }   
     
    public DynaBean getTunnelStatusByID(String tunnelid) throws Exception {
        VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
       
        // The result is logged only after the bean returns, so a failed lookup or read leaves no
        // debug entry from this method.
        DynaBean db = eb.getTunnelStatusByID(tunnelid);
        log.debug("getTunnelStatusByID dynabean=" +  Utils.convertDynaBean(db) + ",tunnelid=" + tunnelid);
        return db;
    }

   public void deleteTunnelLink(String tunnelid) throws Exception {
        VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
       
        // Unlike the other methods here, this one writes no debug log line.
        eb.deleteTunnelLink(tunnelid);
    }//end of function
     
    public DynaBean getTunnelLinkAllByDevice(Long deviceId) throws Exception {
        VPNLinkMgrLocal eb = (VPNLinkMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("VPNLinkMgrLocal", VPNLinkMgrLocalHome.class);
    
        // The bean returns all of the device's tunnel links in one DynaBean rather than a list,
        // and it is passed back to the caller as is.
        DynaBean db = eb.getTunnelLinkAllByDevice(deviceId);
        log.debug("getTunnelLinkAllByDevice dynabean=" +  Utils.convertDynaBean(db) + ",deviceId=" + deviceId);
        return db;
    }//end of function
}//end of class
