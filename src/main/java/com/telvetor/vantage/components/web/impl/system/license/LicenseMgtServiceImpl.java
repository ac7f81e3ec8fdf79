/*
 * Serves the product license and the communication server address, backed by LicenseMgrLocal and
 * SystemInfoMgrLocal, which are looked up through EJBResourceMgr on every call. Three methods read
 * the same status byte from LicenseMgrLocal.checkLicense and interpret it differently:
 * checkLicense gives true only for 3, getLicenseStatus picks a message for 0 to 3, and
 * isLicenseNull gives true only for 0. Most methods catch failures, log them and return a default
 * such as false, null or 0, so callers get a value rather than an exception. upgradeLicenseOffline
 * instead rethrows manager errors as WebException.
 */
package com.telvetor.vantage.components.web.impl.system.license;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.system.license.ILicenseMgtService;
import com.telvetor.vantage.license.LicenseMgrException;
import com.telvetor.vantage.license.LicenseMgrLocal;
import com.telvetor.vantage.license.LicenseMgrLocalHome;
import com.telvetor.vantage.system.SystemInfoMgrException;
import com.telvetor.vantage.system.SystemInfoMgrLocal;
import com.telvetor.vantage.system.SystemInfoMgrLocalHome;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

public class LicenseMgtServiceImpl implements ILicenseMgtService {


	Logger logger = Logger.getLogger(this.getClass());


	/**
	 * Messages returned by getLicenseStatus for status 0, 1, 2 and 3, in this order.
	 */
	private String LICENSE_NULL = "Sorry! Before you can use Vantage v2 you must have a right license!";
    private String LICENSE_ERROR = "Your license is not right! Pls update it!";
    private String LICENSE_EXPIRED = "Your lisense is expired! Pls update it!";
    private String LICENSE_RIGHT = "Congratulations, License is OK!";
	
	public void destroy() {

	}

