package com.telvetor.vantage.components.web.impl.config.lan;

import com.telvetor.vantage.commons.BBLevel;
import com.telvetor.vantage.commons.BBType;
import com.telvetor.vantage.commons.DeviceTabID;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.components.web.commons.DeviceConstantConvert;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.OptionsConstant;
import com.telvetor.vantage.components.web.interfaces.config.lan.IConfigLANIPService;
import com.telvetor.vantage.config.BBMgrLocal;
import com.telvetor.vantage.config.BBMgrLocalHome;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.apache.struts.action.DynaActionFormClass;

/**
 * Loads and stores the LAN IP configuration of a device or of a building
 * block.
 */
public class ConfigLANIPServiceImpl implements IConfigLANIPService {
	Logger logger = Logger.getLogger(this.getClass());

    public void destroy() {
    }

    /**
     * Returns the "success" forward for both get and save, except when a building block save
     * carries finish=true, which redirects instead. Any other actionType does nothing and still
     * forwards to success. The session attribute "param" must be a Hashtable holding nodeType,
     * deviceId and a non-null Boolean bbFlag, or the casts and unboxing throw.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response)
            throws Exception {
        logger.debug("Enter ConfigLANAction.execute");
        
        TelveTorDeviceConfigLocal telveTorDeviceConfigLocal = null;
        BBMgrLocal bbMgrLocal = null;
        
        HttpSession session = request.getSession();
        DynaActionForm dform = (DynaActionForm) form;

        //the check box is not selected, the value of this request is null
        resetBool(dform, request);

        String nodeType = (String) ((Hashtable)session.getAttribute("param"))
                .get("nodeType");
        String deviceId= (String) ((Hashtable)session.getAttribute("param"))
        .get("deviceId");

        EJBResourceMgr ejbResourceMgr = EJBResourceMgr.getInstance();
        telveTorDeviceConfigLocal = (TelveTorDeviceConfigLocal) ejbResourceMgr
                .getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
        
        boolean bbFlag = (Boolean) ((Hashtable)session.getAttribute("param")).get("bbFlag");
        // A bbFlag request parameter overrides the session value; Boolean.valueOf turns any text
        // other than a case-insensitive "true" into false.
        if (request.getParameter("bbFlag") != null) {
        	bbFlag = Boolean.valueOf(request.getParameter("bbFlag"));
        	
        }
        String bbId = null;
            
        bbMgrLocal = (BBMgrLocal)ejbResourceMgr.getTelveTorMgrLocal("BBMgrLocal", BBMgrLocalHome.class);
            
        if (bbFlag) {
            // A bbid parameter is remembered in the session, so later requests that omit it still
            // use the last building block chosen.
            if (null != request.getParameter("bbid")) {
                session.setAttribute("bbid", request.getParameter("bbid"));
            }
            bbId = (String)session.getAttribute("bbid");
            System.out.println("bbid =====>" + bbId);
        }
        
        // A missing nodeType becomes an empty string, so the equals checks on save match neither
        // PRESTIGE nor ZYWALL instead of throwing.
        if (nodeType == null) {
            logger.info("YY_NOTE:nodeType is nullPointer ! ");
            nodeType = new String();
        }
        request.setAttribute("YYLANNodeType", nodeType);
        logger.info("YY_NOTE: nodeType=" + (String) request.getAttribute("YYLANNodeType"));

        String actionType = request.getParameter("actionType");
        // A request without actionType is treated as a load.
        if (actionType == null)
            actionType = "get";
        
        String tempString = null;
        DynaActionForm myForm = null;
        
        if (actionType.equals("save")) {
            try {
            	// In device mode a non-empty bbTag means the form is stored through saveAsBB under
            	// a building block of that name rather than through setConfigData.
            	if(!bbFlag) {
	            	if(null != request.getParameter("bbTag") && !request.getParameter("bbTag").equals("")) {
	            		System.out.println("==process save as bb");
	            		tempString = request.getParameter("bbTag");
	            		System.out.println("==bbName:" + tempString);
	            		
	                    // A fresh InfoStatus form bean, built from the module's form-bean config,
	                    // carries the building block's name, owner (the session user), category 1,
	                    // type and device type.
	                    myForm = (DynaActionForm) DynaActionFormClass
	                    .createDynaActionFormClass(
	                            mapping.getModuleConfig().findFormBeanConfig(
	                                    "InfoStatus")).newInstance();
	                    myForm.set("name", tempString);
	                    tempString = (String)session.getAttribute("user");
	                    myForm.set("uid", tempString);
	                    myForm.set("category", new Byte((byte)1));
	                    // The building block type follows the node type: PRESTIGE maps to ADSLLAN
	                    // and ZYWALL to ZYWALLLAN.
	                    if(nodeType.equals("PRESTIGE")) {
	                        myForm.set("type", BBType.ADSLLAN);
	                    }
	                    if(nodeType.equals("ZYWALL")) {
	                    	myForm.set("type", BBType.ZYWALLLAN);
	                    }
	                    myForm.set("deviceType" , TelveTorType.getTelveTorType(
	                            (String) ((Hashtable)session.getAttribute("param")).get("deviceType")));
	                    
	                    System.out.println(" dynabean preparation done. ");
	                    Collection bbCol = null;
	                    // A building block matching name, device type, type and owner is reused.
	                    // With no match a new one is created and its id kept. Otherwise the first
	                    // match's id, level and note are copied onto the form and it is edited, so
	                    // saving twice under one name updates rather than duplicates.
	                    bbCol = bbMgrLocal.getBBInfoByNameAndTypeAndOwner((String)myForm.get("name"), ((TelveTorType)myForm.get("deviceType")).getLabel(), 
	                    		((BBType)myForm.get("type")).getLabel(), tempString);
	                    if(bbCol.isEmpty()) {
	                        myForm.set("id", bbMgrLocal.createBBInfo(myForm));
	                    }
	                    else {
	                    	Collection col = bbMgrLocal.convertLocalToDynaBean(bbCol);
	                    	DynaBean tempDb = (DynaBean)col.toArray()[0];
	                    	myForm.set("id", (Long)tempDb.get("id"));
	                    	myForm.set("uid", tempString);
	                    	myForm.set("level", (BBLevel)tempDb.get("level"));
	                    	myForm.set("note", (String)tempDb.get("note"));
	                    	bbMgrLocal.editBBInfo(myForm);
	                    }
	                    System.out.println("==bb Id:" + myForm.get("id"));
	                    DynaActionForm realForm = null;
	                    realForm = convert(dform);
	                    // The converted copy of the LAN form is what gets stored, and the revert
	                    // result below is discarded.
	                    bbMgrLocal.saveAsBB(myForm, new Long(deviceId), DeviceTabID.LAN_IP_TAB,  realForm);
	                    revert(realForm);
	            	}
	            	else {
	            		// Without a bbTag the form goes straight to the device's LAN IP tab.
	            		setConfigData(dform, new Long(deviceId), DeviceTabID.LAN_IP_TAB);
	            	}
            	}
            	else {
            		DynaActionForm realForm = null;
            		realForm = convert(dform);
                	// bbId comes only from the session, so new Long throws NumberFormatException
                	// if no bbid was ever set.
                	bbMgrLocal.editBBConfiguration(new Long(bbId), DeviceTabID.LAN_IP_TAB, realForm);
                	revert(realForm);
                	// finish=true ends building block editing by redirecting to the list for the
                	// category held in the session's BBList form, bypassing the success forward.
                	if(null != request.getParameter("finish") && request.getParameter("finish").equals("true")) {
	                	tempString = (String)((DynaActionForm )session.getAttribute("BBList")).get("category");
	                	StringBuffer sbuf = new StringBuffer();
	                	sbuf.append("/BB/All/listBB.do?dispatch=finish&cate=").append(tempString);
	                	return new ActionForward(sbuf.toString());
                	}
                }
            } catch (TelveTorDeviceConfigException e) {
                Vector errV = e.getErrVector();

                for (Iterator iter = errV.iterator(); iter.hasNext();) {
                    ErrorInfo err = (ErrorInfo) iter.next();
                    if(err.getErrCode() == ErrorCode.ROW_NOFOUND) {
                    }
                }
                // Save errors always reach the caller unchanged.
                throw e;
            }
        } else if (actionType.equals("get")) {
            try {
            	logger.debug("bbflag " + bbFlag);
            	if(!bbFlag) {
		            // Resetting to the mapping's initial values first means fields absent from the
		            // stored tab show defaults, not values the form held before.
		            dform.initialize(mapping);
		            // getConfigData logs and swallows its own errors, so a device with no stored
		            // tab simply shows the defaults.
		            getConfigData(dform, new Long(deviceId), DeviceTabID.LAN_IP_TAB);
            	}
            	else {
            		logger.debug("bbid :==>" + bbId);
            		// The stored building block tab goes through the DynaBean overload of revert
            		// and is then copied onto the form by matching property names.
            		BeanUtils.copyProperties(form, revert(bbMgrLocal.getBBDynaBean(new Long(bbId), DeviceTabID.LAN_IP_TAB)));	
            	}
            } catch (TelveTorDeviceConfigException e) {
                Vector errV = e.getErrVector();
                
                for (Iterator iter = errV.iterator(); iter.hasNext();) {
                    ErrorInfo err = (ErrorInfo) iter.next();
                    // ROW_NOFOUND resets the form to its initial values. The exception is not
                    // rethrown, so loading still ends at the success forward.
                    if(err.getErrCode() == ErrorCode.ROW_NOFOUND) {
                    	System.out.println("the exception is normal and equal.");
                    	((DynaActionForm) form).initialize(mapping);
                    	System.out.println("***:" + (DynaActionForm) form);
                    }
                }
            }
        }
        logger.debug("Exit ConfigLANAction.execute");
        return mapping.findForward("success");
    }

    public DynaActionForm convert(DynaActionForm form) {
        Object tempObject = null;
        tempObject = form.get("firstDNSIp");
        if("".equals((String)tempObject)) {
        	form.set("firstDNSIp", "0.0.0.0");
        }
        tempObject = form.get("secondDNSIp");
        if("".equals((String)tempObject)) {
        	form.set("secondDNSIp", "0.0.0.0");
        }
        tempObject = form.get("thirdDNSIp");
        if("".equals((String)tempObject)) {
        	form.set("thirdDNSIp", "0.0.0.0");
        }
        tempObject = null;
        
        tempObject = form.get("remoteDhcpServer");
        if("".equals((String)tempObject)) {
        	form.set("remoteDhcpServer", "0.0.0.0");
        }
        tempObject = null;

        DynaActionForm dn = null;
        dn=DeviceConstantConvert.convert(form, "firstDNSType", OptionsConstant.zwLanIpDnsType1Options);
        dn=DeviceConstantConvert.convert(dn, "secondDNSType", OptionsConstant.zwLanIpDnsType2Options);
        dn=DeviceConstantConvert.convert(dn, "thirdDNSType", OptionsConstant.zwLanIpDnsType3Options);
        dn=DeviceConstantConvert.convert(dn, "ripDirection", OptionsConstant.zwLanIpRipDirectionOptions);
        dn=DeviceConstantConvert.convert(dn, "ripVersion", OptionsConstant.zwLanIpRipVersionOptions);
	dn=DeviceConstantConvert.convert(dn, "multicast", OptionsConstant.zwLanIpMulticastOptions);
        return dn;
    }
    
    /**
     * Same option mapping as the form variant, but without the blank-address replacement, on a
     * plain DynaBean.
     */
    public DynaBean convert(DynaBean db) {
    	DynaBean b = null;
    	b=DeviceConstantConvert.convert(db, "firstDNSType", OptionsConstant.zwLanIpDnsType1Options);
    	b=DeviceConstantConvert.convert(b, "secondDNSType", OptionsConstant.zwLanIpDnsType2Options);
    	b=DeviceConstantConvert.convert(b, "thirdDNSType", OptionsConstant.zwLanIpDnsType3Options);
    	b=DeviceConstantConvert.convert(b, "ripDirection", OptionsConstant.zwLanIpRipDirectionOptions);
    	b=DeviceConstantConvert.convert(b, "ripVersion", OptionsConstant.zwLanIpRipVersionOptions);
	b=DeviceConstantConvert.convert(b, "multicast", OptionsConstant.zwLanIpMulticastOptions);
        return b;
    }

