/*
 * Follows static DHCP rules through ConfigLANStaticDHCPServiceImpl in a single flow. Reading tab
 * 12 before any save throws ROW_NOFOUND. initForm fills staticDhcpRules with eight rule beans, and
 * setConfigData stores them with an empty MAC written as "000000000000". getConfigData shows that
 * MAC as "" again and numbers the rules with idx. A rule whose ipAddress is null then makes
 * setConfigData throw NullPointerException.
 */
package com.telvetor.vantage.components.web.impl.config.lan;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.ErrorCode;
import com.telvetor.vantage.commons.ErrorInfo;
import com.telvetor.vantage.components.web.commons.EJBResourceMgr;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.config.TelveTorDeviceConfigException;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocal;
import com.telvetor.vantage.config.TelveTorDeviceConfigLocalHome;

import java.util.Vector;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.Test;

public class ConfigLANStaticDHCPServiceImplTest {

    @Test
    public void emptyMacIsStoredAsZerosAndShownEmpty() throws Exception {
        WebFakes.boot();
        ActionMapping m = WebFakes.mapping("staticDhcp", new String[] {"staticDhcpRules", "java.util.Vector"});
        Long dev = WebFakes.register("00A0C5000201", "dhcp-gw", "ZYWALL5");
        ConfigLANStaticDHCPServiceImpl s = new ConfigLANStaticDHCPServiceImpl();
        try {
            // The device is registered but tab 12 has never been saved.
            s.getConfigData(WebFakes.form(m), dev, 12);
            fail("read rules never saved");
        } catch (TelveTorDeviceConfigException e) {
            assertEquals(ErrorCode.ROW_NOFOUND, ((ErrorInfo) e.getErrVector().get(0)).getErrCode());
        }

        DynaActionForm f = WebFakes.form(m);
        s.initForm(f);
        // rules is the Vector held by the form, so setting properties on its beans changes what
        // setConfigData later reads from f.
        Vector rules = (Vector) f.get("staticDhcpRules");
        assertEquals(8, rules.size());
        ((DynaBean) rules.get(0)).set("ipAddress", "192.168.1.33");
        ((DynaBean) rules.get(1)).set("macAddress", "00A0C5123456");
        // Rule 0 has an address and an empty MAC, rule 1 a MAC and an empty address.
        s.setConfigData(f, dev, 12);

        DynaBean stored = ((TelveTorDeviceConfigLocal) EJBResourceMgr.getTelveTorMgrLocal("TelveTorDeviceConfigLocal",
                TelveTorDeviceConfigLocalHome.class)).getTabDynabean(dev, 12);
        assertEquals("000000000000", ((DynaBean) ((Vector) stored.get("staticDhcpRules")).get(0)).get("macAddress"));

        Vector shown = (Vector) s.getConfigData(WebFakes.form(m), dev, 12).get("staticDhcpRules");
        assertEquals("", ((DynaBean) shown.get(0)).get("macAddress"));
        assertEquals("192.168.1.33", ((DynaBean) shown.get(0)).get("ipAddress"));
        assertEquals("00A0C5123456", ((DynaBean) shown.get(1)).get("macAddress"));
        // The second rule comes back with idx Byte 1.
        assertEquals(new Byte((byte) 1), ((DynaBean) shown.get(1)).get("idx"));

        ((DynaBean) rules.get(0)).set("ipAddress", null);
        try {
            // f still holds the same Vector, so this save sees rule 0's null address.
            s.setConfigData(f, dev, 12);
            fail("a rule without address was skipped as if saved");
        } catch (NullPointerException e) {
        }
    }
}
