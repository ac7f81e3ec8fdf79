/*
 * Registers devices for an owner through local EJBs that are looked up by name and home class on
 * every call. Manual registration copies submitted properties into a fresh device form, derives
 * the id, status and type, rejects a duplicate name, then creates the device. XML import is a
 * two-step path: importDevice turns an uploaded file into a device collection, which the caller
 * passes to xmlImportRegister. Bean exceptions are rethrown as WebException carrying the bean's
 * error vector.
 */
package com.telvetor.vantage.components.web.impl.device.registry;

import com.goaliest.util.GoalieBeanUtils;
import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.TelveTorStatus;
import com.telvetor.vantage.commons.TelveTorType;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.device.registry.IRegistryService;
import com.telvetor.vantage.comserver.commons.com.info.DeviceStatusForm;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;
import com.telvetor.vantage.topoview.TopologyMgrLocal;
import com.telvetor.vantage.topoview.TopologyMgrLocalHome;
import com.telvetor.vantage.util.xmlimport.DeviceValidateException;
import com.telvetor.vantage.util.xmlimport.ImportDeviceException;
import com.telvetor.vantage.util.xmlimport.ImportDeviceLocal;
import com.telvetor.vantage.util.xmlimport.ImportDeviceLocalHome;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collection;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.apache.struts.upload.FormFile;

public class RegistryServiceImpl implements IRegistryService {
    
    /**
     * Each instance has its own logger keyed to the runtime class, so subclasses log under their
     * own name.
     */
    Logger log = Logger.getLogger(getClass());

	public Collection manualRegister(DynaBean dp,String ownerId)
			throws Exception {
        log.debug("entry regsitryAction::register");
        try {
            // Called before every bean lookup in this class; the returned instance is not kept.
            EJBResourceMgr.getInstance();
            DeviceStatusForm df = new DeviceStatusForm();
            DynaBean form = df.getInstance();
            // "type" is excluded from the bulk copy because the form arrives with it as a string,
            // and it is set below as a converted TelveTorType.
            Vector propertyExcluded = new Vector();
            propertyExcluded.add("type");
            GoalieBeanUtils.copyProperties(form, dp, propertyExcluded);
            // The id is computed from the submitted "mac" string, so dp must carry a "mac" value
            // as a String; it is stored boxed as a Long.
            form.set("id", new Long(Converter.MAC2SGID((String) dp	.get("mac"))));
            // Every manually registered device starts with status OFF, whatever the submitted form
            // held.
            form.set("status", TelveTorStatus.OFF);
            form.set("type", TelveTorType.getTelveTorType((String)dp.get("type")));
           
            TelveTorDeviceConfigLocal zdcl = (TelveTorDeviceConfigLocal)EJBResourceMgr.getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
            TopologyMgrLocal topologyMgr = (TopologyMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("TopologyMgrLocal", TopologyMgrLocalHome.class);
            
            // The name check runs before createTelveTorDevice, so a duplicate name for this owner
            // creates nothing and fails with KEY_DUPLICATE.
            if(topologyMgr.checkDeviceNameIsDup(ownerId, (String)dp.get("name"))) {
            	throw new WebException(new Integer(ErrorCode.KEY_DUPLICATE));
            }
            
            zdcl.createTelveTorDevice(form);
            // The config bean is released only after the device has been created; this line is
            // reached only on that success path.
            zdcl.remove();
            
            // The result is a one-element collection holding the populated form, with comServer
            // set to "Success!" as the result text for the caller.
            Vector ret = new Vector();
            form.set("comServer", "Success!");
            ret.add(form);
            log.debug("leave regsitryAction::register");
            return ret;
        } catch (TelveTorDeviceConfigException e) {
            throw new WebException(e.getErrVector());
        }
	}
    
    /**
     * Registers every device of the given collection for the owner.
     */
	public Collection xmlImportRegister(Long ownerid,Collection col) throws Exception {
        
        log.debug("entry regsitryAction::register");
        try {
            EJBResourceMgr.getInstance();
            ImportDeviceLocal importDeviceMgr = (ImportDeviceLocal)EJBResourceMgr.getTelveTorMgrLocal("ImportDeviceLocal", ImportDeviceLocalHome.class);
            // The Vector from deviceImport is returned as is, and ImportDeviceException is
            // converted to a WebException with its error vector.
            Vector ret = importDeviceMgr.deviceImport(col, ownerid);
            log.debug("leave regsitryAction::register");
            return ret;
        } catch (ImportDeviceException e) {
            throw new WebException(e.getErrVector());
        }
	}
    
    /**
     * Returns the contact info of all owners.
     */
	public Collection getOwner() throws Exception {
        try {
            log.debug("entry regsitryAction::getowner");
            EJBResourceMgr.getInstance();
            TelveTorDeviceConfigLocal zdcl = (TelveTorDeviceConfigLocal)EJBResourceMgr.getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
            log.debug("leave regsitryAction::getowner");
            // The collection comes straight from the bean; config errors are converted to a
            // WebException with the error vector.
            return zdcl.getContactInfoAll();
        } catch (TelveTorDeviceConfigException e) {
            throw new WebException(e.getErrVector());
        }
	}
    
    /**
     * Unmarshalls the devices from the uploaded XML file.
     */
	public Collection importDevice(DynaBean dp) throws Exception {
        
        FormFile fileForm;
        Collection ret;
        try {
            log.debug("entry regsitryAction::importdevice");
            EJBResourceMgr.getInstance();
            ImportDeviceLocal importDeviceMgr = (ImportDeviceLocal)EJBResourceMgr.getTelveTorMgrLocal("ImportDeviceLocal", ImportDeviceLocalHome.class);
            // The "file" property must hold a Struts FormFile, or the cast fails.
            fileForm = (FormFile) dp.get("file");
            InputStream filein = fileForm.getInputStream();
            try {
                // A zero-length upload never reaches the parser; it ends as
                // WebException("xml-failed") through the catch below.
                if (fileForm.getFileData().length <= 0) {
                    throw new DeviceValidateException();
                }
                // InputStreamReader without a charset decodes with the platform default charset.
                ret = importDeviceMgr.unmarshallFile(new InputStreamReader(filein));
            } finally {
                // The stream is closed whether parsing succeeds, fails, or the empty-file check
                // throws.
                filein.close();
            }
            filein = null;
            fileForm = null;
            log.debug("leave regsitryAction::importdevice");
            return ret;
        } catch (DeviceValidateException e) {
            throw new WebException("xml-failed");
        }
	}

	/**
	 * There is nothing to release, because beans are looked up per call and the only field is the
	 * logger.
	 */
	public void destroy() {
	}
    
}