    public DynaActionForm revert(DynaActionForm dn) {
    	DynaActionForm form = null;
    	form=DeviceConstantConvert.revert(dn, "firstDNSType", OptionsConstant.zwLanIpDnsType1Options);
    	form=DeviceConstantConvert.revert(form, "secondDNSType", OptionsConstant.zwLanIpDnsType2Options);
    	form=DeviceConstantConvert.revert(form, "thirdDNSType", OptionsConstant.zwLanIpDnsType3Options);
    	form=DeviceConstantConvert.revert(form, "ripDirection", OptionsConstant.zwLanIpRipDirectionOptions);
	form=DeviceConstantConvert.revert(form, "ripVersion", OptionsConstant.zwLanIpRipVersionOptions);
	form=DeviceConstantConvert.revert(form, "multicast", OptionsConstant.zwLanIpMulticastOptions);
        return form;
    }

    /**
     * This overload is the one chosen for beans read from the device or building block store
     * before they are copied onto the form.
     */
    public DynaBean revert(DynaBean db) {
    	DynaBean b = null;
    	b=DeviceConstantConvert.revert(db, "firstDNSType", OptionsConstant.zwLanIpDnsType1Options);
    	b=DeviceConstantConvert.revert(b, "secondDNSType", OptionsConstant.zwLanIpDnsType2Options);
    	b=DeviceConstantConvert.revert(b, "thirdDNSType", OptionsConstant.zwLanIpDnsType3Options);
    	b=DeviceConstantConvert.revert(b, "ripDirection", OptionsConstant.zwLanIpRipDirectionOptions);
    	b=DeviceConstantConvert.revert(b, "ripVersion", OptionsConstant.zwLanIpRipVersionOptions);
	b=DeviceConstantConvert.revert(b, "multicast", OptionsConstant.zwLanIpMulticastOptions);
        return b;
    }
    
