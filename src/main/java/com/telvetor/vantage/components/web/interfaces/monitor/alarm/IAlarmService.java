/*
 * Declares alarm operations. respondAlarm, clearAlarm and reportAlarm each act on a whole
 * collection at once. Alarms are fetched all at once or filtered by a form's conditions.
 */
package com.telvetor.vantage.components.web.interfaces.monitor.alarm;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

/**
 * Current and history alarms.
 */
public interface IAlarmService {

    public void destroy();

    public void respondAlarm(Collection c, String userId) throws Exception;

    public void clearAlarm(Collection c) throws Exception;

    public void reportAlarm(Collection c) throws Exception;

    public Collection getMonitorAccountAll() throws Exception;

    /**
     * isCurrent chooses current alarms over history ones.
     */
    public Collection getAlarmAll(boolean isCurrent) throws Exception;

    public Collection getHisAlarmByConditions(DynaBean form) throws Exception;

    public Collection getCurrentAlarmByConditions(DynaBean form) throws Exception;
}
