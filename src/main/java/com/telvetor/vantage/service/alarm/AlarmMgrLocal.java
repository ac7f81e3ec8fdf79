/*
 * Local business interface of the alarm session bean: callers report, clear or respond to alarms
 * in batches passed as collections, and read current or history alarms, either all of them or
 * filtered by a form bean. Any failure is raised as AlarmMgrException.
 */
package com.telvetor.vantage.service.alarm;

import java.util.Collection;

import javax.ejb.EJBLocalObject;

import org.apache.commons.beanutils.DynaBean;

/**
 * Current and history alarms of the devices.
 */
public interface AlarmMgrLocal extends EJBLocalObject {

    public void reportAlarm(Collection c) throws AlarmMgrException;

    public void clearAlarm(Collection c) throws AlarmMgrException;

    public void respondAlarm(Collection c, String userId) throws AlarmMgrException;

    public Collection getAlarmAll() throws AlarmMgrException;

    public Collection getHistoryAlarmAll() throws AlarmMgrException;

    public Collection getAlarmByConditions(DynaBean form) throws AlarmMgrException;

    public Collection getHisAlarmByConditions(DynaBean form) throws AlarmMgrException;
}
