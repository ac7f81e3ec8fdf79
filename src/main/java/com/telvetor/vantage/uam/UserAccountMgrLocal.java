package com.telvetor.vantage.uam;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

/**
 * User accounts of the management server.
 */
public interface UserAccountMgrLocal extends EJBLocalObject {

    /** The accounts in the given state, as a Vector of DynaBeans. */
    public Collection getAccountAllByStateDBF(UserAccountState state);

    public Collection getAccountAllByPermission(UserPassport permission);
}
