/*
 * Moves the static DHCP rule list of a device's LAN configuration between the Struts form and the
 * device configuration bean. getConfigData copies stored rules into the form's staticDhcpRules
 * collection, showing a null or 000000000000 MAC as an empty string. When nothing is stored it
 * falls back to the eight blank rules from initForm. setConfigData goes the other way through
 * getCopyAndConvert, which builds a separate bean with renumbered rules and 000000000000 for empty
 * MACs, and then stores it.
 */
package com.telvetor.vantage.components.web.impl.config.lan;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.interfaces.config.lan.IConfigLANStaticDHCPService;
import com.telvetor.vantage.comserver.commons.com.info.DhcpRule;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;
import org.apache.struts.action.DynaActionForm;

/**
 * Loads and stores the static DHCP rules of a device's LAN configuration.
 */
public class ConfigLANStaticDHCPServiceImpl implements IConfigLANStaticDHCPService {
	Logger logger = Logger.getLogger(this.getClass());

    public void destroy() {
    }

    public DynaActionForm getConfigData(DynaActionForm dform, Long deviceId,
            int configType) throws Exception {
        logger.debug("Enter ConfigStaticDHCPAction.getConfigData");
        TelveTorDeviceConfigLocal telveTorDeviceConfigLocal = null;
        EJBResourceMgr ejbResourceMgr = null;
        DynaBean tabStaticDHCPDB=null;
        Collection staticDhcpRuleCollection=null;	
        Collection tempStaticDhcpRuleCollection=null;
        Object tempObj=null;
        try
        {
            ejbResourceMgr = EJBResourceMgr.getInstance();
            telveTorDeviceConfigLocal = (TelveTorDeviceConfigLocal) ejbResourceMgr
                    .getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
            // A null tab means nothing is stored, so the form gets eight blank rules.
            tabStaticDHCPDB = telveTorDeviceConfigLocal.getTabDynabean(deviceId,configType);
            if(tabStaticDHCPDB==null)
            {
                logger.info("Nothing in Database!");
                initForm(dform);
            }
            else
            {
                logger.info("LAN>>StaticDHCP from Database");
                test(tabStaticDHCPDB);
			//get the rules held by dform and empty them
			staticDhcpRuleCollection=(Collection)dform.get("staticDhcpRules");
			if(staticDhcpRuleCollection==null)
			{							
				staticDhcpRuleCollection=new Vector();
				dform.set("staticDhcpRules",staticDhcpRuleCollection);
				logger.info("StaticDhcpRules in form is null !");
			} 
			else
			{
				staticDhcpRuleCollection.clear();	
			}

			//copy the rules from server into dform
			tempStaticDhcpRuleCollection=(Collection)tabStaticDHCPDB.get("staticDhcpRules");
			tabStaticDHCPDB=null;
			if(tempStaticDhcpRuleCollection!=null)
			{
                        Iterator iter=tempStaticDhcpRuleCollection.iterator();
				while(iter.hasNext())
				{
					// Each stored rule is copied by property name into a new DhcpRule bean, so the
					// form holds its own rule beans.
					tempObj=(new DhcpRule()).getInstance();                         
					BeanUtils.copyProperties(tempObj, (DynaBean)iter.next());
                            
	                     String tStr=(String)((DynaBean)tempObj).get("macAddress");
	                     // getCopyAndConvert maps the empty MAC back to 000000000000 on save.
	                     if((tStr==null)||(tStr.equals("000000000000")))
				{
					((DynaBean)tempObj).set("macAddress", "");
				}																		
				// Nulling the local reference inside the loop does not end it, since the iterator
				// still holds the collection.
				tempStaticDhcpRuleCollection=null;
				staticDhcpRuleCollection.add(tempObj);
				tempObj=null;
			}
				
			} 
			else
            {
                    logger.info("StaticDhcpRules in database are null !");
                    // A stored tab without a rule list is treated like no tab at all.
                    initForm(dform);						
                    }
            }
        }
        catch (TelveTorDeviceConfigException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error("ConfigLANStaticDHCPServiceImpl.getConfigData :"+e.getMessage(),e);
            throw e;
        }
        logger.debug("Exit ConfigStaticDHCPAction.getConfigData");
        return dform;
    }

    public void setConfigData(DynaActionForm dform, Long deviceId,int configType) throws Exception {
        logger.info("Enter ConfigLANStaticDHCPServiceImpl.setConfigData");
        
        try {
            TelveTorDeviceConfigLocal telveTorDeviceConfigLocal = null;
            EJBResourceMgr ejbResourceMgr = EJBResourceMgr.getInstance();
            telveTorDeviceConfigLocal = (TelveTorDeviceConfigLocal) ejbResourceMgr
                    .getTelveTorMgrLocal("TelveTorDeviceConfigLocal", TelveTorDeviceConfigLocalHome.class);
            // A separate converted copy is stored, so the form keeps its empty MAC fields for
            // display.
            DynaBean realForm = getCopyAndConvert(dform);
            if(realForm==null)
            {
                logger.info("You get a null DynaBean, so can not save to server!@");
                logger.info("Exit ConfigStaticDHCPAction.setConfigData");
                return;
            }
            test(realForm);
            telveTorDeviceConfigLocal.editTelveTorDeviceConfig(realForm, deviceId,
                    configType);
        }
        catch (TelveTorDeviceConfigException e) {
            throw e;
        }
        catch (Exception e) {
            logger.error("Exception occurs !");
            e.printStackTrace();
            throw e;
        }
        logger.info("Exit ConfigStaticDHCPAction.setConfigData");
    }

