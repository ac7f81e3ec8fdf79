package com.telvetor.vantage.config;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the TelveTorDeviceConfig session bean.
 */
public interface TelveTorDeviceConfigLocalHome extends EJBLocalHome {

    public TelveTorDeviceConfigLocal create() throws CreateException;
}
