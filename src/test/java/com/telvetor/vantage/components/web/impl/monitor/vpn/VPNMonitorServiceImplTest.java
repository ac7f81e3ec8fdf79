/*
 * Registers two devices, joins them with a tunnel link through the IPSec detail service, and
 * checks that the VPN monitor reports that tunnel and the devices' topology icons for the account
 * owner1. find serves both kinds of collection by reading the name from a TopoDeviceIcon or from
 * the linkName of a DynaBean.
 */
package com.telvetor.vantage.components.web.impl.monitor.vpn;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.TopoDeviceIcon;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.components.web.impl.config.vpn.IPSecDetailServiceImpl;

import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.DynaActionForm;
import org.junit.Test;

public class VPNMonitorServiceImplTest {

    static Object find(Collection c, String name) {
        for (Iterator it = c.iterator(); it.hasNext();) {
            Object o = it.next();
            // An element that is neither a TopoDeviceIcon nor a DynaBean throws ClassCastException
            // here.
            String n = o instanceof TopoDeviceIcon ? ((TopoDeviceIcon) o).getName() : (String) ((DynaBean) o).get("linkName");
            if (name.equals(n)) return o;
        }
        return null;
    }

    @Test
    public void tunnelsAndIconsOfTheAccount() throws Exception {
        WebFakes.boot();
        Long a = WebFakes.register("00A0C5000601", "mon-a", "ZYWALL35");
        Long z = WebFakes.register("00A0C5000602", "mon-z", "ZYWALL35");
        DynaActionForm f = WebFakes.form(WebFakes.mapping("ipsecDetail", new String[] {"linkName", "java.lang.String",
            "aEnd", "java.lang.String", "zEnd", "java.lang.String"}));
        f.set("linkName", "mon-link");
        // The ends are passed as the string form of the registered ids, and the tunnel summary is
        // expected to give them back as the Long values sgidA and sgidZ.
        f.set("aEnd", a.toString());
        f.set("zEnd", z.toString());
        String id = new IPSecDetailServiceImpl().addTunnelLink(f);
        VPNMonitorServiceImpl s = new VPNMonitorServiceImpl();

        DynaBean t = (DynaBean) find(s.getAllTunnelSummaryByUID("owner1"), "mon-link");
        // linkId is compared through toString because addTunnelLink returns the id as a String.
        assertEquals(id, t.get("linkId").toString());
        assertEquals(a, t.get("sgidA"));
        assertEquals(z, t.get("sgidZ"));
        assertEquals(a, ((TopoDeviceIcon) find(s.getTopoIconByUID("owner1"), "mon-a")).getId());
    }
}