    //for test
    protected boolean test(DynaBean realForm)
    {
        logger.debug("Enter ConfigStaticDHCPAction.test");
        if(realForm==null)
        {
            logger.debug("You gived a null pointer to function_test!");
            return false;
        }
        int index=1;    
        Object obj=null;
        Collection staticDhcpRuleCollection=null;    
        staticDhcpRuleCollection=(Collection)realForm.get("staticDhcpRules");
        if(staticDhcpRuleCollection!=null)
        {
            for(Iterator iter=staticDhcpRuleCollection.iterator();iter.hasNext();)
            {
                obj=iter.next();
                logger.info(index+". mac:"+((DynaBean)obj).get("macAddress")+"   ip:"+((DynaBean)obj).get("ipAddress"));
                index++;
            }
        }
        else
        {
            logger.debug("YY_NOTE: StaticDhcpRules are null !");    
        }
        logger.debug("Exit ConfigStaticDHCPAction.test");
        return true;    
    }//test
    
    /**
     * Reuses the form's rule Vector after emptying it, or creates one, and fills it with eight
     * rules indexed 0 to 7, each with an empty MAC and address 0.0.0.0. The cast requires the
     * form's collection to be a Vector.
     */
    public void initForm(DynaActionForm dform)
    {
        logger.debug("Enter ConfigStaticDHCPAction.initForm");
        Vector vector=null;
        vector=(Vector)dform.get("staticDhcpRules"); 
        if(vector==null)
        {
            vector=new Vector();
        }
        else
        {
            vector.removeAllElements();
        }
        for(byte count=0;count<8;count++)
        {
            DynaBean db=(new DhcpRule()).getInstance();
            db.set("macAddress", new String(""));
            db.set("ipAddress", new String("0.0.0.0"));
            db.set("idx", new Byte(count));
            vector.add(db);
        }
        dform.set("staticDhcpRules",vector);
        logger.debug("Exit ConfigStaticDHCPAction.initForm");
    }
    
    /**
     * Builds a new bean of dn's class that carries only staticDhcpRules, copying each rule into a
     * new bean of that rule's own class. Each rule must have non-null macAddress and ipAddress,
     * since macAddress is compared directly and ipAddress is passed to new String.
     */
    protected DynaBean getCopyAndConvert(DynaBean dn) throws Exception
    {
        logger.debug("Enter ConfigStaticDHCPAction.getCopyAndConvert");
        DynaBean dynaBean=null;
        DynaBean oneRule=null;
        DynaBean newRule=null;
        Vector oneRuleVector=null;
        Collection oneRuleCollection=null;
        Iterator iter=null;
        String tempStr=null;
        byte idx=0;
        try
        {
            dynaBean=dn.getDynaClass().newInstance();
        oneRuleVector=new Vector();
        dynaBean.set("staticDhcpRules", oneRuleVector);
        oneRuleCollection=(Collection)dn.get("staticDhcpRules");
        iter=oneRuleCollection.iterator();
        oneRule=null;
        newRule=null;
        while(iter.hasNext())
        {
            oneRule=(DynaBean)iter.next();
            newRule=oneRule.getDynaClass().newInstance();
            tempStr=(String)oneRule.get("macAddress");
            // Example: a rule with MAC "" is stored as 000000000000, which getConfigData turns
            // back into "".
            if(tempStr.equalsIgnoreCase(""))
            {
                newRule.set("macAddress", "000000000000");
            } 
            else
            {
                newRule.set("macAddress", new String(tempStr));    
            }
            tempStr=(String)oneRule.get("ipAddress");
            newRule.set("ipAddress", new String(tempStr));  
            // idx is renumbered from 0 in iteration order, ignoring the form's own idx: three
            // rules get 0, 1 and 2. Being a byte, it would wrap to negative past 127.
            newRule.set("idx", new Byte(idx));
            idx++;
            oneRuleVector.add(newRule);
        }            
        }
        catch(Exception e)
        {
        	// The exception propagates, so setConfigData stores nothing when a rule cannot be
        	// copied.
        	logger.error("Exception Occurs!");
        	e.printStackTrace();
        	logger.debug("Exit ConfigStaticDHCPAction.getCopyAndConvert");
        	throw e;
        }
        logger.debug("Exit ConfigStaticDHCPAction.getCopyAndConvert");
        return dynaBean;
    }
}