    /**
     * Store all of configuration data belonged to LAN to database. This method
     * will call editTelveTorDeviceConfig() of TelveTorDeviceConfigLocal from EJB
     * layer. Errors are logged and thrown on to the caller.
     * 
     * @param dform
     *            - DynaActionForm which stores configuration data
     * @param deviceId
     *            - the id of device which owns configuration data
     * @param configType
     *            - the type of configuration data
     */
    public void setConfigData(DynaActionForm dform, Long deviceId, int configType)
            throws Exception {
        logger.debug("Enter ConfigLANIPServiceImpl.setConfigData");
        
        // Any failure, including the EJB lookup, is logged and rethrown, so execute's save path
        // sees it.
        try {
            TelveTorDeviceConfigLocal telveTorDeviceConfigLocal = null;
            EJBResourceMgr ejbResourceMgr = EJBResourceMgr.getInstance();
            telveTorDeviceConfigLocal = (TelveTorDeviceConfigLocal) ejbResourceMgr
                    .getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
            DynaActionForm realForm = convert(dform);
            
            telveTorDeviceConfigLocal.editTelveTorDeviceConfig(realForm, deviceId,
                    configType);
            revert(realForm);
        } catch (Exception e) {
            logger.error("Exception occurs !" + e.getMessage());
            throw e;
        }
        logger.debug("Exit ConfigLANIPServiceImpl.setConfigData");
    }
    
