/*
 * Serves the firmware management pages by moving firmware records between the firmware manager
 * local EJB and Struts dynamic forms. getAllFirmwares looks the EJB up through EJBResourceMgr and
 * fetches every record. It copies each record into a new FirmwareInfo bean and keeps the copies in
 * the form's firmwareInfos list. deleteFirmwares and updateFirmwareInfos pass their arguments on
 * to the same EJB. initFirmwareInfos, addNewItemToForm and test work only on the form's
 * firmwareInfos list: the first two fill it with fixed sample values and test prints it to stdout.
 */
package com.telvetor.vantage.components.web.impl.device.firmware;

import com.telvetor.vantage.commons.SystemEnvironmentVariables;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.interfaces.device.firmware.IFirmwareMgtService;
import com.telvetor.vantage.maint.bean.FirmwareInfo;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrException;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrLocal;
import com.telvetor.vantage.maint.firmware.TelveTorFirmwareMgrLocalHome;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.apache.struts.action.DynaActionForm;

public class FirmwareMgtServiceImpl implements IFirmwareMgtService {
    Logger logger = Logger.getLogger(this.getClass());
    /**
     * Built once per instance as the ZYCNM_DEPLOY_HOME value followed by data/firmware/ with a
     * trailing separator, so a file name can be appended directly; if get returns null,
     * StringBuffer writes the text "null" in its place.
     */
    private final String DIR = new StringBuffer().append(SystemEnvironmentVariables.get("ZYCNM_DEPLOY_HOME")).append(File.separator).append("data").append(File.separator).append("firmware").append(File.separator).toString(); 
    private final String FW_DATA  = "firmware.xml";
    
    public void destroy() {
    }

