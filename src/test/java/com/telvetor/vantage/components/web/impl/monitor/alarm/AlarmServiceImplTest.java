/*
 * Tests the alarm service's lifecycle of reporting, responding, clearing and querying current and
 * historic alarms, and its filtering of monitor accounts by permission. Beans are built from flat
 * name and value arrays by bean, and one wraps a single item in a Vector for calls that take
 * collections.
 */
package com.telvetor.vantage.components.web.impl.monitor.alarm;

import static org.junit.Assert.*;

import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.uam.UserPassport;

import java.util.Collection;
import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.commons.beanutils.LazyDynaBean;
import org.junit.BeforeClass;
import org.junit.Test;

public class AlarmServiceImplTest {

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
    }

    /**
     * pairs alternates property name and value; an odd length throws
     * ArrayIndexOutOfBoundsException when the last name looks for its value.
     */
    static DynaBean bean(String[] pairs) {
        DynaBean b = new LazyDynaBean();
        for (int i = 0; i < pairs.length; i += 2) b.set(pairs[i], pairs[i + 1]);
        return b;
    }

    static Vector one(Object o) {
        Vector v = new Vector();
        v.add(o);
        return v;
    }

    @Test
    public void reportRespondClearAndQuery() throws Exception {
        AlarmServiceImpl s = new AlarmServiceImpl();
        DynaBean dev = bean(new String[] {"deviceName", "h4-dev"});
        // Query bean for the device's major alarm, which the test expects to match only the link
        // down entry.
        DynaBean major = bean(new String[] {"deviceName", "h4-dev", "severity", "major", "message", ""});
        Vector c = one(bean(new String[] {"deviceName", "h4-dev", "severity", "major", "message", "link down"}));
        c.add(bean(new String[] {"deviceName", "h4-dev", "severity", "minor", "message", "cpu high"}));
        s.reportAlarm(c);
        // Reporting an empty collection must leave the two stored alarms unchanged, as the count
        // of 2 below checks.
        s.reportAlarm(new Vector());
        assertEquals(2, s.getCurrentAlarmByConditions(dev).size());
        Collection found = s.getCurrentAlarmByConditions(major);
        assertEquals("link down", ((DynaBean) found.iterator().next()).get("message"));

        // Responding records admin as the responder; clearing the major alarm then moves it from
        // current to history, where respondUser is still expected to read admin.
        s.respondAlarm(found, "admin");
        s.clearAlarm(one(major));
        assertEquals("cpu high", ((DynaBean) s.getCurrentAlarmByConditions(dev).iterator().next()).get("message"));
        DynaBean cleared = (DynaBean) s.getHisAlarmByConditions(dev).iterator().next();
        assertEquals("admin", cleared.get("respondUser"));
        // getAlarmAll(false) is expected to include the cleared alarm and getAlarmAll(true) to
        // leave it out.
        assertTrue(s.getAlarmAll(false).contains(cleared));
        assertFalse(s.getAlarmAll(true).contains(cleared));
    }

    @Test
    public void monitorAccountsHaveMonitoringPermission() throws Exception {
        DynaBean watcher = bean(new String[] {"uid", "h4-watch"});
        watcher.set("permissions", one(UserPassport.MONITORING));
        DynaBean other = bean(new String[] {"uid", "h4-other"});
        other.set("permissions", new Vector());
        // Both accounts go into the shared standin.Store.accounts list and are not removed, so
        // later tests in the same run see them too.
        standin.Store.accounts.add(watcher);
        standin.Store.accounts.add(other);
        Collection monitors = new AlarmServiceImpl().getMonitorAccountAll();
        assertTrue(monitors.contains(watcher));
        assertFalse(monitors.contains(other));
    }
}
