package com.telvetor.vantage.components.web.impl.monitor.vpn;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.TelveTorTunnel;
import com.telvetor.vantage.commons.TopoDeviceIcon;
import com.telvetor.vantage.commons.TreeDataMgr;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.components.web.impl.config.vpn.IPSecDetailServiceImpl;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.DynaBean;
import org.apache.struts.action.DynaActionForm;
import org.junit.Test;

public class VPNMonitorServiceImplTest {

    static Object find(Collection c, String name) {
        for (Iterator it = c.iterator(); it.hasNext();) {
            Object o = it.next();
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
        f.set("aEnd", a.toString());
        f.set("zEnd", z.toString());
        String id = new IPSecDetailServiceImpl().addTunnelLink(f);
        VPNMonitorServiceImpl s = new VPNMonitorServiceImpl();

        StringWriter xml = new StringWriter();
        TreeDataMgr.getInstance().tunnel2Xml(s.getAllTunnelSummaryByUID("owner1"), xml);
        Collection back = TreeDataMgr.getInstance().xml2Tunnel(new InputStreamReader(new ByteArrayInputStream(xml.toString().getBytes("UTF-8")), "UTF-8"));
        TelveTorTunnel t = null;
        for (Iterator it = back.iterator(); it.hasNext();) {
            TelveTorTunnel x = (TelveTorTunnel) it.next();
            t = x.getName().equals("mon-link") ? x : t;
        }
        assertEquals(id, t.getId());
        assertEquals("2", t.getStatus());
        assertEquals(a.toString(), t.getAEndIPSecID());
        assertEquals(z.toString(), t.getZEndIPSecID());

        s.deleteTunnelLink(id);
        assertEquals(new Byte((byte) 8), ((DynaBean) find(s.getAllTunnelSummaryByUID("owner1"), "mon-link")).get("status"));
        s.forceDeleteTunnel(id);
        assertNull(find(s.getAllTunnelSummaryByUID("owner1"), "mon-link"));

        TopoDeviceIcon icon = (TopoDeviceIcon) find(s.getTopoIconByUID("owner1"), "mon-a");
        assertEquals(a, icon.getId());
        assertEquals("Off", icon.getStatus());
        s.updateTopoIconInfoPos(a.toString(), 320, 45);
        icon = (TopoDeviceIcon) find(s.getTopoIconByUID("owner1"), "mon-a");
        assertEquals(320, icon.getXPos());
        assertEquals(45, icon.getYPos());
        s.removeFromVpnEditor(a.toString());
        assertNull(find(s.getTopoIconByUID("owner1"), "mon-a"));
        assertNotNull(find(s.getTopoIconByUID("owner1"), "mon-z"));
    }
}