    /**
     * Replaces the content of the form's firmware list with copies of the EJB's records and
     * returns the same form object. Every exception is logged and swallowed. If the copying fails
     * after the clear below, the form's list is left empty or holds only the rows copied before
     * the failure.
     */
    public DynaActionForm getAllFirmwares(DynaActionForm daf) throws Exception {
        logger.info("Enter FirmwareMgtServiceImpl.getAllFirmwares");
        
        DynaBean fwInfos = null;
        try {
            fwInfos = ((TelveTorFirmwareMgrLocal)(EJBResourceMgr.getInstance().getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class))).getAllTelveTorFirmware();
            if (fwInfos != null){
            	System.out.println("YY_NOTE: FirmwareInfos from Database...");  
                // dump the firmware infos to stdout
                test(fwInfos);

                // A missing list is replaced by an empty Vector and written back to the result
                // bean, so the copy loop runs zero times instead of failing on null.
                Collection fws = (Collection)fwInfos.get("firmwareInfos");
                if (fws == null) {
                    System.out.println("YY_NOTE: firmwareInfos is null!");
                    fws = new Vector();
                    fwInfos.set("firmwareInfos", fws);
                }                
                
                // The form's list is created only if absent and then cleared in place, so the form
                // keeps the same Vector object while its rows are replaced.
                Collection fwbsf = (Collection)daf.get("firmwareInfos");
                if (fwbsf == null) {
                    fwbsf = new Vector();
                    daf.set("firmwareInfos", fwbsf);
                }   
                // clear the form's firmware list
                fwbsf.clear();
                
                // copy Database data -> daf
                Iterator it = fws.iterator();
                DynaBean source = null;
                while (it.hasNext()) {
                    // A new FirmwareInfo bean is made for each record, so the form's rows are
                    // separate bean instances from the EJB's; copyProperties fills it from the
                    // source by property name.
                    DynaBean newItem = (new FirmwareInfo()).getInstance();
                    source = (DynaBean) it.next();
                    BeanUtils.copyProperties(newItem, source);
                    fwbsf.add(newItem);     
                }
            }else{
            	System.out.println("YY_NOTE:DynaBean containing firmwareInfos is null!");  
            	// With no result bean, the form gets a new empty Vector rather than having its old
            	// one cleared.
            	daf.set("firmwareInfos", new Vector());
            }
        } catch (TelveTorFirmwareMgrException zme) {
            logger.error("FirmwareMgtServiceImpl.getAllFirmwares: " + zme.getMessage(), zme);
        } catch (Exception e) {
            logger.error("FirmwareMgtServiceImpl.getAllFirmwares: " + e.getMessage(), e);
        }
        logger.info("Exit FirmwareMgrServiceImpl.getAllFirmwares");
        return daf;
    }

    /**
     * Passes the whole form to the EJB, which works out what to delete from it; any exception
     * reaches the caller and the exit log line is then skipped.
     */
    public void deleteFirmwares(DynaActionForm daf) throws Exception {
        logger.debug("Enter deleteFirmwares");
        try {
	        ((TelveTorFirmwareMgrLocal)EJBResourceMgr.getInstance()
	                   .getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class))
	                   .deleteTelveTorFirmware(daf);
	    } catch (TelveTorFirmwareMgrException zme) {
	        throw zme;
	    }
        logger.debug("Exit deleteFirmwares");
    }

    
    public String getFirmwareRepositoryPath(){
        return DIR;
    }
    
	/**
	 * Forwards the three strings to the EJB's addTelveTorFirmware; failures propagate as in
	 * deleteFirmwares.
	 */
	public void updateFirmwareInfos(String categoryNo, String model, String info) throws Exception {
        logger.debug("Enter updateFirmwareInfos");
		try {
			((TelveTorFirmwareMgrLocal)EJBResourceMgr.getInstance().getTelveTorMgrLocal("TelveTorFirmwareMgrLocal", TelveTorFirmwareMgrLocalHome.class)).addTelveTorFirmware(categoryNo, model, info);
		}catch (TelveTorFirmwareMgrException zme) {
			throw zme;
		}
        logger.debug("Exit updateFirmwareInfos");
	}
    
    /**
     * Adds four sample rows only when the form's list is empty, creating and storing a Vector
     * first if the form has none; a non-empty list is left unchanged. The cast requires the
     * property to hold a Vector.
     */
    protected void initFirmwareInfos(DynaActionForm daf) {
        Vector fws = (Vector) daf.get("firmwareInfos");
        if (fws == null) {
            System.out.println("YY_NOTE:firmwareInfos are null!");
            fws = new Vector();
            daf.set("firmwareInfos", fws);
        }
        if (fws.isEmpty()){
	        Vector dt = new Vector();
	        dt.add( new String("deviceType01"));
	        dt.add( new String("deviceType02"));
	        for (int i=0; i< 4; i++){
	            DynaBean firmwareInfo = (new FirmwareInfo()).getInstance();
	            firmwareInfo.set("fwAlias", "Alias");
	
	            // All four rows share this one model Vector, so a change to one row's model list
	            // shows in every row.
	            firmwareInfo.set("model", dt);
	            firmwareInfo.set("version", "version08234");
	            firmwareInfo.set("date", "08/14/2003");
	            firmwareInfo.set("admin", "pat");
	            firmwareInfo.set("delActive", Boolean.FALSE);
	            // On a list that started empty, adding at index i appends, giving rows 0 to 3 in
	            // order.
	            fws.add(i, firmwareInfo);
	        }
        }      
    }

    /**
     * Prints six properties of each row to stdout; getAllFirmwares calls it on the EJB's result
     * bean before copying.
     */
    protected void test(DynaBean daf){
        Collection fws = (Collection)daf.get("firmwareInfos");
        Iterator it = null;
        if (fws != null){
            it = fws.iterator();
            while (it.hasNext()){
                DynaBean nf = (DynaBean)it.next();
                System.out.println("Alias: "     +nf.get("fwAlias"));
                System.out.println("DeviceType: "+nf.get("model"));
                System.out.println("Version: "   +nf.get("version"));
                System.out.println("RelDate: "   +nf.get("date"));
                System.out.println("Admin: "     +nf.get("admin"));
                System.out.println("IsSelected: "+nf.get("delActive"));
            }
        }else{
            System.out.println("YY_NOTE:fwInfos is null");    
        }        
    }

    /**
     * Appends one row with the given alias and fixed values. If the form has no list it only
     * prints a note and adds nothing, unlike initFirmwareInfos, which creates the list.
     */
    protected void addNewItemToForm(DynaActionForm daf, String newAlias){
        Vector fws = (Vector) daf.get("firmwareInfos");
        Vector newType = new Vector();
        newType.add( new String("newType1"));
        newType.add( new String("newType2"));
        if (fws == null){
            System.out.println("YY_NOTE:firmwareInfos are null!");
        }else{
            DynaBean fi = (new FirmwareInfo()).getInstance();
            fi.set("fwAlias", newAlias);

            fi.set("model", newType);
            fi.set("version", "newVer098");
            fi.set("date", "10/09/2003");
            fi.set("admin", "Pat.Lee");
            fi.set("delActive", Boolean.FALSE);
            fws.add(fi);
        }
    }
}
