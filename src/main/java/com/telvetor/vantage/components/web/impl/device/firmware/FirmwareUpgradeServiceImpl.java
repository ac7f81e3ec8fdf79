/*
 * Loads firmware and upgradable-device lists for the upgrade pages and sends upgrade requests
 * through the firmware manager local EJB. The EJB is looked up through EJBResourceMgr on every
 * call. The three loaders share one pattern. First they take the bean's firmwareInfos and
 * upgradeDevices Vectors, or create them, empty them and store them back. Then they query the EJB
 * by type, id or type view and copy each firmInfo entry into a new FirmwareInfo bean and each
 * deviceByModel entry into a new FirmUpgradeDevice bean. The loaders differ in what they return on
 * a null result or a failure. The last four methods return fixed lists of TelveTorType labels.
 */
package com.telvetor.vantage.components.web.impl.device.firmware;

import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.interfaces.device.firmware.IFirmwareUpgradeService;
import com.telvetor.vantage.maint.bean.FirmUpgradeDevice;
import com.telvetor.vantage.maint.bean.FirmwareInfo;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrException;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrLocal;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrLocalHome;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class FirmwareUpgradeServiceImpl implements IFirmwareUpgradeService {
    Logger logger = Logger.getLogger(this.getClass());

    public void destroy() {
       
    }

    /**
     * Returns false when the EJB returns no result or throws TelveTorFirmwareMgrException, and
     * true otherwise. Other exceptions, for example from copyProperties, are not caught and reach
     * the caller. Because the lists are emptied before the query, a null result leaves the bean
     * with two empty lists.
     */
    public boolean getDeviceAndFirmwaresByType(DynaBean fub, String prodLine, String devModel, String fitemID) throws Exception {
        DynaBean deviceAndFirmwares;        
                
        try {
	        TelveTorFirmwareMgrLocal firmwareMgr = (TelveTorFirmwareMgrLocal)(EJBResourceMgr.getInstance().getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class));
	        Vector fwInfos = (Vector) fub.get("firmwareInfos");
	        Vector deviceInfos = (Vector) fub.get("upgradeDevices");
	        if (fwInfos == null){
	        	fwInfos = new Vector();
	        }
	        if (deviceInfos == null){
	        	deviceInfos = new Vector();
	        }
	        // Clearing in place and setting the same objects back means a bean that already held
	        // Vectors keeps those instances, while a bean that held none gets new ones; a
	        // non-Vector value in either property fails the cast.
	        fwInfos.removeAllElements();
	        deviceInfos.removeAllElements();
	        
	        fub.set("firmwareInfos",fwInfos);
	        fub.set("upgradeDevices",deviceInfos);
	        deviceAndFirmwares = firmwareMgr.getFirmwareDeviceByType(prodLine, devModel, fitemID);
	        System.out.println("YY_NOTE:productLine="+prodLine+"   Model="+devModel+"    Scope="+fitemID);
	        if (deviceAndFirmwares == null) {
	            System.out.println("YY_NOTE: deviceAndFirmwares for upgrade from server is null! " );  
	            return false;
	        }
	            
	        // The result bean holds firmware under firmInfo and devices under deviceByModel. If
	        // either is missing or empty, it is skipped with a note and its list stays empty,
	        // while the method still returns true.
	        Collection fws = (Collection) deviceAndFirmwares.get("firmInfo");
	        Collection devices = (Collection) deviceAndFirmwares.get("deviceByModel");
	        
	        if (fws == null || fws.isEmpty()) {
	            System.out.println("YY_NOTE: None firmware is available!");  
	        } else {
	            Iterator it = fws.iterator();
	            DynaBean source = null;
	            int i = 0;
	            while (it.hasNext()) {
	            	DynaBean newItem = (new FirmwareInfo()).getInstance();
	                source = (DynaBean) it.next();
	                BeanUtils.copyProperties(newItem, source);
	                // i starts at 0 on an emptied list, so add(i++, item) appends in iteration
	                // order: the third record goes to index 2.
	                fwInfos.add(i++, newItem);
	            }
	        }
	        
	        if (devices == null || devices.isEmpty()) { 
	            System.out.println("YY_NOTE: None device is available !");  
	        }  else {
	            Iterator it = devices.iterator();
	            DynaBean source = null;
	            while (it.hasNext()) {
	            	// Device rows use FirmUpgradeDevice beans; copyProperties copies only the
	            	// source properties that this bean can take by name.
	            	DynaBean newItem = (new FirmUpgradeDevice()).getInstance();
	                source = (DynaBean) it.next();
	                BeanUtils.copyProperties(newItem, source);
	                deviceInfos.add(newItem);
	            }
	        }
        }
        catch(TelveTorFirmwareMgrException zme) {
            logger.error("FirmwareUpgradeServiceImpl.getDevicesAndFirmwares: " + zme.getMessage(), zme);
            return false;
        }
        return true;
    }

    /**
     * Loads the same two lists as getDeviceAndFirmwaresByType but queries by numeric item id. It
     * returns true on every path: a null result, a TelveTorFirmwareMgrException and any other
     * Exception are only logged. Callers must inspect the bean's lists to see what was loaded.
     */
    public boolean getDeviceAndFirmwaresByID(DynaBean fub, long fitemID) throws Exception {
        logger.info("Enter getDeviceAndFirmwares(long deviceID)");
        DynaBean deviceAndFirmwares;         
        try {
	        TelveTorFirmwareMgrLocal firmwareMgr = (TelveTorFirmwareMgrLocal)(EJBResourceMgr.getInstance()
	            					.getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class));

	        Vector fwInfos = (Vector) fub.get("firmwareInfos");
	        Vector deviceInfos = (Vector) fub.get("upgradeDevices");
	        if (fwInfos == null){
	        	fwInfos = new Vector();
	        }
	        if (deviceInfos == null){
	        	deviceInfos = new Vector();
	        }
	        fwInfos.removeAllElements();
	        deviceInfos.removeAllElements();
	        
	        fub.set("firmwareInfos",fwInfos);
	        fub.set("upgradeDevices",deviceInfos);            
	        deviceAndFirmwares = firmwareMgr.getFirmwareDeviceByID(fitemID);
	        // A null result returns true with both lists already emptied.
	        if (deviceAndFirmwares == null) {
	            logger.info("YY_NOTE: deviceAndFirmwares for upgrading is null! " );  
	            return true;
	        }
	        Collection fws = (Collection) deviceAndFirmwares.get("firmInfo");
	        Collection devices = (Collection) deviceAndFirmwares.get("deviceByModel");
	        
	        if (fws == null || fws.isEmpty()) {
	            logger.info("YY_NOTE: None firmware is available!");  
	        } else {
	            Iterator it = fws.iterator();
	            DynaBean source = null;
	            int j = 0;
	            while (it.hasNext()) {
	            	DynaBean newItem = (new FirmwareInfo()).getInstance();
	                source = (DynaBean) it.next();
	                BeanUtils.copyProperties(newItem, source);
	                fwInfos.add(j++, newItem);
	            }
	        }
	        
	        if (devices == null || devices.isEmpty()) { 
	            logger.info("YY_NOTE: None device is available !");  
	        }else {
	            Iterator it = devices.iterator();
	            DynaBean source = null;
	            while (it.hasNext()) {
	            	DynaBean newItem = (new FirmUpgradeDevice()).getInstance();
	                source = (DynaBean) it.next();
	                BeanUtils.copyProperties(newItem, source);
	                deviceInfos.add(newItem);
	            }
	        }
        } catch(TelveTorFirmwareMgrException zme) {
	        // A failure after the clear leaves the lists empty or only partly filled, depending on
	        // where it happened.
	        logger.error("getDeviceAndFirmwares(long deviceID): " + zme.getMessage(), zme);
	    } catch (Exception e) {
	        logger.error("getDeviceAndFirmwares(long deviceID): " + e.getMessage(), e);		
	    }
        return true;
    }

    /**
     * Works like getDeviceAndFirmwaresByID, except that the query is getFirmwareDeviceByTypeView
     * with the product line, model and item id strings. Like that method, it logs every caught
     * Exception and returns true on every path.
     */
    public boolean getDeviceAndFirmwaresInTypeView(DynaBean fub, String prodline, String model, String fwItemID) throws Exception {
        logger.info("Enter getDeviceAndFirmwares(in TypeView)");
        DynaBean deviceAndFirmwares;         
        try {
	        TelveTorFirmwareMgrLocal firmwareMgr = (TelveTorFirmwareMgrLocal)(EJBResourceMgr
	            					.getInstance().getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class));

	        Vector fwInfos = (Vector) fub.get("firmwareInfos");
	        Vector deviceInfos = (Vector) fub.get("upgradeDevices");
	        if (fwInfos == null){
	        	fwInfos = new Vector();
	        }
	        if (deviceInfos == null){
	        	deviceInfos = new Vector();
	        }
	        fwInfos.removeAllElements();
	        deviceInfos.removeAllElements();
	        
	        fub.set("firmwareInfos",fwInfos);
	        fub.set("upgradeDevices",deviceInfos);            
	        deviceAndFirmwares = firmwareMgr.getFirmwareDeviceByTypeView(prodline, model, fwItemID);
	        if (deviceAndFirmwares == null) {
	            logger.info("YY_NOTE: deviceAndFirmwares for upgrading is null! " );  
	            // As in the id lookup, no result still counts as true, with both lists empty.
	            return true;
	        }
	        Collection fws = (Collection) deviceAndFirmwares.get("firmInfo");
	        Collection devices = (Collection) deviceAndFirmwares.get("deviceByModel");
	        
	        if (fws == null || fws.isEmpty()) {
	            logger.info("YY_NOTE: None firmware is available!");  
	        } else {
	            Iterator it = fws.iterator();
	            DynaBean source = null;
	            int j = 0;
	            while (it.hasNext()) {
	            	DynaBean newItem = (new FirmwareInfo()).getInstance();
	                source = (DynaBean) it.next();
	                BeanUtils.copyProperties(newItem, source);
	                fwInfos.add(j++, newItem);
	            }
	        }
	        
	        if (devices == null || devices.isEmpty()) { 
	            logger.info("YY_NOTE: None device is available !");  
	        }else {
	            Iterator it = devices.iterator();
	            DynaBean source = null;
	            while (it.hasNext()) {
	            	DynaBean newItem = (new FirmUpgradeDevice()).getInstance();
	                source = (DynaBean) it.next();
	                BeanUtils.copyProperties(newItem, source);
	                deviceInfos.add(newItem);
	            }
	        }
        } catch(TelveTorFirmwareMgrException zme) {
	        logger.error("getDeviceAndFirmwares(in TypeView): " + zme.getMessage(), zme);
	    } catch (Exception e) {
	        logger.error("getDeviceAndFirmwares(in TypeView): " + e.getMessage(), e);		
	    }
        return true;
    }
    
    /**
     * Hands the bean, the device collection, the model and the item id to the EJB's
     * UpgradeDeviceMsg. Only TelveTorFirmwareMgrException is turned into false, after logging both
     * the error and the exit; any other exception reaches the caller.
     */
    public boolean UpgradeDeviceWithFW(DynaBean fub, Collection did, String model, String itemID) throws Exception {
        logger.debug("Enter FirmwareUpgradeServiceImpl.UpgradeDeviceWithFW");
        try {
	        TelveTorFirmwareMgrLocal firmwareMgr = (TelveTorFirmwareMgrLocal)(EJBResourceMgr.
	            														getInstance().getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class));
	        firmwareMgr.UpgradeDeviceMsg(fub, did, model, itemID);
        }catch(TelveTorFirmwareMgrException zme) {
            logger.error("FirmwareUpgradeServiceImpl.UpgradeDeviceWithFW: " + zme.getMessage(), zme);
            logger.debug("Exit FirmwareUpgradeServiceImpl.UpgradeDeviceWithFW");
            return false;
        }
        logger.debug("Exit FirmwareUpgradeServiceImpl.UpgradeDeviceWithFW");
        return true;
    }
    
    /**
     * Each call builds a new Vector, so a caller may change the result without affecting later
     * calls; elements keep the order of the adds.
     */
    public Vector getProductLine(){
        Vector v = new Vector(); 
        v.add(TelveTorType.ZYWALL.getLabel());
        v.add(TelveTorType.ADSL.getLabel());
        return v;
    }
    /**
     * Six model labels in fixed order, built fresh on each call like the other label lists.
     */
    public Vector getZywallModel(){
        Vector v = new Vector(); 
        v.add(TelveTorType.ZYWALL2.getLabel());
        v.add(TelveTorType.ZYWALL2X.getLabel());
        v.add(TelveTorType.ZYWALL5.getLabel());
        v.add(TelveTorType.ZYWALL35.getLabel());
        v.add(TelveTorType.ZYWALL10W.getLabel());
        v.add(TelveTorType.ZYWALL70.getLabel());
        return v;
    }
    public Vector getAdslModel(){
        Vector v = new Vector(); 
        v.add(TelveTorType.ADSLP650R31.getLabel());
        v.add(TelveTorType.ADSLP650R33.getLabel());
        v.add(TelveTorType.ADSLP652HW31.getLabel());
        v.add(TelveTorType.ADSLP652HW33.getLabel());
        v.add(TelveTorType.ADSLP652HW37.getLabel());
        v.add(TelveTorType.ADSLP662HW61.getLabel());
        v.add(TelveTorType.ADSLP662HW63.getLabel());
        return v;
    }
    /**
     * A single-label list, built fresh on each call.
     */
    public Vector getZyairModel(){
        Vector v = new Vector(); 
        v.add(TelveTorType.ZYAIRB1000.getLabel());
        return v;
    }
}