    /**
     * Retrieve configuration data belongs to LAN. This method
     * will call getTabDynaBean() of TelveTorDeviceConfigLocal from EJB layer.
     * 
     * @param deviceId -
     *            id of device
     * @return - the given form, filled with the data
     */
    public DynaActionForm getConfigData(DynaActionForm dform, Long deviceId,int configType)
            throws Exception {
        logger.debug("Enter ConfigLANIPServiceImpl.getConfigData");

        DynaBean db = null;
        TelveTorDeviceConfigLocal telveTorDeviceConfigLocal = null;
        EJBResourceMgr ejbResourceMgr = null;
        try {
            ejbResourceMgr = EJBResourceMgr.getInstance();
            telveTorDeviceConfigLocal = (TelveTorDeviceConfigLocal) ejbResourceMgr
                    .getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
            db = telveTorDeviceConfigLocal.getTabDynabean(deviceId,configType);

            // A null bean means nothing is stored for this tab and leaves dform as it was.
            if (db == null) {
                logger.info("YY_NOTE:nothing in database!");
            } else {
                logger.info("LAN>>IP data from Database");
                // Copying by name onto dform means the returned form is the same object that was
                // passed in.
                BeanUtils.copyProperties(dform, revert(db));
            }
        } catch (TelveTorDeviceConfigException e) {
            logger.error("TelveTorDeviceConfigException occurs !");
            Vector errV = e.getErrVector();

            for (Iterator iter = errV.iterator(); iter.hasNext();) {
                ErrorInfo err = (ErrorInfo) iter.next();
                if (err.getErrCode() == ErrorCode.ROW_NOFOUND) {
                    logger.info("YY_Message: Nothing in database! ");
                }
            }
        } catch (Exception e) {
            logger.error("Exception occurs !");
            e.printStackTrace();
        }
        logger.debug("Exit ConfigLANIPServiceImpl.getConfigData");
        return dform;
    }
    
    /**
     * Because the request doesn't include the boolean variable.
     * The values should be set as false.
     */
    protected void resetBool(DynaActionForm dform, HttpServletRequest request) {
        logger.debug("Enter ConfigLANAction.resetBool");
        // Unchecked checkboxes are left out of the submitted request, so a missing parameter means
        // false; without this the form field would keep its previous value.
        if(request.getParameter("lanToWanEn") == null) {
            dform.set("lanToWanEn", Boolean.FALSE);
        }
        if(request.getParameter("anyIPsetup") == null) {
            dform.set("anyIPsetup", Boolean.FALSE);
        }
        logger.debug("Exit ConfigLANAction.resetBool");
    }
}
