/*
 * Declares customer contact handling: list, create and save a DynaBean, and delete by ids, plus
 * convertCategoryLocal returning a Byte.
 */
package com.telvetor.vantage.components.web.interfaces.system.customer;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

/**
 * Customers (contact info).
 */
public interface ICustomerService {

    public void destroy();

    public Byte convertCategoryLocal() throws Exception;

    public Collection getCustomer() throws Exception;

    public void saveCustomer(DynaBean customer) throws Exception;

    public void createCustomer(DynaBean customer) throws Exception;

    /**
     * Takes a Collection, so one call can delete several customers.
     */
    public void deleteCustomer(Collection customerId) throws Exception;
}
