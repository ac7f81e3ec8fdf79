/*
 * Passes alarm and monitoring-account requests from the web layer to the local alarm-manager and
 * user-account beans. Each method looks the bean up by name on every call and returns its
 * collection unchanged. The class keeps no state. Only respondAlarm converts the bean's
 * AlarmMgrException into a WebException; the other methods let bean exceptions propagate as
 * thrown.
 */
package com.telvetor.vantage.components.web.impl.monitor.alarm;

import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.commons.WebException;
import com.telvetor.vantage.components.web.interfaces.monitor.alarm.IAlarmService;
import com.telvetor.vantage.service.alarm.AlarmMgrException;
import com.telvetor.vantage.service.alarm.AlarmMgrLocal;
import com.telvetor.vantage.service.alarm.AlarmMgrLocalHome;
import com.telvetor.vantage.uam.UserAccountMgrLocal;
import com.telvetor.vantage.uam.UserAccountMgrLocalHome;
import com.telvetor.vantage.uam.UserPassport;

import java.util.Collection;

import org.apache.commons.beanutils.DynaBean;

public class AlarmServiceImpl implements IAlarmService {
	public void destroy() {
	}
	public void respondAlarm(Collection c,String userId) throws Exception {
		try{
			System.out.println("respond alarm");

			EJBResourceMgr.getInstance();
			AlarmMgrLocal amgr = (AlarmMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("AlarmMgrLocal"
                                    ,AlarmMgrLocalHome.class);
			// The collection and the responding user's id go to the bean together, in one call.
			amgr.respondAlarm(c,userId);
        }catch(AlarmMgrException e){
            // Here the exception object itself is wrapped, not an error vector.
            throw new WebException(e);
		}
	}	
	public void clearAlarm(Collection c) throws Exception {
        EJBResourceMgr.getInstance();
		AlarmMgrLocal amgr = (AlarmMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("AlarmMgrLocal"
                             ,AlarmMgrLocalHome.class);
		amgr.clearAlarm(c);
    }
    
    public void reportAlarm(Collection c) throws Exception {
        
        EJBResourceMgr.getInstance();
		AlarmMgrLocal amgr = (AlarmMgrLocal) EJBResourceMgr.getTelveTorMgrLocal("AlarmMgrLocal",
            AlarmMgrLocalHome.class);
        
        // An empty collection returns without a bean call, although the lookup has already run; c
        // must not be null, since size() is called on it.
        if (c.size() <= 0) {
            return;
        }
        amgr.reportAlarm(c);
    }
    
    public Collection getMonitorAccountAll() throws Exception{
        EJBResourceMgr.getInstance();
        UserAccountMgrLocal uamLocal = (UserAccountMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("UserAccountMgrLocal"
                                        ,UserAccountMgrLocalHome.class);
        // Only accounts holding the MONITORING permission are returned.
        return uamLocal.getAccountAllByPermission(UserPassport.MONITORING);
    }
    
    public Collection getAlarmAll(boolean isCurrent) throws Exception {
        Collection c;
        EJBResourceMgr.getInstance();
        AlarmMgrLocal amgr = (AlarmMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("AlarmMgrLocal"
                                ,AlarmMgrLocalHome.class);        
        // true selects the current alarms and false the alarm history, so one flag decides which
        // bean query runs.
        if(isCurrent){
            c = amgr.getAlarmAll();
        }
        else{
            c = amgr.getHistoryAlarmAll();
        }
        return c;
    }
    
    public Collection getHisAlarmByConditions(DynaBean form) throws Exception {
        EJBResourceMgr.getInstance();
        AlarmMgrLocal amgr = (AlarmMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("AlarmMgrLocal"
                                ,AlarmMgrLocalHome.class);
        // The condition form goes to the bean as is; any filtering of history alarms happens in
        // the bean.
        return amgr.getHisAlarmByConditions(form);
    }
    public Collection getCurrentAlarmByConditions(DynaBean form) throws Exception {
        EJBResourceMgr.getInstance();
        AlarmMgrLocal amgr = (AlarmMgrLocal)EJBResourceMgr.getTelveTorMgrLocal("AlarmMgrLocal"
                                ,AlarmMgrLocalHome.class);
        // Same as the history query, but against current alarms via getAlarmByConditions.
        return amgr.getAlarmByConditions(form);
    }
    
}