	/**
	 * Failures are logged at info level with only a fixed label and are not rethrown, so the
	 * caller sees a normal return whether or not the edit was stored.
	 */
	public void editLicense(DynaBean myBean) throws Exception {
		
		try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr
					.getTelveTorMgrLocal("LicenseMgrLocal",
							LicenseMgrLocalHome.class);
			bo.editLicense(myBean);
		} catch (LicenseMgrException e) {
			logger.info("LicenseMgrException");
		} catch (Exception e) {
			logger.info("Exception");
		}
		

	}

	public boolean checkLicense() throws Exception {
		logger.debug("Enter checkLicense");
		boolean licenseCheck = false;
		try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("LicenseMgrLocal",LicenseMgrLocalHome.class);
			SystemInfoMgrLocal systemMGR = (SystemInfoMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("SystemInfoMgrLocal", SystemInfoMgrLocalHome.class);
			
			// Only status 3 sets true; 0, 1, 2, any other value and any failure in a lookup or in
			// the call leave the result false, so status 2, for example, returns false.
			byte status =  bo.checkLicense();
			
			  if (status == 0)
			  {
				  licenseCheck = false;
			  }
			  else if (status == 1)
			  {
				  licenseCheck = false;
			  }
			  else if (status == 2)
			  {
				  licenseCheck = false;
			  }
			  else if (status == 3)
			  {
				 licenseCheck = true;
			  }

			
		} catch (LicenseMgrException e) {
			logger.error("checkLicense :"+e.getMessage(),e);			
		} catch (Exception e) {
			logger.error("checkLicense:"+e.getMessage(),e);
		}
		return licenseCheck;

	}

   public String getLicenseStatus() throws Exception {
	   
	   logger.debug("Enter getLicenseStatus");
	   String info = null;
	   try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr
					.getTelveTorMgrLocal("LicenseMgrLocal",
							LicenseMgrLocalHome.class);
		// Maps 0 to 3 onto the four message fields, so 1, for example, gives LICENSE_ERROR; any
		// other value or a caught failure leaves info null.
		byte status =  bo.checkLicense();
			
		if (status == 0)
		{
			info = LICENSE_NULL;
		}
		else if (status == 1)
		{
			info = LICENSE_ERROR;
		}
		else if (status== 2)
		{
			info = LICENSE_EXPIRED;
		} 
		
        else if (status == 3)
        {
			info = LICENSE_RIGHT;
		}
	
		   
	   } catch (LicenseMgrException e) {
			logger.error("checkLicense :"+e.getMessage(),e);			
		} catch (Exception e) {
			logger.error("checkLicense:"+e.getMessage(),e);
		} 
	   logger.debug("Exit getLicenseStatus");
	   return info;
	
  }

   

	public int getTotalDeviceNumber() throws Exception {

		logger.debug("Enter getTotalDeviceNumber");
		 int totalDevice = 0;
		try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("LicenseMgrLocal",LicenseMgrLocalHome.class);
			totalDevice = bo.getTotalDeviceNumber();
			// A negative count from the manager is clamped, so -1 becomes 0; a failure also yields
			// 0, so a 0 result does not tell the two cases apart.
			if(totalDevice<0){
				totalDevice =0; 
			}
		} catch (LicenseMgrException e) {
			logger.debug("getTotalDeviceNumber: " + e.getMessage(),e);
		} catch (Exception e) {
			logger.debug("getTotalDeviceNumber: " + e.getMessage(),e);
		}
		
		return totalDevice;
	}

	public int getCurrentDeviceNumber() throws Exception {
		logger.debug("Enter getCurrentDeviceNumber");
		 int device =0;
		try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("LicenseMgrLocal",LicenseMgrLocalHome.class);
			device = bo.getCurrentDeviceNumber();
			// Uses the same clamping and failure rule as getTotalDeviceNumber.
			if(device<0){
				device =0; 
			}
		} catch (LicenseMgrException e) {
				logger.debug("getCurrentDeviceNumber: LicenseMgrException" + e.getMessage(),e);
		} catch (Exception e) {
				logger.debug("getCurrentDeviceNumber: Exception" + e.getMessage(),e);
		}
		
		return device;
	}

	public String getComServerIP() throws Exception {
		logger.debug("Enter getComServerIP");
		String ip = null;
		try {
			EJBResourceMgr.getInstance();
			SystemInfoMgrLocal bo = (SystemInfoMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("SystemInfoMgrLocal",
								SystemInfoMgrLocalHome.class);
			DynaBean systemBean = bo.getServerBean();
			// Reads the comserverIP property of the server bean; if getServerBean returns null,
			// the resulting NullPointerException is caught by the general handler and null is
			// returned.
			ip= (String)systemBean.get("comserverIP");
		} catch (SystemInfoMgrException e) {
			logger.error("getComServerIP: SystemInfoMgrException   " + e.getMessage(),e);
		} catch (Exception e) {
			logger.error("getComServerIP: " + e.getMessage(),e);
		}
		
		logger.debug("Exit getComServerIP");
		return ip;
	}

	/**
	 * Only SystemInfoMgrException is caught here; any other exception from the lookup or the save
	 * propagates to the caller.
	 */
	public void setComServerIP(String comServerIP) throws Exception {
		logger.debug("Enter setComServerIP");
		
		try {
			EJBResourceMgr.getInstance();
			SystemInfoMgrLocal bo = (SystemInfoMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("SystemInfoMgrLocal",SystemInfoMgrLocalHome.class);
			bo.saveComServerIP(comServerIP);
			logger.info("YY_NOTE: complete saving comServerIp");
			logger.info("YY_NOTE: comServerIP send to datebase: "+comServerIP);
		} catch (SystemInfoMgrException e) {
			logger.error("setComServerIP: " + e.getMessage(),e);
		} 
		
		logger.debug("Exit setComServerIP");

	}

	public DynaBean getLicenseBean() throws Exception {
		
		logger.debug("Enter getLicenseBean");
		DynaBean myBean =null;
		
		try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("LicenseMgrLocal",LicenseMgrLocalHome.class);
			// Stays null if the lookup or the fetch fails, so callers receive null rather than an
			// exception.
			myBean = bo.getLicenseBean();
		} catch (LicenseMgrException e) {
			logger.error("getLicenseBean:  LicenseMgrException" + e.getMessage(),e);
		} catch (Exception e) {
			logger.error("getLicenseBean: Exception " + e.getMessage(),e);
		}
		 
		   return myBean;
		 	
	} 
	
	

	public boolean isLicenseNull() throws Exception {
		logger.debug("Enter isLicenseNull");
		boolean isNull =  false;
		try {
			EJBResourceMgr.getInstance();
			LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr
					.getTelveTorMgrLocal("LicenseMgrLocal",
							LicenseMgrLocalHome.class);
		   byte status =  bo.checkLicense();
		   // True only for status 0, the status that getLicenseStatus reports with LICENSE_NULL;
		   // other statuses and failures return false.
		   if(status == 0){
			   isNull = true;
		   }
		   else isNull = false;
		   	   
	   } catch (LicenseMgrException e) {
			logger.error("isLicenesNull: "+e.getMessage(),e);			
		} catch (Exception e) {
			logger.error("isLicenseNull: "+e.getMessage(),e);
		}
			  return isNull; 
		
	}


	public void upgradeLicenseOffline(DynaBean license) throws Exception {
		try{
		    EJBResourceMgr.getInstance();
            LicenseMgrLocal bo = (LicenseMgrLocal) EJBResourceMgr
                    .getTelveTorMgrLocal("LicenseMgrLocal",
                            LicenseMgrLocalHome.class);           	
            // Reads actKey and sku from the bean as Strings and passes them on. A
            // LicenseMgrException becomes a WebException carrying its error vector, and other
            // exceptions, such as a ClassCastException from a property that is not a String,
            // propagate unchanged.
            bo.checkSKUmFrMyTelveTor((String)license.get("actKey"),(String)license.get("sku"));
		}catch(LicenseMgrException e){
			logger.error("getLicenseBean: " + e.getMessage(),e);
			throw new WebException(e.getErrVector());
		}
	}
}
