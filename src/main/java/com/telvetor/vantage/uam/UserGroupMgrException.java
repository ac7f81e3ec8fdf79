package com.telvetor.vantage.uam;

/**
 * Failure of the user group manager bean.
 */
public class UserGroupMgrException extends Exception {

    public UserGroupMgrException(String msg) {
        super(msg);
    }
}
