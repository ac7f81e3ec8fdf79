package com.telvetor.vantage.util.xmlimport;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home of the ImportDevice session bean.
 */
public interface ImportDeviceLocalHome extends EJBLocalHome {

    public ImportDeviceLocal create() throws CreateException;
}
