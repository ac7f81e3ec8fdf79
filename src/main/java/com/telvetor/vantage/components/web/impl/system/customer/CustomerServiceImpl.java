/*
 * Hands listing, editing, creating and deleting of customer contact records to the
 * TelveTorDeviceConfigLocal manager. Create and edit turn a TelveTorDeviceConfigException into a
 * WebException that carries the manager's error vector, while other failures pass through
 * unchanged.
 */
package com.telvetor.vantage.components.web.impl.system.customer;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.system.customer.ICustomerService;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.util.Collection;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.log4j.Logger;

/**
 * Each method looks up the TelveTorDeviceConfigLocal manager again, so this class keeps no state
 * besides its logger.
 */
public class CustomerServiceImpl implements ICustomerService{

	Logger log = Logger.getLogger(this.getClass());
	
	public CustomerServiceImpl() {
	}

	public void destroy() {

	}

	/**
	 * Returns the fixed category byte 1, the same value createCustomer writes into each new
	 * record.
	 */
	public Byte convertCategoryLocal() throws Exception{
		return new Byte((byte) 1);
	}
	
	public Collection getCustomer() throws Exception {
		System.out.println("****************Customer Action*******************************");
		log.debug("Enter CustomerAction.execute");
		
		//find business object
	    
	    TelveTorDeviceConfigLocal bo = (TelveTorDeviceConfigLocal) EJBResourceMgr
        .getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
                TelveTorDeviceConfigLocalHome.class);
	
		//retrive all the customer info from DB
		log.debug("Leave CustomerAction.execute");
		// The leave message above is logged before getContactInfoAll runs, so it appears even when
		// that query throws.
		return bo.getContactInfoAll();
	}

	public void saveCustomer(DynaBean customer) throws Exception{
		TelveTorDeviceConfigLocal bo = (TelveTorDeviceConfigLocal) EJBResourceMgr
	        .getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
                TelveTorDeviceConfigLocalHome.class);

		try{
			bo.editContactInfo(customer);
		} catch (TelveTorDeviceConfigException e) {
			throw new WebException(e.getErrVector());
		}
	}

	/**
	 * The caller's bean is modified, because its category property is overwritten before the
	 * record is created.
	 */
	public void createCustomer(DynaBean customer) throws Exception{
		TelveTorDeviceConfigLocal bo = (TelveTorDeviceConfigLocal) EJBResourceMgr
    	.getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
            TelveTorDeviceConfigLocalHome.class);

		//Set customer category to local
		customer.set("category", new Byte((byte) 1));
		try{
			bo.createContactInfo(customer);
		} catch (TelveTorDeviceConfigException e) {
			throw new WebException(e.getErrVector());
		}
	}

    /**
     * Expects a Vector holding DynaBeans whose id is a Long, because each element is cast that
     * way; an empty collection deletes nothing. Records are deleted one call at a time, so a
     * failure stops the loop and leaves the remaining ids unprocessed.
     */
    public void deleteCustomer(Collection customerId) throws Exception {
    	TelveTorDeviceConfigLocal bo = (TelveTorDeviceConfigLocal) EJBResourceMgr
    	.getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
            TelveTorDeviceConfigLocalHome.class);
        
    	//Delete all given customers
		for(int i = 0; i < customerId.size(); i++){
			DynaBean customer =(DynaBean) ((Vector)customerId).elementAt(i);	
	        bo.deleteContactInfo((Long) customer.get("id"));
		}
    }

}
