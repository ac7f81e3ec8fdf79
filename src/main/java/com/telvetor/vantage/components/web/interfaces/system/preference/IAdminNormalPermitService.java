/*
 * Declares user group handling: list, detail, add, edit and delete, with groups read either into a
 * form or as a Collection.
 */
package com.telvetor.vantage.components.web.interfaces.system.preference;

import com.telvetor.vantage.components.web.commons.WebException;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

/**
 * User groups at GLOBAL level.
 */
public interface IAdminNormalPermitService {

    public void destroy();

    /**
     * This overload fills the given form; the next one returns the groups.
     */
    public void getUserGroups(DynaBean form);

    public Collection getUserGroups();

    public DynaBean getUserGroupDetail(DynaBean form);

    public String editUserGroup(DynaBean form) throws Exception;

    /**
     * Add and delete throw WebException, while edit throws any Exception.
     */
    public String addUserGroup(DynaBean form) throws WebException;

    public void deleteUserGroup(String gid) throws WebException;
}
