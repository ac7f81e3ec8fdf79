/*
 * Runs the VPN monitor's actions end to end against a server on localhost:8080 that WebFakes.boot
 * starts once for the class. Each test first seeds data straight through the service
 * implementations: two devices registered under a uid and an IPSec tunnel between them. It then
 * calls vpnMonitor.do with a method name and parameters, and parses the XML answers with
 * TreeDataMgr to find an icon or tunnel by id. The static mapping m must exist before account
 * builds its form, which is why boot runs before any test.
 */
package com.telvetor.vantage.web.monitor.vpn;

import static org.junit.Assert.*;

import com.telvetor.vantage.commons.Converter;
import com.telvetor.vantage.commons.TelveTorTunnel;
import com.telvetor.vantage.commons.TopoDeviceIcon;
import com.telvetor.vantage.commons.TreeDataMgr;
import com.telvetor.vantage.components.web.impl.WebFakes;
import com.telvetor.vantage.components.web.impl.config.vpn.IPSecDetailServiceImpl;
import com.telvetor.vantage.components.web.impl.device.registry.RegistryServiceImpl;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.Scanner;
import java.util.Vector;

import org.apache.commons.beanutils.LazyDynaBean;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.DynaActionForm;
import org.junit.BeforeClass;
import org.junit.Test;

/** The applet's requests over HTTP to the booted server, each test on its own account. */
public class VPNMonitorActionTest {
    static final String URL = "http://localhost:8080/vantage/monitor/vpn/vpnMonitor.do?method=";
    static ActionMapping m;

    @BeforeClass
    public static void boot() throws Exception {
        WebFakes.boot();
        // The form that account fills: linkName, sgidA and sgidZ, each followed by
        // java.lang.String.
        m = WebFakes.mapping("tunnel", new String[] {"linkName", "java.lang.String",
            "sgidA", "java.lang.String", "sgidZ", "java.lang.String"});
    }

    /** Two devices of the account and a tunnel between them: ids of A and Z, and the tunnel's. */
    static String[] account(int uid) throws Exception {
        Vector devices = new Vector();
        String[] ids = new String[3];
        for (int i = 0; i < 2; i++) {
            LazyDynaBean d = new LazyDynaBean();
            d.set("name", "dev" + i);
            // The uid goes into the MAC so that accounts never share a device. For uid 11 the MACs
            // are 0060B3110000 and 0060B3110001, both 12 hex digits, as the uids used here all
            // have two digits.
            d.set("mac", "0060B3" + uid + "000" + i);
            d.set("type", "ZYWALL35");
            devices.add(d);
            // The icon list is expected to use this id, the value Converter.MAC2SGID gives for the
            // MAC, as the icon's id.
            ids[i] = String.valueOf(Converter.MAC2SGID((String) d.get("mac")));
        }
        new RegistryServiceImpl().xmlImportRegister(new Long(uid), devices);
        DynaActionForm f = WebFakes.form(m);
        f.set("linkName", "link" + uid);
        f.set("sgidA", ids[0]);
        f.set("sgidZ", ids[1]);
        ids[2] = new IPSecDetailServiceImpl().addTunnelLink(f);
        return ids;
    }

    static HttpURLConnection get(String query, int code) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(URL + query).openConnection();
        // The query is the assert message, so a wrong status names the failing request. For a 500
        // this helper only checks the code and returns; the body is read only by callers expecting
        // 200.
        assertEquals(query, code, c.getResponseCode());
        return c;
    }

    static InputStreamReader xml(String query) throws Exception {
        return new InputStreamReader(get(query, 200).getInputStream(), "UTF-8");
    }

    /**
     * Scans the icons listed for that uid and returns null when none has the id; the tests use the
     * null to show an icon is absent. Ids are compared by their string form.
     */
    static TopoDeviceIcon icon(int uid, String id) throws Exception {
        Collection c = TreeDataMgr.getInstance().xml2TopoIcon(xml("getAllTopoIconByUID&uid=" + uid));
        for (Iterator it = c.iterator(); it.hasNext();) {
            TopoDeviceIcon i = (TopoDeviceIcon) it.next();
            if (i.getId().toString().equals(id)) return i;
        }
        return null;
    }

    static TelveTorTunnel tunnel(int uid, String id) throws Exception {
        Collection c = TreeDataMgr.getInstance().xml2Tunnel(xml("getAllTunnelSummaryByUID&uid=" + uid));
        for (Iterator it = c.iterator(); it.hasNext();) {
            TelveTorTunnel t = (TelveTorTunnel) it.next();
            if (t.getId().equals(id)) return t;
        }
        return null;
    }

    @Test
    public void listsTheAccountsIconsAndTunnels() throws Exception {
        String[] ids = account(11);
        assertEquals("dev0", icon(11, ids[0]).getName());
        assertEquals("dev1", icon(11, ids[1]).getName());
        // Another account's list must not show uid 11's devices.
        assertNull(icon(12, ids[0]));
        TelveTorTunnel t = tunnel(11, ids[2]);
        assertEquals("link11", t.getName());
        // The status a newly added tunnel is listed with.
        assertEquals("2", t.getStatus());
        assertEquals(ids[0], t.getAEndIPSecID());
        assertEquals(ids[1], t.getZEndIPSecID());
    }

    @Test
    public void savedPositionIsInTheNextList() throws Exception {
        String[] ids = account(13);
        get("processTopoSave&topoIconId=" + ids[1] + "&xPos=321&yPos=77", 200);
        assertEquals(321, icon(13, ids[1]).getXPos());
        assertEquals(77, icon(13, ids[1]).getYPos());
    }

    @Test
    public void deleteMarksTheTunnelAndForceDeleteRemovesIt() throws Exception {
        String[] ids = account(14);
        get("deleteTunnelById&tunnelId=" + ids[2], 200);
        // After a plain delete the tunnel is still listed, only with status "8"; only
        // forceDeleteById takes it out of the list.
        assertEquals("8", tunnel(14, ids[2]).getStatus());
        get("forceDeleteById&tunnelId=" + ids[2], 200);
        assertNull(tunnel(14, ids[2]));
    }

    @Test
    public void removedIconIsGoneAndTheOtherStays() throws Exception {
        String[] ids = account(15);
        InputStream in = get("removeFromVpnEditor&topoIconId=" + ids[0], 200).getInputStream();
        // Scanner.next reads the first whitespace-separated token of the answer body.
        assertEquals("true", new Scanner(in).next());
        assertNull(icon(15, ids[0]));
        assertNotNull(icon(15, ids[1]));
    }

    @Test
    public void refusedRequestsAnswerAnError() throws Exception {
        String[] ids = account(16);
        get("forceDeleteById&tunnelId=999999", 500);
        get("processTopoSave&topoIconId=" + ids[0] + "&xPos=left&yPos=1", 500);
        assertNotNull(tunnel(16, ids[2]));
    }
}
