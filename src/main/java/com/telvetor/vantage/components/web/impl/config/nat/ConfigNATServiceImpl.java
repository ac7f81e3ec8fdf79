package com.telvetor.vantage.components.web.impl.config.nat;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.config.nat.IConfigNATService;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * Web-layer facade over the TelveTorDeviceConfigLocal bean. Every method looks the bean up again on
 * each call instead of keeping it.
 */
public class ConfigNATServiceImpl implements IConfigNATService {

    Logger log = Logger.getLogger(this.getClass());

    public ConfigNATServiceImpl () {
    }

    /**
     * tabId is passed to the bean unchanged. This class puts no range on it.
     */
    public void editNAT(DynaBean dyna, Long deviceId, int tabId) throws Exception {

        TelveTorDeviceConfigLocal eb = (TelveTorDeviceConfigLocal) EJBResourceMgr.getInstance().getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
        // Only TelveTorDeviceConfigException is translated, and its error vector goes into
        // WebException so the caller gets the same error entries. Lookup failures and other
        // exceptions propagate as thrown.
        try {
            eb.editTelveTorDeviceConfig(dyna, deviceId, tabId);
        }
        catch(TelveTorDeviceConfigException ex) {
            log.error(ex.getMessage());
            throw new WebException(ex.getErrVector());
        }
    }//end of editNAT()
    
    public DynaBean getNATConfig(Long deviceId, int tabId) throws Exception {

        TelveTorDeviceConfigLocal eb = (TelveTorDeviceConfigLocal) EJBResourceMgr.getInstance().getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
        try {
            return eb.getTabDynabean(deviceId, tabId);
        }
        catch(TelveTorDeviceConfigException ex) {
            log.error(ex.getMessage());
            throw new WebException(ex.getErrVector());
        }
    }//end of getNATConfig()
    
    public boolean isFullFeatureExist(Long deviceId) throws Exception {

        TelveTorDeviceConfigLocal eb = (TelveTorDeviceConfigLocal) EJBResourceMgr.getInstance().getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
        try {
            return eb.checkFullFeature(deviceId);
        }
        catch(TelveTorDeviceConfigException ex) {
            log.error(ex.getMessage());
            throw new WebException(ex.getErrVector());
        }
    }//end of isFullFeatureExist()

    public void destroy() {
    }//end of destroy()
}//end of class
