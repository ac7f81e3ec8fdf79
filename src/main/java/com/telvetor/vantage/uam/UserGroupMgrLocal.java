/*
 * Local business interface of the user group session bean. Groups are listed by level, looked up,
 * created and edited through form beans, and deleted by gid. The single-group lookup can also
 * throw the EJB FinderException alongside UserGroupMgrException.
 */
package com.telvetor.vantage.uam;

import java.util.Collection;

import javax.ejb.EJBLocalObject;
import javax.ejb.FinderException;

import org.apache.commons.beanutils.DynaBean;

/**
 * User groups, each a DynaBean with gid and level.
 */
public interface UserGroupMgrLocal extends EJBLocalObject {

    public Collection getUserGroupAllByLevel(UserGroupLevel level) throws UserGroupMgrException;

    public DynaBean getUserGroup(DynaBean form) throws FinderException, UserGroupMgrException;

    public void createUserGroup(DynaBean form) throws UserGroupMgrException;

    public void editUserGroup(DynaBean form) throws UserGroupMgrException;

    public void deleteUserGroup(String gid) throws UserGroupMgrException;
}
