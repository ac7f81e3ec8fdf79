/*
 * Stand-in for the management server's AlarmMgr session bean (local home and bean in one):
 * current and history alarms in the Store, each a copy of the reported bean, to which
 * respondAlarm adds respondUser. A condition bean (and each bean given to clear or respond)
 * matches the alarms that hold the same value for every property it sets (not null, not empty).
 */
package standin;

import com.telvetor.vantage.service.alarm.AlarmMgrLocal;
import com.telvetor.vantage.service.alarm.AlarmMgrLocalHome;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.DynaProperty;
import org.apache.commons.beanutils.LazyDynaBean;

public class AlarmMgrBean extends LocalBean implements AlarmMgrLocalHome, AlarmMgrLocal {

	public AlarmMgrLocal create() {
		return this;
	}

	public void reportAlarm(Collection c) {
		for (Iterator it = c.iterator(); it.hasNext();) {
			DynaBean from = (DynaBean) it.next();
			DynaBean alarm = new LazyDynaBean();
			DynaProperty[] props = from.getDynaClass().getDynaProperties();
			for (int i = 0; i < props.length; i++) {
				alarm.set(props[i].getName(), from.get(props[i].getName()));
			}
			Store.alarms.add(alarm);
		}
	}

	public void clearAlarm(Collection c) {
		for (Iterator it = c.iterator(); it.hasNext();) {
			Collection cleared = select(Store.alarms, (DynaBean) it.next());
			Store.alarms.removeAll(cleared);
			Store.historyAlarms.addAll(cleared);
		}
	}

	public void respondAlarm(Collection c, String userId) {
		for (Iterator it = c.iterator(); it.hasNext();) {
			for (Iterator al = select(Store.alarms, (DynaBean) it.next()).iterator(); al.hasNext();) {
				((DynaBean) al.next()).set("respondUser", userId);
			}
		}
	}

	public Collection getAlarmAll() {
		return new Vector(Store.alarms);
	}

	public Collection getHistoryAlarmAll() {
		return new Vector(Store.historyAlarms);
	}

	public Collection getAlarmByConditions(DynaBean form) {
		return select(Store.alarms, form);
	}

	public Collection getHisAlarmByConditions(DynaBean form) {
		return select(Store.historyAlarms, form);
	}

	static Vector select(Collection alarms, DynaBean cond) {
		Vector ret = new Vector();
		DynaProperty[] props = cond.getDynaClass().getDynaProperties();
		for (Iterator it = alarms.iterator(); it.hasNext();) {
			DynaBean alarm = (DynaBean) it.next();
			boolean match = true;
			for (int i = 0; i < props.length && match; i++) {
				Object v = cond.get(props[i].getName());
				if (v != null && !"".equals(v)) {
					match = v.equals(alarm.get(props[i].getName()));
				}
			}
			if (match) {
				ret.add(alarm);
			}
		}
		return ret;
	}
}
